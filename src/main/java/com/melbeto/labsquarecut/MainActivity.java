/*
 * Lets the user position a photo under a grid, cut it into equal tiles, then share the tiles one
 * at a time or save them all to the gallery. Once gridLines is laid out, ImageLoadListener decodes
 * the image named by the "imageUri" extra at a reduced sample size and shows it in touchImageView,
 * where the radio buttons pick one to three rows and the rotate button turns it. The first press
 * of the next button crops every grid rectangle out of the shown bitmap into splitBitmaps and
 * swaps the zoomable image for a GridView of tiles; later presses save them after a storage
 * permission check. splitApplied, interstitialShown and the static isImageSplit track that
 * two-stage flow and are cleared by the discard dialog or Start Over. Tile taps reach
 * onTileTouched, which writes the tile to the cache and shares it, while the inherited
 * sessionNumber and numberOfUses gate the interstitial and count completed uses in the "MyPrefs"
 * preferences.
 */
package com.melbeto.labsquarecut;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.melbeto.labsquarecut.util.GridLineView;
import com.melbeto.labsquarecut.util.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SessionActivity;
import unnamed.NetworkUtil;
import unnamed.GridImageAdapter;
import unnamed.OnTileTouchListener;

/**
 * Implements OnTileTouchListener so that gridLines and the tile adapter can report taps back
 * through onTileTouched; sessionNumber and numberOfUses are used here but not declared in this
 * class.
 */
public class MainActivity extends SessionActivity implements OnTileTouchListener {
    GridLineView gridLines;
    TouchImageView touchImageView;
    ImageView rotateImageView;
    Button nextButton, backButton;
    TextView mainTextView;
    GridView gridView;
    RadioGroup radioGroup;
    /**
     * Static, so it outlives this activity instance; it is set when a split starts and cleared on
     * a failed crop, on discard and on Start Over.
     */
    public static boolean isImageSplit = false;
    private static String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Tiles from the last split, in the reverse of the order gridLines.getRects returns them;
     * onTileTouched indexes this list directly and saveToGallery writes it in this order.
     */
    ArrayList<Bitmap> splitBitmaps = new ArrayList<Bitmap>();
    /**
     * False while the user is still positioning the photo and true once tiles are shown; it
     * decides whether the next button splits or saves, and whether back asks to discard.
     */
    private boolean splitApplied = false;
    /**
     * Lets the interstitial appear at most once per split, before either saving or sharing the
     * last tile; only the discard dialog resets it.
     */
    private boolean interstitialShown = false;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout adContainer;
    private LinearLayout choicesContainer;
    private LinearLayout nativeAdView;
    private ProgressBar adProgressBar;
    /**
     * Kept as a field so the dialog's own Yes and No listeners can dismiss it; it is assigned
     * before show, so it is set by the time either button is tapped.
     */
    AlertDialog exitDialog = null;

    /**
     * Calculating Scale Size for Image
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        // Worked example: a 4000x6000 image against a 1620x2880 request has halves of 2000x3000.
        // Both are at least the request, so the size doubles to 2; then 3000/2 = 1500 < 2880 stops
        // the loop and the image decodes at 2000x3000. If neither side exceeds the request, the
        // result stays 1.
        int inSampleSize = 1;
        Log.e("image", "width: " + width + "  height: " + height);
        Log.e("grid", "width: " + gridLines.getGridWidth() + "  height: " + GridLineView.currentGridHeight);
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2
            // and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                // Doubling happens only while both half-sizes still meet the request, so the
                // decoded image never falls below the requested width or height.
                inSampleSize *= 2;

            }
        }
        Log.e("inSampleSize", inSampleSize + "");
        return inSampleSize;

    }

    /**
     * Loads Small Scale Images
     */
    private Bitmap loadScaledBitmap(Context context, Uri selectedImage, int DEVICE_WIDTH, int DEVICE_HEIGHT) throws IOException {
        // The stream is opened twice because the bounds-only decode consumes it; the second stream
        // reads the pixels at the chosen sample size.
        InputStream istream = context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // setting inJustDecodeBounds property to true while loading an image
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight in options.
        BitmapFactory.decodeStream(istream, null, options);
        //calculating scale size
        options.inSampleSize = calculateInSampleSize(options, DEVICE_WIDTH, DEVICE_HEIGHT);
        // Must be cleared before the second decode, or it would again return no pixels.
        options.inJustDecodeBounds = false;
        if (istream != null) {
            istream.close();
        }

        istream = context.getContentResolver().openInputStream(selectedImage);
        Bitmap bitmap = BitmapFactory.decodeStream(istream, null, options);

        if (istream != null) {
            istream.close();
        }
        // Null when the data cannot be decoded; ImageLoadListener treats that the same as an
        // IOException.
        return bitmap;

    }

    private Bitmap cropToRect(Bitmap bmp, Rect cropChild) {
        // Converts the cell's top-left and bottom-right view coordinates into bitmap coordinates
        // through the image view; the int casts below truncate toward zero.
        PointF p1 = touchImageView.touchToBitmapPoint(cropChild.left, cropChild.top, false);
        PointF p2 = touchImageView.touchToBitmapPoint(cropChild.right, cropChild.bottom, false);
        int left = (int) p1.x;
        int top = (int) p1.y;
        int width = (int) p2.x - left;
        int height = (int) p2.y - top;
        // Any part of the cell outside the bitmap yields null. For example, a top-left corner that
        // maps to x = -12 because the photo does not reach the grid edge gives null, which the
        // split handler reports as white space.
        if (left < 0 || top < 0 || left + width > bmp.getWidth() || top + height > bmp.getHeight()) {
            return null;
        }
        return Bitmap.createBitmap(bmp, left, top, width, height);
    }

    /**
     * Saves the bitmap to the cache directory and shares it
     */
    private void saveBitmapToCache(Bitmap bitmap) {
        try {
            // Every tile goes to the same file, images/image.png in the cache directory, so each
            // share overwrites the previous tile; shareImage must resolve the same path.
            File cachePath = new File(getCacheDir(), "images");
            cachePath.mkdirs();
            // PNG is lossless, so the quality value of 100 is ignored by the encoder.
            FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            shareImage("/image.png");

        } catch (IOException e) {
            // On a write failure nothing is shared and the user sees no message.
            e.printStackTrace();
        }


    }

    @SuppressLint("WrongConstant")
    private void shareImage(String path) {

        // The authority string must match this app's FileProvider declaration, and cache/images
        // must be exposed in its paths configuration, or getUriForFile throws
        // IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.melbeto.labsquarecut", new File(new File(getCacheDir(), "images"), path));
        boolean appInstalled = true;
        // Probes for the Instagram package; a NameNotFoundException means it is absent, and the
        // share falls back to the system chooser.
        try {
            MainActivity.this.getPackageManager().getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // The provider derives the MIME type from the file name, so the .png name yields
            // image/png.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            if (appInstalled) {
                // Setting the package sends the tile straight to Instagram without a chooser.
                shareIntent.setPackage("com.instagram.android");
                startActivity(shareIntent);
            } else {
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        }


    }

    /**
     * Applies the row count of the selected radio button
     **/
    private void onRadioSelected(int id) {
        // Only the three known ids change the row count; any other id leaves the grid unchanged
        // but still resets the zoom below.
        switch (id) {

            case R.id.radio_1:
                setGridRows(1);
                break;

            case R.id.radio_2:
                setGridRows(2);
                break;

            case R.id.radio_3:
                setGridRows(3);
                break;

        }

        // Runs after every row change, so the photo is repositioned against the new grid starting
        // from the default zoom.
        touchImageView.resetZoom();
    }


    private void showExitDialog() {
        //Inflate the Alert Dialog
        try {
            // The dialog layout also hosts a native ad, which is requested before the dialog is
            // built and filled in later when it loads.
            final View dialogView = View.inflate(this, R.layout.dialog_exit_layout, null);
            showHomeScreenFacebookAds(dialogView);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(dialogView);
            ((TextView) dialogView.findViewById(R.id.dialog_heading)).setText("Discard Changes?");
            ((TextView) dialogView.findViewById(R.id.exit_app)).setText("Yes");
            ((TextView) dialogView.findViewById(R.id.cancel_app)).setText("No");

            dialogView.findViewById(R.id.exit_app).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Yes returns the screen to the pre-split editing state: the tile grid is
                    // emptied and hidden, and the photo and its controls come back. Both flags are
                    // cleared, so the next press splits again and may show the interstitial again;
                    // splitBitmaps keeps the old tiles until the next split clears them.
                    isImageSplit = false;
                    gridView.setAdapter(null);
                    gridView.setVisibility(View.INVISIBLE);
                    touchImageView.setVisibility(View.VISIBLE);
                    mainTextView.setText("Move, Zoom, or Rotate");

                    nextButton.setText("Split");
                    nextButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_done_black_24dp), null, null, null);
                    backButton.setText("Cancel");
                    backButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_close_black_24dp), null, null, null);
                    radioGroup.setVisibility(View.VISIBLE);
                    rotateImageView.setVisibility(View.VISIBLE);
                    splitApplied = false;
                    interstitialShown = false;
                    exitDialog.dismiss();


                }
            });
            dialogView.findViewById(R.id.cancel_app).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    exitDialog.dismiss();


                }
            });
            exitDialog = dialogBuilder.create();
            // Not cancelable, so neither the back key nor an outside touch closes it; only Yes or
            // No does.
            exitDialog.setCancelable(false);
            exitDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // After a split, back asks before discarding the tiles instead of leaving the activity.
        if (splitApplied) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Also fires for the initial setChecked in onCreate, because this listener is
            // registered before that call.
            onRadioSelected(checkedId);

        }
    }

    class SplitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            // The first press splits; while splitApplied stays true, later presses save.
            if (!splitApplied) {
                isImageSplit = true;

                // Redraws the grid lines after the static isImageSplit flag has changed.
                gridLines.invalidate();

                if (touchImageView != null) {

                    // Crops from the bitmap currently shown, which already includes any rotation,
                    // because rotating replaces the view's bitmap.
                    Bitmap photo = ((BitmapDrawable) touchImageView.getDrawable()).getBitmap();

                    if (photo != null) {
                        ArrayList<Rect> rects = gridLines.getRects();
                        // Clearing first drops tiles from any earlier split, including one
                        // discarded through the exit dialog.
                        splitBitmaps.clear();
                        for (int i = 0; i < rects.size(); i++) {
                            Bitmap croppedChild = cropToRect(photo, rects.get(i));
                            if (croppedChild != null) {
                                splitBitmaps.add(croppedChild);
                            } else {
                                // While the activity is finishing, a failed cell is skipped
                                // silently and the loop continues, so the list can hold fewer
                                // tiles than there are cells.
                                if (!MainActivity.this.isFinishing()) {

                                    new AlertDialog.Builder(MainActivity.this).setTitle("Cannot Split").setMessage(
                                            "Photo must cover the entire area without any white space. Please fix and try again.").setPositiveButton(
                                            "OK", null).setCancelable(false).show();
                                    // The first cell outside the photo aborts the whole split:
                                    // tiles cropped so far stay in splitBitmaps, but nothing is
                                    // shown and splitApplied stays false.
                                    isImageSplit = false;
                                    return;
                                }
                            }
                        }
                        // After reversing, index 0 holds the tile of the last rectangle:
                        // rectangles r0..r8 from getRects become tiles r8..r0.
                        Collections.reverse(splitBitmaps);

                        touchImageView.setVisibility(View.INVISIBLE);
                        gridView.setAdapter(null);
                        // The old adapter is detached before the new one is set; the adapter
                        // receives this activity both as context and as its second argument, along
                        // with the cell width from gridLines.
                        gridView.setAdapter(new GridImageAdapter(MainActivity.this, MainActivity.this, splitBitmaps, gridLines.getCellWidth()));
                        gridView.setVisibility(View.VISIBLE);
                        gridView.setOnItemClickListener(new GridItemClickListener());


                        /*
                         This is for Display Update to Tap in Sequential order
                         */
                        touchImageView.setVisibility(View.INVISIBLE);
                        mainTextView.setText("Tap in sequence to post to Instagram");
                        nextButton.setText("Save to Gallery");
                        nextButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_photo_library_black_24dp), null, null, null);
                        backButton.setText("Start Over");
                        backButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_replay_black_24dp), null, null, null);
                        radioGroup.setVisibility(View.INVISIBLE);
                        rotateImageView.setVisibility(View.INVISIBLE);

                        // Set only after every cell has been cropped, so the next press saves
                        // instead of splitting.
                        splitApplied = true;


                    }
                }
            } else {
                // Request code 2 is matched in onRequestPermissionsResult, which calls
                // saveToGallery once the permission is granted.
                if (ContextCompat.checkSelfPermission( MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions( MainActivity.this, storagePermissions, 2);
                } else {
                    saveToGallery();
                }
            }
        }

        class GridItemClickListener implements AdapterView.OnItemClickListener {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int itemNum,
                                    long id) {
                // Changes the tapped cell's label background; the change is kept only on that view
                // and is not recorded anywhere else.
                TextView t = v.findViewById(R.id.grid_text);
                if (t != null) {

                    t.setBackgroundResource(R.drawable.grey_back_white_border);
                }
            }
        }
    }

    class StartOverClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The static flag would otherwise stay true into the next screen; StartActivity is
            // launched and this activity finishes, so back does not return here.
            isImageSplit = false;
            MainActivity.this.startActivity(new Intent(MainActivity.this, StartActivity.class));
            finish();
        }
    }

    /**
     * OnClickListener for Rotating Image
     **/

    class RotateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (touchImageView != null) {

                Bitmap photo = ((BitmapDrawable) touchImageView.getDrawable()).getBitmap();

                Matrix matrix = new Matrix();
                // Turns the shown bitmap 90 degrees counter-clockwise into a new filtered bitmap;
                // each press adds another quarter turn, so four presses restore the original
                // orientation.
                matrix.postRotate(-90);

                Bitmap rotatedPhoto = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);

                // The zoom is reset so the rotated image starts from the default view rather than
                // the old pan and scale.
                touchImageView.resetZoom();

                touchImageView.setImageBitmap(rotatedPhoto);


            }
        }
    }


    void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
        // When a shown ad closes, a fresh one is requested, so isLoaded can become true again for
        // a later split.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {

                loadInterstitial();

            }
        });

    }


    /**
     * Called when the activity is created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        /** Views **/
        gridLines = findViewById(R.id.gridLines);
        touchImageView = findViewById(R.id.touchIV);
        gridView = findViewById(R.id.grid);
        nextButton = findViewById(R.id.nextButton);
        backButton = findViewById(R.id.backButton);
        mainTextView = findViewById(R.id.mainTV);
        rotateImageView = findViewById(R.id.rotateIV);
        radioGroup = findViewById(R.id.radioGroup);
        // These icons are the pre-split ones, the same ones the discard dialog restores.
        backButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp), null, null, null);
        nextButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_done_black_24dp), null, null, null);

        /** Listner Added */
        gridLines.setWasTouchedListener(this);
        /** Setting the Grid line Width Initially */
        gridLines.setStrokeWidth(4);

        /** Main Screen Scaling of Photo */
        gridLines.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLoadListener());
       /** Touch Image Rotation Button Listener */
        rotateImageView.setOnClickListener(new RotateClickListener());
       /** Splitting the Grid Button Listener */
        nextButton.setOnClickListener(new SplitClickListener());
       /** Start Over Or Back Button Listener */
        backButton.setOnClickListener(new StartOverClickListener());
       /** Radio Button Listener */
        radioGroup.setOnCheckedChangeListener(new RadioChangeListener());
        /** Setting Initail Radio button as check */
        AppCompatRadioButton radioButton1 = findViewById(R.id.radio_1);
        // The radio listener is already registered, so checking the first button runs
        // onRadioSelected and sets one row before the image is loaded on layout.
        radioButton1.setChecked(true);


        /*Admob Ads*/
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The interstitial is requested only if a network is available at this moment; otherwise
        // isLoaded stays false and saving and sharing go ahead without an ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        if (NetworkUtil.isNetworkAvailable(this))
            loadInterstitial();


    }

    //Sets the number of grid rows and updates the stored grid height
    private void setGridRows(int numberOfRows) {
        gridLines.setNumberOfRows(numberOfRows);
        gridLines.invalidate();
        gridLines.requestLayout();
        // Stores the new height in the static GridLineView.currentGridHeight, which the
        // sample-size calculation logs.
        GridLineView.currentGridHeight = gridLines.getGridHeight();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.splash_main_menu, menu);
        return true;
    }

    /*Save the split photos to the gallery*/

    private void saveToGallery() {

        String savedImageURL = null;
        // The first save press after a split may show only the interstitial and save nothing. With
        // sessionNumber 5, a loaded ad and interstitialShown false, the ad shows and the user must
        // press again; with sessionNumber 888 or no loaded ad, the tiles are saved at once.
        if (sessionNumber != 888 && interstitialAd.isLoaded() && !interstitialShown) {
            interstitialAd.show();
            interstitialShown = true;
        } else {
            for (int i = 0; i < splitBitmaps.size(); i++) {
                // Each tile is inserted into MediaStore with the title "grid-1" and an empty
                // description; insertImage returns the new content URI as a string, or null on
                // failure.
                savedImageURL = MediaStore.Images.Media.insertImage(
                        getContentResolver(),
                        splitBitmaps.get(i),
                        "grid-1",
                        ""
                );
                // The first failure stops the loop with savedImageURL null, so the failure message
                // appears even if earlier tiles were saved; an empty tile list also ends with null
                // and reports failure.
                if (savedImageURL == null)
                    break;
            }
            String title = null;
            String msg = null;
            if (savedImageURL != null) {
                title = "Saved Photos";
                msg = "Photos Saved To Gallery ";
                // Uses are counted only when StartActivity.adEnabled is false, and the count is
                // persisted under "numberOfUses" in the same "MyPrefs" file that holds
                // sessionNumber.
                if (!StartActivity.adEnabled) {
                    numberOfUses++;
                    SharedPreferences preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    preferences.edit().putInt("numberOfUses", numberOfUses).apply();
                }
            } else {
                title = "Failed";
                msg = "Unable to save photos to gallery. Please check your SD card and try again.";
            }
            // No dialog is shown while finishing, because showing one on a finishing activity can
            // throw a window error.
            if (!MainActivity.this.isFinishing()) {

                new AlertDialog.Builder(MainActivity.this).setTitle(title).setMessage(msg).setPositiveButton("OK", null).setCancelable(false).show();
            }
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for any other request are ignored; 2 is the code used by the split listener's
        // save branch.
        if (requestCode != 2) {
            return;
        }

        // An empty result array, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveToGallery();
        } else {
            Toast.makeText(this, "Permission is required to save photos to gallery.", Toast.LENGTH_SHORT).show();

        }
    }

    /*Touch Listener for Grid*/
    @SuppressLint("WrongConstant")
    @Override
    public void onTileTouched(int tileNumber) {
        Log.e("Touch", tileNumber + "");
        int tileCount = splitBitmaps.size();
        // Tile numbers outside 0 to size-1 are ignored, which also covers taps before any split,
        // when the list is empty.
        if (tileNumber < tileCount && tileNumber >= 0) {
            Bitmap imageToShare = splitBitmaps.get(tileNumber);
            Log.e("sessionNumber", sessionNumber + "");


            if (tileNumber == tileCount) {

            } else if (tileNumber == tileCount && sessionNumber > 0 && sessionNumber != 888) {


                SharedPreferences preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                preferences.edit().putInt("sessionNumber", sessionNumber).apply();

            } else if (tileNumber == tileCount - 1 && sessionNumber != 888 && interstitialAd.isLoaded() && !interstitialShown) {
                interstitialAd.show();
                interstitialShown = true;
            } else if (tileNumber != tileCount - 1) {
                // Every tile other than the last is shared without counting a use.
                saveBitmapToCache(imageToShare);
            } else {
                // Sharing the last tile counts a completed use, under the same adEnabled rule as
                // saveToGallery.
                saveBitmapToCache(imageToShare);
                if (!StartActivity.adEnabled) {
                    numberOfUses++;
                    SharedPreferences preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    preferences.edit().putInt("numberOfUses", numberOfUses).apply();
                }
            }
        }
    }

    /*Main screen Scalling  when the image is loaded*/

    class ImageLoadListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            /*Initialize the Grid height*/

            gridLines.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The listener is removed just before this line, so this runs once, after the first
            // layout, when gridLines has its size.
            GridLineView.currentGridHeight = gridLines.getGridHeight();
            // The "imageUri" extra is required; it arrives as a string and is parsed back into a
            // Uri.
            final String imageUri = getIntent().getExtras().getString("imageUri");
            Uri selectedImage = Uri.parse(imageUri);
            Log.e("selectedImage", selectedImage.toString());
            //Scale Size
            int DEVICE_WIDTH;
            int DEVICE_HEIGHT;

            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            DEVICE_WIDTH = size.x;
            DEVICE_HEIGHT = size.y;
            // If getSize reports zero in either dimension, both values are taken from the display
            // metrics instead.
            if (DEVICE_WIDTH == 0 || DEVICE_HEIGHT == 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                DEVICE_WIDTH = metrics.widthPixels;
                DEVICE_HEIGHT = metrics.heightPixels;
            }


            // A 1080x1920 display requests 1620x2880, so calculateInSampleSize downsamples only
            // images at least twice that on both sides, such as 3240x5760.
            DEVICE_WIDTH = (int) (DEVICE_WIDTH * 1.5);
            DEVICE_HEIGHT = (int) (DEVICE_HEIGHT * 1.5);
            try {
                Bitmap bitmap = loadScaledBitmap(MainActivity.this, selectedImage, DEVICE_WIDTH, DEVICE_HEIGHT);
                if (bitmap != null) {
                    touchImageView.setImageBitmap(bitmap);
                    // Returning here skips the toast and finish below, which run both for a null
                    // bitmap and after an IOException.
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
            Toast.makeText(MainActivity.this, "Unable to open this photo.", Toast.LENGTH_SHORT).show();
            finish();

        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // The more-apps link comes from NetworkUtil.moreAppsUrl and is opened only when a network
        // is available.
        if (id == R.id.more) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkUtil.moreAppsUrl));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

                }

            } else {
                Toast.makeText(MainActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (id == R.id.privacy_policy) {
            if (NetworkUtil.isNetworkAvailable(this)) {

                Intent i = new Intent(getApplicationContext(), SplashWebActivity.class);
                startActivity(i);


            } else {
                Toast.makeText(MainActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (id == R.id.rate) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                try {
                    // The store link is built from this app's own package name at run time.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

                }

            } else {
                Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (id == R.id.share) {
            // Sharing the app needs no network check; it sends the app name and store link as
            // plain text through a chooser.
            String shareBody = getResources().getString(R.string.app_name) + " Created By :" + "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName();
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/*");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share App"));
        }

        // Every selection is reported as handled, unknown items included, and the superclass
        // handler is never called.
        return true;
    }

    /**
     * These lifecycle overrides, like onResume, onDestroy and onStop below, only forward to the
     * base class.
     */
    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // sessionNumber is reloaded and advanced on every start, including returns from the share
        // target or an ad: a stored 4 becomes 5 and is written back.
        SharedPreferences preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        sessionNumber = preferences.getInt("sessionNumber", 0);
        // 999 and 888 are held fixed and never incremented; 888 also turns off the interstitial in
        // saveToGallery and onTileTouched.
        if (sessionNumber == 999 || sessionNumber == 888) {


        } else {
            sessionNumber = sessionNumber + 1;
        }
        Log.e("sessionNumber", sessionNumber + "");
        preferences.edit().putInt("sessionNumber", sessionNumber).apply();

    }

    public void showHomeScreenFacebookAds(final View dialogView) {

        try {


            // A new native ad is created each time the exit dialog opens, replacing the field; the
            // progress bar stays visible until the ad loads, fails, logs an impression or is
            // clicked.
            nativeAd = new NativeAd(this, getResources().getString(R.string.app_exit_ads_id));
            adProgressBar = dialogView.findViewById(R.id.exit_progress);
            adContainer = dialogView.findViewById(R.id.exit_ad_container);
            adProgressBar.setVisibility(View.VISIBLE);
            // set the listener to receive a callback when the ad is loaded and ready.

            nativeAd.setAdListener(new AdListener() {


                // On error, the container and the progress bar are hidden, and the dialog's Yes
                // and No buttons keep working.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // an ad error occurred, hide the ad area



                            adContainer.setVisibility(View.INVISIBLE);
                            adProgressBar.setVisibility(View.INVISIBLE);




                }

                @Override
                public void onAdLoaded(Ad ad) {


                    try {
                        if (nativeAd != null) {

                            // Unregistering first detaches any views that a previous load
                            // registered for interaction, before the new ones are bound.
                            nativeAd.unregisterView();

                            // The inflated ad layout replaces whatever the container held, so a
                            // repeated load does not stack ad views.
                            nativeAdView = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.fb_native_app_box_, adContainer, false);
                            adContainer.removeAllViews();
                            adContainer.addView(nativeAdView);

                            // Add the Choices Container
                            choicesContainer = nativeAdView.findViewById(R.id.lin_choices_container);


                            ImageView nativeAdIcon = nativeAdView.findViewById(R.id.fb_native_ad_icon);
                            TextView nativeAdTitle = nativeAdView.findViewById(R.id.fb_native_ad_title);
                            MediaView nativeAdMedia = nativeAdView.findViewById(R.id.fb_native_ad_mediaview);
                            TextView nativeAdBody = nativeAdView.findViewById(R.id.fb_native_ad_body);
                            Button nativeAdCallToAction = nativeAdView.findViewById(R.id.fb_native_ad_call_to_action);


                            // Setting the Text
                            nativeAdTitle.setText(nativeAd.getAdTitle());


                            nativeAdBody.setText(nativeAd.getAdBody());
                            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


                            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);


                            nativeAdMedia.setNativeAd(nativeAd);

                            AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                            choicesContainer.addView(adChoicesView);

                            // Only the title and the call-to-action button are registered as
                            // clickable.
                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(nativeAdTitle);
                            clickableViews.add(nativeAdCallToAction);

                            nativeAd.registerViewForInteraction(
                                    adContainer,
                                    clickableViews);
                            adProgressBar.setVisibility(View.GONE);


                        }
                    } catch (Exception exe) {
                        // Any failure while filling the ad hides the container; the progress bar
                        // is not changed in this path.
                        adContainer.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                    // This callback and onAdClicked each hide the progress bar on their own,
                    // independent of onAdLoaded.
                    adProgressBar.setVisibility(View.GONE);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    adProgressBar.setVisibility(View.GONE);
                }
            });


            // Loading is asynchronous and the listener above does all the view work; any exception
            // during setup is swallowed, so the exit dialog still opens.
            nativeAd.loadAd();
        } catch (Exception ex) {
        }
    }


}
