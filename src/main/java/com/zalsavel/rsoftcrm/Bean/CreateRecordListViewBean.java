/*
 * Holds one item's id, name and list price as strings; id and name have getters and setters, while
 * the list price is only set through the constructor.
 */
package com.zalsavel.rsoftcrm.Bean;

public class CreateRecordListViewBean {
    String ItemId,ItemName,Listprice;

    public CreateRecordListViewBean(String itemId, String itemName,String listprice) {
        ItemId = itemId;
        ItemName = itemName;
        Listprice = listprice;

    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }
}
