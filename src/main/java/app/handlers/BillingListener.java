package app.handlers;

import b.b.a.a.e_2;
import b.b.a.a.g_2;

import com.dalvenix.logify.SubscriptionScreen;

/**
 * Reconnects SubscriptionScreen's billing client; once connected the product details load and
 * billing is ready.
 */
public class BillingListener implements e_2 {

    public final SubscriptionScreen screen;

    public BillingListener(SubscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(g_2 billingResult) {
        if (billingResult.a_4 == 0) {
            screen.loadProductDetails();
            screen.billingReady = true;
        }
    }

    @Override
    public void b() {
        screen.billingReady = false;
    }
}
