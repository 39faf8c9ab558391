package com.zalsavel.rsoftcrm.ResponseDAO.SaveRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveRecordResponseDAO {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("error")
    @Expose
    private String error;

    public String getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

}
