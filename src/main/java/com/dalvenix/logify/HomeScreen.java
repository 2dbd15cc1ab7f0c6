package com.dalvenix.logify;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.AddPhoneClickListener;
import app.billing.CloseDialogListener;
import app.billing.ContactChoiceHost;
import app.billing.DeviceInfo;
import app.billing.DialogHelper;
import app.billing.OpenSubscriptionClickListener;
import app.billing.ResponseCallback;
import app.constants.AppConstants;
import app.crypto.CryptoUtils;
import app.handlers.BaseActivity;
import app.handlers.CompareClickListener;
import app.handlers.HomeAdListener;
import app.handlers.HomeInfoClickListener;
import app.handlers.MaintenanceCallback;
import app.handlers.StatusCallback;
import app.network.ApiClient;
import app.network.TimeoutApiClient;
import app.ui.callbacks.ResponseResultListener;

import com.dalvenix.logify.models.AdmobAddsCodes;
import com.dalvenix.logify.models.ApiUser;
import com.dalvenix.logify.models.NumContacts;
import com.dalvenix.logify.models.User;
import com.dalvenix.logify.services.ApiInterface;
import com.dalvenix.logify.services.LogifyApiInterface;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: the followed numbers, the buttons to the other screens, the interstitial and
 * the home popup.
 */
public class HomeScreen extends BaseActivity implements ContactChoiceHost {

    public static boolean maintenanceShown;

    public List<NumContacts> followedNumbers;
    public LogifyApiInterface apiService;
    public TextView modeText;
    public LinearLayout numbersList;
    public InterstitialAd interstitialAd;
    public boolean numberChangePending;
    public boolean popupShown;

    /** The change request's reply, as ResponseCallback reports it. */
    public static class StatusRequest {
        public static abstract class ResultHandler implements ResponseResultListener {
            public abstract void onResult(int result);
        }
    }

    /** Shows modeText when the service is not in its normal state. */
    public static void setSystemStatus(HomeScreen homeScreen, boolean show) {
        homeScreen.modeText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        modeText = findViewById(R.id.modeText);
        numbersList = findViewById(R.id.numbersList);
        findViewById(R.id.homeInfoButton).setOnClickListener(new HomeInfoClickListener(this));
        findViewById(R.id.homeSettingsButton).setOnClickListener(
                v -> startActivity(new Intent(this, SettingsScreen.class)));
        findViewById(R.id.homeAddButton).setOnClickListener(
                v -> startActivity(new Intent(this, AddPhoneScreen.class)));
        findViewById(R.id.homeCompareButton).setOnClickListener(new CompareClickListener(this));

        apiService = TimeoutApiClient.getRetrofit(this).create(LogifyApiInterface.class);
        ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
        api.getMaintenance().enqueue(new MaintenanceCallback(this));
        api.getSystemStatus().enqueue(new StatusCallback(this));

        DialogHelper.initAdmobCodes(() -> InterstitialAd.load(this, AdmobAddsCodes.getInstance().interstitial,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new HomeAdListener(HomeScreen.this));
                        ad.show(HomeScreen.this);
                    }

                    @Override
                    public void onAdFailedToLoad(AdError error) {
                        showPopupOrGifts();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        if ("yes".equals(AppConstants.refreshKey)) {
            AppConstants.refreshKey = "no";
            loadUserData();
        }
    }

    /** Asks for the user type and the followed numbers; a failed load offers to try again. */
    public void loadUserData() {
        String deviceId = DeviceInfo.getDeviceId(this);
        String firebaseToken = User.getUser().firebaseToken;
        if (firebaseToken == null)
            firebaseToken = "notoken";
        String plainText = "deviceID=" + deviceId + "&pushToken=" + firebaseToken + "&uuid=" + deviceId
                + "&os=and&test=" + AppConstants.pendingCount + "&packageName=" + getPackageName();
        apiService.getDatas(DialogHelper.buildRequestBody(plainText)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String decodedData = CryptoUtils.decrypt(response.body().string());
                    ApiUser model = new Gson().fromJson(decodedData, ApiUser.class);
                    User.getUser().userType = model.userType;
                    followedNumbers = model.numbers;
                    showNumbers();
                } catch (Exception e) {
                    DialogHelper.showErrorPopup(HomeScreen.this, HomeScreen.this::loadUserData);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.showErrorPopup(HomeScreen.this, HomeScreen.this::loadUserData);
            }
        });
    }

    /** One row per followed number: a tap opens its details, its button offers to change it. */
    public void showNumbers() {
        numbersList.removeAllViews();
        if (followedNumbers == null) return;
        for (final NumContacts contact : followedNumbers) {
            View row = getLayoutInflater().inflate(R.layout.home_number_row, numbersList, false);
            ((TextView) row.findViewById(R.id.homeRowName)).setText(contact.name);
            ((TextView) row.findViewById(R.id.homeRowNumber)).setText(contact.number);
            row.setOnClickListener(v -> {
                Intent intent = new Intent(this, DetailsScreen.class);
                intent.putExtra(AppConstants.nameKey, contact.name);
                intent.putExtra(AppConstants.numberKey, contact.number);
                startActivity(intent);
            });
            row.findViewById(R.id.homeRowChange).setOnClickListener(v -> DialogHelper.showContactChoiceDialog(
                    getString(R.string.home_change_title), getString(R.string.home_change_message, contact.number),
                    this, this, contact));
            numbersList.addView(row);
        }
    }

    /** Stops following the contact; the list reloads when the server agrees. */
    public void submitNumberChange(NumContacts contact, final DialogInterface dialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceID", DeviceInfo.getDeviceId(this));
        params.put("number", contact.number);
        apiService.changeNumber(DialogHelper.buildRequestBody(DialogHelper.buildQueryString(params)))
                .enqueue(new ResponseCallback(new StatusRequest.ResultHandler() {
                    @Override
                    public void onResult(int result) {
                        numberChangePending = false;
                        dialog.dismiss();
                        if (result == 1) loadUserData();
                    }
                }));
    }

    /** The home popup, once per screen: add a number, subscription, close. */
    public void showPopupOrGifts() {
        if (popupShown || isFinishing()) return;
        popupShown = true;
        View view = getLayoutInflater().inflate(R.layout.popup_home, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.homePopupAdd).setOnClickListener(new AddPhoneClickListener(dialog, this));
        view.findViewById(R.id.homePopupSubscribe).setOnClickListener(new OpenSubscriptionClickListener(dialog, this));
        view.findViewById(R.id.homePopupClose).setOnClickListener(new CloseDialogListener(dialog));
        dialog.show();
    }
}
