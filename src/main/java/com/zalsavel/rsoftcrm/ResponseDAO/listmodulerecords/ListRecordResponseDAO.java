package com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListRecordResponseDAO {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("result")
    @Expose
    private ListRecordResponseResult result;

    public Boolean getSuccess() {
        return success;
    }

    public ListRecordResponseResult getResult() {
        return result;
    }

}
