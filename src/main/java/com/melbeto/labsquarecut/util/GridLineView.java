/*
 * Draws an outline grid of square cells, three to a row, and measures itself so that its height is
 * exactly the number of rows times the cell width. The cell width is the view's width divided by
 * three in integer division, so the grid can be up to two pixels narrower than the view. getRects,
 * getGridWidth and getGridHeight all use that same rounded width. No lines are drawn while
 * MainActivity.isImageSplit is true.
 */
package com.melbeto.labsquarecut.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melbeto.labsquarecut.MainActivity;

import java.util.ArrayList;

import unnamed.OnTileTouchListener;

/**
 * Grid of 3 columns of square cells drawn over the photo; its height follows the number of rows
 */
public class GridLineView extends View {
    public static int currentGridHeight;
    private int numberOfRows = 1;
    private Paint linePaint = new Paint();
    private OnTileTouchListener wasTouchedListener;

    public GridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setNumberOfRows(int numberOfRows) {
        this.numberOfRows = numberOfRows;
    }

    public void setStrokeWidth(float strokeWidth) {
        linePaint.setStrokeWidth(strokeWidth);
    }

    public void setWasTouchedListener(OnTileTouchListener wasTouchedListener) {
        this.wasTouchedListener = wasTouchedListener;
    }

    public int getCellWidth() {
        // Integer division: a 320 px view gives 106 px cells, so the grid is 318 px wide.
        return getWidth() / 3;
    }

    public int getGridWidth() {
        return getCellWidth() * 3;
    }

    public int getGridHeight() {
        return getCellWidth() * numberOfRows;
    }

    /**
     * The cells row by row from the top-left
     */
    public ArrayList<Rect> getRects() {
        int cellWidth = getCellWidth();
        ArrayList<Rect> rects = new ArrayList<Rect>();
        for (int row = 0; row < numberOfRows; row++) {
            for (int column = 0; column < 3; column++) {
                // Cells are square, so the row offset also uses the cell width; for example, row
                // 1, column 2 at 106 px spans (212, 106) to (318, 212).
                rects.add(new Rect(column * cellWidth, row * cellWidth, (column + 1) * cellWidth, (row + 1) * cellWidth));
            }
        }
        return rects;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Divides before multiplying, which matches getGridHeight: a width of 320 with 3 rows
        // gives 106 * 3 = 318, not 320. The height spec from the parent is ignored.
        setMeasuredDimension(width, width / 3 * numberOfRows);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (MainActivity.isImageSplit) {
            return;
        }
        for (Rect rect : getRects()) {
            canvas.drawRect(rect, linePaint);
        }
    }
}
