/*
 * Callback that receives the number of the tile the user touched.
 */
package unnamed;

public interface OnTileTouchListener {
    void onTileTouched(int tileNumber);
}
