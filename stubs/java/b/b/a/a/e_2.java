package b.b.a.a;

/** Stand-in for Play Billing's BillingClientStateListener: a() setup finished, b() disconnected. */
public interface e_2 {

    void a(g_2 billingResult);

    void b();
}
