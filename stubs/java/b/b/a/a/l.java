package b.b.a.a;

import b.e.b.c.i.h.s;

/** Stand-in for Play Billing's QueryProductDetailsParams: the products to query. */
public class l {

    public final s<b_2> a;

    public l(a builder) {
        this.a = builder.a;
    }

    /** Its builder. */
    public static class a {

        public s<b_2> a;
    }

    /** Product: id and type. */
    public static class b_2 {

        public final String a;

        public final String b;

        b_2(String id, String type) {
            a = id;
            b = type;
        }

        /** Its builder. */
        public static class a {

            public String a;

            public String b;

            public b_2 a() {
                return new b_2(a, b);
            }
        }
    }
}
