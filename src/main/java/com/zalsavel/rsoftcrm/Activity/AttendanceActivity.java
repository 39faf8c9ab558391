package com.zalsavel.rsoftcrm.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;
import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.App;
import com.zalsavel.rsoftcrm.ConnectionHelper;
import com.zalsavel.rsoftcrm.Exceptions.CircleTransform;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RequestDAO.AttendanceModuleRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.attendance.AttendanceDayoutList;
import com.zalsavel.rsoftcrm.ResponseDAO.attendance.AttendanceResponseDAO;
import com.zalsavel.rsoftcrm.Utils.GpsUtils;
import com.zalsavel.rsoftcrm.Utils.Utils;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;
import com.squareup.picasso.Picasso;

import im.delight.android.location.SimpleLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Attendance screen for one user's day: day-in, up to three breaks and day-out. Every action posts
 * to the same attendance endpoint, and the screen is then rebuilt from the server's reply in
 * successProjects.
 */
public class AttendanceActivity extends AppCompatActivity {

    /**
     * Shared by the button handlers and the static location_adress, which replaces it on each
     * call.
     */
    private static SimpleLocation mLocation;

    /**
     * Static so location_adress can update them. They hold the last fix read there, and the
     * geocoder in updateLocation reads them.
     */
    protected static double latitude, longitude;
    private boolean isGPS = false;
    LinearLayout ll_txt_breaktime_one, ll_txt_breaktime_two, ll_txt_breaktime_three, ll_btn_day_out;
    ProgressDialog progressDialog;
    String username, userid, Breakstatues, Rolename;
    String mobileNo, imageUrl;
    TextView txt_currenttime, txt_sign_on_time, txt_break_time, txt_current_location, txt_break_time_one,
            txt_breakin_time_one, txt_break_time_duration, txt_break_time_two, txt_breakin_time_two,
            txt_break_time_two_duration, txt_break_time_three, txt_breakin_time_three,
            txt_break_time_three_duration, txt_dayout_time, txt_dayout_location, attendance_welcome_txt,
            attendance_wel_txt, attendance_mobile_text;
    Button custom_button1, custom_button2, custom_button3, custom_button4, custom_button5;
    Toolbar toolbar;
    Timer timer, timer1;
    TimerTask timerTask, timerTask1;
    /**
     * Both handlers are built when the activity is built, on the main thread, so timer ticks
     * posted to them can touch views.
     */
    final Handler handler = new Handler();
    final Handler handler1 = new Handler();
    String sign_on_time="";
    /**
     * break_status drives the break buttons. It is an empty string until the first reply arrives,
     * so equals() checks never see null.
     */
    String break_in_time, break_out_time, break_status = "", dayOutTime = "", totalBreakTime = "";
    ImageView attendance_welcome_img,attendance_timeline_img;
    LinearLayout dayOutLinearLay;
    /**
     * Path of the photo the camera writes to. onActivityResult decodes this file, so it must be
     * set before the camera starts.
     */
    String mCurrentPhotoPath = "";
    private static Activity activity;
    public static final int RequestPermissionCode = 1;
    Uri fileUri = null;
    String location_address = "";
    Location location;
    private CompositeDisposable disposables = new CompositeDisposable();
    LocationRequest locationRequest;
    FusedLocationProviderClient fusedLocationProviderClient;
    @Inject
    WebAPI mWebAPI;
    private String TAG = "AttendanceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_attendance_view);
        username = sharedPreference.readString(getApplicationContext(), sharedPreference.UserName, "");
        mobileNo = sharedPreference.readString(getApplicationContext(), sharedPreference.mobile_phone, "");
        userid = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");
        Rolename= sharedPreference.readString(getApplicationContext(),sharedPreference.rolename,"");
        imageUrl = sharedPreference.readString(getApplicationContext(), sharedPreference.img_url, "");
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        ((App) getApplication()).getNetComponent().inject(this);
        // Static reference used by the listeners and dialogs as their context.
        activity = this;
        toolbar = findViewById(R.id.att_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stoptimertask();
                finish();
            }
        });
        GpsUtils gpsUtils = new GpsUtils(activity);
        // Asks the user to turn GPS on if needed. isGPS only records the answer.
        gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                // remember whether GPS is on
                isGPS = isGPSEnable;
            }
        });


        attendance_welcome_txt = findViewById(R.id.attendance_welcome_txt);
        attendance_wel_txt = findViewById(R.id.attendance_wel_txt);
        attendance_mobile_text = findViewById(R.id.attendance_mobile_text);
        attendance_welcome_img = findViewById(R.id.attendance_welcome_img);
        attendance_timeline_img = findViewById(R.id.attendance_timeline_img);
        custom_button1 = findViewById(R.id.custom_button1);
        custom_button2 = findViewById(R.id.custom_button2);
        custom_button3 = findViewById(R.id.custom_button3);
        custom_button4 = findViewById(R.id.custom_button4);
        custom_button5 = findViewById(R.id.custom_button5);
        ll_txt_breaktime_one = findViewById(R.id.ll_txt_breaktime_one);
        ll_txt_breaktime_two = findViewById(R.id.ll_txt_breaktime_two);
        ll_txt_breaktime_three = findViewById(R.id.ll_txt_breaktime_three);
        ll_btn_day_out = findViewById(R.id.ll_btn_day_out);
        txt_currenttime = findViewById(R.id.txt_currenttime);
        txt_sign_on_time = findViewById(R.id.txt_sign_on_time);
        txt_break_time = findViewById(R.id.txt_break_time);
        txt_current_location = findViewById(R.id.txt_current_location);
        txt_break_time_one = findViewById(R.id.txt_break_time_one);
        txt_breakin_time_one = findViewById(R.id.txt_breakin_time_one);
        txt_break_time_duration = findViewById(R.id.txt_break_time_duration);
        txt_break_time_two = findViewById(R.id.txt_break_time_two);
        txt_breakin_time_two = findViewById(R.id.txt_breakin_time_two);
        txt_break_time_two_duration = findViewById(R.id.txt_break_time_two_duration);
        txt_break_time_three = findViewById(R.id.txt_break_time_three);
        txt_breakin_time_three = findViewById(R.id.txt_breakin_time_three);
        txt_break_time_three_duration = findViewById(R.id.txt_break_time_three_duration);
        txt_dayout_time = findViewById(R.id.txt_dayout_time);
        txt_dayout_location = findViewById(R.id.txt_dayout_location);

        attendance_welcome_txt.setText("Welcome" + "  " +  username);
        attendance_wel_txt.setText("" + Rolename);
        attendance_mobile_text.setText("" + mobileNo);

        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);// Change alpha from invisible to fully visible
        fadeInAnimation.setDuration(200); // duration 200 ms
        fadeInAnimation.setStartOffset(20); // Start fading in after 20 ms
        fadeInAnimation.setRepeatMode(Animation.REVERSE); // Reverse direction on each repeat
        fadeInAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(this).load(imageUrl).placeholder(R.drawable.rsoftlogo_fb).transform(new CircleTransform()).fit().into(attendance_welcome_img);
        } else {
            Picasso.with(this).load(R.drawable.rsoftlogo_fb).transform(new CircleTransform()).fit().into(attendance_welcome_img);
        }
        // Day-in. The request carries an address looked up now, so location must be on first;
        // otherwise the user is sent to location settings and nothing is posted.
        custom_button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mLocation = new SimpleLocation(activity);

                if (!mLocation.hasLocationEnabled()) {
                    new AlertDialog.Builder(activity).setTitle("Enable Location").setMessage("Your Location Setting is set to 'Off'.Please Enable Location to Update Attendance")
                            .setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                    startActivity(new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                } else {
                    updateInLocation("DayIn", "in");
                }

            }

        });
        // Break 1. "break1in" from the server means break 1 can be started, so the request is
        // Break/in. Any other state posts Break/out.
        custom_button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (break_status.equals("break1in")) {
                    breakintimeUpdate();
                } else {
                    breakouttimeUpdate();
                }

            }
        });
        // Break 2 follows the same rule as break 1. The label set here is replaced once the reply
        // rebuilds the screen.
        custom_button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (break_status.equals("break2in")) {
                    breakintimeUpdate();
                    custom_button3.setText("BREAK2 IN");
                    custom_button3.setEnabled(true);
                    custom_button3.setAlpha(1f);
                } else {
                    breakouttimeUpdate();
                    custom_button3.setText("BREAK2 OUT");
                    custom_button3.setEnabled(true);

                }
            }
        });
        // Break 3 follows the same rule as breaks 1 and 2.
        custom_button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (break_status.equals("break3in")) {
                    breakintimeUpdate();
                } else {
                    breakouttimeUpdate();
                }


            }
        });
        // Day-out. Like day-in, it needs location on because the end location is looked up when
        // the request is built.
        custom_button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mLocation = new SimpleLocation(activity);
                if (!mLocation.hasLocationEnabled()) {
                    new AlertDialog.Builder(activity).setTitle("Enable Location").setMessage("Your Locations Settings is set to 'Off'.Please Enable Location to Update Attendance")
                            .setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                    startActivity(new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                } else {
                    updateInLocation("DayOut", "out");
                }

            }

        });
        attendance_welcome_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupdialogs();
            }
        });
        attendance_timeline_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AttendanceTimelineActivity.class);
                startActivity(intent);

            }
        });
        // Starts a single location request so a geocoded address is ready in location_address.
        updateLocation();
    }
    /**
     * Asks for one high-accuracy fix. isLocationEnabled must run first because it creates
     * fusedLocationProviderClient and locationRequest. If GPS is off, no request is made.
     */
    private void updateLocation() {
        if (isLocationEnabled()) {
            LocationCallback mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    List<Address> addresses = new ArrayList<>();
                    try {
                        // Geocodes the coordinates in latitude/longitude, not the ones in
                        // locationResult. An empty result throws IndexOutOfBounds, which is
                        // caught, and location_address then keeps its old value.
                        addresses = new Geocoder(AttendanceActivity.this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                        location_address = addresses.get(0).getAddressLine(0) + "";
                    } catch (IOException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }


                }
            };
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback,
                    Looper.getMainLooper());
        }
    }

    /**
     * Returns whether the GPS provider is on, and also builds the client and request used by
     * updateLocation. Any exception is swallowed and reported as false.
     */
    private boolean isLocationEnabled() {
        boolean isLocationEnabled = false;
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            isLocationEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            fusedLocationProviderClient = new FusedLocationProviderClient(this);
            // One update only, at 1000 ms intervals, so the callback fires at most once per call.
            locationRequest = new LocationRequest()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(1000)
                    .setFastestInterval(1000)
                    .setNumUpdates(1);

        } catch (Exception ex) {

        }

        return isLocationEnabled;
    }

    /**
     * Returns the first address line for the current fix, or "" when location is off or geocoding
     * fails. The lat/lng arguments are not read; the fix comes from SimpleLocation, and the static
     * latitude/longitude are overwritten with it.
     */
    static String location_adress(double lat, double lng, Context app) {
        String location_address = "";
        mLocation = new SimpleLocation(app);
        // Blurs the reported position by 100 before it is read.
        mLocation.setBlurRadius(100);

        // location services are turned off
        if (!mLocation.hasLocationEnabled()) {
            Toast.makeText(app, "Turn On Location or GPS. \n  For More Update..", Toast.LENGTH_LONG).show();
        } else {
            latitude = mLocation.getLatitude();
            longitude = mLocation.getLongitude();
            try {
                List<Address> addresses = new ArrayList<>();
                addresses = new Geocoder(app, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                location_address = addresses.get(0).getAddressLine(0) + "";

            } catch (IOException | IndexOutOfBoundsException e) {
                e.printStackTrace();

            }
        }
        return location_address;
    }

    /**
     * Starts a break. The request built here is only logged; hittpAttendanceDayinApi builds its
     * own. No request is sent while offline.
     */
    private void breakintimeUpdate() {
        userid = sharedPreference.readString(AttendanceActivity.this, sharedPreference.Userid, "");
        AttendanceModuleRequestDAO requestDAO = new AttendanceModuleRequestDAO();
        requestDAO.setBreaktime(Utils.time());
        Log.d("AttendanceequestDAO", new Gson().toJson(requestDAO));
        if (ConnectionHelper.isConnected(activity)) {
            hittpAttendanceDayinApi("Break", "in");
            Log.d(TAG, "BASE_URL");
        }

    }

    /**
     * Posts a day-in or day-out only when a connection is available. Offline taps do nothing.
     */
    private void updateInLocation(String status, String key) {
        userid = sharedPreference.readString(activity, sharedPreference.Userid, "");
        if (ConnectionHelper.isConnected(activity)) {
            hittpAttendanceDayinApi(status, key);
            Log.d(TAG, "BASE_URL");
        }
    }


    // "onResume" is sent as a DayIn request to load the current attendance state
    private void hittpAttendanceDayinApi(String status, String key) {
        // The dialog is dismissed only in successProjects or onErrors, so every path must reach
        // one of them.
        progressDialog.show();
        AttendanceModuleRequestDAO requestDAO = new AttendanceModuleRequestDAO();
        // Break requests carry only the current time. The key ("in"/"out") tells the server which
        // end of the break it is.
        if (status.equals("Break")) {
            if (key.equals("in")) {
                requestDAO = new AttendanceModuleRequestDAO();
                requestDAO.setBreaktime(Utils.time());
            } else {
                requestDAO = new AttendanceModuleRequestDAO();
                requestDAO.setBreaktime(Utils.time());
            }
        } else if (status.equals("DayIn")) {
            requestDAO = new AttendanceModuleRequestDAO();
            requestDAO.setIntime(Utils.time());
            // The address is looked up synchronously here, so the request waits for the geocoder.
            requestDAO.setAlocation(AttendanceActivity.location_adress(latitude, longitude, activity));
            requestDAO.setEmpname(username);
            requestDAO.setAdate(Utils.date());
            requestDAO.setAstatus("Present");
        } else if (status.equals("DayOut")) {
            requestDAO = new AttendanceModuleRequestDAO();
            requestDAO.setOuttime(Utils.time());
            requestDAO.setEndlocation(AttendanceActivity.location_adress(latitude, longitude, activity));
        } else if (status.equals("onResume")) {
            requestDAO = new AttendanceModuleRequestDAO();
            requestDAO.setEmpname(username);
            requestDAO.setAdate(Utils.date());
            requestDAO.setAstatus("Present");
            // Sent as DayIn/in without an in-time, so the server returns the current state without
            // recording a new day-in.
            status = "DayIn";
            key = "in";
        }


        Log.d("AttendanceRequestDAO", new Gson().toJson(requestDAO));
        Disposable disposable = mWebAPI.getattendanceUpdate("Attendance", status, userid, key, requestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendanceResponseDAO -> successProjects(attendanceResponseDAO),
                        e -> onErrors(e)

                );
        // Kept in the composite so the subscription is tracked for the activity.
        disposables.add(disposable);


    }

    /**
     * Any network or parse error only shows its message. The screen state is left as it was.
     */
    private void onErrors(Throwable e) {
        progressDialog.dismiss();
        Toast.makeText(this, e.getMessage() + "", Toast.LENGTH_LONG).show();

    }

    /**
     * Rebuilds the whole screen from the server reply. Null data means no day-in yet, so only the
     * day-in button is offered. Otherwise break_status picks which break button is active and
     * which timer runs.
     */
    private void successProjects(AttendanceResponseDAO attendanceResponseDAO) {
        progressDialog.dismiss();
        if (attendanceResponseDAO.getData()!=null){
            ll_txt_breaktime_one.setVisibility(View.VISIBLE);
            ll_txt_breaktime_two.setVisibility(View.VISIBLE);
            ll_txt_breaktime_three.setVisibility(View.VISIBLE);
            ll_btn_day_out.setVisibility(View.VISIBLE);
            custom_button1.setEnabled(false);

            totalBreakTime = attendanceResponseDAO.getData().getDayIn().getTotalbreak();
            txt_currenttime.setText(attendanceResponseDAO.getData().getDayIn().getIntime());
            txt_current_location.setText("@" + attendanceResponseDAO.getData().getDayIn().getLocation());

            // An empty total break from the server is shown as zero.
            if (totalBreakTime.equals("")) {
                txt_break_time.setText("00:00:00");
            } else {
                txt_break_time.setText(attendanceResponseDAO.getData().getDayIn().getTotalbreak());
            }
            break_status = attendanceResponseDAO.getData().getBreakStatus().getStatus();
            // State "breakNin" means break N can be started; "breakNout" means break N is running.
            // During a running break, the day timer is stopped and the break timer counts from the
            // break start.
            if (break_status.equals("break1in")){
                custom_button2.setText("Break1in");
                custom_button2.setEnabled(true);
                custom_button2.setAlpha(1f);
                custom_button3.setEnabled(false);
                custom_button3.setAlpha(0.6f);
                custom_button4.setEnabled(false);
                custom_button4.setAlpha(0.6f);
                custom_button1.setEnabled(false);
                custom_button1.setAlpha(0.6f);
                // In this state break_in_time is taken from break 1's out-time.
                break_in_time = attendanceResponseDAO.getData().getBreak1().getOuttime();
                startTimer();
                sharedPreference.writeBoolean(getApplicationContext(), sharedPreference.Breakstatues, false);
                System.out.println("Breakstatues" + Breakstatues);
            }else if (break_status.equals("break1out")){
                custom_button2.setText("Break1out");
                custom_button2.setEnabled(true);
                custom_button2.setAlpha(1f);
                custom_button4.setEnabled(false);
                custom_button4.setAlpha(0.6f);
                custom_button1.setEnabled(false);
                custom_button1.setAlpha(0.6f);
                custom_button3.setEnabled(false);
                custom_button3.setAlpha(0.6f);
                custom_button5.setEnabled(false);
                custom_button5.setAlpha(0.6f);
                break_in_time = attendanceResponseDAO.getData().getBreak1().getIntime();
                break_out_time = attendanceResponseDAO.getData().getBreak1().getOuttime();
                txt_breakin_time_one.setText(break_in_time);
                System.out.println("-----break_out_time----------" + break_out_time);
                System.out.println("-----break_in_time----------" + break_in_time);
                stoptimertask();
                // Counts up from break_in_time into the break 1 duration field every second.
                breakstartTimer(txt_break_time_duration);
                sharedPreference.writeBoolean(getApplicationContext(), sharedPreference.Breakstatues, true);
            } else if (break_status.equals("break2in")){
                custom_button2.setText("Break 1");
                custom_button3.setText("Break2in");
                custom_button3.setEnabled(true);
                custom_button3.setAlpha(1f);
                custom_button4.setEnabled(false);
                custom_button4.setAlpha(0.6f);
                custom_button1.setEnabled(false);
                custom_button1.setAlpha(0.6f);
                custom_button2.setEnabled(false);
                custom_button2.setAlpha(0.6f);
                custom_button5.setEnabled(true);
                custom_button5.setAlpha(1f);
                // Break 1 is finished. Its fixed duration is shown and the day timer resumes.
                break_out_time = attendanceResponseDAO.getData().getBreak1().getOuttime();
                breakstoptimertask();
                startTimer();
                txt_break_time_one.setText(attendanceResponseDAO.getData().getBreak1().getOuttime());
                txt_breakin_time_one.setText(attendanceResponseDAO.getData().getBreak1().getIntime());
                getBreakoneDuration(attendanceResponseDAO.getData().getBreak1().getOuttime(), attendanceResponseDAO.getData().getBreak1().getIntime());
                sharedPreference.writeBoolean(getApplicationContext(), sharedPreference.Breakstatues, false);
            }else if (break_status.equals("break2out")){
                custom_button3.setText("Break2out");
                custom_button3.setEnabled(true);
                custom_button3.setAlpha(1f);
                custom_button2.setEnabled(false);
                custom_button2.setAlpha(0.6f);
                custom_button4.setEnabled(false);
                custom_button4.setAlpha(0.6f);
                custom_button1.setEnabled(false);
                custom_button1.setAlpha(0.6f);
                custom_button5.setEnabled(false);
                custom_button5.setAlpha(0.6f);
                break_in_time = attendanceResponseDAO.getData().getBreak2().getIntime();
                txt_breakin_time_two.setText(break_in_time);
                stoptimertask();
                breakstartTimer(txt_break_time_two_duration);
                sharedPreference.writeBoolean(getApplicationContext(), sharedPreference.Breakstatues, true);

                txt_break_time_one.setText(attendanceResponseDAO.getData().getBreak1().getOuttime());
                txt_breakin_time_one.setText(attendanceResponseDAO.getData().getBreak1().getIntime());
                getBreakoneDuration(attendanceResponseDAO.getData().getBreak1().getOuttime(), attendanceResponseDAO.getData().getBreak1().getIntime().toString());
            }else  if (break_status.equals("break3in")){
                custom_button3.setText("Break 2");
                custom_button4.setText("Break3in");
                custom_button4.setEnabled(true);
                custom_button4.setAlpha(1f);
                custom_button1.setEnabled(false);
                custom_button1.setAlpha(0.6f);
                custom_button2.setEnabled(false);
                custom_button2.setAlpha(0.6f);
                custom_button3.setEnabled(false);
                custom_button3.setAlpha(0.6f);
                custom_button5.setEnabled(true);
                custom_button5.setAlpha(1f);
                break_out_time = attendanceResponseDAO.getData().getBreak1().getOuttime();
                txt_break_time_one.setText(attendanceResponseDAO.getData().getBreak1().getOuttime());
                txt_breakin_time_one.setText(attendanceResponseDAO.getData().getBreak1().getIntime());
                txt_break_time_two.setText(attendanceResponseDAO.getData().getBreak2().getOuttime());
                txt_breakin_time_two.setText(attendanceResponseDAO.getData().getBreak2().getIntime());
                startTimer();
                breakstoptimertask();
                getBreakoneDuration(attendanceResponseDAO.getData().getBreak1().getOuttime(), attendanceResponseDAO.getData().getBreak1().getIntime());
                getBreaktwoDuration(attendanceResponseDAO.getData().getBreak2().getOuttime(), attendanceResponseDAO.getData().getBreak2().getIntime());
                sharedPreference.writeBoolean(getApplicationContext(), sharedPreference.Breakstatues, false);
            }else  if (break_status.equals("break3out")){
                custom_button4.setText("break3out");
                custom_button1.setEnabled(false);
                custom_button1.setAlpha(0.6f);
                custom_button2.setEnabled(false);
                custom_button2.setAlpha(0.6f);
                custom_button3.setEnabled(false);
                custom_button3.setAlpha(0.6f);
                custom_button4.setEnabled(true);
                custom_button4.setAlpha(1f);
                custom_button5.setEnabled(false);
                custom_button5.setAlpha(0.6f);
                break_in_time = attendanceResponseDAO.getData().getBreak3().getIntime();
                stoptimertask();
                breakstartTimer(txt_break_time_three_duration);
                sharedPreference.writeBoolean(getApplicationContext(), sharedPreference.Breakstatues, true);
                txt_breakin_time_three.setText(break_in_time);

                txt_break_time_one.setText(attendanceResponseDAO.getData().getBreak1().getOuttime());
                txt_breakin_time_one.setText(attendanceResponseDAO.getData().getBreak1().getIntime());
                txt_break_time_two.setText(attendanceResponseDAO.getData().getBreak2().getOuttime());
                txt_breakin_time_two.setText(attendanceResponseDAO.getData().getBreak2().getIntime());
                getBreakoneDuration(attendanceResponseDAO.getData().getBreak1().getOuttime(), attendanceResponseDAO.getData().getBreak1().getIntime());
                getBreaktwoDuration(attendanceResponseDAO.getData().getBreak2().getOuttime(), attendanceResponseDAO.getData().getBreak2().getIntime());
            }else if (break_status.equals("break4in")){
                custom_button2.setEnabled(false);
                custom_button2.setAlpha(0.6f);
                custom_button1.setEnabled(false);
                custom_button1.setAlpha(0.6f);
                custom_button3.setEnabled(false);
                custom_button3.setAlpha(0.6f);
                custom_button4.setEnabled(false);
                custom_button4.setAlpha(0.6f);
                custom_button4.setText("Break3");
                custom_button5.setEnabled(true);
                custom_button5.setAlpha(1f);
                txt_break_time_one.setText(attendanceResponseDAO.getData().getBreak1().getOuttime());
                txt_breakin_time_one.setText(attendanceResponseDAO.getData().getBreak1().getIntime());
                txt_break_time_two.setText(attendanceResponseDAO.getData().getBreak2().getOuttime());
                txt_breakin_time_two.setText(attendanceResponseDAO.getData().getBreak2().getIntime());
                txt_break_time_three.setText(attendanceResponseDAO.getData().getBreak3().getOuttime());
                txt_breakin_time_three.setText(attendanceResponseDAO.getData().getBreak3().getIntime());
                txt_sign_on_time.setText(attendanceResponseDAO.getData().getDayIn().getTotalhours());
                startTimer();
                breakstoptimertask();
                getBreakoneDuration(attendanceResponseDAO.getData().getBreak1().getOuttime(), attendanceResponseDAO.getData().getBreak1().getIntime());
                getBreaktwoDuration(attendanceResponseDAO.getData().getBreak2().getOuttime(), attendanceResponseDAO.getData().getBreak2().getIntime());
                getBreakthreeDuration(attendanceResponseDAO.getData().getBreak3().getOuttime(), attendanceResponseDAO.getData().getBreak3().getIntime());
                sharedPreference.writeBoolean(getApplicationContext(), sharedPreference.Breakstatues, false);

            }

            // A day-out with an out-time locks every button and stops the day timer. setTime and
            // the timer then measure up to dayOutTime instead of now.
            AttendanceDayoutList dayout_response = attendanceResponseDAO.getData().getDayOut();
            if (dayout_response != null) {
                if (TextUtils.isEmpty(dayout_response.getOuttime())) {
                    txt_dayout_time.setText("00:00:00");
                    txt_dayout_location.setText( "@Location");
                } else {
                    txt_dayout_time.setText(attendanceResponseDAO.getData().getDayOut().getOuttime());
                    txt_dayout_location.setText( "@"+attendanceResponseDAO.getData().getDayOut().getLocation());
                    custom_button1.setEnabled(false);
                    custom_button1.setAlpha(0.6f);
                    custom_button2.setEnabled(false);
                    custom_button2.setAlpha(0.6f);
                    custom_button2.setText("BREAK 1");
                    custom_button3.setEnabled(false);
                    custom_button3.setAlpha(0.6f);
                    custom_button3.setText("BREAK 2");
                    custom_button4.setEnabled(false);
                    custom_button4.setAlpha(0.6f);
                    custom_button4.setText("BREAK 3");
                    custom_button5.setEnabled(false);
                    custom_button5.setAlpha(0.6f);
                    dayOutTime = dayout_response.getOuttime();
                    stoptimertask();
                    sharedPreference.writeBoolean(getApplicationContext(), sharedPreference.Breakstatues, true);
                    System.out.println("Breakstatues" + Breakstatues);

                }
            } else {
                txt_dayout_time.setText("00:00:00");
                txt_dayout_location.setText("@Location");
            }
            // Draws the worked time once straight away, so the field is filled even when no timer
            // is started.
            setTime();


        }else{


            // No attendance for today: only day-in is shown and usable.
            custom_button1.setEnabled(true);
            custom_button1.setAlpha(1f);
            custom_button1.setVisibility(View.VISIBLE);
            ll_txt_breaktime_one.setVisibility(View.GONE);
            ll_txt_breaktime_two.setVisibility(View.GONE);
            ll_txt_breaktime_three.setVisibility(View.GONE);
            ll_btn_day_out.setVisibility(View.GONE);
        }

    }

    /**
     * Worked time = |end - day-in|, where end is dayOutTime if set, else the current time, and
     * day-in is the text in txt_currenttime. Example: in 09:15:00, now 17:45:30 gives 08:30:30. If
     * parsing fails, diff stays 0 and 00:00:00 is shown.
     */
    private void setTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String endT0 = simpleDateFormat.format(cal.getTime());
        Date date2 = null;
        Date date1 = null;
        long diff = 0;
        try {
            if (!TextUtils.isEmpty(dayOutTime)) {
                date2 = simpleDateFormat.parse(dayOutTime);
            } else {
                date2 = simpleDateFormat.parse(endT0);
            }
            date1 = simpleDateFormat.parse(txt_currenttime.getText().toString().trim());
            diff = Math.abs(date2.getTime() - date1.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Hours are not wrapped at 24 here, unlike the ticking version in initializeTimerTask.
        int hours = (int) (diff / (1000 * 60 * 60));
        int minutes = (int) (diff / (1000 * 60)) % 60;
        long seconds = (int) (diff / 1000) % 60;
        String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        txt_sign_on_time.setText(time);
    }

    /**
     * Ends the current break.
     */
    private void breakouttimeUpdate() {
        hittpAttendanceDayinApi("Break", "out");


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the attendance state each time the screen comes back, so buttons and timers
        // match the server.
        hittpAttendanceDayinApi("onResume", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops only the day timer. The break timer keeps running.
        stoptimertask();
    }

    @Override
    public void onBackPressed() {
        stoptimertask();
        finish();
    }

    /**
     * Ticks every second from now. Each call makes a new Timer and replaces the field.
     */
    public void startTimer() {


        timer = new Timer();

        initializeTimerTask(sign_on_time);

        timer.schedule(timerTask, 0, 1000);

    }
    /**
     * Safe to call repeatedly; the null check makes the second call do nothing.
     */
    public void stoptimertask() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Same as startTimer, but for the running-break counter written into textView.
     */
    public void breakstartTimer(TextView textView) {

        timer1 = new Timer();

        breakinitializeTimerTask(textView);

        timer1.schedule(timerTask1, 0, 1000);

    }

    public void breakstoptimertask() {

        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }

    }

    /**
     * Each tick shows |now - break_in_time| as HH:mm:ss. Example: break started 13:05:00, now
     * 13:27:40 gives 00:22:40. TimerTask runs on a background thread, so the view update is posted
     * to handler1.
     */
    public void breakinitializeTimerTask(TextView textView1) {

        timerTask1 = new TimerTask() {
            public void run() {
                handler1.post(new Runnable() {
                    public void run() {


                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                        String endT0 = simpleDateFormat.format(cal.getTime());
                        Date date2 = null;
                        Date date1 = null;
                        long diff = 0;

                        try {
                            date2 = simpleDateFormat.parse(endT0);
                            date1 = simpleDateFormat.parse(break_in_time);
                            diff = Math.abs(date2.getTime() - date1.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();

                        }


                        int hours = (int) (diff / (1000 * 60 * 60));
                        int minutes = (int) (diff / (1000 * 60)) % 60;
                        long seconds = (int) (diff / 1000) % 60;
                        String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                        textView1.setText(time);

                    }
                });
            }
        };
    }

    /**
     * Each tick recomputes the worked time the same way setTime does and posts the update to the
     * main thread. The sign_on_time argument is not read.
     */
    public void initializeTimerTask(String sign_on_time) {

        timerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {

                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                        String endT0 = simpleDateFormat.format(cal.getTime());
                        Date date2 = null;
                        Date date1 = null;
                        long diff = 0;
                        try {

                            if (!TextUtils.isEmpty(dayOutTime)) {
                                date2 = simpleDateFormat.parse(dayOutTime);
                            } else {
                                date2 = simpleDateFormat.parse(endT0);
                            }
                            date1 = simpleDateFormat.parse(txt_currenttime.getText().toString().trim());
                            diff = Math.abs(date2.getTime() - date1.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();

                        }


                        // Hours wrap at 24, so a 25-hour span shows as 01.
                        int hours = (int) (diff / (1000 * 60 * 60) % 24);
                        int minutes = (int) (diff / (1000 * 60)) % 60;
                        long seconds = (int) (diff / 1000) % 60;
                        String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                        txt_sign_on_time.setText(time);
                    }
                });
            }
        };
    }

    /**
     * Duration of break 1 = stime (out-time) - etime (in-time). Example: out 13:10:00, in 12:40:00
     * gives 00:30:00. Parsing uses "HH" (24-hour), as the screen's other parsing does. A parse failure
     * leaves the field unchanged.
     */
    public void getBreakoneDuration(String stime, String etime) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        try {
            Date date1 = sdf.parse(stime);
            Date date2 = sdf.parse(etime);

            long difference = date1.getTime() - date2.getTime();

            long seconds = difference / 1000 % 60;
            long minutes = difference / (60 * 1000) % 60;
            long hours = difference / (60 * 60 * 1000) % 24;
            String CombinedStartTimeDisplay = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            txt_break_time_duration.setText(CombinedStartTimeDisplay);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same calculation as getBreakoneDuration, written to the break 2 duration field.
     */
    public void getBreaktwoDuration(String stime, String etime) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        try {
            Date date1 = sdf.parse(stime);
            Date date2 = sdf.parse(etime);

            long difference = date1.getTime() - date2.getTime();

            long seconds = difference / 1000 % 60;
            long minutes = difference / (60 * 1000) % 60;
            long hours = difference / (60 * 60 * 1000) % 24;
            String CombinedStartTimeDisplay = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            txt_break_time_two_duration.setText(CombinedStartTimeDisplay);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same calculation, written to the break 3 duration field.
     */
    public void getBreakthreeDuration(String stime, String etime) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        try {
            Date date1 = sdf.parse(stime);
            Date date2 = sdf.parse(etime);
            System.out.println("stime" + stime);
            System.out.println("etime" + etime);

            long difference = date1.getTime() - date2.getTime();

            long seconds = difference / 1000 % 60;
            long minutes = difference / (60 * 1000) % 60;
            long hours = difference / (60 * 60 * 1000) % 24;
            String CombinedStartTimeDisplay = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            txt_break_time_three_duration.setText(CombinedStartTimeDisplay);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only request code 1 is handled, and only the first result is checked. Requests made with
     * code 124 fall through without a message.
     */
    @Override
    public void onRequestPermissionsResult(int RC, String[] per, int[] PResult) {

        switch (RC) {

            case RequestPermissionCode:

                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission Granted, Now your application can access CAMERA.", Toast.LENGTH_LONG).show();


                } else {

                    Toast.makeText(this, "Permission Canceled, Now your application cannot access CAMERA.", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }


    /**
     * Item 0 opens the camera and item 1 calls viewPicture, which does nothing. The dialog closes
     * after any choice.
     */
    private void popupdialogs() {
        final String[] select_camera = activity.getResources().getStringArray(R.array.select_camera);
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Choose an item");
        alertDialogBuilder.setSingleChoiceItems(select_camera, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                if (which == 0) {
                    takePicture();

                } else if (which == 1) {
                    viewPicture();

                }

                dialog.dismiss();
            }
        });

        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void takePicture() {
        // Must match the request code checked in onActivityResult.
        final int CAMERA_CODE = 1001;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openCamera(CAMERA_CODE);
            } else {
                requestCameraPermission();
            }

        } else {
            /*Below Android 6 permissions are granted at install time*/
            openCamera(CAMERA_CODE);
        }
    }

    private void viewPicture() {

    }

    /**
     * Launches the camera writing to a file. On M and later the output goes through the
     * FileProvider authority "<package>.provider" to a DCIM/Camera temp file, and createImageFile
     * overwrites mCurrentPhotoPath with that path. Below M a plain file URI is used. A failure is
     * only logged, and the camera still starts without an output extra.
     */
    private void openCamera(int cameraCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {

            File file = new File(getFilename());
            mCurrentPhotoPath = file.getAbsolutePath();
            if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                fileUri = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".provider",
                        createImageFile());
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
        } catch (Exception e) {
            Log.d("look", e.getMessage());
        }

        startActivityForResult(takePictureIntent, cameraCode);

    }

    /**
     * Creates an empty JPEG with a timestamped prefix in DCIM/Camera and records its path.
     * createTempFile throws if the directory is missing.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir/* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Builds a unique path from the current millisecond under Advaita/Images on external storage,
     * creating the folders if needed.
     */
    private String getFilename() {
        File filepath = new File(Environment.getExternalStorageDirectory() + "/Advaita/Images");
        if (!filepath.exists()) {
            filepath.mkdirs();
        }

        String pathnew = filepath.getAbsolutePath() + "/" + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        return pathnew;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick loads nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        } else {

            if (requestCode == 1001) {

                Log.d("look:", mCurrentPhotoPath);
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // Decodes at 1/8 of each dimension to save memory. Example: a 4000x3000 photo
                // becomes 500x375.
                bounds.inSampleSize = 8;
                Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bounds);
                saveToTemp(bitmap, "");
                Uri uri = Uri.fromFile(new File(mCurrentPhotoPath));
                Picasso.with(this).load(uri).placeholder(R.drawable.rsoftlogo_fb).transform(new CircleTransform()).into(attendance_welcome_img);


            } else if (requestCode == 1234) {
                Uri profileUri = data.getData();
                Picasso.with(activity).load(profileUri).placeholder(R.drawable.rsoftlogo_fb).transform(new CircleTransform()).into(attendance_welcome_img);

            }

        }
    }

    /**
     * JPEG at quality 50, then Base64 with the DEFAULT flag, which wraps lines.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();
        String encImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encImage;
    }

    /**
     * Writes bmp as a full-quality JPEG to a new file and adds it to the media store. Returns the
     * file Uri, or null on any failure. The time argument is not used in the file name.
     */
    public Uri saveToTemp(Bitmap bmp, String time) {
        Date sdDate = new Date(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateFormat = simpleDateFormat.format(sdDate);
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            OutputStream fOut = null;
            String pathnew = getFilenameServer(time);
            File filenew = new File(pathnew);
            fOut = new FileOutputStream(filenew);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), filenew.getAbsolutePath(), filenew.getName(), filenew.getName());
            return Uri.fromFile(filenew);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getFilenameServer(String time) {
        File filepath = new File(Environment.getExternalStorageDirectory() + "/Advaita/Images/");
        if (!filepath.exists()) {
            filepath.mkdirs();
        }

        String pathnew = filepath.getAbsolutePath() + "/" + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        return pathnew;
    }

    /**
     * Requests camera and storage permissions under code 124. Both branches make the same request.
     */
    private void requestCameraPermission() {
        final String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            Log.w(TAG, "Camera permission is not granted. Requesting permission");
            ActivityCompat.requestPermissions(activity, permissions, 124);

            return;
        }

        Log.w(TAG, "Camera permission is not granted. Requesting permission");
        ActivityCompat.requestPermissions(activity, permissions, 124);
    }

}
