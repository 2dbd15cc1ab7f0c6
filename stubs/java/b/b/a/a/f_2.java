package b.b.a.a;

import b.e.b.c.i.h.s;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** Stand-in for Play Billing's BillingFlowParams, filled in field by field by the launch flow. */
public class f_2 {

    public boolean a;

    public String b;

    public String c;

    public b_2 d;

    public s<a> e;

    public ArrayList<SkuDetails> f;

    public boolean g;

    /** ProductDetailsParams: the product and the offer token to buy. */
    public static class a {

        public h_2 a;

        public String b;

        public a(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        /** Its builder. */
        public static class a_2 {

            public h_2 a;

            public String b;
        }
    }

    /** SubscriptionUpdateParams: old purchase token and proration mode. */
    public static class b_2 {

        public String a;

        public int b;
    }
}
