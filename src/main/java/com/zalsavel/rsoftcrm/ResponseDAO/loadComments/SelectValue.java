package com.zalsavel.rsoftcrm.ResponseDAO.loadComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectValue {

    @SerializedName("leadstatus")
    @Expose
    private String leadstatus;

    public String getLeadstatus() {
        return leadstatus;
    }

}
