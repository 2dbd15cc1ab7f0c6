package com.dalvenix.logify.models;

/**
 * The ad unit codes, loaded once from the server.
 */
public class AdmobAddsCodes {

    public static AdmobAddsCodes instance;

    public String banner;
    public String interstitial;
    public String nativeAd;

    public static AdmobAddsCodes getInstance() {
        if (instance == null) instance = new AdmobAddsCodes();
        return instance;
    }

    public void copyFrom(AdmobAddsCodes codes) {
        banner = codes.banner;
        interstitial = codes.interstitial;
        nativeAd = codes.nativeAd;
    }

    public String getBanner() {
        return banner;
    }
}
