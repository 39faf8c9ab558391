package com.zalsavel.rsoftcrm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in the "crm" preferences file.
 */
public class sharedPreference {

    private static final String PREF_NAME = "crm";

    public static final String Userid = "Userid";
    public static final String UserName = "UserName";
    public static final String mobile_phone = "mobile_phone";
    public static final String rolename = "rolename";
    public static final String img_url = "img_url";
    public static final String session = "session";
    public static final String password = "password";
    public static final String BaseUrl = "BaseUrl";
    public static final String Login_Result = "Login_Result";
    public static final String Location_update = "Location_update";
    public static final String Breakstatues = "Breakstatues";
    public static final String attendancemod = "attendancemod";
    public static final String callenable = "callenable";
    public static final String enableclicktocalls = "enableclicktocalls";
    public static final String clicktocalltype = "clicktocalltype";
    public static final String clicktocalldid = "clicktocalldid";
    public static final String clicktocallprefix = "clicktocallprefix";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
