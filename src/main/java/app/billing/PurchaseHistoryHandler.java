/*
 * Handles the subscription history for BillingHelper. It passes each record's token to
 * billingClient.a with the helper's no-op listener and picks the record with the largest a()
 * value. If that record's last SKU is weekly1 or monthly2, it stores the token and plan on the
 * helper and sends a history update.
 */
package app.billing;

import android.util.Log;

import b.b.a.a.g_2;
import b.b.a.a.j_2;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public class PurchaseHistoryHandler implements j_2 {

    public final BillingHelper manager;

    public PurchaseHistoryHandler(BillingHelper manager) {
        this.manager = manager;
    }

    @Override
    public void a(g_2 billingResult, List<PurchaseHistoryRecord> purchasesList) {
        PurchaseHistoryRecord latestPurchase = null;
        // The list must be non-null; an empty list leaves latestPurchase null and reaches the
        // final log branch.
        for (int i = 0; i < purchasesList.size(); i++) {
            PurchaseHistoryRecord purchase = purchasesList.get(i);
            String purchaseToken = purchase.b();

            // A record without a token throws and ends the whole handler, so later records are not
            // processed.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            b.b.a.a.a acknowledgePurchaseParams =
                    new b.b.a.a.a();
            acknowledgePurchaseParams.a = purchaseToken;

            manager.billingClient.a(acknowledgePurchaseParams, manager.listener);

            // Ties keep the earlier record, because only a strictly larger a() replaces it; e.g.
            // a() values 5, 9, 9 keep the first 9.
            if (latestPurchase==null) {
                latestPurchase = purchase;
            } else if (purchase.a()>latestPurchase.a()) {
                latestPurchase = purchase;
            }
        }

        if (latestPurchase!=null) {


            // A latest record with no SKUs ends the method with no update.
            if (latestPurchase.c().isEmpty()) return;

            int size = latestPurchase.c().size();

            String token = latestPurchase.b();
            // Only the last SKU is checked, e.g. [weekly1, monthly2] is treated as monthly2.
            String sku = latestPurchase.c().get(size - 1);

            if (token == null || sku == null) {
                Log.i("product", "==> burada falan");
                return;
            }

            // Only weekly1 (type 0) and monthly2 (type 1) are recognised; any other SKU leaves the
            // helper unchanged and sends nothing.
            if (sku.equals("weekly1")) {
                manager.purchaseToken = token;
                manager.subscriptionType = 0;
                manager.currentSubscription = "weekly1";
                manager.sendHistoryUpdate(0, token, "weekly1");
            } else {

                if (sku.equals("monthly2")) {
                    manager.purchaseToken = token;
                    manager.subscriptionType = 1;
                    manager.currentSubscription = "monthly2";
                    manager.sendHistoryUpdate(1, token, "monthly2");
                }
            }

        } else {
            Log.i("product", "==> burada falan 2");
        }
    }

}
