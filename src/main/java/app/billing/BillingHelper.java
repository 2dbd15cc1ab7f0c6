/*
 * Receives purchase updates through a(...) and, for each purchased item whose e() is false, sends
 * one history update per SKU to the remote service. sendHistoryUpdate turns the device ID, package
 * name, token and SKU into a request body and enqueues it through api, with a
 * HistoryUpdateCallback for the reply. The constructor sets only context, so api and billingClient
 * must be assigned before these paths run. PurchaseHistoryHandler also writes purchaseToken,
 * subscriptionType and currentSubscription here before it calls sendHistoryUpdate.
 */
package app.billing;

import android.content.Context;

import b.b.a.a.b_2;
import b.b.a.a.c_2;
import b.b.a.a.g_2;
import b.b.a.a.k_2;

import com.android.billingclient.api.Purchase;
import com.dalvenix.logify.services.LogifyApiInterface;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class BillingHelper implements k_2, b_2 {

    public Context context;

    public LogifyApiInterface api;

    /**
     * Plan index: 0 for weekly1 and 1 for monthly2, as PurchaseHistoryHandler sets it.
     */
    public int subscriptionType = 0;

    public String purchaseToken;

    public String currentSubscription;

    /**
     * No-op callback that PurchaseHistoryHandler passes to billingClient.a(...) for each history
     * record, so those calls get a listener that ignores the result.
     */
    public b_2 listener = new b_2() {
        @Override
        public void b(g_2 billingResult) {

        }
    };

    public c_2 billingClient;

    public BillingHelper(Context context) {
        this.context = context;
    }

    @Override
    public void a(g_2 result, List<Purchase> purchases) {
        // Handles the list only when a_4 is 0 and the list has at least one entry.
        if (result.a_4 == 0 && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {

                // Each purchase gets its own try, so an exception from one purchase, such as a
                // missing token, does not stop the rest.
                try {
                    processPurchase(purchase);
                } catch (Exception e) {

                }

            }
        }
    }

    public void processPurchase(Purchase purchase) {
        if (purchase.b() == Purchase.PurchaseState.PURCHASED) {

            // Only purchased items with e() false are handled; any other state falls through with
            // no effect.
            if (!purchase.e()) {
                String purchaseToken = purchase.c();

                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                b.b.a.a.a acknowledgePurchaseParams =
                        new b.b.a.a.a();
                acknowledgePurchaseParams.a = purchaseToken;

                // type starts at 0 for each purchase and becomes 1 once a monthly2 SKU is seen,
                // then stays 1; e.g. SKUs [monthly2, weekly1] send type 1 twice.
                int type = 0;

                for (String sku : purchase.d()) {
                    if (sku.equals("monthly2")) {
                        type = 1;
                    }
                    sendHistoryUpdate(type, purchase.c(), sku);
                }

            }

        }
    }

    public void sendHistoryUpdate(int subscriptionType, String purchaseToken, String subscriptionId) {

        HashMap<String, String> params = new HashMap<>();

        String devid = DeviceInfo.getDeviceId(context);

        params.put("deviceID", devid);
        // The server gets the plan index plus one, e.g. weekly1's 0 is sent as "1" and monthly2's
        // 1 as "2".
        params.put("newUserType", "" + (subscriptionType + 1));
        // The same device ID is sent under both deviceID and uuid.
        params.put("uuid", devid);
        params.put("token", purchaseToken);
        params.put("os", "and");
        params.put("subscriptionID", subscriptionId);
        params.put("package", context.getPackageName());

        RequestBody body = DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params));

        // An exception while creating or enqueueing the call, for example with api still null, is
        // caught so the caller carries on.
        try {
            api.histroyUpdate(body).enqueue(new HistoryUpdateCallback(this));

        } catch (Exception e) {
        }

    }

    /**
     * Empty b_2 callback; nothing here reacts to it.
     */
    @Override
    public void b(g_2 billingResult) {

    }

}
