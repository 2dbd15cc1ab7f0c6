/*
 * Handles the subscription history for BillingManager. It picks the record with the largest a()
 * value, then scans that record's SKUs in order. For the first SKU that is weekly1, monthly2 or
 * monthly3, it stores the token, plan index and SKU on the manager and calls
 * sendSubscriptionUpdate. A null or empty list does nothing, as when ManagerSetupListener cannot
 * start the query.
 */
package app.billing;

import b.b.a.a.g_2;
import b.b.a.a.j_2;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public class RestoreHistoryListener implements j_2 {

    public final BillingManager manager;

    public RestoreHistoryListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(g_2 billingResult, List<PurchaseHistoryRecord> list) {
        PurchaseHistoryRecord latestPurchase = null;
        // Ties keep the earliest record, because only a strictly larger a() value replaces it.
        if (list != null && list.size()>0) {
            for (PurchaseHistoryRecord purchase : list) {
                if (latestPurchase == null) {
                    latestPurchase = purchase;
                } else if (purchase.a() > latestPurchase.a()) {
                    latestPurchase = purchase;
                }
            }
        }

        if (latestPurchase != null) {

            // Unknown SKUs hit continue. The first recognised SKU sends a single update and break
            // ends the scan, e.g. [other, monthly3, weekly1] sends only monthly3 with type 2.
            for (String sku : latestPurchase.c()) {

                int subscriptionType = 0;
                String currentSubscription;

                if (sku.equals("weekly1")) {
                    // The token is stored on the manager first, and sendSubscriptionUpdate reads
                    // it back from there; a null token makes that call throw.
                    manager.purchaseToken = latestPurchase.b();
                    subscriptionType = 0;
                    currentSubscription = "weekly1";
                    manager.subscriptionType = subscriptionType;
                    manager.currentSubscription = currentSubscription;
                    manager.sendSubscriptionUpdate(subscriptionType, manager.purchaseToken, currentSubscription);
                } else if (sku.equals("monthly2")) {
                    manager.purchaseToken = latestPurchase.b();
                    subscriptionType = 1;
                    currentSubscription = "monthly2";
                    manager.subscriptionType = subscriptionType;
                    manager.currentSubscription = currentSubscription;
                    manager.sendSubscriptionUpdate(subscriptionType, manager.purchaseToken, currentSubscription);
                } else if (sku.equals("monthly3")) {
                    manager.purchaseToken = latestPurchase.b();
                    // monthly3 maps to 2, which sendSubscriptionUpdate sends as "3".
                    subscriptionType = 2;
                    currentSubscription = "monthly3";
                    manager.subscriptionType = subscriptionType;
                    manager.currentSubscription = currentSubscription;
                    manager.sendSubscriptionUpdate(subscriptionType, manager.purchaseToken, currentSubscription);
                } else {
                    continue;
                }

                break;
            }

        }
    }
}
