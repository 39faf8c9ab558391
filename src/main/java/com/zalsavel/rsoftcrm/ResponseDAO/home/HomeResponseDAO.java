/*
 * Models the top-level home response: Gson fills the nested result object, a Boolean success flag
 * and a set of string settings for calls, location and click-to-call. The flags enablecalls,
 * enablelocation and enableclicktocalls are strings rather than booleans, so callers compare their
 * text. Getters and setters only assign and return references, the class does no validation, and
 * any key absent from the JSON leaves its field null.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeResponseDAO {

    @SerializedName("result")
    @Expose
    private HomeResponseResults result;
    /**
     * A boxed Boolean, so a missing key gives null, and unboxing it in a condition throws a
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("enablecalls")
    @Expose
    private String enablecalls;
    @SerializedName("enablelocation")
    @Expose
    private String enablelocation;
    /**
     * This and the following click-to-call fields each hold the raw string the server sent under
     * their own key.
     */
    @SerializedName("clicktocallapikey")
    @Expose
    private String clicktocallapikey;
    @SerializedName("clicktocalltype")
    @Expose
    private String clicktocalltype;
    @SerializedName("clicktocallurl")
    @Expose
    private String clicktocallurl;
    @SerializedName("clicktocallprefix")
    @Expose
    private String clicktocallprefix;
    @SerializedName("clicktocalldid")
    @Expose
    private String clicktocalldid;
    @SerializedName("clicktocall")
    @Expose
    private String clicktocall;
    /**
     * Declared last although its accessors come first; Gson binds by annotation, so declaration
     * order does not affect parsing.
     */
    @SerializedName("enableclicktocalls")
    @Expose
    private String enableclicktocalls;

    public String getEnableclicktocalls() {
        return enableclicktocalls;
    }

    public void setEnableclicktocalls(String enableclicktocalls) {
        this.enableclicktocalls = enableclicktocalls;
    }

    public String getClicktocall() {
        return clicktocall;
    }

    public void setClicktocall(String clicktocall) {
        this.clicktocall = clicktocall;
    }

    public String getClicktocalldid() {
        return clicktocalldid;
    }

    public void setClicktocalldid(String clicktocalldid) {
        this.clicktocalldid = clicktocalldid;
    }

    public String getClicktocallprefix() {
        return clicktocallprefix;
    }

    public void setClicktocallprefix(String clicktocallprefix) {
        this.clicktocallprefix = clicktocallprefix;
    }

    public String getClicktocallurl() {
        return clicktocallurl;
    }

    public void setClicktocallurl(String clicktocallurl) {
        this.clicktocallurl = clicktocallurl;
    }

    public String getClicktocalltype() {
        return clicktocalltype;
    }

    public void setClicktocalltype(String clicktocalltype) {
        this.clicktocalltype = clicktocalltype;
    }

    public String getClicktocallapikey() {
        return clicktocallapikey;
    }

    public void setClicktocallapikey(String clicktocallapikey) {
        this.clicktocallapikey = clicktocallapikey;
    }

    public String getEnablelocation() {
        return enablelocation;
    }

    public void setEnablelocation(String enablelocation) {
        this.enablelocation = enablelocation;
    }

    public String getEnablecalls() {
        return enablecalls;
    }

    public void setEnablecalls(String enablecalls) {
        this.enablecalls = enablecalls;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Returns the nested object holding modules, dashboard and attendance; it is null when the
     * response has no result key.
     */
    public HomeResponseResults getResult() {
        return result;
    }

    public void setResult(HomeResponseResults result) {
        this.result = result;
    }

}
