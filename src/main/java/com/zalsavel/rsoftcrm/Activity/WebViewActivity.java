/*
 * Plays one audio recording whose URL arrives as the Calls_url extra. It builds a tiny HTML page
 * with an audio element pointing at that URL and loads it into a WebView that cannot be scrolled.
 * A download button queues the same URL with the system DownloadManager. The inner client keeps
 * navigation inside the WebView and shows a blocking progress dialog while each page loads. The
 * toolbar arrow and the back button both destroy the WebView before finishing.
 */
package com.zalsavel.rsoftcrm.Activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalsavel.rsoftcrm.R;

public class WebViewActivity extends AppCompatActivity  {


    ProgressDialog mProgress;
    /**
     * Keeps a reference to this screen so the download listener can reach getSystemService without
     * naming the outer class.
     */
    private Activity activity;
    ImageView audio_download_img;
    public String TAG =WebViewActivity.class.getSimpleName();
    public WebView webview;
    private String Date;
    private String Phone;
    private String  Calls_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        activity= this;
        webview = findViewById(R.id.webview);
        audio_download_img = findViewById(R.id.audio_download_img);
        Intent intent = getIntent();
        Calls_url = intent.getStringExtra("Calls_url");
        // Callers pass the call date as the "Label" extra; neither field is read afterwards.
        Date = intent.getStringExtra("Label");
        Phone = intent.getStringExtra("Phone");
        Toolbar toolbar = findViewById(R.id.webview_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webview.destroy();
                finish();
            }
        });


        // htmlEncode escapes quotes and angle brackets, so the URL cannot close the src attribute.
        // String.valueOf turns a missing extra into the text "null" instead of throwing.
        String  html = "<html>\n" +

                "<body>\n" +
                "<audio controls>\n" +
                "<source src=\""+TextUtils.htmlEncode(String.valueOf(Calls_url))+"\" type=\"audio/mpeg\">\n" +
                "</audio>\n" +
                "</body>\n" +
                "</html>";

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setAllowFileAccess(true);
        // Installing a client keeps link loads inside this WebView and drives the progress dialog
        // below.
        webview.setWebViewClient(new webViewClient());
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Swallow move events so the page does not scroll
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and up events are not consumed, so taps on the player controls still reach
                // the page.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        // The page is passed inline with an explicit charset, so no file or network fetch is
        // needed for the HTML itself; only the audio source is fetched.
        webview.loadData(html, "text/html; charset=utf-8", "UTF-8");
        webview.setVisibility(View.VISIBLE);


        audio_download_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Downloading...", Toast.LENGTH_SHORT).show();
                DownloadManager downloadmanager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                // DownloadManager.Request accepts only http and https URIs and throws
                // IllegalArgumentException for any other scheme, including a missing URL.
                Uri uri = Uri.parse(Calls_url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                // VISIBILITY_VISIBLE shows a notification while the download runs and removes it
                // once the download ends.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                Long reference = downloadmanager.enqueue(request);
            }
        });
    }


    /**
     * Routes every navigation back into the same WebView and ties a progress dialog to each page
     * load.
     */
    private class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            // The URL is loaded by hand, so true tells the WebView not to load it a second time.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start creates a new dialog and overwrites mProgress, so the one of an
            // earlier start (a redirect) is dismissed first and only one is ever up.
            if (mProgress != null) {
                mProgress.dismiss();
            }
            // This four-argument ProgressDialog.show makes the dialog indeterminate and not
            // cancelable. It therefore stays up until onPageFinished or the next page start
            // dismisses it.
            mProgress = ProgressDialog.show(WebViewActivity.this, null, getResources().getString(R.string.loading), true);
            mProgress.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only dismisses a dialog that is still showing, so a second finish event for the same
            // page is harmless.
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }

    }


    @Override
    public void onBackPressed() {
            // Ends the screen with finish() instead of calling super, after releasing the WebView.
            webview.destroy();
            finish();
    }
}
