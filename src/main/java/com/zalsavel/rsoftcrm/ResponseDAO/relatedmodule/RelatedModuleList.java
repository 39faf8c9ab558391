package com.zalsavel.rsoftcrm.ResponseDAO.relatedmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedModuleList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
