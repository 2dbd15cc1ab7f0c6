/*
 * On a successful reply to the support-token request, decrypts and logs the body, closes the given
 * dialog if it is still showing, reapplies the user properties when activity.freshchatFailed is
 * set, and opens the Freshchat conversations screen. An exception at any step stops the remaining
 * steps without notice. Unsuccessful responses, missing bodies and network failures do nothing.
 */
package app.handlers;

import android.app.AlertDialog;
import android.util.Log;

import com.freshchat.consumer.sdk.Freshchat;
import com.dalvenix.logify.SupportActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.crypto.CryptoUtils;

public class SupportTokenCallback implements Callback<ResponseBody>{

    public SupportTokenCallback(SupportActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final SupportActivity activity;
    public final AlertDialog dialog;


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful() && response.body()!=null) {

            try {
                String encryptedResponse = response.body().string();
                String last = CryptoUtils.decrypt(encryptedResponse);
                Log.i("TOKEN"," response==>  "+last);
                // The isShowing check means a dialog that was already closed is not dismissed a
                // second time.
                if (dialog.isShowing())
                    dialog.dismiss();
                if (activity.freshchatFailed)
                    activity.setFreshchatUserProperties();
                Freshchat.showConversations(activity.getApplicationContext());

            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
