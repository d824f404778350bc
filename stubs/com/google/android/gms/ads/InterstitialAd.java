/*
 * Stand-in for the AdMob full-screen (interstitial) ad (ad service, not rebuilt): it never loads
 * or shows; every load ends in a failure with "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
    }

    public void show() {
    }
}
