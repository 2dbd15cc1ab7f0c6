// Stand-in for the OneSignal push SDK: keeps what it is given; the push token is made once per install.
package b.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class u3 {

    public enum s { VERBOSE, NONE }

    public static s logLevel;
    public static s visualLevel;
    public static Context context;
    public static String appId;
    public static boolean fallbackToSettings;
    public static Object promptHandler;

    public static void Z(s log, s visual) {
        logLevel = log;
        visualLevel = visual;
    }

    public static void E(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static void X(String id) {
        appId = id;
    }

    /** Asks for the notification permission. */
    public static void M(boolean fallback, Object handler) {
        fallbackToSettings = fallback;
        promptHandler = handler;
    }

    public static DeviceState p() {
        return new DeviceState();
    }

    /** The device's push state. */
    public static class DeviceState {

        /** Whether the device is subscribed: it has a token. */
        public boolean b() {
            return a() != null;
        }

        /** The device's push token, made on first use and kept in the app's preferences. */
        public String a() {
            SharedPreferences prefs = context.getSharedPreferences("u3", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).apply();
            }
            return token;
        }
    }
}
