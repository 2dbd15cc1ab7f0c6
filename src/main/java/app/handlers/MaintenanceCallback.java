package app.handlers;

import android.content.Intent;

import app.constants.AppConstants;

import com.dalvenix.logify.HomeScreen;
import com.dalvenix.logify.MaintanenceActivity;
import com.dalvenix.logify.models.MaintenanceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaintenanceCallback implements Callback<MaintenanceModel> {
    public final HomeScreen homeScreen;

    public MaintenanceCallback(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onResponse(Call<MaintenanceModel> call, Response<MaintenanceModel> response) {
        // It checks whether the server is in maintenance or not

        if (response.isSuccessful()) {
            if (response.body() != null) {
                int maintanence = response.body().maintenance;
                String text = response.body().text;
                // Only 1 counts as maintenance; any other value goes on to user data.
                if (maintanence == 1) {
                    Intent intent = new Intent(
                            homeScreen.getApplicationContext(), MaintanenceActivity.class);
                    intent.putExtra(AppConstants.messageKey, text);
                    homeScreen.startActivity(intent);
                    // The flag is static, so it stays set across HomeScreen instances.
                    HomeScreen.maintenanceShown = true;
                }
                else {
                    // User data is loaded only when apiService is set.
                    if (homeScreen.apiService != null) {
                        homeScreen.loadUserData();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<MaintenanceModel> call, Throwable t) {
        // A network failure does not block the user; it behaves as if no maintenance were running.
        if (homeScreen.apiService != null) {
            homeScreen.loadUserData();
        }
    }
}
