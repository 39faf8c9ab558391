/*
 * Extends org.json's JSONObject but keeps ip, fcm_reg and password in its own fields, which Gson
 * maps by their keys; these fields are not entries in the JSONObject's internal map.
 */
package com.zalsavel.rsoftcrm.RequestDAO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class LoginRequestDAO extends JSONObject {

    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("fcm_reg")
    @Expose
    private String fcmReg;
    @SerializedName("password")
    @Expose
    private String password;

    public String getFcmReg() {
        return fcmReg;
    }

    public void setFcmReg(String fcmReg) {
        this.fcmReg = fcmReg;
    }

    /**
     * password has a setter but no getter; its value leaves the object only when Gson reads the
     * field.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

}
