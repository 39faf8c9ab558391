/*
 * Holds four attendance strings that Gson reads from their capitalised keys: today's in-time and
 * the values for yesterday, Monday and Sunday.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceResponse {

    /**
     * Kept as a string, so any time format the server sends passes through unchanged.
     */
    @SerializedName("TodayInTime")
    @Expose
    private String todayInTime;
    @SerializedName("Yesterday")
    @Expose
    private String yesterday;
    @SerializedName("Monday")
    @Expose
    private String monday;
    @SerializedName("Sunday")
    @Expose
    private String sunday;

    public String getTodayInTime() {
        return todayInTime;
    }

    public void setTodayInTime(String todayInTime) {
        this.todayInTime = todayInTime;
    }

    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public String getSunday() {
        return sunday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }

}
