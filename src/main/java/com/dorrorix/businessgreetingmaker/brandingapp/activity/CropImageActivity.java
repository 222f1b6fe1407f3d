/*
 * Lets the user crop an image whose file path arrives in the "imageUri" extra, then hands the
 * cropped bitmap back through a static field. onCreate loads the file with Picasso into a
 * CropImageView, and while it loads it shows a progress bar. It sets the allowed aspect ratio and
 * picker visibility from static flags in DorroRixApplication. Tapping done starts an asynchronous
 * crop, and the completion listener scales the result so its longer side is at most 1000 pixels.
 * It then stores the result in DorroRixApplication.logoBitmap and finishes with RESULT_OK.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.cropper.CropImage;
import com.dorrorix.businessgreetingmaker.brandingapp.cropper.CropImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class CropImageActivity extends BaseActivity {
    private ProgressBar pbDataLoad;
    private CropImageView cropImageView;
    private AppCompatTextView tvFreeCrop;
    private AppCompatTextView tv1by1Crop;
    private AppCompatTextView tv9by16Crop;
    private AppCompatTextView tv2by3Crop;
    private AppCompatTextView tv16by9Crop;
    private AppCompatTextView tv4by3Crop;
    private AppCompatTextView tv3by2Crop;
    private AppCompatTextView tv3by4Crop;

    private LinearLayout llSquareCrop;
    private LinearLayout llCircleCrop;
    private AppCompatTextView tvSquareCrop;
    private AppCompatTextView tvCircleCrop;
    /**
     * True once the oval shape is chosen; it selects which branch of the crop completion listener
     * runs. It starts false, matching the default rectangle toggle.
     */
    private boolean isCheckCircle = false;
    /**
     * Filled in onCreate from the display's pixel width and used as both sides of the square box
     * Picasso resizes into.
     */
    private int deviceWidth = 0;
    /**
     * Picasso holds a Target only weakly, so this list keeps each pending target reachable until
     * one of its callbacks removes it; otherwise it could be collected and neither callback would
     * run.
     */
    public List<Target> targets = new ArrayList<>();

    /**
     * Gives all eight ratio buttons the same background and text color, so that afterwards only
     * the button highlighted by the caller looks selected.
     */
    private void allUnSelect() {
        tvFreeCrop.setBackgroundResource(2131231003);
        tv1by1Crop.setBackgroundResource(2131231003);
        tv9by16Crop.setBackgroundResource(2131231003);
        tv16by9Crop.setBackgroundResource(2131231003);
        tv3by4Crop.setBackgroundResource(2131231003);
        tv4by3Crop.setBackgroundResource(2131231003);
        tv2by3Crop.setBackgroundResource(2131231003);
        tv3by2Crop.setBackgroundResource(2131231003);

        tvFreeCrop.setTextColor(getResources().getColor(2131099718));
        tv1by1Crop.setTextColor(getResources().getColor(2131099718));
        tv9by16Crop.setTextColor(getResources().getColor(2131099718));
        tv16by9Crop.setTextColor(getResources().getColor(2131099718));
        tv3by4Crop.setTextColor(getResources().getColor(2131099718));
        tv4by3Crop.setTextColor(getResources().getColor(2131099718));
        tv2by3Crop.setTextColor(getResources().getColor(2131099718));
        tv3by2Crop.setTextColor(getResources().getColor(2131099718));
    }

    /**
     * Applies the ratio first, then clears every button and highlights the chosen one; the
     * highlight must come after allUnSelect or it would be overwritten.
     */
    private void setImageRatio(int width, int height, AppCompatTextView selectedButton) {
        cropImageView.setAspectRatio(width, height);
        allUnSelect();
        selectedButton.setBackgroundResource(2131230988);
        selectedButton.setTextColor(getResources().getColor(2131100616));
    }

    /**
     * Divides by the greatest common divisor to reduce a size to lowest terms, e.g. 1080x1920
     * gives gcd 120, so height 1920/120 = 16.
     */
    public int getAspectRatioHeight(int width, int height) {
        return height / getGCD(width, height);
    }

    /**
     * Same reduction for the width side: 1080/120 = 9, so 1080x1920 becomes 9:16.
     */
    public int getAspectRatioWidth(int width, int height) {
        return width / getGCD(width, height);
    }

    /**
     * Euclid's algorithm: (1080,1920) → (1920,1080) → (1080,840) → (840,240) → (240,120) →
     * (120,0), returning 120. If both inputs are 0 it returns 0, and the callers' division then
     * throws ArithmeticException.
     */
    public int getGCD(int a, int b) {
        if (b == 0) return a;
        return getGCD(b, a % b);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558448);

        // Sends the toolbar back tap through the dispatcher so the callback registered at the end
        // of onCreate handles it like the system back gesture.
        findViewById(2131362519).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView appCompatTextView = findViewById(2131363798);
        appCompatTextView.setText(getString(2131951827));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        AppCompatImageView ivDone = findViewById(2131362631);
        ivDone.setVisibility(View.VISIBLE);

        String imageUri = getIntent().getStringExtra("imageUri");

        pbDataLoad = findViewById(2131363170);

        cropImageView = findViewById(2131362184);
        HorizontalScrollView hsvRatio = findViewById(2131362433);
        tvFreeCrop = findViewById(2131363686);
        tv1by1Crop = findViewById(2131363598);
        tv9by16Crop = findViewById(2131363603);
        tv16by9Crop = findViewById(2131363597);
        tv3by4Crop = findViewById(2131363601);
        tv4by3Crop = findViewById(2131363602);
        tv2by3Crop = findViewById(2131363599);
        tv3by2Crop = findViewById(2131363600);

        llSquareCrop = findViewById(2131362973);
        llCircleCrop = findViewById(2131362816);
        tvSquareCrop = findViewById(2131363778);
        tvCircleCrop = findViewById(2131363648);

        // The crop view stays hidden until a bitmap is set, so the user cannot crop an empty view.
        pbDataLoad.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.GONE);

        // Queues the load on the main thread to run after the current work, so it starts once the
        // crop view is in the window.
        cropImageView.post(new Runnable() {
            @Override
            public void run() {
                Target target = new Target() {
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // On failure the target is released, the spinner is hidden and the
                        // activity closes without setting a result.
                        targets.remove(this);
                        pbDataLoad.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Bitmap finalBitmap = bitmap;
                        float bitmapWidth = finalBitmap.getWidth();
                        float bitmapHeight = finalBitmap.getHeight();
                        // Keep the longer side at most 1000 pixels
                        float scaleFactor = Math.max( bitmapWidth/1000, bitmapHeight/1000);
                        // Example: a 1600x1200 bitmap gives max(1.6, 1.2) = 1.6, so it becomes
                        // 1000x750; a 900x600 bitmap gives 0.9 and is kept as is.
                        if (scaleFactor>1) {
                            finalBitmap = Bitmap.createScaledBitmap(finalBitmap,(int) ( bitmapWidth/scaleFactor),(int) (bitmapHeight/scaleFactor), false);
                        }
                        cropImageView.setImageBitmap(finalBitmap);
                        targets.remove(this);
                        pbDataLoad.setVisibility(View.GONE);
                        cropImageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                // centerInside with a deviceWidth square box keeps the proportions; with a 1080
                // pixel screen a 4000x3000 photo decodes to about 1080x810, which the callback
                // then shrinks to 1000x750.
                Picasso.get().load("file:///" +imageUri).resize(deviceWidth, deviceWidth).centerInside().config(Bitmap.Config.ARGB_8888).into(target);

                targets.add(target);
            }
        });

        // Post-ratio mode hides the ratio picker and locks the ratio by post kind: "image" or
        // "video" 1:1, "visitingCard" 16:9, any other kind 2:3. A null or empty kind leaves the
        // ratio free.
        if (DorroRixApplication.cropToPostRatio) {
            hsvRatio.setVisibility(View.GONE);
            if (DorroRixApplication.postKind != null && !DorroRixApplication.postKind.equalsIgnoreCase("")) {
                if (DorroRixApplication.postKind.equalsIgnoreCase("image")
                        || DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                    cropImageView.setAspectRatio(1, 1);
                } else if (DorroRixApplication.postKind.equalsIgnoreCase("visitingCard")) {
                    cropImageView.setAspectRatio(16, 9);
                } else {
                    cropImageView.setAspectRatio(2, 3);
                }
            }

        } else if (DorroRixApplication.cropToPhotoSize) {
            hsvRatio.setVisibility(View.GONE);

            // The flag is cleared here so photo-size mode applies to this launch only;
            // cropToPostRatio is not cleared in this class.
            DorroRixApplication.cropToPhotoSize = false;

            try {
                // The ratio is the requested size reduced to lowest terms; when the extras are
                // missing both default to 500, giving 1:1. The crop result must lie between that
                // size and double it.
                cropImageView.setAspectRatio(getAspectRatioWidth(getIntent().getIntExtra("imageWidth", 500), getIntent().getIntExtra("imageHeight", 500))
                        , getAspectRatioHeight(getIntent().getIntExtra("imageWidth", 500), getIntent().getIntExtra("imageHeight", 500)));

                cropImageView.setMinCropResultSize(getIntent().getIntExtra("imageWidth", 500), getIntent().getIntExtra("imageHeight", 500));
                cropImageView.setMaxCropResultSize(getIntent().getIntExtra("imageWidth", 500) * 2, getIntent().getIntExtra("imageHeight", 500) * 2);

            } catch (Exception ignored) {
                // Reached when the ratio calculation throws, e.g. both sizes 0; the ratio stays
                // unset and min and max result sizes are both the requested size.
                cropImageView.setMinCropResultSize(getIntent().getIntExtra("imageWidth", 500), getIntent().getIntExtra("imageHeight", 500));
                cropImageView.setMaxCropResultSize(getIntent().getIntExtra("imageWidth", 500), getIntent().getIntExtra("imageHeight", 500));
            }
        } else {
            hsvRatio.setVisibility(View.VISIBLE);
        }

        findViewById(2131362668).setOnClickListener(v -> cropImageView.rotateImage(-90));
        findViewById(2131362669).setOnClickListener(v -> cropImageView.rotateImage(90));

        findViewById(2131362585).setOnClickListener(view -> cropImageView.flipImageHorizontally());
        findViewById(2131362586).setOnClickListener(view -> cropImageView.flipImageVertically());

        // Runs after the branches above, so frame mode always ends with a fixed 1:1 ratio, no
        // ratio picker and no circle option.
        if (DorroRixApplication.mediaPickPurpose != null && DorroRixApplication.mediaPickPurpose.equalsIgnoreCase("AddImageFrame")) {
            llCircleCrop.setVisibility(View.GONE);
            hsvRatio.setVisibility(View.GONE);
            cropImageView.setAspectRatio(1, 1);
        }

        // The two shape toggles mirror each other: each sets its own shape, takes the selected
        // background and color and gives the other toggle the unselected ones.
        llSquareCrop.setOnClickListener(v -> {
            isCheckCircle = false;
            cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
            llSquareCrop.setBackgroundResource(2131230981);
            llCircleCrop.setBackgroundResource(2131230992);
            tvSquareCrop.setTextColor(getResources().getColor(2131100616));
            tvCircleCrop.setTextColor(getResources().getColor(2131099743));

        });

        llCircleCrop.setOnClickListener(v -> {
            isCheckCircle = true;
            cropImageView.setCropShape(CropImageView.CropShape.OVAL);
            llSquareCrop.setBackgroundResource(2131230992);
            llCircleCrop.setBackgroundResource(2131230981);
            tvSquareCrop.setTextColor(getResources().getColor(2131099743));
            tvCircleCrop.setTextColor(getResources().getColor(2131100616));
        });

        // Free crop removes any fixed ratio so the crop window can take any shape.
        tvFreeCrop.setOnClickListener(view -> {
            cropImageView.clearAspectRatio();
            allUnSelect();

            tvFreeCrop.setBackgroundResource(2131230988);
            tvFreeCrop.setTextColor(getResources().getColor(2131100616));
        });

        tv1by1Crop.setOnClickListener(view -> setImageRatio(1, 1, tv1by1Crop));

        tv9by16Crop.setOnClickListener(view -> setImageRatio(9, 16, tv9by16Crop));

        tv16by9Crop.setOnClickListener(view -> setImageRatio(16, 9, tv16by9Crop));

        tv3by4Crop.setOnClickListener(view -> setImageRatio(3, 4, tv3by4Crop));

        tv4by3Crop.setOnClickListener(view -> setImageRatio(4, 3, tv4by3Crop));

        tv2by3Crop.setOnClickListener(view -> setImageRatio(2, 3, tv2by3Crop));

        tv3by2Crop.setOnClickListener(view -> setImageRatio(3, 2, tv3by2Crop));

        // Only starts cropping; the bitmap arrives later in the completion listener.
        ivDone.setOnClickListener(view -> cropImageView.getCroppedImageAsync());

        cropImageView.setOnCropImageCompleteListener((view, result) -> {
            // A null result is ignored and the activity stays open.
            if (result != null) {
                Bitmap croppedImage;
                // Rectangle crops are only scaled down by the same 1000 pixel rule used at load
                // time.
                if (!isCheckCircle) {
                     croppedImage = result.getBitmap();

                    float bitmapWidth = croppedImage.getWidth();
                    float bitmapHeight = croppedImage.getHeight();
                    float scaleFactor = Math.max( bitmapWidth/1000, bitmapHeight/1000);
                    if (scaleFactor>1) {
                        croppedImage = Bitmap.createScaledBitmap(croppedImage,(int) ( bitmapWidth/scaleFactor),(int) (bitmapHeight/scaleFactor), false);
                    }

                } else {
                    // Oval crops are scaled down, passed through CropImage.correctOrientation,
                    // then measured and scaled again, so the 1000 pixel limit holds for the bitmap
                    // that correctOrientation returns.
                    croppedImage = result.getBitmap();
                    float bitmapWidth = croppedImage.getWidth();
                    float bitmapHeight = croppedImage.getHeight();
                    float scaleFactor = Math.max(bitmapWidth / 1000, bitmapHeight / 1000);

                    Bitmap scaledBitmap = null;
                    if (scaleFactor > 1) {
                        int newWidth = (int) (bitmapWidth / scaleFactor);
                        int newHeight = (int) (bitmapHeight / scaleFactor);
                        scaledBitmap = Bitmap.createScaledBitmap(croppedImage, newWidth, newHeight, false);
                    } else {
                        scaledBitmap = croppedImage;
                    }
                     croppedImage = CropImage.correctOrientation(scaledBitmap);

                    // Scale the final bitmap down if needed
                    float compressedWidth = croppedImage.getWidth();
                    float compressedHeight = croppedImage.getHeight();
                    float compressionScaleFactor = Math.max(compressedWidth / 1000, compressedHeight / 1000);
                    if (compressionScaleFactor > 1) {
                        int finalWidth = (int) (compressedWidth / compressionScaleFactor);
                        int finalHeight = (int) (compressedHeight / compressionScaleFactor);
                        croppedImage = Bitmap.createScaledBitmap(croppedImage, finalWidth, finalHeight, false);
                    }
                }

                // The bitmap travels through a static field, and the result Intent is empty, so
                // the caller must read DorroRixApplication.logoBitmap.
                DorroRixApplication.logoBitmap = croppedImage;
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

        // Back finishes without calling setResult, so the caller receives the default
        // RESULT_CANCELED and logoBitmap is not updated here.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

}
