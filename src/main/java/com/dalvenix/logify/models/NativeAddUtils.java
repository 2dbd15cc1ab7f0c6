package com.dalvenix.logify.models;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the native ads of a list, one per position, with the server's native ad unit.
 */
public class NativeAddUtils {

    public interface OnAdLoadedListener {
        void onAdLoaded(int position, NativeAd ad);
    }

    public final Context context;
    public final Map<Integer, NativeAd> ads = new HashMap<>();

    public NativeAddUtils(Context context) {
        this.context = context;
    }

    /** Gives the position's ad to listener, loading it first when there is none yet. */
    public void loadAd(final int position, final OnAdLoadedListener listener) {
        NativeAd loaded = ads.get(position);
        if (loaded != null) {
            listener.onAdLoaded(position, loaded);
            return;
        }
        new AdLoader.Builder(context, AdmobAddsCodes.getInstance().nativeAd)
                .forNativeAd(ad -> {
                    ads.put(position, ad);
                    listener.onAdLoaded(position, ad);
                })
                .build()
                .loadAd();
    }

    public boolean isAdLoaded(int position) {
        return ads.containsKey(position);
    }

    public void destroy() {
        for (NativeAd ad : ads.values()) {
            ad.destroy();
        }
        ads.clear();
    }
}
