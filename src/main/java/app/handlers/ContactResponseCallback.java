/*
 * Decrypts a contact-status reply, parses it into a ContactResponse and passes it to
 * ContactActivity.arrangeUI. A body read error or a network failure calls resetResultViews
 * instead. An unsuccessful response or a missing body returns with no UI change.
 */
package app.handlers;

import com.google.gson.Gson;
import com.dalvenix.logify.ContactActivity;
import com.dalvenix.logify.models.ContactResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.crypto.CryptoUtils;

public class ContactResponseCallback implements Callback<ResponseBody> {
    public ContactResponseCallback(ContactActivity activity) {
        this.activity = activity;
    }

    public final ContactActivity activity;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() == null || !response.isSuccessful()) {
            return;
        }

        String encryptedResponse=null;
        try {
            encryptedResponse = response.body().string();
        } catch (Exception e) {
            activity.resetResultViews();
        }
        // Reached after a read error, so the reset in the catch block is the only UI change.
        if (encryptedResponse == null) {
            return;
        }
        String last = CryptoUtils.decrypt(encryptedResponse);
        ContactResponse reverted = new Gson().fromJson(last, ContactResponse.class);
        activity.arrangeUI(reverted);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.resetResultViews();
    }
}
