package b.b.a.a;

/** Stand-in for Play Billing's BillingResult: response code (0 is OK) and debug message. */
public class g_2 {

    public int a_4;

    public String b_4 = "";
}
