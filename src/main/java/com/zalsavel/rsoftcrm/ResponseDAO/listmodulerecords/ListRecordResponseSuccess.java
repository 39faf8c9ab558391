package com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListRecordResponseSuccess {

    @SerializedName("value0")
    @Expose
    private String value0;
    @SerializedName("value1")
    @Expose
    private String value1;
    @SerializedName("value2")
    @Expose
    private String value2;
    @SerializedName("value3")
    @Expose
    private String value3;
    @SerializedName("value4")
    @Expose
    private String value4;
    @SerializedName("value5")
    @Expose
    private String value5;
    @SerializedName("value6")
    @Expose
    private String value6;
    @SerializedName("lastUpdate")
    @Expose
    private String lastUpdate;
    @SerializedName("trackStatus")
    @Expose
    private String trackStatus;
    @SerializedName("relatedLeadId")
    @Expose
    private String relatedLeadId;

    public String getValue0() {
        return value0;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public String getValue5() {
        return value5;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public String getValue6() {
        return value6;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getTrackStatus() {
        return trackStatus;
    }

    public void setTrackStatus(String trackStatus) {
        this.trackStatus = trackStatus;
    }

    public String getRelatedLeadId() {
        return relatedLeadId;
    }

    public void setRelatedLeadId(String relatedLeadId) {
        this.relatedLeadId = relatedLeadId;
    }

}
