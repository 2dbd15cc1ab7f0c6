package app.handlers;

import android.content.Intent;
import android.view.View;

import app.constants.AppConstants;

import com.dalvenix.logify.DetailsScreen;
import com.dalvenix.logify.InfoActivity;
import com.dalvenix.logify.R;

public class DetailInfoClickListener implements View.OnClickListener {
    public final DetailsScreen screen;

    public DetailInfoClickListener(DetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Opens InfoActivity on a fixed detail-page address. It slides up while DetailsScreen
        // stays underneath.
        Intent intent = new Intent(screen, InfoActivity.class);
        intent.putExtra(AppConstants.urlKey, "https://service.example/frontAndroid/detailpage_MODE2");
        screen.startActivity(intent);
        screen.overridePendingTransition(R.transition.slide_up, R.transition.stay);
    }
}
