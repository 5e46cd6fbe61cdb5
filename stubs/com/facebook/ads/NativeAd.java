/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): a native ad. No ad server is
 * reachable, so loadAd() reports an error to the listener and the ad never has content.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError());
        }
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public static class Image {
    }
}
