package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import b.b.a.a.d_2;

/** Stand-in for Play Billing's ProxyBillingActivity: the store's buy screen completes the pending buy and closes. */
public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d_2.deliverPurchase();
        finish();
    }
}
