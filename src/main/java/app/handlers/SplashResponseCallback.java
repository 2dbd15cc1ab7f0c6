package app.handlers;

import android.util.Log;

import app.crypto.CryptoUtils;

import com.dalvenix.logify.SplashScreen;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to the first-load settings request of SplashScreen.init; it is only logged.
 */
public class SplashResponseCallback implements Callback<ResponseBody> {

    public SplashResponseCallback(SplashScreen splashScreen) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                Log.i("KYDEV", "settings => " + CryptoUtils.decrypt(response.body().string()));
            } catch (IOException e) {
                Log.i("KYDEV", "settings not read => " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.i("KYDEV", "can not reach service=> " + t.getLocalizedMessage());
    }
}
