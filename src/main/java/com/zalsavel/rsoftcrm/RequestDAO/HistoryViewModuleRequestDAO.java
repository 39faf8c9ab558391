package com.zalsavel.rsoftcrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryViewModuleRequestDAO {

    @SerializedName("RecordId")
    @Expose
    private String recordId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

}
