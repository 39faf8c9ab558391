/*
 * Shows the change history of one record as a list fetched from the server. onCreate reads the
 * record and module details from the intent and the stored user id and name, injects WebAPI and
 * sets the toolbar title. onResume then calls UpdateHistoryApi every time the screen comes to the
 * front. UpdateHistoryApi sends the record id and routes the reply to successProject or onErrors;
 * both dismiss the shared progress dialog. successProject either installs a fresh adapter or shows
 * the no-data image. Each subscription is kept in a CompositeDisposable that onDestroy clears.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.Adapter.UpdateHistoryRecyclerAdapter;
import com.zalsavel.rsoftcrm.App;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RequestDAO.HistoryViewModuleRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.history.HistoryViewResponseDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.history.HistoryViewResponseSuccess;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class UpdateAllHistoryActivity extends AppCompatActivity {

    RecyclerView list_view_update_history;

    /**
     * Holds every request subscription so onDestroy can dispose them together; this stops
     * callbacks from touching views of a destroyed screen.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    WebAPI mWebAPI;

    ProgressDialog progressDialog;
    /**
     * Replaced by the server list on each non-empty response and handed straight to a new adapter.
     */
    List<HistoryViewResponseSuccess> allUpdatesList = null;
    Toolbar toolbar;
    ImageView no_data_fount;
    String label;
    String moduleName,moduleId;
    String recordId;
    String modulelabel;
    String username;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_history_view);

        toolbar = findViewById(R.id.update_history_toolbar);
        list_view_update_history = findViewById(R.id.list_view_update_history);
        no_data_fount = findViewById(R.id.no_data_fount);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // One dialog is created here and reused: each request shows it, and both the success and
        // the error path dismiss it.
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        ((App)getApplication()).getNetComponent().inject(this);
        list_view_update_history.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        label = intent.getStringExtra("Label");
        moduleName = intent.getStringExtra("ModuleName");
        moduleId = intent.getStringExtra("ModuleId");
        modulelabel = intent.getStringExtra("Modulelabel");
        recordId = intent.getStringExtra("RecordId");
        // Both preference reads fall back to "" when nothing is stored.
        userid = sharedPreference.readString(UpdateAllHistoryActivity.this,sharedPreference.Userid,"");
        username=sharedPreference.readString(UpdateAllHistoryActivity.this,sharedPreference.UserName,"");
        // A missing or empty Label extra gives the default title instead of a blank toolbar.
        if (TextUtils.isEmpty(label)){
            toolbar.setTitle("Updates");
        }else {
            toolbar.setTitle(label);
        }

    }


    /**
     * Only the record id goes in the request body; the module name and user id go as separate call
     * arguments.
     */
    private void UpdateHistoryApi( String modulename,String userid) {
        progressDialog.show();
        HistoryViewModuleRequestDAO historyViewModuleRequestDAO = new HistoryViewModuleRequestDAO();
        // Concatenating with "" turns a missing RecordId extra into the text "null" rather than a
        // null field.
        historyViewModuleRequestDAO.setRecordId(""+recordId);
        Log.d("adf", "" + (new Gson().toJson(historyViewModuleRequestDAO )));
        // The call runs on the io scheduler and delivers on the main thread, so both callbacks may
        // update views directly.
        Disposable disposable = mWebAPI.getallHistory(modulename,userid,historyViewModuleRequestDAO )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::successProject, this::onErrors
                );
        disposables.add(disposable);
    }

    private void onErrors(Throwable t) {
        progressDialog.dismiss();
        // The "" prefix shows the text "null" when the error carries no message.
        Toast.makeText(this, ""+t.getMessage(), Toast.LENGTH_LONG).show();
    }
    /**
     * A null history and an empty one are handled alike: the list is hidden and the no-data image
     * shown. Otherwise the list becomes visible with a new adapter.
     */
    private void successProject(HistoryViewResponseDAO timelineResponseDAO) {

        progressDialog.dismiss();
        if  (timelineResponseDAO.getHistory() !=null){
            if (timelineResponseDAO.getHistory().size()>0){
                allUpdatesList = timelineResponseDAO.getHistory();
                UpdateHistoryRecyclerAdapter updateHistoryRecyclerAdap = new UpdateHistoryRecyclerAdapter(getApplicationContext(),
                        allUpdatesList);
                list_view_update_history.setAdapter(updateHistoryRecyclerAdap);
                list_view_update_history.setVisibility(View.VISIBLE);
                no_data_fount.setVisibility(View.GONE);
            }else {
                list_view_update_history.setVisibility(View.GONE);
                no_data_fount.setVisibility(View.VISIBLE);

            }
        }else {
            list_view_update_history.setVisibility(View.GONE);
            no_data_fount.setVisibility(View.VISIBLE);

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume refreshes the list after onCreate and again on every return to this
        // screen, each time adding another disposable to the set.
        UpdateHistoryApi( moduleName, userid);
    }

    @Override
    protected void onDestroy() {
        // Clearing before super disposes pending requests while the views still exist.
        disposables.clear();
        super.onDestroy();
    }
}
