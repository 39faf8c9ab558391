package com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Viewname {

    @SerializedName("cvid")
    @Expose
    private String cvid;
    @SerializedName("viewname")
    @Expose
    private String viewname;

    public String getCvid() {
        return cvid;
    }

    public String getViewname() {
        return viewname;
    }

}
