/*
 * Service that reads the user's session from UserSessionManager when created and sends one
 * location record. SendDataToServer reads a position from SimpleLocation; when the device is
 * online, callServer starts the saveModulesRecords task. That task calls locateMe to build the
 * record, which includes a geocoded address, and then posts it through
 * ServerUtils.createSaveRecord with the session credentials. locateMe and the task share the
 * record through the jsonArray field, so the task must call locateMe before sending.
 */
package com.zalsavel.rsoftcrm.Location;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;

import com.zalsavel.rsoftcrm.Utils.Operations;
import com.zalsavel.rsoftcrm.Utils.ServerUtils;
import com.zalsavel.rsoftcrm.Utils.UserSessionManager;
import com.zalsavel.rsoftcrm.Utils.Utils;

import im.delight.android.location.SimpleLocation;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationUpdate extends Service {
    public String TAG = LocationUpdate.class.getSimpleName();
    private Context context_;
    SimpleLocation mLocation;
    protected double latitude,longitude;
    /**
     * Each locateMe call replaces this array, and doInBackground reads it immediately afterwards.
     */
    private JSONArray jsonArray;

    private String password, username, SessionId, mobile, UserID;

    String[] tracktype = {"Check In", "Check Out", "Location Updation"};
    String related_Id, related_Module;

    /**
     * The send is started from onCreate, so it happens once each time the service is created. Any
     * session key that the map lacks comes back as null.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        UserSessionManager session = new UserSessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();

        SessionId = user.get("sessionId");
        username = user.get("username");
        password = user.get("password");
        mobile = user.get("mobile");
        UserID = user.get("userId");

        SendDataToServer(getApplicationContext());


    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so this service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }
    /**
     * A disabled location setting leads to Utils.turnGPSOn instead of a message, and nothing is
     * sent on that pass.
     */
    private void SendDataToServer(final Context context) {

        mLocation = new SimpleLocation(context);
        mLocation.setBlurRadius(500);


        if (!mLocation.hasLocationEnabled()) {
            Utils.turnGPSOn(getApplicationContext());
        } else {
            // These locals shadow the latitude and longitude fields, which remain unset.
            double latitude = mLocation.getLatitude();
            double longitude = mLocation.getLongitude();

            try {
                // Coordinates travel as strings and are parsed back to doubles in locateMe for the
                // geocoder.
                callServer(String.valueOf(latitude), String.valueOf(longitude), context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void callServer(String latitude, String longitude, Context context) {

        // When Utils.isOnline reports no connection, the fix is dropped rather than queued.
        if (Utils.isOnline(context)) {

            LocationUpdate.saveModulesRecords saveModulesRecords = new LocationUpdate.saveModulesRecords();
            // The task runs locateMe (its geocoder lookup blocks) off the main thread, then sends
            // the jsonArray that it fills.
            saveModulesRecords.execute(new Operations(context).getCRMURL(), "TrackLocation", latitude, longitude);
        }
    }


    /**
     * Returns the first result's first address line. When the lookup throws an IOException or
     * finds nothing, it returns a fixed text instead of the empty string that the receiver's
     * version uses.
     */
    public String getAddress(double latitude, double longitude, Context context) {
        Geocoder geocoder;
        List<Address> addresses = null;
        geocoder = new Geocoder(context, Locale.getDefault());
        try {

            addresses = geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1); // Here 1 represent max location result to returned, by documents it recommended 1 to 5

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && !addresses.isEmpty()) {
            String address = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();
            return address;

        }
        return "Sample Company,Sample City";
    }

    public void onGpsCheck(Context mContext) {
        LocationManager lm = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }


        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Builds a one-element JSONArray from a map of track fields. datetime joins Utils.date() and
     * Utils.time() with a space, and assigned_user_id gets the 19x prefix, so UserID 7 gives 19x7.
     * If an exception occurs, such as a non-numeric latitude string, the trace is printed and the
     * array comes back empty.
     */
    public JSONArray locateMe(String latitude, String longitude, Context mContext) {
        try {
            Map<String, String> m = new ArrayMap<String, String>();
            jsonArray = new JSONArray();

            m.put("trackname", username);
            m.put("mobile", mobile);
            m.put("datetime",Utils.date()+" "+Utils.time());
            m.put("lat", latitude);
            m.put("longi", longitude);
            m.put("date", Utils.date());
            m.put("time", Utils.time());
            m.put("trackerror", getAddress(Double.parseDouble(latitude), Double.parseDouble(longitude), mContext));
            m.put("assigned_user_id", "19x"+UserID);



            JSONObject jsObj = new JSONObject(m);
            jsonArray.put(jsObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * AsyncTask whose background step does both the geocoder lookup and the save request; the
     * result handed to onPostExecute is not used.
     */
    private class saveModulesRecords extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject jsonobject = new JSONObject();

            try {
                // params[0] is the CRM URL, params[1] the module name, params[2] and params[3] the
                // position; an exception leaves an empty JSONObject.
                locateMe(params[2], params[3], getApplicationContext());
                // createSaveRecord receives the session id, username and password from onCreate,
                // together with the module name, the filled jsonArray and the URL. Its String
                // reply is parsed as JSON.
                String response = ServerUtils.createSaveRecord(SessionId, username, password, params[1], jsonArray, params[0]);
                jsonobject = new JSONObject(response);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return jsonobject;
        }


        @Override
        protected void onPostExecute(JSONObject s) {
        }

    }
}
