package com.zalsavel.rsoftcrm.ResponseDAO.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryViewResponselist {

    @SerializedName("filedname")
    @Expose
    private String filedname;
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("to")
    @Expose
    private String to;

    public String getFiledname() {
        return filedname;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

}
