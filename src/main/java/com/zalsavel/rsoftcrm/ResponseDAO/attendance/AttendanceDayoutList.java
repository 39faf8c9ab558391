package com.zalsavel.rsoftcrm.ResponseDAO.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceDayoutList {

    @SerializedName("outtime")
    @Expose
    private String outtime;
    @SerializedName("location")
    @Expose
    private String location;

    public String getOuttime() {
        return outtime;
    }

    public String getLocation() {
        return location;
    }

}
