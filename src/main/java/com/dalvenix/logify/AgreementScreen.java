package com.dalvenix.logify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.billing.PreferenceStore;
import app.constants.AppConstants;
import app.handlers.BaseActivity;

/**
 * Shows the user agreement; accepting it marks the first load done and opens HomeScreen.
 */
public class AgreementScreen extends BaseActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_screen);

        webView = findViewById(R.id.agreementWebView);
        webView.loadUrl(AppConstants.agreementUrl);

        findViewById(R.id.acceptButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceStore.withActivity(AgreementScreen.this).putBoolean(AppConstants.firstLoadKey, true);
                startActivity(new Intent(AgreementScreen.this, HomeScreen.class));
                finish();
            }
        });
    }
}
