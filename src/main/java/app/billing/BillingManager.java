/*
 * Reacts to purchase updates: for each purchased item with e() false, it puts the token into an
 * acknowledgePurchaseParams object and passes it to billingClient.a with no listener.
 * sendSubscriptionUpdate is the restore path that RestoreHistoryListener calls. It builds the
 * server parameters, passes the token to billingClient.a and hands the map to a
 * RestoreRequestListener, which posts the map through api when billingClient calls back. The
 * constructor sets only context, so billingClient and api must be assigned first.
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

public class BillingManager implements k_2, b_2 {

    public Context context;

    public LogifyApiInterface api;

    public int subscriptionType = 0;

    public String purchaseToken;

    public String currentSubscription;

    public c_2 billingClient;

    public BillingManager(Context context) {
        this.context = context;
    }

    @Override
    public void a(g_2 result, List<Purchase> purchases) {

        // A null list is skipped, and a_4 must also be 0.
        if (result.a_4 == 0 && purchases != null) {
            for (Purchase purchase : purchases) {

                if (purchase.b() == Purchase.PurchaseState.PURCHASED) {

                    if (!purchase.e()) {
                        String purchaseToken = purchase.c();

                        // A purchased item without a token throws out of a(...) and ends the loop,
                        // because there is no per-item catch here.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        b.b.a.a.a acknowledgePurchaseParams =
                                new b.b.a.a.a();
                        acknowledgePurchaseParams.a = purchaseToken;
                        // No listener is passed, so nothing in this class reacts to the outcome of
                        // this call.
                        billingClient.a(acknowledgePurchaseParams, null);
                    }

                }


            }
        }


    }

    /**
     * The parameters are built now but sent later: the map travels inside RestoreRequestListener
     * and is posted only when billingClient invokes its b callback.
     */
    public void sendSubscriptionUpdate(int subscriptionType, String purchaseToken, String subscriptionId) {

        HashMap<String, String> params = new HashMap<>();

        String devid = DeviceInfo.getDeviceId(context);

        params.put("deviceID", devid);
        // Plan index plus one: weekly1 0 gives "1", monthly2 1 gives "2" and monthly3 2 gives "3".
        params.put("newUserType", "" + (subscriptionType + 1));
        params.put("uuid", devid);
        params.put("token", purchaseToken);
        params.put("os", "and");
        params.put("subscriptionID", subscriptionId);
        params.put("package", context.getPackageName());

        // The check runs after the map is filled, so a null token still throws before anything
        // reaches billingClient.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        b.b.a.a.a acknowledgePurchaseParams =
                new b.b.a.a.a();
        acknowledgePurchaseParams.a = purchaseToken;

        billingClient.a(acknowledgePurchaseParams, new RestoreRequestListener(this, params));

    }



    /**
     * Empty b_2 callback.
     */
    @Override
    public void b(g_2 billingResult) {

    }

}
