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

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTotalbreak() {
        return totalbreak;
    }

    public void setTotalbreak(String totalbreak) {
        this.totalbreak = totalbreak;
    }

    public String getTotalhours() {
        return totalhours;
    }

    public void setTotalhours(String totalhours) {
        this.totalhours = totalhours;
    }

}
