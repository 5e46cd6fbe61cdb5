/*
 * Builds its whole screen from one WebView created in code and loads into it the address kept in
 * the privacy_policy_url string resource.
 */
package com.melbeto.labsquarecut;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy
 */
public class SplashWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
