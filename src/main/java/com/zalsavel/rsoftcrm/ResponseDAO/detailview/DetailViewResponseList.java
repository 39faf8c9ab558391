package com.zalsavel.rsoftcrm.ResponseDAO.detailview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailViewResponseList {

    @SerializedName("fieldlabel")
    @Expose
    private String fieldlabel;
    @SerializedName("fieldvalue")
    @Expose
    private String fieldvalue;

    public String getFieldlabel() {
        return fieldlabel;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }

}
