/*
 * Drives the start screen through a photo pick: building StartActivity must request an ACTION_PICK
 * result, and answering it with photoUri must start MainActivity carrying that uri as "imageUri".
 * Opening that intent through the inherited open() must then show the whole photo, at its full
 * size, in the touch view.
 */
package com.melbeto.labsquarecut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import com.melbeto.labsquarecut.util.TouchImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class StartActivityTest extends PhotoTestCase {
    @Test
    public void pickedPhotoOpensInTheEditor() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The reply is sent for the same intent the activity asked with, so the activity can match
        // it to its pending request.
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photoUri));
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photoUri.toString(), editor.getStringExtra("imageUri"));

        open(editor);
        Bitmap shown = ((BitmapDrawable) ((TouchImageView) activity.findViewById(R.id.touchIV)).getDrawable()).getBitmap();
        assertEquals(PHOTO_WIDTH, shown.getWidth());
        assertEquals(PHOTO_HEIGHT, shown.getHeight());
        // The pixel at (200, 700) must map back to that same point, so the shown bitmap is neither
        // shifted nor rescaled.
        assertEquals(new Point(200, 700), placeOf(shown.getPixel(200, 700)));
    }
}
