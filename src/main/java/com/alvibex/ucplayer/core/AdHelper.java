package com.alvibex.ucplayer.core;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.j;
import com.alvibex.ucplayer.R;

/**
 * Holds one interstitial at a time as static state, so every call site shares whichever ad was
 * loaded last; each call swallows every exception, so a failure never reaches the caller.
 */
public class AdHelper {
    static j interstitial = null;

    public static void showInterstitial(){
        try {
            // Stays null until loadInterstitial has run; the resulting exception is swallowed, so
            // calling this first shows nothing.
            if (interstitial.a()) {
                interstitial.b();
            }
        } catch (Exception e) {
        }
    }

    public static void loadInterstitial(Context context) {
        try {
            // Replaces any earlier interstitial, loaded or not, with a fresh one.
            interstitial = new j(context);
            interstitial.a(context.getString(R.string.full));
            d_2 adRequest = new f_2().a();
            interstitial.a(adRequest);
        } catch (Exception e) {
        }
    }

    public static void loadBanner(AdView banner) {
        try {
            f_2 adBuilder = new f_2();
            d_2 adRequest = adBuilder.a();
            banner.a(adRequest);
        } catch (Exception e) {
        }
    }
}
