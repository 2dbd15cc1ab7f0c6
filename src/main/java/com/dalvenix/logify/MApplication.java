/*
 * Prepares the process before any screen runs: it installs secondary dex files when the VM cannot
 * load them natively. It then enables analytics, clears leftover notifications and initialises
 * push messaging. Finally it saves the push token both on the shared User and in preferences.
 */
package com.dalvenix.logify;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.billing.DeviceInfo;
import app.billing.PreferenceStore;
import app.constants.AppConstants;

import com.onesignal.OneSignal;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvenix.logify.models.User;

import androidx.multidex.MultiDex;

import java.io.File;

public class MApplication extends Application{

    public FirebaseAnalytics analytics;

    @Override
    public void attachBaseContext(Context base){
        super.attachBaseContext(base);

        //Install multi_dex
        Log.i("MultiDex", "Installing application");
        String result;
        // On a VM that loads multiple dex files itself, nothing is installed and only the reason
        // is logged.
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            result = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // Without ApplicationInfo, as on a test Context, the method returns early, so
                // neither an install nor the final log line happens.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes", "",
                        true);
                result = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure is rethrown unchecked, so application startup stops instead
                // of running without the extra classes.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", result);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setAnalyticsCollectionEnabled(true);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancelAll();

        DeviceInfo.getTimeZoneOffset();

        // Full push-library logging goes to logcat while no on-screen log alerts are shown.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        OneSignal.getDeviceState().isSubscribed();
        String token = OneSignal.getDeviceState().getPushToken();
        User.getUser().setFirebaseToken(token);
        // No activity exists at this point, so the store is built with null, given the application
        // context, and then written through its context-based put.
        PreferenceStore preferenceStore = PreferenceStore.withActivity(null);
        preferenceStore.setContext(getApplicationContext());
        preferenceStore.putStringWithContext(AppConstants.tokenKey, token);

    }
}
