package com.zalsavel.rsoftcrm.Bean;

/**
 * One product picked for an inventory record, with its quantity and price.
 */
public class InventeryAddItemBean {
    String name, qty, price, id;

    public InventeryAddItemBean(String name, String qty, String price, String id) {
        this.name = name;
        this.qty = qty;
        this.price = price;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getQty() {
        return qty;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }
}
