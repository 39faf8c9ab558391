/*
 * On each broadcast, onReceive tests the current time against a 10:00 AM to 7:00 PM window and
 * then hands off to SendDataToServer. SendDataToServer gets coordinates from SimpleLocation.
 * locateMe combines them with the session fields and a geocoded address into a
 * LocationUpdateRequestDAO, which Retrofit posts to the SaveRecords endpoint at the stored base
 * URL. The session values live in instance fields that onReceive fills, so locateMe only carries
 * them once onReceive has run on this instance.
 */
package com.zalsavel.rsoftcrm.Location;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.gson.JsonObject;
import com.zalsavel.rsoftcrm.RastAPI.RetrofitClient;
import com.zalsavel.rsoftcrm.RastAPI.SyncPostResponseApi;
import com.zalsavel.rsoftcrm.RequestDAO.LocationUpdateRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.location.LocationResponseDAO;
import com.zalsavel.rsoftcrm.Utils.Utils;
import com.zalsavel.rsoftcrm.sharedPreference;

import im.delight.android.location.SimpleLocation;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Alarm-style receiver that reads the stored session fields and tries to collect and send one
 * location fix per broadcast.
 */
public class BackgroundReceiver extends WakefulBroadcastReceiver {
    public String TAG = BackgroundReceiver.class.getSimpleName();
    Context mContext;
    LocationUpdateRequestDAO requestDAO;
    String related_Id, related_Module, msg;
    private String userid, username, mobile, password, SessionId;
    private JsonObject jsonArray;
    protected double latitude, longitude;
    private Context cont;
    private SimpleLocation mLocation;
    private ProgressDialog pDialog;
    private SyncPostResponseApi responseApi;
    private String enablecall;
    LocationManager mLocationManager;
    String[] tracktype = {"Check In", "Check Out", "Location Update", "Day In", "Day Out"};
    String strDateFormat = "HH:mm:ss a";
    SimpleDateFormat inputParser = new SimpleDateFormat(strDateFormat, Locale.US);


    public void BackgroundReceiverSetCon(Context mContext){
        this.mContext = mContext;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast reloads these fields from shared preferences, with an empty string as the
        // default for any absent key. locateMe later reads userid, mobile and username from these
        // fields.
        userid = sharedPreference.readString(context, sharedPreference.Userid, "");

        mobile = sharedPreference.readString(context, sharedPreference.mobile_phone, "");

        username = sharedPreference.readString(context, sharedPreference.UserName, "");

        enablecall = sharedPreference.readString(context, sharedPreference.callenable, "");

        SessionId = sharedPreference.readString(context, sharedPreference.session, "");
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        cont = context;



        // A ParseException from the fixed times is caught and ignored, and in that case nothing is
        // sent for this broadcast.
        try {
            Date CurrentTime = new Date();
            // Each time is formatted and then re-parsed with the same hh:mm aa pattern, so all
            // three Dates share the parser's default date and compare only by time of day. For
            // example, 2:15 PM falls after 10:00 AM and before 7:00 PM.
            SimpleDateFormat date = new SimpleDateFormat("hh:mm aa", Locale.US);
            String time = date.format(CurrentTime);
            Date StartTime = date.parse("10:00 AM");
            Date EndTime = date.parse("7:00 PM");
            Date curTime = date.parse(time);
            // EndTime is moved to the next day only for a window that crosses midnight; with 10:00
            // AM to 7:00 PM this branch is not taken.
            if(EndTime.before(StartTime)){
                 Calendar calendar = Calendar.getInstance();
                 calendar.setTime(EndTime);
                 calendar.add(Calendar.DAY_OF_YEAR, 1);
                 EndTime.setTime(calendar.getTimeInMillis());
            }
            Log.d("curTime", curTime.toString());
            Log.d("start", StartTime.toString());
            Log.d("end", EndTime.toString());
            // Both comparisons are strict, so exactly 10:00 AM or 7:00 PM counts as outside. Both
            // outcomes call SendDataToServer, so the window only changes which line is logged.
            if (curTime.after(StartTime) && curTime.before(EndTime)) {
                SendDataToServer(context);
                Log.d("result", "falls between start and end , go to screen 1 ");
            } else {
                Log.d("result", "does not fall between start and end , go to screen 2 ");
                SendDataToServer(context);
            }

        } catch(ParseException e){}

    }


    /**
     * Creates a new SimpleLocation on every call with a blur radius of 100. When location is off
     * it shows a long toast and sends nothing; otherwise it passes the current coordinates to
     * locateMe.
     */
    private void SendDataToServer(final Context context) {
        Log.d(TAG, "1");
        mLocation = new SimpleLocation(context);
        mLocation.setBlurRadius(100);

        if (!mLocation.hasLocationEnabled()) {
            Toast.makeText(context,
                    "Turn On Location or GPS. \n  For More Update..", Toast.LENGTH_LONG).show();
        } else {
            latitude = mLocation.getLatitude();
            longitude = mLocation.getLongitude();

            locateMe(latitude, longitude, context, tracktype, related_Id, related_Module);
            Log.d(TAG, "longitude");

        }

    }

    public void locateMe(double latitude, double longitude, Context mContext, String[] trackType, String relateID, String relatedModule) {

        // The record is posted to TrackLocation at the stored base URL; any failure is swallowed.
        try {
                requestDAO = new LocationUpdateRequestDAO();

                // The stored user id gets the 19x prefix, so userid 5 is sent as 19x5, while the
                // plain userid goes into the URL path.
                requestDAO.setAssignedUserId("19x"+userid);
                requestDAO.setDate(Utils.date());
                requestDAO.setLat(String.valueOf(latitude));
                requestDAO.setLongi(String.valueOf(longitude));
                requestDAO.setMobile(mobile);
                requestDAO.setRelatedId("37");
                requestDAO.setRelatedModule("TrackLocation");
                requestDAO.setTime(Utils.time());
                // trackerror carries the geocoded street address, or an empty string when the
                // lookup fails or finds nothing. The Geocoder call runs synchronously, before the
                // request is queued.
                requestDAO.setTrackerror(getAddress(latitude, longitude, mContext));
                requestDAO.setTrackname(username);
                requestDAO.setTracktype("Location Update");
                // A new Retrofit service is built on each call from the BaseUrl preference, and
                // getlocationUpdate posts to SaveRecords/TrackLocation/{userid}.
                responseApi = RetrofitClient.getClient(sharedPreference.readString(mContext, sharedPreference.BaseUrl, "")).create(SyncPostResponseApi.class);
                responseApi.getlocationUpdate("TrackLocation", userid, requestDAO).enqueue(new Callback<LocationResponseDAO>() {
                    // The response body is never read, so a successful save has no visible effect
                    // here.
                    @Override
                    public void onResponse(Call<LocationResponseDAO> call, Response<LocationResponseDAO> response) {
                    }

                    @Override
                    public void onFailure(Call<LocationResponseDAO> call, Throwable t) {
                    }
                });
        } catch (Exception e) {
        }
    }


    /**
     * Asks the Geocoder for at most one result and returns that result's first address line. It
     * returns an empty string when the list is null or empty, or when an IOException occurs (the
     * stack trace is printed).
     */
    public static String getAddress(double latitude, double longitude, Context context) {

        String add = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;

        try {

            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && !addresses.isEmpty()) {
                Address returnedAddress = addresses.get(0);

                add = returnedAddress.getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();
                String countryCode = addresses.get(0).getCountryCode();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return add;

    }
}
