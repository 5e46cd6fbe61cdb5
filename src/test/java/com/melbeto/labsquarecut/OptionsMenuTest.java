/*
 * Fills a RoboMenu through onCreateOptionsMenu, selects items through onOptionsItemSelected, and
 * inspects the intent each item starts. With a network, the more-apps and rate items open store
 * pages. Share wraps an ACTION_SEND carrying the app link inside another intent under
 * EXTRA_INTENT. The privacy policy item opens SplashWebActivity, whose WebView is checked for the
 * policy URL. With no active network, the three items that need the web start nothing, and each
 * shows its own toast instead.
 */
package com.melbeto.labsquarecut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.NetworkUtil;

public class OptionsMenuTest extends PhotoTestCase {
    private final RoboMenu menu = new RoboMenu();

    private Intent select(int id) {
        activity.onOptionsItemSelected(menu.findItem(id));
        // getNextStartedActivity takes the intent off the queue, so each select sees only what its
        // own item started, or null if it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuOpensStorePagesSharesAndShowsThePolicy() {
        open().onCreateOptionsMenu(menu);
        assertEquals(4, menu.size());
        assertEquals(NetworkUtil.moreAppsUrl, select(R.id.more).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.melbeto.labsquarecut", select(R.id.rate).getDataString());

        // The started intent is a wrapper; the actual send intent is carried inside it under
        // EXTRA_INTENT.
        Intent share = select(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("LabSquareCut Created By :https://play.google.com/store/apps/details?id=com.melbeto.labsquarecut", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent policy = select(R.id.privacy_policy);
        assertEquals(SplashWebActivity.class.getName(), policy.getComponent().getClassName());
        SplashWebActivity web = Robolectric.buildActivity(SplashWebActivity.class, policy).setup().get();
        // SplashWebActivity sets the WebView as its content view, so the WebView is the first
        // child of android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(web.getString(R.string.privacy_policy_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void menuWithoutNetworkShowsToasts() {
        open().onCreateOptionsMenu(menu);
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkUtil.isNetworkAvailable returns false.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        int[] ids = {R.id.more, R.id.rate, R.id.privacy_policy};
        // The rate item uses different wording from the other two.
        String[] toasts = {"No Internet Connection..", "No Internet Available", "No Internet Connection.."};
        for (int i = 0; i < ids.length; i++) {
            assertNull(select(ids[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
