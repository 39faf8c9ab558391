package com.zalsavel.rsoftcrm.ResponseDAO.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseDAO {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("rolename")
    @Expose
    private String rolename;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("session")
    @Expose
    private String session;

    public Boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRolename() {
        return rolename;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSession() {
        return session;
    }

}
