package com.zalsavel.rsoftcrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationUpdateRequestDAO {

    @SerializedName("assigned_user_id")
    @Expose
    private String assignedUserId;
    @SerializedName("trackname")
    @Expose
    private String trackname;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("trackerror")
    @Expose
    private String trackerror;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("longi")
    @Expose
    private String longi;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("tracktype")
    @Expose
    private String tracktype;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("relatedId")
    @Expose
    private String relatedId;
    @SerializedName("relatedModule")
    @Expose
    private String relatedModule;

    public String getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(String assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public String getTrackname() {
        return trackname;
    }

    public void setTrackname(String trackname) {
        this.trackname = trackname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTrackerror() {
        return trackerror;
    }

    public void setTrackerror(String trackerror) {
        this.trackerror = trackerror;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTracktype() {
        return tracktype;
    }

    public void setTracktype(String tracktype) {
        this.tracktype = tracktype;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getRelatedModule() {
        return relatedModule;
    }

    public void setRelatedModule(String relatedModule) {
        this.relatedModule = relatedModule;
    }

}
