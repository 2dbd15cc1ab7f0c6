/*
 * Loads a fixed gift-card page in a WebView, keeps every link inside the same view, and shows the
 * view once a page finishes. It uses a layout with a membership text view, which it removes from
 * the layout entirely. Back and close both finish with a slide-down animation.
 */
package com.dalvenix.logify;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AppCompatActivity;

public class NoCardActivity extends AppCompatActivity {

    //UI Stuff
    public WebView webView;

    public class GiftCardWebClient extends WebViewClient{

        /**
         * Each followed link gets a new client of this class with JavaScript, images and content
         * access switched on, then loads in place; returning true leaves the load to this call.
         */
        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String
                url){

            view.setWebViewClient(new GiftCardWebClient());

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
        finish();
        overridePendingTransition(R.transition.stay, R.transition.slide_down);
    }

    public void onCloseClicked(View v){
        finish();
        overridePendingTransition(R.transition.stay, R.transition.slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_card);

        TextView memIdTV = findViewById(R.id.memIDTV);
        // GONE rather than INVISIBLE, so the view takes no space above the page.
        memIdTV.setVisibility(View.GONE);

        webView = findViewById(R.id.mWebView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 4.0.4; Galaxy Nexus Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19");
        webView.setWebViewClient(new GiftCardWebClient());

        webView.loadUrl("https://www.app-site.example/frontAndroid/giftCard/");

    }
}
