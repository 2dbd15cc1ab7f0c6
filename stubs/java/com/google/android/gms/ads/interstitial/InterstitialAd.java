// Stand-in for Google Mobile Ads' InterstitialAd: a blank ad that loads at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.e.b.c.a.k_2;

public class InterstitialAd {

    private k_2 callback;

    public static void load(Context context, String adUnitId, final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(k_2 callback) {
        this.callback = callback;
    }

    /** Shows the blank ad and closes it at once. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
