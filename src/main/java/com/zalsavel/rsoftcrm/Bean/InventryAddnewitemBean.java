package com.zalsavel.rsoftcrm.Bean;

/**
 * One product offered in the inventory pick dialog.
 */
public class InventryAddnewitemBean {
    String id, name, price;

    public InventryAddnewitemBean(String id, String name, String price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
