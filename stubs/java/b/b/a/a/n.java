package b.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's plain buy-intent request: see d_2.buy. */
public class n implements Callable<Bundle> {

    private final d_2 client;

    private final String sku;

    public n(d_2 client, String sku, String productType) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() throws Exception {
        return client.buy(sku);
    }
}
