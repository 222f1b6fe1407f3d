/*
 * Hosts the second step of background removal: refining a cut-out photo, putting a new background
 * behind it, and saving the result as a PNG. onCreate reads the cut-out image path and the source
 * size from the intent. It sizes the canvas to the screen width at the source aspect ratio and
 * builds a PerfectErase view. Tool buttons switch PerfectErase between zoom, erase, auto and
 * restore modes, while the background panels swap the ImageView behind it. The static bitmaps and
 * shader are shared state set up here before PerfectErase draws. Saving captures either the whole
 * canvas or only PerfectErase's bitmap, scales it back to the source width, writes it on a worker
 * thread, then moves on to sharing or returns the path to the caller.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import helpers.ColorPresets;
import helpers.GradientColorAdapter;
import helpers.OnClickAction;
import helpers.RoundedOutlineProvider;
import helpers.SolidColorAdapter;
import helpers.ViewUtils;

import yuku.ambilwarna.AmbilWarnaDialog;

import app.ads.AdManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.BgRemover.PerfectErase;
import com.dorrorix.businessgreetingmaker.brandingapp.BgRemover.ZoomTouchListener;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

/**
 * Screen editor for a background-removed image; the cut-out sits in bgRemover_mainLay above
 * bgRemover_bgImg, and both live inside mainRelativeLayout, which is what gets captured on save
 * when a background is set.
 */
public class RemoveBackgroundEditActivity extends BaseActivity {
    private static final String TAG = "RemoveBackgroundEditActivity";
    /**
     * Repeating shader built in getGreenLayerBitmap from a plain copy of greenLayerBitmap; it is
     * static so it outlives any single view.
     */
    public static BitmapShader bitmapShader;
    /**
     * greenLayerBitmap is a mutable copy of the resized cut-out made in setImageBitmap;
     * removedBgOriginalBitmap is decoded from the intent path and is recycled again in
     * setImageBitmap and onDestroy.
     */
    public static Bitmap greenLayerBitmap, removedBgOriginalBitmap;
    /**
     * Filled once in onCreate from the display metrics; SCREEN_WIDTH is the width every working
     * bitmap is scaled to.
     */
    public int SCREEN_HEIGHT, SCREEN_WIDTH;
    /**
     * Source image size from the intent, 500 by 500 when the extras are missing;
     * newHeightAccordingToWidth is the canvas height that keeps that ratio at screen width.
     */
    int selectedImageHeight = 500, selectedImageWidth = 500, newHeightAccordingToWidth;
    /**
     * Starting colour shown when the custom colour picker opens.
     */
    private final int bColor = Color.parseColor("#4149b6");
    private ImageView refineTool_EraserImg, refineTool_AutoImg, refineTool_RestoreImg, refineTool_ZoomImg;
    private SeekBar erase_sizeSeekBar, erase_offsetSeekBar, auto_thresholdSeekBar, auto_offsetSeekBar, seekbarBgBlur;
    private TextView refineTool_EraserTxt, refineTool_AutoTxt, refineTool_RestoreTxt, refineTool_ZoomTxt,
            erase_sizeTxt, erase_offsetTxt, auto_thresholdTxt, auto_offsetTxt,
            bgColor_solidTxt, bgColor_gradientTxt, bgBlurTxt;
    private LinearLayout refineMainLay, backgroundMainLay, bgColorMainLay, effectsMainLay,
            bgColor_solidMainLay, bgColor_gradientMainLay, refine_autoMainLay, refine_eraseMainLay;
    /**
     * True once any solid, gradient, pattern or cropped image background is applied; it decides
     * whether save captures the whole layout, whether blur reacts, and whether the transparent
     * button does anything.
     */
    private boolean isBackgroundAdded = false;
    private View bgColor_solidView, bgColor_gradientView;
    private RelativeLayout bgRemover_mainLay, mainRelativeLayout;
    private ImageView bgRemover_bgImg, removeBg_undoImg, removeBg_redoImg;
    /**
     * transparentBitmap is the pattern shown when no background is set; blurBgBitmap caches the
     * unblurred background so each blur level starts from the original and blurs are not stacked.
     */
    private Bitmap transparentBitmap, blurBgBitmap;
    private RenderScript renderScript;
    public PerfectErase perfectErase;
    private Dialog loadingDialog;

    /**
     * Read from the "isFromEdit" extra; when true, saving returns the file path as an activity
     * result instead of opening the share screen.
     */
    private boolean isFromEdit = false;

    /**
     * Wires every toolbar and panel button; it runs last in onCreate because the handlers use
     * perfectErase and the views bound earlier.
     */
    private void btnClick() {
        findViewById(R.id.btnReset).setOnClickListener(new OnClickAction() {
            @Override
            public void performClick(View v) {
                restartDialog(false);
            }
        });
        findViewById(R.id.btnSave2).setOnClickListener(v -> saveBtnClick());

        findViewById(R.id.refine_btnLay).setOnClickListener(v -> {
            if (refineMainLay.getVisibility() == View.GONE) {
                refineMainLay.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.refine_close).setOnClickListener(v -> {
            if (refineMainLay.getVisibility() == View.VISIBLE) {
                refineMainLay.setVisibility(View.GONE);
            }
        });

        // Each refine tool deselects the others, turns off zoom by clearing the container's touch
        // listener, enables touch on PerfectErase and sets its mode: 1 here, 2 for auto, 4 for
        // restore.
        findViewById(R.id.refineTool_eraserMainLay).setOnClickListener(v -> {
            unselectAllRefineTool();
            refineTool_EraserImg.setColorFilter(getResources().getColor(R.color.togglebtn_selected_color));
            refineTool_EraserTxt.setTextColor(getResources().getColor(R.color.togglebtn_selected_color));
            perfectErase.setTouchEnabled(true);
            bgRemover_mainLay.setOnTouchListener(null);
            perfectErase.setMODE(1);
            perfectErase.invalidate();
            // Shows the current offset on the slider using the +150 shift, so an offset of 0
            // appears as progress 150; the slider listener subtracts 150 again.
            erase_offsetSeekBar.setProgress(perfectErase.getOffset() + 150);
            refine_eraseMainLay.setVisibility(View.VISIBLE);
            refine_autoMainLay.setVisibility(View.GONE);
        });

        findViewById(R.id.refineTool_autoMainLay).setOnClickListener(v -> {
            unselectAllRefineTool();
            refineTool_AutoImg.setColorFilter(getResources().getColor(R.color.togglebtn_selected_color));
            refineTool_AutoTxt.setTextColor(getResources().getColor(R.color.togglebtn_selected_color));
            perfectErase.setTouchEnabled(true);
            bgRemover_mainLay.setOnTouchListener(null);
            perfectErase.setMODE(2);
            perfectErase.invalidate();
            auto_offsetSeekBar.setProgress(perfectErase.getOffset() + 150);
            refine_eraseMainLay.setVisibility(View.GONE);
            refine_autoMainLay.setVisibility(View.VISIBLE);
        });

        findViewById(R.id.refineTool_restoreMainLay).setOnClickListener(v -> {
            unselectAllRefineTool();
            refineTool_RestoreImg.setColorFilter(getResources().getColor(R.color.togglebtn_selected_color));
            refineTool_RestoreTxt.setTextColor(getResources().getColor(R.color.togglebtn_selected_color));
            perfectErase.setTouchEnabled(true);
            bgRemover_mainLay.setOnTouchListener(null);
            perfectErase.setMODE(4);
            perfectErase.invalidate();
            erase_offsetSeekBar.setProgress(perfectErase.getOffset() + 150);
            refine_eraseMainLay.setVisibility(View.VISIBLE);
            refine_autoMainLay.setVisibility(View.GONE);
        });

        findViewById(R.id.refineTool_zoomMainLay).setOnClickListener(v -> zoomModeEnable());

        // Opening the background or effects panel first drops back to zoom mode, so a finger on
        // the canvas pans instead of erasing while those panels are open.
        findViewById(R.id.removeBg_addBg).setOnClickListener(v -> {
            zoomModeEnable();
            if (backgroundMainLay.getVisibility() == View.GONE) {
                backgroundMainLay.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.background_close).setOnClickListener(v -> {
            if (backgroundMainLay.getVisibility() == View.VISIBLE) {
                backgroundMainLay.setVisibility(View.GONE);
            }
        });

        // Puts the pattern image back and clears the flag so the next save uses only the cut-out;
        // with no background set it only shows a toast.
        findViewById(R.id.background_transparent).setOnClickListener(v -> {
            if (isBackgroundAdded) {
                bgRemover_bgImg.setImageBitmap(transparentBitmap);
                isBackgroundAdded = false;
            } else {
                Toast.makeText(this, "No any background set", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.background_color).setOnClickListener(v -> {
            if (bgColorMainLay.getVisibility() == View.GONE) {
                bgColorMainLay.setVisibility(View.VISIBLE);
            }
        });

        // The category screen reports its choice through bgPatternResultLauncher, which reads the
        // chosen colour or bitmap from static fields.
        findViewById(R.id.background_gallery).setOnClickListener(new OnClickAction() {
            @Override
            public void performClick(View v) {
                Intent intent = new Intent(RemoveBackgroundEditActivity.this, BackgroundCategoryActivity.class);
                bgPatternResultLauncher.launch(intent);
            }
        });

        // Uses the system photo picker where available and falls back to an ACTION_PICK intent;
        // either way the picked image goes to UCrop and the cropped file comes back in
        // onActivityResult.
        findViewById(R.id.background_image).setOnClickListener(new OnClickAction() {
            @Override
            public void performClick(View v) {
                if (PickVisualMedia.isPhotoPickerAvailable(RemoveBackgroundEditActivity.this)) {
                    pickPhotos1.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    addImageResultLauncher1.launch(intent);
                }
            }
        });

        findViewById(R.id.bgColor_close).setOnClickListener(v -> bgColorMainLay.setVisibility(View.GONE));

        findViewById(R.id.bgColor_chooseColor).setOnClickListener(v -> new AmbilWarnaDialog(RemoveBackgroundEditActivity.this, bColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                changeBackgroundColorSolid(color);
            }
        }).show());

        // Solid and gradient tabs share one panel; each highlights its own label and underline and
        // shows only its own colour list.
        findViewById(R.id.bgColor_solid_btn).setOnClickListener(v -> {
            bgColor_gradientTxt.setTextColor(getResources().getColor(R.color.color_hint));
            bgColor_solidTxt.setTextColor(getResources().getColor(R.color.togglebtn_selected_color));
            bgColor_gradientView.setVisibility(View.INVISIBLE);
            bgColor_solidView.setVisibility(View.VISIBLE);
            bgColor_gradientMainLay.setVisibility(View.GONE);
            bgColor_solidMainLay.setVisibility(View.VISIBLE);
        });

        findViewById(R.id.bgColor_gradiet_btn).setOnClickListener(v -> {
            bgColor_solidTxt.setTextColor(getResources().getColor(R.color.color_hint));
            bgColor_gradientTxt.setTextColor(getResources().getColor(R.color.togglebtn_selected_color));
            bgColor_solidView.setVisibility(View.INVISIBLE);
            bgColor_gradientView.setVisibility(View.VISIBLE);
            bgColor_solidMainLay.setVisibility(View.GONE);
            bgColor_gradientMainLay.setVisibility(View.VISIBLE);
        });

        findViewById(R.id.removeBg_effectBtn).setOnClickListener(v -> {
            zoomModeEnable();
            if (effectsMainLay.getVisibility() == View.GONE) {
                effectsMainLay.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.effects_close).setOnClickListener(v -> effectsMainLay.setVisibility(View.GONE));
    }

    /**
     * The image bitmap is cleared so the gradient set as the view background shows through;
     * clearing blurBgBitmap and resetting the slider also makes a later blur find no
     * BitmapDrawable and do nothing.
     */
    private void changeBackgroundColorGradient(int startColor, int endColor) {
        bgRemover_bgImg.setImageBitmap(null);
        blurBgBitmap = null;
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        bgRemover_bgImg.setBackground(gradientDrawable);
        isBackgroundAdded = true;
        blurBgBitmap = null;
        // With isBackgroundAdded already true, a change to 0 runs setBackgroundBlur(0), which is a
        // no-op here because the view has no drawable.
        seekbarBgBlur.setProgress(0);
        bgBlurTxt.setText("0");
    }
    /**
     * Same steps as the gradient version, with a plain background colour behind an empty
     * ImageView.
     */
    private void changeBackgroundColorSolid(int color) {
        bgRemover_bgImg.setImageBitmap(null);
        blurBgBitmap = null;
        bgRemover_bgImg.setBackgroundColor(color);
        isBackgroundAdded = true;
        seekbarBgBlur.setProgress(0);
        bgBlurTxt.setText("0");
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; the view must already be
     * laid out, since a zero width or height makes createBitmap throw before the finally block
     * runs.
     */
    private Bitmap convertviewToBitmap(View view) {

        Bitmap returnBitmap = null;
        try {
            returnBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnBitmap);
            view.draw(canvas);
        } finally {
            view.destroyDrawingCache();
        }

        return returnBitmap;
    }

    /**
     * The empty click listeners make the panels clickable, so taps on a panel's blank area are
     * consumed instead of reaching the canvas underneath.
     */
    private void disableLayouts() {
        View[] views = {refineMainLay, backgroundMainLay, bgColorMainLay, effectsMainLay};
        for (View view : views) {
            view.setEnabled(false);
            view.setOnClickListener(v -> {
            });
        }

        // Both dimensions are read in pixels and then applied as the outline corner radius and
        // elevation of the colour and effects panels.
        float cornerRadiusDp = getResources().getDimension(R.dimen.elevation_rounded_layout_corners);
        float elevation = getResources().getDimension(R.dimen.elevation_minus_layouts);

        // Apply rounded corners and elevation to the color and effects panels
        View[] viewsToStyle = {bgColorMainLay, effectsMainLay};
        for (View view : viewsToStyle) {
            view.setOutlineProvider(new RoundedOutlineProvider(cornerRadiusDp));
            view.setClipToOutline(true);
            view.setElevation(elevation);
        }
    }

    /**
     * The save thread posts back some time later, so this skips dismissal once the activity is
     * destroyed, when its window can no longer be touched.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!isDestroyed()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Euclid's algorithm: findGCD(1080, 1920) goes to (1920, 1080), (1080, 840), (840, 240), (240,
     * 120), (120, 0) and returns 120.
     */
    private int findGCD(int a, int b) {
        if (b == 0) return a;
        return findGCD(b, a % b);
    }

    /**
     * Reduces a size to its lowest ratio, for example 1080 by 1920 becomes "9:16"; if both sides
     * are 0 the GCD is 0, the division throws, and the method returns null.
     */
    private String getAspectRatio(int width, int height) {
        try {
            int gcd = findGCD(width, height);
            int aspectWidth = width / gcd;
            int aspectHeight = height / gcd;

            return aspectWidth + ":" + aspectHeight;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Binds every view field; it must run before any other setup method, all of which use these
     * fields.
     */
    private void idBinding() {
        mainRelativeLayout = findViewById(R.id.removeBg_mainLay);
        removeBg_undoImg = findViewById(R.id.remove_bg_undo);
        removeBg_redoImg = findViewById(R.id.remove_bg_redo);

        bgRemover_bgImg = findViewById(R.id.bgRemove_bgImg);
        bgRemover_mainLay = findViewById(R.id.bgRemove_mainLay);

        erase_sizeSeekBar = findViewById(R.id.erase_sizeSeekBar);
        erase_offsetSeekBar = findViewById(R.id.erase_offsetSeekBar);
        auto_thresholdSeekBar = findViewById(R.id.auto_thresholdSeekBar);
        auto_offsetSeekBar = findViewById(R.id.auto_offsetSeekBar);

        erase_sizeTxt = findViewById(R.id.erase_sizeTxt);
        erase_offsetTxt = findViewById(R.id.erase_offsetTxt);
        auto_thresholdTxt = findViewById(R.id.auto_thresholdTxt);
        auto_offsetTxt = findViewById(R.id.auto_offsetTxt);

        refineMainLay = findViewById(R.id.refine_mainLay);
        backgroundMainLay = findViewById(R.id.background_mainLay);
        bgColorMainLay = findViewById(R.id.bgColor_mainLay);
        effectsMainLay = findViewById(R.id.effects_mainLay);

        refine_eraseMainLay = findViewById(R.id.eraser_mainMainLay);
        refine_autoMainLay = findViewById(R.id.autoCutOut_mainLay);

        refineTool_EraserImg = findViewById(R.id.refineTool_eraser);
        refineTool_AutoImg = findViewById(R.id.refineTool_auto);
        refineTool_RestoreImg = findViewById(R.id.refineTool_restore);
        refineTool_ZoomImg = findViewById(R.id.refineTool_zoom);

        refineTool_EraserTxt = findViewById(R.id.refineTool_eraserTxt);
        refineTool_AutoTxt = findViewById(R.id.refineTool_autoTxt);
        refineTool_RestoreTxt = findViewById(R.id.refineTool_restoreTxt);
        refineTool_ZoomTxt = findViewById(R.id.refineTool_zoomTxt);

        bgColor_solidTxt = findViewById(R.id.bgColor_solidBtnTxt);
        bgColor_gradientTxt = findViewById(R.id.bgColor_gradiet_BtnTxt);

        bgColor_solidView = findViewById(R.id.bgColor_solidBtnView);
        bgColor_gradientView = findViewById(R.id.bgColor_gradiet_BtnView);

        bgColor_solidMainLay = findViewById(R.id.bgColor_solidMainLay);
        bgColor_gradientMainLay = findViewById(R.id.bgColor_gradiet_MainLay);

        seekbarBgBlur = findViewById(R.id.seekbarBgBlur);
        bgBlurTxt = findViewById(R.id.bgBlurTxt);
    }

    /**
     * Installs the slider listeners before setImageBitmap sets their starting values, so those
     * values reach PerfectErase once it exists; the null checks cover calls made before it is
     * created.
     */
    private void init() {
        set(removeBg_undoImg, () -> perfectErase.undo());
        set(removeBg_redoImg, () -> perfectErase.redo());

        erase_sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                erase_sizeTxt.setText(String.valueOf(i));
                if (perfectErase != null) {
                    // Brush radius is progress plus 2, so the starting progress of 18 gives a
                    // radius of 20 and progress 0 still gives 2.
                    perfectErase.setRadius(i + 2);
                    perfectErase.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        erase_offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                erase_offsetTxt.setText(String.valueOf(i));
                if (perfectErase != null) {
                    // Converts the 0-based slider back to a signed offset: progress 150 is offset
                    // 0, and progress 100 is offset -50.
                    perfectErase.setOffset(i - 150);
                    perfectErase.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        auto_thresholdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                auto_thresholdTxt.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The threshold is applied only when the thumb is released, not on every progress
                // step, with progress plus 10 as the value: the default 20 becomes 30.
                if (perfectErase != null) {
                    perfectErase.setThreshold(seekBar.getProgress() + 10);
                    perfectErase.applyThreshold();
                }
            }
        });

        // Shares the same offset setting on PerfectErase as the erase slider, so moving either one
        // changes the offset used by every tool.
        auto_offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                auto_offsetTxt.setText(String.valueOf(i));
                if (perfectErase != null) {
                    perfectErase.setOffset(i - 150);
                    perfectErase.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Back closes one open panel per press, checking refine, colour, effects and then background;
     * only when none is open does it ask to discard the edits.
     */
    private void onBackPressedCallback() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (refineMainLay.getVisibility() == View.VISIBLE) {
                    refineMainLay.setVisibility(View.GONE);
                } else if (bgColorMainLay.getVisibility() == View.VISIBLE) {
                    bgColorMainLay.setVisibility(View.GONE);
                } else if (effectsMainLay.getVisibility() == View.VISIBLE) {
                    effectsMainLay.setVisibility(View.GONE);
                } else if (backgroundMainLay.getVisibility() == View.VISIBLE) {
                    backgroundMainLay.setVisibility(View.GONE);
                } else {
                    restartDialog(true);
                }
            }
        });

        // The toolbar back button goes through the same dispatcher, so it follows the
        // panel-closing order above.
        findViewById(R.id.llAppOptionMainLay).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
    }

    /**
     * Runs the RenderScript Gaussian blur from one allocation into another of the same size and
     * config; U8_4 matches the four 8-bit channels of ARGB_8888, and the allocations and script
     * are destroyed to release their native memory.
     */
    private Bitmap blurImage(Bitmap bitmap, float radius) {
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);

        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setRadius(radius); // Blur radius (0-25)
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);

        output.copyTo(outputBitmap);
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        return outputBitmap;
    }

    /**
     * Fallback path for the ACTION_PICK intent: it crops the chosen image with UCrop to the source
     * aspect ratio, writing to a fixed cache file that each crop overwrites.
     */
    private void pickImageFromGallery(ActivityResult result) {
        Uri resultUri = null;
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                resultUri = result.getData().getData();
            }
            if (resultUri != null) {
                UCrop.Options options = new UCrop.Options();
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "removeBGImageBG.png"));

                float width = 1;
                float height;
                // For a 1080 by 1920 source the crop ratio becomes 9 by 16; a string without
                // exactly two parts falls back to 1 by 1.
                String aspectRatio = getAspectRatio(selectedImageWidth, selectedImageHeight);
                try {
                    String[] pArry = aspectRatio.split(":");
                    if (pArry.length == 2) {
                        width = Float.parseFloat(pArry[0]);
                        height = Float.parseFloat(pArry[1]);
                    } else {
                        width = 1;
                        height = 1;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    height = 1;
                }

                UCrop.of(resultUri, destinationUri).withAspectRatio(width, height).withOptions(options).start(this);
            }
        }
    }

    /**
     * Switches to zoom mode first, then captures the full layout when a background is set, or only
     * the cut-out's bitmap when not. The result is scaled back to the source width: a 1080-wide
     * canvas capture for a 720-wide source is saved 720 wide.
     */
    private void saveBtnClick() {
        zoomModeEnable();
        Bitmap finalBitmap;
        if (isBackgroundAdded) {
            finalBitmap = convertviewToBitmap(mainRelativeLayout);
        } else {
            finalBitmap = perfectErase.getFinalBitmap();
        }
        Bitmap newFinalBitmap = resizeBitmapWithAspectRatio(finalBitmap, selectedImageWidth);
        if (newFinalBitmap != null) {
            saveFinalImage(newFinalBitmap);
        }
    }

    /**
     * Shows the blocking dialog and writes the PNG on a new thread; every result, success or
     * failure, is posted back to the UI thread, which dismisses the dialog there.
     */
    private void saveFinalImage(Bitmap finalBitmap) {
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    File storageDir = new File(AllConstants.getSavePathBGRemove());
                    storageDir.mkdirs();
                    // The millisecond timestamp makes each save a new file name in the save
                    // folder.
                    String timeStamp = System.currentTimeMillis() + "";
                    String imageFileName = "DorroRix_" + timeStamp + ".png";
                    File image = new File(storageDir.getPath() + File.separator + imageFileName);
                    if (!image.exists()) {
                        image.createNewFile();
                    }
                    FileOutputStream fout = new FileOutputStream(image);
                    // Draws into a fresh bitmap of the same size and config and compresses that
                    // copy; PNG is lossless, so the quality value of 100 has no effect.
                    Bitmap bmp = Bitmap.createBitmap(finalBitmap.getWidth(),
                            finalBitmap.getHeight(), finalBitmap.getConfig());

                    Canvas canvas = new Canvas(bmp);
                    canvas.drawBitmap(finalBitmap, 0, 0, null);

                    boolean isSaved = bmp.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    bmp.recycle();
                    fout.flush();
                    fout.close();

                    // Registers the new file with the media scanner so gallery apps can see it;
                    // the completion callback is left empty.
                    MediaScannerConnection.scanFile(RemoveBackgroundEditActivity.this, new String[]{image.getAbsolutePath()}, null, (path, uri) -> {

                    });


                    runOnUiThread(() -> {
                        dismissLoadingDialog();
                        if (isSaved) {
                            // Sets a static flag on the first background-removal screen before
                            // leaving.
                            RemoveBackgroundActivity.isFromStart = true;
                            // Three exits: a caller that came from editing gets the path back
                            // after an interstitial; premium users go straight to sharing;
                            // everyone else sees an interstitial and then goes to sharing.
                            if (isFromEdit) {
                                AdManager.showInterstitialThenRun(RemoveBackgroundEditActivity.this, () -> {
                                    Intent intent = new Intent();
                                    intent.putExtra(AllConstants.FILEPATH, image.getAbsolutePath());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                });
                            } else if (SaveData.getBoolean(RemoveBackgroundEditActivity.this, AllConstants.IS_PREMIUM)) {
                                Intent intent = new Intent(RemoveBackgroundEditActivity.this, Share2Activity.class);
                                intent.putExtra(AllConstants.FILEPATH, image.getAbsolutePath());
                                startActivity(intent);
                                finish();
                            } else {
                                AdManager.showInterstitialThenRun(RemoveBackgroundEditActivity.this, () -> {
                                    Intent intent = new Intent(RemoveBackgroundEditActivity.this, Share2Activity.class);
                                    intent.putExtra(AllConstants.FILEPATH, image.getAbsolutePath());
                                    startActivity(intent);
                                    finish();
                                });
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        dismissLoadingDialog();
                    });
                }
            }
        }).start();
    }

    /**
     * Small helper that turns a Runnable into a click listener; it is used for undo and redo.
     */
    private void set(View view, Runnable task) {
        view.setOnClickListener(view1 -> task.run());
    }

    /**
     * The first call after a background change caches the current bitmap as the blur source. Level
     * 0 shows that source unchanged, and other levels always blur from it: level 40 gives radius
     * 10, and level 2 gives 0.5, which is raised to 1 because the blur needs a positive radius.
     */
    private void setBackgroundBlur(int blurLevel) {
        if (blurBgBitmap == null) {
            Drawable drawable = bgRemover_bgImg.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                blurBgBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }

        // Solid and gradient backgrounds leave the ImageView without a BitmapDrawable, so
        // blurBgBitmap stays null and the slider has no visible effect.
        if (blurBgBitmap != null) {
            if (blurLevel == 0) {
                bgRemover_bgImg.setImageBitmap(blurBgBitmap);
                return;
            }

            float radius = (blurLevel / 100f) * 25f;
            Bitmap blurredBitmap = blurImage(blurBgBitmap, radius < 1 ? 1 : radius);
            bgRemover_bgImg.setImageBitmap(blurredBitmap);
        }
    }

    /**
     * Both lists are horizontal; a tap passes its position, which indexes the matching
     * ColorPresets array, and the parsed colours are applied as a solid or top-to-bottom gradient
     * background.
     */
    private void setBackgroundColorData() {
        RecyclerView recyclerViewSolidColor = findViewById(R.id.bgColor_solidRcv);
        recyclerViewSolidColor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewSolidColor.setAdapter(new SolidColorAdapter(this, position -> changeBackgroundColorSolid(Color.parseColor(ColorPresets.SOLID_COLORS[position]))));

        RecyclerView recyclerViewGradientColor = findViewById(R.id.bgColor_gradientColorRcv);
        recyclerViewGradientColor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewGradientColor.setAdapter(new GradientColorAdapter(this, position -> {
            String[] color = ColorPresets.GRADIENT_COLORS[position];
            changeBackgroundColorGradient(Color.parseColor(color[0]), Color.parseColor(color[1]));
        }));

    }

    private void setEffectsData() {
        // The RenderScript context is created once here and reused for every blur until onDestroy
        // destroys it.
        renderScript = RenderScript.create(this);

        seekbarBgBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                bgBlurTxt.setText(String.valueOf(i));
                // Blur reacts only when a background is applied, so moving the slider over the
                // pattern image does nothing but update the label.
                if (isBackgroundAdded) {
                    setBackgroundBlur(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Resets all four tool icons and labels to the hint colour; callers then highlight the active
     * one.
     */
    private void unselectAllRefineTool() {
        refineTool_EraserImg.setColorFilter(getResources().getColor(R.color.color_hint));
        refineTool_AutoImg.setColorFilter(getResources().getColor(R.color.color_hint));
        refineTool_RestoreImg.setColorFilter(getResources().getColor(R.color.color_hint));
        refineTool_ZoomImg.setColorFilter(getResources().getColor(R.color.color_hint));

        refineTool_EraserTxt.setTextColor(getResources().getColor(R.color.color_hint));
        refineTool_AutoTxt.setTextColor(getResources().getColor(R.color.color_hint));
        refineTool_RestoreTxt.setTextColor(getResources().getColor(R.color.color_hint));
        refineTool_ZoomTxt.setTextColor(getResources().getColor(R.color.color_hint));
    }

    /**
     * Zoom mode turns off PerfectErase's own touch handling, sets mode 0 and lets a
     * ZoomTouchListener on the container handle gestures; the tool buttons undo this by clearing
     * that listener.
     */
    private void zoomModeEnable() {
        perfectErase.setTouchEnabled(false);
        bgRemover_mainLay.setOnTouchListener(new ZoomTouchListener());
        perfectErase.setMODE(0);
        perfectErase.invalidate();
        unselectAllRefineTool();
        refineTool_ZoomImg.setColorFilter(getResources().getColor(R.color.togglebtn_selected_color));
        refineTool_ZoomTxt.setTextColor(getResources().getColor(R.color.togglebtn_selected_color));
        refine_eraseMainLay.setVisibility(View.GONE);
        refine_autoMainLay.setVisibility(View.GONE);

    }

    /**
     * Builds the non-cancellable loading dialog once in onCreate; saveFinalImage shows it and
     * dismissLoadingDialog hides it.
     */
    public void dialogLoading() {
        try {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dialog_loading);
            Objects.requireNonNull(loadingDialog.getWindow()).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        } catch (Exception e) {
            Log.e(TAG, "Exception dialogLoading: " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns a bitmap of greenLayerBitmap with a green wash at alpha 80 of 255 over it, sized to
     * sourceBitmap. It also stores, as a side effect, a tiling shader built from an untinted copy
     * of the same image in bitmapShader.
     */
    public Bitmap getGreenLayerBitmap(Bitmap sourceBitmap) {
        Paint greenLayerPaint = new Paint();
        greenLayerPaint.setColor(Color.GREEN);
        greenLayerPaint.setAlpha(80);
        int w = sourceBitmap.getWidth(), h = sourceBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, sourceBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(greenLayerBitmap, 0, 0, null);
        canvas.drawRect(0, 0, w, h, greenLayerPaint);
        Bitmap shaderBitmap = Bitmap.createBitmap(w, h, sourceBitmap.getConfig());
        Canvas shaderCanvas = new Canvas(shaderBitmap);
        shaderCanvas.drawColor(Color.TRANSPARENT);
        shaderCanvas.drawBitmap(greenLayerBitmap, 0, 0, null);
        bitmapShader = new BitmapShader(shaderBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return bitmap;
    }

    /**
     * UCrop starts its screen with startActivityForResult, so its crop result arrives through this
     * override and not through the launchers below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUr = UCrop.getOutput(data);
            if (resultUr != null) {
                bgRemover_bgImg.setColorFilter(null);
                // The colour filter is cleared first, because a pattern colour chosen earlier
                // tints the ImageView and would recolour the cropped photo.
                bgRemover_bgImg.setImageBitmap(BitmapFactory.decodeFile(resultUr.getPath()));
                blurBgBitmap = null;
                isBackgroundAdded = true;
                // Clearing the cache and then moving the slider to 0 makes setBackgroundBlur cache
                // the new photo as the blur source, but only when the slider was not already at 0.
                seekbarBgBlur.setProgress(0);
                bgBlurTxt.setText("0");
            } else {
                Toast.makeText(this, "Something went wrong, Please try after sometime!!!", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Something went wrong, Please try after sometime!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Setup order matters: views are bound, the loading dialog and slider listeners come before
     * setImageBitmap creates PerfectErase, and the button handlers are wired last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.background_remover_main);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        SCREEN_HEIGHT = displayMetrics.heightPixels;
        SCREEN_WIDTH = displayMetrics.widthPixels;

        idBinding();
        onBackPressedCallback();

        dialogLoading();

        init();
        try {

            Intent intent = getIntent();
            if (intent != null) {
                String imagePath = intent.getStringExtra("removedBgImagePath");
                if (imagePath != null) {
                    removedBgOriginalBitmap = BitmapFactory.decodeFile(imagePath);
                }
                selectedImageWidth = intent.getIntExtra("selectedImageWidth", 500);
                selectedImageHeight = intent.getIntExtra("selectedImageHeight", 500);
                // Integer scaling of the source height to screen width: a 1080 by 1920 source on a
                // 1080-wide screen gives 1920, and the 500 by 500 defaults give a square canvas.
                newHeightAccordingToWidth = (selectedImageHeight * SCREEN_WIDTH) / selectedImageWidth;

                Bundle bundle = getIntent().getExtras();
                // A missing extras bundle throws here and is caught below, leaving isFromEdit
                // false.
                Objects.requireNonNull(bundle);
                isFromEdit = bundle.getBoolean("isFromEdit");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pattern is scaled to the screen width and the screen height minus 120 dp.
        int h = SCREEN_HEIGHT - ViewUtils.dpToPx(this, 120f);
        transparentBitmap = ViewUtils.loadScaledBitmap(this, R.drawable.bgremove_transparent_patten, SCREEN_WIDTH, h);
        bgRemover_bgImg.setImageBitmap(transparentBitmap);

        // The capture layout is forced to screen width by the source's scaled height, so a
        // whole-layout save keeps the source aspect ratio.
        ViewGroup.LayoutParams mainLayLayoutParams = mainRelativeLayout.getLayoutParams();
        mainLayLayoutParams.width = SCREEN_WIDTH;
        mainLayLayoutParams.height = newHeightAccordingToWidth;
        mainRelativeLayout.setLayoutParams(mainLayLayoutParams);

        setImageBitmap();
        disableLayouts();
        setBackgroundColorData();
        setEffectsData();
        btnClick();
    }

    /**
     * PerfectErase's progress dialog is dismissed only when the activity is not finishing; any
     * failure there is caught so the RenderScript context and the parent onDestroy still run.
     */
    @Override
    public void onDestroy() {
        if (removedBgOriginalBitmap != null) {
            removedBgOriginalBitmap.recycle();
            removedBgOriginalBitmap = null;
        }

        try {
            if (!isFinishing()) {
                if (perfectErase.progressDialog != null && perfectErase.progressDialog.isShowing()) {
                    perfectErase.progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
        super.onDestroy();
    }

    /**
     * Keeps the height-to-width ratio while forcing the width: a 1080 by 1920 bitmap scaled to 720
     * wide becomes 720 by 1280. The 500 defaults are used only if reading the size throws, and the
     * scaling does no filtering.
     */
    public Bitmap resizeBitmapWithAspectRatio(Bitmap originalBitmap, int targetWidth) {
        int originalWidth = 500, originalHeight = 500;
        try {
            originalWidth = originalBitmap.getWidth();
            originalHeight = originalBitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        float aspectRatio = (float) originalHeight / (float) originalWidth;
        int targetHeight = Math.round(targetWidth * aspectRatio);
        return Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, false);
    }

    /**
     * The same confirmation dialog serves exit and reset; only the title and action text change.
     */
    public void restartDialog(boolean isExit) {
        Dialog deleteDialog = new Dialog(this);
        deleteDialog.setContentView(R.layout.dailog_timepass);
        Objects.requireNonNull(deleteDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setCancelable(false);

        TextView deleteText = deleteDialog.findViewById(R.id.textDialogTitle);
        TextView triggerDelete = deleteDialog.findViewById(R.id.textDelete);
        TextView cancel = deleteDialog.findViewById(R.id.textCancel);

        if (isExit) {
            deleteText.setText("You are losing all changes on edited image. Do you want to exit?");
            triggerDelete.setText("Exit");
        } else {
            deleteText.setText("You are losing all changes on edited image. Do you want to reset?");
            triggerDelete.setText("Reset");
        }

        cancel.setOnClickListener(v -> deleteDialog.dismiss());

        triggerDelete.setOnClickListener(v -> {
            deleteDialog.dismiss();
            if (isExit) {
                RemoveBackgroundEditActivity.this.finish();
                overridePendingTransition(0, 0);
            } else {
                // Reset finishes and restarts with the same intent, so the screen reloads the
                // original cut-out from the same path and size extras.
                Intent intent = getIntent();
                RemoveBackgroundEditActivity.this.finish();
                startActivity(intent);
            }
        });
        deleteDialog.show();
    }

    /**
     * Scales the cut-out to screen width, makes the green-layer copy, and stacks a hidden tinted
     * ImageView under PerfectErase in the container at scale 1. The sliders are then set to their
     * starting values, and their listeners push those values into PerfectErase when they change.
     */
    public void setImageBitmap() {
        removedBgOriginalBitmap = resizeBitmapWithAspectRatio(removedBgOriginalBitmap, SCREEN_WIDTH);
        greenLayerBitmap = removedBgOriginalBitmap.copy(removedBgOriginalBitmap.getConfig(), true);
        perfectErase = new PerfectErase(this);
        ImageView noEffect = new ImageView(this);
        perfectErase.setImageBitmap(removedBgOriginalBitmap);
        noEffect.setImageBitmap(getGreenLayerBitmap(removedBgOriginalBitmap));

        zoomModeEnable();

        erase_sizeSeekBar.setProgress(18);
        erase_offsetSeekBar.setProgress(perfectErase.getOffset() + 150);
        auto_thresholdSeekBar.setProgress(20);
        auto_offsetSeekBar.setProgress(perfectErase.getOffset() + 150);

        erase_sizeTxt.setText(String.valueOf(erase_sizeSeekBar.getProgress()));
        erase_offsetTxt.setText(String.valueOf(erase_offsetSeekBar.getProgress()));

        auto_thresholdTxt.setText(String.valueOf(auto_thresholdSeekBar.getProgress()));
        auto_offsetTxt.setText(String.valueOf(auto_offsetSeekBar.getProgress()));

        bgRemover_mainLay.removeAllViews();
        bgRemover_mainLay.setScaleX(1f);
        bgRemover_mainLay.setScaleY(1f);
        bgRemover_mainLay.addView(noEffect);
        bgRemover_mainLay.addView(perfectErase);
        perfectErase.invalidate();
        noEffect.setVisibility(View.GONE);

        removedBgOriginalBitmap.recycle();
    }

    /**
     * Photo-picker version of pickImageFromGallery, with the same aspect-ratio steps and the same
     * cache destination for UCrop.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickPhotos1 = registerForActivityResult(new PickVisualMedia(), uri -> {
        if (uri != null) {
            UCrop.Options options = new UCrop.Options();
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "removeBGImageBG.png"));

            float width = 1;
            float height;
            String aspectRatio = getAspectRatio(selectedImageWidth, selectedImageHeight);
            try {
                String[] pArry = aspectRatio.split(":");
                if (pArry.length == 2) {
                    width = Float.parseFloat(pArry[0]);
                    height = Float.parseFloat(pArry[1]);
                } else {
                    width = 1;
                    height = 1;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                height = 1;
            }

            UCrop.of(uri, destinationUri).withAspectRatio(width, height).withOptions(options).start(this);
        }
    });
    /**
     * Hands the ACTION_PICK result to pickImageFromGallery.
     */
    private final ActivityResultLauncher<Intent> addImageResultLauncher1 = registerForActivityResult(new StartActivityForResult(), this::pickImageFromGallery);
    /**
     * Reads the choice left in static fields by the category screen: a colour choice tints the
     * current image with SRC_IN, and an image choice is centre-cropped to the source size and
     * treated as a new background.
     */
    private final ActivityResultLauncher<Intent> bgPatternResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (DorroRixApplication.isColorBackground) {
                        // SRC_IN keeps each pixel's alpha and replaces its colour, so the
                        // pattern's shape is painted in the chosen colour; this branch leaves
                        // isBackgroundAdded and the blur slider unchanged.
                        bgRemover_bgImg.setColorFilter(Color.parseColor(DorroRixApplication.selectedBackgroundColor), PorterDuff.Mode.SRC_IN);
                    } else {
                        bgRemover_bgImg.setColorFilter(null);
                        Bitmap bitmap = ImageUtils.scaleCenterCrop(AllConstants.selectBgBitmap, selectedImageHeight, selectedImageWidth);
                        bgRemover_bgImg.setImageBitmap(bitmap);
                        blurBgBitmap = null;
                        isBackgroundAdded = true;
                        seekbarBgBlur.setProgress(0);
                        bgBlurTxt.setText("0");
                    }
                }
            }
    );
}
