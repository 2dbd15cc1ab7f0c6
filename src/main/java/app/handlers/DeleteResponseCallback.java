package app.handlers;

import android.content.Intent;
import android.util.Log;

import app.billing.DialogHelper;
import app.constants.AppConstants;
import app.crypto.CryptoUtils;
import app.ui.callbacks.CompletionListener;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalvenix.logify.DetailsScreen;
import com.dalvenix.logify.R;
import com.dalvenix.logify.SubscriptionScreen;
import com.dalvenix.logify.models.DelResponse;
import com.dalvenix.logify.models.User;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the delete response from DetailsScreen. The body is decoded, parsed as DelResponse, and
 * handled by errorcode.
 */
public class DeleteResponseCallback implements Callback<ResponseBody> {
    public final DetailsScreen screen;

    public DeleteResponseCallback(DetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Progress is hidden before parsing, so it also goes away for error codes that get no
            // handling.
            screen.hideProgress();
            String rawData = CryptoUtils.decrypt(response.body().string());
            Log.i("RESPONSE", "====> " + rawData);
            Gson gson = new Gson();
            DelResponse delResponse = gson.fromJson(rawData, DelResponse.class);
            String message = "";
            String title = "";
            CompletionListener listener = null;
            // Error codes other than 0, 8 and 9 do nothing, and loading keeps its current value.
            if (delResponse != null) {
                switch (delResponse.errorcode) {

                    case 0:
                        // AddNumberCallback sets the same refresh flag when it succeeds.
                        AppConstants.refreshKey = "yes";
                        screen.loading = false;
                        if (screen.active) {
                            // The screen only goes back while it is active and not the task root,
                            // so closing it never ends the task.
                            if (!screen.isTaskRoot()) {
                                screen.onBackPressed();
                            }
                        }
                        break;
                    case 8:
                        title = screen.getResources().getString(R.string.numara_takibi_calisiyor);
                        message = screen.getResources().getString(R.string.ucretsize_kullanim_takibi);
                        screen.hideProgress();

                        // Loading is cleared only when the dialog completes, not when it opens.
                        listener = new CompletionListener() {
                            @Override
                            public void onComplete() {
                                screen.loading = false;
                                screen.hideProgress();
                                User getUser = User.getUser();
                                // Users with userType 0 are sent to SubscriptionScreen after the
                                // dialog; other users simply stay here.
                                if (getUser.userType == 0) {
                                    Intent subIntent = new Intent(screen,
                                            SubscriptionScreen.class);
                                    screen.startActivity(subIntent);
                                }
                            }
                        };
                        DialogHelper.showTimeUpPopupWithCallback(title, message, screen, listener);

                        break;
                    case 9:
                        title = screen.getResources().getString(R.string.aktiviteleri_bekleyim);
                        message = screen.getResources().getString(R.string.eklenen_numaralari);
                        // This case closes the same way as case 8; only the texts differ.
                        listener = new CompletionListener() {
                            @Override
                            public void onComplete() {
                                screen.loading = false;
                                screen.hideProgress();
                                User getUser = User.getUser();
                                if (getUser.userType == 0) {
                                    Intent subIntent = new Intent(screen,
                                            SubscriptionScreen.class);
                                    screen.startActivity(subIntent);
                                }
                            }
                        };
                        DialogHelper.showTimeUpPopupWithCallback(title, message, screen, listener);
                        break;

                }
            }
        } catch (IOException | JsonParseException e) {
            // Both failure paths hide progress and clear loading.
            e.printStackTrace();
            screen.hideProgress();
            screen.loading = false;
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        screen.hideProgress();
        screen.loading = false;
    }
}
