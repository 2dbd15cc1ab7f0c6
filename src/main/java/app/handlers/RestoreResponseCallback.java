/*
 * Logs the outcome of a subscription restore request: a returned body is read, decrypted and
 * logged. A read error logs its message, and a network failure logs the throwable's message.
 * Nothing in the UI or in shared state changes.
 */
package app.handlers;

import android.util.Log;

import com.dalvenix.logify.SubscriptionScreen;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.crypto.CryptoUtils;

public class RestoreResponseCallback implements Callback<ResponseBody> {
    public RestoreResponseCallback(SubscriptionScreen activity) {
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.e("ttt","false");
        ResponseBody responseBody = response.body();
        // Only the body is checked, not isSuccessful, so any response that has a body is decrypted
        // and logged.
        if (responseBody!=null){
            try {
                String message = responseBody.string();
                Log.i("RESTORE","restored "+ CryptoUtils.decrypt(message));
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("RESTORE","error parser => "+e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("ttt","true");
        Log.i("KYDEV", "can not reach service=> " + t.getLocalizedMessage());
    }

}
