/*
 * Setup callback for BillingManager. When a_4 is 0 and billingClient.b() is true, it starts a subs
 * history query whose results go to RestoreHistoryListener, which then drives the restore upload.
 */
package app.billing;

import b.b.a.a.d0;
import b.b.a.a.d_2;
import b.b.a.a.e_2;
import b.b.a.a.g_2;
import b.b.a.a.q;
import b.b.a.a.w;

public class ManagerSetupListener implements e_2 {

    public final BillingManager manager;

    public ManagerSetupListener(BillingManager manager) {
        this.manager = manager;
    }


    @Override
    public void a(g_2 billingResult) {

        if (billingResult.a_4 ==  0) {
            if (manager.billingClient.b()) {
                RestoreHistoryListener historyListener = new RestoreHistoryListener(manager);
                // queries the subscription history; when the query cannot start the listener gets no list
                d_2 client = (d_2) manager.billingClient;
                g_2 result;
                if (!client.b()) {
                    result = w.i;
                } else {
                    // A non-null return from h ends the method, leaving the listener to be reached
                    // through the q and d0 objects given to h. A null return falls through, so the
                    // listener gets client.f() and a null list, which RestoreHistoryListener
                    // treats as no purchases.
                    if (client.h(new q(client, "subs", historyListener), 30000L, new d0(historyListener), client.d()) != null) {
                        return;
                    }
                    result = client.f();
                }
                historyListener.a(result, null);
            }
        }

    }

    @Override
    public void b() {
    }
}
