package b.b.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Play Billing's BillingClientImpl. It connects at once, gives product details from
 * billing/catalog.json and an empty purchase history, and a buy answers "not bought" (code 1)
 * unless a test has called setNextBuyPurchased(true).
 */
public class d_2 extends c_2 {

    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing");
        thread.setDaemon(true);
        return thread;
    });

    /** Purchases bought in this run, for their acknowledgement. */
    static final List<Purchase> bought = new CopyOnWriteArrayList<>();

    private static volatile boolean nextBuyPurchased;

    private static Purchase pending;

    private static d_2 buyer;

    public boolean h = true, j = true, k = true, l = true, m = true, n = true, o = true, p, q;

    public String b_4 = "5.0.0";

    public final Handler c = new Handler(Looper.getMainLooper());

    public final Context e;

    private final k_2 purchasesListener;

    private boolean ready;

    public d_2(boolean enablePendingPurchases, Context context, k_2 purchasesListener) {
        this.p = enablePendingPurchases;
        this.e = context;
        this.purchasesListener = purchasesListener;
    }

    /** For tests: whether the next buy goes through (once) instead of answering "not bought". */
    public static void setNextBuyPurchased(boolean purchased) {
        nextBuyPurchased = purchased;
    }

    /** ProxyBillingActivity's part: the pending buy is bought and goes to its client's listener. */
    public static void deliverPurchase() {
        final d_2 client = buyer;
        final Purchase purchase = pending;
        buyer = null;
        pending = null;
        if (client != null) {
            bought.add(purchase);
            client.c.post(() -> client.purchasesListener.a(w.h, Collections.singletonList(purchase)));
        }
    }

    @Override
    public void a(a params, b_2 listener) {
        for (Purchase purchase : bought) {
            if (purchase.c().equals(params.a)) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException ignored) {
                }
            }
        }
        if (listener != null) {
            c.post(() -> listener.b(w.h));
        }
    }

    @Override
    public boolean b() {
        return ready;
    }

    @Override
    public void c(e_2 stateListener) {
        c.post(() -> {
            ready = true;
            stateListener.a(w.h);
        });
    }

    public Handler d() {
        return c;
    }

    /** Delivers a failed launch to the purchases listener. */
    public void e(g_2 result) {
        c.post(() -> purchasesListener.a(result, null));
    }

    public g_2 f() {
        return w.i;
    }

    /** Runs the call in the background; onTimeout runs on the handler if it is not done in time. */
    public Future<?> h(Callable<?> callable, long timeout, Runnable onTimeout, Handler handler) {
        Future<?> future = executor.submit(callable);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeout);
        return future;
    }

    /** The buy request of m and n: code 1 (cancelled), or 0 with the buy screen's intent. */
    Bundle buy(String sku) throws JSONException {
        Bundle bundle = new Bundle();
        if (!nextBuyPurchased) {
            bundle.putInt("RESPONSE_CODE", 1);
            return bundle;
        }
        nextBuyPurchased = false;
        String token = UUID.randomUUID().toString();
        pending = new Purchase(new JSONObject()
                .put("orderId", "GPA." + token.substring(0, 13))
                .put("packageName", e.getPackageName())
                .put("productIds", new JSONArray().put(sku))
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 1)
                .put("purchaseToken", token)
                .put("acknowledged", false));
        buyer = this;
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(e, 0,
                new Intent(e, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }
}
