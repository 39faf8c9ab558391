package com.zalsavel.rsoftcrm.ResponseDAO.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceDayinList {

    @SerializedName("intime")
    @Expose
    private String intime;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("totalbreak")
    @Expose
    private String totalbreak;
    @SerializedName("totalhours")
    @Expose
    private String totalhours;

    public String getIntime() {
        return intime;
    }

    public String getLocation() {
        return location;
    }

    public String getTotalbreak() {
        return totalbreak;
    }

    public String getTotalhours() {
        return totalhours;
    }

}
