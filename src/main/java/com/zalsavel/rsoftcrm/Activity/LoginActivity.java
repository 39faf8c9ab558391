/*
 * Sign-in screen (launcher): sends the user name and password to the CRM and, on success, stores
 * the user's details and the base address in the preferences and opens MainActivity.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsavel.creativetownshipdevelopers.utils.Constant;
import com.zalsavel.rsoftcrm.App;
import com.zalsavel.rsoftcrm.R;
import com.zalsavel.rsoftcrm.RequestDAO.LoginRequestDAO;
import com.zalsavel.rsoftcrm.ResponseDAO.login.LoginResponseDAO;
import com.zalsavel.rsoftcrm.Utils.Operations;
import com.zalsavel.rsoftcrm.Web.WebAPI;
import com.zalsavel.rsoftcrm.sharedPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity {

    @Inject
    WebAPI mWebAPI;

    private CompositeDisposable disposables = new CompositeDisposable();
    ProgressDialog progressDialog;
    EditText login_username, login_password;
    Button login_button;
    String username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        login_username = findViewById(R.id.login_username);
        login_password = findViewById(R.id.login_password);
        login_button = findViewById(R.id.login_button);

        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        ((App) getApplication()).getNetComponent().inject(this);

        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                username = login_username.getText().toString().trim();
                password = login_password.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(LoginActivity.this, "Enter user name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(LoginActivity.this, "Enter password", Toast.LENGTH_SHORT).show();
                } else {
                    loginApi(username, password);
                }
            }
        });
    }

    private void loginApi(String username, String password) {
        progressDialog.show();
        LoginRequestDAO loginRequestDAO = new LoginRequestDAO();
        loginRequestDAO.setPassword(password);
        Disposable disposable = mWebAPI.login(username, loginRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successProject, this::onErrors);
        disposables.add(disposable);
    }

    private void onErrors(Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void successProject(LoginResponseDAO loginResponseDAO) {
        progressDialog.dismiss();
        if (Boolean.TRUE.equals(loginResponseDAO.getSuccess())) {
            // The address signed in through, as NetModule reads it.
            String baseUrl = new Operations(this).getCRMURL();
            sharedPreference.writeString(this, sharedPreference.Userid, loginResponseDAO.getUserid());
            sharedPreference.writeString(this, sharedPreference.UserName, loginResponseDAO.getUsername());
            sharedPreference.writeString(this, sharedPreference.mobile_phone, loginResponseDAO.getMobile());
            sharedPreference.writeString(this, sharedPreference.rolename, loginResponseDAO.getRolename());
            sharedPreference.writeString(this, sharedPreference.img_url, loginResponseDAO.getImgUrl());
            sharedPreference.writeString(this, sharedPreference.session, loginResponseDAO.getSession());
            sharedPreference.writeString(this, sharedPreference.password, password);
            sharedPreference.writeString(this, sharedPreference.BaseUrl, baseUrl);
            sharedPreference.writeBoolean(this, sharedPreference.Login_Result, true);

            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else {
            Toast.makeText(this, "" + loginResponseDAO.getError(), Toast.LENGTH_LONG).show();
        }
    }
}
