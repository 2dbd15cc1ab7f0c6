package b.b.a.a;

/** Stand-in for Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge. */
public class a {

    public String a;
}
