package b.b.a.a;

import android.os.Bundle;

/** Stand-in for Play Billing's buy-intent request with extra params: the same buy as n. */
public class m extends n {

    public m(d_2 client, int apiVersion, String sku, String productType, f_2 params, Bundle extras) {
        super(client, sku, productType);
    }
}
