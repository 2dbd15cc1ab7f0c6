package b.b.a.a;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/** Stand-in for Play Billing's PurchaseHistoryResponseListener. */
public interface j_2 {

    void a(g_2 billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecords);
}
