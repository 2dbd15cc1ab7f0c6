/*
 * Setup callback for BillingHelper, following the same steps as ManagerSetupListener. When a_4 is
 * 0 and billingClient.b() is true, it starts a subs history query handled by
 * PurchaseHistoryHandler.
 */
package app.billing;

import b.b.a.a.d0;
import b.b.a.a.d_2;
import b.b.a.a.e_2;
import b.b.a.a.g_2;
import b.b.a.a.q;
import b.b.a.a.w;

public class SubscriptionSetupListener implements e_2 {

    public final BillingHelper manager;

    public SubscriptionSetupListener(BillingHelper manager) {
        this.manager = manager;
    }

    @Override
    public void a(g_2 billingResult) {

        if (billingResult.a_4 ==  0) {

            if (manager.billingClient.b()) {
                PurchaseHistoryHandler handler = new PurchaseHistoryHandler(manager);
                // queries the subscription history; when the query cannot start the handler gets no list
                d_2 client = (d_2) manager.billingClient;
                g_2 result;
                if (!client.b()) {
                    result = w.i;
                } else {
                    // A non-null return from h ends the method, leaving the handler to be reached
                    // through the objects given to h. Null falls through, and the handler is
                    // called directly with client.f() and a null list.
                    if (client.h(new q(client, "subs", handler), 30000L, new d0(handler), client.d()) != null) {
                        return;
                    }
                    result = client.f();
                }
                handler.a(result, null);
            }

        }
    }

    @Override
    public void b() {
    }
}
