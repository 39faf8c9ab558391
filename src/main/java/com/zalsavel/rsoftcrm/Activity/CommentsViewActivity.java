/*
 * Shows the comments recorded against one CRM record and lets the user post a new one. onCreate
 * reads the record's identifiers from the launching Intent and injects mWebAPI through the
 * application's component. It then wires the views and requests the comment list. Loading and
 * posting both call mWebAPI on the io scheduler and deliver results on the main thread. Each call
 * shows the shared progressDialog, and the matching successProject overload or onErrors dismisses
 * it. A successful post triggers a reload, so the list always comes from the server. The injection
 * must stay ahead of the first hitLoadCommentsApi call, because that call uses mWebAPI.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.Adapter.CommentListViewAdapter;
import com.zalsavel.rsoftcrm.App;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RequestDAO.CommentsModuleRequestDAO;
import com.zalsavel.rsoftcrm.RequestDAO.LoadCommentsRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.addcomments.CommentsModuleResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.loadComments.LoadCommentsList;
import com.zalsavel.rsoftcrm.ResponseDAO.loadComments.LoadCommentsResponseDAO;
import com.zalsavel.rsoftcrm.Utils.ServerUtils;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class CommentsViewActivity extends AppCompatActivity {
    public Activity activity;
    private MenuItem checkin, checkout;
    private LinearLayout comments_lv, Ll_cmts_put;
    private Spinner leadStatusSpi;
    @Inject
    WebAPI mWebAPI;
    private EditText edit_commenysActivity, edt_follow_up_date, etd_follow_up_time;
    ProgressDialog progressDialog;
    ListView listView_comments_activity;
    private Button comments_submit_btn, submit_comment_button;
    private ProgressDialog pDialog;
    /**
     * These hold the Intent extras. getStringExtra returns null for a missing extra, so RecordId's
     * "" default is overwritten with null when no "RecordId" is passed.
     */
    public String Mobilenumber, Label, ModuleId, followupdate, followuptime, RecordId = "", regenRecordId, moduleName, userid, Username, Modulelabel, Trackstatus;
    /**
     * Collects the subscriptions of both API calls made by this screen.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until a load returns at least one comment. It then holds the list the adapter
     * shows.
     */
    List<LoadCommentsList> allCommentsList = null;
    private ImageView listView_no_data_fount;
    private String TAG = CommentsViewActivity.class.getSimpleName();
    private String checkinstatus = "";
    static String[] tracktype = {"Check In", "Check Out", "Location Updation", "Day In ", "Day Out", "Break In", "Break Out"};
    protected double latitude;
    protected double longitude;

    /**
     * Passed on unchanged to BottomSheetActivity when the comment form is opened.
     */
    String Callid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        activity = CommentsViewActivity.this;
        Intent getBundleValue = getIntent();

        listView_no_data_fount = (ImageView) findViewById(R.id.listView_no_data_fount);
        comments_lv = (LinearLayout) findViewById(R.id.comments_lv);

        Label = getBundleValue.getStringExtra("Label");
        Username = getBundleValue.getStringExtra("user_name");
        moduleName = getBundleValue.getStringExtra("ModuleName");
        ModuleId = getBundleValue.getStringExtra("ModuleId");
        RecordId = getBundleValue.getStringExtra("RecordId");
        Trackstatus = getBundleValue.getStringExtra("Trackstatus");
        Mobilenumber = getBundleValue.getStringExtra("Mobilenumber");
        Callid = getBundleValue.getStringExtra("callid");
        System.out.println("test valid----" + Callid);
        // Joins the two ids with a literal "x". For example, ModuleId "12" and RecordId "345" give
        // "12x345", and a missing ModuleId gives "nullx345".
        regenRecordId = ModuleId + "x" + RecordId;

        Toolbar CommentToolBar = (Toolbar) findViewById(R.id.comment_toolbar);
        setSupportActionBar(CommentToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // One dialog instance is shared by the load and add calls. A single dismiss in any result
        // handler hides it whichever call opened it.
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");

        ((App) getApplication()).getNetComponent().inject(this);

        // Falls back to "" when no user id is stored. This value and moduleName are passed as the
        // first two arguments of every mWebAPI call here.
        userid = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");

        // TextUtils.isEmpty treats both null and "" as empty, so the module name is used whenever
        // no user_name extra has content.
        if (TextUtils.isEmpty(Username)) {
            CommentToolBar.setTitle(moduleName);
        } else {
            CommentToolBar.setTitle(Username);
        }

        submit_comment_button = (Button) findViewById(R.id.submit_comment_button);
        Ll_cmts_put = (LinearLayout) findViewById(R.id.ll_cmts_put);
        edit_commenysActivity = (EditText) findViewById(R.id.edit_commenysActivity);
        edt_follow_up_date = (EditText) findViewById(R.id.edt_follow_up_date);
        etd_follow_up_time = (EditText) findViewById(R.id.etd_follow_up_time);
        leadStatusSpi = (Spinner) findViewById(R.id.leadStatusSpi);


        // The cursor stays hidden until the field is tapped, and the click listener below turns it
        // on.
        edit_commenysActivity.setCursorVisible(false);

        listView_comments_activity = (ListView) findViewById(R.id.listView_comments_activity);
        comments_submit_btn = (Button) findViewById(R.id.comments_submit_btn);

        edit_commenysActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_commenysActivity.setCursorVisible(true);
            }
        });

        // Keeps the submit button's colours in step with whether the field has text: green with
        // black text when it is non-empty, red with white text when it is empty.
        edit_commenysActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before the edit is applied, so it sees the old text. Deleting the last
                // character paints green here, then red in afterTextChanged, which decides the
                // final colour.
                if (edit_commenysActivity.getText().length() > 0) {
                    submit_comment_button.setBackgroundColor(getResources().getColor(R.color.comment_button_text_color_green));
                    submit_comment_button.setTextColor(getResources().getColor(R.color.black));
                } else {
                    submit_comment_button.setBackgroundColor(getResources().getColor(R.color.comment_button_text_color_red));
                    submit_comment_button.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit_commenysActivity.getText().length() > 0) {
                    submit_comment_button.setBackgroundColor(getResources().getColor(R.color.comment_button_text_color_green));
                    submit_comment_button.setTextColor(getResources().getColor(R.color.black));
                } else {
                    submit_comment_button.setBackgroundColor(getResources().getColor(R.color.comment_button_text_color_red));
                    submit_comment_button.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        submit_comment_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows an inline error and no request is sent.
                if (isvalidation_comment(edit_commenysActivity)) {
                    hitAddCommentsApi(moduleName, userid);
                }
            }
        });

        comments_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment form for the same record, with moduleName used for both Label
                // and ModuleName. CLEAR_TOP finishes any activities above an existing
                // BottomSheetActivity in the task instead of stacking another one.
                Intent in = new Intent(activity, BottomSheetActivity.class);
                in.putExtra("RecordId", RecordId);
                in.putExtra("Label", "" + moduleName);
                in.putExtra("ModuleName", moduleName);
                in.putExtra("ModuleId", ModuleId);
                in.putExtra("callid", Callid);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(in);
            }
        });

        // First load for this record. onResume calls the same method when the activity is first
        // shown, so the list is requested from both places on start.
        hitLoadCommentsApi();
    }


    /**
     * Sends only the record id in the request body, with moduleName and userid as separate
     * arguments. The "" + concatenation turns a null RecordId into the string "null".
     */
    private void hitLoadCommentsApi() {
        LoadCommentsRequestDAO loadCommentsRequestDAO = new LoadCommentsRequestDAO();
        loadCommentsRequestDAO.setRecordId("" + RecordId);

        // The JSON is built only for the debug log and is not what gets sent.
        String strNoticationLogs = new Gson().toJson(loadCommentsRequestDAO);
        Log.d("adf", "" + strNoticationLogs);

        progressDialog.show();
        // Network work runs on Schedulers.io(), and results are observed on the main thread so
        // successProject can update views. The successProject overload is picked by the response
        // type, LoadCommentsResponseDAO.
        Disposable disposable = mWebAPI.getAllComments(moduleName, userid, loadCommentsRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> successProject(response), err -> onErrors(err));
        disposables.add(disposable);

    }


    /**
     * Shared by the load and add calls. Any failure closes the dialog and shows the throwable's
     * message, which appears as "null" when it has none.
     */
    private void onErrors(Throwable err) {
        progressDialog.dismiss();
        Toast.makeText(this, "" + err.getMessage(), Toast.LENGTH_LONG).show();
    }


    /**
     * Shows the no-data image when the success part is null, when its comment list is null, or
     * when that list is empty. Only a non-empty list replaces allCommentsList and builds a fresh
     * adapter, so an empty reply leaves the previous adapter in place but hidden.
     */
    private void successProject(LoadCommentsResponseDAO loadCommentsResponseDAO) {
        progressDialog.dismiss();

        if (loadCommentsResponseDAO.getSuccess() != null) {
            if (loadCommentsResponseDAO.getSuccess().getComments() != null) {
                if (loadCommentsResponseDAO.getSuccess().getComments().size() > 0) {
                    listView_no_data_fount.setVisibility(View.GONE);
                    comments_lv.setVisibility(View.VISIBLE);
                    allCommentsList = loadCommentsResponseDAO.getSuccess().getComments();
                    CommentListViewAdapter commentListViewAdapter = new CommentListViewAdapter(getApplicationContext(), allCommentsList);
                    listView_comments_activity.setAdapter(commentListViewAdapter);
                } else {
                    comments_lv.setVisibility(View.GONE);
                    listView_no_data_fount.setVisibility(View.VISIBLE);
                }
            } else {
                comments_lv.setVisibility(View.GONE);
                listView_no_data_fount.setVisibility(View.VISIBLE);
            }
        } else {
            comments_lv.setVisibility(View.GONE);
            listView_no_data_fount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameters carry the same moduleName and userid values as the fields. The follow-up date
     * and time are trimmed but the comment text is sent as typed, and leadstatus is always sent as
     * "".
     */
    private void hitAddCommentsApi(String moduleName, String userid) {
        CommentsModuleRequestDAO commentsModuleRequestDAO = new CommentsModuleRequestDAO();
        commentsModuleRequestDAO.setComments("" + edit_commenysActivity.getText().toString());
        commentsModuleRequestDAO.setRecordId("" + RecordId);
        commentsModuleRequestDAO.setFollowupon("" + edt_follow_up_date.getText().toString().trim());
        commentsModuleRequestDAO.setFollowuptime("" + etd_follow_up_time.getText().toString().trim());
        commentsModuleRequestDAO.setLeadstatus("");

        String strNoticationLogs = new Gson().toJson(commentsModuleRequestDAO);
        Log.d("adf", "" + strNoticationLogs);

        progressDialog.show();
        // Uses the same threading as the load call. The response type CommentsModuleResponseDAO
        // routes the result to the second successProject overload.
        Disposable disposable = mWebAPI.addComments(moduleName, userid, commentsModuleRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> successProject(response), err -> onErrors(err));
        disposables.add(disposable);

    }

    /**
     * Shows whatever getSuccess returns, then reloads the list so the new comment appears. The
     * reload opens the progress dialog again.
     */
    private void successProject(CommentsModuleResponseDAO commentsModuleResponseDAO) {
        progressDialog.dismiss();
        Toast.makeText(this, "" + commentsModuleResponseDAO.getSuccess(), Toast.LENGTH_SHORT).show();
        hitLoadCommentsApi();
    }


    /**
     * Reloads on every return to this screen, for example after BottomSheetActivity or the edit
     * screen closes, so comments added there show up. The request is started before super.onResume
     * runs.
     */
    @Override
    public void onResume() {
        hitLoadCommentsApi();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Passes any text of length one or more, including only spaces. It sets the inline error on
     * failure and clears any earlier error on success.
     */
    private boolean isvalidation_comment(EditText edt) {
        boolean ret = true;
        if (edt.getText().toString().length() < 1) {
            edt.setError("Field is required!");
            ret = false;
        } else {
            edt.setError(null);
        }
        return ret;
    }


    /**
     * On API 11 and above the given activity is recreated in place. Below that it is finished and
     * restarted with its own Intent.
     */
    public void restartActivity(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.recreate();
        } else {
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
    }


    /**
     * The home arrow acts like Back. The edit and detail items open their screens for the same
     * record, and the method still returns the superclass result for them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.edit_record) {
            Log.d(TAG, "Edit Record");
            // The edit screen receives its extras under the ServerUtils key constants, except
            // Modulelabel, which uses a literal key.
            Intent in = new Intent(activity, CreateRecordsModuleActivity.class);
            in.putExtra(ServerUtils.RecordId, RecordId);
            in.putExtra(ServerUtils.Label, Label);
            in.putExtra(ServerUtils.Module_Name, moduleName);
            in.putExtra("Modulelabel", Modulelabel);
            in.putExtra(ServerUtils.Module_Id, ModuleId);
            startActivity(in);
        } else if (id == R.id.detail_record) {
            // The detail screen receives literal keys, and Label is passed again as "user_name",
            // the extra this activity reads for its own title.
            Intent in = new Intent(activity, DetailViewModuleActivity.class);
            in.putExtra("RecordId", RecordId);
            in.putExtra("Label", Label);
            in.putExtra("ModuleName", moduleName);
            in.putExtra("ModuleId", ModuleId);
            in.putExtra("Modulelabel", Modulelabel);
            in.putExtra("Trackstatus", Trackstatus);
            in.putExtra("Mobilenumber", Mobilenumber);
            in.putExtra("user_name", Label);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(in);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the items that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.create_comments_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
