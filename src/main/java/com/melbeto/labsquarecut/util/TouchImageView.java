/*
 * Keeps a single Matrix that maps the photo's drawable coordinates into the view, and applies it
 * again after every change. The matrix is reset to a centred fit that covers the view whenever a
 * new bitmap is set or the view changes size. After that, one-finger drags add translations, and
 * pinches add scaling about the pinch focus through the inner listener. touchToBitmapPoint runs
 * the matrix backwards to find which bitmap pixel lies under a point of the view. This lets view
 * regions such as grid cells be mapped onto the photo.
 */
package com.melbeto.labsquarecut.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows the photo through a matrix: one finger moves it, two fingers pinch-zoom it
 */
public class TouchImageView extends ImageView {
    /**
     * Holds both position and zoom; gestures change it with post operations, so each change is
     * applied in view coordinates on top of the previous ones.
     */
    private Matrix imageMatrix = new Matrix();
    /**
     * Last position of the finger being followed; a drag moves the image by the difference from
     * this point.
     */
    private PointF lastTouch = new PointF();
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // The old matrix was fitted to the previous bitmap's size, so it is recomputed here.
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Before the first layout the size is zero and resetZoom returns early, so the initial fit
        // happens here.
        resetZoom();
    }

    /**
     * Scales the photo to cover the whole view, centred
     */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        // With no drawable or no size there is nothing to fit, and a zero view size would give a
        // zero scale.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Takes the larger ratio, so the photo covers both dimensions and is cropped in the other:
        // a 320 x 960 photo in a 320 x 106 view gives max(1, 0.11) = 1.
        float scale = Math.max((float) getWidth() / drawableWidth, (float) getHeight() / drawableHeight);
        imageMatrix.setScale(scale, scale);
        // Centres the overflow: at scale 1, a photo 960 px high in a view 106 px high is shifted
        // by (106 - 960) / 2 = -427.
        imageMatrix.postTranslate((getWidth() - drawableWidth * scale) / 2, (getHeight() - drawableHeight * scale) / 2);
        setImageMatrix(imageMatrix);
    }

    /**
     * The photo's pixel under a point of the view; unclipped, a point beside the photo lies outside the bitmap
     */
    public PointF touchToBitmapPoint(float x, float y, boolean clipToBitmap) {
        Drawable drawable = getDrawable();
        // The drawable must be a BitmapDrawable, which is what setImageBitmap installs; any other
        // drawable fails this cast.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Rescales from the drawable's intrinsic size to the bitmap's pixel size, because a
        // BitmapDrawable's intrinsic size follows screen density.
        float bitmapX = point[0] * bitmap.getWidth() / drawable.getIntrinsicWidth();
        float bitmapY = point[1] * bitmap.getHeight() / drawable.getIntrinsicHeight();
        if (clipToBitmap) {
            // Clamps to 0 through the full width inclusive, so a point to the right of the photo
            // yields the bitmap width, one past the last pixel.
            bitmapX = Math.min(Math.max(bitmapX, 0), bitmap.getWidth());
            bitmapY = Math.min(Math.max(bitmapY, 0), bitmap.getHeight());
        }
        return new PointF(bitmapX, bitmapY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so it sees the whole gesture, including the
        // pointer events handled below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                /** Keep following the finger that stays */
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // Without this, the next move would jump by the distance between the two fingers.
                lastTouch.set(event.getX(remaining), event.getY(remaining));
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is suppressed during a pinch and whenever more than one finger is down,
                // so the two gestures do not fight over the matrix.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    setImageMatrix(imageMatrix);
                }
                // Updated even when not panning, so a pan that resumes after a pinch starts from
                // the current finger position instead of jumping.
                lastTouch.set(event.getX(), event.getY());
                break;
        }
        // Consumes every event; a view that returns false on ACTION_DOWN receives no later events
        // of that gesture.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scales about the focus so the point between the fingers stays put; the factor is
            // relative to the previous onScale call, so the factors multiply.
            imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            setImageMatrix(imageMatrix);
            return true;
        }
    }
}
