/*
 * Ignores productType and never asks the store, posting code 0.
 */
package b.b.a.a;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing's purchase-history query: the history is empty. */
public class q implements Callable<Void> {

    private final d_2 client;

    private final j_2 listener;

    public q(d_2 client, String productType, j_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        client.c.post(() -> listener.a(w.h, records));
        return null;
    }
}
