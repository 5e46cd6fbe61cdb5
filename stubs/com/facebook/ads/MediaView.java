/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the view that shows a native ad's media.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
