/*
 * Settings screen that starts an asynchronous phone-number request, shows the device ID as the
 * membership label and wires a click handler to each row. User.getUser().userType decides the
 * subscription and policy rows: a nonzero type sends the policy row to a web page and the
 * subscription row to showInfo, while type 0 gives the subscription row an upgrade listener and
 * routes the policy row to showInfo. shareText builds a WhatsApp link from phoneNum and
 * membership, and showInfo picks one of two help pages from AppConstants.pendingCount.
 */
package com.dalvenix.logify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.DeviceInfo;
import app.billing.PreferenceStore;
import app.constants.AppConstants;
import app.handlers.BaseActivity;
import app.handlers.SettingsUpgradeClickListener;
import app.handlers.WhatsappCallback;
import app.network.ApiClient;

import com.dalvenix.logify.models.User;
import com.dalvenix.logify.models.WhatsappModel;
import com.dalvenix.logify.services.ApiInterface;


import retrofit2.Call;

public class SettingsScreen extends BaseActivity {

    public LinearLayout subscriptionPlanButton;
    public TextView subscriptionText;
    public TextView deviceText;
    public LinearLayout freeTimeRequestButton;

    /**
     * Created in onCreate; shareText calls getPhoneNum on it whenever phoneNum is still empty, so
     * shareText relies on onCreate having run first.
     */
    public ApiInterface apiInterface;
    /**
     * Starts empty; shareText treats an empty value as not yet loaded and issues another
     * getPhoneNum request.
     */
    public String phoneNum = "";
    /**
     * Holds the device ID from DeviceInfo, not a plan name; shareText reads it again when it is
     * null or empty.
     */
    public String membership = "";
    public TextView policyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_screen);

        // The request is asynchronous: its result goes to a WhatsappCallback given this activity,
        // and onCreate carries on without waiting.
        apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<WhatsappModel> call = apiInterface.getPhoneNum();
        call.enqueue(new WhatsappCallback(this));

        ImageView closeButton = findViewById(R.id.settingsCloseButton);
        LinearLayout notificationsSettingsButton = findViewById(R.id.notificationSettingsButton);
        LinearLayout policyButton = findViewById(R.id.policyButton);
        LinearLayout supportButton = findViewById(R.id.supportButton);
        LinearLayout shareWpButton = findViewById(R.id.shareWpBtn);

        deviceText = findViewById(R.id.deviceTextView);
        membership = DeviceInfo.getDeviceId(this);

        // With a device ID of abc123 the label shows Membership on one line and abc123 on the
        // next.
        deviceText.setText("Membership:\n" + membership);

        policyText = findViewById(R.id.policyText);

        shareWpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share action reads the device ID again at tap time instead of using the
                // membership field, and the chooser gets a null title.
                String shareMembership = DeviceInfo.getDeviceId(SettingsScreen.this);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMembership);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, null));

            }
        });

        subscriptionPlanButton = findViewById(R.id.subscriptionPlanBtn);
        subscriptionText = findViewById(R.id.subscriptionTextView);
        freeTimeRequestButton = findViewById(R.id.freeTimeRequest);

        freeTimeRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingsScreen.this, ContactActivity.class);
                startActivity(i);
            }
        });

        // Any nonzero userType takes this branch and only 0 takes the else branch. Both make the
        // subscription row visible; they differ in the click handlers and in which text view
        // receives the sikca_sorulan_sorular string.
        if (User.getUser().userType != 0) {
            String showedMembership = PreferenceStore.withActivity(this).getString(AppConstants.showedKey);
            subscriptionText.setText(R.string.sikca_sorulan_sorular);
            subscriptionPlanButton.setVisibility(View.VISIBLE);
            policyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(),MWebActivity.class);
                    i.putExtra(AppConstants.urlKey, "https://www.service-site.example/frontAndroid/privacy/");
                    startActivity(i);
                }
            });

            subscriptionPlanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInfo();
                }
            });

        } else {
            subscriptionPlanButton.setVisibility(View.VISIBLE);

            // For userType 0 the subscription row is handled by a SettingsUpgradeClickListener
            // given this activity, instead of showInfo.
            subscriptionPlanButton.setOnClickListener(new SettingsUpgradeClickListener(SettingsScreen.this));
            policyText.setText(getResources().getString(R.string.sikca_sorulan_sorular));
            policyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInfo();
                }
            });

        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refreshKey is a static shared value, set to no before finishing; the slide_down
                // transition is applied after finish so the screen leaves downward.
                AppConstants.refreshKey = "no";
                finish();
                overridePendingTransition(R.transition.stay, R.transition.slide_down);
            }
        });


        notificationsSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SettingsScreen.this, NotificationsScreen.class);
                startActivity(i);
            }
        });


        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), SupportActivity.class);
                startActivity(i);
            }
        });
    }


    /**
     * Opens a WhatsApp send link for phoneNum with a greeting and the membership value. The
     * getPhoneNum request made when phoneNum is empty is asynchronous, so the link is built from
     * phoneNum as it stands when this method runs.
     */
    public void shareText(View view) {
        if (phoneNum.equals("")) {
            Call<WhatsappModel> call = apiInterface.getPhoneNum();
            call.enqueue(new WhatsappCallback(this));
        }
        if (membership == null || membership.equals("")) {
            membership = DeviceInfo.getDeviceId(this);
        }
        // The greeting is already percent-encoded (%2C comma, %20 space, %3A colon) while
        // membership and the newline are appended as they are; with membership abc123 the text
        // parameter becomes Hello%2C%20My%20membership%3A%20abc123 plus a newline.
        String message = "Hello%2C%20My%20membership%3A%20" + membership + "\n";
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + phoneNum + "&text=" + message));
        startActivity(sendIntent);
    }

    /**
     * Opens InfoActivity with a URL chosen by AppConstants.pendingCount: exactly 1 selects the
     * questionIconReview page, and any other value, including 0, selects questionIcon. It slides
     * up over this screen, mirroring the slide_down used on close.
     */
    public void showInfo() {
        Intent i = new Intent(this, InfoActivity.class);
        String url = AppConstants.pendingCount == 1
                ? "https://www.service-site.example" + "/frontAndroid/questionIconReview/"
                : "https://www.service-site.example" + "/frontAndroid/questionIcon/";

        i.putExtra(AppConstants.urlKey, url);
        startActivity(i);
        overridePendingTransition(R.transition.slide_up, R.transition.stay);

    }


}
