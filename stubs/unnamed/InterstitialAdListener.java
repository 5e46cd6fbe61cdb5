/*
 * Stand-in for the interstitial ad service (Google Mobile Ads): told when an interstitial closes.
 */
package unnamed;

public interface InterstitialAdListener {
    void onAdClosed();
}
