package com.dalvenix.logify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import app.billing.BillingHelper;
import app.billing.DeviceInfo;
import app.billing.PreferenceStore;
import app.billing.PurchaseHistoryHandler;
import app.constants.AppConstants;
import app.network.TimeoutApiClient;
import b.b.a.a.d_2;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.dalvenix.logify.services.LogifyApiInterface;
import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start: splash, security check, connect, walkthrough, agreement.
 */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartGoesThroughWalkthroughAndAgreementToHome() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(2, AppConstants.retryCount);
        waitFor(() -> server.device(DEVICE) != null && "7".equals(server.device(DEVICE).notificationPrefs));
        LoginScreen login = open(next);
        waitFor(() -> texts(login.getWindow().getDecorView()).contains("Follow online times"));
        login.startButton.performClick();
        AgreementScreen agreement = open(nextStarted(login));
        agreement.findViewById(R.id.acceptButton).performClick();
        assertEquals(HomeScreen.class.getName(), nextStarted(agreement).getComponent().getClassName());
        assertTrue(PreferenceStore.withActivity(agreement).getBoolean(AppConstants.firstLoadKey));
    }

    @Test
    public void connectReplyAfterTheSplashLeftStillInitialises() {
        SplashScreen splash;
        synchronized (server) {
            splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            waitFor(splash::isFinishing);
            assertEquals(0, AppConstants.retryCount);
        }
        waitFor(() -> AppConstants.retryCount == 2);
        waitFor(() -> server.device(DEVICE) != null && "7".equals(server.device(DEVICE).notificationPrefs));
        assertTrue(PreferenceStore.withActivity(splash).getBoolean(AppConstants.onlineNotificationKey));
    }

    @Test
    public void laterStartGoesHomeWithTheStoredIdAndNoSettingsRequest() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        PreferenceStore.withActivity(splash).putBoolean(AppConstants.firstLoadKey, true);
        PreferenceStore.withActivity(splash).putString("SECUREID", "stored-id");
        assertEquals(HomeScreen.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(server.device(DEVICE));
        waitFor(() -> "stored-id".equals(DeviceInfo.getDeviceId(splash)));
    }

    @Test
    public void historySyncReportsTheNewestSubscription() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        BillingHelper helper = new BillingHelper(splash);
        helper.api = TimeoutApiClient.getRetrofit(splash).create(LogifyApiInterface.class);
        helper.billingClient = new d_2(true, splash, helper);
        new PurchaseHistoryHandler(helper).a(null, Arrays.asList(record("weekly1", 200), record("monthly2", 100)));
        waitFor(() -> server.device(DEVICE) != null && !server.device(DEVICE).purchases.isEmpty());
        assertEquals("weekly1", server.device(DEVICE).purchases.get(0).get("subscriptionID"));
        assertEquals(1, server.device(DEVICE).userType);
    }

    private static PurchaseHistoryRecord record(String sku, long time) throws Exception {
        return new PurchaseHistoryRecord(new JSONObject().put("purchaseTime", time)
                .put("purchaseToken", "token-" + sku).put("productIds", new JSONArray().put(sku)));
    }

    @Test
    public void availableUpdateOpensTheStoreFlow() {
        AppUpdateManager.setUpdateAvailability(2);
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            waitFor(() -> true);
            Intent update = shadowOf(splash).getNextStartedActivityForResult().intent;
            assertTrue(update.getData().toString().endsWith(splash.getPackageName()));
        } finally {
            AppUpdateManager.setUpdateAvailability(1);
        }
    }

    @Test
    public void walkthroughComesInTheDeviceLanguage() {
        Locale.setDefault(new Locale("tr"));
        try {
            LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
            waitFor(() -> login.startButton.getText().toString().equals("Başla"));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void refusedWalkthroughStillEndsLoading() {
        server.answerNext("/frontAndroid/walkthrough", 500, "");
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        waitFor(() -> login.spinnerLayout.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void offlineSplashStaysWithItsMessage() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(View.VISIBLE, splash.networkInfoText.getVisibility());
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedConnectShowsTheNetworkText() {
        server.stop();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> splash.networkInfoText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void emulatorAndVpnLandOnLockActivity() {
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11");
        assertLockedWith("emulator", R.string.emulator);
        ShadowBuild.reset();

        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        assertLockedWith("VPN", R.string.close_vpn);
    }

    private void assertLockedWith(String why, int text) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent lock = shadowOf(splash).getNextStartedActivity();
        assertEquals(why, lock.getStringExtra("WHY"));
        assertTrue(splash.isFinishing());
        LockActivity screen = open(lock);
        assertEquals(screen.getString(text), screen.headerView.getText().toString());
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
