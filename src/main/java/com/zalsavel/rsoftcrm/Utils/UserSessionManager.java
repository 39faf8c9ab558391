package com.zalsavel.rsoftcrm.Utils;

import android.content.Context;

import com.zalsavel.rsoftcrm.sharedPreference;

import java.util.HashMap;

/**
 * The signed-in user's session details, read from the stored preferences.
 */
public class UserSessionManager {

    private Context context;

    public UserSessionManager(Context context) {
        this.context = context;
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("sessionId", sharedPreference.readString(context, sharedPreference.session, ""));
        user.put("username", sharedPreference.readString(context, sharedPreference.UserName, ""));
        user.put("password", sharedPreference.readString(context, sharedPreference.password, ""));
        user.put("mobile", sharedPreference.readString(context, sharedPreference.mobile_phone, ""));
        user.put("userId", sharedPreference.readString(context, sharedPreference.Userid, ""));
        return user;
    }
}
