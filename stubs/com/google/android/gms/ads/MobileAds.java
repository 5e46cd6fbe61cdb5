/*
 * Stand-in for the interstitial ad service (Google Mobile Ads), which is not rebuilt: initialising it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
