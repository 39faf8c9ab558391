package com.zalsavel.rsoftcrm.ResponseDAO.loadComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoadCommentsStatus {

    @SerializedName("SelectValues")
    @Expose
    private List<SelectValue> selectValues = null;
    @SerializedName("recordValue")
    @Expose
    private String recordValue;

    public List<SelectValue> getSelectValues() {
        return selectValues;
    }

    public String getRecordValue() {
        return recordValue;
    }

}
