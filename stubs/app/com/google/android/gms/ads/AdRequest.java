package com.google.android.gms.ads;

/**
 * A plain stand-in for the ad service's ad request: it holds nothing, as the stand-in AdView and
 * InterstitialAd never load an ad.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
