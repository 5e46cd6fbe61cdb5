/*
 * Stand-in for the interstitial ad service (Google Mobile Ads): told when an interstitial closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
