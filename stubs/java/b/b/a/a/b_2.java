package b.b.a.a;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener. */
public interface b_2 {

    void b(g_2 billingResult);
}
