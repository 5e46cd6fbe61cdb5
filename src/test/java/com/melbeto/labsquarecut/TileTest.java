/*
 * Checks the tile grid reached after pressing "next": a tapped tile is written as a PNG to the
 * cache folder and shared through the app's content uri, and only its label gains a background.
 * Without Instagram the share goes through a chooser and numberOfUses stays at 4. Once Instagram
 * is installed, the next tap targets it directly and the count rises to 5.
 */
package com.melbeto.labsquarecut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class TileTest extends PhotoTestCase {
    /**
     * Presses and releases at the centre of the grid child at this index, so only children the
     * grid has laid out can be tapped.
     */
    private View tap(int position) {
        GridView gridView = activity.findViewById(R.id.grid);
        View tileView = gridView.getChildAt(position);
        // getLeft and getTop are relative to the grid, so the point is already in the grid's own
        // coordinates, as touch on the grid expects.
        float x = tileView.getLeft() + tileView.getWidth() / 2f;
        float y = tileView.getTop() + tileView.getHeight() / 2f;
        touch(gridView, MotionEvent.ACTION_DOWN, x, y);
        touch(gridView, MotionEvent.ACTION_UP, x, y);
        // Lets work the tap queued run before the caller reads intents, labels or preferences.
        idle();
        return tileView.findViewById(R.id.grid_text);
    }

    /**
     * Asserts that the intent sends the cached tile for this column, then returns the intent so
     * the caller can check its package.
     */
    private Intent sharedTile(Intent intent, int column) {
        File cached = new File(activity.getCacheDir(), "images/image.png");
        // The top-left pixel of the written file must come from the cell cellPlace names, so a
        // stale file from an earlier tap would fail here.
        assertEquals(cellPlace(1, 0, column), placeOf(BitmapFactory.decodeFile(cached.getPath()).getPixel(0, 0)));
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // Each share reuses one file name, so the second tap's image replaces the first at the
        // same uri.
        assertEquals(Uri.parse("content://com.melbeto.labsquarecut/shared_images/image.png"), intent.getData());
        assertEquals("image/png", intent.getType());
        assertEquals(intent.getData(), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        return intent;
    }

    @Test
    public void tappedTileIsSharedMarkedAndTheLastCountsAUse() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // commit writes synchronously, so the count of 4 is in place before the activity reads it.
        preferences.edit().putInt("numberOfUses", 4).commit();
        open();
        click(R.id.nextButton);

        View label = tap(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // No package on the wrapped intent means no app was targeted, which matches the chooser
        // path taken when Instagram is absent.
        assertNull(sharedTile(chooser.getParcelableExtra(Intent.EXTRA_INTENT), 1).getPackage());
        assertNotNull(label.getBackground());
        assertNull(((GridView) activity.findViewById(R.id.grid)).getChildAt(0).findViewById(R.id.grid_text).getBackground());
        assertEquals(4, preferences.getInt("numberOfUses", 0));

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Registering the package lets the activity find Instagram, which switches the next tap
        // from the chooser to a direct send.
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        tap(0);
        assertEquals("com.instagram.android", sharedTile(shadowOf(activity).getNextStartedActivity(), 0).getPackage());
        assertEquals(5, preferences.getInt("numberOfUses", 0));
    }
}
