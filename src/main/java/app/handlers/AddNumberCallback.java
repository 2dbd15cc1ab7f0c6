package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.billing.DialogHelper;
import app.constants.AppConstants;
import app.crypto.CryptoUtils;
import app.ui.callbacks.ActionListener;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalvenix.logify.AddPhoneScreen;
import com.dalvenix.logify.LockActivity;
import com.dalvenix.logify.R;
import com.dalvenix.logify.SubscriptionScreen;
import com.dalvenix.logify.models.AddNum;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the add-number response on AddPhoneScreen. The body is decoded, parsed into addNum, and
 * handled by errorcode.
 */
public class AddNumberCallback implements Callback<ResponseBody> {

    public final AddPhoneScreen addPhoneScreen;

    public AddNumberCallback(AddPhoneScreen addPhoneScreen) {
        this.addPhoneScreen = addPhoneScreen;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // The spinner and keyboard are closed first, so they go away even for a missing body or an
        // unhandled code.
        addPhoneScreen.hideSpinKit();
        InputMethodManager imm = (InputMethodManager) addPhoneScreen.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isAcceptingText() && addPhoneScreen.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(addPhoneScreen.getCurrentFocus().getWindowToken(), 0);
        }
        try {
            // A missing body returns silently.
            if (response.body() == null) return;
            String rawResponse = CryptoUtils.decrypt(response.body().string().toString());
            Gson gson = new Gson();
            // The parsed response is kept on the screen, not in a local variable.
            addPhoneScreen.addNum = gson.fromJson(rawResponse, AddNum.class);
            // Codes other than 0, 3, 5, 6, 9 and 99 do nothing further.
            if (addPhoneScreen.addNum != null) {
                // Code 3 only shakes the number field; no message is shown.
                if (addPhoneScreen.addNum.errorcode == 3) {
                    addPhoneScreen.shakeField(addPhoneScreen.numberEditText);
                } else if (addPhoneScreen.addNum.errorcode == 0) {
                    AppConstants.refreshKey = "yes";
                    String title = addPhoneScreen.getResources().getString(R.string.congrats);
                    String message = addPhoneScreen.getResources().getString(R.string.willBeReady);
                    // Dialogs appear only while the screen is active. The root click handler below
                    // is set either way.
                    if (addPhoneScreen.isActive) {
                        DialogHelper.showAddPhonePopup(title, message, addPhoneScreen, addPhoneScreen);
                    }
                    // After success, a tap anywhere on the root layout goes back.
                    addPhoneScreen.rootLayout.setClickable(true);
                    addPhoneScreen.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (addPhoneScreen.isActive) {
                                addPhoneScreen.onBackPressed();
                            }
                        }
                    });
                } else if (addPhoneScreen.addNum.errorcode == 5) {
                    String message = addPhoneScreen.getResources().getString(R.string.currentlyFollow);
                    if (addPhoneScreen.isActive) {
                        DialogHelper.showOkDialog(message, "", addPhoneScreen);
                    }
                } else if (addPhoneScreen.addNum.errorcode == 6) {
                    String message = addPhoneScreen.getResources().getString(R.string.youcantrack1num);
                    if (addPhoneScreen.isActive) {
                        // For code 6 the message is used as the title and the body is left empty.
                        DialogHelper.showAddPhonePopup(message, "", addPhoneScreen, addPhoneScreen);
                    }
                } else if (addPhoneScreen.addNum.errorcode == 99) {
                    // Code 99 replaces the whole task with LockActivity, with WHY set to BLOCKED.
                    Intent intent = new Intent(addPhoneScreen.getApplicationContext(), LockActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("WHY", "BLOCKED");
                    addPhoneScreen.startActivity(intent);
                } else if (addPhoneScreen.addNum.errorcode == 9) {
                    // Code 9 also sets the refresh flag. Its dialog action opens
                    // SubscriptionScreen, and a root tap goes back as for code 0.
                    AppConstants.refreshKey = "yes";
                    String title = addPhoneScreen.getResources().getString(R.string.eklenemiyor);
                    String message = addPhoneScreen.getResources()
                            .getString(R.string.bu_cihazdan_birden_fazla_kez_cretsiz_s_re_kullan_ld);
                    if (addPhoneScreen.isActive) {
                        DialogHelper.showAddPhonePopup(title, message, addPhoneScreen, new ActionListener() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(addPhoneScreen,
                                        SubscriptionScreen.class);
                                addPhoneScreen.startActivity(intent);
                            }
                        });
                    }
                    addPhoneScreen.rootLayout.setClickable(true);
                    addPhoneScreen.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (addPhoneScreen.isActive) {
                                addPhoneScreen.onBackPressed();
                            }
                        }
                    });
                }

            }


        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            Log.i("KYDEV", "java io error ==> " + e.getLocalizedMessage());
            // The spinner was already hidden at the top; this repeats the call for a read or
            // parse failure.
            addPhoneScreen.hideSpinKit();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.i("KYDEV", "network error ==> " + t.getLocalizedMessage());
        addPhoneScreen.hideSpinKit();
    }
}
