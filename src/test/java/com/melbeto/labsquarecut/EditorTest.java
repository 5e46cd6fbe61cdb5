/*
 * Drives the editor screen of MainActivity through clicks, synthetic drags and a directly invoked
 * pinch. It checks the resulting tiles by turning each tile's top-left pixel back into a photo
 * position with placeOf. Because the test photo fits at scale 1 and is centred, every expected
 * position comes from cellPlace. expectedPlaces lists those positions in the order splitBitmaps
 * must hold: bottom row first, right to left within each row, ending at the top-left cell. The
 * tests cover the row choice, the layout and labels of the split screen, refusal when the photo
 * leaves part of the grid uncovered, how panning and zooming shift what is cut, and the rotate
 * button.
 */
package com.melbeto.labsquarecut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeto.labsquarecut.util.TouchImageView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowScaleGestureDetector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EditorTest extends PhotoTestCase {
    private static List<Point> expectedPlaces(int rows) {
        List<Point> places = new ArrayList<Point>();
        // Walks rows bottom-up and columns right to left; for one row the list is columns 2, 1 and
        // 0, so tile 0 is the bottom-right cell.
        for (int row = rows - 1; row >= 0; row--) {
            for (int column = 2; column >= 0; column--) {
                places.add(cellPlace(rows, row, column));
            }
        }
        return places;
    }

    private TouchImageView touchImageView() {
        return activity.findViewById(R.id.touchIV);
    }

    @Test
    public void rowsSetTheGridAndTheNumberOfTiles() {
        // Indexed by rows - 2, so radio_2 selects two rows and radio_3 selects three.
        int[] radios = {R.id.radio_2, R.id.radio_3};
        for (int rows = 2; rows <= 3; rows++) {
            // Each pass builds a fresh activity, so the second pass does not start from the split
            // screen of the first.
            open();
            click(radios[rows - 2]);
            // Both the grid and the photo view must grow to exactly rows cells: 2 rows gives 212
            // px.
            assertEquals(rows * CELL, activity.findViewById(R.id.gridLines).getHeight());
            assertEquals(rows * CELL, touchImageView().getHeight());
            click(R.id.nextButton);
            assertEquals(expectedPlaces(rows), tilePlaces());
            for (Bitmap tile : activity.splitBitmaps) {
                assertEquals(CELL, tile.getWidth());
                assertEquals(CELL, tile.getHeight());
            }
        }
    }

    @Test
    public void splitShowsTheTilesInTheirPlaces() {
        open();
        click(R.id.nextButton);
        assertEquals(expectedPlaces(1), tilePlaces());
        assertEquals("Tap in sequence to post to Instagram", text(R.id.mainTV));
        assertEquals("Save to Gallery", text(R.id.nextButton));
        assertEquals("Start Over", text(R.id.backButton));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.radioGroup).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rotateIV).getVisibility());
        assertEquals(View.INVISIBLE, touchImageView().getVisibility());

        GridView gridView = activity.findViewById(R.id.grid);
        assertEquals(View.VISIBLE, gridView.getVisibility());
        // One row of three tiles gives three child views.
        assertEquals(3, gridView.getChildCount());
        for (int position = 0; position < 3; position++) {
            View tileView = gridView.getChildAt(position);
            Bitmap shown = ((BitmapDrawable) ((ImageView) tileView.findViewById(R.id.grid_image)).getDrawable()).getBitmap();
            // The grid shows tiles left to right, so position 0 shows column 0, the tile that
            // splitBitmaps holds last.
            assertEquals(cellPlace(1, 0, position), placeOf(shown.getPixel(0, 0)));
            // Labels count down from 3 because each shows its tile's place in posting order.
            assertEquals(String.valueOf(3 - position), ((TextView) tileView.findViewById(R.id.grid_text)).getText().toString());
            // Allows 2 px for the integer rounding of the column width.
            assertEquals(position * gridView.getWidth() / 3, tileView.getLeft(), 2);
        }
    }

    @Test
    public void photoMovedOffACellCannotBeSplit() {
        open();
        // Moves the photo 50 px to the right, leaving a 50 px strip of the left cell with no photo
        // behind it.
        drag(touchImageView(), 100, 50, 150, 50);
        click(R.id.nextButton);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cannot Split", shadowOf(dialog).getTitle().toString());
        assertFalse(MainActivity.isImageSplit);
        assertEquals(View.VISIBLE, touchImageView().getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.grid).getVisibility());
        assertEquals("Split", text(R.id.nextButton));
    }

    @Test
    public void dragAndPinchChooseThePartThatIsSplit() throws Exception {
        open();
        // A 50 px drag down brings photo rows 50 px higher into the grid: the bottom-right tile
        // now starts at y = 427 - 50 = 377.
        drag(touchImageView(), 100, 50, 100, 100);
        click(R.id.nextButton);
        assertEquals(new Point(2 * CELL, cellPlace(1, 0, 0).y - 50), tilePlaces().get(0));

        open();
        // The detector is private, so reflection reaches it in order to feed a pinch without real
        // multi-touch events.
        Field field = TouchImageView.class.getDeclaredField("scaleDetector");
        field.setAccessible(true);
        ScaleGestureDetector detector = (ScaleGestureDetector) field.get(touchImageView());
        ShadowScaleGestureDetector pinch = Shadow.extract(detector);
        pinch.setScaleFactor(2);
        pinch.setFocusXY(0, 0);
        // Calls the listener directly, the same method a real pinch reaches through
        // TouchImageView's scale listener.
        pinch.getListener().onScale(detector);
        click(R.id.nextButton);
        // Doubling about the view's origin halves every cut: view point (212, 0) now maps to photo
        // (106, 427), and a 106 px cell covers 53 photo pixels.
        assertEquals(new Point(CELL, cellPlace(1, 0, 0).y), tilePlaces().get(0));
        assertEquals(CELL / 2, activity.splitBitmaps.get(0).getWidth());
    }

    @Test
    public void rotateTurnsThePhotoCounterClockwise() {
        open();
        click(R.id.rotateIV);
        Bitmap rotated = ((BitmapDrawable) touchImageView().getDrawable()).getBitmap();
        assertEquals(PHOTO_HEIGHT, rotated.getWidth());
        assertEquals(PHOTO_WIDTH, rotated.getHeight());
        // Counter-clockwise rotation sends photo pixel (x, y) to (y, 319 - x): rotated (0, 0)
        // comes from (319, 0), and (700, 309) comes from (10, 700).
        assertEquals(new Point(PHOTO_WIDTH - 1, 0), placeOf(rotated.getPixel(0, 0)));
        assertEquals(new Point(10, 700), placeOf(rotated.getPixel(700, PHOTO_WIDTH - 1 - 10)));
    }
}
