package com.dalvenix.logify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.billing.DeviceInfo;
import app.billing.DialogHelper;
import app.constants.AppConstants;
import app.network.ApiClient;
import app.network.RetrofitHolder;
import app.network.TimeoutApiClient;
import com.dalvenix.logify.models.AdmobAddsCodes;
import com.dalvenix.logify.models.User;
import com.dalvenix.logify.services.LogifyApiInterface;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/**
 * Starts the backend stand-in for each test, points the app at it (proxy and trust store) and clears the app's
 * static state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String DEVICE = "device-1";

    public BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        try {
            System.setProperty("javax.net.ssl.trustStore",
                    Paths.get(BackendServer.class.getResource(BackendServer.KEY_STORE).toURI()).toString());
        } catch (URISyntaxException e) {
            throw new AssertionError(e);
        }
        System.setProperty("javax.net.ssl.trustStorePassword", BackendServer.KEY_STORE_PASSWORD);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE);
        DeviceInfo.deviceIdCache = "";
        User.getUser().userType = 0;
        AdmobAddsCodes.instance = null;
        AppConstants.refreshKey = "REFRESH";
        AppConstants.premiumStatus = "no";
        AppConstants.pendingCount = 0;
        AppConstants.retryCount = 0;
        HomeScreen.maintenanceShown = false;
        ApiClient.retrofit = null;
        TimeoutApiClient.retrofitWithTimeout = null;
        RetrofitHolder.retrofit = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Posts a number's sessions ({online, offline} epoch seconds, offline 0 while online) to the backend. */
    public static void postSessions(String number, long[]... sessions) throws IOException {
        StringBuilder json = new StringBuilder("{\"number\":\"" + number + "\",\"sessions\":[");
        for (int i = 0; i < sessions.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"online\":").append(sessions[i][0])
                    .append(",\"offline\":").append(sessions[i][1]).append('}');
        }
        Request request = new Request.Builder().url("https://www.service-host.example/test/sessions")
                .post(RequestBody.create(MediaType.get("application/json"), json + "]}")).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** The device follows each number, named "N" + number, through the app's addNumber request; then it has the user type. */
    public void follow(int userType, String... numbers) throws IOException {
        LogifyApiInterface api = TimeoutApiClient.getRetrofit(RuntimeEnvironment.getApplication())
                .create(LogifyApiInterface.class);
        for (String number : numbers) {
            api.addNumber(DialogHelper.buildRequestBody("deviceID=" + DEVICE + "&name=N" + number + "&number=" + number))
                    .execute().body().close();
            server.device(DEVICE).userType = 1;
        }
        server.device(DEVICE).userType = userType;
        TimeoutApiClient.retrofitWithTimeout = null;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews (buttons included) of a view tree. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }
}
