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

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getTrackStatus() {
        return trackStatus;
    }

    public String getRelatedLeadId() {
        return relatedLeadId;
    }

}
