package com.zalsavel.rsoftcrm.Location;

import android.content.Context;
import android.location.Location;

import com.zalsavel.rsoftcrm.sharedPreference;

import java.util.List;

/**
 * Keeps the latest batch of locations as text in the app's preferences.
 */
public class LocationResultHelper {

    private static final String KEY_LOCATION_UPDATES_RESULT = "location-update-result";

    private Context mContext;
    private List<Location> mLocations;

    public LocationResultHelper(Context context, List<Location> locations) {
        mContext = context;
        mLocations = locations;
    }

    private String getLocationResultText() {
        if (mLocations.isEmpty()) {
            return "Unknown location";
        }
        StringBuilder sb = new StringBuilder();
        for (Location location : mLocations) {
            sb.append("(")
                    .append(location.getLatitude())
                    .append(", ")
                    .append(location.getLongitude())
                    .append(")")
                    .append("\n");
        }
        return sb.toString();
    }

    public void saveResults() {
        sharedPreference.writeString(mContext, KEY_LOCATION_UPDATES_RESULT, getLocationResultText());
    }

    public static String getSavedLocationResult(Context context) {
        return sharedPreference.readString(context, KEY_LOCATION_UPDATES_RESULT, "");
    }
}
