package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.TextFontStyleAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextEditInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Editor screen for a custom post. It is its own listener for text and sticker touches, clicks and
 * seek bar changes, so views created here report back to this instance.
 */
public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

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

    private final HashMap<Integer, Object> hashmapList = new HashMap<>();

    private LinearLayout llStickerControlLayout;
    private LinearLayout llFrames;
    private RelativeLayout rlAddPhotoView, rlAddLogoView, rlAddPhotoPngView;

    private List<BusinessListModel> businessListDataList = new ArrayList<>();

    private APIInterface apiInterface;
    private int customPostId;

    private TextFontStyleAdapter adapter;

    private int textSize;

    private LinearLayout llTextControlLayout, llLogoTextLayout, llLogoSizeLayout;

    private final String[] colorArray = {"#313131", "#FF9800", "#DCDCDC", "#2196F3", "#4CAF50", "#F82F20", "#673AB7", "#FF5722"};

    private String imagePath;
    private String tempPath = "";
    private int topBottomShadow = 0, leftRightShadow = 0;

    private String fontName = "";
    private int cType;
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
            result -> dispatchAddStickerResult1(this, result));
    private String photoTag;
    private final androidx.activity.result.ActivityResultLauncher addStickerResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchAddStickerResult(this, result));
    private final androidx.activity.result.ActivityResultLauncher imageChangeResultLauncher1 = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchImageChangeResult1(this, result));
    private final androidx.activity.result.ActivityResultLauncher imagePngResultLauncher1 = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchImagePngResult1(this, result));
    private String photoPngTag;
    private final androidx.activity.result.ActivityResultLauncher imageResultLauncher1 = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchImageResult1(this, result));
    private final androidx.activity.result.ActivityResultLauncher imageChangeResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchImageChangeResult(this, result));
    private final androidx.activity.result.ActivityResultLauncher imagePngResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchImagePngResult(this, result));
    private final androidx.activity.result.ActivityResultLauncher imageResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchImageResult(this, result));

    private AppCompatImageView ivDownload;

    private final androidx.activity.result.ActivityResultLauncher startStickerResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> dispatchStartStickerResult(this, result));
    private Dialog dialogLoading;
    /**
     * Each kind of background work has its own single-thread executor. Jobs of one kind run one at
     * a time in submission order, while different kinds can run at the same time.
     */
    private final ExecutorService executorAddStickerTextService = Executors.newSingleThreadExecutor();

    private final ExecutorService executorSaveOnlyPhotoService = Executors.newSingleThreadExecutor();
    private final ExecutorService executorUrlToBitmap = Executors.newSingleThreadExecutor();

    /**
     * Static forwarders used by the launcher callbacks. Each passes its argument straight to the
     * matching instance handler.
     */
    public static void dispatchPickedPhoto(CustomPostEditActivity activity, Uri uri) {
        activity.handlePickedPhoto(uri);
    }

    public static void dispatchAddStickerResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.handleAddStickerResult(result);
    }

    public static void dispatchImageResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.handleImageResult(result);
    }

    public static void dispatchImagePngResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.handleImagePngResult(result);
    }

    /**
     * Runs off the main thread. Repeated calls queue behind each other rather than overlapping.
     */
    private void URLToBitmap() {
        executorUrlToBitmap.submit(() -> runUrlToBitmap());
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

        executorAddStickerTextService.submit(() -> runAddStickerText());
    }

    /**
     * Sends the export request only when online. Every failure path dismisses the loading dialog
     * and re-enables the download button so another attempt is possible.
     */
    private void callApiToExportImage() {
        if (AppUtil.isOnline(this)) {
            Call<ResponseModel> call = apiInterface.v4ExportMultimedia(this.getResources().getString(2131951616) + DorroRixApplication.emptyText, String.valueOf(55), (int) 6, this.customPostId);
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
        Dialog metailPopupDialog = new Dialog(this);
        metailPopupDialog.setContentView(2131558656);
        Objects.requireNonNull(metailPopupDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        metailPopupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        metailPopupDialog.setCanceledOnTouchOutside(false);
        metailPopupDialog.setCancelable(false);
        AppCompatEditText appCompatEditText = metailPopupDialog.findViewById(R.id.etTextToEdit);
        if (textEditInfo != null) {
            appCompatEditText.setText(textEditInfo.getTEXT());
        } else {
            appCompatEditText.setText("");
        }

        metailPopupDialog.findViewById(R.id.ivLoginNowCloseIcon).setOnClickListener(view -> onAddTextCloseClick(metailPopupDialog, view));
        metailPopupDialog.findViewById(R.id.btnSaveEditText).setOnClickListener(view -> onAddTextSaveClick(appCompatEditText, textEditInfo, metailPopupDialog, view));


        // Showing a dialog on a finishing activity can fail with a window token error, so it is
        // skipped then.
        if (!isFinishing()) {
            metailPopupDialog.show();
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

        Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.llFromCamera)).setOnClickListener(view -> onBgRemoveCameraClick(bottomSheetDialog, type, view));

        Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.llFromPhotos)).setOnClickListener(view -> onBgRemovePhotosClick(bottomSheetDialog, type, view));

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

        Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.llFromCamera)).setOnClickListener(view -> onBgRemove1CameraClick(bottomSheetDialog, logoImage, view));

        Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.llFromPhotos)).setOnClickListener(view -> onBgRemove1PhotosClick(bottomSheetDialog, logoImage, view));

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

        Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.llFromCamera)).setOnClickListener(view -> onBgRemove2CameraClick(bottomSheetDialog, pngImage, view));

        Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.llFromPhotos)).setOnClickListener(view -> onBgRemove2PhotosClick(bottomSheetDialog, pngImage, view));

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

        Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.llFromCamera)).setOnClickListener(view -> onBgRemove3CameraClick(bottomSheetDialog, imageType, view));

        Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.llFromPhotos)).setOnClickListener(view -> onBgRemove3PhotosClick(bottomSheetDialog, imageType, view));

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

        Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.monthly_plans)).setOnClickListener(view -> onDataPaidPlansClick(bottomSheetDialog, view));

        if (!isFinishing() && !isDestroyed()) {
            bottomSheetDialog.show();
        }
    }

}
