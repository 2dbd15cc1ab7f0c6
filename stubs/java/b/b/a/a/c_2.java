package b.b.a.a;

/** Stand-in for Play Billing's BillingClient. */
public abstract class c_2 {

    /** Acknowledges a purchase; the listener may be null. */
    public abstract void a(a params, b_2 listener);

    /** Whether the client is connected. */
    public abstract boolean b();

    /** Connects and reports to the listener. */
    public abstract void c(e_2 listener);
}
