/*
 * Binds a list of CRM records to card rows, one row per record, choosing which record fields fill
 * which text views from the adapter's module name, and wires each row's buttons and the row itself
 * to open other screens or run actions. getView inflates or reuses a row and caches its views in a
 * ViewHolder kept as the view's tag. It then fills the texts and visibilities in one long module
 * branch, sets the check-in dimming and the letter badge, and attaches click listeners that
 * capture the row's record id, status, name and number. The record list, module name and module id
 * are fixed per adapter instance and shared by every row, while the listeners read shared
 * preferences at click time and index the record list by the captured position. Check-in clicks
 * are handed to the hosting activity, which has to be a ListModuleRecordsActivity for that cast to
 * succeed.
 */
package com.zalsavel.rsoftcrm.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zalsavel.rsoftcrm.Activity.CommentsViewActivity;
import com.zalsavel.rsoftcrm.Activity.CreateRecordsModuleActivity;
import com.zalsavel.rsoftcrm.Activity.DetailViewModuleActivity;
import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity;
import com.zalsavel.rsoftcrm.Activity.WebViewActivity;
import com.zalsavel.rsoftcrm.ConnectionHelper;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RastAPI.SyncPostResponseApi;
import com.zalsavel.rsoftcrm.RequestDAO.LocationUpdateRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.listmodulerecords.ListRecordResponseSuccess;
import com.zalsavel.rsoftcrm.Utils.ColorGenerator;
import com.zalsavel.rsoftcrm.Utils.RoundedLetterView;
import com.zalsavel.rsoftcrm.Utils.ServerUtils;
import com.zalsavel.rsoftcrm.Utils.Utils;
import com.zalsavel.rsoftcrm.sharedPreference;

import im.delight.android.location.SimpleLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves one module at a time: moduleName picks the binding branch for every row, and the value0
 * to value6 getters of ListRecordResponseSuccess mean different columns per module, so the same
 * getter can be a name in one module and a record id in another.
 */
public class ListModuleAdapter extends BaseAdapter {

    /**
     * Static, so it is shared by all instances of this adapter; each constructor call replaces it
     * with the inflater of its own activity, and getView uses whichever was set last.
     */
    private static LayoutInflater inflater;
    private String TAG = "ListModuleAdapter";
    LocationUpdateRequestDAO RequestDAO;
    Context context;
    /**
     * Compared case-insensitively in getView and in most click handlers to choose a branch, but
     * the detail button compares "Calls" case-sensitively. A name that matches no branch falls to
     * the default one, which shows only value0 and takes value1 as the record id.
     */
    String moduleName = "";
    String moduleId, SessionId, username, password, modulelabel, mobile;
    String userid;
    /**
     * Used for click-to-call on Leads rows; check-in clicks go through the activity field cast to
     * ListModuleRecordsActivity instead.
     */
    ListModuleRecordsActivity listModuleRecordsActivity;
    protected double latitude, longitude;
    /**
     * Context for inflating, colours, assets, shared preferences, toasts and starting every screen
     * this adapter opens.
     */
    private Activity activity;
    /**
     * Indexed by position both in getView and again inside the listeners at click time, so a
     * listener reads whatever record sits at its captured position when it is clicked.
     */
    private List<ListRecordResponseSuccess> recordListdata = new ArrayList<>();
    private SyncPostResponseApi responseApi = null;
    private SimpleLocation mLocation;

    /**
     * Keeps the list by reference and does no null checks on any argument; a null list makes
     * getCount throw on its first call.
     */
    public ListModuleAdapter(Activity activity, List<ListRecordResponseSuccess> recordListdata,
                             String moduleName, String moduleId, String sessionId, String username, String password, String modulelabel,
                             ListModuleRecordsActivity listModuleRecordsActivity) {

        this.activity = activity;
        this.recordListdata = recordListdata;
        this.moduleName = moduleName;
        this.moduleId = moduleId;
        this.SessionId = sessionId;
        this.username = username;
        this.password = password;
        this.modulelabel = modulelabel;
        this.listModuleRecordsActivity = listModuleRecordsActivity;

        // Taken from the activity, so inflated rows use the activity's theme.
        inflater = (LayoutInflater) this.activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getViewTypeCount() {
        // One view type per row means a recycled view is only handed back to the same position, so
        // the holder found in a convertView always belongs to that row's layout state. An empty
        // list still reports one type, as a list view takes no fewer.
        return Math.max(1, getCount());
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is kept by reference, so changes the caller makes to
        // it show up here after notifyDataSetChanged, as long as the count does not grow: the list
        // view reads getViewTypeCount only when the adapter is set.
        return recordListdata.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the record; code that needs the record
     * has to index recordListdata with the position.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    /**
     * Row ids are positions, so an id names a place in the list, not a record; the record's own id
     * is one of the value fields, chosen per module in getView.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Makes every position its own view type, in step with getViewTypeCount. A list view requires
     * each type to lie between 0 and getViewTypeCount() minus one, which holds for every position
     * below the count seen when the adapter was attached.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Builds a row in four steps inside one try: reuse or inflate the view and holder, fill texts
     * and visibilities by module, set the check-in dimming and the badge, then attach the
     * listeners. Any exception while binding, such as a null field reaching equalsIgnoreCase, is
     * printed and the view is returned as far as it got. If inflation itself fails, the null
     * convertView is what gets returned.
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh holder is made on each call but is replaced by the tagged one when a view is
        // reused, so it only survives for newly inflated views.
        ViewHolder holder = new ViewHolder();
        View view = convertView;

        try {

            if (convertView == null) {
                // Inflated with no parent, so the inflater does not apply the layout parameters
                // declared on the row's root; the list view then gives the row default parameters
                // of its own.
                view = inflater.inflate(R.layout.inflate_module_list_items, null);


                holder.txt_record_id = (TextView) view.findViewById(R.id.txt_record_id);
                holder.txt_val1 = (TextView) view.findViewById(R.id.lbl_name);
                holder.txt_val2 = (TextView) view.findViewById(R.id.lbl_companyname);
                holder.txt_val3 = (TextView) view.findViewById(R.id.lbl_mobile_no);
                holder.txt_val4 = (TextView) view.findViewById(R.id.lbl_status_follow);
                holder.listlabelstatus = (TextView) view.findViewById(R.id.listlabelstatus);
                holder.txt_lastupdate = (TextView) view.findViewById(R.id.lastupdate);
                holder.lbl_lastupdate = (TextView) view.findViewById(R.id.lbl_lastupdate);
                holder.linear_leadstatus = (LinearLayout) view.findViewById(R.id.linear_leadstatus);
                holder.check_in_layout = (LinearLayout) view.findViewById(R.id.check_in_layout);
                holder.comments_in_layout = (LinearLayout) view.findViewById(R.id.comments_in_layout);
                holder.call_in_layout = (LinearLayout) view.findViewById(R.id.call_in_layout);
                holder.bottom_card_view = (LinearLayout) view.findViewById(R.id.bottom_card_view);
                holder.detail_in_layout = (LinearLayout) view.findViewById(R.id.detail_in_layout);
                holder.list_item_call_txt = (TextView) view.findViewById(R.id.list_item_call_txt);
                holder.list_item_comments_txt = (TextView) view.findViewById(R.id.list_item_comments_txt);
                holder.list_item_check_txt = (TextView) view.findViewById(R.id.list_item_check_txt);
                holder.list_item_detail_txt = (TextView) view.findViewById(R.id.list_item_detail_txt);

                holder.list_item_check_img = (ImageView) view.findViewById(R.id.list_item_check_img);
                holder.list_item_comments_img = (ImageView) view.findViewById(R.id.list_item_comments_img);
                holder.list_item_call_img = (ImageView) view.findViewById(R.id.list_item_call_img);
                holder.list_item_detail_img = (ImageView) view.findViewById(R.id.list_item_detail_img);
                holder.Btw_view = (View) view.findViewById(R.id.btw_view);

                // Stored as the tag so the reuse branch can skip these lookups. With one view type
                // per position, a reused view has already been bound at this same position.
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The check toggle is reset from the record on every bind, so a label flipped by an
            // earlier click on this view does not carry over. A null track status reads as
            // "Check In".
            if ("Check Out".equals(recordListdata.get(position).getTrackStatus())) {
                holder.list_item_check_txt.setTextColor(Color.parseColor("#ff0000"));
                holder.list_item_check_txt.setText("Check Out");
                holder.list_item_check_img.setColorFilter(ContextCompat.getColor(activity, R.color.red), PorterDuff.Mode.SRC_IN);
            } else {
                holder.list_item_check_txt.setTextColor(Color.parseColor("#15c908"));
                holder.list_item_check_txt.setText("Check In");
                holder.list_item_check_img.setColorFilter(ContextCompat.getColor(activity, R.color.green_light), PorterDuff.Mode.SRC_IN);
            }


            // Per-row values set by the module branch and captured by the listeners. They start
            // empty or "0", so modules that never set them pass empty strings along. Only Leads,
            // Potentials, TrackLocation, Accounts, Contacts and Claims set user_name, and only
            // Leads, Potentials, Calls, Accounts and Contacts set mobile_no.
            String user_name = "";
            String mobile_no = "";
            // Only the Calls branch replaces this with the call's status, and only the Calls paths
            // of the listeners read it.
            String converted_status = "0";
            // Taken from a different column per module: value5 for Leads, Potentials,
            // TrackLocation and HelpDesk; value6 for Calls, Accounts and Claims; value4 for
            // Contacts, Attendance and Expense; value3 for Products; value1 for Vendors,
            // PurchaseOrder, Project and the default branch.
            String RecordId = "";
            // source of the letter badge for HelpDesk and Expense rows
            String badge_text = "";

            // Leads rows read name value0, mobile value1, company value2, status value4 and record
            // id value5, and hide the fourth text line.
            if (moduleName.equalsIgnoreCase("Leads")) {

                String name = recordListdata.get(position).getValue0();
                String companyname = recordListdata.get(position).getValue2();
                String leadstatus = recordListdata.get(position).getValue4();
                mobile_no = recordListdata.get(position).getValue1();
                String record_id = recordListdata.get(position).getValue5();

                System.out.println("record_id=====" + record_id);
                String lastupdate = recordListdata.get(position).getLastUpdate();

                holder.txt_val4.setVisibility(View.GONE);

                // The name test is TextUtils.isEmpty, which also covers null but does not treat
                // the text "null" as missing. A name "null" is therefore shown as "Null" once the
                // first letter is upper-cased, just as "alpha" becomes "Alpha".
                if (TextUtils.isEmpty(name)) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(name.substring(0, 1).toUpperCase() + name.substring(1));
                }

                // The remaining Leads fields are tested by calling equalsIgnoreCase on the value
                // itself: "" and "null" in any case show the placeholder, while a null value
                // throws and ends binding through the outer catch.
                if (companyname.equalsIgnoreCase("") || companyname.equalsIgnoreCase("null")) {
                    holder.txt_val2.setText("Data Unavailable");
                } else {
                    holder.txt_val2.setText(companyname);
                }

                if (mobile_no.equalsIgnoreCase("") || mobile_no.equalsIgnoreCase("null")) {
                    holder.txt_val3.setText("Data Unavailable");
                    // The red colour marks the missing number; the else branch puts black back.
                    holder.txt_val3.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    holder.txt_val3.setText(mobile_no);
                    holder.txt_val3.setTextColor(ContextCompat.getColor(activity, R.color.black));
                }

                if (leadstatus.equalsIgnoreCase("") || leadstatus.equalsIgnoreCase("null")) {
                    holder.listlabelstatus.setText("Data Unavailable");
                } else {
                    holder.listlabelstatus.setText(leadstatus);
                }

                // getLastUpdate is read only by the Leads, Potentials and Expense branches; the
                // other modules keep whatever the layout shows on that line.
                if (lastupdate.equalsIgnoreCase("") || lastupdate.equalsIgnoreCase("null")) {
                    holder.txt_lastupdate.setText("Data Unavailable");
                } else {
                    holder.txt_lastupdate.setText(lastupdate);
                }

                RecordId = record_id;
                user_name = name;


            } else if (moduleName.equalsIgnoreCase("Potentials")) {

                String name = recordListdata.get(position).getValue0();
                mobile_no = recordListdata.get(position).getValue1();
                String salesstage = recordListdata.get(position).getValue4();
                String companyname = recordListdata.get(position).getValue2();
                String record_id = recordListdata.get(position).getValue5();
                String lastupdate = recordListdata.get(position).getLastUpdate();

                holder.txt_val4.setVisibility(View.GONE);
                holder.call_in_layout.setVisibility(View.GONE);

                // Unlike the Leads branch, a null name here throws instead of showing the
                // placeholder.
                if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(name.substring(0, 1).toUpperCase() + name.substring(1));
                }

                if (companyname.equalsIgnoreCase("") || companyname.equalsIgnoreCase("null")) {
                    holder.txt_val2.setText("Data Unavailable");
                } else {
                    holder.txt_val2.setText(companyname);
                }

                if (mobile_no.equalsIgnoreCase("") || mobile_no.equalsIgnoreCase("null")) {
                    holder.txt_val3.setText("Data Unavailable");
                    holder.txt_val3.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    holder.txt_val3.setText(mobile_no);
                    holder.txt_val3.setTextColor(ContextCompat.getColor(activity, R.color.black));
                }

                // The stage is checked with a null test and case-sensitive equals, so a null stage
                // shows the placeholder while "NULL" in capitals is shown as it is.
                if (recordListdata.get(position).getValue4() != null
                        && !recordListdata.get(position).getValue4().equals("")
                        && !recordListdata.get(position).getValue4().equals("null")) {
                    holder.listlabelstatus.setText(salesstage);
                } else {
                    holder.listlabelstatus.setText("Data Unavailable");
                }

                if (lastupdate.equalsIgnoreCase("") || lastupdate.equalsIgnoreCase("null")) {
                    holder.txt_lastupdate.setText("Data Unavailable");
                } else {
                    holder.txt_lastupdate.setText(lastupdate);
                }

                RecordId = record_id;
                user_name = name;


            } else if (moduleName.equalsIgnoreCase("TrackLocation")) {

                String name = recordListdata.get(position).getValue0();
                String intime = recordListdata.get(position).getValue1();
                String latitude = recordListdata.get(position).getValue2();
                String longitude = recordListdata.get(position).getValue3();
                String address = recordListdata.get(position).getValue4();
                RecordId = recordListdata.get(position).getValue5();

                holder.linear_leadstatus.setVisibility(View.GONE);
                holder.bottom_card_view.setVisibility(View.GONE);
                holder.txt_val4.setVisibility(View.VISIBLE);
                holder.Btw_view.setVisibility(View.GONE);

                // These tests use isEmpty only, so the text "null" is shown as it is and a null
                // value throws into the outer catch.
                if (name.isEmpty()) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(name.substring(0, 1).toUpperCase() + name.substring(1));
                }

                if (intime.isEmpty()) {
                    holder.txt_val2.setText("Data Unavailable");
                } else {
                    holder.txt_val2.setText(intime);
                }

                // Only latitude decides the placeholder. The text is joined without a separator,
                // so latitude "12.5" and longitude "77.1" show as "Lat:12.5Long:77.1", and an
                // empty longitude still prints "Long:".
                if (latitude.isEmpty()) {
                    holder.txt_val3.setText("Data Unavailable");
                } else {
                    holder.txt_val3.setText("Lat:" + latitude + "Long:" + longitude);
                }

                if (address.isEmpty()) {
                    holder.txt_val4.setText("Data Unavailable");
                } else {
                    holder.txt_val4.setText("Address:" + address);
                }

                user_name = name;


            } else if (moduleName.equalsIgnoreCase("Calls")) {

                mobile_no = recordListdata.get(position).getValue0();
                String date_call = recordListdata.get(position).getValue1();
                String type = recordListdata.get(position).getValue2();
                String record_id = recordListdata.get(position).getValue6();
                String name = recordListdata.get(position).getValue5();
                String status = recordListdata.get(position).getValue4();

                holder.txt_val4.setVisibility(View.GONE);
                holder.txt_val3.setVisibility(View.VISIBLE);
                holder.txt_lastupdate.setVisibility(View.GONE);
                holder.lbl_lastupdate.setVisibility(View.GONE);

                // A missing number only changes the title text; mobile_no keeps the raw value,
                // which the badge step and the call and convert actions still use.
                if (mobile_no.equalsIgnoreCase("") || mobile_no.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(mobile_no);
                }

                if (date_call.equalsIgnoreCase("") || date_call.equalsIgnoreCase("null")) {
                    holder.txt_val2.setText("Data Unavailable");
                } else {
                    holder.txt_val2.setText(date_call);
                }

                if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
                    holder.txt_val3.setText("Data Unavailable");
                } else {
                    holder.txt_val3.setText(name);
                }

                if (type.equalsIgnoreCase("") || type.equalsIgnoreCase("null")) {
                    holder.listlabelstatus.setText("Data Unavailable");
                } else {
                    holder.listlabelstatus.setText(type);
                }

                // Overrides the label set by the track-status block above but keeps that block's
                // text colour and icon tint, which still follow the call record's track status.
                holder.list_item_check_img.setImageResource(R.drawable.ic_action_play);

                holder.list_item_check_txt.setText("Play");

                // The status string sets the comments button: "0" gives a red Convert, "1" and "4"
                // a green Converted, "2" a red Update, "3" a blue Updated and "5" a green Updated.
                // Any other value leaves the button as the layout or this row's previous bind left
                // it. The same string later decides what a comments click does.
                if (status.equals("0")) {

                    holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
                    holder.list_item_comments_img.setColorFilter(Color.RED);
                    holder.list_item_comments_txt.setText("Convert");
                    holder.list_item_comments_txt.setTextColor(Color.RED);
                } else if (status.equals("1")) {

                    holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
                    holder.list_item_comments_img.setColorFilter(Color.GREEN);
                    holder.list_item_comments_txt.setText("Converted");
                    holder.list_item_comments_txt.setTextColor(Color.GREEN);
                } else if (status.equals("2")) {
                    holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
                    holder.list_item_comments_img.setColorFilter(Color.RED);
                    holder.list_item_comments_txt.setText("Update");
                    holder.list_item_comments_txt.setTextColor(Color.RED);
                } else if (status.equals("3")) {
                    holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
                    holder.list_item_comments_img.setColorFilter(Color.BLUE);
                    holder.list_item_comments_txt.setTextColor(Color.BLUE);
                    holder.list_item_comments_txt.setText("Updated");
                } else if (status.equals("4")) {
                    holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
                    holder.list_item_comments_img.setColorFilter(Color.GREEN);
                    holder.list_item_comments_txt.setTextColor(Color.GREEN);
                    holder.list_item_comments_txt.setText("Converted");
                } else if (status.equals("5")) {
                    holder.list_item_comments_img.setImageResource(R.drawable.ic_action_convert);
                    holder.list_item_comments_img.setColorFilter(Color.GREEN);
                    holder.list_item_comments_txt.setTextColor(Color.GREEN);
                    holder.list_item_comments_txt.setText("Updated");
                }

                // The comments click branches on this value, and both detail paths pass it on as
                // convertedstatus.
                converted_status = status;
                RecordId = record_id;


            } else if (moduleName.equalsIgnoreCase("Accounts")) {

                String name = recordListdata.get(position).getValue0();
                String companyname = recordListdata.get(position).getValue1();
                String phone = recordListdata.get(position).getValue2();
                mobile_no = phone;
                RecordId = recordListdata.get(position).getValue6();

                holder.linear_leadstatus.setVisibility(View.GONE);

                if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(name);
                }

                if (companyname.equalsIgnoreCase("") || companyname.equalsIgnoreCase("null")) {
                    holder.txt_val2.setText("Data Unavailable");
                } else {
                    holder.txt_val2.setText(companyname);
                }

                if (phone.equalsIgnoreCase("") || phone.equalsIgnoreCase("null")) {
                    holder.txt_val3.setText("Data Unavailable");
                } else {
                    holder.txt_val3.setText(phone);
                }

                user_name = name;


            } else if (moduleName.equalsIgnoreCase("HelpDesk")) {

                // For HelpDesk, value0 fills the title line and the letter badge at the bottom.
                badge_text = recordListdata.get(position).getValue0();
                String subject = recordListdata.get(position).getValue1();
                String ticket_no = recordListdata.get(position).getValue2();
                String status = recordListdata.get(position).getValue3();
                RecordId = recordListdata.get(position).getValue5();

                holder.txt_val4.setVisibility(View.GONE);
                holder.txt_lastupdate.setVisibility(View.GONE);
                holder.lbl_lastupdate.setVisibility(View.GONE);
                holder.Btw_view.setVisibility(View.VISIBLE);
                holder.bottom_card_view.setVisibility(View.VISIBLE);
                holder.check_in_layout.setVisibility(View.GONE);
                holder.call_in_layout.setVisibility(View.GONE);
                holder.listlabelstatus.setVisibility(View.GONE);

                if (badge_text.equalsIgnoreCase("") || badge_text.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(badge_text);
                }

                if (ticket_no.equalsIgnoreCase("") || ticket_no.equalsIgnoreCase("null")) {
                    holder.txt_val2.setText("Data Unavailable");
                } else {
                    holder.txt_val2.setText(ticket_no);
                }

                if (subject.equalsIgnoreCase("") || subject.equalsIgnoreCase("null")) {
                    holder.txt_val3.setText("Data Unavailable");
                } else {
                    holder.txt_val3.setText(subject);
                }

                // Loaded from the app's assets on every bind; if the font file cannot be loaded
                // the call throws and binding stops through the outer catch.
                Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/Sans_Regular.ttf");

                RoundedLetterView mRoundedLetterView = (RoundedLetterView) view.findViewById(R.id.roundedLetterView_module_list);
                ColorGenerator generator = ColorGenerator.MATERIAL;
                // An empty status leaves the letter view's earlier title in place.
                if (!status.isEmpty()) {
                    mRoundedLetterView.setTitleText(String.valueOf(status.charAt(0)).toUpperCase());
                }

                mRoundedLetterView.setTextTypeface(typeFace);
                mRoundedLetterView.setBackgroundColor(generator.getColor(position));


            } else if (moduleName.equalsIgnoreCase("Products")) {

                String productname = recordListdata.get(position).getValue0();
                String manufactuername = recordListdata.get(position).getValue1();
                String categoryname = recordListdata.get(position).getValue2();
                RecordId = recordListdata.get(position).getValue3();

                holder.txt_val4.setVisibility(View.VISIBLE);
                holder.linear_leadstatus.setVisibility(View.GONE);


                if (productname.equalsIgnoreCase("") || productname.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(productname);

                }

                if (manufactuername.equalsIgnoreCase("") || manufactuername.equalsIgnoreCase("null")) {
                    holder.txt_val2.setText("Data Unavailable");
                } else {
                    holder.txt_val2.setText(manufactuername);
                }

                if (categoryname.equalsIgnoreCase("") || categoryname.equalsIgnoreCase("null")) {
                    holder.txt_val3.setText("Data Unavailable");
                } else {
                    holder.txt_val3.setText(categoryname);
                }

                Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/Sans_Regular.ttf");

                RoundedLetterView mRoundedLetterView = (RoundedLetterView) view.findViewById(R.id.roundedLetterView_module_list);
                ColorGenerator generator = ColorGenerator.MATERIAL;
                if (!productname.isEmpty()) {
                    mRoundedLetterView.setTitleText(String.valueOf(productname.charAt(0)).toUpperCase());
                }

                mRoundedLetterView.setTextTypeface(typeFace);
                mRoundedLetterView.setBackgroundColor(generator.getColor(position));


            } else if (moduleName.equalsIgnoreCase("Contacts")) {

                String user_name1 = recordListdata.get(position).getValue0();
                String companyname = recordListdata.get(position).getValue1();
                String phone = recordListdata.get(position).getValue2();
                mobile_no = phone;
                RecordId = recordListdata.get(position).getValue4();
                String email = recordListdata.get(position).getValue3();

                holder.txt_val4.setVisibility(View.VISIBLE);
                holder.linear_leadstatus.setVisibility(View.GONE);

                if (user_name1.equalsIgnoreCase("") || user_name1.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(user_name1);
                }

                if (companyname.equalsIgnoreCase("") || companyname.equalsIgnoreCase("null")) {
                    holder.txt_val2.setText("Data Unavailable");
                } else {
                    holder.txt_val2.setText(companyname);
                }

                if (phone.equalsIgnoreCase("") || phone.equalsIgnoreCase("null")) {
                    holder.txt_val3.setText("Data Unavailable");
                } else {
                    holder.txt_val3.setText(phone);
                }

                if (email.equalsIgnoreCase("") || email.equalsIgnoreCase("null")) {
                    holder.txt_val4.setText("Data Unavailable");
                } else {
                    holder.txt_val4.setText(email);
                }

                user_name = user_name1;


            } else if (moduleName.equalsIgnoreCase("Claims")) {

                String user_name1 = recordListdata.get(position).getValue0();
                RecordId = recordListdata.get(position).getValue6();

                holder.txt_val4.setVisibility(View.GONE);
                holder.linear_leadstatus.setVisibility(View.GONE);
                holder.check_in_layout.setVisibility(View.GONE);
                holder.call_in_layout.setVisibility(View.GONE);

                if (user_name1.equalsIgnoreCase("") || user_name1.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(user_name1);
                }

                user_name = user_name1;


            } else if (moduleName.equalsIgnoreCase("Vendors")) {

                String vendorname = recordListdata.get(position).getValue0();
                RecordId = recordListdata.get(position).getValue1();

                holder.txt_val4.setVisibility(View.GONE);
                holder.linear_leadstatus.setVisibility(View.GONE);
                holder.bottom_card_view.setVisibility(View.GONE);

                if (vendorname.equalsIgnoreCase("") || vendorname.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(vendorname);
                }


            } else if (moduleName.equalsIgnoreCase("PurchaseOrder")) {

                String purchase_order = recordListdata.get(position).getValue0();
                RecordId = recordListdata.get(position).getValue1();

                holder.txt_val4.setVisibility(View.GONE);
                holder.linear_leadstatus.setVisibility(View.GONE);
                holder.bottom_card_view.setVisibility(View.GONE);

                if (purchase_order.equalsIgnoreCase("") || purchase_order.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(purchase_order);
                }


            } else if (moduleName.equalsIgnoreCase("Attendance")) {

                String name = recordListdata.get(position).getValue0();
                String intime = recordListdata.get(position).getValue1();
                String date = recordListdata.get(position).getValue2();
                String status = recordListdata.get(position).getValue3();
                RecordId = recordListdata.get(position).getValue4();

                holder.txt_val4.setVisibility(View.GONE);
                holder.linear_leadstatus.setVisibility(View.GONE);
                holder.bottom_card_view.setVisibility(View.GONE);
                holder.Btw_view.setVisibility(View.GONE);

                if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(name);
                }

                if (intime.equalsIgnoreCase("") || intime.equalsIgnoreCase("null")) {
                    holder.txt_val2.setText("Data Unavailable");
                } else {
                    // Only the in time is checked: an empty date gives a leading space, and a date
                    // reading "null" is shown as it is.
                    holder.txt_val2.setText(date + " " + intime);
                }

                if (status.equalsIgnoreCase("") || status.equalsIgnoreCase("null")) {
                    holder.txt_val3.setText("Data Unavailable");
                } else {
                    holder.txt_val3.setText(status);
                }


            } else if (moduleName.equalsIgnoreCase("Project")) {

                String projectname = recordListdata.get(position).getValue0();
                String startdate = recordListdata.get(position).getValue2();
                String status = recordListdata.get(position).getValue3();
                RecordId = recordListdata.get(position).getValue1();

                holder.txt_val4.setVisibility(View.GONE);
                holder.linear_leadstatus.setVisibility(View.GONE);
                holder.bottom_card_view.setVisibility(View.GONE);
                holder.Btw_view.setVisibility(View.GONE);

                if (projectname.equalsIgnoreCase("") || projectname.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(projectname);
                }

                if (startdate.equalsIgnoreCase("") || startdate.equalsIgnoreCase("null")) {
                    holder.txt_val2.setText("Data Unavailable");
                } else {
                    holder.txt_val2.setText(startdate);
                }

                if (status.equalsIgnoreCase("") || status.equalsIgnoreCase("null")) {
                    holder.txt_val3.setText("Data Unavailable");
                } else {
                    holder.txt_val3.setText(status);
                }


            } else if (moduleName.equalsIgnoreCase("Expense")) {

                badge_text = recordListdata.get(position).getValue0();
                String exdate = recordListdata.get(position).getValue1();
                String exstatus = recordListdata.get(position).getValue2();
                String evamount = recordListdata.get(position).getValue3();
                RecordId = recordListdata.get(position).getValue4();
                String lastupdate = recordListdata.get(position).getLastUpdate();

                holder.txt_val4.setVisibility(View.VISIBLE);
                holder.txt_val3.setVisibility(View.GONE);
                holder.linear_leadstatus.setVisibility(View.VISIBLE);
                holder.txt_lastupdate.setVisibility(View.VISIBLE);
                holder.lbl_lastupdate.setVisibility(View.VISIBLE);
                holder.bottom_card_view.setVisibility(View.GONE);
                holder.listlabelstatus.setVisibility(View.VISIBLE);


                if (badge_text.equalsIgnoreCase("") || badge_text.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(badge_text);
                }

                // An empty date shows "No Data" instead of the "Data Unavailable" placeholder used
                // everywhere else.
                if (exdate.equalsIgnoreCase("") || exdate.equalsIgnoreCase("null")) {
                    holder.txt_val2.setText("No Data");
                } else {
                    holder.txt_val2.setText(exdate);
                }

                if (exstatus.equalsIgnoreCase("") || exstatus.equalsIgnoreCase("null")) {
                    holder.listlabelstatus.setText("Data Unavailable");
                } else {
                    holder.listlabelstatus.setText(exstatus);
                }

                if (evamount.equalsIgnoreCase("") || evamount.equalsIgnoreCase("null")) {
                    holder.txt_val4.setText("Data Unavailable");
                } else {
                    holder.txt_val4.setText(evamount);
                }

                if (lastupdate.equalsIgnoreCase("") || lastupdate.equalsIgnoreCase("null")) {
                    holder.txt_lastupdate.setText("Data Unavailable");
                } else {
                    holder.txt_lastupdate.setText(lastupdate);
                }


            } else {

                String name = recordListdata.get(position).getValue0();
                RecordId = recordListdata.get(position).getValue1();

                holder.txt_val4.setVisibility(View.GONE);
                holder.linear_leadstatus.setVisibility(View.GONE);
                holder.bottom_card_view.setVisibility(View.GONE);

                if (name.equalsIgnoreCase("") || name.equalsIgnoreCase("null")) {
                    holder.txt_val1.setText("Data Unavailable");
                } else {
                    holder.txt_val1.setText(name);
                }

            }

            // Read on every bind: when the attendance text contains "Present" and the break flag
            // is set, the check button is dimmed to 60% opacity; otherwise it is fully opaque. It
            // stays enabled in every case, so during a break it is the click handler below that
            // refuses, with a toast.
            final String attendancepre = sharedPreference.readString(activity, sharedPreference.attendancemod, "");
            System.out.println("attendancepre" + attendancepre);
            if (attendancepre.contains("Present")) {
                boolean Breakstatue = sharedPreference.readBoolean(activity, sharedPreference.Breakstatues, false);
                System.out.println("Breakstatue" + Breakstatue);
                if (Breakstatue) {
                    holder.check_in_layout.setEnabled(true);
                    holder.check_in_layout.setAlpha(.6f);
                } else {
                    holder.check_in_layout.setEnabled(true);
                    holder.check_in_layout.setAlpha(1f);
                }
            } else {
                holder.check_in_layout.setEnabled(true);
                holder.check_in_layout.setAlpha(1f);
            }

            // Final copies for the anonymous listeners, taken after the module branch so the
            // listeners carry this bind's values; each rebind of the view replaces all the
            // listeners.
            final ViewHolder finalHolder = holder;
            final String finalRecord_id = RecordId;
            final String finalConverted_status = converted_status;
            final String finalUser_name = user_name;
            final String finalMobile = mobile_no;

            // For Calls this is the Play button: it opens WebViewActivity with the recording URL
            // from value3, the date and the number, or toasts when value3 is empty. For other
            // modules it reports a check in or check out to the activity.
            finalHolder.check_in_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (moduleName.equalsIgnoreCase("Calls")) {
                        String txt_val1 = recordListdata.get(position).getValue0();
                        String txt_val2 = recordListdata.get(position).getValue1();
                        String txt_val4 = recordListdata.get(position).getValue3();
                        if (TextUtils.isEmpty(txt_val4)) {
                            Toast.makeText(activity, "There is no Record to play", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent i = new Intent(activity, WebViewActivity.class);

                            i.putExtra("Calls_url", txt_val4);
                            i.putExtra("Label", txt_val2);
                            i.putExtra("Phone", txt_val1);
                            i.putExtra(ServerUtils.Module_Name, moduleName);
                            i.putExtra("RecordId", finalRecord_id);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            activity.startActivity(i);
                        }

                    } else {
                        // The attendance text is the one read at bind time, but the break flag is
                        // read again at click time, so a break set after the bind still blocks the
                        // click.
                        if (attendancepre.contains("Present")) {
                            boolean Breakstatue = sharedPreference.readBoolean(activity, sharedPreference.Breakstatues, false);
                            System.out.println("Breakstatue" + Breakstatue);
                            if (Breakstatue) {
                                Toast.makeText(activity, "Day in First", Toast.LENGTH_SHORT).show();
                            } else {

                                // The label's current text, "Check In" or "Check Out", is what is
                                // sent as the action. The cast needs the hosting activity to be a
                                // ListModuleRecordsActivity; otherwise the click throws, outside
                                // getView's try.
                                String status = finalHolder.list_item_check_txt.getText().toString().trim();
                                ((ListModuleRecordsActivity) activity).updateLocationUI(moduleName, status, finalRecord_id);
                                // Offline nothing was posted, so the label stays as it is.
                                if (!ConnectionHelper.isConnected(activity)) {
                                    return;
                                }

                                Log.d(TAG, "position" + position);
                                // Flips the label for the next click. The record is not changed
                                // here, so the next bind sets the label again from getTrackStatus.
                                if (finalHolder.list_item_check_txt.getText().toString().equals("Check In")) {
                                    finalHolder.list_item_check_txt.setTextColor(Color.parseColor("#ff0000"));
                                    finalHolder.list_item_check_txt.setText("Check Out");
                                    finalHolder.list_item_check_img.setColorFilter(ContextCompat.getColor(activity, R.color.red), PorterDuff.Mode.SRC_IN);
                                } else {
                                    finalHolder.list_item_check_txt.setTextColor(Color.parseColor("#15c908"));
                                    finalHolder.list_item_check_txt.setText("Check In");
                                    finalHolder.list_item_check_img.setColorFilter(ContextCompat.getColor(activity, R.color.green_light), PorterDuff.Mode.SRC_IN);
                                }
                            }
                        } else {
                            // Without "Present" in the attendance text there is no break check,
                            // and check in or out runs through the same steps as above.
                            String status = finalHolder.list_item_check_txt.getText().toString().trim();
                            ((ListModuleRecordsActivity) activity).updateLocationUI(moduleName, status, finalRecord_id);
                            if (!ConnectionHelper.isConnected(activity)) {
                                return;
                            }

                            Log.d(TAG, "position" + position);
                            if (finalHolder.list_item_check_txt.getText().toString().equals("Check In")) {
                                finalHolder.list_item_check_txt.setTextColor(Color.parseColor("#ff0000"));
                                finalHolder.list_item_check_txt.setText("Check Out");
                                finalHolder.list_item_check_img.setColorFilter(ContextCompat.getColor(activity, R.color.red), PorterDuff.Mode.SRC_IN);
                            } else {
                                finalHolder.list_item_check_txt.setTextColor(Color.parseColor("#15c908"));
                                finalHolder.list_item_check_txt.setText("Check In");
                                finalHolder.list_item_check_img.setColorFilter(ContextCompat.getColor(activity, R.color.green_light), PorterDuff.Mode.SRC_IN);
                            }

                        }
                    }
                }
            });

            // Leads, Potentials, Contacts, HelpDesk, Tickets, Accounts and Claims open the comment
            // screen for this record, Calls branch on the conversion status, and any other module
            // does nothing.
            finalHolder.comments_in_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trackstatus = finalHolder.list_item_check_txt.getText().toString().trim();
                    if (moduleName.equalsIgnoreCase("Leads") || moduleName.equalsIgnoreCase("Potentials") || moduleName.equalsIgnoreCase("Contacts") || moduleName.equalsIgnoreCase("HelpDesk") || moduleName.equalsIgnoreCase("Tickets") || moduleName.equalsIgnoreCase("Accounts") || moduleName.equalsIgnoreCase("Claims")) {
                        Intent i = new Intent(activity, CommentsViewActivity.class);
                        i.putExtra("RecordId", finalRecord_id);
                        i.putExtra("Label", "" + moduleName);
                        i.putExtra("ModuleName", moduleName);
                        i.putExtra("ModuleId", moduleId);
                        i.putExtra("Trackstatus", trackstatus);
                        i.putExtra("user_name", finalUser_name);
                        i.putExtra("Mobilenumber", finalMobile);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);
                    } else if (moduleName.equalsIgnoreCase("Calls")) {
                        // Status "0" starts turning the call into a new Lead: the create screen
                        // gets Leads as its module and this call's record id both as RecordId and
                        // as callid.
                        if (finalConverted_status.equals("0")) {

                            Intent i = new Intent(activity, CreateRecordsModuleActivity.class);
                            i.putExtra("RecordId", finalRecord_id);
                            i.putExtra("Label", "Calls");
                            i.putExtra("mobile_no", "" + finalMobile);
                            i.putExtra("ModuleName", "Leads");
                            i.putExtra("Modulelabel", "Leads");
                            i.putExtra("ModuleId", moduleId);
                            i.putExtra("callid", finalRecord_id);

                            i.putExtra("Convertto", "Convert");
                            activity.startActivity(i);
                        } else if (finalConverted_status.equals("1")) {

                            // Status "1" only shows a dialog that dismisses itself on its button.
                            Utils.showAlertDialog(activity, "Calls", "Already Converted it", R.mipmap.ic_zalsavel_crm_logo, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                        } else if (finalConverted_status.equals("2")) {
                            // Status "2" opens comments on the related lead rather than the call.
                            // RecordId comes from getRelatedLeadId and the call id goes as callid.
                            // user_name is the value stored under UserName in preferences, since
                            // Calls rows set no user_name of their own.
                            trackstatus = finalHolder.list_item_check_txt.getText().toString().trim();

                            Intent i = new Intent(activity, CommentsViewActivity.class);
                            String shareduser_name = sharedPreference.readString(activity, sharedPreference.UserName, "");
                            i.putExtra("RecordId", recordListdata.get(position).getRelatedLeadId());
                            i.putExtra("Label", moduleName);

                            System.out.println("test finalRecord_id2----" + finalRecord_id);
                            i.putExtra("callid", finalRecord_id);
                            i.putExtra("ModuleName", "Leads");
                            i.putExtra("ModuleId", moduleId);
                            i.putExtra("Modulelabel", "Leads");
                            i.putExtra("Trackstatus", trackstatus);
                            i.putExtra("Mobilenumber", finalMobile);
                            i.putExtra("user_name", shareduser_name);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(i);
                        } else {

                            // Statuses "3", "4", "5" and any other value get the same dialog as
                            // "1".
                            Utils.showAlertDialog(activity, "Calls", "Already Converted it", R.mipmap.ic_zalsavel_crm_logo, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    }
                }
            });


            // Only Leads, Potentials, Contacts, Calls and Accounts react. Leads go through the
            // activity's click-to-call when the preference reads "1" after trimming. Every other
            // case opens the dialer with the trimmed number, which only fills in the number and
            // does not place the call; an empty number opens the dialer blank.
            finalHolder.call_in_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String clicktocalls = sharedPreference.readString(activity, sharedPreference.enableclicktocalls, "");
                    if (moduleName.equalsIgnoreCase("Leads") || moduleName.equalsIgnoreCase("Potentials") || moduleName.equalsIgnoreCase("Contacts") || moduleName.equalsIgnoreCase("Calls") || moduleName.equalsIgnoreCase("Accounts")) {

                        if (moduleName.equalsIgnoreCase("Leads") && clicktocalls.trim().equals("1")) {
                            listModuleRecordsActivity.exeCallUrl(finalMobile.trim());
                        } else {
                            System.out.println("test click to call====" + clicktocalls);
                            String uri = "tel:" + finalMobile.trim();
                            Intent in = new Intent(Intent.ACTION_DIAL);
                            in.setData(Uri.parse(uri));
                            activity.startActivity(in);
                        }
                    }


                }
            });

            // Opens the detail screen. The Calls test here is case-sensitive, so a module name
            // such as "calls" takes the general path. The check label is passed as Trackstatus,
            // and for Calls rows it reads "Play".
            finalHolder.detail_in_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String detail_status = finalHolder.list_item_check_txt.getText().toString().trim();

                    if (moduleName.equals("Calls")) {


                        String txt_val1 = recordListdata.get(position).getValue0();
                        String txt_val2 = recordListdata.get(position).getValue1();
                        String txt_val3 = recordListdata.get(position).getValue2();
                        String txt_val4 = recordListdata.get(position).getValue3();

                        Intent i = new Intent(activity, DetailViewModuleActivity.class);
                        i.putExtra("RecordId", finalRecord_id);
                        i.putExtra("Label", moduleName);
                        i.putExtra("ModuleName", moduleName);
                        i.putExtra("ModuleId", moduleId);
                        i.putExtra("Modulelabel", modulelabel);
                        i.putExtra("Trackstatus", detail_status);
                        i.putExtra("Mobilenumber", finalMobile);
                        i.putExtra("user_name", finalUser_name);
                        i.putExtra("number", txt_val1);
                        i.putExtra("user_name", finalUser_name);
                        i.putExtra("date_call", txt_val2);
                        i.putExtra("type", txt_val3);
                        i.putExtra("Calls_url", txt_val4);
                        i.putExtra("convertedstatus", finalConverted_status);


                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);
                    } else {
                        Intent i = new Intent(activity, DetailViewModuleActivity.class);
                        i.putExtra("RecordId", finalRecord_id);
                        // For modules other than Calls the Label extra is the row's name, which is
                        // empty for modules whose branch sets no user_name.
                        i.putExtra("Label", finalUser_name);
                        i.putExtra("ModuleName", moduleName);
                        i.putExtra("ModuleId", moduleId);
                        i.putExtra("Modulelabel", modulelabel);
                        i.putExtra("Trackstatus", detail_status);
                        i.putExtra("Mobilenumber", finalMobile);
                        i.putExtra("user_name", finalUser_name);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);


                    }
                }
            });

            // Badge letter: Calls use the number, HelpDesk and Expense use badge_text, and every
            // other module uses the name. The title is set only when its source is non-empty, so
            // an empty source keeps the earlier letter. The colour comes from the position alone,
            // so a row's colour follows its place in the list, not its content.
            if (moduleName.equalsIgnoreCase("Calls")) {
                Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/Sans_Regular.ttf");

                RoundedLetterView mRoundedLetterView = (RoundedLetterView) view.findViewById(R.id.roundedLetterView_module_list);
                ColorGenerator generator = ColorGenerator.MATERIAL;
                if (!mobile_no.isEmpty()) {
                    // skip the "+" and country code of international numbers
                    if (mobile_no.startsWith("+")) {
                        // Needs at least four characters: for "+12345" this picks "3", while a
                        // shorter number starting with "+" throws and the outer catch stops
                        // binding before the typeface and colour are set.
                        mRoundedLetterView.setTitleText(String.valueOf(mobile_no.charAt(3)).toUpperCase());
                    } else {
                        mRoundedLetterView.setTitleText(String.valueOf(mobile_no.charAt(0)).toUpperCase());
                    }
                }

                mRoundedLetterView.setTextTypeface(typeFace);
                mRoundedLetterView.setBackgroundColor(generator.getColor(position));
            } else if (!moduleName.equalsIgnoreCase("HelpDesk") && !moduleName.equalsIgnoreCase("Expense")) {
                Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/Sans_Regular.ttf");

                RoundedLetterView mRoundedLetterView = (RoundedLetterView) view.findViewById(R.id.roundedLetterView_module_list);
                ColorGenerator generator = ColorGenerator.MATERIAL;
                if (!user_name.isEmpty()) {
                    // The emptiness test is on the untrimmed name but the letter is taken after
                    // trimming, so a name made only of spaces throws here.
                    mRoundedLetterView.setTitleText(String.valueOf(user_name.trim().charAt(0)).toUpperCase());
                }

                mRoundedLetterView.setTextTypeface(typeFace);
                mRoundedLetterView.setBackgroundColor(generator.getColor(position));
            } else {
                Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/Sans_Regular.ttf");

                RoundedLetterView mRoundedLetterView = (RoundedLetterView) view.findViewById(R.id.roundedLetterView_module_list);
                ColorGenerator generator = ColorGenerator.MATERIAL;
                if (!badge_text.isEmpty()) {
                    mRoundedLetterView.setTitleText(String.valueOf(badge_text.trim().charAt(0)).toUpperCase());
                }

                mRoundedLetterView.setTextTypeface(typeFace);
                mRoundedLetterView.setBackgroundColor(generator.getColor(position));
            }


            // TrackLocation opens the detail screen without the new-task flags used elsewhere, and
            // Calls opens it with the call fields. Every other module opens
            // CreateRecordsModuleActivity with this record id, including the modules whose bottom
            // bar is hidden.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String detail_status = "";
                    if (moduleName.equalsIgnoreCase("TrackLocation")) {
                        detail_status = finalHolder.list_item_check_txt.getText().toString().trim();

                        Intent i = new Intent(activity, DetailViewModuleActivity.class);
                        i.putExtra("RecordId", finalRecord_id);
                        i.putExtra("Label", moduleName);
                        i.putExtra("ModuleName", moduleName);
                        i.putExtra("ModuleId", moduleId);
                        i.putExtra("Modulelabel", modulelabel);
                        i.putExtra("Trackstatus", detail_status);
                        i.putExtra("Mobilenumber", finalMobile);
                        i.putExtra("user_name", finalUser_name);
                        activity.startActivity(i);
                    } else if (moduleName.equalsIgnoreCase("Calls")) {
                        detail_status = finalHolder.list_item_check_txt.getText().toString().trim();

                        String txt_val1 = recordListdata.get(position).getValue0();
                        String txt_val2 = recordListdata.get(position).getValue1();
                        String txt_val3 = recordListdata.get(position).getValue2();
                        String txt_val4 = recordListdata.get(position).getValue3();

                        Intent i = new Intent(activity, DetailViewModuleActivity.class);
                        i.putExtra("RecordId", finalRecord_id);
                        i.putExtra("Label", moduleName);
                        i.putExtra("ModuleName", moduleName);
                        i.putExtra("ModuleId", moduleId);
                        i.putExtra("Modulelabel", modulelabel);
                        i.putExtra("Trackstatus", detail_status);
                        i.putExtra("Mobilenumber", finalMobile);
                        i.putExtra("user_name", finalUser_name);
                        i.putExtra("number", txt_val1);
                        i.putExtra("user_name", finalUser_name);
                        i.putExtra("date_call", txt_val2);
                        i.putExtra("type", txt_val3);
                        i.putExtra("Calls_url", txt_val4);
                        i.putExtra("convertedstatus", finalConverted_status);

                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);
                    } else {
                        Intent i = new Intent(activity, CreateRecordsModuleActivity.class);
                        i.putExtra("RecordId", finalRecord_id);
                        i.putExtra("Label", moduleName);
                        i.putExtra("ModuleName", moduleName);
                        i.putExtra("Modulelabel", modulelabel);
                        i.putExtra("mobile_no", finalMobile);
                        i.putExtra("ModuleId", moduleId);
                        activity.startActivity(i);

                    }


                }
            });

        } catch (Exception e1) {
            // Binding errors are only printed; the row is still returned as far as it was bound.
            e1.printStackTrace();
        }

        return view;
    }

    /**
     * Holds one row's view lookups so that a reused view skips findViewById. Each holder is
     * attached as the tag of the view it was built from.
     */
    private final class ViewHolder {
        private TextView txt_record_id, txt_val1, txt_val2, txt_val3, txt_val4, txt_val5, listlabelstatus, txt_lastupdate;
        private TextView list_item_comments_txt, list_item_call_txt, list_item_check_txt, list_item_detail_txt;
        private TextView lbl_lastupdate;
        private LinearLayout linear_leadstatus;
        private ImageView list_item_check_img, list_item_comments_img, list_item_call_img, list_item_detail_img;
        private LinearLayout check_in_layout, comments_in_layout, call_in_layout, detail_in_layout;
        private LinearLayout bottom_card_view;
        private View Btw_view;


    }

    /**
     * Returns false and shows "Field is required!" on the field only when it has no characters at
     * all, so spaces count as input. Valid text clears any earlier error.
     */
    private boolean isvalidation_comment(EditText edtComment) {
        boolean valid = true;

        if (edtComment.getText().toString().length() < 1) {
            valid = false;
            edtComment.setError("Field is required!");


        } else {
            edtComment.setError(null);
        }

        return valid;
    }

}
