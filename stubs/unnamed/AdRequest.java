/*
 * Stand-in for the interstitial ad service (Google Mobile Ads): a request for an ad.
 */
package unnamed;

public class AdRequest {
    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
