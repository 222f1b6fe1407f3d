package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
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
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AdManager;
import com.bumptech.glide.Glide;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.TextFontStyleAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.OnSwipeTouchListener;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.RepeatListener;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.view.CustomColorSlider;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import multitouch.MultiTouchListener;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editor screen for a custom post. It is its own listener for text and sticker touches, clicks and
 * seek bar changes, so views created here report back to this instance.
 */
public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Requested only below API 33 on the photo picker path, and on every ACTION_PICK fallback.
     */
    public static String[] storage_permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private float screenWidth, screenHeight;
    private HorizontalScrollView hsvFrameList;
    private int postWidth, postHeight;

    private AutoFitTextRel autofitTextRel;
    private ArrayList<TextCoordinateData> textInfoArrayList = new ArrayList<>();

    private RelativeLayout rlSticker;
    private ArrayList<ImageCoordinateData> stickerInfoArrayList = new ArrayList<>();
    private StickerView stickerView;

    private int bColor;
    private Bitmap bitmap, createBitmap;

    /**
     * Keyed by integer id; values are the ImageEditInfo or TextEditInfo that addStickerText
     * rebuilds into views.
     */
    private final HashMap<Integer, Object> hashmapList = new HashMap<>();

    private LinearLayout llStickerControlLayout;
    private LinearLayout llFrames;
    private RelativeLayout rlAddPhotoView, rlAddLogoView, rlAddPhotoPngView;

    /**
     * Starts as an empty, non-null list. setAllData reads the element at
     * DorroRixApplication.defaultBusinessIndex, so that index must be inside the list whenever a frame is
     * filled. With an empty list the get call throws IndexOutOfBoundsException.
     */
    private List<BusinessListModel> businessListDataList = new ArrayList<>();

    private APIInterface apiInterface;
    private int customPostId;

    private TextFontStyleAdapter adapter;

    private int textSize;

    private LinearLayout llTextControlLayout, llLogoTextLayout, llLogoSizeLayout;

    /**
     * colorCounter indexes this array, so its size bounds that counter.
     */
    private final String[] colorArray = {"#313131", "#FF9800", "#DCDCDC", "#2196F3", "#4CAF50", "#F82F20", "#673AB7", "#FF5722"};

    private String imagePath;
    private String tempPath = "";
    /**
     * Running shadow amount that setBottomShadow adds to in steps of 4.
     */
    private int topBottomShadow = 0, leftRightShadow = 0;

    private String fontName = "";
    /**
     * Selects which frame list setAllData reads: 0 reads getFrame and 1 reads getFramePortrait.
     * Any other value loads no thumbnail but still fills the contact fields. Defaults to 0.
     */
    private int cType;
    /**
     * Color.BLACK is 0xFF000000 (-16777216), opaque black in ARGB. tColor and shadowColor start
     * from the same value.
     */
    private int tColor = Color.BLACK;
    private int tAlpha = 100;
    private int shadowColor = Color.BLACK;
    private int shadowProgress = 0;
    private int bgColor = Color.BLACK;
    private String bgDrawable = "0";
    private int bgAlpha = 0;
    private int colorCounter;
    private int plusTextCounter, minusTextCounter, plusLogoCounter, minusLogoCounter;
    private float rotation = 0f;
    private float letterSpacing = 0f;
    private float lineSpacing = 0f;
    private AppCompatImageView appCompatImageView;

    private int progress;
    private AppCompatTextView tvProgress, tvNameLeft, tvNameCenter, tvNameRight;
    private AppCompatSeekBar sbProgress, sbShadow, sbShadowBlur, sbStickerOpacity, sbFontOpacity;
    private RelativeLayout rlMainLayout, rlLogoLayout, rlNameLayout;
    private int logoSize;
    private int logoTextPosition;
    private AppCompatImageView ivLogoPlus, ivLogoMinus, ivLogoRight, ivLogoCenter, ivLogoLeft;
    private androidx.activity.result.ActivityResultLauncher pickPhotos;
    private androidx.activity.result.ActivityResultLauncher pickPhotos1;
    private androidx.activity.result.ActivityResultLauncher pickPhotos2;
    private androidx.activity.result.ActivityResultLauncher pickPhotosSticker1;


    private boolean editMode = false;
    public float widthRel = 1.0f;
    public float heightRel = 1.0f;
    private boolean isDownload = false;

    /**
     * Base offset for the alternate icons. Positions mPosition + 2, + 5 and + 8 get the first icon
     * of each pair and all other positions get the second. It starts at 0, so by default those
     * positions are 2, 5 and 8.
     */
    private int mPosition = 0;
    private boolean isPopupOpen = false;

    private boolean isCheckPremium;
    private boolean isCheckPremiumWithAds;
    private int intDeviceWidth;


    private int frameWidth = 0;
    public boolean isBusinessCard = false;
    private int frameHeight = 0;
    private AppCompatImageView ivBackgroundImage;
    private int backgroundImageWidth = 0;
    private int backgroundImageHeight = 0;
    private AppCompatImageView ivFrameImage;

    private Dialog dialogSavedProcess;

    private String logoTag;
    /**
     * Result launchers are registered in field initialisers because registerForActivityResult must
     * be called before the activity reaches STARTED. Registering later, for example inside a click
     * handler, throws.
     */
    private final androidx.activity.result.ActivityResultLauncher addStickerResultLauncher1 = registerForActivityResult(
            new StartActivityForResult(),
            result -> onStickerPicked(this, result));
    private String photoTag;
    private final androidx.activity.result.ActivityResultLauncher addStickerResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchAddStickerResult(this, result));
    private final androidx.activity.result.ActivityResultLauncher imageChangeResultLauncher1 = registerForActivityResult(
            new StartActivityForResult(),
            result -> forwardPickImageChangeResult(this, result));
    private final androidx.activity.result.ActivityResultLauncher imagePngResultLauncher1 = registerForActivityResult(
            new StartActivityForResult(),
            result -> forwardPickImagePngResult(this, result));
    private String photoPngTag;
    private final androidx.activity.result.ActivityResultLauncher imageResultLauncher1 = registerForActivityResult(
            new StartActivityForResult(),
            result -> forwardPickImageResult(this, result));
    private final androidx.activity.result.ActivityResultLauncher imageChangeResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> handleLogoImageResult(result));
    private final androidx.activity.result.ActivityResultLauncher imagePngResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchImagePngResult(this, result));
    private final androidx.activity.result.ActivityResultLauncher imageResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchImageResult(this, result));

    private AppCompatImageView ivDownload;

    private final androidx.activity.result.ActivityResultLauncher startStickerResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> forwardStickerResult(this, result));
    private Dialog dialogLoading;
    /**
     * Each kind of background work has its own single-thread executor. Jobs of one kind run one at
     * a time in submission order, while different kinds can run at the same time.
     */
    private final ExecutorService executorAddStickerTextService = Executors.newSingleThreadExecutor();

    /**
     * One worker thread, so queued saves run one at a time in the order they were submitted.
     */
    private final ExecutorService executorSaveOnlyPhotoService = Executors.newSingleThreadExecutor();
    private final ExecutorService executorUrlToBitmap = Executors.newSingleThreadExecutor();

    /**
     * Static forwarders used by the launcher callbacks. Each passes its argument straight to the
     * matching instance handler.
     */
    public static void dispatchPickedPhoto(CustomPostEditActivity activity, Uri uri) {
        activity.onImagePicked(uri);
    }

    public static void dispatchAddStickerResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.handleStickerImageResult(result);
    }

    public static void dispatchImageResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.handlePhotoImageResult(result);
    }

    public static void dispatchImagePngResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.handlePhotoPngImageResult(result);
    }

    /**
     * Runs off the main thread. Repeated calls queue behind each other rather than overlapping.
     */
    private void URLToBitmap() {
        executorUrlToBitmap.submit(() -> loadBitmapFromUrl());
    }

    private void addSticker(Bitmap createBitmap) {

        // A null bitmap is ignored: no view is added and the control panel is left as it is.
        if (createBitmap != null) {
            float width = (float) createBitmap.getWidth();
            float height = (float) createBitmap.getHeight();
            // Scale down so that the larger side is at most 1270 px
            float largestDimension = Math.max(width / 1270.0f, height / 1270.0f);
            // Both sides are divided by the same factor, so the aspect ratio is kept and smaller
            // images are never enlarged. For example, 2540 x 1000 gives factors 2.0 and about
            // 0.79, so it becomes 1270 x 500, while 800 x 600 stays as it is. The int casts
            // truncate, and filtering is off.
            if (largestDimension > 1.0f) {
                createBitmap = Bitmap.createScaledBitmap(createBitmap, (int) (width / largestDimension), (int) (height / largestDimension), false);
            }
            if (llStickerControlLayout.getVisibility() == View.GONE) {
                llStickerControlLayout.setVisibility(View.VISIBLE);
            }
            // Called before the new view exists, so it cannot affect the sticker being added.
            removeImageViewControl();

            ImageEditInfo sticker = new ImageEditInfo();
            // X and Y both come from screenWidth because the sticker area is treated as a square
            // with screenWidth on each side, matching optimizeScreen below. Subtracting half of
            // the 140 dp box centres it. At screenWidth 1080 and 70 dp = 210 px, the box starts at
            // 330 and spans 330 to 750 around 540.
            sticker.setPOS_X((screenWidth / 2) - ImageUtils.dpToPx(this, 70));
            sticker.setPOS_Y((screenWidth / 2) - ImageUtils.dpToPx(this, 70));
            sticker.setWIDTH(ImageUtils.dpToPx(this, 140));
            sticker.setHEIGHT(ImageUtils.dpToPx(this, 140));
            sticker.setROTATION(0f);
            sticker.setRES_ID("");
            sticker.setBITMAP(createBitmap);
            sticker.setCOLOR_TYPE(AllConstants.COLORED);
            sticker.setTYPE(AllConstants.STICKER_CAPITAL);
            sticker.setSTC_OPACITY(255);
            sticker.setSTC_COLOR(0);
            sticker.setFIELD_TWO(AllConstants.ZERO);
            sticker.setIsLock(false);

            StickerView mCurrentView = new StickerView(this);
            mCurrentView.optimizeScreen(screenWidth, screenWidth);
            mCurrentView.setMainLayoutWH(screenWidth, screenWidth);
            mCurrentView.setComponentInfo(sticker);
            mCurrentView.setIsLock(sticker.getIsLock());
            // A fresh id keeps this view distinct from the other stickers in rlSticker.
            mCurrentView.setId(AppUtil.generateViewId());
            rlSticker.addView(mCurrentView);
            mCurrentView.setOnTouchCallbackListener(CustomPostEditActivity.this);
            mCurrentView.setBorderVisibility(true);
            // The newest sticker becomes the current one, and the opacity bar is reset to 255 to
            // match the value set on it above.
            stickerView = mCurrentView;
            sbStickerOpacity.setProgress(255);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addStickerTextAsync() {

        executorAddStickerTextService.submit(() -> addStickerTextAsyncInBackground());
    }

    /**
     * Sends the export request only when online. Every failure path dismisses the loading dialog
     * and re-enables the download button so another attempt is possible.
     */
    private void callApiToExportImage() {
        if (AppUtil.isOnline(this)) {
            Call<ResponseModel> call = apiInterface.v4ExportMultimedia(this.getResources().getString(2131951616) + DorroRixApplication.emptyText, String.valueOf(55), 6, this.customPostId);
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {

                    if (dialogLoading != null && dialogLoading.isShowing() && (!isDestroyed() || !isFinishing())) {
                        dialogLoading.dismiss();
                    }

                    ivDownload.setEnabled(true);
                    ivDownload.setClickable(true);

                    Toast.makeText(getApplicationContext(), getResources().getString(2131952532), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {

                    try {
                        // Saving starts only when all three checks pass. Any other response goes
                        // to the else branch, which handles the server's error codes.
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {

                            if (dialogLoading != null && dialogLoading.isShowing() && (!isDestroyed() || !isFinishing())) {
                                dialogLoading.dismiss();
                            }


                            // On this success path the download button is not re-enabled here,
                            // unlike every failure path in this method.
                            saveOnlyPhoto();

                        } else {

                            ivDownload.setEnabled(true);
                            ivDownload.setClickable(true);
                            if (dialogLoading != null && dialogLoading.isShowing() && (!isDestroyed() || !isFinishing())) {
                                dialogLoading.dismiss();
                            }
                            // If the body is null, requireNonNull throws here and the catch below
                            // shows the generic error toast. By this point the button and loading
                            // dialog have already been restored.
                            if (Objects.requireNonNull(response.body()).getCode().equals(AllConstants.StatusCodeClass.ErrorCode301)) {

                                // Code 301 opens the upgrade dialog and 315 opens the daily-limit
                                // dialog. Any other code shows the server's message as a toast.
                                dialogUpgradePremium(response.body().getMessage());

                            } else if (response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode315)) {

                                dialogTodayLimit(response.body().getMessage());

                            } else {
                                Toast.makeText(CustomPostEditActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {

                        if (dialogLoading != null && dialogLoading.isShowing() && (!isDestroyed() || !isFinishing())) {
                            dialogLoading.dismiss();
                        }

                        ivDownload.setEnabled(true);
                        ivDownload.setClickable(true);

                        Toast.makeText(getApplicationContext(), getResources().getString(2131952532), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {

            if (dialogLoading != null && dialogLoading.isShowing() && (!isDestroyed() || !isFinishing())) {
                dialogLoading.dismiss();
            }
            ivDownload.setEnabled(true);
            ivDownload.setClickable(true);
            // The retry dialog is given this method itself, so a retry repeats the online check
            // before any request is sent.
            new DialogExit(this, this::callApiToExportImage).show(getSupportFragmentManager(), "");

        }
    }

    /**
     * Opens the text editor dialog. A null argument starts with an empty field for new text;
     * otherwise the field holds the existing text. Back press and outside touches do not close it.
     */
    private void dialogAddText(TextEditInfo textEditInfo) {
        Dialog addTextDialog = new Dialog(this);
        addTextDialog.setContentView(2131558656);
        Objects.requireNonNull(addTextDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        addTextDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addTextDialog.setCanceledOnTouchOutside(false);
        addTextDialog.setCancelable(false);
        AppCompatEditText appCompatEditText = addTextDialog.findViewById(R.id.etTextToEdit);
        if (textEditInfo != null) {
            appCompatEditText.setText(textEditInfo.getTEXT());
        } else {
            appCompatEditText.setText("");
        }

        addTextDialog.findViewById(R.id.ivLoginNowCloseIcon).setOnClickListener(view -> onAddTextCancelClick(addTextDialog, view));
        addTextDialog.findViewById(R.id.btnSaveEditText).setOnClickListener(view -> onAddTextDoneClick(appCompatEditText, textEditInfo, addTextDialog, view));


        // Showing a dialog on a finishing activity can fail with a window token error, so it is
        // skipped then.
        if (!isFinishing()) {
            addTextDialog.show();
        }

    }

    /**
     * The four bottom sheets share the same layout and window settings. They differ only in which
     * handlers receive the camera or photo choice together with the string argument. Unlike the
     * text dialog, they can be dismissed by back press or an outside touch.
     */
    private void dialogBgRemove(String type) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, 2132017445);
        bottomSheetDialog.setContentView(2131558610);

        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);

        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.llFromCamera)).setOnClickListener(view -> onBgRemoveClick(bottomSheetDialog, type, view));

        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.llFromPhotos)).setOnClickListener(view -> onBgCropClick(bottomSheetDialog, type, view));

        // Not shown once the activity is finishing or destroyed, since there is then no valid
        // window to attach to.
        if (!isFinishing() && !isDestroyed()) {
            bottomSheetDialog.show();
        }


    }

    private void dialogBgRemove1(String logoImage) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, 2132017445);
        bottomSheetDialog.setContentView(2131558610);

        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);

        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.llFromCamera)).setOnClickListener(view -> onPngBgRemoveClick(bottomSheetDialog, logoImage, view));

        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.llFromPhotos)).setOnClickListener(view -> onPngCropClick(bottomSheetDialog, logoImage, view));

        if (!isFinishing() && !isDestroyed()) {
            bottomSheetDialog.show();
        }

    }

    private void dialogBgRemove2(String pngImage) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, 2132017445);
        bottomSheetDialog.setContentView(2131558610);

        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);

        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.llFromCamera)).setOnClickListener(view -> onChangeImageBgRemoveClick(bottomSheetDialog, pngImage, view));

        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.llFromPhotos)).setOnClickListener(view -> onChangeImageCropClick(bottomSheetDialog, pngImage, view));

        if (!isFinishing() && !isDestroyed()) {
            bottomSheetDialog.show();
        }

    }

    private void dialogBgRemove3(String imageType) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, 2132017445);
        bottomSheetDialog.setContentView(2131558610);

        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);

        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.llFromCamera)).setOnClickListener(view -> onStickerBgRemoveClick(bottomSheetDialog, imageType, view));

        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.llFromPhotos)).setOnClickListener(view -> onStickerCropClick(bottomSheetDialog, imageType, view));

        if (!isFinishing() && !isDestroyed()) {
            bottomSheetDialog.show();
        }

    }

    /**
     * Bottom sheet for paid plans. The plans button handler receives the sheet itself.
     */
    private void dialogDataPaid() {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, 2132017445);
        bottomSheetDialog.setContentView(2131558628);

        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);

        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.monthly_plans)).setOnClickListener(view -> onDataPaidUpgradeClick(bottomSheetDialog, view));

        if (!isFinishing() && !isDestroyed()) {
            bottomSheetDialog.show();
        }
    }


    private void dialogDiscard() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_back);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // Not cancelable by back or outside touch, so one of the two buttons must be pressed to
        // leave.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.llDCancel).setOnClickListener(v -> onDiscardCancelClick(dialog, v));
        dialog.findViewById(R.id.llDExit).setOnClickListener(v -> onDiscardConfirmClick(dialog, v));
        // Showing a dialog on a finishing activity fails with a bad window token, hence the guard.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void dialogImageOption(String type) {
        outSideTouchMethod();
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_image_option);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Objects.requireNonNull((LinearLayout) dialog.findViewById(R.id.llBClose)).setOnClickListener(v -> onImageOptionGalleryClick(type, dialog, v));

        if(type.equalsIgnoreCase("image")) {
            for (int i = 0; i < rlAddPhotoView.getChildCount(); i++) {
                // Tags are compared by reference, not equals, so photoTag must be the same object
                // the view holds as its tag. If nothing matches, appCompatImageView keeps whatever
                // view it pointed to before.
                if (rlAddPhotoView.getChildAt(i).getTag() == photoTag) {
                    appCompatImageView = (AppCompatImageView) rlAddPhotoView.getChildAt(i);
                    break;
                }
            }
        } else if(type.equalsIgnoreCase("image_png")) {
            for (int i = 0; i < rlAddPhotoPngView.getChildCount(); i++) {
                if (rlAddPhotoPngView.getChildAt(i).getTag() == photoPngTag) {
                    appCompatImageView = (AppCompatImageView) rlAddPhotoPngView.getChildAt(i);
                    break;
                }
            }
        } else{
            for (int i = 0; i < rlAddLogoView.getChildCount(); i++) {
                if (rlAddLogoView.getChildAt(i).getTag() == logoTag) {
                    appCompatImageView = (AppCompatImageView) rlAddLogoView.getChildAt(i);
                    break;
                }
            }
        }

        AppCompatSeekBar sbMASlider = Objects.requireNonNull(dialog.findViewById(R.id.sbMASlider));
        // The slider's progress is written straight into the image alpha in both directions, so
        // the slider and the alpha share one scale.
        sbMASlider.setProgress(appCompatImageView.getImageAlpha());
        sbMASlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                appCompatImageView.setImageAlpha(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }

        // Runs 500 ms after the sheet is requested, whether or not show() was skipped above.
        new Handler(Looper.getMainLooper()).postDelayed(() -> onImageOptionDismiss(),500);

    }

    private void dialogLoading() {
        // Kept in a field so the loading dialog can be dismissed from elsewhere once work
        // finishes.
        dialogLoading = new Dialog(this);
        dialogLoading.setContentView(R.layout.dialog_loading);
        Objects.requireNonNull(dialogLoading.getWindow()).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.setCancelable(false);
        if (!isFinishing() && !isDestroyed()) {
            dialogLoading.show();
        }
    }

    private void dialogMainControlColorPicker() {
        // The picker opens on bColor, and the chosen colour goes to updateColor.
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, bColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });
        colorPickerDialog.show();
    }

    private void dialogMainControlShadowPicker() {
        // The shadow picker also opens on bColor, not on shadowColor, and its result goes to
        // updateShadow.
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, bColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateShadow(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });
        colorPickerDialog.show();
    }

    private void dialogMainControlStickerPicker() {
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, bColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });
        colorPickerDialog.show();
    }

    private void dialogProPremium() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_pro_premium);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Objects.requireNonNull((LinearLayout) dialog.findViewById(R.id.llNeverMind)).setOnClickListener(v -> onProPremiumCloseClick(dialog, v));

        Objects.requireNonNull((LinearLayout) dialog.findViewById(R.id.llUpgradePremium)).setOnClickListener(v -> onProPremiumUpgradeClick(dialog, v));

        // "Watch a video" runs the ad, then the export; the card screen's "Go Premium" is not shown here.
        Objects.requireNonNull((LinearLayout) dialog.findViewById(R.id.ll_watch_video)).setOnClickListener(v -> onChooseLastPostClick(dialog, v));
        Objects.requireNonNull((LinearLayout) dialog.findViewById(R.id.ll_go_premium)).setVisibility(View.GONE);
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    private void dialogReset() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_reset);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.llDRCancel).setOnClickListener(v -> onResetNoClick(dialog, v));
        dialog.findViewById(R.id.llDRReset).setOnClickListener(v -> onResetYesClick(dialog, v));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void dialogSavedProcess() {
        dialogSavedProcess = new Dialog(this);
        dialogSavedProcess.setContentView(R.layout.dialog_saved_process);
        Objects.requireNonNull(dialogSavedProcess.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogSavedProcess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSavedProcess.setCanceledOnTouchOutside(false);
        dialogSavedProcess.setCancelable(false);

        // The progress views belong to this dialog. They are only valid while dialogSavedProcess
        // is the dialog that was just created.
        tvProgress = dialogSavedProcess.findViewById(R.id.tv_progress);
        sbProgress = dialogSavedProcess.findViewById(R.id.sbProgress);

        if (!isFinishing() && !isDestroyed()) {
            dialogSavedProcess.show();
        }
    }

    @SuppressLint({"SetTextI18n"})
    private void dialogTodayLimit(String counter) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_limit);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatImageView ivDIcon = dialog.findViewById(R.id.ivDIcon);
        AppCompatTextView tvDTitle = dialog.findViewById(R.id.tvDTitle);
        AppCompatTextView tvDContent = dialog.findViewById(R.id.tvDContent);
        AppCompatTextView tvDCNo = dialog.findViewById(R.id.tvDCNo);
        AppCompatTextView tvDCYes = dialog.findViewById(R.id.tvDCYes);
        LinearLayout llDLimitCancel = dialog.findViewById(R.id.llDLimitCancel);
        LinearLayout llDLimitOk = dialog.findViewById(R.id.llDLimitOk);
        RelativeLayout rlBtnLayout = dialog.findViewById(R.id.rlBtnLayout);

        // Shares the dialog_limit layout with the upgrade dialog. The alternate button row is
        // hidden and both action buttons are shown.
        ivDIcon.setImageResource(R.drawable.icon_premium_new);
        tvDTitle.setText("No More Custom Post Export");
        tvDContent.setText(counter);
        tvDCNo.setText("Cancel");
        tvDCYes.setText("OK");
        llDLimitCancel.setVisibility(View.VISIBLE);
        llDLimitOk.setVisibility(View.VISIBLE);
        rlBtnLayout.setVisibility(View.GONE);

        dialog.findViewById(R.id.llDLimitCancel).setOnClickListener(v -> onTodayLimitFreeClick(dialog, v));
        dialog.findViewById(R.id.llDLimitOk).setOnClickListener(v -> onTodayLimitUpgradeClick(dialog, v));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @SuppressLint({"SetTextI18n"})
    private void dialogUpgradePremium(String _extra_post) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_limit);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatImageView ivDIcon = dialog.findViewById(R.id.ivDIcon);
        AppCompatTextView tvDTitle = dialog.findViewById(R.id.tvDTitle);
        AppCompatTextView tvDContent = dialog.findViewById(R.id.tvDContent);
        AppCompatTextView tvDCNo = dialog.findViewById(R.id.tvDCNo);
        AppCompatTextView tvDCYes = dialog.findViewById(R.id.tvDCYes);
        LinearLayout llDLimitCancel = dialog.findViewById(R.id.llDLimitCancel);
        LinearLayout llDLimitOk = dialog.findViewById(R.id.llDLimitOk);
        RelativeLayout rlBtnLayout = dialog.findViewById(R.id.rlBtnLayout);

        ivDIcon.setImageResource(R.drawable.icon_premium_new);
        tvDTitle.setText("Upgrade To Premium");
        tvDContent.setText(_extra_post);
        tvDCNo.setText("Close");
        tvDCYes.setText("Upgrade");
        llDLimitCancel.setVisibility(View.VISIBLE);
        llDLimitOk.setVisibility(View.VISIBLE);
        rlBtnLayout.setVisibility(View.GONE);

        dialog.findViewById(R.id.llDLimitCancel).setOnClickListener(v -> onUpgradePremiumFreeClick(dialog, v));
        dialog.findViewById(R.id.llDLimitOk).setOnClickListener(v -> onUpgradePremiumUpgradeClick(dialog, v));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void doubleTabPress() {
        // The selected text is edited; nothing happens when no text is selected.
        AutoFitTextRel autoFitTextRel = AutoFitTextRel.selectedIn(rlSticker);
        if (autoFitTextRel == null) {
            return;
        }
        // Marks that the text dialog is editing an existing view rather than adding a new one.
        editMode = true;
        TextEditInfo textEditInfo = autoFitTextRel.getTextInfo();
        llStickerControlLayout.setVisibility(View.GONE);
        dialogAddText(textEditInfo);
    }

    /**
     * Static bridge so a result callback can forward to this activity's instance handler.
     */
    public static void onStickerPicked(CustomPostEditActivity activity, ActivityResult result) {
        activity.pickStickerFromGallery(result);
    }

    /**
     * Scales the paint's current size by how far the measured width is from maxWidth, so the text
     * just fills it. Example: text measuring 100 px at size 20 with maxWidth 200 gives 40. Empty
     * text measures 0, and the float division then yields Infinity rather than throwing.
     */
    public static float getFitTextSize(TextPaint textPaint, float maxWidth, String text) {
        return maxWidth / textPaint.measureText(text) * textPaint.getTextSize();
    }

    private void getFrameWidthAndHeight(File frameFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is read. No pixel memory is allocated and decodeFile returns null
        // here. If the file can't be decoded, outWidth and outHeight are -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(frameFile.getAbsolutePath(), options);
        frameWidth = options.outWidth;
        frameHeight = options.outHeight;
    }

    public static int getHeight(Context context, String message, float textSize, int width) {
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Width is a ceiling (AT_MOST) so the text wraps within it, while the height is left
        // unbounded to get the full wrapped height. textSize is taken as raw pixels.
        textView.measure(View.MeasureSpec.makeMeasureSpec( width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    private void loadBitmapFromUrl() {
        try {
            // The three logo views are cleared before the download. On failure they stay empty and
            // only a toast is shown.
            runOnUiThread(() -> {
                ivLogoLeft.setImageBitmap(null);
                ivLogoCenter.setImageBitmap(null);
                ivLogoRight.setImageBitmap(null);
            });
            // Blocking network read on the calling thread, so this must run off the main thread.
            // View updates are posted with runOnUiThread for that reason.
            try (InputStream in = new java.net.URL(imagePath).openConnection().getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show());
            return;
        }
        // decodeStream can return null without throwing, in which case the three views are set to
        // null.
        runOnUiThread(() -> {
            ivLogoLeft.setImageBitmap(bitmap);
            ivLogoCenter.setImageBitmap(bitmap);
            ivLogoRight.setImageBitmap(bitmap);
        });

    }

    private void addStickerText(int size, ArrayList<Integer> arrayList) {
        // Index i reads both arrayList and stickerInfoArrayList, so both must hold at least size
        // entries in the same order. Views are added in this order, so later entries draw on top.
        for(int i=0; i<size; i++) {
            Object data = hashmapList.get(arrayList.get(i));
            // hashmapList values are either ImageEditInfo or TextEditInfo. Anything that isn't an
            // ImageEditInfo falls to the text branch.
            if(data instanceof ImageEditInfo)
            {
                ImageEditInfo imageEditInfo = (ImageEditInfo) data;
                String photoPath = imageEditInfo.getSTICKER_PATH();
                // Image entries whose file is missing are skipped without any message. Text
                // entries are never skipped.
                if(new File(photoPath).exists()) {
                    if (imageEditInfo.getTYPE().equalsIgnoreCase("image")) {
                        AppCompatImageView stickerView = new AppCompatImageView(getApplicationContext());
                        stickerView.setTag(stickerInfoArrayList.get(i).getId());
                        rlAddPhotoView.addView(stickerView);
                        // getLayoutParams is only non-null after addView, which is why sizing
                        // follows adding.
                        stickerView.getLayoutParams().width = imageEditInfo.getWIDTH();
                        stickerView.getLayoutParams().height = imageEditInfo.getHEIGHT();
                        stickerView.setX(imageEditInfo.getPOS_X());
                        stickerView.setY(imageEditInfo.getPOS_Y());
                        stickerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        BitmapFactory.Options ops = new BitmapFactory.Options();
                        ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        stickerView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
                        stickerView.setOnTouchListener(new MultiTouchListener());
                        stickerView.setOnClickListener(view -> {
                            photoTag = String.valueOf(view.getTag());
                            // isPopupOpen is set before opening so repeated taps don't stack
                            // option sheets. It must be cleared again, or no further sheet opens.
                            if (!isPopupOpen) {
                                isPopupOpen = true;
                                dialogImageOption("image");
                            }
                        });
                    } else if (imageEditInfo.getTYPE().equalsIgnoreCase("image_png")) {
                        AppCompatImageView stickerView = new AppCompatImageView(getApplicationContext());
                        stickerView.setTag(stickerInfoArrayList.get(i).getId());
                        rlAddPhotoPngView.addView(stickerView);
                        stickerView.getLayoutParams().width = imageEditInfo.getWIDTH();
                        stickerView.getLayoutParams().height = imageEditInfo.getHEIGHT();
                        stickerView.setX(imageEditInfo.getPOS_X());
                        stickerView.setY(imageEditInfo.getPOS_Y());
                        BitmapFactory.Options ops = new BitmapFactory.Options();
                        ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        stickerView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
                        stickerView.setOnTouchListener(new MultiTouchListener());
                        stickerView.setOnClickListener(view -> {
                            photoPngTag = String.valueOf(view.getTag());
                            if (!isPopupOpen) {
                                isPopupOpen = true;
                                dialogImageOption("image_png");
                            }
                        });
                    } else if (imageEditInfo.getTYPE().equalsIgnoreCase("logo")) {
                        AppCompatImageView stickerView = new AppCompatImageView(getApplicationContext());
                        stickerView.setTag(stickerInfoArrayList.get(i).getId());
                        rlAddLogoView.addView(stickerView);
                        stickerView.getLayoutParams().width = imageEditInfo.getWIDTH();
                        stickerView.getLayoutParams().height = imageEditInfo.getHEIGHT();
                        stickerView.setX(imageEditInfo.getPOS_X());
                        stickerView.setY(imageEditInfo.getPOS_Y());
                        // A saved logo takes precedence over the file stored with the template.
                        // That file is only used when no logo path is saved.
                        if(!SaveData.getLogoPath(this).equalsIgnoreCase("")) {
                            // Glide.with rejects a destroyed activity, hence the lifecycle check
                            // before loading.
                            if (!isDestroyed() && !isFinishing()) {
                                Glide.with(this).load(SaveData.getLogoPath(this)).into(stickerView);
                            }
                        } else{
                            if (!isDestroyed() && !isFinishing()) {
                                BitmapFactory.Options ops = new BitmapFactory.Options();
                                ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                stickerView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
                            }
                        }
                        stickerView.setOnTouchListener(new MultiTouchListener());
                        stickerView.setOnClickListener(view -> {
                            logoTag = String.valueOf(view.getTag());
                            if (!isPopupOpen) {
                                isPopupOpen = true;
                                dialogImageOption("logo");
                            }
                        });
                    }
                }
            }
            else
            {
                AutoFitTextRel autoFitTextRel = new AutoFitTextRel(this);
                TextEditInfo textEditInfo = (TextEditInfo) data;
                // A null value (key absent from the map) fails here, since instanceof is false for
                // null and the cast passes it through.
                Objects.requireNonNull(textEditInfo);
                autoFitTextRel.setTextInfo(textEditInfo,false);
                // Each text view gets a fresh id so views built from the same data stay distinct.
                autoFitTextRel.setId(AppUtil.generateViewId());
                autoFitTextRel.optimize(widthRel, heightRel);
                autoFitTextRel.setOnTouchCallbackListener(this);
                autoFitTextRel.setBorderVisibility(false);
                // A null justification throws here. Any value other than left or right is centred.
                if(textEditInfo.getJustification().equalsIgnoreCase("left"))
                {
                    autoFitTextRel.setGravity(Gravity.START|Gravity.FILL);
                    autoFitTextRel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                }
                else if(textEditInfo.getJustification().equalsIgnoreCase("right"))
                {
                    // Right alignment keeps START gravity and relies on TEXT_ALIGNMENT_TEXT_END
                    // alone to push the text right.
                    autoFitTextRel.setGravity(Gravity.START|Gravity.FILL);
                    autoFitTextRel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                }
                else
                {
                    autoFitTextRel.setGravity(Gravity.FILL);
                    autoFitTextRel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                rlSticker.addView(autoFitTextRel);
                // These editor defaults are overwritten by every text entry, so after the loop
                // they hold the values of the last text in the list.
                fontName = textEditInfo.getFONT_NAME();
                tColor = textEditInfo.getTEXT_COLOR();
                shadowColor = textEditInfo.getSHADOW_COLOR();
                shadowProgress = textEditInfo.getSHADOW_PROGRESS();
                tAlpha = textEditInfo.getTEXT_ALPHA();
                bgDrawable = textEditInfo.getBG_DRAWABLE();
                bgAlpha = textEditInfo.getBG_ALPHA();
                rotation = textEditInfo.getROTATION();
                bgColor = textEditInfo.getBG_COLOR();
            }
        }
    }

    /**
     * Converts the template's sticker and text coordinates into edit-info objects and merges them
     * by layer order. It touches no views; the views are created on the UI thread at the end.
     */
    private void addStickerTextAsyncInBackground() {
        ArrayList<ImageEditInfo> stickerEditInfos = new ArrayList<>();
        ArrayList<TextEditInfo> textEditInfos = new ArrayList<>();
        if (stickerInfoArrayList != null) {
            for (int i = 0; i < stickerInfoArrayList.size(); i++) {

                float xPer = (float) (stickerInfoArrayList.get(i).getX() * 100) / postWidth;
                float yPer = (float) (stickerInfoArrayList.get(i).getY() * 100) / postHeight;
                // This is the bottom edge as a percent, and the height gets 8 of padding on each
                // side. With y 100, height 200 and postHeight 1000, yPer is 10 and heightPer is
                // (216 + 100) * 100 / 1000 = 31.6. A zero postWidth or postHeight gives Infinity
                // or NaN here, not an exception.
                float heightPer = (float) (((stickerInfoArrayList.get(i).getHeight() + 2 * 8) + stickerInfoArrayList.get(i).getY()) * 100) / postHeight;
                float widthPer = (float) (((stickerInfoArrayList.get(i).getWidth() + 2 * 8) + stickerInfoArrayList.get(i).getX()) * 100) / postWidth;
                int newWidth = getNewWidth(xPer, widthPer);
                int newHeigth = getNewHeight(yPer, heightPer);

                // Integer.parseInt throws NumberFormatException when the order is not a plain
                // integer.
                ImageEditInfo imageEditInfo = new ImageEditInfo(customPostId, getXPos(xPer), getYPos(yPer), newWidth, newHeigth, 0, 0,
                        "", stickerInfoArrayList.get(i).getType(), Integer.parseInt(stickerInfoArrayList.get(i).getOrder()), 0, 255, 0, 0, 0, 0,
                        stickerInfoArrayList.get(i).getSrc(), "colored", 1, 0, "", "", "", null, null);
                stickerEditInfos.add(imageEditInfo);
            }
        }

        if (textInfoArrayList != null) {
            for (int i = 0; i < textInfoArrayList.size(); i++) {

                float yPer = (float) (textInfoArrayList.get(i).getY() * 100) / postHeight;
                float heightPer = (float) ((textInfoArrayList.get(i).getHeight() + textInfoArrayList.get(i).getY()) * 100) / postHeight;
                // Text positions are scaled from frame pixels to background-image pixels, not to
                // percents. With x 50, backgroundImageWidth 1080 and frameWidth 540, the result is
                // 100.
                float xPerText = (float) (textInfoArrayList.get(i).getX() * backgroundImageWidth) / frameWidth;
                float yPerText = (float) (textInfoArrayList.get(i).getY() * backgroundImageHeight) / frameHeight;
                float heightPerText = (float) (textInfoArrayList.get(i).getHeight() * backgroundImageHeight) / frameHeight;
                float widthPerText = (float) (textInfoArrayList.get(i).getWidth() * backgroundImageWidth) / frameWidth;
                float sizePerText = (float) (textInfoArrayList.get(i).getSize() * backgroundImageWidth) / frameWidth;

                // The template's own text is kept so the font size can fit the longer of it and
                // the substituted text.
                String longestTextForMobile = textInfoArrayList.get(i).getText();

                // Contact fields show the saved business details, or a prompt when none are saved
                if (textInfoArrayList.get(i).getType().equalsIgnoreCase("mobile")) {
                    // isBusinessCard is never reset inside the loop. After the first contact
                    // field, every later text also takes the scaled-height branch below.
                    isBusinessCard = true;
                    // An empty saved value shows a prompt instead. The mobile number gets a
                    // trailing space, and the other fields do not.
                    if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                        textInfoArrayList.get(i).setText(SaveData.getMobileNo(CustomPostEditActivity.this) + " ");
                    } else {
                        textInfoArrayList.get(i).setText("Add Your Mobile No.");
                    }
                } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("web")) {
                    isBusinessCard = true;
                    if (!SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                        textInfoArrayList.get(i).setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    } else {
                        textInfoArrayList.get(i).setText("Add Your Website");
                    }
                } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("mail")) {
                    isBusinessCard = true;
                    if (!SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                        textInfoArrayList.get(i).setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    } else {
                        textInfoArrayList.get(i).setText("Add Your Email Id");
                    }
                } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("address")) {
                    isBusinessCard = true;
                    if (!SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                        textInfoArrayList.get(i).setText(SaveData.getAddress(CustomPostEditActivity.this));
                    } else {
                        textInfoArrayList.get(i).setText("Add Your Address Here");
                    }
                } else {
                    textInfoArrayList.get(i).setText(textInfoArrayList.get(i).getText());
                }

                String txtPreCheck = textInfoArrayList.get(i).getText();
                if (txtPreCheck.length() > longestTextForMobile.length()) {
                    longestTextForMobile = txtPreCheck;
                }

                TextPaint textPaint = new TextPaint();
                Rect bounds = new Rect();

                textPaint.getTextBounds(longestTextForMobile, 0, longestTextForMobile.length(), bounds);
                // The size is never smaller than the template's scaled size. Fitting to the width
                // can only enlarge the text.
                float textSize = Math.max(getFitTextSize(textPaint, widthPerText, longestTextForMobile), sizePerText);
                TextEditInfo textEditInfo = null;

                if (!isBusinessCard) {
                    // Color.parseColor throws IllegalArgumentException for a colour string it
                    // cannot parse.
                    textEditInfo = new TextEditInfo(customPostId, textInfoArrayList.get(i).getText(),
                            textInfoArrayList
                                    .get(i).getFont(),
                            Color.parseColor(textInfoArrayList.get(i).getColor()),
                            100, Color.BLACK, 0, "0", Color.BLACK,
                            0, xPerText, yPerText, (int) widthPerText,
                            getNewHeightText(yPer, heightPer),
                            textInfoArrayList.get(i).getRotation(),
                            "TEXT", Integer.parseInt(textInfoArrayList.get(i).getOrder()), 0, 0, 0, 0,
                            0, "", "", "", textInfoArrayList.get(i).getJustification(), textSize);
                } else {
                    textEditInfo = new TextEditInfo(customPostId, textInfoArrayList.get(i).getText(),
                            textInfoArrayList
                                    .get(i).getFont(),
                            Color.parseColor(textInfoArrayList.get(i).getColor()),
                            100, Color.BLACK, 0, "0", Color.BLACK,
                            0, xPerText, yPerText, (int) widthPerText,
                            (int) heightPerText,
                            textInfoArrayList.get(i).getRotation(),
                            "TEXT", Integer.parseInt(textInfoArrayList.get(i).getOrder()), 0, 0, 0, 0,
                            0, "", "", "", textInfoArrayList.get(i).getJustification(), textSize);
                }


                textEditInfos.add(textEditInfo);
            }
        }

        // Stickers and texts share one map keyed by layer order. A text with the same order as a
        // sticker replaces it, and within each kind the later item wins.
        for (ImageEditInfo sticker : stickerEditInfos) {
            hashmapList.put(sticker.getORDER(), sticker);
        }

        for (TextEditInfo textEditInfo : textEditInfos) {
            hashmapList.put(textEditInfo.getORDER(), textEditInfo);
        }

        ArrayList<Integer> mapKey = new ArrayList<>(hashmapList.keySet());
        // The keys are sorted so the views are added from the lowest order to the highest. Views
        // added later draw on top.
        Collections.sort(mapKey);
        final int mapKeySize = mapKey.size();

        // mapKey is passed as captured. The map holds the objects, so the UI-thread step reads
        // them through these keys.
        runOnUiThread(() -> addStickerText(mapKeySize, mapKey));
    }

    private void onAddTextCancelClick(Dialog dialog, View v) {
        editMode = false;
        dialog.dismiss();
    }

    /**
     * Blank or whitespace-only input shows a toast and keeps the dialog open.
     */
    private void onAddTextDoneClick(AppCompatEditText etAddText, TextEditInfo textEditInfo, Dialog dialog, View v) {
        if (!Objects.requireNonNull(etAddText.getText()).toString().trim().isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(etAddText.getWidth(), etAddText.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            etAddText.draw(canvas);
            // Newlines become spaces before the split check, so multi-line input is never split.
            String mText = etAddText.getText().toString().replace("\n", " ");
            // Long words without spaces are split so the text can wrap
            if (!mText.contains(" ") && mText.length() > 22) {
                String firstPart = mText.substring(0, 20);
                String restPart = mText.substring(20);
                String secondPart = "", thirdPart = "";
                // restPart comes from space-free mText, so only its length matters here.
                if (!restPart.contains(" ") && restPart.length() > 22) {
                    secondPart = "  " + restPart.substring(0, 20);
                    thirdPart = "  " + restPart.substring(20);
                }
                if (secondPart.equalsIgnoreCase("")) {
                    mText = firstPart + "  " + restPart;
                } else {
                    mText = firstPart + secondPart + thirdPart;
                }
            }
            if (textEditInfo == null) {
                textEditInfo = new TextEditInfo();
            }
            // In edit mode the existing geometry is kept. A new text is centred using a 200dp-wide
            // box offset by 100dp.
            if (editMode) {
                textEditInfo.setPOS_X(textEditInfo.getPOS_X());
                textEditInfo.setPOS_Y(textEditInfo.getPOS_Y());
                textEditInfo.setWIDTH(textEditInfo.getWIDTH());
                textEditInfo.setHEIGHT(textEditInfo.getHEIGHT());
            } else {
                textEditInfo.setPOS_X((rlSticker.getWidth() / 2) - ImageUtils.dpToPx(CustomPostEditActivity.this, 100));
                textEditInfo.setPOS_Y((rlSticker.getHeight() / 2) - ImageUtils.dpToPx(CustomPostEditActivity.this, 100));
                textEditInfo.setWIDTH(ImageUtils.dpToPx(CustomPostEditActivity.this, 200));
                // The height is at least 80dp. Above that, the drawn field's pixel height is
                // used as it is.
                if (bitmap.getHeight() <= ImageUtils.dpToPx(CustomPostEditActivity.this, 80)) {
                    textEditInfo.setHEIGHT(ImageUtils.dpToPx(CustomPostEditActivity.this, 80));
                } else {
                    textEditInfo.setHEIGHT(bitmap.getHeight());
                }
            }
            // The style comes from the current panel values, so a new text inherits the last
            // chosen font, colours and rotation.
            textEditInfo.setTEXT(mText);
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

            if (editMode) {
                // Edit mode writes back into the selected text, the one doubleTabPress read.
                AutoFitTextRel selectedText = AutoFitTextRel.selectedIn(rlSticker);
                selectedText.setTextInfo(textEditInfo, true);
                selectedText.setBorderVisibility(true);
                editMode = false;
            } else {
                // Opacity and shadow are reset to defaults for the new text, and the seek bars are
                // moved to match.
                tAlpha = 100;
                shadowProgress = 0;
                sbFontOpacity.setProgress(100);
                sbShadowBlur.setProgress(0);
                textEditInfo.setTextSize(16);
                sbShadow.setProgress(0);
                AutoFitTextRel newTextView = new AutoFitTextRel(CustomPostEditActivity.this);
                rlSticker.addView(newTextView);
                newTextView.setTextInfo(textEditInfo, false);
                newTextView.setTextShadowProg(shadowProgress);
                newTextView.setTextShadowOpacity(shadowProgress);
                newTextView.setId(AppUtil.generateViewId());
                newTextView.setOnTouchCallbackListener(this);
                newTextView.setBorderVisibility(true);
            }

            if (llTextControlLayout.getVisibility() == View.GONE) {
                llTextControlLayout.setVisibility(View.VISIBLE);
            }
            dialog.dismiss();
        } else {
            Toast.makeText(CustomPostEditActivity.this, getResources().getString(R.string.pse_enter_some_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the selected photo to background removal with its current on-screen size, so the
     * result can be placed at that size.
     */
    private void onBgRemoveClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view) {
        bottomSheetDialog.dismiss();
        // 500x500 is used when no child carries photoTag.
        int mImageWidth = 500, mImageHeight = 500;
        for (int i = 0; i < rlAddPhotoView.getChildCount(); i++) {
            // The tag is compared by reference, so only the same String instance matches. If
            // several children match, the last one sets the size.
            if (rlAddPhotoView.getChildAt(i).getTag() == photoTag) {
                AppCompatImageView ivPhotoView = (AppCompatImageView) rlAddPhotoView.getChildAt(i);
                mImageWidth = ivPhotoView.getLayoutParams().width;
                mImageHeight = ivPhotoView.getLayoutParams().height;
            }
        }
        // With a null URI the sheet is only dismissed and nothing is launched.
        if (imageUri != null) {
            DorroRixApplication.cropToPhotoSize = true;
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intent.putExtra(AllConstants.FILEPATH, imageUri);
            intent.putExtra("isFromEdit", true);
            intent.putExtra("imageWidth", mImageWidth);
            intent.putExtra("imageHeight", mImageHeight);
            imageResultLauncher.launch(intent);
        }
    }

    /**
     * Same as background removal, but opens the crop screen. Both flows share imageResultLauncher.
     */
    private void onBgCropClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view) {
        bottomSheetDialog.dismiss();
        int mImageWidth = 500, mImageHeight = 500;
        for (int i = 0; i < rlAddPhotoView.getChildCount(); i++) {
            if (rlAddPhotoView.getChildAt(i).getTag() == photoTag) {
                AppCompatImageView ivPhotoView = (AppCompatImageView) rlAddPhotoView.getChildAt(i);
                mImageWidth = ivPhotoView.getLayoutParams().width;
                mImageHeight = ivPhotoView.getLayoutParams().height;
            }
        }
        if (imageUri != null) {
            DorroRixApplication.cropToPhotoSize = true;
            Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
            intent.putExtra("imageUri", imageUri);
            intent.putExtra("imageWidth", mImageWidth);
            intent.putExtra("imageHeight", mImageHeight);
            imageResultLauncher.launch(intent);
        }
    }

    /**
     * PNG, change-image and sticker flows send no size. They differ only in which launcher
     * receives the result.
     */
    private void onPngBgRemoveClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
        intent.putExtra(AllConstants.FILEPATH, imageUri);
        intent.putExtra("isFromEdit", true);
        imagePngResultLauncher.launch(intent);
    }

    private void onPngCropClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
        intent.putExtra("imageUri", imageUri);
        imagePngResultLauncher.launch(intent);
    }

    private void onChangeImageBgRemoveClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
        intent.putExtra(AllConstants.FILEPATH, imageUri);
        intent.putExtra("isFromEdit", true);
        imageChangeResultLauncher.launch(intent);
    }

    private void onChangeImageCropClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
        intent.putExtra("imageUri", imageUri);
        imageChangeResultLauncher.launch(intent);
    }

    private void onStickerBgRemoveClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
        intent.putExtra(AllConstants.FILEPATH, imageUri);
        intent.putExtra("isFromEdit", true);
        addStickerResultLauncher.launch(intent);
    }

    private void onStickerCropClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
        intent.putExtra("imageUri", imageUri);
        addStickerResultLauncher.launch(intent);
    }

    private void onDataPaidUpgradeClick(BottomSheetDialog dialogView, View view1) {
        dialogView.dismiss();
        startActivity(new Intent(getApplicationContext(), DorroRixPremiumActivity.class));
    }

    private static void onDiscardCancelClick(Dialog dialogBG, View view) {
        dialogBG.dismiss();
    }

    /**
     * Leaves the editor without saving any of the current edits.
     */
    private void onDiscardConfirmClick(Dialog dialogBG, View view) {
        dialogBG.dismiss();
        finish();
    }

    private void onImageOptionGalleryClick(String type, BottomSheetDialog dialog, View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        // Resets the shared flags before every pick, so state left by an earlier edit or replace
        // does not carry over into this one.
        DorroRixApplication.cropToPostRatio = false;
        DorroRixApplication.cropToPhotoSize = false;
        DorroRixApplication.mediaPickPurpose = "AddImage";
        // type must be non-null and is matched ignoring case. "image" goes to pickPhotos or
        // imageResultLauncher1, and "image_png" goes to pickPhotos1 or imagePngResultLauncher1.
        // Any other value goes to pickPhotos2 or imageChangeResultLauncher1.
        if (type.equalsIgnoreCase("image")) {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostEditActivity.this)) {
                // From API 33 the photo picker needs no runtime permission, so it launches at
                // once. Below that, storage permissions are requested first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotos.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continues straight to the system dialog without showing a rationale
                            // of its own.
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // If permission is denied but not permanently, nothing happens and the
                            // user can tap again. A permanent denial opens the app settings page
                            // instead, because the system dialog will no longer appear.
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                pickPhotos.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

                            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).check();
                }
                // Returning here skips the dismiss at the end, so the bottom sheet stays open on
                // the photo picker path. Only the ACTION_PICK fallbacks reach it.
                return;
            } else {
                // No photo picker: fall back to the gallery pick intent
                Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            imageResultLauncher1.launch(intent);

                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
        } else if (type.equalsIgnoreCase("image_png")) {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostEditActivity.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotos1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                pickPhotos1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

                            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).check();
                }
                return;
            } else {
                Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            imagePngResultLauncher1.launch(intent);

                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
        } else {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostEditActivity.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotos2.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                pickPhotos2.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

                            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).check();
                }
                return;
            } else {
                Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            imageChangeResultLauncher1.launch(intent);

                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
        }
        dialog.dismiss();
    }

    private void onImageOptionDismiss() {
        isPopupOpen = false;
    }

    /**
     * The loading dialog is shown before the export call starts.
     */
    private void exportAfterAd() {
        dialogLoading();
        callApiToExportImage();
    }

    private void onChooseLastPostClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        // Export runs only inside the ad callback, so it starts only once the ad flow calls the
        // runnable. The sheet is dismissed before that.
        AdManager.showAdAndRun(CustomPostEditActivity.this, () -> exportAfterAd());
    }

    private static void onProPremiumCloseClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onProPremiumUpgradeClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        startActivity(new Intent(CustomPostEditActivity.this, DorroRixPremiumActivity.class));
    }

    private static void onResetNoClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void dismissLoadingAfterReset() {
        try {
            // The activity may be destroyed by now. Dismissing a dialog whose window is gone can
            // throw, so that case is skipped, and any exception is swallowed.
            if (dialogLoading != null && dialogLoading.isShowing() && !isDestroyed()) {
                dialogLoading.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void onResetYesClick(Dialog dialog, View view) {
        dialog.dismiss();
        dialogLoading();
        Intent intent = getIntent();
        // The same intent is reused with its original extras. Only the no-animation flag is added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Finishing and then starting the same intent brings up a fresh editor with the same
        // extras, which drops all edits. Both overridePendingTransition(0, 0) calls suppress the
        // exit and enter animations.
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
        // When this runs two seconds later, this instance has already been finished, so the
        // dismiss below has to check the dialog and the activity first.
        new Handler(Looper.getMainLooper()).postDelayed(() -> dismissLoadingAfterReset(), 2000);
    }

    private static void onTodayLimitFreeClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onTodayLimitUpgradeClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onUpgradePremiumFreeClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onUpgradePremiumUpgradeClick(Dialog dialog, View view) {
        dialog.dismiss();
        startActivity(new Intent(CustomPostEditActivity.this, DorroRixPremiumActivity.class));
    }

    private void handleStickerImageResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // The picked image is read from the shared static field, not from the result intent.
            // It is added only on RESULT_OK and when the field is non-null.
            Bitmap bitmap = DorroRixApplication.logoBitmap;
            if (bitmap != null) {
                addSticker(bitmap);
            }
        }
    }

    private void handleLogoImageResult(ActivityResult result) {
        // Nothing changes if the result is not OK, the shared bitmap is null, or no child carries
        // the current tag.
        if (result.getResultCode() == RESULT_OK && DorroRixApplication.logoBitmap != null) {
            for (int i = 0; i < rlAddLogoView.getChildCount(); i++) {
                // Matches by reference, not by equals(), so the view's tag must be the very String
                // object held in logoTag. Only the first matching child gets the new bitmap, and
                // then the loop ends.
                if (rlAddLogoView.getChildAt(i).getTag() == logoTag) {
                    ((AppCompatImageView) rlAddLogoView.getChildAt(i)).setImageBitmap(DorroRixApplication.logoBitmap);
                    return;
                }
            }
        }
    }

    private void handlePhotoPngImageResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && DorroRixApplication.logoBitmap != null) {
            for (int i = 0; i < rlAddPhotoPngView.getChildCount(); i++) {
                // Matches by reference against photoPngTag, as in the logo handler. An equal
                // string built elsewhere will not match.
                if (rlAddPhotoPngView.getChildAt(i).getTag() == photoPngTag) {
                    ((AppCompatImageView) rlAddPhotoPngView.getChildAt(i)).setImageBitmap(DorroRixApplication.logoBitmap);
                    return;
                }
            }
        }
    }

    private void handlePhotoImageResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && DorroRixApplication.logoBitmap != null) {
            for (int i = 0; i < rlAddPhotoView.getChildCount(); i++) {
                // Matches by reference against photoTag. Children with any other tag are left as
                // they were.
                if (rlAddPhotoView.getChildAt(i).getTag() == photoTag) {
                    ((AppCompatImageView) rlAddPhotoView.getChildAt(i)).setImageBitmap(DorroRixApplication.logoBitmap);
                    return;
                }
            }
        }
    }

    private void handleSelectStickerResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // The sticker comes from the shared static field in AllConstants. A null there adds
            // nothing.
            Bitmap selectStickerBitmap = AllConstants.selectStickerBitmap;
            if (selectStickerBitmap != null) {
                addSticker(selectStickerBitmap);
            }
        }
    }

    private void onPhotoPickedForBgRemove2(Uri uri) {
        // The picker returns a null Uri when the user cancels. A Uri that resolves to no file path
        // is also ignored.
        if (uri != null) {
            String path = AppUtil.getPathFromUri(this, uri);
            if (path != null) {
                dialogBgRemove2(path);
            }
        }
    }

    private void onPhotoPickedForBgRemove3(Uri uri) {
        if (uri != null) {
            String path = AppUtil.getPathFromUri(this, uri);
            if (path != null) {
                dialogBgRemove3(path);
            }
        }
    }

    private void onBackClick(View view) {
        // Goes through the dispatcher so that registered back callbacks run before the default
        // back behavior.
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onColorPicked(int position, int color) {
        updateColor(color);
    }

    private void onShadowColorPicked(int position, int color) {
        updateShadow(color);
    }

    private void onPaletteColorPicked(int position, int color) {
        updateColor(color);
    }

    private void onStickerFlipX(View view) {
        if (stickerView != null) {
            stickerView.setScaleX(-stickerView.getScaleX());
        }
    }

    private void onStickerFlipY(View view) {
        if (stickerView != null) {
            stickerView.setScaleY(-stickerView.getScaleY());
        }
    }

    private void onArrowLeftClick(View view) {
        // The arrow and nudge buttons map to the same four steps. Decreasing Y moves up, because
        // screen Y grows downward.
        updatePositionSticker(AllConstants.DECREASE_X);
    }

    private void onArrowRightClick(View view) {
        updatePositionSticker(AllConstants.INCREASE_X);
    }

    private void onArrowUpClick(View view) {
        updatePositionSticker(AllConstants.DECREASE_Y);
    }

    private void onArrowDownClick(View view) {
        updatePositionSticker(AllConstants.INCREASE_Y);
    }

    private void onNudgeLeftClick(View view) {
        updatePositionSticker(AllConstants.DECREASE_X);
    }

    private void onNudgeRightClick(View view) {
        updatePositionSticker(AllConstants.INCREASE_X);
    }

    private void onNudgeUpClick(View view) {
        updatePositionSticker(AllConstants.DECREASE_Y);
    }

    private void onNudgeDownClick(View view) {
        updatePositionSticker(AllConstants.INCREASE_Y);
    }

    private boolean onLogoMinusTouch(Runnable runnable, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The first step is applied at once on touch-down. Repeats start only after the
            // long-press timeout, and ACTION_UP cancels them.
            logoMinus();
            // Start the repeat runnable once the press lasts as long as a long press
            view.postDelayed(runnable, ViewConfiguration.getLongPressTimeout());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Tint the button by whether the lower limit has been reached
            if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                // The button gets the first tint below 5 minus steps and the second tint from 5
                // on. For example, a counter of 4 still shows the first tint.
                if (minusLogoCounter < 5) {
                    ivLogoMinus.setColorFilter(getResources().getColor(2131099743));
                } else {
                    ivLogoMinus.setColorFilter(getResources().getColor(2131099771));
                }
            } else if (minusTextCounter < 5) {
                ivLogoMinus.setColorFilter(getResources().getColor(2131099743));
            } else {
                ivLogoMinus.setColorFilter(getResources().getColor(2131099771));
            }
            // Releasing minus always resets plus to the first tint, since shrinking moves away
            // from the upper limit.
            ivLogoPlus.setColorFilter(getResources().getColor(2131099743));
            view.removeCallbacks(runnable);
        }
        // Every event is consumed, so the view's own touch and click handling never runs for this
        // button.
        return true;
    }

    private boolean onLogoPlusTouch(Runnable runnable, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            logoPlus();
            // Start the repeat runnable once the press lasts as long as a long press
            view.postDelayed(runnable, ViewConfiguration.getLongPressTimeout());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Tint the button by whether the upper limit has been reached
            if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                // The logo upper limit is 35 plus steps. For text, the limit is 15.
                if (plusLogoCounter < 35) {
                    ivLogoPlus.setColorFilter(getResources().getColor(2131099743));
                } else {
                    ivLogoPlus.setColorFilter(getResources().getColor(2131099771));
                }
            } else if (plusTextCounter < 15) {
                ivLogoPlus.setColorFilter(getResources().getColor(2131099743));
            } else {
                ivLogoPlus.setColorFilter(getResources().getColor(2131099771));
            }
            // Releasing plus always resets minus to the first tint.
            ivLogoMinus.setColorFilter(getResources().getColor(2131099743));
            // Removes the pending repeat, so holding stops growing the element as soon as the
            // finger lifts.
            view.removeCallbacks(runnable);
        }
        return true;
    }

    private void onFrameClick(View view) {
        outSideTouchMethod();
        // Toggles the frame list. Every other tool button hides it instead.
        if (hsvFrameList.getVisibility() == View.GONE) {
            hsvFrameList.setVisibility(View.VISIBLE);
        } else {
            hsvFrameList.setVisibility(View.GONE);
        }
    }

    /**
     * Same permission and picker flow as the image options, but results go to the sticker
     * launchers. There is no sheet to dismiss.
     */
    private void onAddImageStickerClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        DorroRixApplication.cropToPostRatio = false;
        DorroRixApplication.cropToPhotoSize = false;
        DorroRixApplication.mediaPickPurpose = "AddImage";
        // On this path, return skips the ACTION_PICK fallback.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostEditActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickPhotosSticker1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            } else {
                Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            pickPhotosSticker1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
            return;
        }
        Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    addStickerResultLauncher1.launch(intent);

                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                    Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                }
            }
        }).check();
    }

    private void onAddTextClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        dialogAddText(null);
    }

    private void onGraphicsClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        startStickerActivity(AllConstants.GRAPHICS);
    }

    private void onShapeClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        startStickerActivity(AllConstants.SHAPE);
    }

    private void onTextArtClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        startStickerActivity(AllConstants.TEXT_ART);
    }

    private void onStickerClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        startStickerActivity(AllConstants.STICKER);
    }

    private void onResetClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        dialogReset();
    }

    private void onDownloadClick(View view) {
        DorroRixApplication.downloadClicked = true;
        hsvFrameList.setVisibility(View.GONE);
        // The button stays disabled until a path that does not go on to save turns it back on.
        ivDownload.setEnabled(false);
        ivDownload.setClickable(false);
        // Borders and the frame strip are hidden before saveImageVideo takes the screenshot, so
        // they stay out of the saved image.
        outSideTouchMethod();
        // No storage permission is needed to save on Android 13 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveImageVideo();
            return;
        }
        Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // Shows the system request again without a custom rationale.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    saveImageVideo();
                    return;
                }
                // After a permanent denial the system dialog no longer appears, so the button is
                // re-enabled and the app settings page is opened.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    ivDownload.setEnabled(true);
                    ivDownload.setClickable(true);
                    AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                    Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                }
            }
        }).check();
    }

    private void onImagePicked(Uri uri) {
        if (uri != null) {
            String imagePath = AppUtil.getPathFromUri(this, uri);
            if (imagePath != null) {
                dialogBgRemove(imagePath);
            }
        }
    }

    private void onPngImagePicked(Uri uri) {
        if (uri != null) {
            String imagePath = AppUtil.getPathFromUri(this, uri);
            if (imagePath != null) {
                dialogBgRemove1(imagePath);
            }
        }
    }

    private void updateSaveProgress(int progress) {
        tvProgress.setText(progress + "%");
        sbProgress.setProgress(progress);
    }

    private void onSaveFailed() {
        Dialog dialogSavedProcess1 = dialogSavedProcess;
        // The dialog is dismissed only while it is showing and the activity is not yet destroyed,
        // because once the activity's window is gone the dialog cannot be removed.
        if (dialogSavedProcess1 != null && dialogSavedProcess1.isShowing() && !isDestroyed()) {
            dialogSavedProcess.dismiss();
        }
        Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
    }

    private void onSaveFinished(File file) {
        if (file.exists()) {
            AppUtil.scanFile(this, file.getAbsolutePath());
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra(AllConstants.FILEPATH, file.getAbsolutePath());
            DorroRixApplication.postJustSaved = true;
            startActivity(intent);
            // Finishing here keeps Back on the share screen from returning to this editor.
            finish();
        } else {
            Dialog dialogSavedProcess1 = dialogSavedProcess;
            if (dialogSavedProcess1 != null && dialogSavedProcess1.isShowing() && !isDestroyed()) {
                dialogSavedProcess.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveOnlyPhotoInBackground() {
        // This method runs on the executor, so the dialog must be shown on the UI thread.
        runOnUiThread(() -> dialogSavedProcess());
        File file;
        try {
            File saveDir = new File(AllConstants.getSavePathCustom());
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            Locale locale = Locale.getDefault();
            // The name is stamped to the second, so two saves within the same second get the same
            // file name.
            String fileName = "DorroRix_" + new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(new Date()) + ".jpg";
            file = new File(saveDir, fileName);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // Runs on the executor thread and encodes createBitmap, which saveImageVideo captured
            // before the save was queued. Quality 100 keeps the JPEG at full quality.
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
            byte[] imageBytes = byteStream.toByteArray();
            InputStream inputStream = new ByteArrayInputStream(imageBytes);
            try (OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[128];
                int total = imageBytes.length;
                int written = 0;
                // Write in small chunks so the progress bar can follow along
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    written += read;
                    // Example: 1,000 of 4,000 bytes written gives 25. An empty image reads -1 on
                    // the first pass and leaves the loop, so this division never runs with total
                    // at 0.
                    int progress = written * 100 / total;
                    // progress is a new local on each pass, so every posted update carries that
                    // pass's value.
                    runOnUiThread(() -> updateSaveProgress(progress));
                    outputStream.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            runOnUiThread(() -> onSaveFailed());
            return;
        }
        // Only reached when the try block finished, so file is always assigned here.
        runOnUiThread(() -> onSaveFinished(file));
    }

    private boolean onContentTouch(View view, MotionEvent event) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        return true;
    }

    private void onFrameItemClick(int position, RelativeLayout layout, View view) {
        try {
            llLogoSizeLayout.setVisibility(View.GONE);
            llLogoTextLayout.setVisibility(View.GONE);
            int cType = this.cType;
            // cType 0 reads the frame list and 1 reads the portrait list. Any other value leaves
            // the frame unchanged.
            if (cType == 0) {
                if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb() != null) {
                    Glide.with(this).load(businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb()).into(ivFrameImage);
                }
            } else if (cType == 1 && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb() != null) {
                Glide.with(this).load(businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb()).into(ivFrameImage);
            }
        } catch (Exception e) {
            // On any failure, such as an out-of-range index, the logo controls come back and the
            // frame image becomes a render of the given layout.
            llLogoSizeLayout.setVisibility(View.VISIBLE);
            llLogoTextLayout.setVisibility(View.VISIBLE);
            ivFrameImage.setImageBitmap(loadBitmapFromView(layout));
        }
    }

    private void onNoFrameClick(View view) {
        llLogoSizeLayout.setVisibility(View.GONE);
        llLogoTextLayout.setVisibility(View.GONE);
        // Clears both the resource and the bitmap so no earlier frame remains.
        ivFrameImage.setImageResource(0);
        ivFrameImage.setImageBitmap(null);
    }

    private Bitmap loadBitmapFromView(View view) {
        // The bitmap takes its size from rlMainLayout's layout params, not from the view being
        // drawn. Those params must hold positive pixel sizes: MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2) makes Bitmap.createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(rlMainLayout.getLayoutParams().width, rlMainLayout.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lays the view out at its current bounds before drawing it into the canvas.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }

    private void logoMinus() {

        // An empty path, or one containing "null", means there is no logo, so the steppers resize
        // the name text instead.
        if (imagePath.equalsIgnoreCase("") || imagePath.contains("null")) {
            // Each tap moves the two counters in opposite directions, so their sum stays fixed.
            // Text can shrink while the minus counter is below 5 and grow while the plus counter
            // is below 15.
            if (minusTextCounter < 5) {
                minusTextCounter = minusTextCounter + 1;
                plusTextCounter = plusTextCounter - 1;
                textSize--;
                tvNameLeft.setTextSize(textSize);
                tvNameCenter.setTextSize(textSize);
                tvNameRight.setTextSize(textSize);
                SaveData.putInt(this, "minusTextCounter", minusTextCounter);
                SaveData.putInt(this, "plusTextCounter", plusTextCounter);
                SaveData.putInt(this, "textSize", textSize);
            }
        } else {
            // The logo can shrink while the minus counter is below 5 and grow while the plus
            // counter is below 35.
            if (minusLogoCounter < 5) {
                minusLogoCounter = minusLogoCounter + 1;
                plusLogoCounter = plusLogoCounter - 1;
                // The step per tap grows with screen width: 3 px under 700, 4 px under 1000, else
                // 5 px. Example: at width 1080, five taps take 25 px off.
                if (intDeviceWidth < 700) {
                    logoSize = logoSize - 3;
                } else if (intDeviceWidth < 1000) {
                    logoSize = logoSize - 4;
                } else {
                    logoSize = logoSize - 5;
                }
                // Counters and size are persisted, so the next editor session starts from the same
                // size.
                SaveData.putInt(this, "minusLogoCounter", minusLogoCounter);
                SaveData.putInt(this, "plusLogoCounter", plusLogoCounter);
                SaveData.putInt(this, "logoSize", logoSize);

                // Height works out to logoSize pixels, e.g. 1080 * 60 / 1080 = 60.
                RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (intDeviceWidth * logoSize) / intDeviceWidth);
                ivLogoLeft.setLayoutParams(paramsLeft);
                ivLogoCenter.setLayoutParams(paramsLeft);
                ivLogoRight.setLayoutParams(paramsLeft);

                ivLogoLeft.setImageBitmap(bitmap);
                ivLogoCenter.setImageBitmap(bitmap);
                ivLogoRight.setImageBitmap(bitmap);
            }
        }
    }

    private void logoPlus() {
        if (imagePath.equalsIgnoreCase("") || imagePath.contains("null")) {
            if (plusTextCounter < 15) {
                minusTextCounter = minusTextCounter - 1;
                plusTextCounter = plusTextCounter + 1;
                textSize++;
                tvNameLeft.setTextSize(textSize);
                tvNameCenter.setTextSize(textSize);
                tvNameRight.setTextSize(textSize);
                SaveData.putInt(this, "minusTextCounter", minusTextCounter);
                SaveData.putInt(this, "plusTextCounter", plusTextCounter);
                SaveData.putInt(this, "textSize", textSize);
            }
        } else {
            if (plusLogoCounter < 35) {
                minusLogoCounter = minusLogoCounter - 1;
                plusLogoCounter = plusLogoCounter + 1;
                if (intDeviceWidth < 700) {
                    logoSize = logoSize + 3;
                } else if (intDeviceWidth < 1000) {
                    logoSize = logoSize + 4;
                } else {
                    logoSize = logoSize + 5;
                }
                SaveData.putInt(this, "minusLogoCounter", minusLogoCounter);
                SaveData.putInt(this, "plusLogoCounter", plusLogoCounter);
                SaveData.putInt(this, "logoSize", logoSize);

                RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (intDeviceWidth * logoSize) / intDeviceWidth);
                ivLogoLeft.setLayoutParams(paramsLeft);
                ivLogoCenter.setLayoutParams(paramsLeft);
                ivLogoRight.setLayoutParams(paramsLeft);

                ivLogoLeft.setImageBitmap(bitmap);
                ivLogoCenter.setImageBitmap(bitmap);
                ivLogoRight.setImageBitmap(bitmap);

            }
        }
    }

    private void onClickCallBack(Integer position, String fontsName) {

        AppUtil.GetFileDir(this.getApplicationContext()).getPath();
        setTextFonts(fontsName);
        adapter.setSelected(position);

    }

    private void pickImageChangeFromGallery(ActivityResult result) {
        Uri imageUri = null;
        if (result.getData() != null) {
            imageUri = result.getData().getData();
        }
        if (imageUri != null) {
            String imagePath = AppUtil.getPathFromUri(this, imageUri);
            if (imagePath != null) {
                dialogBgRemove2(imagePath);
            }
        }
    }

    private void pickImageFromGallery(ActivityResult result) {
        Uri imageUri = null;
        if (result.getData() != null) {
            imageUri = result.getData().getData();
        }
        if (imageUri != null) {
            String imagePath = AppUtil.getPathFromUri(this, imageUri);
            if (imagePath != null) {
                dialogBgRemove(imagePath);
            }
        }
    }

    private void pickImagePngFromGallery(ActivityResult result) {
        Uri imageUri = null;
        if (result.getData() != null) {
            imageUri = result.getData().getData();
        }
        if (imageUri != null) {
            String imagePath = AppUtil.getPathFromUri(this, imageUri);
            if (imagePath != null) {
                dialogBgRemove1(imagePath);
            }
        }
    }

    private void pickStickerFromGallery(ActivityResult result) {
        // Only a successful pick is handled. Cancelled results are ignored.
        if (result.getResultCode() == RESULT_OK) {
            Uri imageUri = null;
            if (result.getData() != null) {
                imageUri = result.getData().getData();
            }
            if (imageUri != null) {
                String imagePath = AppUtil.getPathFromUri(this, imageUri);
                if (imagePath != null) {
                    dialogBgRemove3(imagePath);
                }
            }
        }
    }

    /**
     * Static entry points let other classes reach the private pick handlers of a given activity.
     */
    public static void dispatchPngImagePicked(CustomPostEditActivity activity, Uri uri) {
        activity.onPngImagePicked(uri);
    }

    private void removeImageViewControl() {
        hsvFrameList.setVisibility(View.GONE);
        // Hides the selection border on every text and image sticker.
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                ((AutoFitTextRel) view).setBorderVisibility(false);
            }
            if (view instanceof StickerView) {
                ((StickerView) view).setBorderVisibility(false);
            }
        }
    }

    public static void dispatchStickerImagePicked(CustomPostEditActivity activity, Uri uri) {
        activity.onPhotoPickedForBgRemove3(uri);
    }

    public static void dispatchChangeImagePicked(CustomPostEditActivity activity, Uri uri) {
        activity.onPhotoPickedForBgRemove2(uri);
    }

    private void saveImageVideo() {
        // The capture happens before the premium checks, so it holds exactly what was on screen
        // when download was tapped.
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

    @SuppressLint("SetTextI18n")
    private void saveOnlyPhoto() {
        executorSaveOnlyPhotoService.submit(() -> {
            saveOnlyPhotoInBackground();
        });
    }

    private void setAddText(TextEditInfo info) {
        // Blank or whitespace-only text adds no sticker.
        if (!info.getTEXT().trim().isEmpty()) {
            // Newlines become spaces first, so multi-line text counts as containing a space and
            // skips the split below.
            String text = info.getTEXT().replace("\n", " ");
            // Break up very long words so they fit in the sticker
            if (!text.contains(" ") && text.length() > 22) {
                String firstPart = text.substring(0, 20);
                String restPart = text.substring(20);
                String secondPart;
                String thirdPart;
                if (!restPart.contains(" ") && restPart.length() > 22) {
                    secondPart = "  " + restPart.substring(0, 20);
                    thirdPart = "  " + restPart.substring(20);
                } else {
                    secondPart = "";
                    thirdPart = "";
                }
                if (secondPart.equalsIgnoreCase("")) {
                    text = firstPart + "  " + restPart;
                } else {
                    text = firstPart + secondPart + thirdPart;
                }
            }
            info.setPOS_X(info.getPOS_X());
            info.setPOS_Y(info.getPOS_Y());
            info.setWIDTH(info.getWIDTH());
            info.setHEIGHT(info.getHEIGHT());
            info.setTEXT(text);
            // The new sticker takes the editor's current font, colour, shadow, background and
            // rotation.
            info.setFONT_NAME(fontName);
            info.setTEXT_COLOR(tColor);
            info.setTEXT_ALPHA(tAlpha);
            info.setSHADOW_COLOR(shadowColor);
            info.setSHADOW_PROGRESS(shadowProgress);
            info.setBG_COLOR(bgColor);
            info.setBG_DRAWABLE(bgDrawable);
            info.setBG_ALPHA(bgAlpha);
            info.setROTATION(rotation);
            info.setFIELD_TWO("");
            AutoFitTextRel textRel = new AutoFitTextRel(this);
            rlSticker.addView(textRel);
            textRel.setTextInfo2(info, true);
            // Each sticker gets a freshly generated view id.
            textRel.setId(AppUtil.generateViewId());
            textRel.setOnTouchCallbackListener(this);
            textRel.setBorderVisibility(true);
        }
    }

    /**
     * Fills the frame view at list index position. First it loads the frame thumbnail into
     * img_preview. Then it writes the saved contact fields into the icon and text pairs chosen by
     * DorroRixApplication.businessDetailsAdded. DorroRixApplication.businessDetailsAdded and postKind must be
     * non-null, because equalsIgnoreCase is called on them. Every SaveData getter used must return
     * a non-null string, and an empty string counts as not filled. A businessDetailsAdded value matching none of the
     * four constants leaves all text views as they are.
     */
    @SuppressLint("SetTextI18n")
    private void setAllData(int position, View view) {

        // give data to view
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Display.getMetrics reports pixels for the current orientation, so rotating the device
        // changes which value is compared against the height tiers. The reported size can be
        // smaller than the physical panel, because some system decoration areas are left out.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width only appears as a factor that cancels out in the size formulas. It must still
        // be non-zero, because it is also the divisor in every one of them.
        int screenWidth = displayMetrics.widthPixels;
        // The height alone picks the size tier: below 1000, below 1500, below 2000, or 2000 and
        // above. Example: a 720 x 1280 display is in the second tier, a 1080 x 1920 display in the
        // third, and a 1080 x 2400 display in the top one.
        int screenHeight = displayMetrics.heightPixels;

        // The thumbnail comes from a different list depending on cType, but the contact fields
        // below are filled the same way for both.
        if (cType == 0) {

            // position must be non-negative, and DorroRixApplication.defaultBusinessIndex must point at an
            // existing entry of businessListDataList. These checks bound position only from above
            // and skip a null or empty thumb. When the load is skipped, img_preview keeps whatever
            // it already showed.
            if (businessListDataList != null && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame() != null &&
                    businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().size() > position && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb() != null &&
                    !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb().equalsIgnoreCase("")) {
                // The layout must contain img_preview whenever a thumb is present, because the
                // lookup result goes to Glide without a null check.
                AppCompatImageView imageView = view.findViewById(R.id.img_preview);
                // Glide loads asynchronously and ties the request to this activity's lifecycle.
                // The image therefore appears after this method returns, and the request is
                // dropped if the activity is destroyed first.
                Glide.with(CustomPostEditActivity.this).load(businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb()).into(imageView);
            }

        } else if (cType == 1) {

            // portrait

            if (businessListDataList != null && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait() != null &&
                    businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().size() > position && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb() != null &&
                    !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb().equalsIgnoreCase("")) {
                AppCompatImageView imageView = view.findViewById(R.id.img_preview);
                // Same as the square case but read from getFramePortrait. The same bounds and
                // empty-thumb rules apply.
                Glide.with(CustomPostEditActivity.this).load(businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb()).into(imageView);
            }

        }


        // give text data
        // icon and text sizes depend on the screen height and on whether the post is an image or a video;
        // frames at mPosition + 2, + 5 and + 8 use the alternate icons

        if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_4_added)) {

            // These ids have no suffix. The three- and two-field layouts use the _2 ids and the
            // one-field layout the _1 ids, while ll_mobile1 and its two views use one id across
            // all four.
            AppCompatImageView iv_mobile = view.findViewById(R.id.iv_mobile);
            AppCompatTextView iv_mobile_text = view.findViewById(R.id.iv_mobile_text);
            AppCompatImageView iv_email = view.findViewById(R.id.iv_email);
            AppCompatTextView iv_email_text = view.findViewById(R.id.iv_email_text);
            AppCompatImageView iv_website = view.findViewById(R.id.iv_website);
            AppCompatTextView iv_website_text = view.findViewById(R.id.iv_website_text);
            AppCompatImageView iv_address = view.findViewById(R.id.iv_address);
            AppCompatTextView iv_address_text = view.findViewById(R.id.iv_address_text);
            LinearLayout ll_mobile1 = view.findViewById(R.id.ll_mobile1);
            AppCompatImageView iv_mobile1 = view.findViewById(R.id.iv_mobile1);
            AppCompatTextView iv_mobile1_text = view.findViewById(R.id.iv_mobile1_text);
            // Holds the icon size in pixels. Every tier branch assigns it before use, so no value
            // carries over from one case to the next.
            int padding;

            // All eight views are required. If the layout lacks any of them, the text part is
            // skipped entirely and only the thumbnail is set. ll_mobile1 and its views are
            // optional and are checked separately.
            if (iv_mobile != null && iv_mobile_text != null && iv_email != null && iv_email_text != null &&
                    iv_website != null && iv_website_text != null && iv_address != null && iv_address_text != null) {

                // Runs when the first number is filled, the second is empty, and email, web link
                // and address are all filled. The three cases in this branch split on the two
                // mobile fields and cannot overlap, so at most one of them writes the views. If
                // email, web link or address is empty, none of them runs and the views keep their
                // layout text.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        // Hidden because only one number is available and it goes in the main
                        // mobile slot.
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    // The match ignores case but is otherwise exact. Only "image" and "video" get
                    // the larger set, and every other value gets the smaller one.
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        // Tiers are tested from smallest up, so each bound is exclusive. A height
                        // of exactly 1000 goes to the second tier, exactly 1500 to the third, and
                        // exactly 2000 to the top one.
                        if (screenHeight < 1000) {
                            // For any non-zero screenWidth this is exactly 22, because the width
                            // cancels out. With 1080 it is 1080 * 22 / 1080 = 23760 / 1080 = 22,
                            // and with 720 it is 15840 / 720 = 22. The result is a raw pixel size,
                            // so the icon does not scale with screen density. A screenWidth of 0
                            // makes the integer division throw ArithmeticException. The product
                            // stays far below int overflow for real display widths; even 4000 * 40
                            // is only 160000.
                            padding = screenWidth * 22 / screenWidth;
                            // The existing LayoutParams object is changed in place. This relies on
                            // the icon already having LayoutParams from its parent, which views
                            // inflated inside a parent layout have. Changing the fields does not
                            // itself request a layout, so the new size takes effect at the view's
                            // next layout pass.
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            // Text size is in dp while the icon size above is in raw pixels, so on
                            // a denser screen the text grows relative to its icon. Example: at
                            // density 3, 7 dp is 21 px next to a 22 px icon. At density 2 it is 14
                            // px next to the same 22 px icon.
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            // Evaluates to 28 for any non-zero width, for example 1440 * 28 / 1440
                            // = 40320 / 1440 = 28. Text in this tier is 8 dp.
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            // Evaluates to 36 regardless of width, for example 1080 * 36 / 1080 =
                            // 36. A 1080 x 1920 display lands here because 1920 < 2000.
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            // Evaluates to 40 px for heights of 2000 and above. For example, a
                            // 1440 x 3200 display gives 1440 * 40 / 1440 = 40, with 8.5 dp text.
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        // This is the smaller set, used for every postKind other than image or
                        // video. Across the four tiers the icons go 18, 24, 30 and 38 px while the
                        // text goes 6, 7, 6 and 8 dp. The third tier's text is therefore smaller
                        // than the second's, even though its icon is larger.
                        if (screenHeight < 1000) {
                            // Evaluates to 18 px. For example, a 480 x 854 display falls in this
                            // tier and gets 480 * 18 / 480 = 18, with 6 dp text.
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            // Evaluates to 24 px with 7 dp text, for example 720 * 24 / 720 = 24
                            // on a 720 x 1280 display.
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            // Evaluates to 30 px with 6 dp text. On a 1080 x 1920 display at
                            // density 3, that is 18 px of text next to a 30 px icon.
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            // Evaluates to 38 px with 8 dp text, for heights of 2000 and above.
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // Each text gets the field its slot is named for. In the three-, two- and
                    // one-field layouts the same slots are reused for whichever fields are filled.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_address_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // The second number alone is shown in the primary mobile slot and the extra row
                // stays hidden, so the layout never shows an empty first row. Email, web link and
                // address must all be filled, as in the case above.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // The second number takes the primary mobile slot because the first is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_address_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // Both numbers are filled. Unlike the single-number cases, this one does not hide
                // ll_mobile1 at the start. Its visibility is set after the main slots are filled.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The first number stays in the main slot, and the second goes into the extra
                    // row.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_address_text.setText(SaveData.getAddress(CustomPostEditActivity.this));


                    // The extra row is optional in the layout. If any of its three views is
                    // missing, the second number is not shown anywhere, but the main slots are
                    // still filled.
                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                                // The extra row uses the same tier table as the main slots, so its
                                // icon and text match them on the same screen.
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }
            }

        } else if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_3_added)) {
            // Three-field layouts use the _2 ids. The third slot's views are named for the website
            // but show the address in some cases below.
            AppCompatImageView iv_mobile = view.findViewById(R.id.iv_mobile_2);
            AppCompatTextView iv_mobile_text = view.findViewById(R.id.iv_mobile_text_2);
            AppCompatImageView iv_email = view.findViewById(R.id.iv_email_2);
            AppCompatTextView iv_email_text = view.findViewById(R.id.iv_email_text_2);
            AppCompatImageView iv_website = view.findViewById(R.id.iv_website_2);
            AppCompatTextView iv_website_text = view.findViewById(R.id.iv_website_text_2);
            LinearLayout ll_mobile1 = view.findViewById(R.id.ll_mobile1);
            AppCompatImageView iv_mobile1 = view.findViewById(R.id.iv_mobile1);
            AppCompatTextView iv_mobile1_text = view.findViewById(R.id.iv_mobile1_text);
            int padding;

            // The six views are required. ll_mobile1 and its views remain optional.
            if (iv_mobile != null && iv_mobile_text != null && iv_email != null && iv_email_text != null &&
                    iv_website != null && iv_website_text != null) {

                // This is the first of ten separate ifs in this branch. They are not chained with
                // else, so every combination whose fields are all filled runs in turn, and the
                // last one to run decides each slot's text and icon. Example: mobile, email, web
                // link and address are filled and there is no second number. Then this case runs,
                // then the mobile/email/address case, then the mobile/web/address case, and
                // finally the email/web/address case. The slots end as email, web link and
                // address.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The slots map directly here: mobile, email, web link.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // The second number alone, with email and web link. The number takes the first
                // slot and the extra row is hidden.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // The second number takes the first slot because the first number is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // Both numbers with email and web link. The first number takes the main slot and
                // the second the extra row. If an address is also saved, the
                // both-numbers/email/address case and the email/web/address case run after this
                // one and replace the slot texts.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The first number, email and web link fill the three main slots. The second
                    // number is handled by the extra row.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));

                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // Mobile, email and address, with no second number. The address goes into the
                // third slot, so when a web link is also filled this replaces the web link written
                // by the mobile/email/web case.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // Only positions exactly equal to mPosition + 2, + 5 and + 8 get
                    // ic_colored_email. There is no modulo, so the pattern does not repeat. With
                    // mPosition 0, positions 2, 5 and 8 get the first icon, while 11 and 14 get
                    // ic_colored_email_1. With mPosition 3, the first icon goes to 5, 8 and 11.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // The third slot, iv_website_text_2, shows the address in this case.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // The second number alone, with email and address. The number takes the first slot
                // and the address the third.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // The same position rule as the mobile/email/address case picks the second
                    // slot's icon.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // Both numbers with email and address. The second number goes into the extra row,
                // and the address replaces any web link in the third slot.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The second slot still shows email, so it keeps the plain/_1 email pair.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));

                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // Mobile, web link and address, with no second number. The web link moves into the
                // second slot, iv_email_2, and the address into the third. When email is also
                // filled, this replaces the email written by the earlier cases.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // The _11/_12 pair is used whenever the second slot shows the web link instead
                    // of the email.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    // The first slot keeps the mobile number, the second shows the web link and
                    // the third the address.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // The second number alone, with web link and address. The number takes the first
                // slot, with the same slot shift as the case above.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    // The second number takes the first slot because the first is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // Both numbers with web link and address. The same shift as the mobile/web/address
                // case applies, and the second number goes into the extra row.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The second slot shows the web link here, so it uses the _11/_12 pair.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));


                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // This case has no mobile condition at all. Whenever email, web link and address
                // are all filled it runs last and overwrites every slot, moving email into the
                // first slot, so a saved mobile number is then not shown in the main slots. It
                // sets no icons. The first and third slots keep the icons the layout gave them,
                // and the second keeps whichever icon an earlier case set, for example the _11/_12
                // icon from the mobile/web/address case. It also leaves ll_mobile1 as an earlier
                // case set it. With two numbers saved, the both-numbers case has already made the
                // extra row visible, and it stays visible next to the email.
                if (!SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // Every slot shifts: email goes in the first, web link in the second and
                    // address in the third, whatever mobile numbers are saved.
                    iv_mobile_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }
            }

        } else if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_2_added)) {
            // Two-field layouts reuse the _2 ids of the three-field layout, without the website
            // pair.
            AppCompatImageView iv_mobile = view.findViewById(R.id.iv_mobile_2);
            AppCompatTextView iv_mobile_text = view.findViewById(R.id.iv_mobile_text_2);
            AppCompatImageView iv_email = view.findViewById(R.id.iv_email_2);
            AppCompatTextView iv_email_text = view.findViewById(R.id.iv_email_text_2);
            LinearLayout ll_mobile1 = view.findViewById(R.id.ll_mobile1);
            AppCompatImageView iv_mobile1 = view.findViewById(R.id.iv_mobile1);
            AppCompatTextView iv_mobile1_text = view.findViewById(R.id.iv_mobile1_text);
            int padding;

            // Only the two main pairs are required. ll_mobile1 and its views remain optional.
            if (iv_mobile != null && iv_mobile_text != null && iv_email != null && iv_email_text != null) {

                // This is the first of twelve separate ifs for the two-field layout. None is
                // chained with else, so every matching combination runs in order and the last
                // writer of each view wins. Example: mobile, email, web link and address are
                // filled and there is no second number. The mobile/email, mobile/web,
                // mobile/address, email/web, email/address and web/address cases all run. The
                // slots end as web link and address. Both icons end as the _11/_12 pair: the first
                // is set by the web/address case, and the second by the mobile/web case, since
                // none of the later cases touches iv_email_2.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The second slot shows email here, so it gets the plain/_1 email pair
                    // depending on position.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // The slots map directly: mobile first, email second.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                }

                // The second number alone, with email. The number takes the first slot and the
                // extra row is hidden.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // The second number takes the first slot because the first is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                }

                // Both numbers with email. The first number takes the main slot, and the extra row
                // shows the second.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // The first number and email fill the two main slots. The second number is
                    // handled by the extra row.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));

                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // Mobile and web link, with no second number. The web link replaces email in the
                // second slot. When email is also filled, this runs after the mobile/email case
                // and overwrites both its text and its icon.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The second slot shows the web link, so the _11/_12 pair is used.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    // The first slot keeps the mobile number, and the second shows the web link.
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // The second number alone, with web link. The number takes the first slot, and the
                // extra row is hidden.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    // The second number takes the first slot because the first is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // Both numbers with web link. The second number goes into the extra row.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    // The first number stays in the main slot, and the web link is in the second.
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));

                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // Mobile and address, with no second number. Unlike the email and web cases, this
                // one sets no icon. iv_email_2 therefore keeps whatever icon the layout or an
                // earlier case gave it, for example the _11/_12 icon from the mobile/web case when
                // a web link is also saved.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The address goes into the second slot and replaces any email or web link
                    // written earlier.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // The second number alone, with address. The number takes the first slot, and no
                // icon is changed.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // Both numbers with address. The second number goes into the extra row, and no
                // main-slot icon is changed.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    // The first number stays in the main slot, and the address is in the second.
                    iv_email_text.setText(SaveData.getAddress(CustomPostEditActivity.this));

                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // Email and web link, with no mobile condition. This runs whenever both are filled
                // and moves the email into the first slot, replacing any mobile number written
                // above. It sets no icons, so the first slot keeps the layout's mobile icon next
                // to the email.
                if (!SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // Email goes in the first slot and web link in the second.
                    iv_mobile_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // Email and address. When all three of email, web link and address are filled,
                // this overwrites the email/web case. Here the first slot's icon is changed
                // instead of the second's, because the first slot now shows the email.
                if (!SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        // iv_mobile_2 gets the email pair because it shows the email in this case.
                        iv_mobile.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // Email goes in the first slot and address in the second.
                    iv_mobile_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // This is the last case of the two-field branch. Whenever web link and address are
                // both filled, this is the final state, whatever else is saved: web link first,
                // address second. For example, with email, web link and address filled, the
                // email/web and email/address cases run first and this one replaces both texts.
                if (!SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        // The first slot shows the web link, so it gets the _11/_12 pair.
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    // Web link first, address second. This is the final text whenever both are
                    // saved.
                    iv_mobile_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }
            }

        } else if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_1_added)) {
            // One-field layouts use the _1 ids. Only one icon and text pair is required.
            AppCompatImageView iv_mobile = view.findViewById(R.id.iv_mobile_1);
            AppCompatTextView iv_mobile_text = view.findViewById(R.id.iv_mobile_text_1);
            LinearLayout ll_mobile1 = view.findViewById(R.id.ll_mobile1);
            AppCompatImageView iv_mobile1 = view.findViewById(R.id.iv_mobile1);
            AppCompatTextView iv_mobile1_text = view.findViewById(R.id.iv_mobile1_text);
            int padding;

            // If the single pair is missing, nothing is written. ll_mobile1 is still looked up and
            // checked on its own.
            if (iv_mobile != null && iv_mobile_text != null) {

                // This is the first of six separate ifs for the one-field layout. Only the first
                // three test the mobile numbers. The email, web link and address cases have no
                // mobile condition and run afterwards, so any later filled field replaces an
                // earlier one in the single slot. Example: with mobile and address saved, this
                // case writes the number, and then the address case overwrites it with the address
                // and the location icon.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        // Hidden because the only number goes in the single slot.
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The call pair is chosen by the same position rule: ic_colored_call at
                    // mPosition + 2, + 5 and + 8, and ic_colored_call_1 everywhere else.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_mobile.setImageResource(R.drawable.ic_colored_call);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_call_1);
                    }

                    // The first number goes in the single slot. A later email, web link or address
                    // case replaces it.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                }

                // The second number alone takes the single slot, and the extra row is hidden.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_mobile.setImageResource(R.drawable.ic_colored_call);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_call_1);
                    }

                    // The second number is shown because the first is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                }

                // Both numbers are saved. The first takes the single slot, and the second goes
                // into the extra row until a later field case hides it.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_mobile.setImageResource(R.drawable.ic_colored_call);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_call_1);
                    }

                    // The first number goes in the single slot. The second number is handled by
                    // the extra row.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));

                    // The extra row is optional. Without its three views, the second number is not
                    // shown.
                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // This runs whenever an email is saved, after all three mobile cases. The email
                // therefore replaces any number in the slot. ll_mobile1 is hidden again even if
                // the both-numbers case just made it visible. Example: with two numbers and an
                // email saved, the result is only the email, with no second-number row.
                if (!SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        // The single slot shows the email, so it switches from the call icon to
                        // the email pair.
                        iv_mobile.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // The email replaces any number written by the mobile cases.
                    iv_mobile_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                }

                // Runs whenever a web link is saved, after the email case, so the web link
                // replaces an email or number and the extra row is hidden again.
                if (!SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        // The web link gets the _11/_12 pair, as it does in the other layouts.
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    // The web link replaces any email or number in the single slot.
                    iv_mobile_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // This is the last case. A saved address wins over every other field in the single
                // slot, and the extra row is hidden.
                if (!SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        // ic_colored_location is used at mPosition + 2, + 5 and + 8. Only this
                        // branch also applies the address_icon_tint color.
                        iv_mobile.setImageResource(R.drawable.ic_colored_location);
                        // The tint set here stays on the view. The other branch loads
                        // ic_colored_location_1 without clearing it, and nothing else in this
                        // method resets the tint, so a view that once took this branch keeps the
                        // tint afterwards.
                        iv_mobile.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.address_icon_tint)));
                    } else {
                        // This branch loads the other icon but leaves any tint already on the
                        // view.
                        iv_mobile.setImageResource(R.drawable.ic_colored_location_1);
                    }

                    // The address is the final text whenever one is saved.
                    iv_mobile_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }
            }
        }
    }

    private void setBoldFonts() {
        int childCount = this.rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.rlSticker.getChildAt(i);
            // Only text stickers with a visible border get the change. Other children, and
            // unselected text, are left alone.
            if ((child instanceof AutoFitTextRel) && ((AutoFitTextRel) child).getBorderVisibility()) {
                ((AutoFitTextRel) child).setBoldFont();
            }
        }
    }

    private void setBottomShadow() {
        // The shadow grows by 4 on every call and is never reduced in this class. For example,
        // three taps give 12, applied to every selected text.
        this.topBottomShadow += 4;
        int childCount = this.rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.rlSticker.getChildAt(i);
            if ((child instanceof AutoFitTextRel) && ((AutoFitTextRel) child).getBorderVisibility()) {
                ((AutoFitTextRel) child).setTopBottomShadow(this.topBottomShadow);
            }
        }
    }

    private void setCapitalFont() {
        int childCount = this.rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.rlSticker.getChildAt(i);
            if ((child instanceof AutoFitTextRel) && ((AutoFitTextRel) child).getBorderVisibility()) {
                ((AutoFitTextRel) child).setCapitalFont();
            }
        }
    }

    private void setCenterAlign() {
        int childCount = this.rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.rlSticker.getChildAt(i);
            if ((child instanceof AutoFitTextRel) && ((AutoFitTextRel) child).getBorderVisibility()) {
                ((AutoFitTextRel) child).setCenterAlignment();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setContent() {
        List<BusinessListModel> list;
        ArrayList<PosterCoCustom> templateCoordinates = getIntent().getParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE);
        this.stickerInfoArrayList = getIntent().getParcelableArrayListExtra(AllConstants.STICKER_COORDINATE);
        this.textInfoArrayList = getIntent().getParcelableArrayListExtra(AllConstants.TEXT_COORDINATE);
        // Throws if the template extra is absent. get(0) below also needs at least one entry.
        Objects.requireNonNull(templateCoordinates);
        String back_image = templateCoordinates.get(0).getBack_image();
        this.tempPath = back_image;
        drawBackgroundImage();
        Integer[] template = AllConstants.getTemplate(this);
        this.businessListDataList = SaveData.getBusinessListData(this);
        this.imagePath = SaveData.getLogoPath(this);

        // The frames branch runs only with a non-empty template and saved business list.
        // DorroRixApplication.defaultBusinessIndex must then be a valid index into businessListDataList.
        if (template != null && template.length >= 1 && (list = this.businessListDataList) != null && !list.isEmpty()) {
            // mPosition advances by the number of saved frames for the current orientation
            if (this.cType == 0 && this.businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame() != null && !this.businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().isEmpty()) {
                // mPosition is never reset here, so calling setContent again keeps adding to it.
                // For example, three saved frames each time give 3, then 6.
                for (int i = 0; i < this.businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().size(); i++) {
                    mPosition++;
                }
            }
            if (this.cType == 1 && this.businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait() != null && !this.businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().isEmpty()) {
                for (int i = 0; i < this.businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().size(); i++) {
                    mPosition++;
                }
            }
            // A cType other than 0 or 1 hides the frames, logo-size and logo-text controls.
            if (this.cType != 0 && this.cType != 1) {
                this.llFrames.setVisibility(View.GONE);
                this.llLogoSizeLayout.setVisibility(View.GONE);
                this.llLogoTextLayout.setVisibility(View.GONE);
            } else {
                this.llFrames.setVisibility(View.VISIBLE);
                // Any exception from setFramesLayout is ignored, and llFrames stays visible either
                // way.
                try {
                    setFramesLayout(template);
                } catch (Exception ignored) {
                }
            }
            this.ivLogoLeft.invalidate();
            this.ivLogoCenter.invalidate();
            this.ivLogoRight.invalidate();
        } else {
            this.llFrames.setVisibility(View.GONE);
            int type = this.cType;
            // Without saved frame data, only the logo controls stay available, and only for cType
            // 0 or 1.
            if (type == 0 || type == 1) {
                this.llLogoSizeLayout.setVisibility(View.VISIBLE);
                this.llLogoTextLayout.setVisibility(View.VISIBLE);
            } else {
                this.llLogoSizeLayout.setVisibility(View.GONE);
                this.llLogoTextLayout.setVisibility(View.GONE);
            }
        }

        // The logo is shown only when the saved path is non-empty and has no "null" substring.
        // Otherwise the business name text takes its place.
        if (!this.imagePath.equalsIgnoreCase("") && !this.imagePath.contains("null")) {
            this.rlLogoLayout.setVisibility(View.VISIBLE);
            this.rlNameLayout.setVisibility(View.GONE);
            int logoTextPosition = this.logoTextPosition;
            // Position 0 is left, 1 is center and 2 is right. Any other value shows the center
            // logo. Hidden logos use INVISIBLE, so they keep their layout space.
            if (logoTextPosition == 0) {
                this.ivLogoLeft.setVisibility(View.VISIBLE);
                this.ivLogoCenter.setVisibility(View.INVISIBLE);
                this.ivLogoRight.setVisibility(View.INVISIBLE);
            } else if (logoTextPosition == 1) {
                this.ivLogoLeft.setVisibility(View.INVISIBLE);
                this.ivLogoCenter.setVisibility(View.VISIBLE);
                this.ivLogoRight.setVisibility(View.INVISIBLE);
            } else if (logoTextPosition == 2) {
                this.ivLogoLeft.setVisibility(View.INVISIBLE);
                this.ivLogoCenter.setVisibility(View.INVISIBLE);
                this.ivLogoRight.setVisibility(View.VISIBLE);
            } else {
                this.ivLogoLeft.setVisibility(View.INVISIBLE);
                this.ivLogoCenter.setVisibility(View.VISIBLE);
                this.ivLogoRight.setVisibility(View.INVISIBLE);
            }
            // Height works out to logoSize itself, e.g. 120 * 1080 / 1080 = 120. intDeviceWidth must
            // be non-zero or the division throws.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (this.logoSize * this.intDeviceWidth) / this.intDeviceWidth);
            // All three logo views share one LayoutParams instance.
            this.ivLogoLeft.setLayoutParams(layoutParams);
            this.ivLogoCenter.setLayoutParams(layoutParams);
            this.ivLogoRight.setLayoutParams(layoutParams);
            URLToBitmap();
        } else {
            this.rlLogoLayout.setVisibility(View.GONE);
            this.rlNameLayout.setVisibility(View.VISIBLE);
            int logoTextPosition = this.logoTextPosition;
            if (logoTextPosition == 0) {
                this.tvNameLeft.setVisibility(View.VISIBLE);
                this.tvNameCenter.setVisibility(View.GONE);
                this.tvNameRight.setVisibility(View.GONE);
            } else if (logoTextPosition == 1) {
                this.tvNameLeft.setVisibility(View.GONE);
                this.tvNameCenter.setVisibility(View.VISIBLE);
                this.tvNameRight.setVisibility(View.GONE);
            } else if (logoTextPosition == 2) {
                this.tvNameLeft.setVisibility(View.GONE);
                this.tvNameCenter.setVisibility(View.GONE);
                this.tvNameRight.setVisibility(View.VISIBLE);
            } else {
                // Unlike the logo branch, an unknown position hides all three name views.
                this.tvNameLeft.setVisibility(View.GONE);
                this.tvNameCenter.setVisibility(View.GONE);
                this.tvNameRight.setVisibility(View.GONE);
            }
            // colorCounter must stay within 0..7, the bounds of colorArray.
            this.tvNameLeft.setTextColor(Color.parseColor(this.colorArray[this.colorCounter]));
            this.tvNameCenter.setTextColor(Color.parseColor(this.colorArray[this.colorCounter]));
            this.tvNameRight.setTextColor(Color.parseColor(this.colorArray[this.colorCounter]));
            // The single-argument setTextSize treats the value as scaled pixels.
            this.tvNameLeft.setTextSize(this.textSize);
            this.tvNameCenter.setTextSize(this.textSize);
            this.tvNameRight.setTextSize(this.textSize);
            this.tvNameLeft.setText(SaveData.getBusinessName(this));
            this.tvNameCenter.setText(SaveData.getBusinessName(this));
            this.tvNameRight.setText(SaveData.getBusinessName(this));
        }
        setTextStickerFontList();
        // The touch listener is attached last, after the logo, name and sticker fonts are in
        // place.
        this.rlMainLayout.setOnTouchListener((view, event) -> onContentTouch(view, event));
    }

    /**
     * Highlights the one control row whose index matches selected, in the order of controlIds, and
     * clears the rest. A value outside 0..4 clears all five. Each id must resolve to a
     * LinearLayout in the current layout.
     */
    private void setControlBg(int selected) {
        Integer[] controlIds = {R.id.llPythonSize, R.id.llPythonPlacement, R.id.llPythonFrames, R.id.llPythonColor, R.id.llPythonText};
        for (int i = 0; i < 5; i++) {
            LinearLayout linearLayout = findViewById(controlIds[i]);
            if (i == selected) {
                linearLayout.setBackgroundColor(Color.parseColor("#1A6F60F7"));
            } else {
                linearLayout.setBackgroundColor(0);
            }
        }
    }

    /**
     * Builds one full-size frame overlay and one thumbnail per entry of frameResIds. The index i
     * is shared by the overlay, setAllData, the remote frame list and iconResId, so these must
     * stay in the same order.
     */
    private void setFramesLayout(Integer[] frameResIds) {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout framesLayout = findViewById(2131362861);
        LinearLayout linearLayoutFrames = findViewById(2131362860);
        ViewGroup.LayoutParams layoutParams = linearLayoutFrames.getLayoutParams();
        // Gives the frame container the same size as rlMainLayout, so each inflated frame lies
        // exactly over the canvas.
        layoutParams.width = rlMainLayout.getLayoutParams().width;
        layoutParams.height = rlMainLayout.getLayoutParams().height;
        linearLayoutFrames.setLayoutParams(layoutParams);
        // Only the overlay container is emptied here. Thumbnails are appended to framesLayout on
        // every call.
        linearLayoutFrames.removeAllViews();
        for (int i = 0; i < frameResIds.length; i++) {
            // Inflating with the parent but without attaching keeps the parent's layout params.
            // The view is attached below, once setAllData has filled it.
            View frameItem = inflater.inflate(frameResIds[i], linearLayoutFrames, false);
            Integer[] iconResId = new Integer[]{};
            String[] arrayContact = new String[4];
            // Both numbers set gives one field joined as "first / second". The two numbers still
            // count as a single contact field.
            if (!SaveData.getMobileNo(this).equalsIgnoreCase("") && !SaveData.getMobileNo1(this).equalsIgnoreCase("")) {
                arrayContact[0] = SaveData.getMobileNo(this) + " / " + SaveData.getMobileNo1(this);
            } else if (!SaveData.getMobileNo(this).equalsIgnoreCase("")) {
                arrayContact[0] = SaveData.getMobileNo(this);
            } else if (!SaveData.getMobileNo1(this).equalsIgnoreCase("")) {
                arrayContact[0] = SaveData.getMobileNo1(this);
            } else {
                // Neither number is set, so this stores the empty value. The loop below then
                // counts the phone field as empty.
                arrayContact[0] = SaveData.getMobileNo(this);
            }
            arrayContact[1] = SaveData.getBusinessEmail(this);
            arrayContact[2] = SaveData.getWebLink(this);
            arrayContact[3] = SaveData.getAddress(this);

            // number of empty contact fields decides which icon set the frame uses
            int emptyFieldCount = 0;
            for (int j = 0; j < 4; j++) {
                if (arrayContact[j].equalsIgnoreCase("")) {
                    emptyFieldCount = emptyFieldCount + 1;
                }
            }
            // All four fields are filled. Each cType 0 set here and below has a cType 1
            // counterpart in the next branch.
            if (emptyFieldCount == 0) {
                if (cType == 0) {
                    iconResId = new Integer[]{
                            2131231506, 2131231969, 2131231508, 2131231971, 2131231510, 2131231973,
                            2131231512, 2131231514, 2131231977, 2131231516, 2131231518, 2131231975,
                            2131231520, 2131231522
                    };
                } else if (cType == 1) {
                    iconResId = new Integer[]{
                            2131231505, 2131231968, 2131231507, 2131231970, 2131231509, 2131231972,
                            2131231511, 2131231513, 2131231976, 2131231515, 2131231517, 2131231974,
                            2131231519, 2131231521
                    };
                }
            } else if (emptyFieldCount == 1) {
                if (cType == 0) {
                    // With exactly one field empty, this picks the set by which field is missing.
                    // Missing address gives the last else, missing email or web gives the middle
                    // else, and missing phone reaches the innermost block. That block's non-empty
                    // check always holds in this case.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                            || SaveData.getBusinessEmail(this).equalsIgnoreCase("") || SaveData.getWebLink(this).equalsIgnoreCase("")) {
                        if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                                || SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")
                                || SaveData.getAddress(this).equalsIgnoreCase("")) {
                            if (!SaveData.getBusinessEmail(this).equalsIgnoreCase("") && !SaveData.getWebLink(this).equalsIgnoreCase("")
                                    && !SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231490, 2131231492, 2131231973, 2131231494, 2131231496,
                                        2131231971, 2131231498, 2131231500, 2131231977, 2131231502,
                                        2131231504
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231474, 2131231476, 2131231969, 2131231478, 2131231480,
                                    2131231973, 2131231482, 2131231484, 2131231971, 2131231486,
                                    2131231488
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231458, 2131231460, 2131231975, 2131231462, 2131231464,
                                2131231969, 2131231466, 2131231468, 2131231971, 2131231470,
                                2131231472
                        };
                    }
                } else if (cType == 1) {
                    // Same selection as the cType 0 case above, using the cType 1 sets.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                            || SaveData.getBusinessEmail(this).equalsIgnoreCase("") || SaveData.getWebLink(this).equalsIgnoreCase("")) {
                        if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                                || SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")
                                || SaveData.getAddress(this).equalsIgnoreCase("")) {
                            if (!SaveData.getBusinessEmail(this).equalsIgnoreCase("") && !SaveData.getWebLink(this).equalsIgnoreCase("")
                                    && !SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231489, 2131231491, 2131231972, 2131231493, 2131231495,
                                        2131231970, 2131231497, 2131231499, 2131231976, 2131231501,
                                        2131231503
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231473, 2131231475, 2131231968, 2131231477, 2131231479,
                                    2131231972, 2131231481, 2131231483, 2131231970, 2131231485,
                                    2131231487
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231457, 2131231459, 2131231974, 2131231461, 2131231463,
                                2131231968, 2131231465, 2131231467, 2131231970, 2131231469,
                                2131231471
                        };
                    }
                }
            } else if (emptyFieldCount == 2) {
                if (cType == 0) {
                    // With two fields empty: {email, address} or {web, address} gives the last
                    // else, and {email, web} gives the middle else. With phone empty, {phone,
                    // address} takes the first inner set and {phone, email} or {phone, web} takes
                    // the second.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                            || SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")) {
                        if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                                || SaveData.getAddress(this).equalsIgnoreCase("")) {
                            if (!SaveData.getBusinessEmail(this).equalsIgnoreCase("") && !SaveData.getWebLink(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231426, 2131231428, 2131231977, 2131231430, 2131231432,
                                        2131231969, 2131231434, 2131231436, 2131231971, 2131231438,
                                        2131231440
                                };
                            } else if ((!SaveData.getBusinessEmail(this).equalsIgnoreCase("") || !SaveData.getWebLink(this).equalsIgnoreCase(""))
                                    && !SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231442, 2131231444, 2131231969, 2131231446, 2131231448,
                                        2131231973, 2131231450, 2131231452, 2131231971, 2131231454,
                                        2131231456
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231410, 2131231412, 2131231969, 2131231414, 2131231416,
                                    2131231971, 2131231418, 2131231420, 2131231977, 2131231422,
                                    2131231424
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231394, 2131231396, 2131231969, 2131231398, 2131231400,
                                2131231973, 2131231402, 2131231404, 2131231975, 2131231406,
                                2131231408
                        };
                    }
                } else if (cType == 1) {
                    // Same two-empty selection as the cType 0 case above, using the cType 1 sets.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                            || SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")) {
                        if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                                || SaveData.getAddress(this).equalsIgnoreCase("")) {
                            if (!SaveData.getBusinessEmail(this).equalsIgnoreCase("") && !SaveData.getWebLink(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231425, 2131231427, 2131231976, 2131231429, 2131231431,
                                        2131231968, 2131231433, 2131231435, 2131231970, 2131231437,
                                        2131231439
                                };
                            } else if ((!SaveData.getBusinessEmail(this).equalsIgnoreCase("") || !SaveData.getWebLink(this).equalsIgnoreCase(""))
                                    && !SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231441, 2131231443, 2131231968, 2131231445, 2131231447,
                                        2131231972, 2131231449, 2131231451, 2131231970, 2131231453,
                                        2131231455
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231409, 2131231411, 2131231968, 2131231413, 2131231415,
                                    2131231970, 2131231417, 2131231419, 2131231976, 2131231421,
                                    2131231423
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231393, 2131231395, 2131231968, 2131231397, 2131231399,
                                2131231972, 2131231401, 2131231403, 2131231974, 2131231405,
                                2131231407
                        };
                    }
                }
            } else if (emptyFieldCount == 3) {
                if (cType == 0) {
                    // With one field filled: phone only gives the last else, and email or web only
                    // gives the middle else. Address only reaches the innermost block, whose check
                    // always holds here.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")) {
                        if (SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")) {
                            if (!SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231366, 2131231374, 2131231969, 2131231376, 2131231378,
                                        2131231975, 2131231384, 2131231386, 2131231971, 2131231388,
                                        2131231392
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231366, 2131231368, 2131231969, 2131231370, 2131231372,
                                    2131231975, 2131231374, 2131231376, 2131231971, 2131231380,
                                    2131231392
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231366, 2131231368, 2131231969, 2131231370, 2131231372,
                                2131231975, 2131231380, 2131231382, 2131231971, 2131231390,
                                2131231392
                        };
                    }
                } else if (cType == 1) {
                    // Same one-filled selection as the cType 0 case above, using the cType 1 sets.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")) {
                        if (SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")) {
                            if (!SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231365, 2131231373, 2131231968, 2131231375, 2131231377,
                                        2131231974, 2131231383, 2131231385, 2131231970, 2131231387,
                                        2131231391
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231365, 2131231367, 2131231968, 2131231369, 2131231371,
                                    2131231974, 2131231373, 2131231375, 2131231970, 2131231379,
                                    2131231391
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231365, 2131231367, 2131231968, 2131231369, 2131231371,
                                2131231974, 2131231379, 2131231381, 2131231970, 2131231389,
                                2131231391
                        };
                    }
                }
            }

            final RelativeLayout rlFrameLayout = frameItem.findViewById(2131363308);
            // Fills the frame before it is added to the container.
            setAllData(i, frameItem);
            linearLayoutFrames.addView(frameItem);

            AppCompatImageView frameThumb = new AppCompatImageView(getApplicationContext());
            frameThumb.setBackgroundResource(2131230956);
            // Padding and margins are raw pixels, not dp, so their visual size changes with screen
            // density.
            frameThumb.setPadding(5, 5, 5, 5);
            frameThumb.setAdjustViewBounds(true);
            LinearLayout.LayoutParams thumbLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            thumbLayoutParams.setMargins(10, 10, 10, 10);
            frameThumb.setLayoutParams(thumbLayoutParams);

            // remote thumbnails come first; past them the local icon set is used
            if (cType == 0) {
                // cType 0 reads getFrame() and cType 1 reads getFramePortrait(). Both lists come
                // from the entry at DorroRixApplication.defaultBusinessIndex.
                try {
                    // A null list, or an index past its end, throws here. Control then goes to the
                    // catch, which chooses a local icon instead.
                    if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(i).getThumb() != null) {
                        Glide.with(this)
                                .load(businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(i).getThumb())
                                .into(frameThumb);
                    } else {
                        // A remote entry without a thumb uses the local icon at the same index i.
                        Glide.with(this).load(iconResId[i]).placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232120)).into(frameThumb);
                    }
                } catch (Exception e) {
                    // Past the end of the remote list, local icons are indexed from 0 again. For
                    // example, with 4 remote frames, i = 6 loads iconResId[2].
                    if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame() != null) {
                        Glide.with(this).load(iconResId[i - businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().size()])
                                .placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232120)).into(frameThumb);
                    } else {
                        // The list is null, so nothing was consumed by remote frames and i is used
                        // as it stands.
                        Glide.with(this).load(iconResId[i]).placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232120)).into(frameThumb);
                    }
                }
            } else if (cType == 1) {
                try {
                    // Same remote-then-local order as the cType 0 case, using the portrait list
                    // and its own placeholder drawable.
                    if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(i).getThumb() != null) {
                        Glide.with(this).load(businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(i)
                                .getThumb()).into(frameThumb);
                    } else {
                        Glide.with(this).load(iconResId[i]).placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232121)).into(frameThumb);
                    }
                } catch (Exception e) {
                    if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait() != null) {
                        // Shifts the index by the portrait list size, for example 3 portrait
                        // frames and i = 5 loads iconResId[2].
                        Glide.with(this).load(iconResId[i - businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().size()])
                                .placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232121)).into(frameThumb);
                    } else {
                        Glide.with(this).load(iconResId[i]).placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232121)).into(frameThumb);
                    }
                }
            }

            // The lambda needs an effectively final copy of the loop index.
            int finalImageCount = i;

            frameThumb.setOnClickListener(v -> onFrameItemClick(finalImageCount, rlFrameLayout, v));
            framesLayout.addView(frameThumb);

            // This listener is set again on every pass, always to the same handler.
            findViewById(2131362925).setOnClickListener(view -> onNoFrameClick(view));
        }
    }

    /**
     * Sizes the canvas to the bitmap's pixel dimensions, then rebuilds the text stickers once the
     * new size has been laid out.
     */
    private void setImageBitmapAndResizeLayout(Bitmap bitmap) {
        rlMainLayout.getLayoutParams().width = bitmap.getWidth();
        rlMainLayout.getLayoutParams().height = bitmap.getHeight();
        // Both calls are needed: changing the LayoutParams fields in place does not trigger a new
        // layout by itself.
        rlMainLayout.postInvalidate();
        rlMainLayout.requestLayout();
        ivBackgroundImage.setImageBitmap(bitmap);

        // Measured sizes are still stale right after requestLayout. Reading them in a pre-draw
        // callback gets the values from the new layout pass.
        ivBackgroundImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this run only once per bitmap, because
                // pre-draw fires before every frame.
                ivBackgroundImage.getViewTreeObserver().removeOnPreDrawListener(this);
                backgroundImageWidth = ivBackgroundImage.getMeasuredWidth();
                backgroundImageHeight = ivBackgroundImage.getMeasuredHeight();
                // Existing stickers are always cleared. They are re-added only when a file exists
                // at tempPath.
                rlSticker.removeAllViews();
                if (new File(tempPath).exists()) {
                    addStickerTextAsync();
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });

    }

    /**
     * Each of the sticker setters below changes only the AutoFitTextRel children whose border is
     * visible. Other child types and stickers without a border are left as they are.
     */
    private void setItalicFont() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setItalicFont();
                }
            }
        }
    }

    private void setLeftAlign() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setLeftAlignment();
                }
            }
        }
    }

    /**
     * The offset is shared by all stickers and grows by 4 per call, with no bound. For example,
     * two right shifts and then one left shift give 4. A newly bordered sticker receives the whole
     * current total, not a single step.
     */
    private void setLeftShadow() {
        leftRightShadow -= 4;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    /**
     * Applies the value currently held in letterSpacing, so the field must be updated before this
     * is called.
     */
    private void setLetterSpacing() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    /**
     * Applies the value currently held in lineSpacing, so the field must be updated before this is
     * called.
     */
    private void setLineSpacing() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    private void setRightAlign() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setRightAlignment();
                }
            }
        }
    }

    /**
     * Uses the same shared offset as setLeftShadow, in steps of +4.
     */
    private void setRightShadow() {
        leftRightShadow += 4;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    private void setTextFonts(String filePath) {
        // The path is stored even when no sticker currently shows its border.
        fontName = filePath;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setTextFont(filePath);
                }
            }
        }
    }

    private void setTextStickerFontList() {
        String[] fontList = getResources().getStringArray(R.array.font_list);
        adapter = new TextFontStyleAdapter(this, fontList);
        adapter.setSelected(0);
        RecyclerView recyclerView = findViewById(R.id.rv_font_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickCallback((pos, name) -> onClickCallBack(pos, name));
    }

    private void setTopShadow() {
        // Each tap moves the shadow 4 more units upward. Three taps give -12. touchDown resets the
        // value to 0, so the offset only builds up while the same item stays touched.
        topBottomShadow -= 4;
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel imageViewText = ((AutoFitTextRel) child);
                if (imageViewText.getBorderVisibility()) {
                    imageViewText.setTopBottomShadow(topBottomShadow);
                }
            }

        }
    }

    private void setUnderLineFont() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel imageViewText = ((AutoFitTextRel) child);
                if (imageViewText.getBorderVisibility()) {
                    imageViewText.setUnderLineFont();
                }
            }
        }
    }

    private void showControl(int position) {
        // The order of these ids is the position index used by onClick, so reordering them changes
        // which panel each button opens.
        Integer[] ids = new Integer[]{R.id.ln_add_text_layout, R.id.ln_shadow_control, R.id.ln_align_layout, R.id.ln_color_picker_layout, R.id.ln_sticker_size_main_layout};

        // Only the entry at position is shown. A position outside 0 to 4 hides all five panels.
        for (int i = 0; i < 5; ++i) {
            LinearLayout lnLayout = this.findViewById(ids[i]);
            if (i == position) {
                lnLayout.setVisibility(View.VISIBLE);
            } else {
                lnLayout.setVisibility(View.GONE);
            }
        }
    }

    private void startStickerActivity(String title) {
        Intent intent = new Intent(this, StickerCategoryActivity.class);
        intent.putExtra(AllConstants.TITLE, title);
        startStickerResultLauncher.launch(intent);
    }

    public static void forwardNewResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.handleStickerImageResult(result);
    }

    private void touchDown(View view, String state) {
        // Shadow offsets belong to the item being touched, so offsets from the previous item must
        // not carry over.
        this.topBottomShadow = 0;
        this.leftRightShadow = 0;
        // With HIDE_BORDER, every selection is cleared before the touched view takes over.
        if (state.equals(AllConstants.HIDE_BORDER)) {
            this.removeImageViewControl();
        }

        if (view instanceof StickerView) {
            this.llTextControlLayout.setVisibility(View.GONE);
            this.llStickerControlLayout.setVisibility(View.GONE);
            this.stickerView = (StickerView) view;
            this.autofitTextRel = null;
            this.sbStickerOpacity.setProgress(this.stickerView.getAlphaProg());
        }

        if (view instanceof AutoFitTextRel) {
            this.llStickerControlLayout.setVisibility(View.GONE);
            this.llTextControlLayout.setVisibility(View.GONE);
            this.autofitTextRel = ((AutoFitTextRel) view);
            this.stickerView = null;
            this.fontName = this.autofitTextRel.getFontName();
            this.tColor = this.autofitTextRel.getTextColor();
            this.shadowColor = this.autofitTextRel.getTextShadowColor();
            this.shadowProgress = this.autofitTextRel.getTextShadowProg();
            this.tAlpha = this.autofitTextRel.getTextAlpha();
            this.bgDrawable = this.autofitTextRel.getBgDrawable();
            this.bgAlpha = this.autofitTextRel.getBgAlpha();
            this.rotation = view.getRotation();
            this.bgColor = this.autofitTextRel.getBgColor();
            // Moves the seek bars to the touched text's own values so the controls match the layer
            // being edited.
            this.sbFontOpacity.setProgress(this.tAlpha);
            this.sbShadow.setProgress(this.shadowProgress);
        }

    }

    /**
     * Both control panels stay hidden while a layer is dragged. touchUp shows the matching panel
     * again.
     */
    private void touchMove(View view) {
        if (view instanceof StickerView) {
            this.sbStickerOpacity.setProgress(((StickerView) view).getAlphaProg());
        } else {
            this.llStickerControlLayout.setVisibility(View.GONE);
        }

        if (view instanceof StickerView) {
            this.llTextControlLayout.setVisibility(View.GONE);
            this.llStickerControlLayout.setVisibility(View.GONE);
        }

        if (view instanceof AutoFitTextRel) {
            this.llTextControlLayout.setVisibility(View.GONE);
            this.llStickerControlLayout.setVisibility(View.GONE);
        }

    }

    private void touchUp(View view) {
        if (view instanceof AutoFitTextRel) {
            // The selection is redone only when the panel is hidden, so repeated taps do not reset
            // it.
            if (this.llTextControlLayout.getVisibility() == View.GONE) {
                this.llTextControlLayout.setVisibility(View.VISIBLE);
                // Clearing all borders must come before this view's border is set. In the reverse
                // order the new selection would be cleared too.
                this.removeImageViewControl();
                ((AutoFitTextRel) view).setBorderVisibility(true);
                this.llTextControlLayout.setVisibility(View.VISIBLE);
            }

            // A progress of 0 counts as "not set", so the opacity bar keeps the value taken from
            // the text.
            if (this.progress != 0) {
                this.sbFontOpacity.setProgress(this.progress);
            }
        }

        if (view instanceof StickerView) {
            StickerView touchedSticker = ((StickerView) view);
            touchedSticker.getColorType();
            this.llTextControlLayout.setVisibility(View.GONE);
            // The sticker selection follows the same rule as text: clear all borders first, then
            // mark this sticker.
            if (this.llStickerControlLayout.getVisibility() == View.GONE) {
                this.llStickerControlLayout.setVisibility(View.VISIBLE);
                this.removeImageViewControl();
                touchedSticker.setBorderVisibility(true);
            }
        }
    }

    /**
     * Applies to every selected child, whether text or sticker. tColor is updated only when a text
     * layer is selected, so sticker colours are not remembered here.
     */
    private void updateColor(int color) {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel imageViewText = ((AutoFitTextRel) child);
                if (imageViewText.getBorderVisibility()) {
                    imageViewText.setTextColor(color);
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

    private void updateOpacity(int progress) {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; ++i) {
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
     * type is matched against the four direction constants. Any other value moves nothing.
     */
    private void updatePositionSticker(String type) {
        int count = rlSticker.getChildCount();

        for (int i = 0; i < count; ++i) {

            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel imageViewText = ((AutoFitTextRel) child);
                if (imageViewText.getBorderVisibility()) {
                    if (type.equals(AllConstants.INCREASE_X)) {
                        imageViewText.increaseX();
                    }

                    if (type.equals(AllConstants.DECREASE_X)) {
                        imageViewText.decX();
                    }

                    if (type.equals(AllConstants.INCREASE_Y)) {
                        imageViewText.increaseY();
                    }

                    if (type.equals(AllConstants.DECREASE_Y)) {
                        imageViewText.decY();
                    }
                }
            }

            if (child instanceof StickerView) {
                StickerView stickerView = ((StickerView) child);
                if (stickerView.getBorderVisibility()) {
                    if (type.equals(AllConstants.INCREASE_X)) {
                        stickerView.increaseX();
                    }

                    if (type.equals(AllConstants.DECREASE_X)) {
                        stickerView.decX();
                    }

                    if (type.equals(AllConstants.INCREASE_Y)) {
                        stickerView.increaseY();
                    }

                    if (type.equals(AllConstants.DECREASE_Y)) {
                        stickerView.decY();
                    }
                }
            }
        }
    }

    private void updateShadow(int color) {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel imageViewText = ((AutoFitTextRel) child);
                if (imageViewText.getBorderVisibility()) {
                    imageViewText.setTextShadowColor(color);
                    shadowColor = color;
                }
            }
        }
    }

    /**
     * These static helpers only forward a launcher result to the matching instance method.
     */
    public static void forwardPickImageChangeResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.pickImageChangeFromGallery(result);
    }

    public static void forwardStickerResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.handleSelectStickerResult(result);
    }

    public static void forwardPickImageResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.pickImageFromGallery(result);
    }

    public static void forwardPickImagePngResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.pickImagePngFromGallery(result);
    }

    public void bitmapRatio(Bitmap bitmap) {
        setImageBitmapAndResizeLayout(ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight));
    }

    /**
     * Uses the system display density and truncates the result. At density 2.75, 10 dp gives 27
     * px.
     */
    public int dpToPx(Activity activity, int dp) {
        activity.getResources();
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    /**
     * Does nothing if tempPath does not point to an existing file. The image is resampled to the
     * longer screen side and then resized to fit the screen.
     */
    public void drawBackgroundImage() {
        File file = new File(tempPath);
        if (file.exists()) {
            getFrameWidthAndHeight(file);
            try {
                bitmapRatio(ImageUtils.getResampleImageBitmap(Uri.parse(tempPath), this,
                        (int) Math.max(screenWidth, screenHeight)));
            } catch (IOException e) {
                // the background is left unchanged
            }
        }
    }

    // start and end are percentages of the main layout's height
    public int getNewHeight(float start, float end) {
        // At a layout height of 1000 with start 20 and end 50, the result is 300.
        return (int) (rlMainLayout.getLayoutParams().height * (end - start) / 100.0F);
    }

    // like getNewHeight, with extra room added for text
    public int getNewHeightText(float start, float end) {
        float height = rlMainLayout.getLayoutParams().height * (end - start) / 100.0F;
        // The height is truncated before the extra third-and-a-half is added. With 1000, 20 and
        // 50: 300 + 300 / 3.5 ≈ 385.71, which gives 385.
        return (int) ((int) height + height / 3.5F);
    }

    public int getNewWidth(float start, float end) {
        // Uses the layout params width, so it depends on those params already being set to the
        // frame size.
        return (int) (rlMainLayout.getLayoutParams().width * (end - start) / 100.0F);
    }

    public float getXPos(float percent) {
        // A width of 1080 at 25 percent gives 270.0. The result is not rounded.
        return rlMainLayout.getLayoutParams().width * percent / 100.0F;
    }

    public float getYPos(float percent) {
        return rlMainLayout.getLayoutParams().height * percent / 100.0F;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        int count;
        int i;
        View onChild;
        if (id == R.id.ln_font_style_layout) {
            setControlBg(0);
            showControl(0);
        } else if (id == R.id.ln_sticker_size_layout) {
            setControlBg(1);
            showControl(1);
        } else if (id == R.id.ln_color_picker) {
            setControlBg(2);
            showControl(2);
        } else if (id == R.id.ln_opacity_layout) {
            setControlBg(3);
            showControl(3);
        } else if (id == R.id.ln_shadow_layout) {
            setControlBg(4);
            showControl(4);
            // Opening the shadow panel always sets the shadow back to 5, both in the field and on
            // the bar.
            shadowProgress = 5;
            sbShadow.setProgress(5);
        } else if (id == R.id.iv_bottom_shadow) {
            setBottomShadow();
        } else if (id == R.id.iv_left_shadow) {
            setLeftShadow();
        } else if (id == R.id.iv_right_shadow) {
            setRightShadow();
        } else if (id == R.id.iv_top_shadow) {
            setTopShadow();
        } else if (id == R.id.iv_double_tab) {
            doubleTabPress();
        } else if (id == R.id.iv_copy_layout) {
            // count is read once, so any child added during the loop is not visited. Clearing
            // borders before each copy leaves only the new copy able to carry the selection.
            count = rlSticker.getChildCount();
            for (i = 0; i < count; ++i) {
                onChild = rlSticker.getChildAt(i);
                if (onChild instanceof AutoFitTextRel) {
                    AutoFitTextRel onImageViewText = ((AutoFitTextRel) onChild);
                    if (onImageViewText.getBorderVisibility()) {
                        removeImageViewControl();
                        setAddText(onImageViewText.getTextInfo());
                    }
                }
            }

        } else if (id == R.id.iv_align_left) {
            setLeftAlign();
        } else if (id == R.id.iv_align_center) {
            setCenterAlign();
        } else if (id == R.id.iv_align_right) {
            setRightAlign();
        } else if (id == R.id.iv_bold_font) {
            setBoldFonts();
        } else if (id == R.id.iv_capital_font) {
            setCapitalFont();
        } else if (id == R.id.iv_underlined_font) {
            setUnderLineFont();
        } else if (id == R.id.iv_italic_font) {
            setItalicFont();
        } else if (id == R.id.ll_addTextColor) {
            dialogMainControlColorPicker();
        } else if (id == R.id.ll_add_text_shadow) {
            dialogMainControlShadowPicker();
        } else if (id == R.id.ll_add_text_sticker) {
            dialogMainControlStickerPicker();
        } else if (id == R.id.iv_reset_size) {
            // Only the selected stickers return to their default size. Text layers are skipped.
            count = rlSticker.getChildCount();
            for (i = 0; i < count; ++i) {
                onChild = rlSticker.getChildAt(i);
                if (onChild instanceof StickerView) {
                    StickerView onStickerView = ((StickerView) onChild);
                    if (onStickerView.getBorderVisibility()) {
                        onStickerView.setDefaultSticker();
                    }
                }
            }

        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_post_edit);

        // Each of the four launchers sends its result to its own handler. Launchers must be
        // registered here, before the activity is started.
        pickPhotos = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), uri -> dispatchPickedPhoto(this, uri));
        pickPhotos1 = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), uri -> dispatchPngImagePicked(this, uri));
        pickPhotos2 = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), uri -> dispatchChangeImagePicked(this, uri));
        pickPhotosSticker1 = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), uri -> dispatchStickerImagePicked(this, uri));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Working area is the screen minus 30 dp across and 260 dp down. For example, 1080 x 2340
        // px at density 3 gives 990 x 1560 px.
        screenWidth = displayMetrics.widthPixels - ImageUtils.dpToPx(CustomPostEditActivity.this, 30);
        screenHeight = displayMetrics.heightPixels - ImageUtils.dpToPx(CustomPostEditActivity.this, 260);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The saved token is used only when no value is held yet, so a value already set is kept.
        if (DorroRixApplication.emptyText == null || DorroRixApplication.emptyText.equalsIgnoreCase("")) {
            DorroRixApplication.emptyText = SaveData.getToken(CustomPostEditActivity.this);
        }
        Bundle bundle = getIntent().getExtras();
        // Throws NullPointerException when the intent carries no extras, so the screen fails here
        // and not at the reads below.
        Objects.requireNonNull(bundle);
        AllConstants.bannerType = bundle.getInt(AllConstants.TYPE);
        isCheckPremium = SaveData.getBoolean(CustomPostEditActivity.this, AllConstants.IS_PREMIUM);
        isCheckPremiumWithAds = SaveData.getBoolean(CustomPostEditActivity.this, AllConstants.IS_PREMIUM_WITH_ADS);

        // SIZE must be "width:height" in whole pixels, for example "1080:1920" or "1080 : 1920"
        // (each part is trimmed). A value without a colon throws ArrayIndexOutOfBoundsException. A
        // non-numeric part throws NumberFormatException.
        String size = getIntent().getExtras().getString(AllConstants.SIZE);
        cType = getIntent().getExtras().getInt(AllConstants.C_TYPE);
        customPostId = getIntent().getExtras().getInt(AllConstants.CUSTOM_POST_ID);
        Objects.requireNonNull(size);
        String[] arrSize = size.split(":");
        postWidth = Integer.parseInt(arrSize[0].trim());
        postHeight = Integer.parseInt(arrSize[1].trim());

        // C_TYPE 0 selects "image", 1 selects "storyImage", and any other value clears the code.
        if (cType == 0)
            DorroRixApplication.postKind = "image";
        else if (cType == 1)
            DorroRixApplication.postKind = "storyImage";
        else DorroRixApplication.postKind = "";

        findViewById(R.id.ivOptions).setOnClickListener(this::onResetClick);

        intDeviceWidth = displayMetrics.widthPixels;
        // Position values match the swipe handlers below: 0 is left, 1 is center, 2 is right. The
        // default of 1 starts on center.
        logoTextPosition = SaveData.getInt(CustomPostEditActivity.this, "logoTextPosition", 1);
        logoTextPosition = SaveData.getInt(CustomPostEditActivity.this, "logoTextPosition", 1);
        colorCounter = SaveData.getInt(CustomPostEditActivity.this, "colorCounter", 1);
        // The device width cancels out of each branch, so the default logo size depends only on
        // the width band: under 700 px gives 80, under 1000 px gives 110, and anything wider gives
        // 170. For example, 720 px gives 110.
        logoSize = SaveData.getInt(CustomPostEditActivity.this, "logoSize", intDeviceWidth < 700 ? intDeviceWidth * 80 / (intDeviceWidth) : intDeviceWidth < 1000 ? intDeviceWidth * 110 / (intDeviceWidth) : intDeviceWidth * 170 / intDeviceWidth);
        // All size-step counters default to 1 on first use. They are compared with the limits used
        // to tint the size buttons further down.
        minusLogoCounter = SaveData.getInt(CustomPostEditActivity.this, "minusLogoCounter", 1);
        plusLogoCounter = SaveData.getInt(CustomPostEditActivity.this, "plusLogoCounter", 1);

        textSize = SaveData.getInt(CustomPostEditActivity.this, "textSize", 14);
        minusTextCounter = SaveData.getInt(CustomPostEditActivity.this, "minusTextCounter", 1);
        plusTextCounter = SaveData.getInt(CustomPostEditActivity.this, "plusTextCounter", 1);

        RelativeLayout adContainer = findViewById(R.id.ll_adContainer);
        rlMainLayout = findViewById(R.id.rl_l_main_after_ads);
        rlAddPhotoView = findViewById(R.id.rl_t_add_photo_view);
        ivBackgroundImage = findViewById(R.id.iv_t_restaurant_image);
        rlAddPhotoPngView = findViewById(R.id.rl_t_add_photo_png_view);
        rlAddLogoView = findViewById(R.id.rl_t_add_logo_view);
        ivFrameImage = findViewById(R.id.iv_t_frame_image);
        rlSticker = findViewById(R.id.rl_t_sticker);
        hsvFrameList = findViewById(R.id.hsv_t_frame_list);
        llFrames = findViewById(R.id.ll_l_frames);
        sbStickerOpacity = findViewById(R.id.sb_t_sticker_opacity);
        LinearLayout llStickerFlipX = findViewById(R.id.ll_t_sticker_flip_x);
        LinearLayout llStickerFlipY = findViewById(R.id.ll_t_sticker_flip_y);
        LinearLayout ll_t_sticker_left_align = findViewById(R.id.ll_t_sticker_left_align);
        LinearLayout llStickerRemove = findViewById(R.id.ll_t_sticker_remove);

        llStickerControlLayout = findViewById(R.id.ll_sticker_control_layout);
        LinearLayout ll_t_t_align_left = findViewById(R.id.ll_t_align_left);
        LinearLayout ll_t_t_align_center = findViewById(R.id.ll_t_align_center);
        LinearLayout ll_t_t_align_right = findViewById(R.id.ll_t_align_right);
        LinearLayout ll_trz_remove = findViewById(R.id.ll_t_t_remove);
        sbFontOpacity = findViewById(R.id.sb_t_text_opacity);
        sbShadowBlur = findViewById(R.id.sb_t_text_shadow_blur);
        sbShadow = findViewById(R.id.sb_t_text_shadow);
        CustomColorSlider textColorSlider = findViewById(R.id.sb_t_color);
        CustomColorSlider shadowColorSlider = findViewById(R.id.sb_t_shadow_color);
        CustomColorSlider paletteColorSlider = findViewById(R.id.sb_t_shadow_blur_color);
        llTextControlLayout = findViewById(R.id.ll_text_control_layout);
        sbStickerOpacity.setOnSeekBarChangeListener(this);
        sbShadow.setOnSeekBarChangeListener(this);
        sbFontOpacity.setOnSeekBarChangeListener(this);
        sbShadowBlur.setOnSeekBarChangeListener(this);
        SeekBar sb_t_text_shadow_dx = findViewById(R.id.sb_t_text_shadow_dx);
        SeekBar sb_t_text_shadow_dy = findViewById(R.id.sb_t_text_shadow_dy);
        sb_t_text_shadow_dx.setOnSeekBarChangeListener(this);
        sb_t_text_shadow_dy.setOnSeekBarChangeListener(this);
        bColor = getResources().getColor(R.color.post_brush_def);

        // Every palette entry must be a colour string that Color.parseColor accepts. Otherwise it
        // throws IllegalArgumentException and onCreate stops.
        int[] colorsArray = new int[AllConstants.colorPlate.length];
        for (int i = 0; i < colorsArray.length; i++)
            colorsArray[i] = Color.parseColor(AllConstants.colorPlate[i]);
        textColorSlider.setColors(colorsArray);

        int[] colors = new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED};

        shadowColorSlider.setGradient(colors, 200);
        paletteColorSlider.setGradient(colors, 200);
        textColorSlider.setGradient(colors, 200);

        // The slider's starting colours are applied once before the listeners are attached, so the
        // text and shadow begin in step with the sliders.
        int selectedColor = textColorSlider.getSelectedColor();
        int selectedShadowColor = shadowColorSlider.getSelectedColor();

        updateColor(selectedColor);
        updateShadow(selectedShadowColor);
        // The seek bar listener is already set above, so this call also reaches onProgressChanged
        // (with fromUser false).
        sbShadow.setProgress(20);

        textColorSlider.setListener((position, color) -> onColorPicked(position, color));
        shadowColorSlider.setListener((position, color) -> onShadowColorPicked(position, color));
        paletteColorSlider.setListener((position, color) -> onPaletteColorPicked(position, color));

        // All text and sticker controls use the same 200 and 100 arguments, so they respond alike
        // while held.
        ll_t_t_align_left.setOnTouchListener(new RepeatListener(200, 100, v -> setLeftAlign()));
        ll_t_t_align_center.setOnTouchListener(new RepeatListener(200, 100, v -> setCenterAlign()));
        ll_t_t_align_right.setOnTouchListener(new RepeatListener(200, 100, v -> setRightAlign()));
        ll_trz_remove.setOnTouchListener(new RepeatListener(200, 100, v -> onDelete()));
        llStickerFlipX.setOnTouchListener(new RepeatListener(200, 100, v -> onStickerFlipX(v)));
        llStickerFlipY.setOnTouchListener(new RepeatListener(200, 100, v -> onStickerFlipY(v)));
        ll_t_sticker_left_align.setOnTouchListener(new RepeatListener(200, 100, v -> onArrowLeftClick(v)));
        llStickerRemove.setOnTouchListener(new RepeatListener(200, 100, v -> onDelete()));

        llLogoSizeLayout = findViewById(R.id.ll_logo_size_layout);
        llLogoTextLayout = findViewById(R.id.ll_logo_text_layout);
        rlLogoLayout = findViewById(R.id.rl_l_logo_layout);
        rlNameLayout = findViewById(R.id.rl_l_name_layout);

        ivLogoMinus = findViewById(R.id.iv_logo_minus);
        ivLogoPlus = findViewById(R.id.iv_logo_plus);
        ivLogoLeft = findViewById(R.id.iv_logo_left);
        ivLogoCenter = findViewById(R.id.iv_logo_center);
        ivLogoRight = findViewById(R.id.iv_logo_right);

        tvNameLeft = findViewById(R.id.tv_v_align_left);
        tvNameCenter = findViewById(R.id.tv_v_align_center);
        tvNameRight = findViewById(R.id.tv_v_align_right);

        llLogoSizeLayout.setVisibility(View.GONE);
        llLogoTextLayout.setVisibility(View.GONE);

        // Called only after every view above has been looked up.
        setContent();

        // Exactly one of the three logo views is visible at a time. Swiping moves one step toward
        // the swipe direction, and the new position is saved. A tap closes open panels and hides
        // the frame list.
        ivLogoLeft.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
                hsvFrameList.setVisibility(View.GONE);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                ivLogoLeft.setVisibility(View.INVISIBLE);
                ivLogoCenter.setVisibility(View.VISIBLE);
                ivLogoRight.setVisibility(View.INVISIBLE);
                ivLogoLeft.invalidate();
                ivLogoCenter.invalidate();
                ivLogoRight.invalidate();
                SaveData.putInt(CustomPostEditActivity.this, "logoTextPosition", 1);
            }
        });

        ivLogoCenter.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
                hsvFrameList.setVisibility(View.GONE);
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                ivLogoLeft.setVisibility(View.VISIBLE);
                ivLogoCenter.setVisibility(View.INVISIBLE);
                ivLogoRight.setVisibility(View.INVISIBLE);
                ivLogoLeft.invalidate();
                ivLogoCenter.invalidate();
                ivLogoRight.invalidate();
                SaveData.putInt(CustomPostEditActivity.this, "logoTextPosition", 0);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                ivLogoLeft.setVisibility(View.INVISIBLE);
                ivLogoCenter.setVisibility(View.INVISIBLE);
                ivLogoRight.setVisibility(View.VISIBLE);

                ivLogoLeft.invalidate();
                ivLogoCenter.invalidate();
                ivLogoRight.invalidate();
                SaveData.putInt(CustomPostEditActivity.this, "logoTextPosition", 2);
            }
        });

        ivLogoRight.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
                hsvFrameList.setVisibility(View.GONE);
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                ivLogoLeft.setVisibility(View.INVISIBLE);
                ivLogoCenter.setVisibility(View.VISIBLE);
                ivLogoRight.setVisibility(View.INVISIBLE);
                ivLogoLeft.invalidate();
                ivLogoCenter.invalidate();
                ivLogoRight.invalidate();
                SaveData.putInt(CustomPostEditActivity.this, "logoTextPosition", 1);
            }
        });

        // The name views save to the same "logoTextPosition" key as the logo views, so logo and
        // name alignment are stored as one value.
        tvNameLeft.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
                hsvFrameList.setVisibility(View.GONE);
                // A tap on any name view moves all three to the next colour in colorArray and
                // saves the index.
                colorCounter++;
                // Wraps after index 7, which matches the eight entries in colorArray. For example,
                // 7 goes to 0. Adding colours means changing this bound in all three handlers.
                if (colorCounter >= 8) {
                    colorCounter = 0;
                }
                tvNameLeft.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameCenter.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameRight.setTextColor(Color.parseColor(colorArray[colorCounter]));
                SaveData.putInt(CustomPostEditActivity.this, "colorCounter", colorCounter);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                tvNameLeft.setVisibility(View.INVISIBLE);
                tvNameCenter.setVisibility(View.VISIBLE);
                tvNameRight.setVisibility(View.INVISIBLE);
                tvNameLeft.invalidate();
                tvNameCenter.invalidate();
                tvNameRight.invalidate();
                SaveData.putInt(CustomPostEditActivity.this, "logoTextPosition", 1);
            }
        });

        tvNameCenter.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
                hsvFrameList.setVisibility(View.GONE);
                colorCounter++;
                if (colorCounter >= 8) {
                    colorCounter = 0;
                }
                tvNameLeft.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameCenter.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameRight.setTextColor(Color.parseColor(colorArray[colorCounter]));
                SaveData.putInt(CustomPostEditActivity.this, "colorCounter", colorCounter);
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                tvNameLeft.setVisibility(View.VISIBLE);
                tvNameCenter.setVisibility(View.INVISIBLE);
                tvNameRight.setVisibility(View.INVISIBLE);
                tvNameLeft.invalidate();
                tvNameCenter.invalidate();
                tvNameRight.invalidate();
                SaveData.putInt(CustomPostEditActivity.this, "logoTextPosition", 0);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                tvNameLeft.setVisibility(View.INVISIBLE);
                tvNameCenter.setVisibility(View.INVISIBLE);
                tvNameRight.setVisibility(View.VISIBLE);
                tvNameLeft.invalidate();
                tvNameCenter.invalidate();
                tvNameRight.invalidate();
                SaveData.putInt(CustomPostEditActivity.this, "logoTextPosition", 2);
            }
        });

        tvNameRight.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
                hsvFrameList.setVisibility(View.GONE);
                colorCounter++;
                if (colorCounter >= 8) {
                    colorCounter = 0;
                }
                tvNameLeft.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameCenter.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameRight.setTextColor(Color.parseColor(colorArray[colorCounter]));
                SaveData.putInt(CustomPostEditActivity.this, "colorCounter", colorCounter);
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                tvNameLeft.setVisibility(View.INVISIBLE);
                tvNameCenter.setVisibility(View.VISIBLE);
                tvNameRight.setVisibility(View.INVISIBLE);
                tvNameLeft.invalidate();
                tvNameCenter.invalidate();
                tvNameRight.invalidate();
                SaveData.putInt(CustomPostEditActivity.this, "logoTextPosition", 1);
            }
        });

        // Tint the size buttons by the logo counters when a logo is set, else by the text counters
        if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
            // A button stays blue while another step is allowed and turns grey at its limit. With
            // a logo the limits are 5 steps down and 35 up. Without one, the text limits are 5
            // down and 15 up.
            if (minusLogoCounter < 5) {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.deep_blue));
            } else {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.dark_plate_grey));
            }
            if (plusLogoCounter < 35) {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.deep_blue));
            } else {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.dark_plate_grey));
            }

        } else {
            if (minusTextCounter < 5) {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.deep_blue));
            } else {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.dark_plate_grey));
            }
            if (plusTextCounter < 15) {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.deep_blue));
            } else {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.dark_plate_grey));
            }
        }

        // Once posted, this calls logoMinus every 100 ms until it is removed. Nothing here posts
        // it; it is passed to onLogoMinusTouch.
        Runnable repeatLogoMinus = new Runnable() {
            @Override
            public void run() {
                logoMinus();
                ivLogoMinus.postDelayed(this, 100);
            }
        };

        ivLogoMinus.setOnTouchListener((v, event) -> onLogoMinusTouch(repeatLogoMinus, v, event));

        // Same repeating pattern as repeatLogoMinus, driving logoPlus through onLogoPlusTouch.
        Runnable repeatLogoPlus = new Runnable() {
            @Override
            public void run() {
                logoPlus();
                ivLogoPlus.postDelayed(this, 100);
            }
        };

        ivLogoPlus.setOnTouchListener((v, event) -> onLogoPlusTouch(repeatLogoPlus, v, event));

        llFrames.setOnClickListener(v -> onFrameClick(v));

        findViewById(R.id.ll_logo_text_minus).setOnClickListener(v -> logoMinus());
        findViewById(R.id.ll_logo_text_plus).setOnClickListener(v -> logoPlus());
        findViewById(R.id.rl_l_id_name_logo).setOnClickListener(v -> onContentTouch(v, null));
        findViewById(R.id.ll_s_add_sticker).setOnClickListener(v -> onStickerClick(v));
        findViewById(R.id.ll_t_add_text).setOnClickListener(v -> onAddTextClick(v));
        findViewById(R.id.ll_t_add_photo).setOnClickListener(v -> onAddImageStickerClick(v));
        findViewById(R.id.iv_t_close).setOnClickListener(v -> onBackClick(v));

        ivDownload = findViewById(R.id.iv_download);
        ivDownload.setEnabled(true);
        ivDownload.setClickable(true);
        ivDownload.setOnClickListener(v -> onDownloadClick(v));

        adContainer.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right));

        // Back closes an open frame list or control panel first, otherwise asks to discard the post
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // If any of the three panels is open, back only closes panels and the frame list.
                // The discard dialog appears only when none of them is open.
                if (hsvFrameList.getVisibility() == View.VISIBLE || llStickerControlLayout.getVisibility() == View.VISIBLE || llTextControlLayout.getVisibility() == View.VISIBLE) {
                    outSideTouchMethod();
                    hsvFrameList.setVisibility(View.GONE);
                } else {
                    dialogDiscard();
                }
            }
        });
    }

    @Override
    public void onDelete() {
        // This removes only the currently referenced views. The fields stay set, so a repeat call
        // has no further effect.
        if (autofitTextRel != null) {
            rlSticker.removeView(autofitTextRel);
        }

        if (stickerView != null) {
            rlSticker.removeView(stickerView);
        }

        if (llTextControlLayout.getVisibility() == View.VISIBLE) {
            llTextControlLayout.setVisibility(View.GONE);
        }

        if (llStickerControlLayout.getVisibility() == View.VISIBLE) {
            llStickerControlLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // shutdown lets queued tasks finish but rejects new ones.
        if (executorAddStickerTextService != null) {
            executorAddStickerTextService.shutdown();
        }

        if (executorSaveOnlyPhotoService != null) {
            executorSaveOnlyPhotoService.shutdown();
        }

        if (executorUrlToBitmap != null) {
            executorUrlToBitmap.shutdown();
        }

        // Showing dialogs are dismissed before super.onDestroy so their windows do not outlive the
        // activity.
        if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
            dialogSavedProcess.dismiss();
        }

        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onDoubleTap() {
        doubleTabPress();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_t_sticker_opacity:
                updateOpacity(progress);
                break;
            case R.id.sb_t_text_opacity:
                this.progress = progress;
                // This bar drives text alpha, not shadow, and its last value is kept in progress.
                // Only text views with their border showing, meaning the selected ones, change.
                for (int i = 0; i < rlSticker.getChildCount(); i++) {
                    View v = rlSticker.getChildAt(i);
                    if (v instanceof AutoFitTextRel && ((AutoFitTextRel) v).getBorderVisibility()) {
                        ((AutoFitTextRel) v).setTextAlpha(progress);
                    }
                }
                break;
            case R.id.sb_t_text_shadow:
                for (int i = 0; i < rlSticker.getChildCount(); i++) {
                    View v = rlSticker.getChildAt(i);
                    if (v instanceof AutoFitTextRel && ((AutoFitTextRel) v).getBorderVisibility()) {
                        ((AutoFitTextRel) v).setTextShadowProg(progress);
                        // This is set only when a bordered text view exists, so sliding with
                        // nothing selected leaves the stored value unchanged.
                        shadowProgress = progress;
                    }
                }
                break;
            case R.id.sb_t_text_shadow_dx:
                // The integer division runs before the float widening, so progress 10 gives 3.0,
                // not 3.33. Spacing moves in whole steps, one per three bar units.
                letterSpacing = progress / 3;
                setLetterSpacing();
                break;
            case R.id.sb_t_text_shadow_dy:
                // Again integer division: progress 7 gives 3.0, so line spacing moves one step per
                // two bar units.
                lineSpacing = progress / 2;
                setLineSpacing();
                break;
            case R.id.sb_t_text_shadow_blur:
                for (int i = 0; i < rlSticker.getChildCount(); i++) {
                    View v = rlSticker.getChildAt(i);
                    if (v instanceof AutoFitTextRel && ((AutoFitTextRel) v).getBorderVisibility()) {
                        ((AutoFitTextRel) v).setTextShadowOpacity(progress);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Export automatically after returning from the premium screen if a download was pending
        if (DorroRixPremiumActivity.isAutoSave) {
            if (isDownload) {
                dialogLoading();
                callApiToExportImage();
            }
            // The static flag is cleared even when no download was pending, so a later resume
            // cannot trigger an export.
            DorroRixPremiumActivity.isAutoSave = false;
        }
    }

    @Override
    public void onRotateDown(View view) {
        // Rotate, scale and drag gestures share the same touch handlers, so each marks the view
        // with a border the same way.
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

    /**
     * This clears the selection, so later control changes and onDelete act on no text or sticker.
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

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
