package b.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener. */
public interface k_2 {

    void a(g_2 billingResult, List<Purchase> purchases);
}
