/*
 * Home screen: fetches the user's modules and dashboard, lists the modules in the drawer and the
 * dashboard entries as tiles, and stores the reply's click-to-call and location flags. It also has
 * LocationService start the background location updates.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.Adapter.HomeAdpater;
import com.zalsavel.rsoftcrm.Adapter.NavigationListAdpater;
import com.zalsavel.rsoftcrm.App;
import com.zalsavel.rsoftcrm.Exceptions.LocationService;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.ResponseDAO.home.HomeResponseDAO;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity {

    @Inject
    WebAPI mWebAPI;

    private CompositeDisposable disposables = new CompositeDisposable();
    ProgressDialog progressDialog;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    RecyclerView main_nav_recyclerview, main_dashboard_recyclerview;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.main_toolbar);
        drawerLayout = findViewById(R.id.main_drawer_layout);
        main_nav_recyclerview = findViewById(R.id.main_nav_recyclerview);
        main_dashboard_recyclerview = findViewById(R.id.main_dashboard_recyclerview);

        toolbar.setTitle("Dashboard");
        setSupportActionBar(toolbar);
        DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(this);
        drawerArrowDrawable.setColor(Color.WHITE);
        toolbar.setNavigationIcon(drawerArrowDrawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        main_nav_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        main_dashboard_recyclerview.setLayoutManager(new GridLayoutManager(this, 2));

        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        ((App) getApplication()).getNetComponent().inject(this);
        userid = sharedPreference.readString(MainActivity.this, sharedPreference.Userid, "");

        homeApi(userid);
        LocationService.INSTANCE.start(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationService.INSTANCE.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void homeApi(String userid) {
        progressDialog.show();
        Disposable disposable = mWebAPI.homelistModules(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successProject, this::onErrors);
        disposables.add(disposable);
    }

    private void onErrors(Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void successProject(HomeResponseDAO homeResponseDAO) {
        progressDialog.dismiss();

        sharedPreference.writeString(this, sharedPreference.enableclicktocalls, homeResponseDAO.getEnableclicktocalls());
        sharedPreference.writeString(this, sharedPreference.clicktocalltype, homeResponseDAO.getClicktocalltype());
        sharedPreference.writeString(this, sharedPreference.clicktocalldid, homeResponseDAO.getClicktocalldid());
        sharedPreference.writeString(this, sharedPreference.clicktocallprefix, homeResponseDAO.getClicktocallprefix());
        sharedPreference.writeString(this, sharedPreference.callenable, homeResponseDAO.getEnablecalls());
        sharedPreference.writeString(this, sharedPreference.Location_update, homeResponseDAO.getEnablelocation());

        if (homeResponseDAO.getResult() != null) {
            if (homeResponseDAO.getResult().getModules() != null) {
                main_nav_recyclerview.setAdapter(new NavigationListAdpater(this,
                        homeResponseDAO.getResult().getModules(), drawerLayout));
            }
            if (homeResponseDAO.getResult().getDashboard() != null) {
                main_dashboard_recyclerview.setAdapter(new HomeAdpater(this,
                        homeResponseDAO.getResult().getDashboard()));
            }
        }
    }
}
