package app.handlers;

import android.util.Log;

import com.dalvenix.logify.HomeScreen;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class HomeAdListener extends FullScreenContentCallback {
    public final HomeScreen homeScreen;

    public HomeAdListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.

        homeScreen.interstitialAd = null;
        Log.d("TAG", "==> the ad was shown.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.d("TAG", "===> The ad failed to show.");
        // Failure and dismissal both go on to showPopupOrGifts, so the flow continues whether or
        // not the ad appeared.
        homeScreen.showPopupOrGifts();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d("TAG", "===> The ad was dismissed.");
        homeScreen.showPopupOrGifts();
    }

}
