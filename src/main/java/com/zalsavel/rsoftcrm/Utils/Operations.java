package com.zalsavel.rsoftcrm.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalsavel.rsoftcrm.RastAPI.BaseUrl;
import com.zalsavel.rsoftcrm.sharedPreference;

public class Operations {

    private Context context;

    public Operations(Context context) {
        this.context = context;
    }

    /**
     * The CRM base address: the BaseUrl preference when set, else the live URL.
     */
    public String getCRMURL() {
        String url = sharedPreference.readString(context, sharedPreference.BaseUrl, "");
        if (TextUtils.isEmpty(url)) {
            url = BaseUrl.getLiveUrl() + "/";
        }
        return url;
    }
}
