/*
 * Handles the server reply after a contact message is sent. The body is decrypted and parsed into
 * a ResponseModel. Code 1 resets the result views, clears submitted, and re-enables and empties
 * the mail and message fields; code 3 shows a dialog. Unsuccessful, unreadable or empty replies,
 * and network failures, return without changing anything.
 */
package app.handlers;

import android.util.Log;

import com.google.gson.Gson;
import com.dalvenix.logify.ContactActivity;
import com.dalvenix.logify.R;
import com.dalvenix.logify.models.ResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.billing.DialogHelper;
import app.crypto.CryptoUtils;

public class ContactSendCallback implements Callback<ResponseBody>{
    public ContactSendCallback(ContactActivity activity) {
        this.activity = activity;
    }

    public final ContactActivity activity;


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()||response.body()==null){
            return;
        }
        // Starting from an empty string means a read exception reaches the empty check below and
        // returns early.
        String encryptedResponse="";
        try {
            encryptedResponse = response.body().string();
        }catch (Exception e){
        }

        if (encryptedResponse.equals("")) {
            return;
        }
        String last = CryptoUtils.decrypt( encryptedResponse);
        Log.i("CONTACt", "====>  "+last);

        ResponseModel reverted = new Gson().fromJson(last, ResponseModel.class);
        if (reverted.response==1){
            activity.resetResultViews();
            activity.submitted = false;
            activity.messageEdit.setEnabled(true);
            activity.mailEdit.setEnabled(true);
            activity.messageEdit.setText("");
            activity.mailEdit.setText("");
        }else if (reverted.response==3){
            DialogHelper.showAlertDialog("",activity.getResources().getString(R.string.request_but_subscribe),activity);
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
