package app.handlers;

import android.content.Intent;
import android.view.View;

import app.constants.AppConstants;

import com.dalvenix.logify.SettingsScreen;
import com.dalvenix.logify.SubscriptionScreen;

import java.util.Objects;

/**
 * Click handler on SettingsScreen that opens SubscriptionScreen with fromAddKey set to true.
 */
public final class SettingsUpgradeClickListener implements View.OnClickListener {

    public final SettingsScreen screen;

    public SettingsUpgradeClickListener(SettingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        SettingsScreen settingsScreen = screen;
        // Throws NullPointerException immediately if the listener was built with a null screen.
        Objects.requireNonNull(settingsScreen);
        Intent intent = new Intent(settingsScreen, SubscriptionScreen.class);
        intent.putExtra(AppConstants.fromAddKey, true);
        settingsScreen.startActivity(intent);
    }
}
