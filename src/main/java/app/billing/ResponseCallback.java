/*
 * Retrofit callback that turns an encrypted response body into an integer result for the listener.
 * A successful body is read as text, stripped of newlines, decrypted with CryptoUtils and parsed
 * by Gson into ResponseModel. Its response field is then passed to onResult. A null model, a read
 * or parse error, or a transport failure gives onResult(0) instead. The listener must be a
 * HomeScreen.StatusRequest.ResultHandler, or the cast throws ClassCastException.
 */
package app.billing;

import android.util.Log;

import app.crypto.CryptoUtils;
import app.ui.callbacks.ResponseResultListener;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalvenix.logify.HomeScreen;
import com.dalvenix.logify.models.ResponseModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback<ResponseBody> {

    public final ResponseResultListener listener;

    public ResponseCallback(ResponseResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.e("INFORM", "requesting" + response.isSuccessful());
        if (response.isSuccessful()) {

            try {
                // string() consumes the body, so it can be read only once.
                String result = response.body().string();
                // Newlines are removed so the decrypt step receives a single continuous string.
                result = result.replaceAll("\n","");
                Log.e("INFORM", "string result  " + result);
                result = CryptoUtils.decrypt(result);
                Log.e("INFORM", "decrypted " + result);

                Gson gson = new Gson();

                // Gson returns null for empty input, which the else branch reports as 0.
                ResponseModel res = gson.fromJson(result,ResponseModel.class);

                if (res!=null) {

                    Log.e("INFORM", "response result is " + res.response);

                    ((HomeScreen.StatusRequest.ResultHandler) listener).onResult(res.response);

                } else  ((HomeScreen.StatusRequest.ResultHandler) listener).onResult(0);


            } catch (IOException | JsonParseException e) {

                ((HomeScreen.StatusRequest.ResultHandler) listener).onResult(0);
            }


        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((HomeScreen.StatusRequest.ResultHandler) listener).onResult(0);
    }




}
