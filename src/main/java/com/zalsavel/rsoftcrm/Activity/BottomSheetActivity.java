/*
 * Shows a screen where the user adds a comment to one record, with an optional follow-up date,
 * time and lead status, and posts it to the server. Each time the screen resumes it loads the
 * record's status options from the server, fills the status spinner and preselects the record's
 * current status (a reload keeps a status the user already picked). The spinner, pickers and
 * speech input only write into fields and views, and the
 * Post button reads them all back into one request through hitAddCommentsApi. A successful post
 * closes the activity. Both network calls go through mWebAPI, which onCreate injects before
 * onResume starts the first load.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.Adapter.CommetnsModuleSpinnerAdapter;
import com.zalsavel.rsoftcrm.App;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RequestDAO.CommentsModuleRequestDAO;
import com.zalsavel.rsoftcrm.RequestDAO.LoadCommentsRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.addcomments.CommentsModuleResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.loadComments.LoadCommentsList;
import com.zalsavel.rsoftcrm.ResponseDAO.loadComments.LoadCommentsResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.loadComments.SelectValue;
import com.zalsavel.rsoftcrm.Utils.UserSessionManager;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BottomSheetActivity extends AppCompatActivity {


    public String ModuleId;
    public String moduleName;
    public String RecordId;
    public String SessionId;
    public String username;
    public String password;
    public Activity activity;
    public String Label,Modulelabel;
    private EditText edit_commentsActivity;
    private Button btn_Post;
    private CompositeDisposable disposables = new CompositeDisposable();
    Spinner LadStatusSpi;


    ImageView img_mic_comments,img_clock_comments,img_callender_comments;
    /**
     * Request code that onActivityResult matches to pick out the speech recognizer's reply.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private DatePickerDialog datePickerDialog;
    private EditText edt_follow_up_date,etd_follow_up_time;
    private ProgressDialog pDialog;
    private String checkinstatus ="";
    private String Select_values ="";
    private LinearLayout comments_lv;
    private String TAG = BottomSheetActivity.class.getSimpleName();
    private ImageView no_data_fount;
    /**
     * Lead status sent with the post; it stays empty until the spinner reports a selection from a
     * loaded status list.
     */
    String Leadstatus = "";
    /**
     * Shared by the date and time pickers: each picker opens at this calendar's current values and
     * writes its chosen fields back, so picking a date keeps an earlier time and the reverse.
     */
    final Calendar myCalendar = Calendar.getInstance();

    ListView listView_comments_activity;
    List<LoadCommentsList>allCommentsList = null;
    /**
     * Status options from the last load; spinner positions index straight into this list.
     */
    List<SelectValue> allFollowuplist = null;
    /**
     * Passed unchanged into the add-comment request.
     */
    String Callid = "";
    /**
     * Null until the injection call in onCreate assigns it.
     */
    @Inject
    WebAPI mWebAPI;
    String userid;
    /**
     * One dialog shared by both network calls; each success or error handler dismisses it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bottom_sheet);
        activity=BottomSheetActivity.this;

        // Extras the caller supplies; any that are missing come back null.
        Intent in =getIntent();

        Label=in.getStringExtra("Label");
        moduleName=in.getStringExtra("ModuleName");
        ModuleId=in.getStringExtra("ModuleId");
        RecordId=in.getStringExtra("RecordId");
        Callid=in.getStringExtra("callid");

        // Stored user id, empty if none is saved; both API calls send it next to the module name.
        userid = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");

        Toolbar toolbar = findViewById(R.id.mytoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setTitle(Label);
        progressDialog = Constant.INSTANCE.getProgressDialog(this,"Please wait...");

        ((App)(getApplication())).getNetComponent().inject(this);

        edit_commentsActivity=findViewById(R.id.edt_comments_type);
        edit_commentsActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_commentsActivity.setCursorVisible(true);
            }
        });
        // Session details; SessionId, username and password are read from this map by key.
        UserSessionManager session = new UserSessionManager(getApplicationContext());

        HashMap<String, String> user = session.getUserDetails();

        SessionId = user.get("sessionId");
        username = user.get("username");
        password = user.get("password");
        LadStatusSpi = findViewById(R.id.leadStatusSpi);
        img_mic_comments=findViewById(R.id.img_mic_comments);
        img_callender_comments = findViewById(R.id.img_callender_comments);
        img_clock_comments = findViewById(R.id.img_clock_comments);
        edt_follow_up_date =findViewById(R.id.edt_follow_up_date);
        etd_follow_up_time =findViewById(R.id.etd_follow_up_time);
        // The follow-up fields cannot be typed into, so only the date and time picker callbacks
        // fill them.
        edt_follow_up_date.setClickable(false);
        edt_follow_up_date.setFocusable(false);
        etd_follow_up_time.setClickable(false);
        etd_follow_up_time.setFocusable(false);
        listView_comments_activity =findViewById(R.id.listView_comments_activity);
        btn_Post=(Button)findViewById(R.id.btndone);

        LadStatusSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Before the first load finishes, the list is null and selections leave Leadstatus
                // empty; after that, position indexes the same list the adapter was built from.
                if(allFollowuplist!=null && allFollowuplist.size() >0) {
                    Leadstatus = allFollowuplist.get(position).getLeadstatus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_Post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the comment text is required; an unset follow-up date, time or status is
                // sent as an empty string.
                if (TextUtils.isEmpty(edit_commentsActivity.getText().toString())){
                    Toast.makeText(activity, "Enter Comment", Toast.LENGTH_SHORT).show();
                    edit_commentsActivity.requestFocus();
                }else
                {
                    hitAddCommentsApi(moduleName,userid);
                }
            }
        });

        img_mic_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                promptSpeechInput();
            }
            });
        // date picker dialog
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker's month is zero-based like Calendar.MONTH, so it is stored without
                // adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        img_callender_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens at the date held in myCalendar: the current date at first, the last pick
                // afterwards.
                new DatePickerDialog(BottomSheetActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // time picker dialog
        final TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuts) {
                // hourOfDay is 0 to 23; updateTime turns it into 12-hour text.
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minuts);
                updateTime(hourOfDay, minuts);
            }

        };
        img_clock_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false asks for a 12-hour picker, matching the AM/PM text that updateTime writes.
                new TimePickerDialog(BottomSheetActivity.this, time, myCalendar
                        .get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE),
                        false).show();
            }
        });


    }
    /**
     * Builds the request from the screen's current state and posts it; module_name and userid are
     * passed to the API beside the body.
     */
    private void hitAddCommentsApi(String module_name, String userid) {

            CommentsModuleRequestDAO commentsModuleRequestDAO = new CommentsModuleRequestDAO();
        commentsModuleRequestDAO.setComments(""+edit_commentsActivity.getText().toString());
        commentsModuleRequestDAO.setRecordId(""+RecordId);
        commentsModuleRequestDAO.setFollowupon(""+edt_follow_up_date.getText().toString().trim());
        commentsModuleRequestDAO.setFollowuptime(""+etd_follow_up_time.getText().toString().trim());
        commentsModuleRequestDAO.setLeadstatus(""+Leadstatus);
        commentsModuleRequestDAO.setCallid(Callid);

            Log.d("adf", "" + new Gson().toJson(commentsModuleRequestDAO));

            // Shown before subscribing; onErrors or successProject dismisses it.
            progressDialog.show();

            // The response type here is CommentsModuleResponseDAO, which picks the overload of
            // successProject that closes the screen.
            Disposable disposable = mWebAPI.addComments(module_name, userid, commentsModuleRequestDAO).subscribeOn(Schedulers.io()) // network call on a worker thread
                    .observeOn(AndroidSchedulers.mainThread()) // results on the main thread
                    .subscribe(response -> successProject(response), // do this if the network call was successful
                            throwable -> onErrors(throwable)); // do this if there was some error

            // Holds the subscription in the same container as the load call's subscriptions.
            disposables.add(disposable);

    }

    /**
     * Shared by both calls: hides the dialog and shows the throwable's message, which the
     * empty-string prefix turns into the text null when there is none.
     */
    private void onErrors(Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(this, ""+t.getMessage(), Toast.LENGTH_LONG).show();
    }


    /**
     * Shows the server's success value and closes the screen, so this screen makes no further load
     * call.
     */
    private void successProject(CommentsModuleResponseDAO response) {

        Toast.makeText(this, ""+response.getSuccess(), Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
        finish();

    }

    /**
     * Runs from onResume, so it fires on first display and on every return to this screen.
     */
    private void hitLoadCommentsApi() {

        LoadCommentsRequestDAO loadCommentsRequestDAO = new LoadCommentsRequestDAO();
        loadCommentsRequestDAO.setRecordId(""+RecordId);

        Log.d("adf", "" + new Gson().toJson(loadCommentsRequestDAO));

        progressDialog.show();

        // Here the response type is LoadCommentsResponseDAO, which selects the overload that fills
        // the spinner.
        Disposable disposable = mWebAPI.getAllComments(moduleName, userid, loadCommentsRequestDAO).subscribeOn(Schedulers.io()) // network call on a worker thread
                .observeOn(AndroidSchedulers.mainThread()) // results on the main thread
                .subscribe(response -> successProject(response), // do this if the network call was successful
                        throwable -> onErrors(throwable)); // do this if there was some error

        disposables.add(disposable);

    }

    /**
     * Walks the nested response; a null or empty level anywhere on the path to the status list
     * hides the spinner, otherwise the spinner gets a fresh adapter over the list.
     */
    private void successProject(LoadCommentsResponseDAO response) {

        if (response.getSuccess()!=null){

            if (response.getSuccess().getStatus()!=null){
                if (response.getSuccess().getStatus().getSelectValues()!=null){
                    if (response.getSuccess().getStatus().getSelectValues().size() > 0) {

                        allFollowuplist = response.getSuccess().getStatus().getSelectValues();
                        // A status the user already picked here wins over the record's, so a
                        // reload on return (from speech input, say) keeps it.
                        String recordValue = TextUtils.isEmpty(Leadstatus) ? response.getSuccess().getStatus().getRecordValue() : Leadstatus;
                        CommetnsModuleSpinnerAdapter commetnsModuleSpinnerAdapter = new CommetnsModuleSpinnerAdapter(activity, allFollowuplist);
                        LadStatusSpi.setAdapter(commetnsModuleSpinnerAdapter);
                        commetnsModuleSpinnerAdapter.notifyDataSetChanged();
                        // The loop does not stop at a match, so when several entries equal
                        // recordValue the last one is selected; the spinner's listener then copies
                        // that entry's status into Leadstatus.
                        for (int i = 0; i < allFollowuplist.size(); i++) {
                            if (allFollowuplist.get(i).getLeadstatus().equals(recordValue)) {
                                LadStatusSpi.setSelection(i);
                            }
                            Log.d(TAG, "LadStatusSpi");
                        }

                        LadStatusSpi.setVisibility(View.VISIBLE);
                    }else
                    {
                        LadStatusSpi.setVisibility(View.GONE);
                    }
                }else
                {
                    LadStatusSpi.setVisibility(View.GONE);
                }
            }else
            {
                LadStatusSpi.setVisibility(View.GONE);
            }

            // The comment list is replaced only when the server returns at least one comment.
            if (response.getSuccess().getComments()!=null && response.getSuccess().getComments().size() > 0){
                allCommentsList =  response.getSuccess().getComments();
            }


        }
        // Dismissed on every path, including when getSuccess() is null.
        progressDialog.dismiss();
    }
    @Override
    protected void onResume() {
        super.onResume();
        hitLoadCommentsApi();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
    /**
     * Converts 24-hour values to 12-hour text: 13:05 gives 1:05 PM, 0:30 gives 12:30 AM, 12:00
     * gives 12:00 PM and 9:07 gives 9:07 AM; hours are not zero-padded.
     */
    private void updateTime(int hours, int mins) {

        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";

        String minutes = "";
        // Minutes below 10 get a leading zero, so 7 becomes 07.
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        etd_follow_up_time.setText(aTime);
    }

    /**
     * Writes myCalendar's date as a two-digit day, two-digit month and four-digit year joined by
     * dashes; Locale.US keeps this output the same whatever the device locale.
     */
    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edt_follow_up_date.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Asks for free-form speech in the device's default language; if no installed app handles the
     * intent, a toast is shown instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receiving speech input
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled or empty reply leaves the comment unchanged; otherwise the first
                // recognized string replaces whatever was typed.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    edit_commentsActivity.setText(result.get(0));
                }
                break;
            }

        }
    }
    /**
     * Back closes the screen, the same as the toolbar's up button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
