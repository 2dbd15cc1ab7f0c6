package app.handlers;

import android.util.Log;

import com.dalvenix.logify.HomeScreen;

public class HomeAdListener extends b.e.b.c.a.k_2 {
    public final HomeScreen homeScreen;

    public HomeAdListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void c() {
        // Called when ad is shown.

        homeScreen.interstitialAd = null;
        Log.d("TAG", "==> the ad was shown.");
    }

    @Override
    public void b(b.e.b.c.a.a adError) {
        // Called when ad fails to show.
        Log.d("TAG", "===> The ad failed to show.");
        // Failure and dismissal both go on to showPopupOrGifts, so the flow continues whether or
        // not the ad appeared.
        homeScreen.showPopupOrGifts();
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        Log.d("TAG", "===> The ad was dismissed.");
        homeScreen.showPopupOrGifts();
    }

}
