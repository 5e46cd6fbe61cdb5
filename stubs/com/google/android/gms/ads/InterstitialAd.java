/*
 * Stand-in for the interstitial ad service (Google Mobile Ads). No ad server is reachable: an ad
 * never loads, isLoaded() is false, and the app takes its ad-less paths.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
