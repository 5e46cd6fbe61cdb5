/*
 * Stand-in for Android's media store, which Robolectric lacks: register it for the authority "media"
 * and MediaStore.Images.Media.insertImage keeps each image as a file, media/<id>, in the cache folder.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {
    private long lastId = 0;

    @Override
    public boolean onCreate() {
        return true;
    }

    private File fileOf(Uri uri) {
        File folder = new File(getContext().getCacheDir(), "media");
        folder.mkdirs();
        return new File(folder, String.valueOf(ContentUris.parseId(uri)));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Unlike Android's media store, this stub stores none of the values; it only returns the
        // next id, starting at 1.
        lastId++;
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return fileOf(uri).exists() ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return fileOf(uri).delete() ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Queries return null here, unlike the real media store, which answers with a cursor over
        // its rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
