// Stand-in for the OneSignal push SDK: keeps what it is given; the push token is made once per install.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {

    public enum LOG_LEVEL { VERBOSE, NONE }

    public static LOG_LEVEL logLevel;
    public static LOG_LEVEL visualLevel;
    public static Context context;
    public static String appId;
    public static boolean fallbackToSettings;
    public static Object promptHandler;

    public static void setLogLevel(LOG_LEVEL log, LOG_LEVEL visual) {
        logLevel = log;
        visualLevel = visual;
    }

    public static void initWithContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** Asks for the notification permission. */
    public static void promptForPushNotifications(boolean fallback, Object handler) {
        fallbackToSettings = fallback;
        promptHandler = handler;
    }

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState();
    }

    /** The device's push state. */
    public static class OSDeviceState {

        /** Whether the device is subscribed: it has a token. */
        public boolean isSubscribed() {
            return getPushToken() != null;
        }

        /** The device's push token, made on first use and kept in the app's preferences. */
        public String getPushToken() {
            SharedPreferences prefs = context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).apply();
            }
            return token;
        }
    }
}
