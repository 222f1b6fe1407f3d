/*
 * Runs the photo slideshow editor. The user picks up to nine photos, each goes through the crop
 * screen and is written as a PNG to a temp folder, and the growing path list is handed to
 * DemoPresenter, which renders the preview into the GLTextureView and later saves the video of
 * rlMain and rlSub. On top of the preview sit a frame ViewPager with the business logo or name,
 * whose side, size and color persist through SaveData, and an rlSticker overlay of AutoFitTextRel
 * texts and StickerView images. Selection is shared state: the one child whose border is visible
 * receives every panel, seek bar, color and move action, and outSideTouchMethod clears it. Results
 * from the picker, crop, sticker, music and premium screens come back through activity result
 * launchers and static fields on DorroRixApplication, AllConstants and DorroRixPremiumActivity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.FrameCreatePagerAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.TextFontStyleAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.OnSwipeTouchListener;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.RepeatListener;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.AddORUpdateBusinessDetailActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.CustomFrameDetailActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.common.DemoPresenter;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.common.IDemoView;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.render.GLTextureView;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget.FilterItem;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget.MovieFilterView;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget.MovieTransferView;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget.TransferItem;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.view.CustomColorSlider;
import com.dorrorix.businessgreetingmaker.brandingapp.view.ScrollingPagerIndicator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.ads.AdManager;

import listener.StickerActionListener;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoSlideShowActivity extends BaseActivity implements IDemoView,
        AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, StickerActionListener {

    private AppCompatImageView ivFrame, ivDownload, ivLogoMinus, ivLogoPlus, ivLogoLeft, ivLogoCenter, ivLogoRight;
    private AppCompatSeekBar sbStickerOpacity;
    private AutoFitTextRel autofitTextRel;
    /**
     * Premium state, read once from SaveData in onCreate. It decides whether ivPro shows and
     * whether saveImageVideo exports directly or first offers the premium sheet.
     */
    private boolean isCheckPremium;
    private LinearLayout llLogoTextLayout, llStickerControlLayout, llTextControlLayout, llLogoSizeLayout;
    /**
     * Slide duration in milliseconds. It is public and static, so it is shared beyond this
     * instance. The duration radio group sets it to 1000, 2000, 3000, 5000 or 10000, and the
     * default of 3000 matches the rbFourView choice.
     */
    public static int duration = 3000;
    private StickerView stickerView;
    private AppCompatSeekBar sbFontOpacity, sbShadow, sbShadowBlur;
    private AppCompatImageView ivBackgroundImage;

    private RadioGroup rgDurationView;
    /**
     * logoTextPosition is 0 for left, 1 for center and 2 for right, as used by every visibility
     * switch. colorCounter indexes colorArray and wraps from 7 back to 0. The minus and plus
     * counters limit how many steps logoMinus and logoPlus may take. logoSize is the logo height
     * in pixels.
     */
    private int bColor, colorCounter, logoTextPosition, intDeviceWidth, textSize, minusLogoCounter, logoSize, plusLogoCounter;
    /**
     * Storage permissions are requested below API 33. On API 33 and above, permissions() switches
     * to storage_permissions_33 for the music picker.
     */
    public static String[] storage_permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] storage_permissions_33 = {Manifest.permission.READ_MEDIA_AUDIO,};
    private RelativeLayout rlSticker, rlMain, rlSub, rlLogoLayout, rlNameLayout;
    private Integer[] templateList;
    private AppCompatTextView tvNameLeft, tvNameCenter, tvNameRight;
    /**
     * imagePath holds the saved logo location from SaveData. An empty value, or one containing
     * "null", switches every layout to the business-name text instead of the logo; any other value
     * is opened as a URL by URLToBitmap.
     */
    private String fontName = "", imagePath;
    /**
     * Text style carried into the next text that the dialog creates. touchDown refills these
     * fields from the touched text, and dialogAddText resets tAlpha and shadowProgress after each
     * new text.
     */
    private int minusTextCounter, plusTextCounter, tColor = Color.BLACK, tAlpha = 100, shadowColor = Color.BLACK;
    /**
     * Last logo decoded by URLToBitmap on the worker thread. logoPlus and logoMinus set it again
     * on all three logo views after each resize.
     */
    private Bitmap bitmap;

    /**
     * progress remembers the last font opacity chosen on sbFontOpacity, so touchUp can restore the
     * bar when the value is non-zero.
     */
    private int shadowProgress = 0, bgColor = Color.BLACK, bgAlpha = 0, progress;
    /**
     * Shadow offsets in pixels, changed in steps of 4 by the shadow arrow buttons. Every touchDown
     * resets them to 0, so offsets always start from zero for the touched text.
     */
    private int topBottomShadow = 0, leftRightShadow = 0;
    private String bgDrawable = "0";
    private float rotation = 0.0f, letterSpacing = 0, lineSpacing = 0;
    private GLTextureView mGLTextureView;
    private final DemoPresenter mDemoPresenter = new DemoPresenter();
    /**
     * Absolute paths of the cropped PNGs, in pick order. Adding stops at nine entries. Filter,
     * transition, music, duration and download all need at least two.
     */
    private final ArrayList<String> selectedImagePath = new ArrayList<>();
    /**
     * editMode makes dialogAddText update autofitTextRel instead of adding a text. isEdit makes
     * onResume reload business data after the edit screen. isCheckCustomFrame is true while the
     * pager shows a custom frame. isDownload records a blocked export so that onResume can finish
     * it.
     */
    private boolean editMode = false, isEdit = false, isCheckCustomFrame, isDownload = false;

    /**
     * These panels are inflated from ViewStubs on first use and stay null until then, which is why
     * every caller checks them before calling hide.
     */
    private MovieFilterView mFilterView;
    private MovieTransferView mTransferView;
    /**
     * Lists handed over by the presenter through setFilters and setTransfers. They are passed to
     * the panels when the panels are inflated.
     */
    private List<FilterItem> mFilters;
    private List<TransferItem> mTransfers;

    private TextFontStyleAdapter adapter;
    private List<BusinessListModel> businessListDataList;
    /**
     * Index in businessListDataList of the default business found by setContent, or -1 when
     * nothing matches. onResume reloads businessListModel from this index.
     */
    private int posBusiness = -1;
    private BusinessListModel businessListModel;
    private ScrollingPagerIndicator indicator;
    private ViewPager viewPager;
    /**
     * Kept so that setViewPager can remove its old listener before adding a new one when it runs
     * again from onResume.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Eight name colors, cycled by tapping the business name. colorCounter is the index into this
     * array.
     */
    private final String[] colorArray = {"#313131", "#FF9800", "#DCDCDC", "#2196F3", "#4CAF50", "#F82F20", "#673AB7", "#FF5722"};

    /**
     * Photo picker launchers registered in onCreate. pickPhotos1 adds a slideshow photo and
     * pickPhotosSticker1 adds a sticker.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickPhotos1, pickPhotosSticker1;

    /**
     * Handles the gallery ACTION_PICK result for a sticker when the system photo picker is not
     * available; pickStickerFromGallery does the work.
     */
    private final ActivityResultLauncher<Intent> addStickerResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> pickStickerFromGallery(activityResult));
    /**
     * Result of the background-removal and crop screens for stickers. The sticker comes from the
     * static DorroRixApplication.logoBitmap; nothing is added when it is null or the result is
     * not RESULT_OK.
     */
    private final ActivityResultLauncher<Intent> addStickerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
        if (activityResult.getResultCode() == RESULT_OK) {
            if (DorroRixApplication.logoBitmap != null)
                addSticker(DorroRixApplication.logoBitmap);
        }
    });

    /**
     * Result of StickerCategoryActivity. The chosen image arrives through the static
     * AllConstants.selectStickerBitmap, not through the returned Intent.
     */
    private final ActivityResultLauncher<Intent> startStickerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
        if (activityResult.getResultCode() == RESULT_OK) {
            if (AllConstants.selectStickerBitmap != null)
                addSticker(AllConstants.selectStickerBitmap);
        }
    });

    /**
     * Handles the gallery ACTION_PICK result for a slideshow photo when the photo picker is not
     * available. pickImageFromGallery forwards it to the crop screen.
     */
    private final ActivityResultLauncher<Intent> addImageResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> pickImageFromGallery(activityResult));

    /**
     * Result of the crop screen for a slideshow photo. The cropped image is read from the static
     * DorroRixApplication.logoBitmap, not from the returned Intent, so the crop screen must have
     * set it before returning RESULT_OK.
     */
    private final ActivityResultLauncher<Intent> addImageResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
        // Any result other than RESULT_OK, such as a cancelled crop, adds nothing.
        if (activityResult.getResultCode() == RESULT_OK) {
            File file;
            try {
                // The cropped bitmap is written to a new PNG so that the presenter receives file
                // paths. The temp folder is created on first use.
                File pictureDirectory = new File(AppUtil.getPhotoSlideShowTempData(this));
                if (!pictureDirectory.exists()) {
                    pictureDirectory.mkdirs();
                }
                // The name joins "PhotoSlideShow", a local-time stamp in yyyyMMdd_HHmmss form, and
                // ".png".
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String fileName = "PhotoSlideShow" + timeStamp + ".png";

                file = new File(pictureDirectory, fileName);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect. The whole encoded
                // image is held in memory before it is copied to the file.
                DorroRixApplication.logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                InputStream in = new ByteArrayInputStream(byteArray);
                try (OutputStream out = new FileOutputStream(pictureDirectory + File.separator + fileName)) {
                    // Transfer bytes from in to out
                    byte[] buf = new byte[128];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
            } catch (Exception e) {
                // Any failure here, including a null logoBitmap, shows this toast and leaves the
                // photo list unchanged.
                Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                return;
            }
            // The path is added only after a successful write. Then the placeholder image is
            // hidden, the GL preview is shown, and the full list is passed again to onPhotoPick.
            this.selectedImagePath.add(file.getAbsolutePath());
            ivBackgroundImage.setVisibility(View.INVISIBLE);
            mGLTextureView.setVisibility(View.VISIBLE);
            mDemoPresenter.onPhotoPick(selectedImagePath);
        }
    });

    private final ActivityResultLauncher<Intent> editMusicResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
        if (activityResult.getResultCode() == RESULT_OK) {
            // The result Intent is required; a RESULT_OK without data throws here.
            Objects.requireNonNull(activityResult.getData());
            if (activityResult.getData().getStringExtra("musicPath") != null) {
                // The music path string is parsed as a Uri and handed to the presenter for the
                // soundtrack. A result without the musicPath extra does nothing.
                String musicPath = activityResult.getData().getStringExtra("musicPath");
                if (musicPath != null) {
                    mDemoPresenter.setMusic(Uri.parse(musicPath));
                } else {
                    Toast.makeText(getApplicationContext(), "File not found !", Toast.LENGTH_SHORT).show();
                }
            }
        }
    });

    @Override
    public void onPause() {
        // The presenter pauses before the activity's own onPause runs.
        mDemoPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes after super.onResume. The logo side and name color are then read
        // again, because swipes store the side only in SaveData.
        mDemoPresenter.onResume();
        logoTextPosition = SaveData.getInt(this, "logoTextPosition", 1);
        colorCounter = SaveData.getInt(this, "colorCounter", 1);

        // Set by DorroRixPremiumActivity. If the user went there from a blocked download
        // (isDownload), coming back exports at once. The flag is cleared either way, so it acts
        // only once.
        if (DorroRixPremiumActivity.isAutoSave) {
            if (isDownload) {
                exportFile();
            }
            DorroRixPremiumActivity.isAutoSave = false;
        }

        // Runs once after the business edit screen opened by dialogEdit. Templates, the business
        // list, the logo path and the pager are reloaded, the logo or name views are rebuilt, and
        // isEdit is cleared.
        if (isEdit) {
            templateList = AllConstants.getTemplate(this);
            businessListDataList = SaveData.getBusinessListData(this);
            if (posBusiness >= 0) {
                // posBusiness was found by setContent. A value of -1 keeps the previous
                // businessListModel.
                businessListModel = businessListDataList.get(posBusiness);
            }
            imagePath = SaveData.getLogoPath(this);

            if (templateList != null && templateList.length >= 1) {
                viewPager.setVisibility(View.VISIBLE);
                setViewPager();
                // Returns to the page kept in DorroRixApplication.savedPagerPosition, which
                // setViewPager has just read again from SaveData.
                viewPager.setCurrentItem(DorroRixApplication.savedPagerPosition, true);
            } else {
                viewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }
            // Same logo-or-name choice as setContent, repeated so that a changed logo or business
            // name shows as soon as the edit screen closes.
            if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                rlLogoLayout.setVisibility(View.VISIBLE);
                rlNameLayout.setVisibility(View.GONE);

                if (logoTextPosition == 0) {
                    ivLogoLeft.setVisibility(View.VISIBLE);
                    ivLogoCenter.setVisibility(View.INVISIBLE);
                    ivLogoRight.setVisibility(View.INVISIBLE);
                } else if (logoTextPosition == 1) {
                    ivLogoLeft.setVisibility(View.INVISIBLE);
                    ivLogoCenter.setVisibility(View.VISIBLE);
                    ivLogoRight.setVisibility(View.INVISIBLE);
                } else if (logoTextPosition == 2) {
                    ivLogoLeft.setVisibility(View.INVISIBLE);
                    ivLogoCenter.setVisibility(View.INVISIBLE);
                    ivLogoRight.setVisibility(View.VISIBLE);
                } else {
                    ivLogoLeft.setVisibility(View.INVISIBLE);
                    ivLogoCenter.setVisibility(View.VISIBLE);
                    ivLogoRight.setVisibility(View.INVISIBLE);
                }

                // logoChanged is set elsewhere; when it is set, the logo size and its counters go
                // back to the width-based default and the flag is cleared so the reset happens
                // once.
                if (DorroRixApplication.logoChanged) {
                    minusLogoCounter = 1;
                    SaveData.putInt(this, "minusLogoCounter", minusLogoCounter);
                    plusLogoCounter = 1;
                    SaveData.putInt(this, "plusLogoCounter", plusLogoCounter);
                    // Default size by screen width. (80 * w) / w is 80 for any non-zero width, so
                    // widths below 700 px get 80, below 1000 px get 110, and larger widths get
                    // 170. For example, a width of 1080 px gives 170.
                    if (intDeviceWidth < 700) {
                        logoSize = (80 * intDeviceWidth) / intDeviceWidth;
                    } else if (intDeviceWidth < 1000) {
                        logoSize = (110 * intDeviceWidth) / intDeviceWidth;
                    } else {
                        logoSize = (170 * intDeviceWidth) / intDeviceWidth;
                    }
                    SaveData.putInt(this, "logoSize", logoSize);

                    // With both counters reset to 1, both size buttons are within range, so both
                    // get the active tint.
                    if (minusLogoCounter < 5) {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.dark_blue));
                    } else {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.edt_color));
                    }

                    if (plusLogoCounter < 35) {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.dark_blue));
                    } else {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.edt_color));
                    }
                    DorroRixApplication.logoChanged = false;
                }

                // The height equals logoSize because the width cancels out; for example, logoSize
                // 170 on a 1080 px screen gives 170 px. All three logo views share one
                // LayoutParams, and then the image is downloaded again.
                RelativeLayout.LayoutParams ivStickerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (logoSize * intDeviceWidth) / intDeviceWidth);
                ivLogoLeft.setLayoutParams(ivStickerLayout);
                ivLogoCenter.setLayoutParams(ivStickerLayout);
                ivLogoRight.setLayoutParams(ivStickerLayout);
                URLToBitmap();
            } else {
                rlLogoLayout.setVisibility(View.GONE);
                rlNameLayout.setVisibility(View.VISIBLE);

                if (logoTextPosition == 0) {
                    tvNameLeft.setVisibility(View.VISIBLE);
                    tvNameCenter.setVisibility(View.GONE);
                    tvNameRight.setVisibility(View.GONE);
                } else if (logoTextPosition == 1) {
                    tvNameLeft.setVisibility(View.GONE);
                    tvNameCenter.setVisibility(View.VISIBLE);
                    tvNameRight.setVisibility(View.GONE);
                } else if (logoTextPosition == 2) {
                    tvNameLeft.setVisibility(View.GONE);
                    tvNameCenter.setVisibility(View.GONE);
                    tvNameRight.setVisibility(View.VISIBLE);
                } else {
                    tvNameLeft.setVisibility(View.GONE);
                    tvNameCenter.setVisibility(View.GONE);
                    tvNameRight.setVisibility(View.GONE);
                }

                // Text reset: both counters go back to 1 and the size to 14, the starting point of
                // the 10 to 28 sp range that logoMinus and logoPlus allow.
                if (DorroRixApplication.logoChanged) {
                    minusTextCounter = 1;
                    SaveData.putInt(this, "minusTextCounter", minusTextCounter);
                    plusTextCounter = 1;
                    SaveData.putInt(this, "plusTextCounter", plusTextCounter);
                    textSize = 14;
                    SaveData.putInt(this, "textSize", textSize);

                    if (minusTextCounter < 5) {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    } else {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.black_transparent));
                    }

                    if (plusTextCounter < 15) {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    } else {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.black_transparent));
                    }
                    DorroRixApplication.logoChanged = false;
                }

                // The name views take the current palette color, the saved size in sp, and the
                // saved business name.
                tvNameLeft.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameCenter.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameRight.setTextColor(Color.parseColor(colorArray[colorCounter]));

                tvNameLeft.setTextSize(textSize);
                tvNameCenter.setTextSize(textSize);
                tvNameRight.setTextSize(textSize);

                tvNameLeft.setText(SaveData.getBusinessName(this));
                tvNameCenter.setText(SaveData.getBusinessName(this));
                tvNameRight.setText(SaveData.getBusinessName(this));
            }
            isEdit = false;
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter, then stops the logo worker. shutdown lets a download already
        // submitted finish but accepts no new tasks.
        mDemoPresenter.detachView();

        if (executorUrlToBitmap != null) {
            executorUrlToBitmap.shutdown();
        }

        super.onDestroy();
    }

    /**
     * Gives the presenter the texture view it renders the slideshow preview into.
     */
    @Override
    public GLTextureView getGLView() {
        return mGLTextureView;
    }

    @SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below. The two picker launchers are
        // registered here, before the activity starts, as the result API requires.
        setContentView(R.layout.activity_photo_slide_show);
        // A picked photo goes to CropImageActivity as a file path. Its RESULT_OK arrives in
        // addImageResultLauncher.
        pickPhotos1 = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), result -> {
            if (result != null) {
                String imagePath = AppUtil.getPathFromUri(this, result);
                if (imagePath != null) {
                    Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
                    intent.putExtra("imageUri", imagePath);

                    addImageResultLauncher.launch(intent);
                }
            }
        });
        // A picked sticker image goes to the choice between crop and background removal in
        // dialogBgRemove1. A pick the path helper cannot resolve is dropped.
        pickPhotosSticker1 = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), result -> {
            if (result != null) {
                String imagePath = AppUtil.getPathFromUri(this, result);
                if (imagePath != null) {
                    dialogBgRemove1(imagePath);
                }
            }
        });

        // The toolbar back icon goes through the dispatcher, so it takes the same path as the
        // system back: the callback registered at the end of onCreate.
        findViewById(R.id.ivBack).setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        // Screen width in pixels. It sets the logo size steps and the side of the square area
        // given to stickers.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        intDeviceWidth = displayMetrics.widthPixels;

        logoTextPosition = SaveData.getInt(this, "logoTextPosition", 1);
        colorCounter = SaveData.getInt(this, "colorCounter", 1);

        // Uses the saved logo size, or the width-based default; for example, 80 below 700 px,
        // since (80 * w) / w is 80.
        if (intDeviceWidth < 700) {
            logoSize = SaveData.getInt(this, "logoSize", (80 * intDeviceWidth) / intDeviceWidth);
        } else if (intDeviceWidth < 1000) {
            logoSize = SaveData.getInt(this, "logoSize", (110 * intDeviceWidth) / intDeviceWidth);
        } else {
            logoSize = SaveData.getInt(this, "logoSize", (170 * intDeviceWidth) / intDeviceWidth);
        }
        // Both counters start at 1. Plus and minus always move them in opposite directions, so
        // their sum stays 2.
        minusLogoCounter = SaveData.getInt(this, "minusLogoCounter", 1);
        plusLogoCounter = SaveData.getInt(this, "plusLogoCounter", 1);
        textSize = SaveData.getInt(this, "textSize", 14);
        minusTextCounter = SaveData.getInt(this, "minusTextCounter", 1);
        plusTextCounter = SaveData.getInt(this, "plusTextCounter", 1);

        mGLTextureView = findViewById(R.id.glv_movie_preview);
        // The presenter is attached right after the texture view is found, so getGLView already
        // returns a non-null view to it.
        mDemoPresenter.attachView(this);
        ivFrame = findViewById(R.id.ivFrame);
        rgDurationView = findViewById(R.id.rgDurationView);

        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.scrollIndicator);
        rlSticker = findViewById(R.id.rlSticker);

        sbStickerOpacity = findViewById(R.id.sbStickerOpacity);

        LinearLayout llMoveLeftSticker = findViewById(R.id.llMoveLeftSticker);
        LinearLayout llMoveRightSticker = findViewById(R.id.llMoveRightSticker);
        LinearLayout llMoveUpSticker = findViewById(R.id.llMoveUpSticker);
        LinearLayout llMoveDownSticker = findViewById(R.id.llMoveDownSticker);


        llStickerControlLayout = findViewById(R.id.llStickerControlLayout);
        LinearLayout llMoveLeftText = findViewById(R.id.llMoveLeftText);
        LinearLayout llMoveRightText = findViewById(R.id.llMoveRightText);
        LinearLayout llMoveUpText = findViewById(R.id.llMoveUpText);
        LinearLayout llMoveDownText = findViewById(R.id.llMoveDownText);

        sbFontOpacity = findViewById(R.id.sbFontOpacity);
        sbShadowBlur = findViewById(R.id.sbShadowBlur);
        sbShadow = findViewById(R.id.sbShadow);

        CustomColorSlider SBColor = findViewById(R.id.csBackColor);
        CustomColorSlider csShadowColor = findViewById(R.id.csShadowColor);
        CustomColorSlider csStickerBackColor = findViewById(R.id.csStickerBackColor);

        llTextControlLayout = findViewById(R.id.llTextControlLayout);


        // These four bars and the two spacing bars below share this activity as listener;
        // onProgressChanged tells them apart by id.
        sbStickerOpacity.setOnSeekBarChangeListener(this);
        sbShadow.setOnSeekBarChangeListener(this);
        sbFontOpacity.setOnSeekBarChangeListener(this);
        sbShadowBlur.setOnSeekBarChangeListener(this);

        SeekBar sbLetterSpacing = findViewById(R.id.sbLetterSpacing);
        SeekBar sbLineSpacing = findViewById(R.id.sbLineSpacing);
        sbLetterSpacing.setOnSeekBarChangeListener(this);
        sbLineSpacing.setOnSeekBarChangeListener(this);

        // Starting color offered by the three AmbilWarna color pickers.
        bColor = getResources().getColor(R.color.colorPrimary);


        // Turns the hex strings of AllConstants.colorPlate into ints for the text and sticker
        // color slider.
        int colorsArr1[] = new int[AllConstants.colorPlate.length];
        for (int i = 0; i < colorsArr1.length; i++) {
            colorsArr1[i] = Color.parseColor(AllConstants.colorPlate[i]);
        }
        SBColor.setColors(colorsArr1);

        csShadowColor.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);
        csStickerBackColor.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);
        SBColor.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);

        int startColor = SBColor.getSelectedColor();
        int shadowColor = csShadowColor.getSelectedColor();

        // Applies the sliders' starting colors to any bordered child. Right after creation nothing
        // is selected, so the loops change nothing.
        updateColor(startColor);
        updateShadow(shadowColor);
        // Sets the shadow bar to 20. onProgressChanged passes the value only to a bordered text.
        sbShadow.setProgress(20);

        SBColor.setListener((index, color) -> updateColor(color));
        csShadowColor.setListener((index, color) -> updateShadow(color));
        csStickerBackColor.setListener((index, color) -> updateColor(color));

        // The arrow buttons repeat while held. RepeatListener is given 200 and 100, and each tick
        // nudges the bordered text or sticker by one step.
        llMoveLeftSticker.setOnTouchListener(new RepeatListener(200, 100, v -> updatePositionSticker(AllConstants.DECREASE_X)));
        llMoveRightSticker.setOnTouchListener(new RepeatListener(200, 100, v -> updatePositionSticker(AllConstants.INCREASE_X)));
        llMoveUpSticker.setOnTouchListener(new RepeatListener(200, 100, v -> updatePositionSticker(AllConstants.DECREASE_Y)));
        llMoveDownSticker.setOnTouchListener(new RepeatListener(200, 100, v -> updatePositionSticker(AllConstants.INCREASE_Y)));

        // The text arrows call the same method as the sticker arrows, since updatePositionSticker
        // moves whichever child has its border shown.
        llMoveLeftText.setOnTouchListener(new RepeatListener(200, 100, v -> updatePositionSticker(AllConstants.DECREASE_X)));
        llMoveRightText.setOnTouchListener(new RepeatListener(200, 100, v -> updatePositionSticker(AllConstants.INCREASE_X)));
        llMoveUpText.setOnTouchListener(new RepeatListener(200, 100, v -> updatePositionSticker(AllConstants.DECREASE_Y)));
        llMoveDownText.setOnTouchListener(new RepeatListener(200, 100, v -> updatePositionSticker(AllConstants.INCREASE_Y)));

        LinearLayout llContentLayout = findViewById(R.id.llContentLayout);
        rlMain = findViewById(R.id.rlMain);
        ivBackgroundImage = findViewById(R.id.ivBackgroundImage);
        rlSub = findViewById(R.id.rlSub);
        llLogoSizeLayout = findViewById(R.id.llLogoSizeLayout);
        llLogoTextLayout = findViewById(R.id.llLogoTextLayout);
        rlLogoLayout = findViewById(R.id.rlLogoLayout);
        rlNameLayout = findViewById(R.id.rlNameLayout);
        ivLogoMinus = findViewById(R.id.ivLogoMinus);
        ivLogoPlus = findViewById(R.id.ivLogoPlus);
        ivLogoLeft = findViewById(R.id.ivLogoLeft);
        ivLogoCenter = findViewById(R.id.ivLogoCenter);
        ivLogoRight = findViewById(R.id.ivLogoRight);

        tvNameLeft = findViewById(R.id.tvNameLeft);
        tvNameCenter = findViewById(R.id.tvNameCenter);
        tvNameRight = findViewById(R.id.tvNameRight);

        AppCompatImageView ivPro = findViewById(R.id.ivPro);
        // Animated premium badge loaded as a GIF. It shows only for premium users, and tapping it
        // opens CustomFrameDetailActivity.
        Glide.with(getApplicationContext()).asGif().load(R.drawable.ic_gold_gif).into(ivPro);
        isCheckPremium = SaveData.getBoolean(this, AllConstants.IS_PREMIUM);

        if (isCheckPremium) {
            ivPro.setVisibility(View.VISIBLE);
        } else {
            ivPro.setVisibility(View.GONE);
        }
        ivPro.setOnClickListener(view -> {
            outSideTouchMethod();
            Intent intent = new Intent(getApplicationContext(), CustomFrameDetailActivity.class);
            startActivity(intent);
        });

        // Deletes this folder under the app files directory, with all its contents, each time the
        // activity is created.
        File mFile = new File(getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA" + File.separator + "BRAND_FX_PHOTO_SLIDE_SHOW");

        if (mFile.exists()) {
            deleteFiles(mFile);
        }

        // postKind chooses the layout. "video" wraps the content height and uses one placeholder;
        // any other non-empty value fills the remaining height by weight and uses the other
        // placeholder. Null or empty keeps the XML layout.
        if (DorroRixApplication.postKind != null && !DorroRixApplication.postKind.equalsIgnoreCase("")) {
            if (DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                llContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ivBackgroundImage.setImageResource(R.drawable.ic_photo_slide_show_list_02);
            } else {
                llContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                ivBackgroundImage.setImageResource(R.drawable.ic_photo_slide_show_list_01);
            }
        }

        // Custom frames cannot be edited, so while isCheckCustomFrame is true the edit icon shows
        // a notice instead of the business edit dialog.
        findViewById(R.id.ivEdit).setOnClickListener(view -> {
            outSideTouchMethod();
            if (isCheckCustomFrame) {
                dialogNotEdit();
            } else {
                dialogEdit();
            }
        });

        // Fills the pager, the logo or name, the font list and the outside-touch handler. It must
        // run after the views above are found, since it uses them.
        setContent();

        // Swipes move the logo between positions 0, 1 and 2 by changing which of the three views
        // is visible, and store the side under logoTextPosition. A tap deselects any text or
        // sticker.
        ivLogoLeft.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                ivLogoLeft.setVisibility(View.INVISIBLE);
                ivLogoCenter.setVisibility(View.VISIBLE);
                ivLogoRight.setVisibility(View.INVISIBLE);
                ivLogoLeft.invalidate();
                ivLogoCenter.invalidate();
                ivLogoRight.invalidate();
                SaveData.putInt(PhotoSlideShowActivity.this, "logoTextPosition", 1);
            }

            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
            }
        });

        // From the center, a left swipe goes to 0 and a right swipe to 2. From either side, only
        // the swipe back to the center is handled.
        ivLogoCenter.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                ivLogoLeft.setVisibility(View.VISIBLE);
                ivLogoCenter.setVisibility(View.INVISIBLE);
                ivLogoRight.setVisibility(View.INVISIBLE);
                ivLogoLeft.invalidate();
                ivLogoCenter.invalidate();
                ivLogoRight.invalidate();
                SaveData.putInt(PhotoSlideShowActivity.this, "logoTextPosition", 0);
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
                SaveData.putInt(PhotoSlideShowActivity.this, "logoTextPosition", 2);
            }

            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
            }
        });

        ivLogoRight.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                ivLogoLeft.setVisibility(View.INVISIBLE);
                ivLogoCenter.setVisibility(View.VISIBLE);
                ivLogoRight.setVisibility(View.INVISIBLE);
                ivLogoLeft.invalidate();
                ivLogoCenter.invalidate();
                ivLogoRight.invalidate();
                SaveData.putInt(PhotoSlideShowActivity.this, "logoTextPosition", 1);
            }

            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
            }
        });

        // The name views swipe like the logo views. A tap also moves colorCounter to the next of
        // the eight colors (7 wraps to 0), applies it to all three views and saves it.
        tvNameLeft.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                tvNameLeft.setVisibility(View.INVISIBLE);
                tvNameCenter.setVisibility(View.VISIBLE);
                tvNameRight.setVisibility(View.INVISIBLE);
                tvNameLeft.invalidate();
                tvNameCenter.invalidate();
                tvNameRight.invalidate();
                SaveData.putInt(PhotoSlideShowActivity.this, "logoTextPosition", 1);
            }

            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
                colorCounter++;
                if (colorCounter >= 8) {
                    colorCounter = 0;
                }
                tvNameLeft.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameCenter.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameRight.setTextColor(Color.parseColor(colorArray[colorCounter]));
                SaveData.putInt(PhotoSlideShowActivity.this, "colorCounter", colorCounter);
            }
        });

        tvNameCenter.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                tvNameLeft.setVisibility(View.VISIBLE);
                tvNameCenter.setVisibility(View.INVISIBLE);
                tvNameRight.setVisibility(View.INVISIBLE);
                tvNameLeft.invalidate();
                tvNameCenter.invalidate();
                tvNameRight.invalidate();
                SaveData.putInt(PhotoSlideShowActivity.this, "logoTextPosition", 0);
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
                SaveData.putInt(PhotoSlideShowActivity.this, "logoTextPosition", 2);
            }

            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
                colorCounter++;
                if (colorCounter >= 8) {
                    colorCounter = 0;
                }
                tvNameLeft.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameCenter.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameRight.setTextColor(Color.parseColor(colorArray[colorCounter]));
                SaveData.putInt(PhotoSlideShowActivity.this, "colorCounter", colorCounter);
            }
        });

        tvNameRight.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                tvNameLeft.setVisibility(View.INVISIBLE);
                tvNameCenter.setVisibility(View.VISIBLE);
                tvNameRight.setVisibility(View.INVISIBLE);
                tvNameLeft.invalidate();
                tvNameCenter.invalidate();
                tvNameRight.invalidate();
                SaveData.putInt(PhotoSlideShowActivity.this, "logoTextPosition", 1);
            }

            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
                colorCounter++;
                if (colorCounter >= 8) {
                    colorCounter = 0;
                }
                tvNameLeft.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameCenter.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameRight.setTextColor(Color.parseColor(colorArray[colorCounter]));
                SaveData.putInt(PhotoSlideShowActivity.this, "colorCounter", colorCounter);
            }
        });

        // Starting tint of the size buttons: dark_blue while another step is possible, edt_color
        // at the limit. The logo uses limits 5 and 35, the name 5 and 15.
        if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
            if (minusLogoCounter < 5) {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.dark_blue));
            } else {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.edt_color));
            }
            if (plusLogoCounter < 35) {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.dark_blue));
            } else {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.edt_color));
            }
        } else {
            if (minusTextCounter < 5) {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.dark_blue));
            } else {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.edt_color));
            }
            if (plusTextCounter < 15) {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.dark_blue));
            } else {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.edt_color));
            }
        }

        // Press and hold: ACTION_DOWN does one step. After the long-press timeout the runnable
        // steps again every 100 ms by posting itself again, until ACTION_UP removes it.
        Runnable minusCounter = new Runnable() {
            @Override
            public void run() {
                logoMinus();
                ivLogoMinus.postDelayed(this, 100);
            }
        };
        ivLogoMinus.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                logoMinus();
                v.postDelayed(minusCounter, ViewConfiguration.getLongPressTimeout());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // On release, the pressed button is tinted by its own limit and the other button
                // gets the active tint, since one step in either direction makes room on the other
                // side.
                if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                    if (minusLogoCounter < 5) {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.dark_blue));
                    } else {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.edt_color));
                    }
                } else {
                    if (minusTextCounter < 5) {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.dark_blue));
                    } else {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.edt_color));
                    }
                }
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.dark_blue));
                v.removeCallbacks(minusCounter);
            }
            return true;
        });

        Runnable plusCounter = new Runnable() {
            @Override
            public void run() {
                logoPlus();
                ivLogoPlus.postDelayed(this, 100);
            }
        };
        ivLogoPlus.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                logoPlus();
                v.postDelayed(plusCounter, ViewConfiguration.getLongPressTimeout());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                    if (plusLogoCounter < 35) {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.dark_blue));
                    } else {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.edt_color));
                    }
                } else {
                    if (plusTextCounter < 15) {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.dark_blue));
                    } else {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.edt_color));
                    }
                }
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.dark_blue));
                v.removeCallbacks(plusCounter);
            }
            return true;
        });

        // Each choice hides the transition panel, sets the static duration and calls
        // videoDurationAnimation. For example, rbThreeView selects 10000 ms and rbOneView 1000 ms.
        rgDurationView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbThreeView:
                    if (mTransferView != null) {
                        mTransferView.hide();
                    }
                    duration = 10000;
                    videoDurationAnimation();
                    break;
                case R.id.rbOneView:
                    if (mTransferView != null) {
                        mTransferView.hide();
                    }
                    duration = 1000;
                    videoDurationAnimation();
                    break;
                case R.id.rbTwoView:
                    if (mTransferView != null) {
                        mTransferView.hide();
                    }
                    duration = 2000;
                    videoDurationAnimation();
                    break;
                case R.id.rbFourView:
                    if (mTransferView != null) {
                        mTransferView.hide();
                    }
                    duration = 3000;
                    videoDurationAnimation();
                    break;
                case R.id.rbFiveView:
                    if (mTransferView != null) {
                        mTransferView.hide();
                    }
                    duration = 5000;
                    videoDurationAnimation();
                    break;
            }
        });

        // At most nine photos: with nine already picked, the tap only shows a message.
        findViewById(R.id.llAddImage).setOnClickListener(view -> {
            if (selectedImagePath != null && selectedImagePath.size() >= 9) {
                Toast.makeText(getApplicationContext(), getString(R.string.you_cannot_select_more_then_9), Toast.LENGTH_SHORT).show();
                return;
            }

            // Flags read by the crop screen: a slideshow photo is cropped to the post ratio.
            DorroRixApplication.cropToPostRatio = true;
            DorroRixApplication.cropToPhotoSize = false;
            DorroRixApplication.mediaPickPurpose = "AddImage";

            // On API 33 and above the photo picker opens directly. Older systems that have the
            // picker first ask for storage permissions. Without the picker, the gallery
            // ACTION_PICK is used after the same request. A permanent denial opens the app
            // settings page.
            if (PickVisualMedia.isPhotoPickerAvailable(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotos1.launch(new PickVisualMediaRequest.Builder().setMediaType(PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                pickPhotos1.launch(new PickVisualMediaRequest.Builder().setMediaType(PickVisualMedia.ImageOnly.INSTANCE).build());
                            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(PhotoSlideShowActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Lets Dexter go on to the system prompt instead of showing a
                            // rationale.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
                }
            } else {
                Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                            pickPhoto.setType("image/*");
                            addImageResultLauncher1.launch(pickPhoto);
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(PhotoSlideShowActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
                // Right after the permission check starts, the panels are hidden and the selection
                // is cleared; this happens on the ACTION_PICK path only.
                if (mFilterView != null) {
                    mFilterView.hide();
                }
                if (mTransferView != null) {
                    mTransferView.hide();
                }
                rgDurationView.setVisibility(View.GONE);
                outSideTouchMethod();
            }
        });

        // Toggles the frame pager and its indicator. When the pager is shown, the logo controls
        // appear only for a frame that is not custom.
        findViewById(R.id.llFrame).setOnClickListener(view -> {
            if (viewPager.getVisibility() == View.VISIBLE) {
                viewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
                llLogoTextLayout.setVisibility(View.GONE);
                llLogoSizeLayout.setVisibility(View.GONE);
                ivFrame.setImageResource(R.drawable.ic_frame_un);
            } else {
                viewPager.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
                if (isCheckCustomFrame) {
                    llLogoTextLayout.setVisibility(View.GONE);
                    llLogoSizeLayout.setVisibility(View.GONE);
                } else {
                    llLogoTextLayout.setVisibility(View.VISIBLE);
                    llLogoSizeLayout.setVisibility(View.VISIBLE);
                }
                ivFrame.setImageResource(R.drawable.ic_frame_view);
            }
            if (mFilterView != null) {
                mFilterView.hide();
            }
            if (mTransferView != null) {
                mTransferView.hide();
            }
            rgDurationView.setVisibility(View.GONE);
            outSideTouchMethod();
        });

        findViewById(R.id.llFilter).setOnClickListener(view -> {
            // Filter, transition, music and duration all need at least two photos.
            if (selectedImagePath == null || selectedImagePath.size() < 2) {
                Toast.makeText(getApplicationContext(), getString(R.string.you_need_to_add_2_or_more_images), Toast.LENGTH_SHORT).show();
                return;
            }
            // Inflated on first use only. After inflation the ViewStub leaves the view hierarchy,
            // so findViewById would no longer find it.
            if (mFilterView == null) {
                mFilterView = (MovieFilterView) ((ViewStub) findViewById(R.id.vs_photo_filter)).inflate();
                mFilterView.setItemList(mFilters);
                // The presenter receives the filter choices directly from the panel.
                mFilterView.setFilterCallback(mDemoPresenter);
            }

            if (mTransferView != null) {
                mTransferView.hide();
            }
            rgDurationView.setVisibility(View.GONE);
            outSideTouchMethod();
            mFilterView.show();
        });

        findViewById(R.id.llTransition).setOnClickListener(view -> {
            if (selectedImagePath == null || selectedImagePath.size() < 2) {
                Toast.makeText(getApplicationContext(), getString(R.string.you_need_to_add_2_or_more_images), Toast.LENGTH_SHORT).show();
                return;
            }

            if (mTransferView == null) {
                mTransferView = (MovieTransferView) ((ViewStub) findViewById(R.id.vs_photo_transfer)).inflate();
                mTransferView.setItemList(mTransfers);
                mTransferView.setTransferCallback(mDemoPresenter);
            }
            if (mFilterView != null) {
                mFilterView.hide();
            }
            rgDurationView.setVisibility(View.GONE);
            outSideTouchMethod();
            mTransferView.show();
        });

        findViewById(R.id.llMusic).setOnClickListener(view -> {
            if (selectedImagePath == null || selectedImagePath.size() < 2) {
                Toast.makeText(getApplicationContext(), getString(R.string.you_need_to_add_2_or_more_images), Toast.LENGTH_SHORT).show();
                return;
            }
            // Music is picked untrimmed; openMusic sets the same flag again once permissions are
            // granted.
            DorroRixApplication.trimPickedMusic = false;
            openMusic();
        });

        findViewById(R.id.llDuration).setOnClickListener(view -> {
            if (selectedImagePath == null || selectedImagePath.size() < 2) {
                Toast.makeText(getApplicationContext(), getString(R.string.you_need_to_add_2_or_more_images), Toast.LENGTH_SHORT).show();
                return;
            }

            if (mFilterView != null) {
                mFilterView.hide();
            }
            if (mTransferView != null) {
                mTransferView.hide();
            }
            outSideTouchMethod();
            // Shows the duration choices after closing the other panels and clearing the
            // selection.
            rgDurationView.setVisibility(View.VISIBLE);
        });

        findViewById(R.id.llText).setOnClickListener(view -> {
            if (mFilterView != null) {
                mFilterView.hide();
            }
            if (mTransferView != null) {
                mTransferView.hide();
            }
            rgDurationView.setVisibility(View.GONE);
            outSideTouchMethod();
            // A null info makes dialogAddText create a new text instead of editing one.
            dialogAddText(null);
        });

        findViewById(R.id.llGraphics).setOnClickListener(view -> {
            if (mFilterView != null) {
                mFilterView.hide();
            }
            if (mTransferView != null) {
                mTransferView.hide();
            }
            rgDurationView.setVisibility(View.GONE);
            outSideTouchMethod();
            // Graphics, shapes, text art and stickers all open StickerCategoryActivity with a type
            // title. The chosen bitmap is added by startStickerResultLauncher.
            startStickerActivity(AllConstants.GRAPHICS);
        });

        findViewById(R.id.llShape).setOnClickListener(view -> {
            if (mFilterView != null) {
                mFilterView.hide();
            }
            if (mTransferView != null) {
                mTransferView.hide();
            }
            rgDurationView.setVisibility(View.GONE);
            outSideTouchMethod();
            startStickerActivity(AllConstants.SHAPE);
        });

        findViewById(R.id.llTextArt).setOnClickListener(view -> {
            if (mFilterView != null) {
                mFilterView.hide();
            }
            if (mTransferView != null) {
                mTransferView.hide();
            }
            rgDurationView.setVisibility(View.GONE);
            outSideTouchMethod();
            startStickerActivity(AllConstants.TEXT_ART);
        });

        findViewById(R.id.llSticker).setOnClickListener(view -> {
            if (mFilterView != null) {
                mFilterView.hide();
            }
            if (mTransferView != null) {
                mTransferView.hide();
            }
            rgDurationView.setVisibility(View.GONE);
            outSideTouchMethod();
            startStickerActivity(AllConstants.STICKER);
        });

        findViewById(R.id.llStickerImage).setOnClickListener(view -> {
            if (mFilterView != null) {
                mFilterView.hide();
            }
            if (mTransferView != null) {
                mTransferView.hide();
            }
            outSideTouchMethod();
            rgDurationView.setVisibility(View.GONE);
            // Flags for screens opened later; this path sets cropToPostRatio to false, while adding a
            // slideshow photo sets it to true.
            DorroRixApplication.cropToPostRatio = false;
            DorroRixApplication.cropToPhotoSize = false;
            DorroRixApplication.mediaPickPurpose = "AddImage";

            // Same picker and permission branches as adding a photo, but the results go to the
            // sticker flow through pickPhotosSticker1 or addStickerResultLauncher1.
            if (PickVisualMedia.isPhotoPickerAvailable(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotosSticker1.launch(new PickVisualMediaRequest.Builder().setMediaType(PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                pickPhotosSticker1.launch(new PickVisualMediaRequest.Builder().setMediaType(PickVisualMedia.ImageOnly.INSTANCE).build());
                            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(PhotoSlideShowActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
                }
            } else {
                Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                            pickPhoto.setType("image/*");
                            addStickerResultLauncher1.launch(pickPhoto);
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(PhotoSlideShowActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        });

        ivDownload = findViewById(R.id.ivDownload);
        ivDownload.setEnabled(true);
        ivDownload.setClickable(true);
        // The button is disabled at once so that repeated taps cannot start a second export. Every
        // path that does not export turns it back on.
        ivDownload.setOnClickListener(view -> {
            ivDownload.setEnabled(false);
            ivDownload.setClickable(false);
            outSideTouchMethod();
            // API 33 and above skip the storage request. Older systems need both storage
            // permissions before saveImageVideo runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (selectedImagePath.size() >= 2) {
                    saveImageVideo();
                } else {
                    ivDownload.setEnabled(true);
                    ivDownload.setClickable(true);
                    Toast.makeText(getApplicationContext(), getString(R.string.you_need_to_add_2_or_more_images), Toast.LENGTH_SHORT).show();
                }
            } else {
                Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            if (selectedImagePath.size() >= 2) {
                                saveImageVideo();
                            } else {
                                ivDownload.setEnabled(true);
                                ivDownload.setClickable(true);
                                Toast.makeText(getApplicationContext(), getString(R.string.you_need_to_add_2_or_more_images), Toast.LENGTH_SHORT).show();
                            }
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            ivDownload.setEnabled(true);
                            ivDownload.setClickable(true);
                            AppUtil.appPermissionPageOpen(PhotoSlideShowActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        });

        // Back closes any open panels. If a text or sticker control panel is visible, it only
        // deselects; otherwise it asks before leaving.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mFilterView != null) {
                    mFilterView.hide();
                }
                if (mTransferView != null) {
                    mTransferView.hide();
                }
                if (rgDurationView.getVisibility() == View.VISIBLE) {
                    rgDurationView.setVisibility(View.GONE);
                }

                if (llStickerControlLayout.getVisibility() == View.VISIBLE || llTextControlLayout.getVisibility() == View.VISIBLE) {
                    outSideTouchMethod();
                } else {
                    dialogDiscard();
                }
            }
        });
    }

    /**
     * Sends the control-panel buttons, matched by view id, to the selected text or sticker.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnControlColor) {
            // Tabs 0 to 4 are color, gradient, stroke, shadow and sticker. setControlBg highlights
            // the button and showControl shows the matching panel.
            setControlBg(0);
            showControl(0);
        } else if (v.getId() == R.id.btnControlGradient) {
            setControlBg(1);
            showControl(1);
        } else if (v.getId() == R.id.btnControlStroke) {
            setControlBg(2);
            showControl(2);
        } else if (v.getId() == R.id.btnControlShadow) {
            setControlBg(3);
            showControl(3);
        } else if (v.getId() == R.id.btnControlSticker) {
            setControlBg(4);
            showControl(4);
            // Opening the sticker tab also sets the shadow to 5, which reaches a bordered text
            // through the seek bar listener.
            shadowProgress = 5;
            sbShadow.setProgress(shadowProgress);
        } else if (v.getId() == R.id.shadow_vertical_down) {
            setBottomShadow();
        } else if (v.getId() == R.id.shadow_horizontal_minus) {
            setLeftShadow();
        } else if (v.getId() == R.id.shadow_horizontal_plus) {
            setRightShadow();
        } else if (v.getId() == R.id.shadow_vertical_up) {
            setTopShadow();
        } else if (v.getId() == R.id.mainViewControl) {
            doubleTabPress();
        } else if (v.getId() == R.id.rlEdit) {
            // Copies the bordered text. Borders are cleared first, so later iterations find no
            // border and only one copy is made. The loop count is fixed before the copy is added,
            // so the new view is never visited.
            int cn = rlSticker.getChildCount();
            for (int i = 0; i < cn; i++) {
                View mtv = rlSticker.getChildAt(i);
                if (mtv instanceof AutoFitTextRel) {
                    AutoFitTextRel tv = (AutoFitTextRel) mtv;
                    if (tv.getBorderVisibility()) {
                        removeImageViewControl();
                        setAddText(tv.getTextInfo());
                    }
                }
            }
        } else if (v.getId() == R.id.shadow_left) {
            setLeftAlign();
        } else if (v.getId() == R.id.shadow_center) {
            setCenterAlign();
        } else if (v.getId() == R.id.shadow_right) {
            setRightAlign();
        } else if (v.getId() == R.id.rlBold) {
            setBoldFonts();
        } else if (v.getId() == R.id.rlCapital) {
            setCapitalFont();
        } else if (v.getId() == R.id.rlUnder) {
            setUnderLineFont();
        } else if (v.getId() == R.id.rlItalic) {
            setItalicFont();
        } else if (v.getId() == R.id.btnMainControlColor) {
            dialogMainControlColorPicker();
        } else if (v.getId() == R.id.btnMainControlShadow) {
            dialogMainControlShadowPicker();
        } else if (v.getId() == R.id.btnMainControlStroke) {
            dialogMainControlStickerPicker();
        } else if (v.getId() == R.id.btnDefaultSticker) {
            // Calls setDefaultSticker on each bordered sticker.
            int cn = rlSticker.getChildCount();
            for (int i = 0; i < cn; i++) {
                View mtv = rlSticker.getChildAt(i);
                if (mtv instanceof StickerView) {
                    StickerView stv = (StickerView) mtv;
                    if (stv.getBorderVisibility()) {
                        stv.setDefaultSticker();
                    }
                }
            }
        }
    }

    /**
     * Turns the picked gallery Uri into a file path and offers the choice between crop and
     * background removal. A cancelled pick, missing data or a path that cannot be resolved does
     * nothing.
     */
    private void pickStickerFromGallery(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Uri uri = null;
            if (result.getData() != null) {
                uri = result.getData().getData();
            }
            if (uri != null) {
                String imagePath = AppUtil.getPathFromUri(this, uri);
                if (imagePath != null) {
                    dialogBgRemove1(imagePath);
                }
            }
        }
    }

    /**
     * Reads the Uri from the returned Intent whatever the result code, and sends the photo to
     * CropImageActivity. Without data or a resolvable path, nothing happens.
     */
    private void pickImageFromGallery(ActivityResult result) {
        Uri uri = null;
        if (result.getData() != null) {
            uri = result.getData().getData();
        }
        if (uri != null) {
            String imagePath = AppUtil.getPathFromUri(this, uri);
            if (imagePath != null) {
                Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
                intent.putExtra("imageUri", imagePath);

                addImageResultLauncher.launch(intent);
            }
        }
    }

    /**
     * Requests the version-specific permissions from permissions(), then opens
     * SelectMusicActivity, whose result goes to editMusicResultLauncher. A permanent denial opens
     * app settings with a message naming the permission needed.
     */
    private void openMusic() {
        Dexter.withContext(this).
                withPermissions(permissions()).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            DorroRixApplication.trimPickedMusic = false;
                            editMusicResultLauncher.launch(new Intent(getApplicationContext(), SelectMusicActivity.class));
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(PhotoSlideShowActivity.this);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                Toast.makeText(getApplicationContext(), "Please Allow Audio Permission", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * API 33 and above request READ_MEDIA_AUDIO; older systems request the read and write storage
     * permissions.
     */
    public static String[] permissions() {
        String[] p;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            p = storage_permissions_33;
        } else {
            p = storage_permissions;
        }
        return p;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Sends each seek bar's value to the selected child. When no child shows its border, nothing
     * visible changes.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress_value, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.sbStickerOpacity) {
            updateOpacity(progress_value);

        } else if (id == R.id.sbFontOpacity) {
            // Stored so that touchUp can put the bar back to this value.
            progress = progress_value;
            int cn = rlSticker.getChildCount();
            for (int i = 0; i < cn; i++) {
                View mtv = rlSticker.getChildAt(i);
                if (mtv instanceof AutoFitTextRel) {
                    AutoFitTextRel tv = (AutoFitTextRel) mtv;
                    if (tv.getBorderVisibility()) {
                        tv.setTextAlpha(progress_value);
                    }
                }
            }
        } else if (id == R.id.sbShadow) {
            int cn = rlSticker.getChildCount();
            for (int i = 0; i < cn; i++) {
                View mtv = rlSticker.getChildAt(i);
                if (mtv instanceof AutoFitTextRel) {
                    AutoFitTextRel tv = (AutoFitTextRel) mtv;
                    if (tv.getBorderVisibility()) {
                        tv.setTextShadowProg(progress_value);
                        // shadowProgress follows the bar only while a text is selected.
                        shadowProgress = progress_value;
                    }
                }
            }
        } else if (id == R.id.sbShadowBlur) {
            int cn = rlSticker.getChildCount();
            for (int i = 0; i < cn; i++) {
                View mtv = rlSticker.getChildAt(i);
                if (mtv instanceof AutoFitTextRel) {
                    AutoFitTextRel tv = (AutoFitTextRel) mtv;
                    if (tv.getBorderVisibility()) {
                        tv.setTextShadowOpacity(progress_value);
                    }
                }
            }
        } else if (id == R.id.sbLetterSpacing) {
            // Integer division happens before widening to float, so a progress of 10 gives 3, not
            // 3.33.
            letterSpacing = progress_value / 3;
            setLetterSpacing();
        } else if (id == R.id.sbLineSpacing) {
            // Also integer division: a progress of 7 gives 3.
            lineSpacing = progress_value / 2;
            setLineSpacing();
        }
    }

    /**
     * Start of a touch, scale or rotate gesture on a child. Closes the panels, restarts the shadow
     * offsets at 0, and copies the child's state into the activity fields so that the panels and
     * the next new text use it.
     */
    private void touchDown(View touchView, String type) {
        if (mFilterView != null) {
            mFilterView.hide();
        }
        if (mTransferView != null) {
            mTransferView.hide();
        }
        rgDurationView.setVisibility(View.GONE);
        leftRightShadow = 0;
        topBottomShadow = 0;
        // HIDE_BORDER clears every border first. The callbacks in this class pass VIEW_BORDER,
        // which leaves the borders as they are.
        if (type.equals(AllConstants.HIDE_BORDER)) {
            removeImageViewControl();
        }

        if (touchView instanceof AutoFitTextRel) {
            llStickerControlLayout.setVisibility(View.GONE);
            llTextControlLayout.setVisibility(View.GONE);
            autofitTextRel = (AutoFitTextRel) touchView;
            // Copies the touched text's style, so the next text made by the dialog looks like it,
            // and the opacity and shadow bars show its values.
            fontName = autofitTextRel.getFontName();
            tColor = autofitTextRel.getTextColor();
            shadowColor = autofitTextRel.getTextShadowColor();
            shadowProgress = autofitTextRel.getTextShadowProg();
            tAlpha = autofitTextRel.getTextAlpha();
            bgDrawable = autofitTextRel.getBgDrawable();
            bgAlpha = autofitTextRel.getBgAlpha();
            rotation = touchView.getRotation();
            bgColor = autofitTextRel.getBgColor();
            sbFontOpacity.setProgress(tAlpha);
            sbShadow.setProgress(shadowProgress);
        }

        if (touchView instanceof StickerView) {
            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
            stickerView = (StickerView) touchView;
            // The sticker opacity bar shows the touched sticker's value.
            sbStickerOpacity.setProgress(stickerView.getAlphaProg());
        }
    }

    /**
     * Keeps both control panels hidden while a child is dragged, scaled or rotated, and keeps the
     * sticker opacity bar in step.
     */
    private void touchMove(View touchView) {
        if (mFilterView != null) {
            mFilterView.hide();
        }
        if (mTransferView != null) {
            mTransferView.hide();
        }
        rgDurationView.setVisibility(View.GONE);
        if (touchView instanceof StickerView) {
            StickerView stickerView = (StickerView) touchView;
            sbStickerOpacity.setProgress(stickerView.getAlphaProg());
        } else {
            llStickerControlLayout.setVisibility(View.GONE);
        }

        if (touchView instanceof StickerView) {
            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
        }

        if (touchView instanceof AutoFitTextRel) {
            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ending a gesture selects the child: other borders are cleared, the touched child gets its
     * border, and the matching control panel shows. If that panel was already visible, the borders
     * are left as they are.
     */
    private void touchUp(View touchView) {
        if (mFilterView != null) {
            mFilterView.hide();
        }
        if (mTransferView != null) {
            mTransferView.hide();
        }
        rgDurationView.setVisibility(View.GONE);
        if (touchView instanceof AutoFitTextRel) {
            if (llTextControlLayout.getVisibility() == View.GONE) {
                llTextControlLayout.setVisibility(View.VISIBLE);
                removeImageViewControl();
                ((AutoFitTextRel) touchView).setBorderVisibility(true);
                llTextControlLayout.setVisibility(View.VISIBLE);
            }

            // Restores the last font opacity chosen; 0 is treated as never set.
            if (progress != 0) {
                sbFontOpacity.setProgress(progress);
            }
        }

        if (touchView instanceof StickerView) {
            StickerView stickerView = (StickerView) touchView;
            stickerView.getColorType();
            llTextControlLayout.setVisibility(View.GONE);

            if (llStickerControlLayout.getVisibility() == View.GONE) {
                llStickerControlLayout.setVisibility(View.VISIBLE);
                removeImageViewControl();
                stickerView.setBorderVisibility(true);
            }
        }
    }

    @Override
    public void onDelete() {
        // A text and a sticker reference can both be set, so each is checked, and only a bordered
        // one is removed. Both panels are then hidden.
        if (null != autofitTextRel && autofitTextRel.getBorderVisibility()) {
            rlSticker.removeView(autofitTextRel);
        }

        if (null != stickerView && stickerView.getBorderVisibility()) {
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
     * A double tap opens the edit dialog for the selected text.
     */
    @Override
    public void onDoubleTap() {
        doubleTabPress();
    }

    /**
     * Touch, scale and rotate callbacks share the same down, move and up handling.
     */
    @Override
    public void onTouchDown(View v) {
        touchDown(v, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onTouchMove(View v) {
        touchMove(v);
    }

    @Override
    public void onTouchUp(View v) {
        touchUp(v);
    }

    @Override
    public void onScaleDown(View v) {
        touchDown(v, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onScaleMove(View v) {
        touchMove(v);
    }

    @Override
    public void onScaleUp(View v) {
        touchUp(v);
    }

    @Override
    public void onRotateDown(View v) {
        touchDown(v, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onRotateMove(View ve) {
        touchMove(ve);
    }

    @Override
    public void onRotateUp(View v) {
        touchUp(v);
    }

    /**
     * Finds the default business: the last entry whose isDefault is "1" and whose id equals the
     * saved business ID sets posBusiness and businessListModel. With no match they stay -1 and
     * null, and dialogEdit then only shows an error.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setContent() {
        templateList = AllConstants.getTemplate(this);

        businessListDataList = SaveData.getBusinessListData(this);
        if (businessListDataList != null && !businessListDataList.isEmpty()) {
            for (int i = 0; i < businessListDataList.size(); i++) {
                if (businessListDataList.get(i).getIsDefault().equalsIgnoreCase("1")) {
                    if (businessListDataList.get(i).getId().equals(SaveData.getBusinessID(this))) {
                        posBusiness = i;
                        businessListModel = businessListDataList.get(i);
                    }
                }
            }
        }
        imagePath = SaveData.getLogoPath(this);
        // Without templates, the pager and its indicator are hidden.
        if (templateList != null && templateList.length >= 1) {
            setViewPager();
            ivLogoLeft.invalidate();
            ivLogoCenter.invalidate();
            ivLogoRight.invalidate();
        } else {
            indicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }

        // Logo mode when a logo path is saved, otherwise the business name shows. The side comes
        // from logoTextPosition, and any value other than 0, 1 or 2 shows the center.
        if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
            rlLogoLayout.setVisibility(View.VISIBLE);
            rlNameLayout.setVisibility(View.GONE);

            if (logoTextPosition == 0) {
                ivLogoLeft.setVisibility(View.VISIBLE);
                ivLogoCenter.setVisibility(View.INVISIBLE);
                ivLogoRight.setVisibility(View.INVISIBLE);
            } else if (logoTextPosition == 1) {
                ivLogoLeft.setVisibility(View.INVISIBLE);
                ivLogoCenter.setVisibility(View.VISIBLE);
                ivLogoRight.setVisibility(View.INVISIBLE);
            } else if (logoTextPosition == 2) {
                ivLogoLeft.setVisibility(View.INVISIBLE);
                ivLogoCenter.setVisibility(View.INVISIBLE);
                ivLogoRight.setVisibility(View.VISIBLE);
            } else {
                ivLogoLeft.setVisibility(View.INVISIBLE);
                ivLogoCenter.setVisibility(View.VISIBLE);
                ivLogoRight.setVisibility(View.INVISIBLE);
            }
            // The height in pixels equals logoSize, since the width cancels out.
            RelativeLayout.LayoutParams ivStickerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (logoSize * intDeviceWidth) / intDeviceWidth);
            ivLogoLeft.setLayoutParams(ivStickerLayout);
            ivLogoCenter.setLayoutParams(ivStickerLayout);
            ivLogoRight.setLayoutParams(ivStickerLayout);
            URLToBitmap();
        } else {
            rlLogoLayout.setVisibility(View.GONE);
            rlNameLayout.setVisibility(View.VISIBLE);

            if (logoTextPosition == 0) {
                tvNameLeft.setVisibility(View.VISIBLE);
                tvNameCenter.setVisibility(View.GONE);
                tvNameRight.setVisibility(View.GONE);
            } else if (logoTextPosition == 1) {
                tvNameLeft.setVisibility(View.GONE);
                tvNameCenter.setVisibility(View.VISIBLE);
                tvNameRight.setVisibility(View.GONE);
            } else if (logoTextPosition == 2) {
                tvNameLeft.setVisibility(View.GONE);
                tvNameCenter.setVisibility(View.GONE);
                tvNameRight.setVisibility(View.VISIBLE);
            } else {
                tvNameLeft.setVisibility(View.GONE);
                tvNameCenter.setVisibility(View.VISIBLE);
                tvNameRight.setVisibility(View.GONE);
            }

            tvNameLeft.setTextColor(Color.parseColor(colorArray[colorCounter]));
            tvNameCenter.setTextColor(Color.parseColor(colorArray[colorCounter]));
            tvNameRight.setTextColor(Color.parseColor(colorArray[colorCounter]));

            tvNameLeft.setTextSize(textSize);
            tvNameCenter.setTextSize(textSize);
            tvNameRight.setTextSize(textSize);

            tvNameLeft.setText(SaveData.getBusinessName(this));
            tvNameCenter.setText(SaveData.getBusinessName(this));
            tvNameRight.setText(SaveData.getBusinessName(this));
        }

        // Sets up the font list and a touch on the empty canvas that deselects everything.
        // Returning true consumes the touch.
        setTextStickerFontList();

        rlMain.setOnTouchListener((v, event) -> {
            outSideTouchMethod();
            return true;
        });
    }

    /**
     * Builds the frame pager only when there is at least one template, a non-empty postKind
     * and at least one saved business.
     */
    private void setViewPager() {
        if (templateList != null && templateList.length >= 1) {
            // postKind also picks the frame list: "image" and "video" use getFrame, and any other
            // value uses getFramePortrait.
            if (DorroRixApplication.postKind != null && !DorroRixApplication.postKind.equalsIgnoreCase("")) {
                if (businessListDataList != null && !businessListDataList.isEmpty()) {
                    // Counts the frames of the business at DorroRixApplication.defaultBusinessIndex; the
                    // loop leaves count equal to the list size, e.g. 3 frames give 3. A null or
                    // empty list gives 0. The adapter receives this count together with the
                    // template list.
                    int count = 0;
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") || DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().isEmpty()) {
                            for (int i = 0; i < businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().size(); i++) {
                                count++;
                            }
                        }
                    } else {
                        if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().isEmpty()) {
                            for (int i = 0; i < businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().size(); i++) {
                                count++;
                            }
                        }
                    }

                    // Restores the page saved by onPageSelected, with page 0 as the default. The
                    // value is also kept in DorroRixApplication.savedPagerPosition, which onResume uses
                    // to move the pager again after an edit.
                    DorroRixApplication.savedPagerPosition = SaveData.getInt(this, "viewPagerCurrentPosition", 0);
                    // The adapter receives the templates and the frame count. setCurrentItem
                    // restores the saved page, and the indicator follows the pager.
                    FrameCreatePagerAdapter frameCreatePagerAdapter = new FrameCreatePagerAdapter(this, templateList, this, count);
                    viewPager.setAdapter(frameCreatePagerAdapter);
                    viewPager.setCurrentItem(DorroRixApplication.savedPagerPosition, true);
                    indicator.attachToPager(viewPager);

                    // Removing the old listener keeps exactly one listener when setViewPager runs
                    // again from onResume.
                    if (pageChangeListener != null) {
                        viewPager.removeOnPageChangeListener(pageChangeListener);
                    }
                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Decides on each scroll event whether the page is a custom frame. For
                            // every frame with a thumb, a position below the frame count means
                            // custom; the loop visits all frames, so the last frame decides. For
                            // example, with 3 frames that all have thumbs, positions 0 to 2 hide
                            // the logo and name and set isCheckCustomFrame, and position 3 shows
                            // them again.
                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") || DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().isEmpty()) {
                                    for (int i = 0; i < businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().size(); i++) {
                                        if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(i).getThumb() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(i).getThumb().equalsIgnoreCase("")) {

                                            if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().size() > position) {
                                                isCheckCustomFrame = true;
                                                rlLogoLayout.setVisibility(View.GONE);
                                                rlNameLayout.setVisibility(View.GONE);
                                                llLogoSizeLayout.setVisibility(View.GONE);
                                            } else {
                                                isCheckCustomFrame = false;
                                                llLogoSizeLayout.setVisibility(View.VISIBLE);
                                                try {
                                                    if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                                                        rlLogoLayout.setVisibility(View.VISIBLE);
                                                        rlNameLayout.setVisibility(View.GONE);
                                                    } else {
                                                        rlLogoLayout.setVisibility(View.GONE);
                                                        rlNameLayout.setVisibility(View.VISIBLE);
                                                    }
                                                } catch (Exception ignored) {

                                                }
                                            }
                                        } else {
                                            // A frame without a thumb counts as not custom for
                                            // this iteration.
                                            isCheckCustomFrame = false;
                                            llLogoSizeLayout.setVisibility(View.VISIBLE);
                                            try {
                                                if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                                                    rlLogoLayout.setVisibility(View.VISIBLE);
                                                    rlNameLayout.setVisibility(View.GONE);
                                                } else {
                                                    rlLogoLayout.setVisibility(View.GONE);
                                                    rlNameLayout.setVisibility(View.VISIBLE);
                                                }
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                } else {
                                    // With no frames, every page shows the logo or name and the
                                    // size controls.
                                    isCheckCustomFrame = false;
                                    llLogoSizeLayout.setVisibility(View.VISIBLE);
                                    try {
                                        if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                                            rlLogoLayout.setVisibility(View.VISIBLE);
                                            rlNameLayout.setVisibility(View.GONE);
                                        } else {
                                            rlLogoLayout.setVisibility(View.GONE);
                                            rlNameLayout.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception ignored) {

                                    }
                                }
                            } else {
                                // Same rule as above, using the portrait frame list whenever
                                // postKind is neither "image" nor "video".
                                if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().isEmpty()) {
                                    for (int i = 0; i < businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().size(); i++) {
                                        if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(i).getThumb() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(i).getThumb().equalsIgnoreCase("")) {

                                            if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().size() > position) {
                                                isCheckCustomFrame = true;
                                                rlLogoLayout.setVisibility(View.GONE);
                                                rlNameLayout.setVisibility(View.GONE);
                                                llLogoSizeLayout.setVisibility(View.GONE);
                                            } else {
                                                isCheckCustomFrame = false;
                                                llLogoSizeLayout.setVisibility(View.VISIBLE);
                                                try {
                                                    if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                                                        rlLogoLayout.setVisibility(View.VISIBLE);
                                                        rlNameLayout.setVisibility(View.GONE);
                                                    } else {
                                                        rlLogoLayout.setVisibility(View.GONE);
                                                        rlNameLayout.setVisibility(View.VISIBLE);
                                                    }
                                                } catch (Exception ignored) {

                                                }
                                            }
                                        } else {
                                            isCheckCustomFrame = false;
                                            llLogoSizeLayout.setVisibility(View.VISIBLE);
                                            try {
                                                if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                                                    rlLogoLayout.setVisibility(View.VISIBLE);
                                                    rlNameLayout.setVisibility(View.GONE);
                                                } else {
                                                    rlLogoLayout.setVisibility(View.GONE);
                                                    rlNameLayout.setVisibility(View.VISIBLE);
                                                }
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    }
                                } else {
                                    isCheckCustomFrame = false;
                                    llLogoSizeLayout.setVisibility(View.VISIBLE);
                                    try {
                                        if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                                            rlLogoLayout.setVisibility(View.VISIBLE);
                                            rlNameLayout.setVisibility(View.GONE);
                                        } else {
                                            rlLogoLayout.setVisibility(View.GONE);
                                            rlNameLayout.setVisibility(View.VISIBLE);
                                        }

                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Saved so that setContent and onResume return to this page.
                            SaveData.putInt(PhotoSlideShowActivity.this, "viewPagerCurrentPosition", position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    };
                    viewPager.addOnPageChangeListener(pageChangeListener);

                }
            }
        }
    }

    /**
     * Loads the logo on the single worker thread. The three views are cleared on the UI thread,
     * imagePath is opened as a URL and decoded, and the bitmap is then set on all three views back
     * on the UI thread.
     */
    private void URLToBitmap() {
        executorUrlToBitmap.submit(() -> {
            try {
                runOnUiThread(() -> {
                    ivLogoLeft.setImageBitmap(null);
                    ivLogoCenter.setImageBitmap(null);
                    ivLogoRight.setImageBitmap(null);
                });
                // imagePath is read when the task runs, so a load queued behind another uses the
                // path current at that moment.
                URL url = new URL(imagePath);
                try (InputStream inputStream = url.openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (Exception ex) {
                // Errors are reported on the UI thread, since a Toast must be shown there. The
                // return skips the final step, so the views stay empty from the clear above.
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show());
                return;
            }
            runOnUiThread(() -> {
                ivLogoLeft.setImageBitmap(bitmap);
                ivLogoCenter.setImageBitmap(bitmap);
                ivLogoRight.setImageBitmap(bitmap);
            });
        });
    }

    /**
     * One step up. The name grows 1 sp while plusTextCounter is below 15; the logo grows 3, 4 or 5
     * px (widths below 700, below 1000, larger) while plusLogoCounter is below 35. Each step moves
     * the minus counter the other way, so from the defaults 14 text steps reach 28 sp and 34 logo
     * steps reach 80 + 3 × 34 = 182 px on a narrow screen.
     */
    private void logoPlus() {
        if (imagePath.equalsIgnoreCase("") || imagePath.contains("null")) {
            if (plusTextCounter < 15) {
                minusTextCounter--;
                plusTextCounter++;

                SaveData.putInt(this, "minusTextCounter", minusTextCounter);
                SaveData.putInt(this, "plusTextCounter", plusTextCounter);
                textSize++;
                tvNameLeft.setTextSize(textSize);
                tvNameCenter.setTextSize(textSize);
                tvNameRight.setTextSize(textSize);

                SaveData.putInt(this, "textSize", textSize);
            }
        } else {
            if (plusLogoCounter < 35) {
                minusLogoCounter--;
                plusLogoCounter++;
                if (intDeviceWidth < 700) {
                    logoSize += 3;
                } else if (intDeviceWidth < 1000) {
                    logoSize += 4;
                } else {
                    logoSize += 5;
                }

                SaveData.putInt(this, "minusLogoCounter", minusLogoCounter);
                SaveData.putInt(this, "plusLogoCounter", plusLogoCounter);
                SaveData.putInt(this, "logoSize", logoSize);

                // New params on each step, and the bitmap is set again on all three views after
                // the resize.
                RelativeLayout.LayoutParams ivStickerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (logoSize * intDeviceWidth) / intDeviceWidth);
                ivLogoLeft.setLayoutParams(ivStickerLayout);
                ivLogoCenter.setLayoutParams(ivStickerLayout);
                ivLogoRight.setLayoutParams(ivStickerLayout);

                ivLogoLeft.setImageBitmap(bitmap);
                ivLogoCenter.setImageBitmap(bitmap);
                ivLogoRight.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Mirror of logoPlus, bounded by minus counters below 5. From the defaults, 4 steps take the
     * name from 14 to 10 sp and a narrow-screen logo from 80 to 68 px.
     */
    private void logoMinus() {
        if (imagePath.equalsIgnoreCase("") || imagePath.contains("null")) {
            if (minusTextCounter < 5) {
                minusTextCounter++;
                plusTextCounter--;

                SaveData.putInt(this, "minusTextCounter", minusTextCounter);
                SaveData.putInt(this, "plusTextCounter", plusTextCounter);
                textSize--;
                tvNameLeft.setTextSize(textSize);
                tvNameCenter.setTextSize(textSize);
                tvNameRight.setTextSize(textSize);

                SaveData.putInt(this, "textSize", textSize);
            }
        } else {
            if (minusLogoCounter < 5) {
                minusLogoCounter++;
                plusLogoCounter--;
                if (intDeviceWidth < 700) {
                    logoSize -= 3;
                } else if (intDeviceWidth < 1000) {
                    logoSize -= 4;
                } else {
                    logoSize -= 5;
                }

                SaveData.putInt(this, "minusLogoCounter", minusLogoCounter);
                SaveData.putInt(this, "plusLogoCounter", plusLogoCounter);
                SaveData.putInt(this, "logoSize", logoSize);

                RelativeLayout.LayoutParams ivStickerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (logoSize * intDeviceWidth) / intDeviceWidth);
                ivLogoLeft.setLayoutParams(ivStickerLayout);
                ivLogoCenter.setLayoutParams(ivStickerLayout);
                ivLogoRight.setLayoutParams(ivStickerLayout);

                ivLogoLeft.setImageBitmap(bitmap);
                ivLogoCenter.setImageBitmap(bitmap);
                ivLogoRight.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Shows the panel at index type among the five and hides the others; for example, type 4 shows
     * only the sticker panel.
     */
    private void showControl(int type) {
        Integer[] controlBgID = {R.id.llButtonPanelColor, R.id.llButtonPanelGradient, R.id.llButtonPanelStroke, R.id.llButtonPanelShadow, R.id.llButtonPanelSticker};
        for (int i = 0; i < 5; i++) {
            View view = findViewById(controlBgID[i]);
            if (i == type) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Highlights the button at index type with a translucent color and makes the other four
     * transparent.
     */
    private void setControlBg(int type) {
        Integer[] controlBgID = {R.id.btnControlColor, R.id.btnControlGradient, R.id.btnControlStroke, R.id.btnControlShadow, R.id.btnControlSticker};
        for (int i = 0; i < 5; i++) {
            View view = findViewById(controlBgID[i]);
            if (i == type) {
                view.setBackgroundColor(Color.parseColor("#1A6F60F7"));
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Moves every bordered text or sticker one step in the given direction. The type is compared
     * with each of the four AllConstants direction names.
     */
    private void updatePositionSticker(String type) {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    if (type.equals(AllConstants.INCREASE_X)) {
                        tv.increaseX();
                    }
                    if (type.equals(AllConstants.DECREASE_X)) {
                        tv.decX();
                    }
                    if (type.equals(AllConstants.INCREASE_Y)) {
                        tv.increaseY();
                    }
                    if (type.equals(AllConstants.DECREASE_Y)) {
                        tv.decY();
                    }
                }
            }
            if (mtv instanceof StickerView) {
                StickerView stv = (StickerView) mtv;
                if (stv.getBorderVisibility()) {
                    if (type.equals(AllConstants.INCREASE_X)) {
                        stv.increaseX();
                    }
                    if (type.equals(AllConstants.DECREASE_X)) {
                        stv.decX();
                    }
                    if (type.equals(AllConstants.INCREASE_Y)) {
                        stv.increaseY();
                    }
                    if (type.equals(AllConstants.DECREASE_Y)) {
                        stv.decY();
                    }
                }
            }
        }
    }

    /**
     * Clears the border of every text and sticker child. This deselects them for all the actions
     * that only act on a bordered child.
     */
    private void removeImageViewControl() {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                tv.setBorderVisibility(false);
            }
            if (mtv instanceof StickerView) {
                StickerView stv = (StickerView) mtv;
                stv.setBorderVisibility(false);
            }
        }
    }

    /**
     * Applies the shadow color to bordered texts and keeps it in shadowColor for the next new
     * text.
     */
    private void updateShadow(int color) {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setTextShadowColor(color);
                    shadowColor = color;
                }
            }
        }
    }

    /**
     * Full-screen confirm dialog that only its buttons can close. Cancel keeps editing; yes stops
     * the shared player if it exists and finishes the activity.
     */
    private void dialogDiscard() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit_without_save);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.ivCancelDialog).setOnClickListener(view -> dialog.dismiss());

        dialog.findViewById(R.id.rlYesDialog).setOnClickListener(view -> {
            if (DemoPresenter.mPhotoMoviePlayer != null)
                DemoPresenter.mPhotoMoviePlayer.stop();
            dialog.dismiss();
            finish();
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Confirm dialog for editing the default business. Yes opens AddORUpdateBusinessDetailActivity
     * in update mode with every business field and posBusiness, and sets
     * DorroRixApplication.isTrialActive.
     */
    @SuppressLint("SetTextI18n")
    private void dialogEdit() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit_layout);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatImageView ivTitle = dialog.findViewById(R.id.ivTitle);
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tvMessage);
        AppCompatTextView tvNo = dialog.findViewById(R.id.tvNo);
        AppCompatTextView tvYes = dialog.findViewById(R.id.tvYes);
        LinearLayout llNo = dialog.findViewById(R.id.llNo);
        LinearLayout llYes = dialog.findViewById(R.id.llYes);
        RelativeLayout rlAdLayout = dialog.findViewById(R.id.rlAdLayout);

        ivTitle.setImageResource(R.drawable.ic_edit_business);
        tvTitle.setText("Edit Business Detail");
        tvMessage.setText("Are you sure to edit your business detail ?");
        tvNo.setText("Cancel");
        tvYes.setText("Yes");
        llNo.setVisibility(View.VISIBLE);
        llYes.setVisibility(View.VISIBLE);
        rlAdLayout.setVisibility(View.GONE);

        dialog.findViewById(R.id.llNo).setOnClickListener(view -> dialog.dismiss());

        dialog.findViewById(R.id.llYes).setOnClickListener(view -> {
            // Without a default business there is nothing to edit, so an error toast shows and the
            // dialog closes.
            if (businessListModel == null) {
                Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
            }
            // isEdit makes the next onResume reload the business data and rebuild the pager.
            isEdit = true;
            DorroRixApplication.isTrialActive = true;
            Intent intent = new Intent(this, AddORUpdateBusinessDetailActivity.class);
            intent.putExtra(AllConstants.FROM, AllConstants.UPDATE);
            intent.putExtra(AllConstants.POS, posBusiness);
            intent.putExtra(AllConstants.BUSINESS_CATEGORY_ID, businessListModel.getBusiness_category_id());
            intent.putExtra(AllConstants.BUSINESS_CATEGORY_ICON, businessListModel.getCategory_icon());
            intent.putExtra(AllConstants.BUSINESS_CATEGORY_NAME, businessListModel.getCategory_name());
            intent.putExtra(AllConstants.ID, businessListModel.getId());
            intent.putExtra(AllConstants.NAME, businessListModel.getName());
            intent.putExtra(AllConstants.OWNER_NAME, businessListModel.getOwner_name());
            intent.putExtra(AllConstants.MOBILE, businessListModel.getMobile());
            intent.putExtra(AllConstants.MOBILE_1, businessListModel.getMobile_1());
            intent.putExtra(AllConstants.EMAIL, businessListModel.getEmail());
            intent.putExtra(AllConstants.WEB, businessListModel.getWebsite());
            intent.putExtra(AllConstants.ADDRESS, businessListModel.getAddress());
            intent.putExtra(AllConstants.STATE_NAME, businessListModel.getState_name());
            intent.putExtra(AllConstants.STATE_CODE, businessListModel.getState_code());
            intent.putExtra(AllConstants.LOGO, businessListModel.getIcon());
            intent.putExtra(AllConstants.IS_DEFAULT, businessListModel.getIsDefault());
            startActivity(intent);
            dialog.dismiss();
        });

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Reuses the same dialog layout as a notice for custom frames; both buttons just close it.
     */
    @SuppressLint("SetTextI18n")
    private void dialogNotEdit() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit_layout);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatImageView ivTitle = dialog.findViewById(R.id.ivTitle);
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tvMessage);
        AppCompatTextView tvNo = dialog.findViewById(R.id.tvNo);
        AppCompatTextView tvYes = dialog.findViewById(R.id.tvYes);
        LinearLayout llNo = dialog.findViewById(R.id.llNo);
        LinearLayout llYes = dialog.findViewById(R.id.llYes);
        RelativeLayout rlAdLayout = dialog.findViewById(R.id.rlAdLayout);

        ivTitle.setImageResource(R.drawable.ic_error_01);
        tvTitle.setText("No Edit");
        tvMessage.setText("Custom Frames Details Can Not Edit (Change) !");
        tvNo.setText("Cancel");
        tvYes.setText("OK");
        llNo.setVisibility(View.VISIBLE);
        llYes.setVisibility(View.VISIBLE);
        rlAdLayout.setVisibility(View.GONE);

        dialog.findViewById(R.id.llNo).setOnClickListener(view -> dialog.dismiss());

        dialog.findViewById(R.id.llYes).setOnClickListener(view -> dialog.dismiss());

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Edits the text view that currently shows its border, i.e. the touched one. Nothing happens
     * when no text is selected.
     */
    private void doubleTabPress() {
        AutoFitTextRel mAutoFitTextRel = null;
        for (int i = 0; i < rlSticker.getChildCount(); i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel && ((AutoFitTextRel) mtv).getBorderVisibility()) {
                // If several texts were bordered, the last one found is the one edited.
                mAutoFitTextRel = (AutoFitTextRel) mtv;
            }
        }
        if (mAutoFitTextRel == null) {
            return;
        }
        editMode = true;
        autofitTextRel = mAutoFitTextRel;
        TextEditInfo textEditInfo = mAutoFitTextRel.getTextInfo();
        llStickerControlLayout.setVisibility(View.GONE);
        dialogAddText(textEditInfo);
    }

    /**
     * Applies the sticker opacity bar value to bordered stickers through setAlphaProg. addSticker
     * sets the bar to 255 for each new sticker.
     */
    private void updateOpacity(int color) {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof StickerView) {
                StickerView stv = (StickerView) mtv;
                if (stv.getBorderVisibility()) {
                    stv.setAlphaProg(color);
                }
            }
        }
    }

    /**
     * Both spacing methods apply to bordered texts only the value that onProgressChanged has
     * already computed.
     */
    private void setLetterSpacing() {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    private void setLineSpacing() {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    /**
     * Colors bordered texts and stickers. tColor follows only a text, so the next new text uses
     * that color.
     */
    private void updateColor(int color) {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setTextColor(color);
                    tColor = color;
                }
            }

            if (mtv instanceof StickerView) {
                StickerView stv = (StickerView) mtv;
                if (stv.getBorderVisibility()) {
                    stv.setColor(color);
                }
            }
        }
    }

    /**
     * The alignment, font and style methods below each act only on texts with a visible border;
     * with nothing selected they do nothing.
     */
    private void setLeftAlign() {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setLeftAlignment();
                }
            }
        }
    }

    private void setCenterAlign() {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setCenterAlignment();
                }
            }
        }
    }

    private void setRightAlign() {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setRightAlignment();
                }
            }
        }
    }

    /**
     * fontName is kept even with no text selected, so the next new text uses the font chosen last.
     */
    private void setTextFonts(String fonts) {
        fontName = fonts;
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setTextFont(fonts);
                }
            }
        }
    }

    private void setBoldFonts() {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setBoldFont();
                }
            }
        }
    }

    private void setCapitalFont() {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setCapitalFont();
                }
            }
        }
    }

    private void setUnderLineFont() {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setUnderLineFont();
                }
            }
        }
    }

    private void setItalicFont() {
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setItalicFont();
                }
            }
        }
    }

    /**
     * Each tap moves the shadow 4 px. Two taps up after a fresh touch give -8, so
     * setTopBottomShadow(-8) is called on the bordered text.
     */
    private void setTopShadow() {
        topBottomShadow = topBottomShadow - 4;
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    private void setBottomShadow() {
        topBottomShadow = topBottomShadow + 4;
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    /**
     * Left and right work the same way on leftRightShadow: left subtracts 4 and right adds 4.
     */
    private void setLeftShadow() {
        leftRightShadow = leftRightShadow - 4;
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    private void setRightShadow() {
        leftRightShadow = leftRightShadow + 4;
        int cn = rlSticker.getChildCount();
        for (int i = 0; i < cn; i++) {
            View mtv = rlSticker.getChildAt(i);
            if (mtv instanceof AutoFitTextRel) {
                AutoFitTextRel tv = (AutoFitTextRel) mtv;
                if (tv.getBorderVisibility()) {
                    tv.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    /**
     * Single-column font list built from the fonts string array, with the first entry marked. A
     * tap calls onClickCallBack.
     */
    private void setTextStickerFontList() {
        adapter = new TextFontStyleAdapter(this, getResources().getStringArray(R.array.fonts));
        adapter.setSelected(0);
        RecyclerView recycler = findViewById(R.id.rvTextStickerFontList);
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        recycler.setAdapter(adapter);
        adapter.setItemClickCallback((position, fonts) -> onClickCallBack(position, fonts));
    }

    /**
     * Applies the chosen font to the selected text and moves the highlight to its row.
     */
    private void onClickCallBack(Integer position, String fonts) {
        String appPath = AppUtil.GetFileDir(getApplicationContext()).getPath();
        String appRootPath = appPath + File.separator;
        setTextFonts(fonts);
        adapter.setSelected(position);
    }

    /**
     * The title extra tells StickerCategoryActivity which type to list. Its RESULT_OK is handled
     * by startStickerResultLauncher.
     */
    private void startStickerActivity(String selectedType) {
        Intent intent = new Intent(PhotoSlideShowActivity.this, StickerCategoryActivity.class);
        intent.putExtra(AllConstants.TITLE, selectedType);
        startStickerResultLauncher.launch(intent);
    }

    /**
     * Adds a bitmap as a new, selected StickerView. Images larger than 1270 px on a side are
     * scaled down with the ratio kept; for example, 2540 × 1000 gives scale 2 and 1270 × 500.
     * Smaller images are left as they are.
     */
    private void addSticker(Bitmap bitmap) {
        if (bitmap != null) {
            float imageWidth = bitmap.getWidth(), imageHeight = bitmap.getHeight();
            float scale = Math.max(imageWidth / 1270, imageHeight / 1270);

            if (scale > 1) {
                // Scaled without filtering, as the last argument false requests.
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (imageWidth / scale), (int) (imageHeight / scale), false);
            }

            if (llStickerControlLayout.getVisibility() == View.GONE) {
                llStickerControlLayout.setVisibility(View.VISIBLE);
            }
            removeImageViewControl();

            StickerView stickerView = new StickerView(this);
            ImageEditInfo imageEditInfo = new ImageEditInfo();
            // Centers the 140 dp box: half the width minus 70 dp. For example, with 70 dp as 210
            // px, a 1080 px width gives 540 - 210 = 330 for both X and Y.
            imageEditInfo.setPOS_X((float) intDeviceWidth / 2 - (float) ImageUtils.dpToPx(this, 70));
            imageEditInfo.setPOS_Y((float) intDeviceWidth / 2 - (float) ImageUtils.dpToPx(this, 70));
            imageEditInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
            imageEditInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
            imageEditInfo.setROTATION(0f);
            // A plain colored sticker with no resource id, full opacity 255, no tint color, and
            // unlocked.
            imageEditInfo.setRES_ID("");
            imageEditInfo.setBITMAP(bitmap);
            imageEditInfo.setCOLOR_TYPE(AllConstants.COLORED);
            imageEditInfo.setTYPE(AllConstants.STICKER_CAPITAL);
            imageEditInfo.setSTC_OPACITY(255);
            imageEditInfo.setSTC_COLOR(0);
            imageEditInfo.setFIELD_TWO(AllConstants.ZERO);
            imageEditInfo.setIsLock(false);

            // The sticker is laid out in a square whose side is the screen width.
            stickerView.optimizeScreen(intDeviceWidth, intDeviceWidth);
            stickerView.setMainLayoutWH(intDeviceWidth, intDeviceWidth);
            stickerView.setComponentInfo(imageEditInfo);
            stickerView.setIsLock(imageEditInfo.getIsLock());
            // Each sticker gets a fresh view id. The activity receives its touch callbacks, the
            // sticker takes the border and becomes stickerView, and the opacity bar goes to full.
            int newViewId = AppUtil.generateViewId();
            stickerView.setId(newViewId);
            rlSticker.addView(stickerView);
            stickerView.setOnTouchCallbackListener(this);
            stickerView.setBorderVisibility(true);
            this.stickerView = stickerView;
            sbStickerOpacity.setProgress(255);
        }
    }

    /**
     * Bottom sheet for a sticker image offering background removal or a plain crop. Either result
     * returns through addStickerResultLauncher, which adds DorroRixApplication.logoBitmap.
     */
    private void dialogBgRemove1(String imagePath) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
        dialog.setContentView(R.layout.dialog_directly_crop_or_remove_bg);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        LinearLayout llRemoveBGOnly = dialog.findViewById(R.id.llRemoveBGOnly);
        Objects.requireNonNull(llRemoveBGOnly).setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intent.putExtra(AllConstants.FILEPATH, imagePath);
            intent.putExtra("isFromEdit", true);
            addStickerResultLauncher.launch(intent);
        });

        LinearLayout llCropImage = dialog.findViewById(R.id.llCropImage);
        Objects.requireNonNull(llCropImage).setOnClickListener(v -> {
            dialog.dismiss();
            Intent cropIntent = new Intent(getApplicationContext(), CropImageActivity.class);
            cropIntent.putExtra("imageUri", imagePath);
            addStickerResultLauncher.launch(cropIntent);
        });

        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Same choice for a slideshow photo. Both results go to addImageResultLauncher, which saves
     * logoBitmap as a new slide.
     */
    private void dialogBgRemove(String imagePath) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
        dialog.setContentView(R.layout.dialog_directly_crop_or_remove_bg);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        LinearLayout llRemoveBGOnly = dialog.findViewById(R.id.llRemoveBGOnly);
        Objects.requireNonNull(llRemoveBGOnly).setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intent.putExtra(AllConstants.FILEPATH, imagePath);
            intent.putExtra("isFromEdit", true);
            addImageResultLauncher.launch(intent);
        });

        LinearLayout llCropImage = dialog.findViewById(R.id.llCropImage);
        Objects.requireNonNull(llCropImage).setOnClickListener(v -> {
            dialog.dismiss();
            Intent cropIntent = new Intent(getApplicationContext(), CropImageActivity.class);
            cropIntent.putExtra("imageUri", imagePath);
            addImageResultLauncher.launch(cropIntent);
        });

        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Color picker starting at bColor. OK colors the selected text or sticker; cancel does
     * nothing.
     */
    private void dialogMainControlColorPicker() {
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, bColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Also uses updateColor, so it colors a selected text as well as a selected sticker.
     */
    private void dialogMainControlStickerPicker() {
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, bColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }
        });
        colorPickerDialog.show();
    }

    /**
     * OK applies the picked color as the shadow color of the selected text.
     */
    private void dialogMainControlShadowPicker() {
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, bColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateShadow(color);
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Creates a new text, or, with editMode set and non-null info, updates the text selected by
     * doubleTabPress. The dialog can only be closed by its buttons.
     */
    private void dialogAddText(TextEditInfo textEditInfo) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_create_capital_text_sticker);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatEditText etAddText = dialog.findViewById(R.id.etAddText);
        // Fills in the current text for an edit, or leaves the field empty for a new text.
        if (textEditInfo != null) {
            etAddText.setText(textEditInfo.getTEXT());
        } else {
            etAddText.setText("");
        }

        // Cancel also clears editMode, so the next dialog does not overwrite the selected text.
        dialog.findViewById(R.id.ivCancelDialog).setOnClickListener(view -> {
            editMode = false;
            dialog.dismiss();
        });

        dialog.findViewById(R.id.ivAddDone).setOnClickListener(view -> {
            if (!Objects.requireNonNull(etAddText.getText()).toString().trim().isEmpty()) {

                // A snapshot of the edit field, whose height sizes a new text. The field must
                // already be laid out, since createBitmap needs a non-zero width and height.
                Bitmap bitmap = Bitmap.createBitmap(etAddText.getWidth(), etAddText.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                etAddText.draw(canvas);

                String text, lineText1, lineText2, lineText3, lineText4;
                text = etAddText.getText().toString();
                // Line breaks become spaces before the length check.
                text = text.replace("\n", " ");

                // Long words without spaces are broken into chunks of 20 characters
                if (!text.contains(" ") && text.length() > 22) {
                    // For example, 30 letters give the first 20, two spaces and the last 10. 50
                    // letters give 20, two spaces, 20, two spaces and 10. At most two breaks are
                    // added, so 100 letters end with one run of 60. Text with any space, or with
                    // 22 letters or fewer, is kept as it is.
                    lineText1 = text.substring(0, 20);
                    lineText2 = text.substring(20);
                    if (!lineText2.contains(" ") && lineText2.length() > 22) {
                        lineText3 = "  " + lineText2.substring(0, 20);
                        lineText4 = "  " + lineText2.substring(20);
                    } else {
                        lineText3 = "";
                        lineText4 = "";
                    }
                    if (lineText3.equalsIgnoreCase("")) {
                        text = lineText1 + "  " + lineText2;
                    } else {
                        text = lineText1 + lineText3 + lineText4;
                    }
                }

                TextEditInfo textInfo = textEditInfo;
                if (textInfo == null) {
                    textInfo = new TextEditInfo();
                }
                // Editing keeps the existing position and size. A new text gets a 200 dp wide box
                // placed around the middle of rlSticker.
                if (editMode) {
                    textInfo.setPOS_X(textInfo.getPOS_X());
                    textInfo.setPOS_Y(textInfo.getPOS_Y());
                    textInfo.setWIDTH(textInfo.getWIDTH());
                    textInfo.setHEIGHT(textInfo.getHEIGHT());
                } else {
                    // Half the overlay width minus 100 dp; for example, 1080 px with 100 dp as 300
                    // px gives 240.
                    textInfo.setPOS_X((float) rlSticker.getWidth() / 2 - (float) ImageUtils.dpToPx(this, 100));
                    textInfo.setPOS_Y((float) rlSticker.getHeight() / 2 - (float) ImageUtils.dpToPx(this, 100));
                    textInfo.setWIDTH(ImageUtils.dpToPx(this, 200));
                    // Edit fields up to 80 dp high get an 80 dp box; taller ones keep their
                    // pixel height.
                    if (bitmap.getHeight() <= ImageUtils.dpToPx(this, 80)) {
                        textInfo.setHEIGHT(ImageUtils.dpToPx(this, 80));

                    } else {
                        textInfo.setHEIGHT(bitmap.getHeight());

                    }

                }
                // The style comes from the activity fields, which touchDown filled from the last
                // touched text, or which still hold their defaults.
                textInfo.setTEXT(text);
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

                // Editing replaces the info of the text view that doubleTabPress selected. editMode
                // is cleared so the next dialog creates a new text.
                if (editMode) {
                    AutoFitTextRel tvTextView = autofitTextRel;
                    tvTextView.setTextInfo(textInfo, true);
                    tvTextView.setBorderVisibility(true);
                    editMode = false;
                } else {
                    // After a new text, alpha and shadow return to their defaults and the bars
                    // follow. The text starts at size 16, is added to rlSticker before its info is
                    // applied, gets a fresh id and takes the border.
                    tAlpha = 100;
                    shadowProgress = 0;
                    sbFontOpacity.setProgress(100);
                    sbShadowBlur.setProgress(0);
                    textInfo.setTextSize(16);
                    sbShadow.setProgress(0);
                    AutoFitTextRel autoFitTextRel = new AutoFitTextRel(this);
                    rlSticker.addView(autoFitTextRel);
                    autoFitTextRel.setTextInfo(textInfo, false);
                    autoFitTextRel.setTextShadowProg(shadowProgress);
                    autoFitTextRel.setTextShadowOpacity(shadowProgress);
                    int newViewId = AppUtil.generateViewId();
                    autoFitTextRel.setId(newViewId);
                    autoFitTextRel.setOnTouchCallbackListener(this);
                    autoFitTextRel.setBorderVisibility(true);
                }

                // Shows the text controls for the text just created or edited.
                if (llTextControlLayout.getVisibility() == View.GONE) {
                    llTextControlLayout.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            } else {
                // Blank or space-only input keeps the dialog open and shows a message.
                Toast.makeText(this, getResources().getString(R.string.enter_sticker_text), Toast.LENGTH_SHORT).show();
            }
        });

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Adds a new text view from the given info, with the same long-word splitting as dialogAddText
     * and the current activity style. The info object passed in is itself changed and used, and
     * the original view stays in rlSticker.
     */
    private void setAddText(TextEditInfo textEditInfo) {
        if (!textEditInfo.getTEXT().trim().isEmpty()) {
            String text, lineText1, lineText2, lineText3, lineText4;
            text = textEditInfo.getTEXT();
            text = text.replace("\n", " ");

            if (!text.contains(" ") && text.length() > 22) {
                lineText1 = text.substring(0, 20);
                lineText2 = text.substring(20);
                if (!lineText2.contains(" ") && lineText2.length() > 22) {
                    lineText3 = "  " + lineText2.substring(0, 20);
                    lineText4 = "  " + lineText2.substring(20);
                } else {
                    lineText3 = "";
                    lineText4 = "";
                }
                if (lineText3.equalsIgnoreCase("")) {
                    text = lineText1 + "  " + lineText2;
                } else {
                    text = lineText1 + lineText3 + lineText4;
                }
            }

            TextEditInfo textInfo = textEditInfo;
            textInfo.setPOS_X(textEditInfo.getPOS_X());
            textInfo.setPOS_Y(textEditInfo.getPOS_Y());
            textInfo.setWIDTH(textEditInfo.getWIDTH());
            textInfo.setHEIGHT(textEditInfo.getHEIGHT());
            textInfo.setTEXT(text);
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

            // The copy is set up with setTextInfo2, then gets a new id, the touch listener and the
            // border.
            AutoFitTextRel mTextView = new AutoFitTextRel(this);
            rlSticker.addView(mTextView);
            mTextView.setTextInfo2(textInfo, true);
            int newViewId = AppUtil.generateViewId();
            mTextView.setId(newViewId);
            mTextView.setOnTouchCallbackListener(this);
            mTextView.setBorderVisibility(true);
        }
    }

    /**
     * Called by the presenter to hand over the filter items, which are used when the filter panel
     * is first inflated.
     */
    @Override
    public void setFilters(List<FilterItem> filters) {
        mFilters = filters;
    }

    @Override
    public void setTransfers(List<TransferItem> transfers) {
        mTransfers = transfers;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Clears the selection: no borders, no control panels, and the current sticker and text
     * references set to null, so onDelete has nothing to remove.
     */
    @Override
    public void outSideTouchMethod() {
        removeImageViewControl();
        llTextControlLayout.setVisibility(View.GONE);
        llStickerControlLayout.setVisibility(View.GONE);
        if (this.stickerView != null) {
            stickerView = null;
        }
        if (this.autofitTextRel != null) {
            autofitTextRel = null;
        }
    }

    /**
     * Deletes depth-first, children before their folder, and returns false at the first failure,
     * leaving the rest in place. For example, a folder holding file a and subfolder b with file c
     * loses a and c, then b, then itself. A plain file is just deleted.
     */
    private boolean deleteFiles(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteFiles(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Premium users export at once. Others get the button back, isDownload is set so that a later
     * premium purchase can finish the export in onResume, and the premium sheet opens.
     */
    private void saveImageVideo() {
        if (isCheckPremium) {
            exportFile();
        } else {
            ivDownload.setEnabled(true);
            ivDownload.setClickable(true);
            isDownload = true;
            dialogProPremium();
        }
    }

    /**
     * Offers two ways forward: watching an ad, after which AdManager runs exportFile, or opening
     * DorroRixPremiumActivity.
     */
    private void dialogProPremium() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
        dialog.setContentView(R.layout.dialog_premium_rate_layout_new);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        AppCompatTextView tvMessage = dialog.findViewById(R.id.tvMessage);
        Objects.requireNonNull(tvMessage).setText(getResources().getString(R.string.pro_premium));
        AppCompatTextView tvSubTitle = dialog.findViewById(R.id.tvSubTitle);
        Objects.requireNonNull(tvSubTitle).setText(getResources().getString(R.string.get_bf_premium));

        LinearLayout llWatchAd = dialog.findViewById(R.id.llWatchAd);
        Objects.requireNonNull(llWatchAd).setOnClickListener(view -> {
            dialog.dismiss();
            AdManager.showAdThen(this, this::exportFile);
        });

        LinearLayout llGoPremium = dialog.findViewById(R.id.llGoPremium);
        Objects.requireNonNull(llGoPremium).setOnClickListener(view -> {
            if (!isDestroyed() || !isFinishing()) dialog.dismiss();
            startActivity(new Intent(this, DorroRixPremiumActivity.class));
        });
        // The sheet is shown only while the activity is neither finishing nor destroyed.
        if (!(isFinishing() || isDestroyed())) dialog.show();
    }

    /**
     * Pauses the shared preview player, then the presenter saves the video of rlMain and rlSub.
     * DemoPresenter.mPhotoMoviePlayer must be non-null when this runs.
     */
    private void exportFile() {
        DemoPresenter.mPhotoMoviePlayer.pause();
        mDemoPresenter.saveVideo(rlMain, rlSub);
    }

    /**
     * Inflates the transition panel if needed, so a duration change works even before the panel
     * was ever opened. It then keeps the panel hidden and calls setAnimation on it.
     */
    private void videoDurationAnimation() {
        if (mTransferView == null) {
            mTransferView = (MovieTransferView) ((ViewStub) findViewById(R.id.vs_photo_transfer)).inflate();
            mTransferView.setItemList(mTransfers);
            mTransferView.setTransferCallback(mDemoPresenter);
        }
        mTransferView.hide();
        mTransferView.setAnimation();
    }

    /**
     * Single worker thread for logo downloads, so loads run one after another. As a field
     * initializer it exists before onCreate runs, even though it is declared last. onDestroy shuts
     * it down.
     */
    private final ExecutorService executorUrlToBitmap = Executors.newSingleThreadExecutor();

}
