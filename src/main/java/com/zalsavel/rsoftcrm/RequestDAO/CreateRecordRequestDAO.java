package com.zalsavel.rsoftcrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateRecordRequestDAO {

    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("RecordId")
    @Expose
    private String recordId;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

}
