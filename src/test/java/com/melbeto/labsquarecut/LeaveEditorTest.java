/*
 * Checks what the back key and Start Over do once the photo has been split. The first back press
 * shows a Discard Changes? dialog. Its cancel button keeps the tiles, and its exit button returns
 * to the editing screen with its original labels. A back press from the unsplit editor finishes
 * the activity without a dialog. Start Over launches StartActivity, finishes the editor and clears
 * the static split flag.
 */
package com.melbeto.labsquarecut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LeaveEditorTest extends PhotoTestCase {
    private AlertDialog pressBack() {
        activity.onBackPressed();
        // Lets posted work, such as showing the dialog, run before the latest dialog is read.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void backAfterSplitAsksBeforeDiscardingTheTiles() {
        open();
        click(R.id.nextButton);
        AlertDialog dialog = pressBack();
        assertEquals("Discard Changes?", ((TextView) dialog.findViewById(R.id.dialog_heading)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.exit_ad_container).getVisibility());
        dialog.findViewById(R.id.cancel_app).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grid).getVisibility());

        dialog = pressBack();
        dialog.findViewById(R.id.exit_app).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.touchIV).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.grid).getVisibility());
        assertEquals("Move, Zoom, or Rotate", text(R.id.mainTV));
        assertEquals("Split", text(R.id.nextButton));
        assertEquals("Cancel", text(R.id.backButton));
        assertFalse(activity.isFinishing());

        // The photo is no longer split, so back finishes straight away without a dialog and
        // without idling.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startOverOpensTheStartScreen() {
        open();
        click(R.id.nextButton);
        click(R.id.backButton);
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // isImageSplit is static and outlives the activity, so it must be cleared before a fresh
        // editor starts.
        assertFalse(MainActivity.isImageSplit);
    }
}
