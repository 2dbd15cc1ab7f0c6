// Stand-in for Google Mobile Ads' NativeAd: a blank ad.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /**
     * Always empty here, whereas a real loaded ad returns its headline.
     */
    public String getHeadline() {
        return "";
    }

    public String getBody() {
        return "";
    }

    public Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return "";
    }

    public void destroy() {
    }
}
