/*
 * Collects the details of one call, such as caller, destination, start and end times, duration,
 * type and source, as thirteen String fields that Gson maps to the @SerializedName keys. Nothing
 * is computed: call_duration is stored as given, not derived from start_time and end_time, so a
 * caller that sets all three must keep them consistent. Fields that are never set stay null and
 * are left out of the JSON under Gson's default settings.
 */
package com.zalsavel.rsoftcrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveRecordRequestDAO {

    /**
     * Keys mix snake_case, as in caller_id, with run-together names, as in callstype; each field
     * must keep its own exact key, whatever its Java name.
     */
    @SerializedName("assigned_user_id")
    @Expose
    private String assignedUserId;
    @SerializedName("callsname")
    @Expose
    private String callsname;
    /**
     * month is plain text as well; nothing here ties it to start_time.
     */
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("dispnumber")
    @Expose
    private String dispnumber;
    @SerializedName("caller_id")
    @Expose
    private String callerId;
    /**
     * call_id and caller_id differ by two letters and map to separate fields, so swapping
     * setCallId and setCallerId raises no compile-time or runtime error.
     */
    @SerializedName("call_id")
    @Expose
    private String callId;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * Held as text, so durations compared as strings sort wrongly: "90" sorts after "150". Parse
     * them to numbers before comparing or adding.
     */
    @SerializedName("call_duration")
    @Expose
    private String callDuration;
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("callcomments")
    @Expose
    private String callcomments;
    @SerializedName("callstype")
    @Expose
    private String callstype;
    @SerializedName("callsource")
    @Expose
    private String callsource;

    public String getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(String assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public String getCallsname() {
        return callsname;
    }

    public void setCallsname(String callsname) {
        this.callsname = callsname;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDispnumber() {
        return dispnumber;
    }

    public void setDispnumber(String dispnumber) {
        this.dispnumber = dispnumber;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getCallcomments() {
        return callcomments;
    }

    public void setCallcomments(String callcomments) {
        this.callcomments = callcomments;
    }

    public String getCallstype() {
        return callstype;
    }

    public void setCallstype(String callstype) {
        this.callstype = callstype;
    }

    public String getCallsource() {
        return callsource;
    }

    public void setCallsource(String callsource) {
        this.callsource = callsource;
    }
}
