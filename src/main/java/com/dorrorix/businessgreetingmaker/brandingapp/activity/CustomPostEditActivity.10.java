package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.OnSwipeTouchListener;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.RepeatListener;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.view.CustomColorSlider;

import java.util.Objects;

/**
 * Editor screen for a custom post. It handles touches on text items and sticker items, clicks, and
 * seek bar changes for the text and sticker controls.
 */
public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    private HorizontalScrollView hsvFrameList;
    private RelativeLayout rlLogoLayout, rlNameLayout, rlAddLogoView, rlAddPhotoPngView, rlAddPhotoView, rlMainLayout;
    private AppCompatImageView ivLogoMinus;
    private AppCompatImageView ivLogoPlus;
    private AppCompatImageView ivLogoLeft;
    private AppCompatImageView ivLogoCenter;
    private AppCompatImageView ivLogoRight;
    private RelativeLayout rlSticker;
    private AppCompatSeekBar sbStickerOpacity, sbFontOpacity, sbShadowBlur;
    private AppCompatSeekBar sbShadow;
    private AppCompatImageView ivFrameImage, ivBackgroundImage, ivDownload;
    private LinearLayout llFrames;
    private int logoTextPosition;
    private int textSize;
    private APIInterface apiInterface;
    private AppCompatTextView tvNameLeft, tvNameCenter, tvNameRight;
    private LinearLayout llLogoSizeLayout, llLogoTextLayout, llTextControlLayout, llStickerControlLayout;
    private int minusLogoCounter;
    private int plusLogoCounter;
    private int minusTextCounter;
    private int plusTextCounter;
    private int logoSize;
    private int colorCounter;
    private final String[] colorArray = {"#313131", "#FF9800", "#DCDCDC", "#2196F3", "#4CAF50", "#F82F20", "#673AB7", "#FF5722"};
    private String imagePath;
    private int intDeviceWidth;
    private boolean isCheckPremium;
    private boolean isCheckPremiumWithAds;
    private float screenWidth;
    private float screenHeight;
    private ActivityResultLauncher pickPhotos;
    private ActivityResultLauncher pickPhotos1;
    private ActivityResultLauncher pickPhotos2;
    private ActivityResultLauncher pickPhotosSticker1;
    private int bColor;
    private int postWidth;
    private int postHeight;
    private int cType;
    private int customPostId;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_post_edit);

        // Each of the four launchers sends its result to its own handler. Launchers must be
        // registered here, before the activity is started.
        pickPhotos = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), uri -> onPickPhotosResult(this, uri));
        pickPhotos1 = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), uri -> onPickPhotos1Result(this, uri));
        pickPhotos2 = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), uri -> onPickPhotos2Result(this, uri));
        pickPhotosSticker1 = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), uri -> onPickPhotosSticker1Result(this, uri));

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
            DorroRixApplication.languageCode = "image";
        else if (cType == 1)
            DorroRixApplication.languageCode = "storyImage";
        else DorroRixApplication.languageCode = "";

        findViewById(R.id.ivOptions).setOnClickListener(this::onOptionsClick);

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

        RelativeLayout ll_adContainer2 = findViewById(R.id.ll_adContainer);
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
        CustomColorSlider seekBar = findViewById(R.id.sb_t_color);
        CustomColorSlider seekBar1 = findViewById(R.id.sb_t_shadow_color);
        CustomColorSlider seekBar2 = findViewById(R.id.sb_t_shadow_blur_color);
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
        seekBar.setColors(colorsArray);

        int[] colors = new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED};

        seekBar1.setGradient(colors, 200);
        seekBar2.setGradient(colors, 200);
        seekBar.setGradient(colors, 200);

        // The slider's starting colours are applied once before the listeners are attached, so the
        // text and shadow begin in step with the sliders.
        int selectedColor = seekBar.getSelectedColor();
        int selectedColor1 = seekBar1.getSelectedColor();

        updateColor(selectedColor);
        updateShadow(selectedColor1);
        // The seek bar listener is already set above, so this call also reaches onProgressChanged
        // (with fromUser false).
        sbShadow.setProgress(20);

        seekBar.setListener((color, onTouchDown) -> onTextColorSelected(color, onTouchDown));
        seekBar1.setListener((color, onTouchDown) -> onShadowColorSelected(color, onTouchDown));
        seekBar2.setListener((color, onTouchDown) -> onShadowBlurColorSelected(color, onTouchDown));

        // All text and sticker controls use the same 200 and 100 arguments, so they respond alike
        // while held.
        ll_t_t_align_left.setOnTouchListener(new RepeatListener(200, 100, v -> onTextAlignLeft(v)));
        ll_t_t_align_center.setOnTouchListener(new RepeatListener(200, 100, v -> onTextAlignCenter(v)));
        ll_t_t_align_right.setOnTouchListener(new RepeatListener(200, 100, v -> onTextAlignRight(v)));
        ll_trz_remove.setOnTouchListener(new RepeatListener(200, 100, v -> onTextRemove(v)));
        llStickerFlipX.setOnTouchListener(new RepeatListener(200, 100, v -> onStickerFlipX(v)));
        llStickerFlipY.setOnTouchListener(new RepeatListener(200, 100, v -> onStickerFlipY(v)));
        ll_t_sticker_left_align.setOnTouchListener(new RepeatListener(200, 100, v -> onStickerLeftAlign(v)));
        llStickerRemove.setOnTouchListener(new RepeatListener(200, 100, v -> onStickerRemove(v)));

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
        Runnable mAction = new Runnable() {
            @Override
            public void run() {
                logoMinus();
                ivLogoMinus.postDelayed(this, 100);
            }
        };

        ivLogoMinus.setOnTouchListener((v, event) -> onLogoMinusTouch(mAction, v, event));

        // Same repeating pattern as mAction, driving logoPlus through onLogoPlusTouch.
        Runnable mAction1 = new Runnable() {
            @Override
            public void run() {
                logoPlus();
                ivLogoPlus.postDelayed(this, 100);
            }
        };

        ivLogoPlus.setOnTouchListener((v, event) -> onLogoPlusTouch(mAction1, v, event));

        llFrames.setOnClickListener(v -> onFramesClick(v));

        findViewById(R.id.ll_logo_text_minus).setOnClickListener(v -> onLogoTextMinusClick(v));
        findViewById(R.id.ll_logo_text_plus).setOnClickListener(v -> onLogoTextPlusClick(v));
        findViewById(R.id.rl_l_id_name_logo).setOnClickListener(v -> onNameLogoClick(v));
        findViewById(R.id.ll_s_add_sticker).setOnClickListener(v -> onAddStickerClick(v));
        findViewById(R.id.ll_t_add_text).setOnClickListener(v -> onAddTextClick(v));
        findViewById(R.id.ll_t_add_photo).setOnClickListener(v -> onAddPhotoClick(v));
        findViewById(R.id.iv_t_close).setOnClickListener(v -> onCloseClick(v));

        ivDownload = findViewById(R.id.iv_download);
        ivDownload.setEnabled(true);
        ivDownload.setClickable(true);
        ivDownload.setOnClickListener(v -> onDownloadClick(v));

        ll_adContainer2.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right));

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

}
