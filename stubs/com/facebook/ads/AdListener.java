/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the callbacks of an ad's load.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onLoggingImpression(Ad ad);

    void onAdClicked(Ad ad);
}
