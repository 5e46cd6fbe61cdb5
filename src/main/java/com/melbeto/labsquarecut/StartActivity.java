/*
 * Opens the system image picker as soon as the screen is first created, passes the chosen image's
 * URI on to MainActivity as a string extra named imageUri, and then closes itself.
 */
package com.melbeto.labsquarecut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Launcher: lets the user pick a photo from the gallery and opens it in MainActivity
 */
public class StartActivity extends Activity {
    public static boolean adEnabled;
    /**
     * Request code that onActivityResult checks before it trusts a result.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated from saved state, so a rotation does not open a
        // second picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("imageUri", data.getData().toString());
            startActivity(intent);
        }
        // Runs for every result, including a cancel or another request code, so this screen never
        // stays open.
        finish();
    }
}
