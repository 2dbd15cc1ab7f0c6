package b.e.b.c.i.h;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for Play Billing's internal logging and response-bundle helper. */
public class i_2 {

    public static int a;

    /** The bundle's RESPONSE_CODE; 6 (error) when missing. */
    public static int a(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The bundle's DEBUG_MESSAGE, or "". */
    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
