/*
 * Handles the server reply to a contact request. A successful response with a body is read as a
 * string, decrypted with CryptoUtils and parsed by Gson into a ResponseModel. The activity's mail
 * address and message body are then saved to preferences, and the views change according to the
 * response code. A network failure, or a body that cannot be read, calls resetResultViews instead.
 */
package app.handlers;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.dalvenix.logify.ContactActivity;
import com.dalvenix.logify.R;
import com.dalvenix.logify.models.ResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.billing.DialogHelper;
import app.billing.PreferenceStore;
import app.constants.AppConstants;
import app.crypto.CryptoUtils;

public class ContactInfoCallback implements Callback<ResponseBody> {
    public ContactInfoCallback(ContactActivity activity) {
        this.activity = activity;
    }

    public final ContactActivity activity;


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body()!=null && response.isSuccessful()) {
            String encryptedResponse=null;
            try {
                // string() consumes the body stream, so it is read only once here; if it throws,
                // encryptedResponse stays null.
                encryptedResponse = response.body().string();
            }catch (Exception e){
                activity.resetResultViews();
            }
            // Null means the body could not be read (the views were reset in the catch), and empty
            // that there is no reply: nothing is stored.
            if (encryptedResponse!=null && !encryptedResponse.isEmpty()){
                String last = CryptoUtils.decrypt(encryptedResponse);
                Log.i("CONTACt", "dec " + last);
                ResponseModel responseModel = new Gson().fromJson(last, ResponseModel.class);
                // store mail address and message body in preference
                PreferenceStore.withActivity(activity).putString(AppConstants.mailKey, activity.mailAddress);
                PreferenceStore.withActivity(activity).putString(AppConstants.messageExtraKey, activity.messageBody);

                // Code 1 puts the screen into a waiting state: the warning is hidden, the centred
                // result text is shown, and both the result message and the send button are
                // hidden. Code 3 shows a dialog, and any other code leaves the views unchanged.
                if (responseModel.response==1){
                    activity.warningText.setVisibility(View.GONE);
                    activity.resultText.setVisibility(View.VISIBLE);
                    activity.resultText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    activity.resultText.setGravity(4);
                    activity.resultText.setText(R.string.cevap_bekleniyor);
                    activity.resultMessageText.setVisibility(View.GONE);
                    activity.sendButton.setVisibility(View.GONE);
                }else if (responseModel.response==3){
                    DialogHelper.showAlertDialog("",activity.getResources().getString(R.string.request_but_subscribe),activity);
                }

            }
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
            activity.resetResultViews();
    }
}
