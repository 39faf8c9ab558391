/*
 * Lists the user's attendance events of the day (day in, breaks, day out) in order, or says that
 * there are none.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.Adapter.AttendanceTimelineViewAdapter;
import com.zalsavel.rsoftcrm.App;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;

import javax.inject.Inject;

public class AttendanceTimelineActivity extends AppCompatActivity {

    @Inject
    WebAPI mWebAPI;

    private CompositeDisposable disposables = new CompositeDisposable();
    ProgressDialog progressDialog;
    Toolbar toolbar;
    ListView attendance_timeline_list;
    TextView no_attendance_txt;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_timeline);

        toolbar = findViewById(R.id.attendance_timeline_toolbar);
        attendance_timeline_list = findViewById(R.id.attendance_timeline_list);
        no_attendance_txt = findViewById(R.id.no_attendance_txt);

        toolbar.setTitle("Timeline");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        ((App) getApplication()).getNetComponent().inject(this);
        userid = sharedPreference.readString(AttendanceTimelineActivity.this, sharedPreference.Userid, "");

        attendanceHistoryApi(userid);
    }

    private void attendanceHistoryApi(String userid) {
        progressDialog.show();
        Disposable disposable = mWebAPI.getAttendanceHistory(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successProject, this::onErrors);
        disposables.add(disposable);
    }

    private void onErrors(Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void successProject(JsonObject jsonObject) {
        progressDialog.dismiss();
        JSONArray result = new JSONArray();
        if (jsonObject.has("result") && jsonObject.get("result").isJsonArray()) {
            try {
                result = new JSONArray(jsonObject.getAsJsonArray("result").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty day shows the no-attendance text instead of the list.
        if (result.length() > 0) {
            attendance_timeline_list.setVisibility(View.VISIBLE);
            no_attendance_txt.setVisibility(View.GONE);
            attendance_timeline_list.setAdapter(new AttendanceTimelineViewAdapter(this, result));
        } else {
            attendance_timeline_list.setVisibility(View.GONE);
            no_attendance_txt.setVisibility(View.VISIBLE);
        }
    }
}
