/*
 * Before each test, writes the photo as a PNG into the app's files folder and keeps its file URI.
 * open passes that URI to MainActivity in the imageUri extra, the same extra StartActivity sets.
 * Colour encodes position: red and green hold x and y modulo 256, and blue holds how many whole
 * 256-pixel blocks each has passed. This lets placeOf turn any pixel read from a tile back into
 * photo coordinates. The remaining helpers drive the activity: click and touch dispatch input, and
 * idle runs pending main-looper work for a simulated second. cellPlace predicts where an unmoved
 * cell falls in the photo, and tilePlaces reads where the tiles actually came from.
 */
package com.melbeto.labsquarecut;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens MainActivity on a 320 x 960 photo whose every pixel's colour names its place in the photo.
 * The screen is 320 px wide, so the photo fits at scale 1 and a cell is 106 px.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhotoTestCase {
    static final int PHOTO_WIDTH = 320;
    static final int PHOTO_HEIGHT = 960;
    /**
     * 320 / 3 in integer division, the same cell width GridLineView computes.
     */
    static final int CELL = 106;
    Uri photoUri;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void writePhoto() throws IOException {
        int[] pixels = new int[PHOTO_WIDTH * PHOTO_HEIGHT];
        for (int y = 0; y < PHOTO_HEIGHT; y++) {
            for (int x = 0; x < PHOTO_WIDTH; x++) {
                // Blue packs x / 256 into its high nibble and y / 256 into the low one: pixel
                // (300, 700) gives red 44, green 188 and blue 16 + 2 = 18.
                pixels[y * PHOTO_WIDTH + x] = Color.rgb(x % 256, y % 256, x / 256 * 16 + y / 256);
            }
        }
        Bitmap photo = Bitmap.createBitmap(pixels, PHOTO_WIDTH, PHOTO_HEIGHT, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so every colour, and therefore every position, survives the round
            // trip.
            photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        photoUri = Uri.fromFile(file);
    }

    static Point placeOf(int color) {
        int blue = Color.blue(color);
        // Reverses the encoding: blue 18 gives x = red + 256 and y = green + 512.
        return new Point(Color.red(color) + 256 * (blue / 16), Color.green(color) + 256 * (blue % 16));
    }

    /** Where cell (row, column) of a grid of rows lies in the photo when it fits unmoved */
    static Point cellPlace(int rows, int row, int column) {
        // For one row, (960 - 106) / 2 = 427 photo rows lie above the grid, so the cell at row 0,
        // column 1 sits at (106, 427).
        return new Point(column * CELL, row * CELL + (PHOTO_HEIGHT - rows * CELL) / 2);
    }

    MainActivity open(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        activity = controller.get();
        idle();
        return activity;
    }

    MainActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("imageUri", photoUri.toString()));
    }

    static void idle() {
        // Runs looper tasks due within the next simulated second, so posted work and short delays
        // finish before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are view-local because the event is dispatched straight to the view rather
        // than through the window.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // obtain draws from a shared pool, so the event is returned to it once dispatched.
        event.recycle();
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // A single move is enough, because TouchImageView pans by the whole difference from the
        // down point.
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** The place in the photo of each tile's top-left pixel, in tile order */
    List<Point> tilePlaces() {
        List<Point> places = new ArrayList<Point>();
        for (Bitmap tile : activity.splitBitmaps) {
            // Reads only the top-left pixel, so this tells where each tile starts, not how large
            // it is.
            places.add(placeOf(tile.getPixel(0, 0)));
        }
        return places;
    }
}
