/*
 * Shows a web page whose URL arrives as an intent extra, keeps every followed link inside the same
 * WebView, and reveals the view once a page has finished loading. When the URL equals the shop
 * address, it also shows the device-based membership number above the page. Closing by back or by
 * the close handler finishes with a slide-down animation. Unless the caller passed the refresh
 * extra as true, closing also sets the shared AppConstants.refreshKey to "no".
 */
package com.dalvenix.logify;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.billing.DeviceInfo;
import app.constants.AppConstants;
import app.handlers.BaseActivity;

public class InfoActivity extends BaseActivity {

    public WebView webView;
    public boolean refreshMe = false;

    public class InfoWebClient extends WebViewClient{

        /**
         * Handles every link in place: it installs a fresh client of this class, turns on
         * JavaScript, images and content access, loads the URL in the same view and returns true
         * so WebView leaves the load to this call.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String
                url){


            view.setWebViewClient(new InfoWebClient());

            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setLoadsImagesAutomatically(true);
            view.getSettings().setAllowContentAccess(true);

            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // When refreshMe is true, refreshKey keeps whatever value it already had.
        if (!refreshMe){
            AppConstants.refreshKey = "no";
        }
        finish();
        overridePendingTransition(R.transition.stay, R.transition.slide_down);
    }

    public void onCloseClicked(View v){
        if (!refreshMe){
            AppConstants.refreshKey = "no";
        }
        finish();
        overridePendingTransition(R.transition.stay, R.transition.slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        Bundle extras = getIntent().getExtras();
        String url = extras.getString(AppConstants.urlKey);

        // refreshMe stays false unless this extra is present.
        if(getIntent().hasExtra(AppConstants.refreshMeKey)){
            refreshMe = getIntent().getExtras().getBoolean(AppConstants.refreshMeKey);
        }

        if (url.equals(AppConstants.shopUrl)){
            TextView memIdTV = findViewById(R.id.memIDTV);
            memIdTV.setVisibility(View.VISIBLE);
            String memID = DeviceInfo.getDeviceId(this);
            memIdTV.setText("Membership No \n" + memID);
        }

        webView = findViewById(R.id.mWebView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 4.0.4; Galaxy Nexus Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19");

        webView.setWebViewClient(new InfoWebClient());

        webView.loadUrl(url);

    }
}
