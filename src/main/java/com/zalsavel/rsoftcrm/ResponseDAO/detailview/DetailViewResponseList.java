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

    public void setFieldlabel(String fieldlabel) {
        this.fieldlabel = fieldlabel;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }

    public void setFieldvalue(String fieldvalue) {
        this.fieldvalue = fieldvalue;
    }

}
