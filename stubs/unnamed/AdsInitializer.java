/*
 * Stand-in for the interstitial ad service (Google Mobile Ads), which is not rebuilt: initialising it does nothing.
 */
package unnamed;

import android.content.Context;

public class AdsInitializer {
    public static void initialize(Context context, String applicationId) {
    }
}
