/*
 * Splits the photo, presses the same button again to save, and checks the storage permission flow
 * against a media content provider registered under the media authority. The save asks for
 * WRITE_EXTERNAL_STORAGE with request code 2. The tests then answer that request by calling
 * onRequestPermissionsResult directly. When permission is granted, a Saved Photos dialog appears
 * and each of the three tiles lands as a decodable CELL x CELL image in the media folder under the
 * cache directory. When it is refused, a toast explains why. When that folder cannot hold images,
 * the save reports Failed.
 */
package com.melbeto.labsquarecut;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import unnamed.MediaStoreProvider;

public class SaveToGalleryTest extends PhotoTestCase {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void splitAndSave() {
        open();
        click(R.id.nextButton);
        // The first click splits; the second, now labelled Save to Gallery, starts the save.
        click(R.id.nextButton);
    }

    private static String latestDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void grantedPermissionSavesEveryTile() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        splitAndSave();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // Also grants through the shadow, so any later permission check by the activity passes
        // too.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Saved Photos", latestDialogTitle());
        File[] saved = new File(activity.getCacheDir(), "media").listFiles();
        // One row gives three tiles, so three files.
        assertEquals(3, saved.length);
        for (File file : saved) {
            Bitmap tile = BitmapFactory.decodeFile(file.getPath());
            assertEquals(CELL, tile.getWidth());
            assertEquals(CELL, tile.getHeight());
        }
    }

    @Test
    public void refusedPermissionOrUnwritableStorageSavesNothing() throws IOException {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        splitAndSave();
        activity.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission is required to save photos to gallery.", ShadowToast.getTextOfLatestToast());

        /** The media store's folder is taken by a file, so no image can be written */
        assertTrue(new File(activity.getCacheDir(), "media").createNewFile());
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // Permission is already granted, so this click goes on to writing instead of asking again,
        // and the write fails.
        click(R.id.nextButton);
        assertEquals("Failed", latestDialogTitle());
    }
}
