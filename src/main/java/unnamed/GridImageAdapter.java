/*
 * Feeds a list of tile bitmaps to a grid-style AdapterView, reversing the order so that adapter
 * position 0 shows the list's last bitmap. Each cell is a grid_item layout forced to a cellWidth
 * square. It shows its bitmap with the label index + 1, where index is the list index, not the
 * position. A touch-down on a cell is reported through the OnTileTouchListener with that same list
 * index. The list is kept as given, so changes to it appear after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeto.labsquarecut.R;

import java.util.ArrayList;

/**
 * Shows each tile where it sits in the photo; the tiles are in posting order, so the last one is the top-left
 */
public class GridImageAdapter extends BaseAdapter {
    private Context context;
    private OnTileTouchListener tileTouchListener;
    private ArrayList<Bitmap> tiles;
    private int cellWidth;

    public GridImageAdapter(Context context, OnTileTouchListener tileTouchListener, ArrayList<Bitmap> tiles, int cellWidth) {
        this.context = context;
        this.tileTouchListener = tileTouchListener;
        this.tiles = tiles;
        this.cellWidth = cellWidth;
    }

    private int tileIndex(int position) {
        // Maps positions to list indexes in reverse: with 3 tiles, positions 0, 1 and 2 give
        // indexes 2, 1 and 0.
        return tiles.size() - 1 - position;
    }

    @Override
    public int getCount() {
        return tiles.size();
    }

    @Override
    public Object getItem(int position) {
        return tiles.get(tileIndex(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the list index, so it stays tied to the bitmap rather than to the on-screen
        // position.
        return tileIndex(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tileView = convertView;
        if (tileView == null) {
            tileView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
            // The size is set only when inflating; a recycled view keeps the size it was given
            // when first built.
            tileView.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellWidth));
        }
        // Computed on every call because a recycled view may now show a different position; final
        // so the touch listener below can capture it.
        final int index = tileIndex(position);
        ((ImageView) tileView.findViewById(R.id.grid_image)).setImageBitmap(tiles.get(index));
        ((TextView) tileView.findViewById(R.id.grid_text)).setText(String.valueOf(index + 1));
        /** Reports the tile on touch down and leaves the tap to the GridView's item click */
        tileView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Reports the list index, so the first posted tile arrives as 0 whatever its
                    // position on screen.
                    tileTouchListener.onTileTouched(index);
                }
                return false;
            }
        });
        return tileView;
    }
}
