package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's Purchase: one purchase kept as its JSON. */
public class Purchase {

    /** Purchase states. */
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public final JSONObject c;

    public Purchase(JSONObject json) {
        c = json;
    }

    /** Order id. */
    public String a() {
        return c.optString("orderId");
    }

    /** Purchase state. */
    public int b() {
        return c.optInt("purchaseState");
    }

    /** Purchase token. */
    public String c() {
        return c.optString("purchaseToken");
    }

    /** Product ids. */
    public List<String> d() {
        return skus(c);
    }

    /** Whether it is acknowledged. */
    public boolean e() {
        return c.optBoolean("acknowledged");
    }

    static List<String> skus(JSONObject json) {
        List<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        for (int index = 0; ids != null && index < ids.length(); index++) {
            skus.add(ids.optString(index));
        }
        return skus;
    }
}
