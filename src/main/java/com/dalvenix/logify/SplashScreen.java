/*
 * Launch activity that checks connectivity and then either shows a no-network message or posts a
 * SplashNavigator to run one second later on the main looper. onCreate also gets the shared in-app
 * update manager, registers SplashUpdateCheckListener on the update-info task, cancels all posted
 * notifications and sends a getConnect request to ConnectCallback. onResume repeats the
 * update-info request with SplashUpdateListener once updateManager is set. init, when called,
 * writes default notification preferences and sends them on first load, resolves and caches the
 * device ID, and starts billing setup.
 */
package com.dalvenix.logify;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.billing.BillingHelper;
import app.billing.DeviceInfo;
import app.billing.PreferenceStore;
import app.billing.DialogHelper;
import app.billing.SubscriptionSetupListener;
import app.constants.AppConstants;
import app.handlers.ConnectCallback;
import app.handlers.SecurityCheckActivity;
import app.handlers.SplashNavigator;
import app.handlers.SplashResponseCallback;
import app.handlers.SplashUpdateCheckListener;
import app.handlers.SplashUpdateListener;
import app.network.ApiClient;
import app.network.TimeoutApiClient;
import b.b.a.a.d_2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.play.core.appupdate.AppUpdateComponent;
import com.google.android.play.core.appupdate.AppUpdateComponentHolder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateModule;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.dalvenix.logify.services.ApiInterface;
import com.dalvenix.logify.services.LogifyApiInterface;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * This is the initial splash screen.
 * Performs the initial network check.
 *
 */
public class SplashScreen extends SecurityCheckActivity {
    public TextView networkInfoText;
    /**
     * Static, so the value from the most recent onCreate of any SplashScreen is visible across the
     * app.
     */
    public static boolean connected = false; //catches value of network connectivity
    /**
     * Set in onCreate; onResume returns early while it is still null.
     */
    public AppUpdateManager updateManager;

    /*
    Initialization of necessary services and objects.
     */
    public void init() {

        // firstLoadKey gates the one-time setup below; this method never writes that key itself,
        // so the defaults are written and sent again on every call until true is stored.
        boolean firstLoadDone = PreferenceStore.withActivity(this).getBoolean(AppConstants.firstLoadKey);

        if (!firstLoadDone) {
            LogifyApiInterface apiInterface =
                    TimeoutApiClient.getRetrofit(this).create(LogifyApiInterface.class);
            // The offline, online and sound preferences all default to true.
            PreferenceStore.withActivity(this).putBoolean(AppConstants.offlineNotificationKey, true);
            PreferenceStore.withActivity(this).putBoolean(AppConstants.onlineNotificationKey, true);
            PreferenceStore.withActivity(this).putBoolean(AppConstants.soundKey, true);
            Map<String, String> params = new HashMap<>();
            params.put("deviceID", DeviceInfo.getDeviceId(this));
            // notificationPrefs is sent as the literal 7, and test carries pendingCount turned
            // into a string by concatenation with an empty string.
            params.put("notificationPrefs", "7");
            params.put("test", AppConstants.pendingCount + "");
            // The params become a query string, then a request body through DialogHelper, and are
            // sent on the timeout-configured client; SplashResponseCallback receives this
            // activity.
            final Call<ResponseBody> call =
                    apiInterface.getSettings(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)));
            call.enqueue(new SplashResponseCallback(this));
        }

        // A stored, non-empty SECUREID wins; otherwise ANDROID_ID is read, cached in
        // DeviceInfo.deviceIdCache and saved under SECUREID, so later launches reuse that first
        // value.
        String deviceId = PreferenceStore.withActivity(this).getString("SECUREID");
        if (deviceId != null && !deviceId.equals("")) {
            DeviceInfo.deviceIdCache = deviceId;
        } else {
            deviceId = android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            DeviceInfo.deviceIdCache = deviceId;
            PreferenceStore.withActivity(this).putString("SECUREID", deviceId);
        }
        BillingHelper helper = new BillingHelper(this);
        helper.api = TimeoutApiClient.getRetrofit(this).create(LogifyApiInterface.class);
        // Build the billing client for the helper and start connecting it
        Context helperContext = helper.context;
        // Precondition: the helper's context must be non-null, or init stops here with
        // IllegalArgumentException before any billing client exists.
        if (helperContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Order here: api and billingClient are both assigned on helper before c is called with a
        // SubscriptionSetupListener built from that same helper.
        d_2 billingClient = new d_2(true, helperContext, helper);
        helper.billingClient = billingClient;
        billingClient.c(new SubscriptionSetupListener(helper));
    }

    /*
    Overriding the onCreate method of super class.
    Here we initiate the splash screen.
    It runs some checks.
    Checks network of the user.
    If offline display no network info.
    If online continue after a short delay.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        networkInfoText = findViewById(R.id.networkInfoTx);
        SpinKitView spinKitSplash = findViewById(R.id.spinKitSplash);
        spinKitSplash.setVisibility(View.VISIBLE);
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network counts as offline, the same as a network that exists but reports
        // not connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        Log.i("KYDEV", "connection => " + isConnected);
        SplashScreen.connected = isConnected;

        // The offline branch shows the message and posts no navigation; the spinner stays visible.
        if (!isConnected) {
            networkInfoText.setVisibility(View.VISIBLE);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            // SplashNavigator runs after 1000 ms on the main thread.
            handler.postDelayed(new SplashNavigator(this), 1000);

        }
        Context context = getApplicationContext();

        // Obtain the shared app update component, creating it once
        AppUpdateComponent updateComponent;
        // The class lock keeps the component from being built twice: the first caller creates the
        // module from the application context, falling back to context when that is null, and
        // stores it; later callers reuse the stored component.
        synchronized (AppUpdateComponentHolder.class) {
            if (AppUpdateComponentHolder.component == null) {
                Context applicationContext = context.getApplicationContext();
                AppUpdateModule updateModule = new AppUpdateModule(applicationContext != null ? applicationContext : context);
                AppUpdateComponentHolder.checkBuilderRequirement(updateModule, AppUpdateModule.class);
                AppUpdateComponentHolder.component = new AppUpdateComponent(updateModule);
            }
            updateComponent = AppUpdateComponentHolder.component;
        }

        AppUpdateManager appUpdateManager = updateComponent.managerProvider.get();

        final Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();


        // Stored so onResume can query update info again; until this line runs, onResume skips the
        // check.
        this.updateManager = appUpdateManager;
        // The listener runs on the main thread and only when the task succeeds; no failure
        // listener is attached here.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SplashUpdateCheckListener(this));
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted each time the splash is created.
        manager.cancelAll();

        ApiInterface apiInterface =
                ApiClient.getRetrofit().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.getConnect();
        call.enqueue(new ConnectCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (updateManager == null) {
            return;
        }
        final Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SplashUpdateListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results straight to the superclass with no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
