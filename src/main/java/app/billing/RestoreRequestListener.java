/*
 * b_2 callback created by BillingManager.sendSubscriptionUpdate. When billingClient calls back,
 * with any billingResult, it posts the stored parameter map to restoreService and hands the reply
 * to RestoreCallback.
 */
package app.billing;

import b.b.a.a.b_2;
import b.b.a.a.g_2;

import java.util.HashMap;

import okhttp3.RequestBody;

public class RestoreRequestListener implements b_2 {

    public final BillingManager manager;
    /**
     * Raw HashMap holding the String keys and values that sendSubscriptionUpdate built.
     */
    public final HashMap params;

    public RestoreRequestListener(BillingManager manager, HashMap params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public void b(g_2 billingResult) {
        RequestBody body = DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params));
        // An exception while creating or enqueueing the call, for example with a null api, is
        // caught and dropped.
        try {
            manager.api.restoreService(body).enqueue(new RestoreCallback(manager));
        } catch (Exception e) {
        }
    }
}
