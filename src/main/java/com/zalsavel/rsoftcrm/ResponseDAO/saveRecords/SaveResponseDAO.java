package com.zalsavel.rsoftcrm.ResponseDAO.saveRecords;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveResponseDAO {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("error")
    @Expose
    private String error;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

}
