package b.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's buy-intent request with extra params: see d_2.buy. */
public class m implements Callable<Bundle> {

    private final d_2 client;

    private final String sku;

    public m(d_2 client, int apiVersion, String sku, String productType, f_2 params, Bundle extras) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() throws Exception {
        return client.buy(sku);
    }
}
