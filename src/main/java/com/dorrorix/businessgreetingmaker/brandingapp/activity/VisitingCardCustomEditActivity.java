package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Response;

import app.ads.AdManager;

import androidx.activity.OnBackPressedCallback;

import multitouch.MultiTouchListener;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.TextFontStyleAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.RepeatListener;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitVistitingCardTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.view.CustomColorSlider;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A single instance takes touch callbacks from both text boxes and sticker views, plus click and
 * seek-bar events, and routes each one by view type or view id, so one handler serves several
 * controls.
 */
public class VisitingCardCustomEditActivity extends BaseActivity implements AutoFitVistitingCardTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Static mode flag shared across instances: doubleTabPress sets it, dialogAddText reads it to
     * decide between rewriting the selected text and adding a new one, and both cancel and a
     * finished edit clear it.
     */
    public static boolean editMode = false;
    private Bitmap bitmap;
    private LinearLayout llStickerControlLayout, llTextControlLayout;
    private AppCompatImageView ivBackgroundImage, ivDownload;
    private TextFontStyleAdapter adapter;
    /**
     * Both lists are replaced in setContent by the intent's parcelable lists, so they can become
     * null when an extra is absent; addStickerTextAsync checks for null before reading them.
     */
    private ArrayList<TextCoordinateData> textInfoArrayList = new ArrayList<>();
    private ArrayList<ImageCoordinateData> stickerInfoArrayList = new ArrayList<>();
    /**
     * postWidth and postHeight are the template's coordinate space, parsed from the SIZE extra;
     * backgroundImageWidth is the measured width of the background view, and the template font
     * sizes are scaled by its ratio to postWidth.
     */
    private int postWidth, postHeight, customPostId, backgroundImageWidth;
    private float rotation, letterSpacing, lineSpacing, screenWidth, screenHeight;
    /**
     * tempPath is the background file, and the template items load only when it exists; logoTag
     * holds the clicked logo's tag as text; imagePath holds the saved logo location that
     * URLToBitmap downloads.
     */
    private String tempPath = "", fontName = "", bgDrawable = "0", logoTag, imagePath;
    private AutoFitVistitingCardTextRel autofitTextRel;
    private RelativeLayout rlMainLayout, rlSticker, rlAddLogoView;
    /**
     * Current text style shared by several flows: touchDown copies it from the touched text, the
     * template loader leaves the last text's values here, and dialogAddText and setAddText write
     * it into text they create. progress is the last font-opacity bar value, which touchUp applies
     * again when it is non-zero.
     */
    private int topBottomShadow, leftRightShadow, tColor = -16777216, tAlpha = 100, shadowColor = -16777216, shadowProgress, bgColor = -16777216, bgAlpha, bColor, progress;
    private AppCompatSeekBar sbStickerOpacity, sbFontOpacity, sbShadowBlur, sbShadow;
    private AppCompatTextView tvProgress;
    /**
     * isDownload marks that the paid sheet was shown from a download, so onResume can resume the
     * export after the premium screen sets its auto-save flag.
     */
    private boolean isDownload, isCheckPremium, isCheckPremiumWithAds;
    private androidx.activity.result.ActivityResultLauncher pickPhotos, pickPhotosSticker1;
    private Dialog dialogSavedProcess, dialogLoading;
    private APIInterface apiInterface;
    private Bitmap createBitmap;
    private StickerView stickerView;
    private AppCompatSeekBar sbProgress;
    private AppCompatImageView appCompatImageView;

    /**
     * Scale factors passed to optimize for every template text; this class never assigns them
     * after construction.
     */
    public float widthRel = 1.0f, heightRel = 1.0f;
    /**
     * Guards logo taps so one options sheet opens at a time; dialogImageOption clears it 500 ms
     * after showing the sheet.
     */
    private boolean isPopupOpen = false;

    /**
     * Requested through Dexter before any gallery pick or save on paths where the platform photo
     * picker without permissions is not used.
     */
    public static String[] storage_permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Fallback gallery launchers for devices without the photo picker: a pick here feeds the same
     * options sheet as the picker flow, one for adding a sticker and one for changing a logo.
     */
    private final androidx.activity.result.ActivityResultLauncher addStickerResultLauncher1 = registerForActivityResult(
            new StartActivityForResult(),
            result -> pickStickerFromGallery(result)
    );
    private final androidx.activity.result.ActivityResultLauncher changeImageResultLauncher1 = registerForActivityResult(
            new StartActivityForResult(),
            result -> pickImageFromGallery(result)
    );

    /**
     * Only a RESULT_OK outcome is handled, and the image is taken from
     * DorroRixApplication.logoBitmap.
     */
    private final androidx.activity.result.ActivityResultLauncher addStickerResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Handle the result here
                    if (DorroRixApplication.logoBitmap != null) {
                        // Takes the edited image into addSticker, so it becomes a new movable
                        // sticker rather than a logo.
                        addSticker(DorroRixApplication.logoBitmap);
                    }
                }
            }
    );
    /**
     * The edited image is read from DorroRixApplication.logoBitmap. Only the first logo whose tag
     * matches logoTag is replaced.
     */
    private final androidx.activity.result.ActivityResultLauncher changeImageResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Handle the result here
                    if (DorroRixApplication.logoBitmap != null) {
                        // In this class only addStickerTextAsync adds views to this container, and
                        // each one it adds is an image view, which the cast relies on.
                        for (int i = 0; i < rlAddLogoView.getChildCount(); i++) {
                            if (rlAddLogoView.getChildAt(i).getTag() == logoTag) {
                                AppCompatImageView appCompatImageView = (AppCompatImageView) rlAddLogoView.getChildAt(i);
                                appCompatImageView.setImageBitmap(DorroRixApplication.logoBitmap);
                                return;
                            }

                        }
                    }
                }
            }
    );
    /**
     * The category screen leaves its chosen bitmap in a static field; it is read only after a
     * RESULT_OK outcome, so a cancelled pick adds nothing.
     */
    private final androidx.activity.result.ActivityResultLauncher startStickerResultLauncher = registerForActivityResult(
        new StartActivityForResult(),
        result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // Handle the result here
                if (AllConstants.selectStickerBitmap != null) {
                    addSticker(AllConstants.selectStickerBitmap);
                }
            }
        }
);

    /**
     * Each single-thread executor runs its own job type in submission order; onDestroy calls
     * shutdown on all three, which lets tasks already submitted finish.
     */
    private final ExecutorService executorAddStickerTextService = Executors.newSingleThreadExecutor();
    private final ExecutorService executorUrlToBitmap = Executors.newSingleThreadExecutor();
    private final ExecutorService executorSaveOnlyPhotoService = Executors.newSingleThreadExecutor();

    /**
     * Template items keyed by their ORDER value; sorting the keys later fixes the order in which
     * views are added. A field rather than a local, so entries from an earlier run stay in it.
     */
    private final HashMap<Integer, Object> hashmapList = new HashMap<>();

    /**
     * Downloads the saved logo from imagePath on a worker thread and then puts the same decoded
     * bitmap on every child of the logo container, overriding what Glide loaded.
     */
    private void URLToBitmap() {
        executorUrlToBitmap.submit(() -> {
            try {
                // The URL constructor throws when the stored path has no URL scheme; that
                // exception and any network error are caught below, the task returns, and the
                // views keep their current images.
                URL url = new URL(imagePath);
                try (InputStream inputStream = url.openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (Exception e) {
                return;
            }
            // View changes must run on the main thread, so the result is posted back from the
            // worker.
            runOnUiThread(() -> {
                for (int i = 0; i < rlAddLogoView.getChildCount(); i++) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) rlAddLogoView.getChildAt(i);
                    appCompatImageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    /**
     * Converts each template sticker and text from post coordinates to canvas pixels on a worker
     * thread, then builds the views on the main thread. It must run after
     * setImageBitmapAndResizeLayout has set the canvas layout size, because getXPos and the width
     * and height helpers read it.
     */
    private void addStickerTextAsync() {
        executorAddStickerTextService.submit(() -> {
            final ArrayList<ImageEditInfo> mSelectedStickerInfoList = new ArrayList<>();
            final ArrayList<TextEditInfo> mSelectedTextInfoList = new ArrayList<>();
            final IdentityHashMap<ImageEditInfo, Object> stickerIds = new IdentityHashMap<>();

            if (stickerInfoArrayList != null) {
                for (int i = 0; i < stickerInfoArrayList.size(); i++) {
                    // Positions become percentages of the post size and then pixels of the canvas.
                    // Example: x 105 with postWidth 1050 gives 10%, and on a 700-px-wide canvas
                    // getXPos gives 70 px.
                    float mMarginWidthPercentage = ((float) (stickerInfoArrayList.get(i).getX() * 100) / postWidth);
                    float mMarginHeightPercentage = (float) (stickerInfoArrayList.get(i).getY() * 100) / postHeight;
                    // The width percentage is taken at the item's right edge (x + width + 16), so
                    // getNewWidth subtracts the left edge. With x 105, width 210 and postWidth
                    // 1050, the edge is 331 * 100 / 1050 ≈ 31.52%; the difference, 21.52% of 700
                    // px, truncates to 150 px.
                    float mWidthPercentage = (float) ((16 + (stickerInfoArrayList.get(i).getWidth() + stickerInfoArrayList.get(i).getX())) * 100) / postWidth;
                    float mHeightPercentage = (float) ((16 + (stickerInfoArrayList.get(i).getHeight() + stickerInfoArrayList.get(i).getY())) * 100) / postHeight;

                    int newWidth = getNewWidth(mMarginWidthPercentage, mWidthPercentage);
                    int newHeight = getNewHeight(mMarginHeightPercentage, mHeightPercentage);

                    // From the template, only id, position, size, type, order and source path are
                    // taken; every other constructor argument is a fixed value. A non-numeric
                    // order makes parseInt throw inside the submitted task, which ends it before
                    // any view is added, and submit keeps the exception in a Future that is never
                    // read.
                    mSelectedStickerInfoList.add(new ImageEditInfo(customPostId,
                            getXPos(mMarginWidthPercentage),
                            getYPos(mMarginHeightPercentage),
                            newWidth,
                            newHeight,
                            0.0f, 0.0f, "",
                            stickerInfoArrayList.get(i).getType(),
                            Integer.parseInt(stickerInfoArrayList.get(i).getOrder()),
                            0, 255, 0, 0, 0, 0,
                            stickerInfoArrayList.get(i).getSrc(),
                            "colored", 1, 0, "", "", "", null, null));
                    // An IdentityHashMap is keyed on the info object itself, so the template id
                    // reaches the main-thread step without relying on ImageEditInfo equality; the
                    // id becomes the logo view's tag.
                    stickerIds.put(mSelectedStickerInfoList.get(mSelectedStickerInfoList.size() - 1), stickerInfoArrayList.get(i).getId());
                }
            }

            if (textInfoArrayList != null) {
                for (int i = 0; i < textInfoArrayList.size(); i++) {
                    // Texts use no extra width padding and 10 units of extra height, where
                    // stickers use 16 on both sides.
                    float mMarginWidthPercentage = (float) (textInfoArrayList.get(i).getX() * 100) / postWidth;
                    float mMarginHeightPercentage = (float) (textInfoArrayList.get(i).getY() * 100) / postHeight;
                    float mWidthPercentage = (float) ((textInfoArrayList.get(i).getWidth() + textInfoArrayList.get(i).getX()) * 100) / postWidth;
                    float mHeightPercentage = (float) ((10 + (textInfoArrayList.get(i).getHeight() + textInfoArrayList.get(i).getY())) * 100) / postHeight;
                    // Scales the template font size to the displayed background: size 30,
                    // background width 700 and postWidth 1050 give 20.
                    float mSizePercentage = (float) (textInfoArrayList.get(i).getSize() * backgroundImageWidth) / postWidth;

                    // The template text is kept so the longer of it and its replacement can be
                    // measured for fitting.
                    String displayText = textInfoArrayList.get(i).getText();
                    // Contact fields are filled from the saved profile by type,
                    // case-insensitively: mobile, web, mail or address, with a prompt text when
                    // the saved value is empty. The list items themselves are changed, so the list
                    // holds the replaced text afterwards; the mobile number gets a trailing space.
                    if (textInfoArrayList.get(i).getType().equalsIgnoreCase("mobile")) {
                        if (!SaveData.getMobileNo(VisitingCardCustomEditActivity.this).equalsIgnoreCase("")) {
                            textInfoArrayList.get(i).setText(SaveData.getMobileNo(VisitingCardCustomEditActivity.this) + " ");
                        } else {
                            textInfoArrayList.get(i).setText("Add Your Mobile No.");
                        }
                    } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("web")) {
                        if (!SaveData.getWebLink(VisitingCardCustomEditActivity.this).equalsIgnoreCase("")) {
                            textInfoArrayList.get(i).setText(SaveData.getWebLink(VisitingCardCustomEditActivity.this));
                        } else {
                            textInfoArrayList.get(i).setText("Add Your Website");
                        }
                    } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("mail")) {
                        if (!SaveData.getBusinessEmail(VisitingCardCustomEditActivity.this).equalsIgnoreCase("")) {
                            textInfoArrayList.get(i).setText(SaveData.getBusinessEmail(VisitingCardCustomEditActivity.this));
                        } else {
                            textInfoArrayList.get(i).setText("Add Your Email Id");
                        }
                    } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("address")) {
                        if (!SaveData.getAddress(VisitingCardCustomEditActivity.this).equalsIgnoreCase("")) {
                            textInfoArrayList.get(i).setText(SaveData.getAddress(VisitingCardCustomEditActivity.this));
                        } else {
                            textInfoArrayList.get(i).setText("Add Your Address Here");
                        }
                    } else {
                        textInfoArrayList.get(i).setText(textInfoArrayList.get(i).getText());
                    }

                    String text = textInfoArrayList.get(i).getText();
                    // Measuring the longer string keeps the box wide enough for either text, for
                    // example when a short template label is replaced by a longer saved phone
                    // number.
                    if (text.length() > displayText.length()) {
                        displayText = text;
                    }

                    TextPaint textPaint = new TextPaint();
                    Rect textBounds = new Rect();
                    textPaint.getTextBounds(displayText, 0, displayText.length(), textBounds);

                    // The font is the larger of the size that fits the box width and the scaled
                    // template size; for example a fitted 18 and a scaled 20 give 20.
                    float mFont1 = getFitTextSize(textPaint, getNewWidth(mMarginWidthPercentage, mWidthPercentage), displayText);
                    float mFont = Math.max(mFont1, mSizePercentage);

                    // Color.parseColor throws IllegalArgumentException on a malformed color
                    // string, which likewise ends the task. The height uses getNewHeightText, so
                    // text boxes are 1.5 times the converted height.
                    mSelectedTextInfoList.add(new TextEditInfo(customPostId, textInfoArrayList.get(i).getText(),
                            textInfoArrayList.get(i).getFont(),
                            Color.parseColor(textInfoArrayList.get(i).getColor()), 100, -16777216, 0, "0",
                            -16777216, 0,
                            getXPos(mMarginWidthPercentage),
                            getYPos(mMarginHeightPercentage),
                            getNewWidth(mMarginWidthPercentage, mWidthPercentage),
                            getNewHeightText(mMarginHeightPercentage, mHeightPercentage),
                            textInfoArrayList.get(i).getRotation(), "TEXT", Integer.parseInt(textInfoArrayList.get(i).getOrder()), 0, 0, 0, 0, 0, "", "", "",
                            textInfoArrayList.get(i).getJustification(), mFont));
                }
            }
            // Stickers go in first and texts second, so when a sticker and a text share an ORDER
            // key, the text replaces the sticker.
            for (ImageEditInfo sticker : mSelectedStickerInfoList) {
                hashmapList.put(sticker.getORDER(), sticker);
            }
            for (TextEditInfo text : mSelectedTextInfoList) {
                hashmapList.put(text.getORDER(), text);
            }
            // Ascending keys give the adding order. Logos go to rlAddLogoView and texts to
            // rlSticker, so the order only affects stacking within each container.
            ArrayList<Integer> temp = new ArrayList<>(hashmapList.keySet());
            Collections.sort(temp);
            int itemCount = temp.size();
            runOnUiThread(new Runnable() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public void run() {
                    // itemCount and temp were captured before posting, so keys added to hashmapList
                    // afterwards are not iterated here.
                    for (int i = 0; i < itemCount; i++) {
                        Object item = hashmapList.get(temp.get(i));
                        if (item instanceof ImageEditInfo) {
                            ImageEditInfo imageEditInfo = ((ImageEditInfo) item);
                            String stickerPath = imageEditInfo.getSTICKER_PATH();
                            // Entries whose file is absent are skipped, and among image entries
                            // only type "logo" produces a view here.
                            if (new File(stickerPath).exists()) {
                                if (imageEditInfo.getTYPE().equalsIgnoreCase("logo")) {
                                    // The view is added before its layout params are changed
                                    // because getLayoutParams returns the params only once the
                                    // view has a parent.
                                    final AppCompatImageView appCompatImageView = new AppCompatImageView(getApplicationContext());
                                    appCompatImageView.setTag(stickerIds.get(imageEditInfo));
                                    rlAddLogoView.addView(appCompatImageView);
                                    appCompatImageView.getLayoutParams().width = imageEditInfo.getWIDTH();
                                    appCompatImageView.getLayoutParams().height = imageEditInfo.getHEIGHT();
                                    appCompatImageView.setX(imageEditInfo.getPOS_X());
                                    appCompatImageView.setY(imageEditInfo.getPOS_Y());
                                    // With a saved logo path, Glide shows it at once and
                                    // URLToBitmap later replaces every logo view with the
                                    // downloaded bitmap; otherwise the template's own logo file is
                                    // decoded.
                                    if (!SaveData.getLogoPath(VisitingCardCustomEditActivity.this).equalsIgnoreCase("")) {
                                        imagePath = SaveData.getLogoPath(VisitingCardCustomEditActivity.this);
                                        Glide.with(VisitingCardCustomEditActivity.this)
                                                .load(SaveData.getLogoPath(VisitingCardCustomEditActivity.this))
                                                .into(appCompatImageView);
                                        URLToBitmap();
                                    } else {
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                        bitmap = BitmapFactory.decodeFile(stickerPath);
                                        appCompatImageView.setImageBitmap(BitmapFactory.decodeFile(stickerPath));
                                    }
                                    appCompatImageView.setOnTouchListener(new MultiTouchListener());
                                    // A tap records this logo's tag for the change-image and
                                    // opacity flows; isPopupOpen keeps quick repeated taps from
                                    // opening several sheets.
                                    appCompatImageView.setOnClickListener(view -> {
                                        logoTag = String.valueOf(view.getTag());
                                        if (!isPopupOpen) {
                                            isPopupOpen = true;
                                            dialogImageOption();
                                        }
                                    });
                                }
                            }
                        } else {
                            // Every item that is not an ImageEditInfo is treated as a TextEditInfo
                            // and gets its own text box in rlSticker.
                            AutoFitVistitingCardTextRel autofitTextRel = new AutoFitVistitingCardTextRel(VisitingCardCustomEditActivity.this);
                            rlSticker.addView(autofitTextRel);
                            TextEditInfo textEditInfo = (TextEditInfo) item;
                            Objects.requireNonNull(textEditInfo);
                            autofitTextRel.setTextInfo(textEditInfo, false);
                            autofitTextRel.setId(AppUtil.generateViewId());
                            autofitTextRel.optimize(widthRel, heightRel);
                            autofitTextRel.setOnTouchCallbackListener(VisitingCardCustomEditActivity.this);
                            autofitTextRel.setBorderVisibility(false);
                            // Justification maps case-insensitively: "left" to start, "right" to
                            // end, and any other value to center.
                            if (textEditInfo.getJustification().equalsIgnoreCase("left")) {
                                autofitTextRel.setAlignment(GravityCompat.START);
                            } else if (textEditInfo.getJustification().equalsIgnoreCase("right")) {
                                autofitTextRel.setAlignment(GravityCompat.END);
                            } else {
                                autofitTextRel.setAlignment(Gravity.CENTER);
                            }
                            // These fields are overwritten for each text in turn, so after the
                            // loop they hold the style of the text with the highest order, and the
                            // next new text takes that style.
                            fontName = ((TextEditInfo) item).getFONT_NAME();
                            tColor = ((TextEditInfo) item).getTEXT_COLOR();
                            shadowColor = ((TextEditInfo) item).getSHADOW_COLOR();
                            shadowProgress = ((TextEditInfo) item).getSHADOW_PROGRESS();
                            tAlpha = ((TextEditInfo) item).getTEXT_ALPHA();
                            bgDrawable = ((TextEditInfo) item).getBG_DRAWABLE();
                            bgAlpha = ((TextEditInfo) item).getBG_ALPHA();
                            rotation = ((TextEditInfo) item).getROTATION();
                            bgColor = ((TextEditInfo) item).getBG_COLOR();
                        }

                    }
                }
            });
        });
    }

    /**
     * Adds a bitmap as a new, selected sticker; null input is ignored. The longer side is capped
     * at 1270 px while keeping the aspect ratio: a 2540x1000 image has ratio 2 and becomes
     * 1270x500, and smaller images are not enlarged.
     */
    private void addSticker(final Bitmap bm) {
        if (bm != null) {
            float width = bm.getWidth();
            float height = bm.getHeight();
            float maxSize = 1270;

            float ratioX = width / maxSize;
            float ratioY = height / maxSize;

            float ratio = Math.max(ratioX, ratioY);

            Bitmap bitmap = bm;

            if (ratio > 1) {
                int newWidth = (int) (width / ratio);
                int newHeight = (int) (height / ratio);
                bitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, false);

            }

            // The sticker panel is shown and all borders are cleared, so the new sticker, drawn
            // with its border, becomes the only selection.
            if (llStickerControlLayout.getVisibility() == View.GONE) {
                llStickerControlLayout.setVisibility(View.VISIBLE);
            }
            removeImageViewControl();
            ImageEditInfo imageEditInfo = new ImageEditInfo();
            // Both coordinates come from screenWidth, so the 140-dp sticker is centered on a
            // square of screenWidth, offset by half its size (70 dp).
            imageEditInfo.setPOS_X((screenWidth / 2) - (ImageUtils.dpToPx(this, 70)));
            imageEditInfo.setPOS_Y((screenWidth / 2) - (ImageUtils.dpToPx(this, 70)));
            imageEditInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
            imageEditInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
            imageEditInfo.setROTATION(0.0f);
            imageEditInfo.setRES_ID("");
            imageEditInfo.setBITMAP(bitmap);
            imageEditInfo.setCOLOR_TYPE(AllConstants.COLORED);
            imageEditInfo.setTYPE(AllConstants.STICKER_CAPITAL);
            imageEditInfo.setSTC_OPACITY(255);
            imageEditInfo.setSTC_COLOR(0);
            imageEditInfo.setFIELD_TWO(AllConstants.ZERO);
            imageEditInfo.setIsLock(false);
            StickerView stickerView = new StickerView(this);
            // The sticker is given screenWidth for both layout dimensions, matching the square
            // used for its position.
            stickerView.optimizeScreen(screenWidth, screenWidth);
            stickerView.setMainLayoutWH(screenWidth, screenWidth);
            stickerView.setComponentInfo(imageEditInfo);
            stickerView.setIsLock(imageEditInfo.getIsLock());
            stickerView.setId(AppUtil.generateViewId());
            rlSticker.addView(stickerView);
            stickerView.setOnTouchCallbackListener(VisitingCardCustomEditActivity.this);
            stickerView.setBorderVisibility(true);
            VisitingCardCustomEditActivity.this.stickerView = stickerView;
            // Resets the opacity bar to full; if the value changes, the listener applies it to the
            // bordered sticker, which is the new one.
            sbStickerOpacity.setProgress(255);
        }
    }

    /**
     * Sets up the screen, parses the template extras, wires the controls and then calls
     * setContent, which needs the views found here. The picker launchers are registered during
     * creation because result launchers must be registered before the activity starts.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiting_card_custom_editing);

        // Picker result for changing a logo: the chosen image's path opens the crop or
        // background-removal sheet, whose result replaces the clicked logo. A closed picker gives
        // a null URI, and nothing happens.
        pickPhotos = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                // Callback is invoked after the user selects a media item or closes the
                // photo picker.
                String imagePath = AppUtil.getPathFromUri(VisitingCardCustomEditActivity.this, uri);
                if (imagePath != null) {
                    dialogBgRemove(imagePath);
                }
            }
        });

        // Picker result for adding a logo as a sticker: the path opens the same sheet, but its
        // result goes to addStickerResultLauncher.
        pickPhotosSticker1 = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                // Callback is invoked after the user selects a media item or closes the
                // photo picker.
                String imagePath = AppUtil.getPathFromUri(VisitingCardCustomEditActivity.this, uri);
                if (imagePath != null) {
                    dialogBgRemove1(imagePath);
                }
            }
        });

        // Screen size less 30 dp; this bounds the background resample and scaling and is used to
        // place new stickers.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels - ImageUtils.dpToPx(this, 30);
        screenHeight = displayMetrics.heightPixels - ImageUtils.dpToPx(this, 30);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // The activity requires extras: requireNonNull throws if it is started without them.
        // bannerType is kept in a static field and decides the paid-sheet path in saveImageVideo.
        BaseBundle extras = getIntent().getExtras();
        Objects.requireNonNull(extras);
        AllConstants.bannerType = extras.getInt(AllConstants.TYPE);
        isCheckPremium = SaveData.getBoolean(this, AllConstants.IS_PREMIUM);
        isCheckPremiumWithAds = SaveData.getBoolean(this, AllConstants.IS_PREMIUM_WITH_ADS);

        // get post size and custom post id from previous screen
        String postSize = getIntent().getExtras().getString(AllConstants.SIZE);
        customPostId = getIntent().getExtras().getInt(AllConstants.CUSTOM_POST_ID);
        Objects.requireNonNull(postSize);
        // Example: "1050:600" gives postWidth 1050 and postHeight 600. A size without a colon
        // throws ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException,
        // both during creation.
        String[] split = postSize.split(":");
        postWidth = Integer.parseInt(split[0]);
        postHeight = Integer.parseInt(split[1]);

        // declare and define all id's and all controls
        View btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        RelativeLayout rlParentView = findViewById(R.id.rl_parent_view);
        rlMainLayout = findViewById(R.id.rl_main_layout);
        ivBackgroundImage = findViewById(R.id.iv_background_image);
        rlAddLogoView = findViewById(R.id.rl_add_logo);
        rlSticker = findViewById(R.id.rl_sticker);

        // All of these seek bars share this activity as listener; onProgressChanged tells them
        // apart by view id.
        sbStickerOpacity = findViewById(R.id.sb_sticker_opacity);
        final View llPsDecx = findViewById(R.id.ll_pos_dec_x);
        final View llPsIncX = findViewById(R.id.ll_pos_inc_x);
        final View llPosDecY = findViewById(R.id.ll_pos_dec_y);
        final View llPosIncY = findViewById(R.id.ll_pos_inc_y);

        llStickerControlLayout = findViewById(R.id.ll_sticker_control_layout);
        final View llStickerDecX = findViewById(R.id.ll_st_dec_x);
        final View llStickerIncX = findViewById(R.id.ll_st_inc_x);
        final View llStickerDecY = findViewById(R.id.ll_st_dec_y);
        final View llStickerIncY = findViewById(R.id.ll_st_inc_y);

        sbFontOpacity = findViewById(R.id.sb_font_opacity);
        sbShadowBlur = findViewById(R.id.sb_shadow_blur);
        sbShadow = findViewById(R.id.sb_shadow);
        final CustomColorSlider mCustomColorSlider = findViewById(R.id.custom_color_slider);
        final CustomColorSlider mCustomColorSliderShadow = findViewById(R.id.custom_color_slider_shadow);
        final CustomColorSlider mCustomColorSliderSticker = findViewById(R.id.custom_color_slider_sticker);
        llTextControlLayout = findViewById(R.id.ll_text_control_layout);
        sbStickerOpacity.setOnSeekBarChangeListener(this);
        sbShadow.setOnSeekBarChangeListener(this);
        sbFontOpacity.setOnSeekBarChangeListener(this);
        sbShadowBlur.setOnSeekBarChangeListener(this);

        final SeekBar sbLetterSpacing = findViewById(R.id.sb_letter_spacing);
        final SeekBar sbLineSpacing = findViewById(R.id.sb_line_spacing);
        sbLetterSpacing.setOnSeekBarChangeListener(this);
        sbLineSpacing.setOnSeekBarChangeListener(this);

        // set the color plate and gradients of the color sliders and apply their default text and shadow colors
        bColor = getResources().getColor(R.color.warm_grey);
        final int[] mColors = new int[AllConstants.colorPlate.length];
        for (int i = 0; i < mColors.length; i++) {
            mColors[i] = Color.parseColor(AllConstants.colorPlate[i]);
        }
        mCustomColorSlider.setColors(mColors);

        mCustomColorSliderShadow.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);
        mCustomColorSliderSticker.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);
        mCustomColorSlider.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);

        // The sliders' initial colors go through the same update methods; those methods change
        // only bordered text, so they also set tColor and shadowColor only when such text exists.
        final int mDefaultColor = mCustomColorSlider.getSelectedColor();
        int mDefaultShadowColor = mCustomColorSliderShadow.getSelectedColor();
        updateColor(mDefaultColor);
        updateShadow(mDefaultShadowColor);
        sbShadow.setProgress(20);

        // The sticker slider uses updateColor too, which colors both bordered texts and bordered
        // stickers.
        mCustomColorSlider.setListener((fromUser, color) -> updateColor(color));
        mCustomColorSliderShadow.setListener((fromUser, color) -> updateShadow(color));
        mCustomColorSliderSticker.setListener((fromUser, color) -> updateColor(color));

        // Text-panel and sticker-panel arrow buttons call the same method, which moves whichever
        // children are bordered, whatever their type.
        llStickerDecX.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_X)));
        llStickerIncX.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_X)));
        llStickerDecY.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_Y)));
        llStickerIncY.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_Y)));
        llPsDecx.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_X)));
        llPsIncX.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_X)));
        llPosDecY.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_Y)));
        llPosIncY.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_Y)));

        // Must follow the findViewById calls because it uses rlMainLayout and sets up the font
        // list.
        setContent();

        // set on click listener all
        findViewById(R.id.btn_add_logo).setOnClickListener(view -> {
            outSideTouchMethod();
            DorroRixApplication.cropToPostRatio = false;
            DorroRixApplication.cropToPhotoSize = false;
            DorroRixApplication.mediaPickPurpose = "AddImage";
            if (androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(VisitingCardCustomEditActivity.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotosSticker1.launch(new androidx.activity.result.PickVisualMediaRequest.Builder()
                            .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                } else {
                    Dexter.withContext(this)
                            .withPermissions(storage_permissions)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionRationaleShouldBeShown(
                                        List<PermissionRequest> permissions,
                                        PermissionToken token
                                ) {
                                    token.continuePermissionRequest();
                                }

                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        pickPhotosSticker1.launch(new androidx.activity.result.PickVisualMediaRequest.Builder()
                                                .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                                .build());
                                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                                        AppUtil.appPermissionPageOpen(VisitingCardCustomEditActivity.this);
                                        Toast.makeText(
                                                getApplicationContext(),
                                                "Please Allow Read Storage & Write Storage Permission",
                                                Toast.LENGTH_SHORT
                                        ).show();
                                    }
                                }
                            }).check();
                }
            } else {
                Dexter.withContext(this)
                        .withPermissions(storage_permissions)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(
                                    List<PermissionRequest> permissions,
                                    PermissionToken token
                            ) {
                                token.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    addStickerResultLauncher1.launch(intent);
                                } else if (report.isAnyPermissionPermanentlyDenied()) {
                                    AppUtil.appPermissionPageOpen(VisitingCardCustomEditActivity.this);
                                    Toast.makeText(
                                            getApplicationContext(),
                                            "Please Allow Read Storage & Write Storage Permission",
                                            Toast.LENGTH_SHORT
                                    ).show();
                                }
                            }
                        }).check();
            }
        });

        // Clears any selection first, then opens the text dialog with no existing text, so the
        // Done step creates a new text unless editMode is still set.
        findViewById(R.id.btn_add_text).setOnClickListener(view -> {
            outSideTouchMethod();
            dialogAddText(null);
        });

        // Each category button opens the same sticker chooser with a different title constant; the
        // result arrives in startStickerResultLauncher.
        findViewById(R.id.btn_clip_art).setOnClickListener(view -> {
            outSideTouchMethod();
            startStickerActivity(AllConstants.GRAPHICS);
        });
        findViewById(R.id.btn_shapes).setOnClickListener(view -> {
            outSideTouchMethod();
            startStickerActivity(AllConstants.SHAPE);
        });
        findViewById(R.id.btn_static_text).setOnClickListener(view -> {
            outSideTouchMethod();
            startStickerActivity(AllConstants.TEXT_ART);
        });
        findViewById(R.id.btn_sticker).setOnClickListener(view -> {
            outSideTouchMethod();
            startStickerActivity(AllConstants.STICKER);
        });
        // Leads to dialogReset, which restarts the screen from the same intent rather than
        // removing items one by one.
        findViewById(R.id.btn_delete_layer).setOnClickListener(view -> {
            outSideTouchMethod();
            dialogReset();
        });
        ivDownload = findViewById(R.id.iv_download);
        ivDownload.setEnabled(true);
        ivDownload.setClickable(true);
        // The button is disabled at once to stop repeated exports; each path that does not go on
        // to export enables it again.
        ivDownload.setOnClickListener(view1 -> {
            ivDownload.setEnabled(false);
            ivDownload.setClickable(false);
            outSideTouchMethod();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveImageVideo();
            } else {
                Dexter.withContext(this)
                        .withPermissions(storage_permissions)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    saveImageVideo();
                                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                    ivDownload.setEnabled(true);
                                    ivDownload.setClickable(true);
                                    AppUtil.appPermissionPageOpen(VisitingCardCustomEditActivity.this);
                                    Toast.makeText(getApplicationContext(), "Please Allow Camera, Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                } else {
                                    ivDownload.setEnabled(true);
                                    ivDownload.setClickable(true);
                                }
                            }
                        }).check();
            }
        });
        rlParentView.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_anim));

        // Back first closes an open text or sticker panel and clears the selection; only with no
        // panel open does it ask to discard.
        getOnBackPressedDispatcher().addCallback(VisitingCardCustomEditActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (llStickerControlLayout.getVisibility() == View.VISIBLE || llTextControlLayout.getVisibility() == View.VISIBLE) {
                    outSideTouchMethod();
                } else {
                    dialogDiscard();
                }
            }
        });
    }

    /**
     * Scales the paint's current size by the ratio of the target width to the measured width.
     * Example: size 12, text measuring 60 px and width 150 give 12 * 150 / 60 = 30. For an empty
     * string measureText returns 0, so the float division gives infinity.
     */
    public static float getFitTextSize(final TextPaint paint, final float width, final String text) {
        float size = width / paint.measureText(text) * paint.getTextSize();
        return size;
    }

    /**
     * Applies the tapped font to the bordered texts, keeps it for new text and highlights the row.
     */
    private void onClickCallBack(Integer position, String fontName) {
        String TEXT_FONT_NAME = AppUtil.GetFileDir(getApplicationContext()).getPath() + File.separator;
        setTextFonts(fontName);
        adapter.setSelected(position);
    }

    /**
     * The screenshot is taken before any dialog opens. Premium users export directly;
     * premium-with-ads users and, when bannerType is not 1, other users get the ad/upgrade sheet;
     * otherwise the paid sheet opens and isDownload is set, so the export can resume after
     * purchase.
     */
    private void saveImageVideo() {
        createBitmap = AllConstants.getScreenShot(rlMainLayout);
        if (isCheckPremium) {
            dialogLoading();
            callApiToExportImage();
        } else if (isCheckPremiumWithAds) {
            ivDownload.setEnabled(true);
            ivDownload.setClickable(true);
            dialogProPremium();
        } else {
            ivDownload.setEnabled(true);
            ivDownload.setClickable(true);
            if (AllConstants.bannerType == 1) {
                isDownload = true;
                dialogDataPaid();
            } else {
                dialogProPremium();
            }
        }
    }

    /**
     * Fits the background within the screen bounds before it becomes the canvas.
     */
    public void bitmapRatio(Bitmap bitmap) {
        bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
        setImageBitmapAndResizeLayout(bitmap);
    }

    /**
     * The canvas takes the bitmap's exact size, so template percentages map onto the image. The
     * pre-draw listener removes itself, so it runs once, after layout, when the measured width is
     * available; it then clears old text and stickers and rebuilds the template items. Returning
     * true lets the frame draw.
     */
    private void setImageBitmapAndResizeLayout(Bitmap bitmap) {
        rlMainLayout.getLayoutParams().width = bitmap.getWidth();
        rlMainLayout.getLayoutParams().height = bitmap.getHeight();
        rlMainLayout.postInvalidate();
        rlMainLayout.requestLayout();
        ivBackgroundImage.setImageBitmap(bitmap);
        ivBackgroundImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ivBackgroundImage.getViewTreeObserver().removeOnPreDrawListener(this);
                backgroundImageWidth = ivBackgroundImage.getMeasuredWidth();
                rlSticker.removeAllViews();
                if (new File(tempPath).exists()) {
                    addStickerTextAsync();
                }
                return true;
            }
        });
    }

    /**
     * Asks the server whether the export may proceed; only a successful flagged response leads to
     * saveOnlyPhoto. When offline, the loading dialog is closed and DialogExit is shown with this
     * method as its retry action.
     */
    private void callApiToExportImage() {
        boolean isOnline = AppUtil.isOnline(VisitingCardCustomEditActivity.this);
        if (isOnline) {
            String finalPath = getResources().getString(R.string.BASE_IMAGE_URL) + DorroRixApplication.emptyText;
            retrofit2.Call<ResponseModel> apiModelCall = apiInterface.v4ExportMultimedia(finalPath, String.valueOf(55), 6, customPostId);
            apiModelCall.enqueue(new retrofit2.Callback<ResponseModel>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        // Success needs a 2xx response, a body and a true flag; the loading dialog
                        // is closed before the save starts its own progress dialog.
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            if (dialogLoading != null) {
                                if (dialogLoading.isShowing()) {
                                    if (!isDestroyed() || !isFinishing()) {
                                        dialogLoading.dismiss();
                                    }
                                }
                            }
                            saveOnlyPhoto();
                        } else {
                            ivDownload.setEnabled(true);
                            ivDownload.setClickable(true);
                            if (dialogLoading != null) {
                                if (dialogLoading.isShowing()) {
                                    if (!isDestroyed() || !isFinishing()) {
                                        dialogLoading.dismiss();
                                    }
                                }
                            }
                            // A non-2xx response has no body, so requireNonNull throws and the
                            // catch only re-enables the button. Code 301 opens the upgrade dialog,
                            // 315 opens the daily-limit dialog, and any other code shows the
                            // server message.
                            if (Objects.requireNonNull(response.body()).getCode().equals(AllConstants.StatusCodeClass.ErrorCode301)) {
                                dialogUpgradePremium(response.body().getMessage());
                            } else if (response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode315)) {
                                dialogTodayLimit(response.body().getMessage());
                            } else {
                                Toast.makeText(VisitingCardCustomEditActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        ivDownload.setEnabled(true);
                        ivDownload.setClickable(true);
                    }
                }

                // Network or parsing failure: the button is enabled again and a generic error
                // toast is shown.
                @Override
                public void onFailure(retrofit2.Call<ResponseModel> call, Throwable t) {
                    ivDownload.setEnabled(true);
                    ivDownload.setClickable(true);
                    if (dialogLoading != null && dialogLoading.isShowing() && !isDestroyed()) {
                        dialogLoading.dismiss();
                    }
                    Toast.makeText(
                            getApplicationContext(),
                            getResources().getString(R.string.err_msg),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            });
        } else {
            // InternetConnectionDialog.
            ivDownload.setEnabled(true);
            ivDownload.setClickable(true);
            if (dialogLoading != null && dialogLoading.isShowing() && !isDestroyed()) {
                dialogLoading.dismiss();
            }
            new DialogExit(VisitingCardCustomEditActivity.this, this::callApiToExportImage)
                    .show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Limit notice on the shared error layout with the ad area hidden; it cannot be dismissed by
     * touching outside, and both buttons only close it.
     */
    @SuppressLint("SetTextI18n")
    private void dialogTodayLimit(String msg) {
        final Dialog dialogPurchase = new Dialog(VisitingCardCustomEditActivity.this);
        dialogPurchase.setContentView(R.layout.dialog_ads_error_code);
        Objects.requireNonNull(dialogPurchase.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogPurchase.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogPurchase.setCanceledOnTouchOutside(false);
        dialogPurchase.setCancelable(false);

        AppCompatImageView ivBadge = dialogPurchase.findViewById(R.id.ivBadge);
        AppCompatTextView tvLable = dialogPurchase.findViewById(R.id.tvLabel);
        AppCompatTextView tvDescription = dialogPurchase.findViewById(R.id.tvDescription);
        AppCompatTextView btnCancel = dialogPurchase.findViewById(R.id.btnCancel);
        AppCompatTextView btnOk = dialogPurchase.findViewById(R.id.btnOk);
        View btnCancelClick = dialogPurchase.findViewById(R.id.ll_btn_cancel);
        View btnOkClick = dialogPurchase.findViewById(R.id.ll_btn_ok);
        RelativeLayout straightAdsLayout = dialogPurchase.findViewById(R.id.rl_ads_layout);

        ivBadge.setImageResource(R.drawable.ic_premium_dialog);
        tvLable.setText("No More Visiting Card Export");
        tvDescription.setText(msg);
        btnCancel.setText("Cancel");
        btnOk.setText("OK");
        btnCancelClick.setVisibility(View.VISIBLE);
        btnOkClick.setVisibility(View.VISIBLE);
        straightAdsLayout.setVisibility(View.GONE);

        dialogPurchase.findViewById(R.id.ll_btn_cancel).setOnClickListener(view -> dialogPurchase.dismiss());
        dialogPurchase.findViewById(R.id.ll_btn_ok).setOnClickListener(view -> dialogPurchase.dismiss());
        if (!isFinishing()) {
            dialogPurchase.show();
        }
    }

    /**
     * Same layout as the limit dialog, but OK opens the premium screen after closing.
     */
    @SuppressLint("SetTextI18n")
    private void dialogUpgradePremium(String msg) {
        final Dialog dialogPurchase = new Dialog(VisitingCardCustomEditActivity.this);
        dialogPurchase.setContentView(R.layout.dialog_ads_error_code);
        Objects.requireNonNull(dialogPurchase.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogPurchase.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogPurchase.setCanceledOnTouchOutside(false);
        dialogPurchase.setCancelable(false);

        AppCompatImageView ivBadge = dialogPurchase.findViewById(R.id.ivBadge);
        AppCompatTextView tvLable = dialogPurchase.findViewById(R.id.tvLabel);
        AppCompatTextView tvDescription = dialogPurchase.findViewById(R.id.tvDescription);
        AppCompatTextView btnCancel = dialogPurchase.findViewById(R.id.btnCancel);
        AppCompatTextView btnOk = dialogPurchase.findViewById(R.id.btnOk);
        View btnCancelClick = dialogPurchase.findViewById(R.id.ll_btn_cancel);
        View btnOkClick = dialogPurchase.findViewById(R.id.ll_btn_ok);
        RelativeLayout straightAdsLayout = dialogPurchase.findViewById(R.id.rl_ads_layout);

        ivBadge.setImageResource(R.drawable.ic_premium_dialog);
        tvLable.setText("Upgrade To Premium");
        tvDescription.setText(msg);
        btnCancel.setText("Close");
        btnOk.setText("Upgrade");
        btnCancelClick.setVisibility(View.VISIBLE);
        btnOkClick.setVisibility(View.VISIBLE);
        straightAdsLayout.setVisibility(View.GONE);

        dialogPurchase.findViewById(R.id.ll_btn_cancel).setOnClickListener(view -> dialogPurchase.dismiss());
        dialogPurchase.findViewById(R.id.ll_btn_ok).setOnClickListener(view -> {
            dialogPurchase.dismiss();
            startActivity(new Intent(VisitingCardCustomEditActivity.this, DorroRixPremiumActivity.class));
        });
        if (!isFinishing()) {
            dialogPurchase.show();
        }
    }

    /**
     * Converts a percentage of the canvas width to pixels; it reads the layout params set in
     * setImageBitmapAndResizeLayout, so it gives canvas-relative values only after that has run.
     */
    public float getXPos(float value) {
        return (rlMainLayout.getLayoutParams().width * value) / 100;
    }

    public float getYPos(float value) {
        return (rlMainLayout.getLayoutParams().height * value) / 100;
    }

    /**
     * Width from two edge percentages: (right - left)% of the canvas width, truncated to int.
     */
    public int getNewWidth(float width1, float width2) {
        return (int) ((rlMainLayout.getLayoutParams().width * (width2 - width1)) / 100);
    }

    public int getNewHeight(float height1, float height2) {
        return (int) ((rlMainLayout.getLayoutParams().height * (height2 - height1)) / 100);
    }

    /**
     * Adds half of the converted height, with each part truncated separately: 41.7 px becomes 41 +
     * 20 = 61.
     */
    public int getNewHeightText(float height1, float height2) {
        float newHeight = (rlMainLayout.getLayoutParams().height * (height2 - height1)) / 100;
        return ((int) newHeight + ((int) (newHeight / 2)));
    }

    /**
     * The title tells the chooser which category to show; the chosen bitmap comes back through
     * startStickerResultLauncher.
     */
    private void startStickerActivity(String title) {
        Intent intent = new Intent(VisitingCardCustomEditActivity.this, StickerCategoryActivity.class);
        intent.putExtra(AllConstants.TITLE, title);
        startStickerResultLauncher.launch(intent);
    }

    /**
     * Selection is border visibility, so hiding every text and sticker border clears the selection
     * for all panel actions.
     */
    private void removeImageViewControl() {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                autofitTextRel.setBorderVisibility(false);
            }
            if (child instanceof StickerView) {
                StickerView stickerView = ((StickerView) child);
                stickerView.setBorderVisibility(false);
            }
        }
    }

    /**
     * Clears the selection, hides both panels and drops the last-touched references, so onDelete
     * finds nothing to remove afterwards.
     */
    public void outSideTouchMethod() {
        removeImageViewControl();
        llTextControlLayout.setVisibility(View.GONE);
        llStickerControlLayout.setVisibility(View.GONE);
        if (stickerView != null) {
            stickerView = null;
        }
        if (autofitTextRel != null) {
            autofitTextRel = null;
        }

    }

    /**
     * Shows the progress dialog first, then encodes the screenshot to JPEG at quality 100 in
     * memory and copies it to the save folder in 128-byte chunks, posting the percentage after
     * each one. Names are stamped to the second, so two saves in the same second write the same
     * file.
     */
    @SuppressLint("SetTextI18n")
    private void saveOnlyPhoto() {
        executorSaveOnlyPhotoService.submit(() -> {
            runOnUiThread(() -> dialogSavedProcess());
            File file;
            try {
                File saveDir = new File(AllConstants.getSavePathCustom());
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                SimpleDateFormat sdfm = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String timestamp = sdfm.format(new Date());
                String fileName = "CardStudio_" + timestamp + ".jpg";

                file = new File(saveDir, fileName);
                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                final byte[] data = bos.toByteArray();
                InputStream in = new ByteArrayInputStream(data);
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[128];
                    int transferredLength = 0;
                    int read;
                    int totalLength = data.length;
                    while ((read = in.read(buf)) > 0) {
                        transferredLength += read;
                        // To calculate a proper percentage: transferredLength * 100 / totalLength
                        final int prog = transferredLength * 100 / totalLength;
                        runOnUiThread(() -> {
                            tvProgress.setText(prog + "%");
                            sbProgress.setProgress(prog);
                        });
                        out.write(buf, 0, read);
                    }
                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    ivDownload.setEnabled(true);
                    ivDownload.setClickable(true);
                    if (dialogSavedProcess != null) {
                        if (dialogSavedProcess.isShowing()) {
                            if (!isDestroyed()) {
                                dialogSavedProcess.dismiss();
                            }
                        }
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                });
                return;
            }
            // The success check is made on the main thread: the file is media-scanned, the
            // just-saved flag set, and after the ad the share screen opens and this screen
            // finishes.
            runOnUiThread(() -> {
                if (file.exists()) {
                    AppUtil.scanFile(this, file.getAbsolutePath());
                    Intent intent = new Intent(VisitingCardCustomEditActivity.this, ShareActivity.class);
                    intent.putExtra(AllConstants.FILEPATH, file.getAbsolutePath());
                    DorroRixApplication.postJustSaved = true;
                    AdManager.showAdBeforeShare(VisitingCardCustomEditActivity.this, () -> {
                        startActivity(intent);
                        finish();
                    });
                } else {
                    ivDownload.setEnabled(true);
                    ivDownload.setClickable(true);
                    if (dialogSavedProcess != null) {
                        if (dialogSavedProcess.isShowing()) {
                            if (!isDestroyed()) {
                                dialogSavedProcess.dismiss();
                            }
                        }
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Full-screen confirmation that cannot be cancelled: Cancel closes it, Discard closes it and
     * finishes the editor.
     */
    private void dialogDiscard() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.discard_dialog);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.llCancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.llDiscard).setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Text entry for both new and edited text; textEditInfo is null for new text. An empty or
     * blank entry only shows a toast and the dialog stays open.
     */
    private void dialogAddText(final TextEditInfo textEditInfo) {
        final Dialog textDialog = new Dialog(this);
        textDialog.setContentView(R.layout.dialog_add_text);
        Objects.requireNonNull(textDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setCanceledOnTouchOutside(false);
        textDialog.setCancelable(false);
        final AppCompatEditText edMessage = textDialog.findViewById(R.id.edt_dialog_AddText);
        if (textEditInfo != null) {
            edMessage.setText(textEditInfo.getTEXT());
        } else {
            edMessage.setText("");
        }
        textDialog.findViewById(R.id.llCancel).setOnClickListener(view -> {
            editMode = false;
            textDialog.dismiss();
        });

        textDialog.findViewById(R.id.llDone).setOnClickListener(view -> {
            Objects.requireNonNull(edMessage.getText());
            if (!edMessage.getText().toString().trim().isEmpty()) {
                // The edit box is drawn into a bitmap only to learn its height, which sets the
                // height of a new text box.
                Bitmap bitmap = Bitmap.createBitmap(edMessage.getWidth(), edMessage.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                edMessage.draw(canvas);

                // Line breaks become spaces, so the stored text is always a single line.
                String textData = edMessage.getText().toString().replace("\n", " ");
                TextEditInfo textInfo;
                if (textEditInfo == null) {
                    textInfo = new TextEditInfo();
                } else {
                    textInfo = textEditInfo;
                }
                if (editMode) {
                    // Edit mode
                    textInfo.setPOS_X(textInfo.getPOS_X());
                    textInfo.setPOS_Y(textInfo.getPOS_Y());
                    textInfo.setWIDTH(textInfo.getWIDTH());
                    textInfo.setHEIGHT(textInfo.getHEIGHT());
                } else {
                    textInfo.setPOS_X((rlSticker.getWidth() / 2) - (ImageUtils.dpToPx(this, 100)));
                    textInfo.setPOS_Y((rlSticker.getHeight() / 2) - (ImageUtils.dpToPx(this, 100)));
                    textInfo.setWIDTH(ImageUtils.dpToPx(this, 200));
                    if (bitmap.getHeight() <= ImageUtils.dpToPx(this, 80)) {
                        textInfo.setHEIGHT(ImageUtils.dpToPx(this, 80));
                    } else {
                        textInfo.setHEIGHT(bitmap.getHeight());
                    }
                }

                // Both new and edited text take the current style fields, which touchDown filled
                // from the last touched text.
                textInfo.setTEXT(textData);
                textInfo.setFONT_NAME(fontName);
                textInfo.setTEXT_COLOR(tColor);
                textInfo.setTEXT_ALPHA(tAlpha);
                textInfo.setSHADOW_COLOR(shadowColor);
                textInfo.setSHADOW_PROGRESS(shadowProgress);
                textInfo.setBG_COLOR(bgColor);
                textInfo.setBG_DRAWABLE(bgDrawable);
                textInfo.setBG_ALPHA(bgAlpha);
                textInfo.setROTATION(rotation);
                textInfo.setFIELD_TWO("");
                // Edit mode rewrites the selected text.
                if (editMode) {
                    // Edit mode
                    AutoFitVistitingCardTextRel autofitTextRel1 = getSelectedTextRel();
                    // getSelectedTextRel returns the topmost bordered text, or the last touched
                    // one when none is bordered.
                    autofitTextRel1.setTextInfo(textInfo, true);
                    autofitTextRel1.setBorderVisibility(true);
                    editMode = false;
                } else {
                    // Save mode
                    tAlpha = 100;
                    shadowProgress = 0;
                    sbFontOpacity.setProgress(100);
                    sbShadowBlur.setProgress(0);
                    textInfo.setTextSize(16f);
                    sbShadow.setProgress(0);
                    AutoFitVistitingCardTextRel autofitTextRel = new AutoFitVistitingCardTextRel(this);
                    rlSticker.addView(autofitTextRel);
                    autofitTextRel.setTextInfo(textInfo, false);
                    autofitTextRel.setTextShadowProg(shadowProgress);
                    autofitTextRel.setTextShadowOpacity(shadowProgress);
                    autofitTextRel.setId(AppUtil.generateViewId());
                    autofitTextRel.setOnTouchCallbackListener(VisitingCardCustomEditActivity.this);
                    autofitTextRel.setBorderVisibility(true);
                }
                if (llTextControlLayout.getVisibility() == View.GONE) {
                    llTextControlLayout.setVisibility(View.VISIBLE);
                }
                textDialog.dismiss();
            } else {
                Toast.makeText(this, getResources().getString(R.string.enter_text), Toast.LENGTH_SHORT).show();
            }
        });
        if (!isFinishing()) {
            textDialog.show();
        }
    }

    /**
     * Edit options for a picked logo replacement: both background removal and crop return through
     * changeImageResultLauncher, which swaps the image of the logo matching logoTag. The crop
     * screen receives the file path under the key "imageUri".
     */
    private void dialogBgRemove(String filePath) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        mBottomSheetDialog.setContentView(R.layout.bottom_dialog_edit_image_option);
        Objects.requireNonNull(mBottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setCancelable(true);

        final LinearLayout llBgRemover = mBottomSheetDialog.findViewById(R.id.llBgRemover);
        Objects.requireNonNull(llBgRemover).setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intent.putExtra(AllConstants.FILEPATH, filePath);
            intent.putExtra("isFromEdit", true);
            changeImageResultLauncher.launch(intent);
        });
        final LinearLayout llCrop = mBottomSheetDialog.findViewById(R.id.llCrop);
        Objects.requireNonNull(llCrop).setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
            intent.putExtra("imageUri", filePath);
            changeImageResultLauncher.launch(intent);
        });

        if (!isFinishing() && !isDestroyed()) {
            mBottomSheetDialog.show();
        }
    }

    /**
     * Same sheet as dialogBgRemove, but both options return through addStickerResultLauncher, so
     * the result is added as a new sticker.
     */
    private void dialogBgRemove1(String filePath) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        mBottomSheetDialog.setContentView(R.layout.bottom_dialog_edit_image_option);
        Objects.requireNonNull(mBottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setCancelable(true);

        final LinearLayout llBgRemover = mBottomSheetDialog.findViewById(R.id.llBgRemover);
        Objects.requireNonNull(llBgRemover).setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intent.putExtra(AllConstants.FILEPATH, filePath);
            intent.putExtra("isFromEdit", true);
           addStickerResultLauncher.launch(intent);
        });
        final LinearLayout llCrop = mBottomSheetDialog.findViewById(R.id.llCrop);
        Objects.requireNonNull(llCrop).setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
            intent.putExtra("imageUri", filePath);
            addStickerResultLauncher.launch(intent);
        });

        if (!isFinishing() && !isDestroyed()) {
            mBottomSheetDialog.show();
        }
    }

    /**
     * Download shows an ad first, then runs the same loading-plus-export path that premium users
     * take directly; Upgrade opens the premium screen.
     */
    private void dialogProPremium() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        mBottomSheetDialog.setContentView(R.layout.bottom_dialog_save_edit);
        Objects.requireNonNull(mBottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setCancelable(true);

        final LinearLayout llDownload = mBottomSheetDialog.findViewById(R.id.llDownload);
        Objects.requireNonNull(llDownload).setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            AdManager.showAdBeforeDownload(VisitingCardCustomEditActivity.this, () -> {
                VisitingCardCustomEditActivity.this.dialogLoading();
                VisitingCardCustomEditActivity.this.callApiToExportImage();
            });
        });
        final LinearLayout llUpgrade = mBottomSheetDialog.findViewById(R.id.llUpgrade);
        Objects.requireNonNull(llUpgrade).setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            startActivity(new Intent(VisitingCardCustomEditActivity.this, DorroRixPremiumActivity.class));
        });
        if (!isFinishing() && !isDestroyed()) {
            mBottomSheetDialog.show();
        }
    }

    /**
     * Only the purchase option is offered; if the premium screen later sets its auto-save flag,
     * onResume runs the export because isDownload is set.
     */
    private void dialogDataPaid() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        mBottomSheetDialog.setContentView(R.layout.bottom_dialog_banner_paid);
        Objects.requireNonNull(mBottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setCancelable(true);
        final CardView llPurchase = mBottomSheetDialog.findViewById(R.id.llPurchase);
        Objects.requireNonNull(llPurchase).setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            startActivity(new Intent(getApplicationContext(), DorroRixPremiumActivity.class));
        });
        if (!isFinishing() && !isDestroyed()) {
            mBottomSheetDialog.show();
        }
    }

    /**
     * Options for the tapped logo: replacing its image through the picker or gallery, and setting
     * its opacity. The selection is cleared first, so no text or sticker panel stays open behind
     * the sheet.
     */
    private void dialogImageOption() {
        outSideTouchMethod();
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        mBottomSheetDialog.setContentView(R.layout.bottom_dialog_custom_logo_option);
        Objects.requireNonNull(mBottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setCancelable(true);

        final LinearLayout llSave = mBottomSheetDialog.findViewById(R.id.llChange);
        Objects.requireNonNull(llSave).setOnClickListener(view -> {
            outSideTouchMethod();
            DorroRixApplication.cropToPostRatio = false;
            DorroRixApplication.cropToPhotoSize = false;
            DorroRixApplication.mediaPickPurpose = "AddImage";
            if (androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(VisitingCardCustomEditActivity.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotos.launch(new androidx.activity.result.PickVisualMediaRequest.Builder()
                            .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                } else {
                    Dexter.withContext(this)
                            .withPermissions(storage_permissions)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionRationaleShouldBeShown(
                                        List<PermissionRequest> permissions,
                                        PermissionToken token
                                ) {
                                    token.continuePermissionRequest();
                                }

                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        pickPhotos.launch(new androidx.activity.result.PickVisualMediaRequest.Builder()
                                                .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                                .build());
                                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                                        AppUtil.appPermissionPageOpen(VisitingCardCustomEditActivity.this);
                                        Toast.makeText(
                                                getApplicationContext(),
                                                "Please Allow Read Storage & Write Storage Permission",
                                                Toast.LENGTH_SHORT
                                        ).show();
                                    }
                                }
                            }).check();
                }
            } else {
                Dexter.withContext(this)
                        .withPermissions(storage_permissions)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(
                                    List<PermissionRequest> permissions,
                                    PermissionToken token
                            ) {
                                token.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    changeImageResultLauncher1.launch(intent);
                                } else if (report.isAnyPermissionPermanentlyDenied()) {
                                    AppUtil.appPermissionPageOpen(VisitingCardCustomEditActivity.this);
                                    Toast.makeText(
                                            getApplicationContext(),
                                            "Please Allow Read Storage & Write Storage Permission",
                                            Toast.LENGTH_SHORT
                                    ).show();
                                }
                            }
                        }).check();
                mBottomSheetDialog.dismiss();
            }
        });
        // The logo view matching logoTag is stored in a field, which the opacity bar changes live;
        // if nothing matches, the field keeps the view it held before.
        for (int i = 0; i < rlAddLogoView.getChildCount(); i++) {
            if (rlAddLogoView.getChildAt(i).getTag() == logoTag) {
               appCompatImageView = (AppCompatImageView) rlAddLogoView.getChildAt(i);
                break;
            }
        }
        final AppCompatSeekBar sbLogoOpacity = mBottomSheetDialog.findViewById(R.id.sbLogoOpacity);
        Objects.requireNonNull(sbLogoOpacity);
        // The bar starts at the logo's current image alpha, on the 0-255 scale that setImageAlpha
        // uses.
        sbLogoOpacity.setProgress(appCompatImageView.getImageAlpha());
        sbLogoOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                appCompatImageView.setImageAlpha(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        if (!isFinishing() && !isDestroyed()) {
            mBottomSheetDialog.show();
        }
        // The guard clears after a fixed 500 ms, not on dismissal, so after that delay another tap
        // can open a second sheet.
        new Handler(Looper.getMainLooper()).postDelayed(() -> isPopupOpen = false, 500);
    }

    /**
     * A new dialog replaces the field each time, so later dismiss calls reach only the most recent
     * one.
     */
    private void dialogLoading() {
        dialogLoading = new Dialog(VisitingCardCustomEditActivity.this);
        dialogLoading.setContentView(R.layout.dialog_loading);
        Objects.requireNonNull(dialogLoading.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.setCancelable(false);
        if (!(isFinishing() || isDestroyed())) {
            dialogLoading.show();
        }
    }

    /**
     * Also binds tvProgress and sbProgress. saveOnlyPhoto posts this method before any progress
     * update, and main-thread posts run in order, so the views exist before they are written.
     */
    private void dialogSavedProcess() {
        dialogSavedProcess = new Dialog(this);
        dialogSavedProcess.setContentView(R.layout.dialog_saved);
        Objects.requireNonNull(dialogSavedProcess.getWindow()).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        dialogSavedProcess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSavedProcess.setCanceledOnTouchOutside(false);
        dialogSavedProcess.setCancelable(false);
        tvProgress = dialogSavedProcess.findViewById(R.id.tv_loader_progress);
        sbProgress = dialogSavedProcess.findViewById(R.id.sbProgress);
        if (!isFinishing() && !isDestroyed()) {
            dialogSavedProcess.show();
        }
    }

    /**
     * Clear rebuilds the editor: it shows loading, finishes, and restarts with the same intent and
     * no animations, so the template loads fresh. The loading dialog is dismissed after 2 s, and
     * any exception from doing so on the finished screen is ignored.
     */
    private void dialogReset() {
        final Dialog resetDialog = new Dialog(this);
        resetDialog.setContentView(R.layout.reset_dialog);
        Objects.requireNonNull(resetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        resetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resetDialog.setCanceledOnTouchOutside(false);
        resetDialog.setCancelable(false);
        resetDialog.findViewById(R.id.llResetCancel).setOnClickListener(view1 -> resetDialog.dismiss());
        resetDialog.findViewById(R.id.llClear).setOnClickListener(view1 -> {
            resetDialog.dismiss();
            dialogLoading();
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
            overridePendingTransition(0, 0);

            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                try {
                    if (dialogLoading != null) {
                        if (dialogLoading.isShowing()) {
                            dialogLoading.dismiss();
                        }
                    }
                } catch (Exception ignored) {
                }
            }, 2000);
        });

        if (!isFinishing()) {
            resetDialog.show();
        }
    }

    /**
     * Like the other style actions below, bold applies only to bordered texts, so it has no effect
     * with nothing selected.
     */
    private void setBoldFonts() {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setBoldFont();
                }
            }
        }
    }

    /**
     * Capitalization goes to each bordered text box; how it is applied is left to the view.
     */
    private void setCapitalFont() {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setCapitalFont();
                }
            }
        }
    }

    private void setItalicFont() {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setItalicFont();
                }
            }
        }
    }

    private void setUnderLineFont() {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setUnderLineFont();
                }
            }
        }
    }

    /**
     * Alignment buttons change only bordered texts; the template's justification was applied once,
     * when the box was created.
     */
    private void setLeftAlign() {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setLeftAlignment();
                }
            }
        }
    }

    private void setCenterAlign() {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setCenterAlignment();
                }
            }
        }
    }

    private void setRightAlign() {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setRightAlignment();
                }
            }
        }
    }

    /**
     * Shadow offsets move in steps of 4 and are reset to 0 in touchDown, so each new selection
     * starts at zero: two bottom taps give 8, and one top tap after them gives 4.
     */
    private void setBottomShadow() {
        topBottomShadow += 4;
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    private void setTopShadow() {
        topBottomShadow -= 4;
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    /**
     * Left subtracts 4 and right adds 4 on the shared horizontal offset, which can go negative.
     */
    private void setLeftShadow() {
        leftRightShadow -= 4;
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    private void setRightShadow() {
        leftRightShadow += 4;
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    /**
     * Reads the three template lists from the intent; the first poster entry supplies the
     * background path, and a missing poster list throws. A touch on the canvas that no child
     * handles clears the selection, and returning true consumes it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setContent() {
        // Get sticker and text information and post details
        ArrayList<PosterCoCustom> posterCoList = getIntent().getParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE);
        stickerInfoArrayList = getIntent().getParcelableArrayListExtra(AllConstants.STICKER_COORDINATE);
        textInfoArrayList = getIntent().getParcelableArrayListExtra(AllConstants.TEXT_COORDINATE);

        // Get background image path
        Objects.requireNonNull(posterCoList);
        tempPath = posterCoList.get(0).getBack_image();

        drawBackgroundImage();
        setTextStickerFontList();
        rlMainLayout.setOnTouchListener((v, event) -> {
            outSideTouchMethod();
            return true;
        });
    }

    /**
     * A missing background file draws nothing, and because the pre-draw listener is then never
     * added, no template items load either. The image is resampled against the longer screen side;
     * an IOException from it is swallowed.
     */
    public void drawBackgroundImage() {
        if (new File(tempPath).exists()) {
            try {
                Uri fileUri = Uri.parse(tempPath); // Parse the file path
                Bitmap srcBitmap = ImageUtils.getResampleImageBitmap(fileUri, this, (int) (Math.max(screenWidth, screenHeight))); // resample bitmap with scr width height
                bitmapRatio(srcBitmap);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Single-column font list with the first font highlighted; a tap goes through onClickCallBack.
     */
    private void setTextStickerFontList() {
        final String[] mStringArray = getResources().getStringArray(R.array.font_array);
        adapter = new TextFontStyleAdapter(this, mStringArray);
        adapter.setSelected(0);
        final RecyclerView mRVfontList = findViewById(R.id.rv_font_list);
        mRVfontList.setLayoutManager(new GridLayoutManager(this, 1));
        mRVfontList.setAdapter(adapter);
        adapter.setItemClickCallback((position, fontName) -> onClickCallBack(position, fontName));
    }

    /**
     * Applies the shared lineSpacing value to each bordered text.
     */
    private void setLineSpacing() {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    /**
     * Applies the shared letterSpacing value to each bordered text.
     */
    private void setLetterSpacing() {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    /**
     * Colors every bordered text and sticker; tColor changes only when a bordered text exists, so
     * new text keeps the earlier color otherwise.
     */
    private void updateColor(final int color) {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setTextColor(color);
                    tColor = color;
                }
            }
            if (child instanceof StickerView) {
                StickerView stickerView = ((StickerView) child);
                if (stickerView.getBorderVisibility()) {
                    stickerView.setColor(color);
                }
            }
        }
    }

    /**
     * Shadow color applies to bordered texts only; stickers have no shadow here.
     */
    private void updateShadow(final int color) {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setTextShadowColor(color);
                    shadowColor = color;
                }
            }
        }
    }

    /**
     * Moves each bordered text or sticker one step; the sign is compared with four constants, and
     * any other value moves nothing.
     */
    private void updatePositionSticker(String sign) {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    if (sign.equals(AllConstants.INCREASE_X)) {
                        autofitTextRel.increaseX();
                    }
                    if (sign.equals(AllConstants.DECREASE_X)) {
                        autofitTextRel.decX();
                    }
                    if (sign.equals(AllConstants.INCREASE_Y)) {
                        autofitTextRel.increaseY();
                    }
                    if (sign.equals(AllConstants.DECREASE_Y)) {
                        autofitTextRel.decY();
                    }
                }
            }
            if (child instanceof StickerView) {
                StickerView stickerView = ((StickerView) child);
                if (stickerView.getBorderVisibility()) {
                    if (sign.equals(AllConstants.INCREASE_X)) {
                        stickerView.increaseX();
                    }
                    if (sign.equals(AllConstants.DECREASE_X)) {
                        stickerView.decX();
                    }
                    if (sign.equals(AllConstants.INCREASE_Y)) {
                        stickerView.increaseY();
                    }
                    if (sign.equals(AllConstants.DECREASE_Y)) {
                        stickerView.decY();
                    }
                }
            }
        }
    }

    /**
     * Sets sticker alpha from the opacity bar on bordered stickers only.
     */
    private void updateOpacity(final int progress) {
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView stickerView = ((StickerView) child);
                if (stickerView.getBorderVisibility()) {
                    stickerView.setAlphaProg(progress);
                }
            }
        }
    }

    /**
     * The font is stored even with no selection, so the next new text uses it.
     */
    private void setTextFonts(String fontName) {
        this.fontName = fontName;
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel) {
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                if (autofitTextRel.getBorderVisibility()) {
                    autofitTextRel.setTextFont(fontName);
                }
            }
        }
    }

    /**
     * Scans from the last child, the topmost, so the top bordered text wins; otherwise it falls
     * back to the last touched text, which outSideTouchMethod may have set to null.
     */
    private AutoFitVistitingCardTextRel getSelectedTextRel() {
        for (int i = rlSticker.getChildCount() - 1; i >= 0; i--) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitVistitingCardTextRel && ((AutoFitVistitingCardTextRel) child).getBorderVisibility()) {
                return (AutoFitVistitingCardTextRel) child;
            }
        }
        return autofitTextRel;
    }

    /**
     * Opens the text dialog in edit mode for the selected text; with nothing selected it returns
     * without changing editMode.
     */
    private void doubleTabPress() {
        // The selected text is the one that gets edited.
        AutoFitVistitingCardTextRel autofitTextRel = getSelectedTextRel();
        if (autofitTextRel == null) {
            return;
        }
        editMode = true;
        TextEditInfo textEditInfo = autofitTextRel.getTextInfo();
        llStickerControlLayout.setVisibility(View.GONE);
        dialogAddText(textEditInfo);
    }

    /**
     * Touch, scale and rotate gestures share the same three handlers; they all pass VIEW_BORDER,
     * so touchDown never runs the HIDE_BORDER branch from here.
     */
    @Override
    public void onTouchDown(View view) {
        touchDown(view, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onTouchMove(View view) {
        touchMove(view);
    }

    @Override
    public void onTouchUp(View view) {
        touchUp(view);
    }

    @Override
    public void onDoubleTap() {
        doubleTabPress();
    }

    @Override
    public void onScaleDown(View view) {
        touchDown(view, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onScaleMove(View view) {
        touchMove(view);
    }

    @Override
    public void onScaleUp(View view) {
        touchUp(view);
    }

    @Override
    public void onRotateDown(View view) {
        touchDown(view, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onRotateMove(View view) {
        touchMove(view);
    }

    @Override
    public void onRotateUp(View view) {
        touchUp(view);
    }

    @Override
    public void onDelete() {
        // Only a text or sticker that is still selected (border shown) is removed; the view whose
        // delete icon was tapped has already removed itself.
        if (autofitTextRel != null && autofitTextRel.getBorderVisibility()) {
            rlSticker.removeView(autofitTextRel);
        }
        if (stickerView != null && stickerView.getBorderVisibility()) {
            rlSticker.removeView(stickerView);
        }
        if (llTextControlLayout.getVisibility() == View.VISIBLE) {
            llTextControlLayout.setVisibility(View.GONE);
        }
        if (llStickerControlLayout.getVisibility() == View.VISIBLE) {
            llStickerControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the shadow offsets and hides both panels for the gesture. A touched text's style is
     * copied into the shared fields and onto the opacity and shadow bars; a touched sticker only
     * updates the opacity bar.
     */
    private void touchDown(View view, String value) {
        topBottomShadow = 0;
        leftRightShadow = 0;
        if (value.equals(AllConstants.HIDE_BORDER)) {
            removeImageViewControl();
        }
        if (view instanceof StickerView) {
            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
            stickerView = ((StickerView) view);
            sbStickerOpacity.setProgress(stickerView.getAlphaProg());
        }
        if (view instanceof AutoFitVistitingCardTextRel) {
            llStickerControlLayout.setVisibility(View.GONE);
            llTextControlLayout.setVisibility(View.GONE);
            autofitTextRel = ((AutoFitVistitingCardTextRel) view);
            fontName = autofitTextRel.getFontName();
            tColor = autofitTextRel.getTextColor();
            shadowColor = autofitTextRel.getTextShadowColor();
            shadowProgress = autofitTextRel.getTextShadowProg();
            tAlpha = autofitTextRel.getTextAlpha();
            bgDrawable = autofitTextRel.getBgDrawable();
            bgAlpha = autofitTextRel.getBgAlpha();
            rotation = (view.getRotation());
            bgColor = autofitTextRel.getBgColor();
            sbFontOpacity.setProgress(tAlpha);
            sbShadow.setProgress(shadowProgress);
        }
    }

    /**
     * Keeps both panels hidden while an item is dragged, scaled or rotated; a sticker's alpha is
     * also mirrored on its bar.
     */
    private void touchMove(View view) {
        if (view instanceof StickerView) {
            sbStickerOpacity.setProgress(((StickerView) view).getAlphaProg());
        } else {
            llStickerControlLayout.setVisibility(View.GONE);
        }
        if (view instanceof StickerView) {
            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
        }
        if (view instanceof AutoFitVistitingCardTextRel) {
            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On release the item becomes the single selection: other borders are cleared, its own is
     * shown and its panel opens, but only if that panel was hidden. For text, a non-zero progress
     * value is applied again to the opacity bar.
     */
    private void touchUp(View view) {
        if (view instanceof AutoFitVistitingCardTextRel) {
            if (llTextControlLayout.getVisibility() == View.GONE) {
                llTextControlLayout.setVisibility(View.VISIBLE);
                removeImageViewControl();
                AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) view);
                autofitTextRel.setBorderVisibility(true);
                llTextControlLayout.setVisibility(View.VISIBLE);
            }
            if (progress != 0) {
                sbFontOpacity.setProgress(progress);
            }
        }
        if (view instanceof StickerView) {
            StickerView stickerView = ((StickerView) view);
            stickerView.getColorType();
            llTextControlLayout.setVisibility(View.GONE);
            if (llStickerControlLayout.getVisibility() == View.GONE) {
                llStickerControlLayout.setVisibility(View.VISIBLE);
                removeImageViewControl();
                stickerView.setBorderVisibility(true);
            }
        }
    }

    /**
     * Highlights control tab pos (0 to 4) and clears the rest; a value outside that range leaves
     * every tab transparent.
     */
    private void setControlBg(int pos) {
        Integer[] controlBg = new Integer[]{
                R.id.ll_control_color, R.id.ll_control_font, R.id.ll_control_opacity, R.id.ll_control_align, R.id.ll_control_shadow
        };

        for (int i = 0; i < 5; i++) {
            LinearLayout controlLayout = findViewById(controlBg[i]);
            if (i == pos) {
                controlLayout.setBackgroundColor(Color.parseColor("#1A6F60F7"));
            } else {
                controlLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Shows only the panel at pos; the arrays of tabs and panels must stay the same length and
     * order.
     */
    private void showControl(int pos) {
        Integer[] showControl = new Integer[]{
                R.id.ll_control_color_layout, R.id.ll_control_font_layout,
                R.id.ll_control_opacity_layout, R.id.ll_control_align_layout,
                R.id.ll_control_shadow_layout
        };
        for (int i = 0; i < 5; i++) {
            LinearLayout controlLayout = findViewById(showControl[i]);
            if (i == pos) {
                controlLayout.setVisibility(View.VISIBLE);
            } else {
                controlLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches by seek-bar id. Spacing uses integer division before it is stored: letter-spacing
     * progress 10 gives 3 and line-spacing progress 7 gives 3. Font opacity also stores progress
     * for touchUp, and shadow updates shadowProgress only when a bordered text exists.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.sb_sticker_opacity) {
            updateOpacity(progress);
        }
        if (id == R.id.sb_font_opacity) {
            this.progress = progress;
            for (int i = 0; i < rlSticker.getChildCount(); i++) {
                View child = rlSticker.getChildAt(i);
                if (child instanceof AutoFitVistitingCardTextRel) {
                    AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                    if (autofitTextRel.getBorderVisibility()) {
                        autofitTextRel.setTextAlpha(progress);
                    }
                }
            }
        } else if (id == R.id.sb_shadow) {
            for (int i = 0; i < rlSticker.getChildCount(); i++) {
                View child = rlSticker.getChildAt(i);
                if (child instanceof AutoFitVistitingCardTextRel) {
                    AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                    if (autofitTextRel.getBorderVisibility()) {
                        autofitTextRel.setTextShadowProg(progress);
                        shadowProgress = progress;
                    }
                }
            }
        } else if (id == R.id.sb_letter_spacing) {
            letterSpacing = progress / 3;
            setLetterSpacing();
        } else if (id == R.id.sb_line_spacing) {
            lineSpacing = progress / 2;
            setLineSpacing();
        } else if (id == R.id.sb_shadow_blur) {
            for (int i = 0; i < rlSticker.getChildCount(); i++) {
                View child = rlSticker.getChildAt(i);
                if (child instanceof AutoFitVistitingCardTextRel) {
                    AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                    if (autofitTextRel.getBorderVisibility()) {
                        autofitTextRel.setTextShadowOpacity(progress);
                    }
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Dismisses the save dialog and shuts the executors down; shutdown does not interrupt tasks,
     * so a running save or download can still post to this activity.
     */
    @Override
    public void onDestroy() {
        if (dialogSavedProcess != null) {
            dialogSavedProcess.dismiss();
        }
        if (executorSaveOnlyPhotoService != null) {
            executorSaveOnlyPhotoService.shutdown();
        }
        if (executorAddStickerTextService != null) {
            executorAddStickerTextService.shutdown();
        }
        if (executorUrlToBitmap != null) {
            executorUrlToBitmap.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Resumes a pending export when the premium screen has set its auto-save flag and the paid
     * sheet came from a download; the flag is cleared either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DorroRixPremiumActivity.isAutoSave) {
            if (isDownload) {
                dialogLoading();
                callApiToExportImage();
            }
            DorroRixPremiumActivity.isAutoSave = false;
        }
    }

    /**
     * Dispatches text- and sticker-panel taps by view id; opening the shadow tab also sets the
     * shadow to 5 on the bar and in the field.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_control_color) {
            setControlBg(0);
            showControl(0);
        } else if (id == R.id.ll_control_font) {
            setControlBg(1);
            showControl(1);
        } else if (id == R.id.ll_control_opacity) {
            setControlBg(2);
            showControl(2);
        } else if (id == R.id.ll_control_align) {
            setControlBg(3);
            showControl(3);
        } else if (id == R.id.ll_control_shadow) {
            setControlBg(4);
            showControl(4);
            shadowProgress = 5;
            sbShadow.setProgress(5);
        } else if (id == R.id.ll_t_shadow_bottom) {
            setBottomShadow();
        } else if (id == R.id.ll_t_shadow_left) {
            setLeftShadow();
        } else if (id == R.id.ll_t_shadow_right) {
            setRightShadow();
        } else if (id == R.id.ll_t_shadow_top) {
            setTopShadow();
        } else if (id == R.id.ll_t_btn_double_t) {
            doubleTabPress();
        } else if (id == R.id.ll_t_btn_done) {
            // only the views present before the loop; setAddText adds new ones
            int childCount = rlSticker.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = rlSticker.getChildAt(i);
                if (child instanceof AutoFitVistitingCardTextRel) {
                    AutoFitVistitingCardTextRel autofitTextRel = ((AutoFitVistitingCardTextRel) child);
                    if (autofitTextRel.getBorderVisibility()) {
                        // The original box is deselected and setAddText adds a bordered copy with
                        // the current style, so each pass leaves two boxes for that text.
                        removeImageViewControl();
                        setAddText(autofitTextRel.getTextInfo());
                    }
                }
            }
        } else if (id == R.id.ll_t_btn_align_left) {
            setLeftAlign();
        } else if (id == R.id.ll_t_btn_align_center) {
            setCenterAlign();
        } else if (id == R.id.ll_t_btn_align_right) {
            setRightAlign();
        } else if (id == R.id.ll_t_btn_bold) {
            setBoldFonts();
        } else if (id == R.id.ll_t_btn_capital) {
            setCapitalFont();
        } else if (id == R.id.ll_t_btn_underline) {
            setUnderLineFont();
        } else if (id == R.id.ll_t_btn_italic) {
            setItalicFont();
        } else if (id == R.id.ll_t_btn_color) {
            dialogMainControlColorPicker();
        } else if (id == R.id.ll_t_btn_shadow) {
            dialogMainControlShadowPicker();
        } else if (id == R.id.ll_t_btn_background) {
            dialogMainControlStickerPicker();
        } else if (id == R.id.ll_s_default) {
            for (int i = 0; i < rlSticker.getChildCount(); i++) {
                View child = rlSticker.getChildAt(i);
                if (child instanceof StickerView) {
                    StickerView stickerView = ((StickerView) child);
                    if (stickerView.getBorderVisibility()) {
                        stickerView.setDefaultSticker();
                    }
                }
            }
        }
    }

    /**
     * Adds a new bordered text box with the given geometry and the current style fields; blank
     * text is ignored. The info object is changed in place and shared with the box it was taken
     * from.
     */
    private void setAddText(TextEditInfo textEditInfo) {
        if (!textEditInfo.getTEXT().trim().isEmpty()) {
            String textData = textEditInfo.getTEXT().replace("\n", " ");
            textEditInfo.setPOS_X(textEditInfo.getPOS_X());
            textEditInfo.setPOS_Y(textEditInfo.getPOS_Y());
            textEditInfo.setWIDTH(textEditInfo.getWIDTH());
            textEditInfo.setHEIGHT(textEditInfo.getHEIGHT());
            textEditInfo.setTEXT(textData);
            textEditInfo.setFONT_NAME(fontName);
            textEditInfo.setTEXT_COLOR(tColor);
            textEditInfo.setTEXT_ALPHA(tAlpha);
            textEditInfo.setSHADOW_COLOR(shadowColor);
            textEditInfo.setSHADOW_PROGRESS(shadowProgress);
            textEditInfo.setBG_COLOR(bgColor);
            textEditInfo.setBG_DRAWABLE(bgDrawable);
            textEditInfo.setBG_ALPHA(bgAlpha);
            textEditInfo.setROTATION(rotation);
            textEditInfo.setFIELD_TWO("");
            AutoFitVistitingCardTextRel autofitTextRel = new AutoFitVistitingCardTextRel(this);
            rlSticker.addView(autofitTextRel);
            autofitTextRel.setTextInfo2(textEditInfo, true);
            autofitTextRel.setId(AppUtil.generateViewId());
            autofitTextRel.setOnTouchCallbackListener(VisitingCardCustomEditActivity.this);
            autofitTextRel.setBorderVisibility(true);
        }
    }

    /**
     * All three pickers start from bColor; OK applies the color and Cancel does nothing.
     */
    private void dialogMainControlColorPicker() {
        new yuku.ambilwarna.AmbilWarnaDialog(this, bColor, false, new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }
        }).show();
    }

    private void dialogMainControlShadowPicker() {
        new yuku.ambilwarna.AmbilWarnaDialog(this, bColor, false, new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
                updateShadow(color);
            }
        }).show();
    }

    /**
     * Uses updateColor, so it colors bordered stickers and bordered texts alike.
     */
    private void dialogMainControlStickerPicker() {
        new yuku.ambilwarna.AmbilWarnaDialog(this, bColor, false, new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }
        }).show();
    }

    /**
     * No result-code check: a cancelled pick has no data, so the URI stays null and nothing opens;
     * a resolved path goes to the logo-replacement sheet.
     */
    private void pickImageFromGallery(ActivityResult result) {
        // Handle the result here
        Uri uri = null;
        if (result.getData() != null) {
            uri = result.getData().getData();
        }
        if (uri != null) {
            String path = AppUtil.getPathFromUri(VisitingCardCustomEditActivity.this, uri);
            if (path != null) {
                dialogBgRemove(path);
            }
        }
    }
    /**
     * Only RESULT_OK is read; a resolved path goes to the sheet whose result adds a new sticker.
     */
    private void pickStickerFromGallery(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri uri = null;
            if (result.getData() != null) {
                uri = result.getData().getData();
            }
            if (uri != null) {
                String path = AppUtil.getPathFromUri(VisitingCardCustomEditActivity.this, uri);
                if (path != null) {
                    dialogBgRemove1(path);
                }
            }
        }
    }

}
