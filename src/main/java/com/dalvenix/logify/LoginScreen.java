/*
 * Opening screen that shows a spinner while it fetches walkthrough texts for the device language
 * and fills the title, subtitle and start button from the reply. It then hides the spinner and
 * sets up push notifications. Every response, failure or caught exception from that request ends
 * in finishLoading. The start button moves on to the agreement screen and finishes this one.
 */
package com.dalvenix.logify;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.handlers.BaseActivity;
import app.handlers.BooleanResultListener;
import app.billing.DeviceInfo;
import app.network.ApiClient;

import com.onesignal.OneSignal;

import com.dalvenix.logify.models.WalkPage;
import com.dalvenix.logify.services.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginScreen extends BaseActivity {

    //UI VIEWS
    public TextView titleView, subTitleView;
    public Button startButton;
    public ConstraintLayout spinnerLayout;

    public ApiInterface apiService;

    public static final int DEFAULT_CODE = 0;

    /**
     * Runs once the walkthrough request settles: it hides the spinner, then initialises push
     * messaging and asks for notification permission.
     */
    public void finishLoading(){

        spinnerLayout.setVisibility(View.INVISIBLE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        OneSignal.promptForPushNotifications(false, null);

    }

    public LoginScreen() {
        // The launcher is registered in the constructor because the Activity Result API only
        // accepts registration before the activity reaches STARTED; results go to
        // BooleanResultListener.INSTANCE.
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), BooleanResultListener.INSTANCE);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);

        titleView = findViewById(R.id.titleLogin);
        subTitleView = findViewById(R.id.subTitle2);
        startButton = findViewById(R.id.loginStartButton2);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Clears any notifications this app still shows; on versions below M, or without a
        // manager, the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }

        spinnerLayout = findViewById(R.id.spinKit);

        // Makes sure the spinner is shown while the request runs, in case the layout starts it
        // hidden.
        if (spinnerLayout != null && spinnerLayout.getVisibility() == View.INVISIBLE){
            spinnerLayout.setVisibility(View.VISIBLE);
        }

        apiService = ApiClient.getRetrofit().create(ApiInterface.class);
        apiService.getDatas(DeviceInfo.getLanguage()).enqueue(new Callback<WalkPage>() {
            @Override
            public void onResponse(@NonNull Call<WalkPage> call, @NonNull Response<WalkPage> response) {
                if (response.isSuccessful()) {
                    try {
                        WalkPage walkPage = response.body();
                        // A null body keeps the layout's default texts; a null title or subtitle
                        // throws on toString and is caught below, so the spinner still hides.
                        if (walkPage != null) {
                            startButton.setText(walkPage.start_button);
                            titleView.setText(walkPage.title.toString());
                            subTitleView.setText(walkPage.sub_title.toString());
                        }
                        finishLoading();
                    }catch (Exception e){
                        finishLoading();
                    }
                } else {
                    finishLoading();
                }

            }

            @Override
            public void onFailure(@NonNull Call<WalkPage> call, @NonNull Throwable t) {
                finishLoading();
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing removes this screen from the back stack, so Back from the agreement
                // screen does not return here.
                Intent intent = new Intent(LoginScreen.this, AgreementScreen.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
