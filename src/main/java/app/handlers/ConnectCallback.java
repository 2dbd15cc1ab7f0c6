package app.handlers;

import android.view.View;

import app.constants.AppConstants;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalvenix.logify.SplashScreen;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's connect reply gives pendingCount and retryCount, then the splash initialises, also
 * when the reply comes after the splash has left. A failed connect shows the network text.
 */
public class ConnectCallback implements Callback<ResponseBody> {

    public final SplashScreen splashScreen;

    public ConnectCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            AppConstants.pendingCount = reply.get("pendingCount").getAsInt();
            AppConstants.retryCount = reply.get("retryCount").getAsInt();
        } catch (Exception e) {
            splashScreen.networkInfoText.setVisibility(View.VISIBLE);
            return;
        }
        splashScreen.init();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        splashScreen.networkInfoText.setVisibility(View.VISIBLE);
    }
}
