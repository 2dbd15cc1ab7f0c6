/*
 * Reads a bundled resource instead of asking the Play store, and posts code 0 through the client's
 * main-thread handler.
 */
package b.b.a.a;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing's product-details query: the queried products found in billing/catalog.json. */
public class b0 implements Callable<Void> {

    private final d_2 client;

    private final l params;

    private final i_2 callback;

    public b0(d_2 client, l params, i_2 callback) {
        this.client = client;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Void call() throws Exception {
        List<String> ids = new ArrayList<>();
        for (l.b_2 product : params.a) {
            ids.add(product.a);
        }
        JSONArray catalog;
        try (InputStream in = b0.class.getResourceAsStream("/billing/catalog.json")) {
            catalog = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        List<h_2> details = new ArrayList<>();
        for (int index = 0; index < catalog.length(); index++) {
            JSONObject item = catalog.getJSONObject(index);
            if (ids.contains(item.getString("productId"))) {
                details.add(new h_2(item, client.e.getPackageName()));
            }
        }
        client.c.post(() -> callback.a(w.h, details));
        return null;
    }
}
