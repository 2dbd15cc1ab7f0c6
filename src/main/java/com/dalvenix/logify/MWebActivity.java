/*
 * Shows a web page whose URL arrives as an intent extra and decides for each link where it goes.
 * Mailto links become a send-email intent. Links that are neither http(s) nor the exact name of an
 * installed package are handed to whichever app handles them. Everything else loads in the same
 * WebView. Back and close both just finish the screen.
 */
package com.dalvenix.logify;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import app.constants.AppConstants;

import androidx.appcompat.app.AppCompatActivity;

public class MWebActivity extends AppCompatActivity {

    //UI Stuff
    public WebView webView;

    public class MailLinkWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
            if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                // Mailto links become a plain-text send intent filled from the parsed recipient,
                // subject, CC and body; the page is reloaded and true is returned so the WebView
                // never navigates to the mailto URL itself.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                String recipient = mt.getTo();
                if (recipient != null && !recipient.equals("")){
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
                }else{
                    i.putExtra(Intent.EXTRA_EMAIL,
                            new String[]{"support@mail.example"});
                }
                i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                // CC is comma-split into the array form EXTRA_CC expects, e.g. "a@x,b@y" gives two
                // entries; with no CC the extra is null.
                i.putExtra(Intent.EXTRA_CC, mt.getCc() == null ? null : mt.getCc().split(","));
                i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                // Needed because the send intent is started from the application context, which
                // has no task of its own.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(i);
                view.reload();
                return true;
            } else {
                boolean installed = checkAppInstalled(url);
                // Web links load here; other links open in the app that handles them.
                if (!installed && !URLUtil.isNetworkUrl(url)) {
                    // If no app can take the link, startActivity throws, and returning false lets
                    // the WebView handle the URL itself.
                    try {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("android.provider.extra.APP_PACKAGE", getPackageName())
                                .setData(Uri.parse(url))
                                .putExtra("android.provider.extra.CHANNEL_ID", 0);

                        startActivity(viewIntent);
                        onBackPressed();
                    } catch (Exception e) {
                        return false;
                    }

                }
                view.loadUrl(url);
                return true;
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Treats the whole string as a package name and reports whether PackageManager knows it;
     * NameNotFoundException means false.
     */
    private boolean checkAppInstalled(@NonNull String uri){

        final PackageManager pm = getPackageManager();
        boolean appInstalled;

        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;

        }

        return appInstalled;
    }

    public void onCloseClicked(View v){
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public static final int DEFAULT_FLAGS = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);


        Bundle extras = getIntent().getExtras();
        String url = extras.getString(AppConstants.urlKey);


        webView = findViewById(R.id.mWebView);
        WebSettings webSettings = webView.getSettings();

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 4.0.4; Galaxy Nexus Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19");

        webView.setWebViewClient(new MailLinkWebClient());

        // With no URL extra, the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url);

        }

    }
}
