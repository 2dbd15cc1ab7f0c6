package b.b.a.a;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing's ProductDetails, made from one entry of billing/catalog.json. */
public class h_2 {

    /** Product id. */
    public String c;

    /** Product type ("subs"). */
    public String d;

    /** Details token (none here). */
    public String f = "";

    /** Subscription offers. */
    public List<d_2> g;

    private final String packageName;

    public h_2(JSONObject item, String packageName) {
        this.packageName = packageName;
        c = item.optString("productId");
        d = item.optString("type");
        b_2 phase = new b_2();
        phase.a = item.optString("price");
        d_2 offer = new d_2();
        offer.a = item.optString("offerToken");
        offer.b = new c_2();
        offer.b.a = Collections.singletonList(phase);
        g = Collections.singletonList(offer);
    }

    /** The one-time purchase offer: none, the catalog sells subscriptions only. */
    public b_2 a() {
        return null;
    }

    public String b() {
        return packageName;
    }

    /** PricingPhase: formatted price. */
    public static class b_2 {

        public String a;
    }

    /** PricingPhases. */
    public static class c_2 {

        public List<b_2> a;
    }

    /** SubscriptionOfferDetails: offer token and pricing phases. */
    public static class d_2 {

        public String a;

        public c_2 b;
    }
}
