/*
 * Support screen that on creation requests the WhatsApp phone number through
 * SupportWhatsappCallback and configures Freshchat from string resources, the stored push token
 * and user properties. Its rows open a Play help page, NoCardActivity, an e-mail chooser or live
 * support. Live support posts the device ID, decrypts the reply and parses a ResponseModel:
 * response 0 opens showEmailDialog to collect an address, any other value opens Freshchat
 * conversations, first retrying setFreshchatUserProperties if its last attempt threw.
 * freshchatFailed and spinnerContainer carry state between these steps.
 */
package com.dalvenix.logify;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.DeviceInfo;
import app.billing.DialogHelper;
import app.billing.DismissClickListener;
import app.billing.InputConfirmListener;
import app.billing.LicenceKeyHintListener;
import app.billing.PreferenceStore;
import app.constants.AppConstants;
import app.crypto.CryptoUtils;
import app.handlers.SupportWhatsappCallback;
import app.handlers.SupportTokenCallback;
import app.network.TimeoutApiClient;
import app.network.ApiClient;
import app.ui.callbacks.DialogActionListener;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;
import com.dalvenix.logify.models.ResponseModel;
import com.dalvenix.logify.models.User;
import com.dalvenix.logify.models.WhatsappModel;
import com.dalvenix.logify.services.ApiInterface;
import com.dalvenix.logify.services.LogifyApiInterface;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support screen with options for technical issues, card help,
 * missing bank cards and general e-mail contact.
 */
public class SupportActivity extends AppCompatActivity {

    public LinearLayout techIssueButton;
    public LinearLayout backCardButton;
    public LinearLayout generalButton;
    public LinearLayout noBankCardButton;
    public ApiInterface apiInterface;
    /**
     * Starts empty; setFreshchatUserProperties requests the number again while it is still empty.
     */
    public String phoneNum = "";
    /**
     * Filled from DeviceInfo in onCreate; setFreshchatUserProperties refills it only when null,
     * not when empty.
     */
    public String deviceId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        techIssueButton = findViewById(R.id.techIssueBtn);
        backCardButton = findViewById(R.id.backCardPBtn);
        generalButton = findViewById(R.id.generalPBtn);
        noBankCardButton = findViewById(R.id.notHaveBankCard);
        // spinnerContainer is declared further down but is assigned here, before the tech-issue
        // button can use it.
        spinnerContainer = findViewById(R.id.spinViewContainer);
        deviceId = DeviceInfo.getDeviceId(this);
        Call<WhatsappModel> call = apiInterface.getPhoneNum();
        call.enqueue(new SupportWhatsappCallback(this));
        // Gallery selection and response expectation are enabled and camera capture is disabled;
        // init is applied before the push token and user properties are set on the same instance.
        FreshchatConfig freshchatConfig =
                new FreshchatConfig(getResources().getString(R.string.FRESHAPPID),
                        getResources().getString(R.string.FRESHAPPKEY));
        freshchatConfig.setDomain(getResources().getString(R.string.FRESHAPPDOMAIN));
        freshchatConfig.setGallerySelectionEnabled(true);
        freshchatConfig.setResponseExpectationEnabled(true);
        freshchatConfig.setCameraCaptureEnabled(false);
        Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
        // The token stored under tokenKey is passed to Freshchat as read, with no check for null
        // or empty.
        String pushToken = PreferenceStore.withActivity(this).getString(AppConstants.tokenKey);
        Freshchat.getInstance(SupportActivity.this).setPushRegistrationToken(pushToken);
        setFreshchatUserProperties();
        backCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://support.google.com/googleplay/answer/1267137?co=GENIE.Platform%3DAndroid"));
                startActivity(browserIntent);
            }
        });


        noBankCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), NoCardActivity.class);
                startActivity(i);
            }
        });


        generalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String membership = DeviceInfo.getDeviceId(SupportActivity.this);
                // ACTION_SENDTO with a mailto URI lets only e-mail apps answer; the subject is
                // fixed and the body is the device ID read at tap time.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@service-site.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Hello My Membership");
                intent.putExtra(Intent.EXTRA_TEXT, membership);
                intent.putExtra(Intent.EXTRA_EMAIL, "support@service-site.example");
                startActivity(Intent.createChooser(intent, "Send email.."));
            }
        });


        techIssueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown while the request runs and hidden as soon as any response or failure
                // arrives.
                spinnerContainer.setVisibility(View.VISIBLE);
                // A new timeout-configured client is built on each tap; the body is the device ID
                // in query-string form, built the same way as in showEmailDialog.
                LogifyApiInterface api =
                        TimeoutApiClient.getRetrofit(SupportActivity.this.getApplicationContext()).create(LogifyApiInterface.class);
                Map<String, String> params = new HashMap<>();
                params.put("deviceID", DeviceInfo.getDeviceId(SupportActivity.this));
                final Call<ResponseBody> call =
                        api.getLiveSupport(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)));
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        spinnerContainer.setVisibility(View.INVISIBLE);
                        // A non-2xx status or a null body only hides the spinner and nothing else
                        // happens.
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                // The body is decrypted before JSON parsing; any exception from
                                // reading, decrypting or parsing lands in the empty catch below
                                // and leaves the screen as it is.
                                String decrypted = CryptoUtils.decrypt(response.body().string());
                                Log.i("TOKEN", " response==>  " + decrypted);
                                ResponseModel responseModel = new Gson().fromJson(decrypted, ResponseModel.class);
                                // A response of 0 leads to showEmailDialog; any other value, such
                                // as 1, opens the conversation list.
                                if (responseModel.response == 0) {
                                    showEmailDialog();
                                } else {
                                    // If the last setUserProperties call threw
                                    // MethodNotAllowedException, it is retried before
                                    // conversations open.
                                    if (freshchatFailed) {
                                        setFreshchatUserProperties();
                                    }
                                    Freshchat.showConversations(SupportActivity.this.getApplicationContext());
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only hides the spinner; no message is shown.
                        spinnerContainer.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Shared by the live-support callbacks; visible only while a live-support request is running.
     */
    public ConstraintLayout spinnerContainer;

    /**
     * True after setUserProperties threw MethodNotAllowedException, and reset to false on the next
     * success.
     */
    public boolean freshchatFailed = false;

    /**
     * Sends deviceId and userType to Freshchat as user properties and records the outcome in
     * freshchatFailed. The phone-number request made while phoneNum is empty is asynchronous and
     * does not change the map sent here.
     */
    public void setFreshchatUserProperties() {
        if (phoneNum.equals("")) {
            Call<WhatsappModel> call = apiInterface.getPhoneNum();
            call.enqueue(new SupportWhatsappCallback(this));
        }
        if (deviceId == null) {
            deviceId = DeviceInfo.getDeviceId(this);
        }
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        // Reads User.user directly, so it must be non-null here; userType becomes its decimal
        // string, e.g. 0 becomes "0".
        map.put("userType", User.user.userType + "");
        try {
            Freshchat.getInstance(getApplicationContext())
                    .setUserProperties(map);
            freshchatFailed = false;
        } catch (MethodNotAllowedException me) {
            freshchatFailed = true;
        }
    }


    /**
     * Shows a dialog asking for an e-mail address; the continue button is wired to an
     * InputConfirmListener built from the edit text, dialogActionListener and the dialog. The
     * lambda sends a second getLiveSupport request with deviceID and email, handled by
     * SupportTokenCallback with this activity and the dialog.
     */
    public void showEmailDialog() {
        final DialogActionListener dialogActionListener = (s, alertDialog, mainText) -> {
            Log.e("ttt", "called");
            // Empty input and input that fails the pattern are dropped without any message or
            // request.
            if (!s.isEmpty()) {
                Log.e("ttt", "called2");
                if (Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                        .matcher(s).matches()) {
                    LogifyApiInterface apiService =
                            TimeoutApiClient.getRetrofit(getApplicationContext()).create(LogifyApiInterface.class);
                    Map<String, String> params = new HashMap<>();
                    params.put("deviceID",
                            DeviceInfo.getDeviceId(this));
                    params.put("email", s);

                    final Call<ResponseBody> call = apiService.getLiveSupport(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)));
                    call.enqueue(new SupportTokenCallback(this, alertDialog));

                }
            }
        };
        // Any exception while inflating or setting up the dialog is caught and no dialog appears.
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.email_popup, null);
            final EditText emailEditText = dialogView.findViewById(R.id.pstoreTransferEt);
            emailEditText.setOnFocusChangeListener(new LicenceKeyHintListener(emailEditText, this));
            Button continueBtn = dialogView.findViewById(R.id.continueBtn);
            ImageView closeImage = dialogView.findViewById(R.id.closeImg);
            alert.setView(dialogView);
            // With cancelable false, the back key and outside taps do not dismiss it; the close
            // image is wired to a DismissClickListener for the same dialog.
            alert.setCancelable(false);

            final AlertDialog alertDialog = alert.create();
            // The no-title feature is requested before show, because window features have to be
            // set before the dialog's content is installed.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            alertDialog.getWindow().setAttributes(wmlp);
            InputConfirmListener inputConfirmListener = new InputConfirmListener(emailEditText, dialogActionListener, alertDialog);
            continueBtn.setOnClickListener(inputConfirmListener);

            closeImage.setClickable(true);
            closeImage.setOnClickListener(new DismissClickListener(alertDialog));

            alertDialog.show();

        } catch (Exception e) {

        }
    }

    /**
     * Acts like the back key; its public View-parameter signature is the form the android:onClick
     * layout attribute needs.
     */
    public void onCloseClicked(View view) {
        onBackPressed();
    }
}
