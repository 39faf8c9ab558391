package com.zalsavel.rsoftcrm.ResponseDAO.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceBreakList {

    @SerializedName("intime")
    @Expose
    private String intime;
    @SerializedName("outtime")
    @Expose
    private String outtime;

    public String getIntime() {
        return intime;
    }

    public String getOuttime() {
        return outtime;
    }

}
