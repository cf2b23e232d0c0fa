/*
 * Static helpers for Google Mobile Ads: one shared interstitial that is loaded and then shown only
 * once ready, and loading of banner requests. Every method catches and drops any exception, so ad
 * failures never reach the callers.
 */
package com.alvibex.ucplayer.core;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alvibex.ucplayer.R;

public class AdHelper {
    /**
     * Stays null until loadInterstitial runs; before that, showInterstitial throws inside its try
     * and does nothing.
     */
    static InterstitialAd interstitial = null;

    public static void showInterstitial(){
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    public static void loadInterstitial(Context context) {
        try {
            interstitial = new InterstitialAd(context);
            // The ad unit id comes from the string resource full.
            interstitial.setAdUnitId(context.getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    public static void loadBanner(AdView banner) {
        try {
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            AdRequest adRequest = adBuilder.build();
            banner.loadAd(adRequest);
        } catch (Exception e) {
        }
    }
}
