package app.handlers;

import android.content.Intent;

import app.constants.AppConstants;
import app.ui.callbacks.ActionListener;

import com.dalvenix.logify.InfoActivity;
import com.dalvenix.logify.SubscriptionScreen;

/**
 * The web-transfer button: opens the shop page, which shows the membership number.
 */
public class SubscriptionPopupListener implements ActionListener {

    public final SubscriptionScreen screen;

    public SubscriptionPopupListener(SubscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(screen, InfoActivity.class);
        intent.putExtra(AppConstants.urlKey, AppConstants.shopUrl);
        screen.startActivity(intent);
    }
}
