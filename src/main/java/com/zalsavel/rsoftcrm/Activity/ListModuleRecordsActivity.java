/*
 * Shows the records of one CRM module, fetched through the injected WebAPI with RxJava, in a
 * ListView with a saved-filter spinner, previous and next page arrows, and a toolbar search.
 * Intent extras choose the module and its starting filter. Shared preferences supply the user id,
 * session, credentials and click-to-call settings. Every load runs hitlistRecordsApi and then
 * successProject, which rebuilds the list adapter, sets the arrow states from the page-values
 * text, and fills the spinner once. The class can also post a location check-in through a
 * separately built Retrofit client and place a click-to-call request on a worker thread, and both
 * report back in Toasts. The pageNum, filter_id and spinnerValues fields, plus the static activity
 * and coordinates, carry state between these paths.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.Adapter.ListModuleAdapter;
import com.zalsavel.rsoftcrm.Adapter.ListModuleSpinnerAdapter;
import com.zalsavel.rsoftcrm.Aditional.InventryActivity;
import com.zalsavel.rsoftcrm.App;
import com.zalsavel.rsoftcrm.Bean.ListModuleSpinnerBean;
import com.zalsavel.rsoftcrm.ConnectionHelper;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RastAPI.SyncPostResponseApi;
import com.zalsavel.rsoftcrm.RequestDAO.ListModuleRequestDAO;
import com.zalsavel.rsoftcrm.RequestDAO.LocationUpdateRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords.ListRecordResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords.ListRecordResponseSuccess;
import com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords.Viewname;
import com.zalsavel.rsoftcrm.ResponseDAO.location.LocationResponseDAO;
import com.zalsavel.rsoftcrm.Utils.Utils;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;

import im.delight.android.location.SimpleLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ListModuleRecordsActivity extends AppCompatActivity {
    /**
     * A new SimpleLocation is stored here on every location_adress call; it is static, so it is
     * shared by all instances.
     */
    private static SimpleLocation mLocation;
    /**
     * The last coordinates read by location_adress; updateLocationUI reads them again right after
     * that call.
     */
    protected static double latitude;
    protected static double longitude;

    /**
     * Holds every list subscription started by hitlistRecordsApi so they can be disposed together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    WebAPI mWebAPI;
    Toolbar list_toolbar;
    public Spinner list_spinner_filter;
    /**
     * Stays 0 until the spinner fires its first selection after the adapter is set; from then on
     * it is 1 and real selections reload the list.
     */
    public int spinnerPosition = 0;
    public ArrayList<ListModuleSpinnerBean> spinnerArray = new ArrayList<>();
    private ListView listView;
    private String moduleName;
    private String Cvid, modulelabel, Filter, Price, moduleid;
    private String format;
    private String username, password, valu2;
    private String userid;
    private String RecordId, SessionId;
    private String ModuleId;
    private ImageView no_data_fount;
    TextView today_date,tvTodayTime,txt_record_count;
    ImageView check_in_img,check_out_img,break_in_img,break_out_img;
    JSONObject jsonObject;
    ProgressDialog progressDialog;
    /**
     * Set in onCreate. Static so that the static hittpchekinApi callback, the static helpers and
     * the listeners can show dialogs and Toasts without an instance reference.
     */
    private static Activity activity;
    FloatingActionButton list_fab_add;
    RelativeLayout check_in_act;
    private ImageView image_left, image_right;
    /**
     * Page sent with each list request. The arrows change it by one, and a spinner change sets it
     * back to 1.
     */
    private int pageNum = 1;
    private String TAG = ListModuleRecordsActivity.class.getSimpleName();
    List<ListRecordResponseSuccess> allRecordList=null;
    /**
     * Null until the first response that carries view names; the null check makes the spinner get
     * filled only once per activity.
     */
    List<Viewname> spinnerValues = null;
    /**
     * Filter (cvid) sent with each list request. It starts from the "Cvid" extra and is replaced
     * by the cvid of the chosen spinner entry.
     */
    String filter_id = "";
    /**
     * Search text of the last list request; the arrows and onResume send it again.
     */
    private String searchText = "";

    NestedScrollView list_nest_scroll_view;
    private RelativeLayout list_relative_bottom_layout;

    /**
     * Click-to-call settings read in onCreate and later used to build the request URL in
     * PullTasksThread.
     */
    String UserMobileNumber = "",ClickToCallType="",Clicktocalldid="",Clicktocallprefix="";

    /**
     * Previous first visible row, compared in onScroll to tell scrolling down from scrolling up.
     */
    private int mPreviousVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_all_module_records);
        // The dialog is created first and the injection on the next line fills mWebAPI. Both must
        // happen before the hitlistRecordsApi call at the end of onCreate, which shows the dialog
        // and uses mWebAPI.
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        ((App) getApplication()).getNetComponent().inject(this);

        UserMobileNumber = sharedPreference.readString(getApplicationContext(), sharedPreference.mobile_phone, "");

        ClickToCallType = sharedPreference.readString(getApplicationContext(), sharedPreference.clicktocalltype, "");

        list_toolbar = (Toolbar) findViewById(R.id.list_toolbar);
        setSupportActionBar(list_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        list_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // "Cvid" and "cvid" are separate extras: the first sets the starting list filter, and the
        // second is passed on only when creating Potentials records.
        Intent intent = getIntent();
        moduleName = intent.getStringExtra("ModuleName");
        Cvid = intent.getStringExtra("Cvid");
        modulelabel = intent.getStringExtra("Modulelabel");
        Filter = intent.getStringExtra("cvid");

        Intent price = getIntent();
        Price = price.getStringExtra("Price");
        moduleid = price.getStringExtra("Moduleid");
        System.out.println("check moduleid----" + modulelabel);
        System.out.println("check module name----" + moduleName);

        // An empty or missing Cvid leaves the filter as "", so the first request goes out with no
        // filter id.
        if (!TextUtils.isEmpty(Cvid)) {
            filter_id =Cvid;
        } else {
            filter_id = "";
        }

        no_data_fount = (ImageView) findViewById(R.id.no_data_fount);
        list_relative_bottom_layout = (RelativeLayout) findViewById(R.id.list_relative_bottom_layout);
        check_in_act = (RelativeLayout) findViewById(R.id.check_in_act);
        today_date = (TextView) findViewById(R.id.tvTodayDate);
        tvTodayTime = (TextView) findViewById(R.id.tvTodayTime);
        check_in_img = (ImageView) findViewById(R.id.ic_check_in);
        check_out_img = (ImageView) findViewById(R.id.ic_check_out);
        break_in_img = (ImageView) findViewById(R.id.ic_break_in);
        break_out_img = (ImageView) findViewById(R.id.ic_break_out);
        list_fab_add = (FloatingActionButton) findViewById(R.id.list_fab_add);
        list_nest_scroll_view = (NestedScrollView) findViewById(R.id.list_nest_scroll_view);
        txt_record_count = (TextView) findViewById(R.id.txt_record_count);
        image_left = (ImageView) findViewById(R.id.image_left);
        image_right = (ImageView) findViewById(R.id.image_right);
        activity = this;

        list_fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Call_create_Record();
            }
        });

        userid = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");
        SessionId = sharedPreference.readString(getApplicationContext(), sharedPreference.session, "");
        username = sharedPreference.readString(getApplicationContext(), sharedPreference.UserName, "");
        password = sharedPreference.readString(getApplicationContext(), sharedPreference.password, "");
        Clicktocalldid = sharedPreference.readString(getApplicationContext(), sharedPreference.clicktocalldid, "");
        Clicktocallprefix = sharedPreference.readString(getApplicationContext(), sharedPreference.clicktocallprefix, "");

        // The pattern gives the full weekday name, a two-digit day, a short month name and a
        // four-digit year, all in the default locale.
        Long tsLong = System.currentTimeMillis();
        SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE, dd MMM yyyy");
        String strDate = sdfDate.format(tsLong);
        today_date.setText(strDate);

        listView = (ListView) findViewById(R.id.listView1);

        // Calls and TrackLocation lists never offer creation, so the add button starts hidden for
        // them.
        if (moduleName.equals("Calls") || moduleName.equals("TrackLocation")) {
            list_fab_add.hide();
        } else {
            list_fab_add.show();
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scrolling down hides the button for every module; scrolling up shows it again
                // only for modules other than Calls and TrackLocation. An equal first row leaves
                // it unchanged.
                if (firstVisibleItem > mPreviousVisibleItem) {
                    if (moduleName.equals("Calls") || moduleName.equals("TrackLocation")) {
                        list_fab_add.hide();
                    } else {
                        list_fab_add.hide();
                    }
                } else if (firstVisibleItem < mPreviousVisibleItem) {
                    if (moduleName.equals("Calls") || moduleName.equals("TrackLocation")) {
                        list_fab_add.hide();
                    } else {
                        list_fab_add.show();
                    }
                }
                mPreviousVisibleItem = firstVisibleItem;
            }
        });

        // Steps back one page unless pageNum is already 0; at 0 a dialog is shown instead of
        // sending a request.
        image_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageNum != 0) {
                    pageNum--;
                    reCallServer(pageNum);
                } else {
                    Utils.showDialog(activity, "Error!", "There is no previous page",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                }
            }
        });
        // No upper bound is checked here; successProject disables this arrow when the page values
        // say the last page is shown.
        image_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum++;
                reCallServer(pageNum);
            }
        });
        setTitle(modulelabel);

        list_spinner_filter = (Spinner) findViewById(R.id.list_spinner_filter);
        list_spinner_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(spinnerValues!=null && spinnerValues.size()>0) {
                    // The first selection comes from setting the adapter, so it is skipped
                    if (spinnerPosition != 0) {
                        // A new filter restarts paging at 1 and reloads with an empty search.
                        pageNum = 1;
                        filter_id = spinnerValues.get(i).getCvid();
                        hitlistRecordsApi("");
                    } else {
                        spinnerPosition = 1;
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // First load. onResume also reloads, so opening the screen sends two list requests.
        hitlistRecordsApi("");
    }

    /**
     * Shows the add button and animates its scale and alpha back to full over 200 ms.
     */
    void fab_show() {
        list_fab_add.show();
        list_fab_add.animate().scaleX(1).scaleY(1).alpha(1).setDuration(200);
    }
    /**
     * Cancels any running animation first, so a show animation in progress cannot undo the shrink
     * to zero scale and alpha.
     */
    void fab_hide() {
        list_fab_add.hide();
        list_fab_add.animate().cancel();
        list_fab_add.animate().scaleX(0).scaleY(0).alpha(0).setDuration(200);
    }

    /**
     * Builds the request from pageNum, filter_id, the given search text and userid. Each value is
     * turned into text by concatenation, and the date range is always sent empty. The progress
     * dialog shown here is dismissed only in successProject or onErrors.
     */
    private void hitlistRecordsApi(String search) {
        searchText = search;
        ListModuleRequestDAO listModuleRequestDAO = new ListModuleRequestDAO();
        listModuleRequestDAO.setPage(""+pageNum);
        listModuleRequestDAO.setFilterid(""+filter_id);
        listModuleRequestDAO.setSearch(""+search);
        listModuleRequestDAO.setSearch_user_id(""+userid);
        listModuleRequestDAO.setStartDate("");
        listModuleRequestDAO.setEndDate("");

        Log.d("adf", "" + new Gson().toJson(listModuleRequestDAO));

        progressDialog.show();

        // Work runs on the IO scheduler and the results come back on the main thread, where
        // successProject and onErrors change views.
        Disposable subscription = mWebAPI.listModuleRecords(moduleName, userid, listModuleRequestDAO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::successProject, this::onErrors
            );
        disposables.add(subscription);
    }

    /**
     * The dialog is closed and the error shown; the list, spinner and arrows keep their previous
     * state.
     */
    private void onErrors(Throwable error) {
        progressDialog.dismiss();
        Toast.makeText(this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void successProject(final ListRecordResponseDAO response) {
        allRecordList = new ArrayList<>();

        // An unsuccessful response shows the no-data image and hides the list and pager, but still
        // fills the spinner so the user can pick another filter.
        if (!response.getSuccess()) {
            no_data_fount.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            list_relative_bottom_layout.setVisibility(View.GONE);
            if (!moduleName.equals("Calls") && !moduleName.equals("TrackLocation")) {
                list_fab_add.setVisibility(View.VISIBLE);
            }
            list_nest_scroll_view.stopNestedScroll();

            if (response.getResult() != null && response.getResult().getViewnames() != null && response.getResult().getViewnames().size() > 0) {
                if(spinnerValues ==null) {
                    spinnerValues = new ArrayList<>();
                    spinnerValues = response.getResult().getViewnames();
                    ListModuleSpinnerAdapter spinadapter = new ListModuleSpinnerAdapter(activity, spinnerValues);
                    spinadapter.notifyDataSetChanged();
                    list_spinner_filter.setAdapter(spinadapter);

                    // Selects the entry whose cvid equals filter_id. If none matches, the spinner
                    // stays on its first entry.
                    for (int i = 0; i < spinnerValues.size(); i++) {
                        if (spinnerValues.get(i).getCvid().equals(filter_id)) {
                            list_spinner_filter.setSelection(i);
                        }
                    }
                }
            }

        } else {
            if (response.getResult() != null) {
                // The page-values text is shown as is, and is then split in two ways to derive the
                // arrow states.
                txt_record_count.setText(response.getResult().getPageValues());

              String valu =  response.getResult().getPageValues();
              // StringTokenizer treats each character of its delimiter string as a delimiter. Here
              // "ff" splits on 'f' alone and "to" splits on 't' and 'o'.
              StringTokenizer parts = new StringTokenizer(valu,"ff");
              StringTokenizer parts2 = new StringTokenizer(valu,"to");
              // For a value such as "1 to 100 of 250", these tokens are "1 " and " 100 ", so s2 is
              // 1, and a value below 99 disables the left arrow.
              String s= parts2.nextToken();
              String s1= parts2.nextToken();
              Integer s2=Integer.parseInt(s.trim());
              if(s2 >=99)
              {
                  image_left.setEnabled(true);
                  image_left.setAlpha((float) 1.0);
              }
              else {
                  image_left.setEnabled(false);
                  image_left.setAlpha((float) 0.6);
              }

                // With 'f' as the delimiter, the same example gives "1 to 100 o" and " 250", so s3
                // is 250.
                String val1= parts.nextToken();
                 valu2= parts.nextToken();
                Log.d("TAG List",val1);
                Log.d("TAG List",valu2);
               Integer s3=Integer.parseInt(valu2.trim());

                // The right arrow is disabled when s3 is below 99 or equal to the number after
                // "to". In the example, 250 is neither, so it stays enabled.
                if(s3 < 99){
                    image_right.setEnabled(false);
                    image_right.setAlpha((float) 0.6);
                }
                else  if(s3 == Integer.parseInt(s1.trim())){
                    image_right.setEnabled(false);
                    image_right.setAlpha((float) 0.6);
                }
                else {
                    image_right.setEnabled(true);
                    image_right.setAlpha((float) 1.0);
                }

                Log.d("TAG List",s3.toString());

                no_data_fount.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                list_relative_bottom_layout.setVisibility(View.VISIBLE);

                // The adapter is replaced with this reply's records, even when there are none, so
                // no previous page's records stay on the list.
                if (response.getResult().getRecords() != null) {
                    allRecordList = response.getResult().getRecords();
                    ListModuleAdapter adpater = new ListModuleAdapter(this, allRecordList, moduleName, moduleid, SessionId, username, password, modulelabel, this);
                    listView.setAdapter(adpater);
                }
                // Same one-time spinner fill as in the unsuccessful branch, run only when
                // spinnerValues is still null.
                if (response.getResult().getViewnames() != null && response.getResult().getViewnames().size() > 0) {
                    if(spinnerValues ==null){
                        spinnerValues = new ArrayList<>();
                        spinnerValues = response.getResult().getViewnames();
                        ListModuleSpinnerAdapter spinadapter = new ListModuleSpinnerAdapter(activity, spinnerValues);
                        spinadapter.notifyDataSetChanged();
                        list_spinner_filter.setAdapter(spinadapter);
                        for (int i = 0; i < spinnerValues.size(); i++) {
                            if (spinnerValues.get(i).getCvid().equals(filter_id)) {
                                list_spinner_filter.setSelection(i);
                            }
                        }
                    }
                }
            }
        }
        progressDialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_view, menu);

        // Submitting a query reloads the current page and filter with that search text. Typing
        // only checks connectivity, and both callbacks return false.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                if (Utils.isOnline(ListModuleRecordsActivity.this)) {
                    hitlistRecordsApi(query);
                } else {
                    Utils.shownonetwork(ListModuleRecordsActivity.activity);
                }
                onSearchRequested();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (Utils.isOnline(ListModuleRecordsActivity.this)) {

                } else {
                    Utils.shownonetwork(ListModuleRecordsActivity.activity);

                }
                onSearchRequested();
                return false;
            }
        });

        try {
            // Menu.findItem returns null for an id missing from the inflated menu, and that
            // NullPointerException is caught below. TrackLocation also hides the search item,
            // while every module hides check-in and day-out, and create outside the inventory modules.
            if (moduleName.equalsIgnoreCase("TrackLocation")) {
                menu.findItem(R.id.create_record).setVisible(false);
                menu.findItem(R.id.check_in).setVisible(false);
                menu.findItem(R.id.menu_search).setVisible(false);
                menu.findItem(R.id.day_out).setVisible(false);
            } else {
                menu.findItem(R.id.create_record).setVisible(moduleName.equalsIgnoreCase("SalesOrder") || moduleName.equalsIgnoreCase("Quotes") || moduleName.equalsIgnoreCase("Invoice") || moduleName.equalsIgnoreCase("PurchaseOrder"));
                menu.findItem(R.id.check_in).setVisible(false);
                menu.findItem(R.id.day_out).setVisible(false);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The create item is consumed without any action here. Its android:onClick (createRecords)
     * already handles and consumes the click, so that click does not reach this method.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.create_record) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reloads with the last search text only when a network is available. The page comes from
     * pageNum, which the arrow listeners set before calling here.
     */
    public void reCallServer(int pageNumber) {
        if (Utils.isOnline(ListModuleRecordsActivity.this)) {
            hitlistRecordsApi(searchText);
        } else {
            Utils.shownonetwork(ListModuleRecordsActivity.activity);

        }
    }

    /**
     * Replaces the stored intent so later getIntent calls see the newest one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            intent.getStringExtra("query");
        }
    }

    /**
     * The module name picks the target screen. SalesOrder, Quotes, Invoice and PurchaseOrder open
     * InventryActivity. Potentials also passes the "cvid" extra as Cvid. All other modules add the
     * module label and the new-task and clear-top flags.
     */
    public void createRecords(MenuItem item) {
        if (moduleName.equalsIgnoreCase("SalesOrder") || moduleName.equalsIgnoreCase("Quotes") || moduleName.equalsIgnoreCase("Invoice") || moduleName.equalsIgnoreCase("PurchaseOrder")) {
            Intent intent = new Intent(activity, InventryActivity.class);
            intent.putExtra("ModuleId", ModuleId);
            intent.putExtra("ModuleName", moduleName);
            intent.putExtra("RecordId", RecordId);
            startActivity(intent);
        } else if (moduleName.equalsIgnoreCase("Potentials")) {
            Intent intent = new Intent(ListModuleRecordsActivity.this, CreateRecordsModuleActivity.class);
            intent.putExtra("ModuleId", ModuleId);
            intent.putExtra("ModuleName", moduleName);
            intent.putExtra("Label", "" + moduleName);
            intent.putExtra("RecordId", RecordId);
            intent.putExtra("Cvid", Filter);
            startActivity(intent);
        } else {
            Intent intent = new Intent(ListModuleRecordsActivity.this, CreateRecordsModuleActivity.class);
            intent.putExtra("ModuleId", ModuleId);
            intent.putExtra("ModuleName", moduleName);
            intent.putExtra("Label", "" + moduleName);
            intent.putExtra("Modulelabel", modulelabel);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Capitalises the first character and lower-cases the rest, so "sALES" becomes "Sales"; an
     * empty string returns "".
     */
    private String properCase(String inputVal) {
        if (inputVal.length() == 0) return "";
        if (inputVal.length() == 1) return inputVal.toUpperCase();
        return inputVal.substring(0, 1).toUpperCase() + inputVal.substring(1).toLowerCase();
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns the first address line for the current device location, or "" when location is off
     * or the geocoder finds none or throws IOException. The lati and lngi arguments are not read; the static
     * latitude and longitude are overwritten from SimpleLocation, with a 100 m blur.
     */
    static String location_adress(double lati, double lngi, Context context) {

        String address = "";

        mLocation = new SimpleLocation(context);

        // Blur the location to a precision of 100 meters
        mLocation.setBlurRadius(100);

        if (!mLocation.hasLocationEnabled()) {
            // Ask the user to enable GPS
            Toast.makeText(context, "Turn On Location or GPS. \n  For More Update..", Toast.LENGTH_LONG).show();
        } else {
            // Get the latest location.
            latitude = mLocation.getLatitude();

            longitude = mLocation.getLongitude();

            // reverse geo code
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(context, Locale.getDefault());

            try {
                // Asks for at most one result and uses index 0 of the returned list.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = "" + addresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return address;
    }

    /**
     * Opens the create screen with only the module name and label; the flags clear any activities
     * above an existing instance of it.
     */
    private void Call_create_Record() {
        Intent intent = new Intent(ListModuleRecordsActivity.this, CreateRecordsModuleActivity.class);
        intent.putExtra("ModuleName", moduleName);
        intent.putExtra("Modulelabel", modulelabel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void checkInTrack(MenuItem item) {

    }

    /**
     * Builds a tracking record from preferences, the current time and the reverse-geocoded
     * address, tagged with the given module, status and related record id, and sends it only when
     * connected. While offline nothing is sent and the no-network notice is shown.
     */
    public void updateLocationUI(String module_name, String check_status, String rec_id) {
        String mobile = sharedPreference.readString(activity, sharedPreference.mobile_phone, "");
        String name = sharedPreference.readString(activity, sharedPreference.UserName, "");
        String Useid = sharedPreference.readString(activity, sharedPreference.Userid, "");
        String baseurl = sharedPreference.readString(activity, sharedPreference.BaseUrl, "BaseUrl");

        LocationUpdateRequestDAO locationUpdateRequestDAO = new LocationUpdateRequestDAO();
        locationUpdateRequestDAO.setAssignedUserId("19x" + "" + Useid);
        locationUpdateRequestDAO.setTrackname("" + name);
        locationUpdateRequestDAO.setDate("" + Utils.date());
        // location_adress runs before the two lines below read latitude and longitude, so they
        // send the coordinates it has just refreshed.
        locationUpdateRequestDAO.setTrackerror("" + location_adress(latitude, longitude, activity));
        locationUpdateRequestDAO.setLat("" + latitude);
        locationUpdateRequestDAO.setLongi("" + longitude);
        locationUpdateRequestDAO.setMobile(mobile);
        locationUpdateRequestDAO.setTracktype("" + check_status);
        locationUpdateRequestDAO.setTime("" + Utils.time());
        locationUpdateRequestDAO.setRelatedId(rec_id);
        locationUpdateRequestDAO.setRelatedModule("" + module_name);
        Log.d("gson", new Gson().toJson(locationUpdateRequestDAO));

        if (ConnectionHelper.isConnected(activity)) {
            hittpchekinApi(baseurl, "TrackLocation", "", Useid, locationUpdateRequestDAO);
        } else {
            Utils.shownonetwork(activity);
        }
    }

    /**
     * Builds a new Retrofit client for the stored base URL on each call, with lenient Gson
     * parsing, and posts asynchronously to the TrackLocation endpoint. The s argument is not used.
     */
    private static void hittpchekinApi(String baseurl, String TrackLocation, String s, String userid, LocationUpdateRequestDAO locationUpdateRequestDAO) {
        Gson gson = new GsonBuilder()
            .setLenient()
            .create();

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseurl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();
        SyncPostResponseApi api = retrofit.create(SyncPostResponseApi.class);
        Call<LocationResponseDAO> mCAll = api.getlocationUpdate(TrackLocation, userid, locationUpdateRequestDAO);

        mCAll.enqueue(new retrofit2.Callback<LocationResponseDAO>() {
            @Override
            public void onResponse(Call<LocationResponseDAO> call, Response<LocationResponseDAO> response) {
                // Only an HTTP-successful reply gives feedback: a Toast of its success value.
                // Failures are silent.
                if (response.isSuccessful()) {

                    LocationResponseDAO CreatePostModel = response.body();
                    System.out.println("test check in=====" + CreatePostModel.getSuccess());
                    Toast.makeText(activity, "" + CreatePostModel.getSuccess(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LocationResponseDAO> call, Throwable t) {

            }
        });

    }

    /**
     * Reloads on every return to the screen, keeping the current page, filter, search and spinner.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hitlistRecordsApi(searchText);
    }

    /**
     * Disposes the list subscriptions, so no answer reaches the finished screen.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Starts a worker thread per call that requests a click-to-call for the given number.
     */
    public void exeCallUrl(String mobileNumber) {
        new PullTasksThread(mobileNumber, ListModuleRecordsActivity.this).start();
    }

    public class PullTasksThread extends Thread {
        String ListMobileNumber = "";
         ListModuleRecordsActivity listModuleRecordsActivity;

        public PullTasksThread(String mobileNumber, ListModuleRecordsActivity listModuleRecordsActivity) {
            this.ListMobileNumber = mobileNumber;
            this.listModuleRecordsActivity = listModuleRecordsActivity;
        }

        @Override
        public void run() {
            OkHttpClient client = new OkHttpClient();
            String url="";
            // The telephony URL is built only for this configured click-to-call type. It combines
            // the DID, the target number, the prefix and the user's own mobile number as the
            // extension. Any other type has no bridge, so the dialer gets the number instead.
            if (ClickToCallType.trim().equals("Eupraxia")) {
                url = "https://riacloudtelephony.com:8181/phonebridge_admin/riaOutgoing?did=" + Clicktocalldid;
                System.out.println("test url 1===" + url);
                url = url+"&phonenumber=" + ListMobileNumber ;
                url = url+"&prefix=" + Clicktocallprefix + "&extension="   + UserMobileNumber;
            } else {
                listModuleRecordsActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ListMobileNumber)));
                return;
            }

            System.out.println("Click To Call URL=======" +url );

            // The request is enqueued, so the callbacks below run on an OkHttp thread, and Toasts
            // are posted to the UI thread through runOnUiThread.
            Request request = new Request.Builder().url(url).method("GET", null).build();
            client.newCall(request).enqueue(
                new
                    okhttp3.Callback() {
                    // Shows the exception message as a Toast.
                    @Override
                    public void onFailure(okhttp3.Call call, final IOException e) {
                        progressDialog.dismiss();
                        listModuleRecordsActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(listModuleRecordsActivity.getBaseContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // Only a successful HTTP status counts as connected. Its body text is read here,
                    // off the UI thread, and shown by the UI runnable.
                    @Override
                    public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                        progressDialog.dismiss();
                        final String responseBody = (response.isSuccessful() ? "Call Connected Successfully" : "Call Not Connected ") + response.body().string();
                        listModuleRecordsActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(listModuleRecordsActivity.getBaseContext(), responseBody, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            );
        }
    }
}
