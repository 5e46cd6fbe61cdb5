/*
 * Stand-in for the interstitial ad service (Google Mobile Ads): a request for an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
