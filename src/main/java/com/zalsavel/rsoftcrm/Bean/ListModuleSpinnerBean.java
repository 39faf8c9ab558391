/*
 * Pairs an id with a display value, both strings, set in the constructor and replaceable through
 * the setters.
 */
package com.zalsavel.rsoftcrm.Bean;

public class ListModuleSpinnerBean {
    private String Id,Value;

    public ListModuleSpinnerBean(String id, String value) {
        Id = id;
        Value = value;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
