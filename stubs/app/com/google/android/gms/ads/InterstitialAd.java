package com.google.android.gms.ads;

import android.content.Context;

/**
 * A plain stand-in for the ad service's full-screen ad: it never loads, so isLoaded() is always
 * false and show() shows nothing (no network).
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
