package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

/** Stand-in for Play Billing's PurchaseHistoryRecord, read from a purchase's JSON. */
public class PurchaseHistoryRecord {

    private final JSONObject json;

    public PurchaseHistoryRecord(JSONObject json) {
        this.json = json;
    }

    /** Purchase time. */
    public long a() {
        return json.optLong("purchaseTime");
    }

    /** Purchase token. */
    public String b() {
        return json.optString("purchaseToken");
    }

    /** Product ids. */
    public List<String> c() {
        return Purchase.skus(json);
    }
}
