/*
 * Carries the fields of one comment or follow-up entry as Strings that Gson binds to the JSON keys
 * given in @SerializedName; the class only stores and returns them.
 */
package com.zalsavel.rsoftcrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsModuleRequestDAO {

    @SerializedName("callid")
    @Expose
    private String callid;
    /**
     * The key is "RecordId" with capitals while the field is recordId. JSON keys are
     * case-sensitive, so a payload with "recordid" would leave this field null.
     */
    @SerializedName("RecordId")
    @Expose
    private String recordId;
    @SerializedName("leadstatus")
    @Expose
    private String leadstatus;
    /**
     * The follow-up date and time are two separate unparsed strings, so keeping their formats
     * consistent is up to the caller.
     */
    @SerializedName("followupon")
    @Expose
    private String followupon;
    @SerializedName("followuptime")
    @Expose
    private String followuptime;
    @SerializedName("comments")
    @Expose
    private String comments;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getLeadstatus() {
        return leadstatus;
    }

    public void setLeadstatus(String leadstatus) {
        this.leadstatus = leadstatus;
    }

    public String getFollowupon() {
        return followupon;
    }

    public void setFollowupon(String followupon) {
        this.followupon = followupon;
    }

    public String getFollowuptime() {
        return followuptime;
    }

    public void setFollowuptime(String followuptime) {
        this.followuptime = followuptime;
    }

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }
}
