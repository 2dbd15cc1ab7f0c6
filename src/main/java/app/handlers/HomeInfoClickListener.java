package app.handlers;

import android.content.Intent;
import android.view.View;

import app.constants.AppConstants;

import com.dalvenix.logify.HomeScreen;
import com.dalvenix.logify.InfoActivity;
import com.dalvenix.logify.R;

public class HomeInfoClickListener implements View.OnClickListener {
    public final HomeScreen homeScreen;

    public HomeInfoClickListener (HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onClick(View v) {
        // Opens InfoActivity on systemStatusUrl. It slides up while the home screen stays
        // underneath.
        Intent intent = new Intent(homeScreen, InfoActivity.class);
        intent.putExtra(AppConstants.urlKey, AppConstants.systemStatusUrl);
        homeScreen.startActivity(intent);
        homeScreen.overridePendingTransition(R.transition.slide_up, R.transition.stay);
    }
}
