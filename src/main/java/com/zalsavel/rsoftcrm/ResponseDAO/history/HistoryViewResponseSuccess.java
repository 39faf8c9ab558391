package com.zalsavel.rsoftcrm.ResponseDAO.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryViewResponseSuccess {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("changes")
    @Expose
    private List<HistoryViewResponselist> changes = null;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public List<HistoryViewResponselist> getChanges() {
        return changes;
    }

}
