package app.handlers;

import android.util.Log;
import android.view.View;

import com.dalvenix.logify.HomeScreen;
import com.dalvenix.logify.models.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusCallback implements Callback<StatusResponse> {

    public final HomeScreen homeScreen;

    public StatusCallback(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

        if (response.isSuccessful()) {
            if (response.body() != null) {
                String status = response.body().status;
                Log.i("RESPONSE", "the response " + status);
                // Status "1" passes false and any other string passes true. A null status throws
                // here.
                HomeScreen.setSystemStatus(homeScreen, !status.equals("1"));
            }
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        // The mode text is hidden only on network failure. An unsuccessful response leaves it
        // untouched.
        if (homeScreen.modeText != null) {
            homeScreen.modeText.setVisibility(View.INVISIBLE);
        }
    }
}
