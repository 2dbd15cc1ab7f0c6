/*
 * These shared results have public, writable fields, unlike Play's getter-only BillingResult.
 */
package b.b.a.a;

/** Stand-in for Play Billing's set of fixed billing results. */
public class w {

    public static final g_2 e = result(-2, "Client does not support extra params.");
    public static final g_2 h = result(0, "");
    public static final g_2 i = result(-1, "Service connection is disconnected.");
    public static final g_2 j = result(-3, "Timeout communicating with service.");
    public static final g_2 k = result(-2, "Client does not support subscriptions.");
    public static final g_2 m = result(-2, "Client does not support multi-item purchases.");
    public static final g_2 n = result(-2, "Client does not support offer id token.");
    public static final g_2 o = result(-2, "Client does not support ProductDetails.");

    static g_2 result(int code, String message) {
        g_2 result = new g_2();
        result.a_4 = code;
        result.b_4 = message;
        return result;
    }
}
