/*
 * Shows one CRM record as always-expanded groups of fields, with an action bar whose buttons
 * change by module name. onCreate reads the record identity and display state from the launching
 * Intent and session values from shared preferences. It then asks the injected WebAPI for the
 * record's field groups, and successProject rebuilds the list from the reply. The same fetch runs
 * again in onResume and after a successful check-in or check-out post, so the list is rebuilt from
 * the server each time. Check-in goes through updateLocation, which reads the position into static
 * fields, reverse-geocodes it and posts it to a stored base URL; the other buttons only start
 * activities with record extras or place a click-to-call request.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.Adapter.RecordExpandableListAdapter;
import com.zalsavel.rsoftcrm.App;
import com.zalsavel.rsoftcrm.ConnectionHelper;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RastAPI.SyncPostResponseApi;
import com.zalsavel.rsoftcrm.RequestDAO.LocationUpdateRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.detailview.DetailViewResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.detailview.DetailViewResponseSuccess;
import com.zalsavel.rsoftcrm.ResponseDAO.location.LocationResponseDAO;
import com.zalsavel.rsoftcrm.Utils.GpsUtils;
import com.zalsavel.rsoftcrm.Utils.NonScrollExpandableListView;
import com.zalsavel.rsoftcrm.Utils.ServerUtils;
import com.zalsavel.rsoftcrm.Utils.UserSessionManager;
import com.zalsavel.rsoftcrm.Utils.Utils;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;

import im.delight.android.location.SimpleLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DetailViewModuleActivity extends AppCompatActivity {

    /**
     * Public static handle to the running instance, reassigned on every onCreate and cleared when
     * that instance is destroyed.
     */
    public static Activity detailViewActivity;
    /**
     * Shared SimpleLocation, replaced by every check-in tap and by every location_adress call.
     */
    private static SimpleLocation mLocation;
    /**
     * Last position read by location_adress, which is the only place that writes them;
     * updateLocation reads them, and they are 0.0 until the first successful read.
     */
    protected static double latitude, longitude;
    /**
     * Filled by the app's net component during onCreate, which must happen before the first
     * hitDetailViewApi call uses it.
     */
    @Inject
    WebAPI mWebAPI;
    RecyclerView customer_details_recyclerview;
    NonScrollExpandableListView expandableListView;
    UserSessionManager session;
    TextView detail_view_comments_txt, detail_check_in_txt, detail_view_call_txt, detail_home_profile_txt, detail_view_edit_txt, detail_view_convert_txt;
    ImageView detail_view_comments_img, detail_view_checkin_img, detail_view_call_img,
            detail_view_edit_img, detail_view_convert_img, home_profile_img;
    String session_id;
    ProgressDialog progressDialog;
    private String SessionId, username, password;
    String user_id, user_name, mobile_number, rolename;
    private String Label;
    private String Modulelabel;
    private String ModuleId;
    private String RecordId;
    private String Trackstatus;
    private String Username;
    /**
     * Collects one subscription for each hitDetailViewApi call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written by the GpsUtils callback; the check-in handler decides on
     * SimpleLocation.hasLocationEnabled instead of this flag.
     */
    private boolean isGPS = false;
    private String TAG = DetailViewModuleActivity.class.getSimpleName();
    private String related_to, convertedstatus;
    private int lastExpandedPosition = -1;
    LinearLayout detail_view_comments_layout, detail_view_call_layout, detail_update_layout,
            Detail_view_menus_lay, detail_view_update_layout, detail_view_convert_layout, detail_check_in_layout;
    /**
     * Field groups from the last non-empty server reply, null until one arrives.
     */
    List<DetailViewResponseSuccess> detailViewList = null;
    private String mobilenumber, date_call, type, Calls_url, number, moduleName;

    Activity activity;
    /**
     * Break flag from preferences; when true the check-in button is disabled and dimmed.
     */
    boolean breakstatus;

    Context context;

    private ImageView no_data_fount;
    /**
     * User's phone from preferences, sent as the extension in the click-to-call request.
     */
    String UserMobileNumber = "";

    private CardView cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_view_records);
        activity = DetailViewModuleActivity.this;
        context = getApplicationContext();
        detailViewActivity = DetailViewModuleActivity.this;

        Toolbar toolbar = findViewById(R.id.detail_activity_toolbar);
        setSupportActionBar(toolbar);
        activity = this;

        customer_details_recyclerview = findViewById(R.id.customer_details_recyclerview);
        expandableListView = findViewById(R.id.expandableListView);

        // Returning true consumes the click, so groups can never be collapsed; together with
        // expandGroup in successProject every group stays open.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        UserMobileNumber = sharedPreference.readString(getApplicationContext(), sharedPreference.mobile_phone, "");
        // Created once here, shown by every hitDetailViewApi call and dismissed in successProject
        // or onErrors.
        progressDialog = Constant.INSTANCE.getProgressDialog(DetailViewModuleActivity.this, "Please wait...");
        ((App) getApplication()).getNetComponent().inject(this);

        no_data_fount = findViewById(R.id.no_data_fount);
        detail_check_in_layout = findViewById(R.id.detail_check_in_layout);
        detail_view_comments_layout = findViewById(R.id.detail_view_comments_layout);
        detail_view_call_layout = findViewById(R.id.detail_view_call_layout);
        detail_view_update_layout = findViewById(R.id.detail_view_edit_layout);
        detail_update_layout = findViewById(R.id.detail_view_update_layout);
        detail_view_convert_layout = findViewById(R.id.detail_view_convert_layout);
        Detail_view_menus_lay = findViewById(R.id.Detail_view_menus_lay);

        detail_check_in_txt = findViewById(R.id.detail_check_in_txt);
        detail_view_comments_txt = findViewById(R.id.detail_view_comments_txt);
        detail_view_call_txt = findViewById(R.id.detail_view_call_txt);
        detail_view_edit_txt = findViewById(R.id.detail_view_edit_txt);
        detail_home_profile_txt = findViewById(R.id.detail_home_profile_txt);
        detail_view_convert_txt = findViewById(R.id.detail_view_convert_txt);

        home_profile_img = findViewById(R.id.home_profile_img);
        detail_view_checkin_img = findViewById(R.id.detail_view_checkin_img);
        detail_view_comments_img = findViewById(R.id.detail_view_comments_img);
        detail_view_call_img = findViewById(R.id.detail_view_call_img);
        detail_view_edit_img = findViewById(R.id.detail_view_edit_img);
        detail_view_convert_img = findViewById(R.id.detail_view_convert_img);

        // A missing extra reads as null. moduleName and Trackstatus are dereferenced with equals
        // below, so the launcher must supply ModuleName and Trackstatus, and for Calls
        // convertedstatus as well.
        Intent extras = getIntent();
        Label = extras.getStringExtra("Label");
        moduleName = extras.getStringExtra("ModuleName");
        ModuleId = extras.getStringExtra("ModuleId");
        Modulelabel = extras.getStringExtra("Modulelabel");
        RecordId = extras.getStringExtra("RecordId");
        mobilenumber = extras.getStringExtra("Mobilenumber");
        Trackstatus = extras.getStringExtra("Trackstatus");
        Username = extras.getStringExtra("user_name");
        date_call = extras.getStringExtra("date_call");
        type = extras.getStringExtra("type");
        Calls_url = extras.getStringExtra("Calls_url");
        number = extras.getStringExtra("number");
        convertedstatus = extras.getStringExtra("convertedstatus");

        Log.d(TAG, "VVVVV");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        // HelpDesk records get the title "Tickets"; every other module shows its raw name.
        if (moduleName.equals("HelpDesk")) {
            toolbar.setTitle("Tickets");
        } else {
            toolbar.setTitle(moduleName);
        }

        detail_home_profile_txt.setText(Username);


        user_id = sharedPreference.readString(this, sharedPreference.Userid, "");
        user_name = sharedPreference.readString(this, sharedPreference.UserName, "");
        mobile_number = sharedPreference.readString(this, sharedPreference.mobile_phone, "");
        session_id = sharedPreference.readString(this, sharedPreference.session, "");
        rolename = sharedPreference.readString(getApplicationContext(), sharedPreference.rolename, "");
        breakstatus = sharedPreference.readBoolean(activity, sharedPreference.Breakstatues, false);
        session = new UserSessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        SessionId = user.get("sessionId");
        username = user.get("username");
        password = user.get("password");

        // onResume runs right after onCreate and fetches again, so a fresh launch sends two
        // requests; each reply that has data replaces the adapter.
        hitDetailViewApi(moduleName, RecordId, user_id);
        if (moduleName.equals("Potentials")) {
            detail_view_call_layout.setVisibility(View.GONE);
        }

        if (moduleName.equals("TrackLocation")) {
            Detail_view_menus_lay.setVisibility(View.GONE);
        } else {
            Detail_view_menus_lay.setVisibility(View.VISIBLE);
        }

        // These rules only hide views, so their order does not matter; a layout hidden by any
        // matching rule stays hidden.
        if (moduleName.equals("Claims")) {

            detail_check_in_layout.setVisibility(View.GONE);
            detail_view_call_layout.setVisibility(View.GONE);
        }

        // Only the exact value "Check Out" shows "Check Out"; "Check In", any other value and an
        // empty string all show "Check In".
        if (Trackstatus.equals("Check Out")) {
            detail_check_in_txt.setTextColor(Color.parseColor("#ffffff"));
            detail_check_in_txt.setText("Check Out");
            detail_view_checkin_img.setColorFilter(ContextCompat.getColor(activity, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            detail_check_in_txt.setTextColor(Color.parseColor("#ffffff"));
            detail_check_in_txt.setText("Check In");
            detail_view_checkin_img.setColorFilter(ContextCompat.getColor(activity, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // The separate convert button exists only for Leads; Calls convert through the comments
        // button instead.
        if (!moduleName.equals("Leads")) {
            detail_view_convert_layout.setVisibility(View.GONE);
        }

        if (moduleName.equals("HelpDesk")) {
            detail_check_in_layout.setVisibility(View.GONE);
            detail_view_call_layout.setVisibility(View.GONE);
        }


        // The history (update) button is hidden for these modules and, further down, for Calls.
        if (moduleName.equals("Contacts") || moduleName.equals("Visitors")
                || moduleName.equals("TrackLocation") || moduleName.equals("Attendance")) {
            detail_update_layout.setVisibility(View.GONE);
        }

        // For Calls the buttons take other jobs: check-in plays the recording, comments becomes a
        // convert or status button, and the header shows the caller's number instead of the user
        // name.
        if (moduleName.equals("Calls")) {

            detail_home_profile_txt.setText(mobilenumber);
            detail_view_checkin_img.setImageResource(R.drawable.ic_action_play);
            detail_check_in_txt.setText(R.string.play);
            detail_update_layout.setVisibility(View.GONE);

            // Status codes map to labels: "0" to Convert, "1" and "4" to Converted, "2" to Update,
            // "3" and "5" to Updated; any other value keeps the layout's default label. The click
            // handler treats only "0" as convertible.
            if (convertedstatus.equals("0")) {
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_view_comments_txt.setText("Convert");
                detail_view_comments_txt.setTextColor(Color.WHITE);
            } else if (convertedstatus.equals("1")) {
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_view_comments_txt.setText("Converted");
                detail_view_comments_txt.setTextColor(Color.WHITE);

            } else if (convertedstatus.equals("2")) {
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_view_comments_txt.setText("Update");
                detail_view_comments_txt.setTextColor(Color.WHITE);
            } else if (convertedstatus.equals("3")) {
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_view_comments_txt.setTextColor(Color.WHITE);
                detail_view_comments_txt.setText("Updated");

            } else if (convertedstatus.equals("4")) {
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_view_comments_txt.setTextColor(Color.WHITE);
                detail_view_comments_txt.setText("Converted");

            } else if (convertedstatus.equals("5")) {
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_view_comments_txt.setTextColor(Color.WHITE);
                detail_view_comments_txt.setText("Updated");

            }
        }

        // Prompts to switch GPS on; the answer arrives asynchronously through gpsStatus.
        new GpsUtils(activity).turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {

                isGPS = isGPSEnable;

            }
        });
        System.out.println("Breakstatue" + breakstatus);

        // Read once in onCreate; a change to the break flag while this screen is open shows only
        // after the activity is recreated.
        if (breakstatus) {
            detail_check_in_layout.setEnabled(false);
            detail_check_in_layout.setAlpha(0.6f);
        } else {
            detail_check_in_layout.setEnabled(true);
            detail_check_in_layout.setAlpha(1.0f);
        }

        detail_check_in_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For Calls this button opens the recording in WebViewActivity, with the call date
                // as its label; nothing is sent for location.
                if (moduleName.equals("Calls")) {

                    if (TextUtils.isEmpty(Calls_url)) {
                        Toast.makeText(activity, "There is no Record to play", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent mIntent = new Intent(activity, WebViewActivity.class);
                        mIntent.putExtra("Calls_url", Calls_url);
                        mIntent.putExtra("Label", date_call);
                        mIntent.putExtra("Phone", number);
                        mIntent.putExtra(ServerUtils.Module_Name, moduleName);
                        mIntent.putExtra("RecordId", RecordId);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                    }

                } else {

                    mLocation = new SimpleLocation(activity);
                    // With location off, only the settings dialog appears and nothing is posted.
                    if (!mLocation.hasLocationEnabled()) {

                        new AlertDialog.Builder(activity)
                                .setTitle("Enable Location")
                                .setMessage("Your Location Setting is set to 'Off'.Please Enable Location to Update Attendance").setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {


                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                    }
                                })
                                .show();

                    } else if (!ConnectionHelper.isConnected(activity)) {

                        // Offline nothing can be posted, so the label stays as it is.
                        Utils.shownonetwork(activity);

                    } else {

                        // The label flips straight away without waiting for the server. Each
                        // tap posts what the label says, so the next tap posts the other one.
                        Trackstatus = detail_check_in_txt.getText().toString();
                        updateLocation(moduleName, Trackstatus, RecordId);
                        if (Trackstatus.equals("Check In")) {
                            detail_check_in_txt.setTextColor(Color.parseColor("#ffffff"));
                            detail_check_in_txt.setText("Check Out");
                            detail_view_checkin_img.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
                        } else {
                            detail_check_in_txt.setTextColor(Color.parseColor("#ffffff"));
                            detail_check_in_txt.setText("Check In");
                            detail_view_checkin_img.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);

                        }
                    }
                }

            }
        });


        detail_view_comments_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (moduleName.equals("Calls")) {

                    // Only status "0" opens a Lead form prefilled from the call; every other
                    // status shows the already-converted dialog.
                    if (convertedstatus.equals("0")) {
                        // The Lead form receives this call's RecordId and ModuleId together with
                        // the extra "Convertto", and is opened without the NEW_TASK flags used
                        // elsewhere.
                        Intent i = new Intent(activity, CreateRecordsModuleActivity.class);
                        i.putExtra("RecordId", RecordId);
                        i.putExtra("Label", "Calls");
                        i.putExtra("mobile_no", "" + mobilenumber);
                        i.putExtra("ModuleName", "Leads");
                        i.putExtra("Modulelabel", "Leads");
                        i.putExtra("ModuleId", ModuleId);
                        i.putExtra("Convertto", "Convert");
                        activity.startActivity(i);

                    } else {

                        Utils.showAlertDialog(activity, "Calls", "Already Converted it",
                                R.mipmap.ic_zalsavel_crm_logo, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });
                    }
                } else {

                    // Other modules open the comments list, passing the same identity and track
                    // status this screen received.
                    Intent i = new Intent(activity, CommentsViewActivity.class);
                    i.putExtra("RecordId", RecordId);
                    i.putExtra("Label", "" + Label);
                    i.putExtra("ModuleName", moduleName);
                    i.putExtra("ModuleId", ModuleId);
                    i.putExtra("Trackstatus", Trackstatus);
                    i.putExtra("user_name", Username);
                    i.putExtra("Mobilenumber", mobilenumber);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);

                }

            }
        });

        detail_view_call_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String enableClickToCall;
                enableClickToCall = sharedPreference.readString(activity, sharedPreference.enableclicktocalls, "");

                // A server-side call is placed only for Leads whose stored click-to-call flag
                // trims to "1". Every other case opens the dialer with the number filled in and
                // leaves the user to press call.
                if (moduleName.equalsIgnoreCase("Leads") && enableClickToCall.trim().equals("1")) {

                    exeCallUrl(mobilenumber);

                } else {

                    String mobile_number_call = "tel:" + mobilenumber.trim();
                    Intent mIntent = new Intent(Intent.ACTION_DIAL);
                    mIntent.setData(Uri.parse(mobile_number_call));
                    activity.startActivity(mIntent);
                }

            }
        });

        detail_view_update_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Edit is refused for Calls and TrackLocation; the Calls case still reaches this
                // handler because only the history button is hidden for Calls.
                if (moduleName.equals("Calls") || moduleName.equals("TrackLocation")) {
                    Toast.makeText(activity, "You cannot edit this values", Toast.LENGTH_SHORT).show();
                } else {

                    Intent i = new Intent(activity, CreateRecordsModuleActivity.class);
                    i.putExtra("RecordId", RecordId);
                    i.putExtra("Label", Label);
                    i.putExtra("ModuleName", moduleName);
                    i.putExtra("Modulelabel", Modulelabel);
                    i.putExtra("mobile_no", mobile_number);
                    i.putExtra("ModuleId", ModuleId);
                    activity.startActivity(i);

                }

            }
        });

        detail_update_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the record's update history with the same identity extras as the edit
                // form.
                Intent i = new Intent(activity, UpdateAllHistoryActivity.class);
                i.putExtra("RecordId", RecordId);
                i.putExtra("Label", Label);
                i.putExtra("ModuleName", moduleName);
                i.putExtra("Modulelabel", Modulelabel);
                i.putExtra("mobile_no", mobile_number);
                i.putExtra("ModuleId", ModuleId);
                activity.startActivity(i);

            }
        });

        detail_view_convert_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Converts a Lead into Potentials; this button is visible only for Leads, so the
                // handler does not check the module.
                Intent i = new Intent(activity, CreateRecordsModuleActivity.class);
                i.putExtra("RecordId", RecordId);
                i.putExtra("Label", "Potentials");
                i.putExtra("mobile_no", "" + mobilenumber);
                i.putExtra("ModuleName", "Potentials");
                i.putExtra("Modulelabel", "Convert Lead");
                i.putExtra("ModuleId", ModuleId);
                i.putExtra("Convertto", "Convert");
                activity.startActivity(i);

            }
        });

    }

    /**
     * Does not inflate a menu here; it returns whatever the superclass produces.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Has the shape of a menu item onClick handler. It rereads RecordId from the Intent, uses the
     * ServerUtils key constants and adds related_to only for Potentials.
     */
    public void editRecords(MenuItem item) {

        String text_value = getIntent().getStringExtra("RecordId");
        Intent i = new Intent(this, CreateRecordsModuleActivity.class);
        i.putExtra(ServerUtils.RecordId, text_value);
        i.putExtra(ServerUtils.Label, Label);
        i.putExtra(ServerUtils.Module_Name, moduleName);
        i.putExtra("Modulelabel", Modulelabel);
        i.putExtra(ServerUtils.Module_Id, ModuleId);

        if (moduleName.equals("Potentials")) {
            i.putExtra(ServerUtils.related_to, related_to);
        }
        this.startActivity(i);
    }

    /**
     * Starts the same form as editRecords with literal keys and without related_to.
     */
    public void createRecords(MenuItem item) {

        String text_value = getIntent().getStringExtra("RecordId");
        Intent i = new Intent(this, CreateRecordsModuleActivity.class);
        i.putExtra("RecordId", text_value);
        i.putExtra("Label", Label);
        i.putExtra("ModuleName", moduleName);
        i.putExtra("Modulelabel", Modulelabel);
        i.putExtra("ModuleId", ModuleId);
        this.startActivity(i);

    }

    /**
     * Opens BottomSheetActivity for comments, with the same flags the comments button uses.
     */
    public void comments(MenuItem item) {

        Intent i = new Intent(this, BottomSheetActivity.class);
        i.putExtra("RecordId", RecordId);
        i.putExtra("Label", Label);
        i.putExtra("ModuleName", moduleName);
        i.putExtra("Modulelabel", Modulelabel);
        i.putExtra("ModuleId", ModuleId);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(i);
    }

    /**
     * The network call runs on the io scheduler and its result comes back on the main thread, so
     * both callbacks may touch views. The dialog is shown before subscribing and every path
     * dismisses it.
     */
    private void hitDetailViewApi(final String moduleName, final String recordId, final String userId) {

        progressDialog.show();
        Disposable disposable = mWebAPI.getdetailView(moduleName, recordId, userId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailViewResponseDAO -> successProject(detailViewResponseDAO), throwable -> onErrors(throwable));

        disposables.add(disposable);
    }

    /**
     * Hides the progress dialog and shows the error; the list keeps whatever it showed before.
     */
    private void onErrors(Throwable throwable) {

        progressDialog.dismiss();
        Toast.makeText(activity, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null or empty success list leaves the previous adapter in place. Otherwise a new adapter
     * replaces it and every group is expanded; with 3 groups, expandGroup runs for 0, 1 and 2.
     */
    private void successProject(DetailViewResponseDAO detailViewResponseDAO) {

        progressDialog.dismiss();
        if (detailViewResponseDAO.getSuccess() != null && detailViewResponseDAO.getSuccess().size() > 0) {

            detailViewList = detailViewResponseDAO.getSuccess();
            RecordExpandableListAdapter mAdapter = new
                    RecordExpandableListAdapter(
                    getApplicationContext(), detailViewList);
            expandableListView.setAdapter(mAdapter);
            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }

        }
    }


    /**
     * super.onBackPressed finishes the activity first, but the clearing below still runs. It
     * empties static ServerUtils collections that other screens share, so any back exit from this
     * screen resets them.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        ServerUtils.addItem.clear();
        ServerUtils.addNewCustomer.clear();
        ServerUtils.hashMapItemCount.clear();
        ServerUtils.listMap.clear();
        ServerUtils.statcAddNewItemarraylist.clear();
        ServerUtils.mylist.clear();
        ServerUtils.commonHashmapForSend.clear();
        ServerUtils.SendarrayList.clear();
        ServerUtils.countbeanArrayList.clear();

    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so it clears the shared ServerUtils
     * collections too.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after a successful location post. When online it refetches the record; otherwise it
     * shows the no-network notice and leaves the list as is.
     */
    public void reCallServer() {

        if (Utils.isOnline(this)) {

            hitDetailViewApi(moduleName, RecordId, user_id);
        } else {

            Utils.shownonetwork(activity);
        }
    }

    /**
     * Runs unconditionally, so coming back from the edit, comments or history screens shows what
     * the server holds now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hitDetailViewApi(moduleName, RecordId, user_id);

    }

    /**
     * Disposes the detail fetches, so no answer reaches the closed screen, and lets go of the
     * static handle to it.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        if (detailViewActivity == this) {
            detailViewActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Ignores its lat and lang arguments and reads a new position itself, storing it into the
     * static latitude and longitude. With location disabled it shows a toast, leaves the
     * coordinates unchanged and returns "". It also returns "" when the geocoder finds no address
     * or throws IOException.
     */
    static String location_adress(double lat, double lang, Context context) {
        String adrres = "";

        mLocation = new SimpleLocation(context);

        // The library blurs the reported position by this radius.
        mLocation.setBlurRadius(100);

        if (!mLocation.hasLocationEnabled()) {
            Toast toast = Toast.makeText(context, "Turn On Location or GPS. \n  For More Update..", Toast.LENGTH_LONG);
            toast.show();
        } else {

            latitude = mLocation.getLatitude();
            longitude = mLocation.getLongitude();
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(context, Locale.getDefault());

            try {
                // Asks for at most one match and keeps only its first address line.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    adrres = "" + addresses.get(0).getAddressLine(0);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return adrres;
    }

    public void updateLocation(String moduleName, String trackStatus, String recordId) {

        String mobileNumber = sharedPreference.readString(activity, sharedPreference.mobile_phone, "");
        String UserName = sharedPreference.readString(activity, sharedPreference.UserName, "");
        String Userid = sharedPreference.readString(activity, sharedPreference.Userid, "");
        // If no base URL was stored, the literal "BaseUrl" is passed on as the Retrofit base URL.
        String sharedBaseUrl = sharedPreference.readString(activity, sharedPreference.BaseUrl, "BaseUrl");

        com.zalsavel.rsoftcrm.RequestDAO.LocationUpdateRequestDAO locationUpdateRequestDAO =
                new com.zalsavel.rsoftcrm.RequestDAO.LocationUpdateRequestDAO();

        locationUpdateRequestDAO.setAssignedUserId("19x" + Userid);
        locationUpdateRequestDAO.setTrackname("" + UserName);
        // Date and time come from Utils at the moment the request is built, not from when the
        // position was read.
        locationUpdateRequestDAO.setDate("" + Utils.date());
        // location_adress refreshes the static latitude and longitude, and Java evaluates this
        // line before the two setters below read them. Moving it after those setters would send
        // the previous position.
        locationUpdateRequestDAO.setTrackerror("" + location_adress(latitude, longitude, activity));
        locationUpdateRequestDAO.setLat("" + latitude);
        locationUpdateRequestDAO.setLongi("" + longitude);
        locationUpdateRequestDAO.setMobile(mobileNumber);
        locationUpdateRequestDAO.setTracktype("" + trackStatus);
        locationUpdateRequestDAO.setTime("" + Utils.time());
        locationUpdateRequestDAO.setRelatedId(recordId);
        locationUpdateRequestDAO.setRelatedModule("" + moduleName);
        // This JSON goes only to the log; Retrofit serializes the object again with its own Gson.
        Gson gson1 = new Gson();
        String pp = gson1.toJson(locationUpdateRequestDAO);
        Log.d("gson", pp);

        // When offline, nothing is sent; the check-in button has shown the no-network notice
        // instead of calling here.
        if (ConnectionHelper.isConnected(activity)) {
            // Always posts under the module "TrackLocation" with an empty record id; the record it
            // concerns travels in relatedId and relatedModule.
            hitpchekinApi(sharedBaseUrl, "TrackLocation", "", Userid, locationUpdateRequestDAO);
        }

    }

    /**
     * Builds a new Retrofit instance with lenient Gson on every call, because the base URL comes
     * from preferences. On Android, Retrofit delivers enqueue callbacks on the main thread, so the
     * toasts and reCallServer may touch views directly.
     */
    private void hitpchekinApi(String Url, String moduleName, String recordID, String userID, LocationUpdateRequestDAO pchekin) {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        SyncPostResponseApi postApiService = retrofit.create(SyncPostResponseApi.class);

        Call<LocationResponseDAO> call = postApiService.getlocationUpdate(moduleName, userID, pchekin);
        call.enqueue(new retrofit2.Callback<LocationResponseDAO>() {

            @Override
            public void onResponse(Call<LocationResponseDAO> call, Response<LocationResponseDAO> response) {

                // A non-2xx reply falls through silently: no toast and no refetch.
                if (response.isSuccessful()) {

                    LocationResponseDAO responseBody = response.body();

                    // Shows the server's success value as it was returned.
                    Toast.makeText(activity, "" + responseBody.getSuccess(), Toast.LENGTH_SHORT).show();


                    reCallServer();

                }
            }

            @Override
            public void onFailure(Call<LocationResponseDAO> call, Throwable t) {
                Toast.makeText(activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts a new thread for each tap; nothing limits repeated taps.
     */
    public void exeCallUrl(String mobilenumber) {

        new PullTasksThread(mobilenumber, this).start();

    }

    // Asks the click-to-call bridge to connect the user's extension with the given number.
    public class PullTasksThread extends Thread {

        /**
         * Activity used to post results back to the UI thread.
         */
        DetailViewModuleActivity detailViewModuleActivity;
        /**
         * Number to be dialled, taken from the record.
         */
        String ListMobileNumber;

        public PullTasksThread(String mobileNumber, DetailViewModuleActivity detailViewModuleActivity) {
            this.ListMobileNumber = mobileNumber;
            this.detailViewModuleActivity = detailViewModuleActivity;
        }


        @Override
        public void run() {
            OkHttpClient client = new OkHttpClient();

            // The request carries fixed parameters, then the dialled number, then the prefix and
            // the user's stored phone as the extension, all joined into one GET query.
            String Url = "https://riacloudtelephony.com:8181/phonebridge_admin/riaOutgoing?did=01234567890&phonenumber=" + ListMobileNumber;
            String mUrl = Url + "&prefix=08&extension=" + UserMobileNumber;

            System.out.println("Click To Call Url======" + mUrl);
            Request request = new Request.Builder()
                    .url(mUrl)
                    .method("GET", null)
                    .build();
            // OkHttp's enqueue runs the request and its callbacks on OkHttp's own threads, so each
            // toast is posted back through runOnUiThread.
            client.newCall(request).enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(okhttp3.Call call, final IOException e) {

                    progressDialog.dismiss();
                    detailViewModuleActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(detailViewModuleActivity.getBaseContext(),
                                    e.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                    // OkHttp calls onResponse for every HTTP status, so only a successful one is
                    // reported as "Call Connected Successfully", followed by the body text. The
                    // body is read here, off the UI thread, and shown by the UI runnable.
                    progressDialog.dismiss();
                    final String responseBody = (response.isSuccessful() ? "Call Connected Successfully" : "Call Not Connected ") + response.body().string();
                    detailViewModuleActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            Toast.makeText(getApplicationContext(), responseBody, Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            });
        }
    }
}
