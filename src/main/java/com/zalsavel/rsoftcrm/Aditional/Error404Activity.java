package com.zalsavel.rsoftcrm.Aditional;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsavel.rsoftcrm.R;

/**
 * Shown when the CRM server cannot be reached.
 */
public class Error404Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error404);
    }
}
