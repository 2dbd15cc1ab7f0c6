/*
 * Lets the user choose online and offline notifications and opens the system notification settings
 * from the sound row. Each save packs the two checkbox states into one number and stores both
 * states locally. It then posts that number with the device ID, ignoring the server's reply. Saved
 * states are loaded into the checkboxes on open and sent once straight away, then again on every
 * checkbox click.
 */
package com.dalvenix.logify;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.billing.DeviceInfo;
import app.billing.DialogHelper;
import app.billing.PreferenceStore;
import app.constants.AppConstants;
import app.handlers.BaseActivity;
import app.network.TimeoutApiClient;

import com.dalvenix.logify.services.LogifyApiInterface;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsScreen extends BaseActivity {

    /**
     * Bit flags: 4 for online, 2 for offline and 1 always set, so values run from 1 to 7 and are
     * always odd.
     */
    public int notificationPrefs = 0;
    public CheckBox onlineCheckBox, offlineCheckBox;
    public LogifyApiInterface logifyApi;

    public static final int DEFAULT_CODE = 0;

    public void saveSettings(){
        // Reset first so repeated saves don't accumulate; e.g. online checked and offline
        // unchecked gives 4 + 0 + 1 = 5, both checked gives 7, and neither gives 1.
        notificationPrefs = 0;
        if (onlineCheckBox.isChecked()) notificationPrefs += 4;
        if (offlineCheckBox.isChecked()) notificationPrefs += 2;
        notificationPrefs += 1;

        PreferenceStore.withActivity(NotificationsScreen.this).putBoolean(AppConstants.offlineNotificationKey, offlineCheckBox.isChecked());
        PreferenceStore.withActivity(NotificationsScreen.this).putBoolean(AppConstants.onlineNotificationKey, onlineCheckBox.isChecked());

        HashMap<String, String>  postDataParams = new HashMap<>();
        postDataParams.put("deviceID", DeviceInfo.getDeviceId(NotificationsScreen.this));
        postDataParams.put("notificationPrefs", notificationPrefs + "");
        postDataParams.put("test", AppConstants.pendingCount + "");
        String query = DialogHelper.buildQueryString(postDataParams);
        RequestBody body = DialogHelper.buildRequestBody(query);
        // Both callbacks are empty, so a failed post is neither retried nor reported, and the
        // local preferences stay as saved above.
        logifyApi.getSettings(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notifications_screen);

        ImageView closeIV = findViewById(R.id.notificationSettingsCloseButton);
        onlineCheckBox = findViewById(R.id.onlineNotCb);
        offlineCheckBox = findViewById(R.id.offlineNotCb);


        logifyApi = TimeoutApiClient.getRetrofit(NotificationsScreen.this).create(LogifyApiInterface.class);

        //sound settings
        View parent = (View) findViewById(R.id.soundCb).getParent();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettings(null);
            }
        });

        boolean onlinePref = PreferenceStore.withActivity(NotificationsScreen.this).getBoolean(AppConstants.onlineNotificationKey);
        boolean offlinePref = PreferenceStore.withActivity(NotificationsScreen.this).getBoolean(AppConstants.offlineNotificationKey);
        PreferenceStore.withActivity(NotificationsScreen.this).getBoolean(AppConstants.soundKey);


        // setChecked does not fire click listeners, and those are attached only after this, so
        // saveSettings is called explicitly to send the loaded state once.
        onlineCheckBox.setChecked(onlinePref);
        offlineCheckBox.setChecked(offlinePref);

        saveSettings();

        onlineCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettings();
            }
        });

        offlineCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettings();
            }
        });

        closeIV.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           // Close goes through onBackPressed, so it gets the same
                                           // handling as the back key.
                                           onBackPressed();
                                       }
                                   }
        );

    }

    /**
     * Builds a settings intent by API level. O and later use the channel ID extra with the
     * package, and P and later also add FLAG_ACTIVITY_NEW_TASK. N_MR1 sends both the newer package
     * extra and the older app_package and app_uid extras. LOLLIPOP up to N uses only the older
     * pair, and KITKAT alone opens the app's details page through a package: URI.
     */
    public void openSettings(View unused) {
        Intent settingsIntent = new Intent();


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            settingsIntent.putExtra("android.provider.extra.CHANNEL_ID", "mychanned");
            settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            settingsIntent.putExtra("android.provider.extra.CHANNEL_ID", "mychanned");
            settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            settingsIntent.putExtra("app_package", getPackageName());
            settingsIntent.putExtra("app_uid", getApplicationInfo().uid);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            settingsIntent.putExtra("app_package", getPackageName());
            settingsIntent.putExtra("app_uid", getApplicationInfo().uid);
        } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
            settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
            settingsIntent.setData(Uri.parse("package:" + getPackageName()));
        }

        startActivity(settingsIntent);
    }

}
