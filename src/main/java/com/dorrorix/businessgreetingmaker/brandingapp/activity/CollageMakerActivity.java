/*
 * Builds a photo collage screen. The image paths passed in the intent are loaded with Picasso into
 * a PuzzleView grid, and text and image stickers are stacked over it as children of rlSticker.
 * Toolbar buttons toggle panels for layout, border, ratio and background, and outSideTouchMethod
 * is the common reset that hides every panel and clears all borders and the grid selection. The
 * style and position methods act only on rlSticker children whose border is visible, and touch
 * callbacks from those children decide which child carries the border and which control panel
 * shows. Other screens hand bitmaps back through static fields that the result callbacks read.
 * Saving captures the grid and sticker layer on the UI thread, merges them and writes a PNG on a
 * single-thread executor, then opens the share screen.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import puzzle.PuzzleLayoutFactory;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.collage.layout.LayoutFactory;

import collage.BackgroundAdapter;
import collage.PuzzleLayoutAdapter;
import collage.RatioAdapter;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.TextFontStyleAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.RepeatListener;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.PuzzleLayout;
import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.PuzzleLayoutHelper;
import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.PuzzlePiece;
import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.PuzzleView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.view.CustomColorSlider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import androidx.activity.OnBackPressedCallback;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.wysaid.nativePort.CGEImageHandler;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import video.Size;

/**
 * Every adapter, sticker child, seekbar and click callback of the screen lands on this one
 * activity, so they all share the selection fields below instead of holding their own state.
 */
public class CollageMakerActivity extends BaseActivity implements PuzzleLayoutAdapter.OnPuzzleLayoutClickListener, RatioAdapter.OnRatioSelectedListener, BackgroundAdapter.OnBackgroundSelectedListener, AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Parent of puzzleView. onPuzzleRatioClickListener reads its height to size the grid and
     * reattaches puzzleView to its four sides, and a touch on it clears all selections.
     */
    private ConstraintLayout wrapPuzzleView;
    private PuzzleView puzzleView;
    /**
     * The first layout offered for the photo count, picked once in onCreate. loadPhoto reads its
     * area count; picking another layout hands PuzzleView a new object and leaves this field as it
     * was.
     */
    private PuzzleLayout puzzleLayout;

    private RecyclerView puzzleLayoutList;
    private LinearLayout llBorderLayout;
    private RecyclerView puzzleRatioList;

    private LinearLayout llBackgroundLayout;
    private RecyclerView solidBgColor,gradientBgColor,blurBgColor;

    /**
     * Holds every text (AutoFitTextRel) and image (StickerView) overlay. A child counts as
     * selected when its border is visible, and the edit methods loop over all children to find it.
     */
    private RelativeLayout rlSticker;
    private AppCompatSeekBar sbStickerOpacity;
    /**
     * Set together with autofitTextRel by touchDown, which fills one and nulls the other.
     * addSticker also sets it, outSideTouchMethod nulls both, and onDelete removes whichever is
     * still set.
     */
    private StickerView stickerView;
    private LinearLayout llStickerControlLayout;
    private LinearLayout llTextControlLayout;

    /**
     * Style of the next text to be created. dialogAddText and setAddText copy these fields into
     * the TextEditInfo, and touchDown reloads them from the touched text, so a new text takes the
     * last touched text's style.
     */
    private String fontName = "";
    private int tColor = Color.BLACK;
    private int tAlpha = 100;
    private int shadowColor = Color.BLACK;
    private int shadowProgress = 0;
    private int bgColor = Color.BLACK;
    private String bgDrawable = "0";
    private int bgAlpha = 0;
    private float rotation = 0.0f;
    private float letterSpacing = 0.0f;
    private float lineSpacing = 0.0f;
    private boolean editMode = false;
    private AutoFitTextRel autofitTextRel;
    /**
     * Font opacity, shadow blur and shadow seekbars. onProgressChanged tells them apart by view
     * id, and touchDown and dialogAddText set them by code to mirror the touched or new text.
     */
    private AppCompatSeekBar sbFontOpacity,sbShadowBlur,sbShadow;

    private TextFontStyleAdapter adapter;
    /**
     * Last value of the font opacity seekbar. touchUp writes it back into sbFontOpacity when it is
     * not zero.
     */
    private int progress = 0;

    private AppCompatImageView ivDownload;
    private ProgressBar pbLoading;
    /**
     * The final merged bitmap, written by the save worker thread in saveOnlyPhoto.
     */
    private Bitmap createSaveOnlyPhotoBitmap;
    private ArrayList<String> selectedImagePath;
    /**
     * Screen width read through the default display. addSticker uses it to centre new stickers and
     * to size their layout square.
     */
    private int intDeviceWidth;
    /**
     * Screen width read from the resource display metrics. loadPhoto resizes each photo to a
     * square of this width.
     */
    private int deviceWidth = 0;
    /**
     * Requested through Dexter only below API 33, or when the system photo picker is not
     * available.
     */
    public static String[] storage_permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Picasso keeps only a weak reference to a Target, so each pending Target is held here until
     * its own callback removes it. Without the list a load could be collected before it delivers.
     */
    public List<Target> targets = new ArrayList<>();
    /**
     * Replaced by a new Dialog on each save. tvProgress and sbProgress always refer to the views
     * of the latest one.
     */
    private Dialog dialogSavedProcess;
    private AppCompatTextView tvProgress;
    private AppCompatSeekBar sbProgress;
    private File fileSaveOnlyPhoto;
    /**
     * The grid and sticker captures, both sized to puzzleView. The capture task writes them on the
     * UI thread and the save worker reads them after captureTask.get() returns.
     */
    private Bitmap createSaveOnlyPhotoBitmapPuzzle,createSaveOnlyPhotoBitmapView;
    /**
     * Offsets stepped by 4 with each shadow arrow press and sent to the selected text. touchDown
     * sets both back to 0 for each newly touched view.
     */
    private int topBottomShadow = 0,leftRightShadow = 0;
    /**
     * Starting colour shown by all three colour picker dialogs. It is never changed after
     * onCreate.
     */
    private int bColor;
    /**
     * Registered in onCreate. It is still registered before the activity starts, which the result
     * API requires.
     */
    private androidx.activity.result.ActivityResultLauncher bgPatternResultLauncher;

    /**
     * Background removal and cropping both report back here. The bitmap is read from the shared
     * DorroRixApplication.logoBitmap, not from the result intent.
     */
    private final androidx.activity.result.ActivityResultLauncher addStickerResultLauncher = registerForActivityResult(new StartActivityForResult(), resultObject -> {
        ActivityResult result = (ActivityResult) resultObject;
        if (result.getResultCode() != RESULT_OK) return;

        Bitmap bitmap = DorroRixApplication.logoBitmap;
        if (bitmap != null) {
            addSticker(bitmap);
        }
    });

    /**
     * Photo picker launcher for adding an image. A picked Uri goes through dialogBgRemove1 before
     * it can become a sticker.
     */
    private androidx.activity.result.ActivityResultLauncher pickPhotosSticker1;
    /**
     * The sticker screen returns its bitmap in AllConstants.selectStickerBitmap rather than in the
     * result intent. A cancelled result or a null bitmap adds nothing.
     */
    private final androidx.activity.result.ActivityResultLauncher startStickerResultLauncher = registerForActivityResult(new StartActivityForResult(), resultObject -> {
        ActivityResult result = (ActivityResult) resultObject;
        if (result.getResultCode() == RESULT_OK) {

            Bitmap bitmap = AllConstants.selectStickerBitmap;
            if(bitmap != null) addSticker(bitmap);
        }
    });

    /**
     * Runs background blurs one at a time, off the UI thread.
     */
    private final ExecutorService executorBackgroundSelectedService = Executors.newSingleThreadExecutor();
    /**
     * Runs saves one at a time. onDestroy shuts both executors down, so queued tasks still run but
     * no new ones are accepted.
     */
    private final ExecutorService executorSaveOnlyPhotoService = Executors.newSingleThreadExecutor();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_maker_new);

        // A colour result parses DorroRixApplication.selectedBackgroundColor. A pattern result
        // centre-crops AllConstants.selectBgBitmap to puzzleView's size at that moment, so the
        // bitmap fills the view without distortion.
        bgPatternResultLauncher = registerForActivityResult(
                new StartActivityForResult(),
                new androidx.activity.result.ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object resultObject) {
                        ActivityResult result = (ActivityResult) resultObject;
                        if (result.getResultCode() == RESULT_OK) {
                            if(DorroRixApplication.isColorBackground){
                                puzzleView.setBackgroundColor(Color.parseColor(DorroRixApplication.selectedBackgroundColor));
                            }else {
                                Bitmap mBgBitmap = AllConstants.selectBgBitmap;
                                if(mBgBitmap != null){
                                    mBgBitmap = ImageUtils.scaleCenterCrop(mBgBitmap, puzzleView.getWidth(),puzzleView.getHeight());
                                    puzzleView.setBackground(new BitmapDrawable(getResources(), mBgBitmap));
                                }
                            }
                        }
                    }
                });

        // A cancelled pick gives a null Uri, and a Uri that AppUtil cannot map to a file path
        // gives null; either one stops here without a dialog.
        pickPhotosSticker1 = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    if (uri != null) {
                        String mPath = AppUtil.getPathFromUri(this, uri);
                        if(mPath != null) dialogBgRemove1(mPath);
                    }
                });

        // The background callback parses this when isColorBackground, so it must hold a colour string by
        // then. Clearing it here drops any value left from an earlier screen.
        DorroRixApplication.selectedBackgroundColor = null;

        // Routed through the dispatcher so that the back callback registered at the end of
        // onCreate decides between closing panels and showing the discard dialog.
        findViewById(R.id.ll_close).setOnClickListener(view -> {

            getOnBackPressedDispatcher().onBackPressed();
        });

        // Two width readings are taken: intDeviceWidth from the default display for sticker
        // placement, and deviceWidth from resource metrics for photo loading.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        intDeviceWidth = displayMetrics.widthPixels;

        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        // The intent must carry the "selectedImages" list. Its size picks the layout family, and
        // get(0) needs at least one layout for that count or an IndexOutOfBoundsException is
        // thrown.
        selectedImagePath = getIntent().getStringArrayListExtra("selectedImages");
        pbLoading = findViewById(R.id.pb_loading);
        pbLoading.setVisibility(View.VISIBLE);
        puzzleView = findViewById(R.id.puzzle_view);
        puzzleLayout = getPuzzleLayouts(selectedImagePath.size()).get(0);
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(4);
        puzzleView.setPiecePadding(6);
        puzzleView.setPieceRadian(15);
        puzzleView.setLineColor(getResources().getColor(R.color.colorPrimary));
        puzzleView.setSelectedLineColor(getResources().getColor(R.color.colorPrimary));
        puzzleView.setHandleBarColor(getResources().getColor(R.color.colorPrimary));
        puzzleView.setAnimateDuration(300);
        // Posted so that loadPhoto runs on a later UI pass, once the layout and the fields set
        // below are in place.
        puzzleView.post(this::loadPhoto);

        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // The grid starts as a square as wide as the screen, matching the 1:1 aspect ratio set
        // next. The ratio list can replace this size later.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) puzzleView.getLayoutParams();
        params.height = params.width = point.x;
        puzzleView.setLayoutParams(params);
        puzzleView.setAspectRatio(new Size(1, 1));

        wrapPuzzleView = findViewById(R.id.wrap_puzzle_view);

        // Border
        puzzleLayoutList = findViewById(R.id.puzzle_layout_list);
        llBorderLayout = findViewById(R.id.ll_border);
        puzzleRatioList = findViewById(R.id.puzzle_ratio_list);
        llBackgroundLayout = findViewById(R.id.ll_background);
        solidBgColor = findViewById(R.id.solid_bg_color);
        gradientBgColor = findViewById(R.id.gradient_bg_color);
        blurBgColor = findViewById(R.id.blur_bg_color);
        AppCompatTextView solid_color = findViewById(R.id.solid_color);
        AppCompatTextView gradient_color = findViewById(R.id.gradient_color);
        AppCompatTextView blur_color = findViewById(R.id.blur_color);
        rlSticker = findViewById(R.id.rl_sticker);

        // Border
        PuzzleLayoutAdapter puzzleLayoutAdapter = new PuzzleLayoutAdapter();
        puzzleLayoutList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        puzzleLayoutList.setAdapter(puzzleLayoutAdapter);
        // Gets the same list as getPuzzleLayouts, so the adapter's first entry is the layout
        // chosen above.
        puzzleLayoutAdapter.setData(getPuzzleLayouts(selectedImagePath.size()), null);
        puzzleLayoutAdapter.setListener(this);

        // Ratio
        RatioAdapter ratioAdapter = new RatioAdapter();
        puzzleRatioList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        puzzleRatioList.setAdapter(ratioAdapter);
        ratioAdapter.setListener(this);

        // Background
        solidBgColor.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        solidBgColor.setAdapter(new BackgroundAdapter(getApplicationContext(), this, true));
        gradientBgColor.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        gradientBgColor.setAdapter(new BackgroundAdapter(getApplicationContext(), this, false));
        blurBgColor.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));

        // Sticker && Text
        sbStickerOpacity = findViewById(R.id.stickerOpacity);
        LinearLayout llStickerLeft = findViewById(R.id.sticker_left);
        LinearLayout llStickerRight = findViewById(R.id.sticker_right);
        LinearLayout llStickerUp = findViewById(R.id.sticker_up);
        LinearLayout llStickerDown = findViewById(R.id.sticker_down);
        llStickerControlLayout = findViewById(R.id.ll_stickerControl);
        LinearLayout llTextLeft = findViewById(R.id.text_left);
        LinearLayout llTextRight = findViewById(R.id.text_right);
        LinearLayout llTextUp = findViewById(R.id.text_up);
        LinearLayout llTextDown = findViewById(R.id.text_down);

        sbFontOpacity = findViewById(R.id.txtOpacity);
        sbShadowBlur = findViewById(R.id.shadowBlur);
        sbShadow = findViewById(R.id.shadow);

        CustomColorSlider customColorSlider = findViewById(R.id.seekBar);
        CustomColorSlider shadowColorSlider = findViewById(R.id.seekBarShadow);
        CustomColorSlider stickerColorSlider = findViewById(R.id.seekBarSticker);

        llTextControlLayout = findViewById(R.id.ll_text_control_layout);
        sbStickerOpacity.setOnSeekBarChangeListener(this);
        sbShadow.setOnSeekBarChangeListener(this);
        sbFontOpacity.setOnSeekBarChangeListener(this);
        sbShadowBlur.setOnSeekBarChangeListener(this);
        SeekBar seekBarLetter = findViewById(R.id.letterSpacing);
        SeekBar seekBarLine = findViewById(R.id.lineSpacing);
        seekBarLetter.setOnSeekBarChangeListener(this);
        seekBarLine.setOnSeekBarChangeListener(this);

        // Starting colour of the three picker dialogs.
        bColor = getResources().getColor(R.color.colorPrimary);

        // convert string array into int array
        int mColor[] = new int[AllConstants.colorPlate.length];

        for (int i = 0; i < mColor.length; i++) {
            mColor[i] = Color.parseColor(AllConstants.colorPlate[i]);
        }

        customColorSlider.setColors(mColor);

        int[] colors = new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED};
        shadowColorSlider.setGradient(colors, 200);
        stickerColorSlider.setGradient(colors, 200);
        customColorSlider.setGradient(colors, 200);

        // updateColor and updateShadow only reach children with a visible border, so with nothing
        // selected these calls change no view and leave tColor and shadowColor as they were.
        int selectedColor = customColorSlider.getSelectedColor();
        int shadowSelectedColor = shadowColorSlider.getSelectedColor();

        updateColor(selectedColor);
        updateShadow(shadowSelectedColor);
        // Setting the progress fires onProgressChanged for the shadow seekbar, which again only
        // changes a selected text.
        sbShadow.setProgress(20);

        customColorSlider.setListener((position, color) -> {
            updateColor(color);
        });

        shadowColorSlider.setListener((position, color) -> {
            updateShadow(color);
        });

        // The sticker slider shares updateColor with the text slider. One call tints a selected
        // text and a selected sticker alike.
        stickerColorSlider.setListener((position, color) -> {
            updateColor(color);
        });

        // The text arrows and the sticker arrows build the same four handlers.
        // updatePositionSticker moves whichever child has its border visible, so either set moves
        // texts and stickers alike.
        RepeatListener repeatListenerMainXLeft = new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_X));

        llTextLeft.setOnTouchListener(repeatListenerMainXLeft);

        RepeatListener repeatListenerMainXRight = new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_X));

        llTextRight.setOnTouchListener(repeatListenerMainXRight);

        RepeatListener repeatListenerMainYUp = new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_Y));

        llTextUp.setOnTouchListener(repeatListenerMainYUp);

        RepeatListener repeatListenerMainYDown = new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_Y));

        llTextDown.setOnTouchListener(repeatListenerMainYDown);

        RepeatListener repeatListenerMainXLeft1 = new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_X));

        llStickerLeft.setOnTouchListener(repeatListenerMainXLeft1);

        RepeatListener repeatListenerMainXRight1 = new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_X));

        llStickerRight.setOnTouchListener(repeatListenerMainXRight1);

        RepeatListener repeatListenerMainYUp1 = new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_Y));

        llStickerUp.setOnTouchListener(repeatListenerMainYUp1);

        RepeatListener repeatListenerMainYDown1 = new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_Y));

        llStickerDown.setOnTouchListener(repeatListenerMainYDown1);

        setTextStickerFontList();

        // Returns true, so every touch on the area around the grid is consumed and only clears the
        // current selection.
        wrapPuzzleView.setOnTouchListener((v, event) -> {

            outSideTouchMethod();

            return true;
        });

        // Selecting a grid piece clears all overlay borders and hides every panel, so the grid and
        // the overlays are never selected at the same time.
        puzzleView.setOnPieceSelectedListener((piece, position) -> {

            removeImageViewControl();

            puzzleLayoutList.setVisibility(View.GONE);
            llBorderLayout.setVisibility(View.GONE);
            puzzleRatioList.setVisibility(View.GONE);
            llBackgroundLayout.setVisibility(View.GONE);
            solidBgColor.setVisibility(View.GONE);
            gradientBgColor.setVisibility(View.GONE);
            blurBgColor.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
            llTextControlLayout.setVisibility(View.GONE);
        });

        // clearSelection is called again here, after the borders are removed, before the panels
        // are hidden.
        puzzleView.setOnPieceUnSelectedListener(() -> {

            removeImageViewControl();

            puzzleView.clearSelection();
            puzzleLayoutList.setVisibility(View.GONE);
            llBorderLayout.setVisibility(View.GONE);
            puzzleRatioList.setVisibility(View.GONE);
            llBackgroundLayout.setVisibility(View.GONE);
            solidBgColor.setVisibility(View.GONE);
            gradientBgColor.setVisibility(View.GONE);
            blurBgColor.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
            llTextControlLayout.setVisibility(View.GONE);
        });

        // Each toolbar toggle first calls outSideTouchMethod, which hides all panels. The
        // visibility check after it then sees GONE, so a press shows that panel.
        findViewById(R.id.ll_puzzle).setOnClickListener(v -> {
            outSideTouchMethod();

            if (puzzleLayoutList.getVisibility() != View.VISIBLE) puzzleLayoutList.setVisibility(View.VISIBLE);
            else puzzleLayoutList.setVisibility(View.GONE);
        });

        findViewById(R.id.ll_border_detected).setOnClickListener(v -> {
            outSideTouchMethod();

            if (llBorderLayout.getVisibility() != View.VISIBLE) llBorderLayout.setVisibility(View.VISIBLE);
            else llBorderLayout.setVisibility(View.GONE);
        });

        findViewById(R.id.ll_ratio).setOnClickListener(v -> {
            outSideTouchMethod();

            if (puzzleRatioList.getVisibility() != View.VISIBLE) puzzleRatioList.setVisibility(View.VISIBLE);
            else puzzleRatioList.setVisibility(View.GONE);
        });

        // Opening the background panel always starts on the solid tab. The tab highlights are
        // reset before the panel is shown.
        View llBackgroundColor = findViewById(R.id.ll_bgcolor);
        llBackgroundColor.setOnClickListener(v -> {
            outSideTouchMethod();

            solid_color.setBackgroundResource(R.drawable.white_button_bg);
            gradient_color.setBackgroundResource(R.drawable.white_gray_bg);
            blur_color.setBackgroundResource(R.drawable.white_gray_bg);

            if (llBackgroundLayout.getVisibility() != View.VISIBLE) {
                llBackgroundLayout.setVisibility(View.VISIBLE);
                solidBgColor.setVisibility(View.VISIBLE);
            }
            else {
                llBackgroundLayout.setVisibility(View.GONE);
                solidBgColor.setVisibility(View.GONE);
            }

            gradientBgColor.setVisibility(View.GONE);
            blurBgColor.setVisibility(View.GONE);
        });

        // The result lands in bgPatternResultLauncher, which reads its colour or bitmap from
        // static fields.
        findViewById(R.id.ll_bgimage).setOnClickListener(v -> {
            outSideTouchMethod();

            Intent intent = new Intent(CollageMakerActivity.this, BackgroundCategoryActivity.class);
            bgPatternResultLauncher.launch(intent);
        });

        // The shared flags are set before any picker opens; they are read by screens outside this
        // file.
        findViewById(R.id.ll_addphoto).setOnClickListener(v -> {
            outSideTouchMethod();

            DorroRixApplication.cropToPostRatio = false;
            DorroRixApplication.cropToPhotoSize = false;
            DorroRixApplication.mediaPickPurpose = "AddImage";

            // There are three paths. With the photo picker available on API 33 or later it opens
            // straight away. With the picker available on older APIs it opens after storage
            // permissions are granted. Without the picker, ACTION_PICK is used after permissions.
            // Every path ends in dialogBgRemove1 with a file path.
            if (androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotosSticker1.launch(new androidx.activity.result.PickVisualMediaRequest.Builder()
                            .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                }
                else {
                    Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // If a permission is denied but not permanently, neither branch runs
                            // and nothing happens until the next press.
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                pickPhotosSticker1.launch(new androidx.activity.result.PickVisualMediaRequest.Builder()
                                        .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                        .build());
                            }
                            else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CollageMakerActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).check();
                }
            }
            else {

                Dexter.withContext(CollageMakerActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // ACTION_PICK returns a content Uri in the result intent, which
                            // addStickerResultLauncher1 converts to a path.
                            Intent gallery = new Intent(Intent.ACTION_PICK);
                            gallery.setType("image/*");
                            addStickerResultLauncher1.launch(gallery);
                        }
                        else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(CollageMakerActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
        });

        findViewById(R.id.ll_text_sticker).setOnClickListener(v -> {
            outSideTouchMethod();

            // A null info opens the dialog empty and, with editMode false, creates a new text when
            // confirmed.
            dialogAddText(null);
        });

        // The sticker, graphics, shape and text art buttons share one launcher. They differ only
        // in the title extra sent to the sticker screen.
        findViewById(R.id.ll_sticker).setOnClickListener(v -> {

            outSideTouchMethod();

            startStickerActivity(AllConstants.STICKER);
        });

        findViewById(R.id.ll_graphics).setOnClickListener(v -> {

            outSideTouchMethod();

            startStickerActivity(AllConstants.GRAPHICS);
        });

        findViewById(R.id.ll_shapes).setOnClickListener(v -> {

            outSideTouchMethod();

            startStickerActivity(AllConstants.SHAPE);
        });

        findViewById(R.id.ll_textArt).setOnClickListener(v -> {

            outSideTouchMethod();

            startStickerActivity(AllConstants.TEXT_ART);
        });

        // Starts at the padding set in onCreate, 6, so the seekbar and the grid agree before the
        // first drag.
        AppCompatSeekBar borderWidthSeekBar = findViewById(R.id.border_width_seek_bar);
        borderWidthSeekBar.setProgress((int) puzzleView.getPiecePadding());
        borderWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                puzzleView.setPiecePadding(progress);
                puzzleView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //Empty
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //Empty
            }
        });

        // Starts at the radius set in onCreate, 15.
        AppCompatSeekBar borderRoundSeekBar = findViewById(R.id.border_radius_seek_bar);
        borderRoundSeekBar.setProgress((int) puzzleView.getPieceRadian());
        borderRoundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                puzzleView.setPieceRadian(progress);
                puzzleView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //Empty
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //Empty
            }
        });

        // The three tabs are exclusive: each shows its own list, hides the other two and moves the
        // highlight drawable.
        solid_color.setOnClickListener(v -> {

            solidBgColor.setVisibility(View.VISIBLE);
            gradientBgColor.setVisibility(View.GONE);
            blurBgColor.setVisibility(View.GONE);

            solid_color.setBackgroundResource(R.drawable.white_button_bg);
            gradient_color.setBackgroundResource(R.drawable.white_gray_bg);
            blur_color.setBackgroundResource(R.drawable.white_gray_bg);
        });

        gradient_color.setOnClickListener(v -> {

            solidBgColor.setVisibility(View.GONE);
            gradientBgColor.setVisibility(View.VISIBLE);
            blurBgColor.setVisibility(View.GONE);

            solid_color.setBackgroundResource(R.drawable.white_gray_bg);
            gradient_color.setBackgroundResource(R.drawable.white_button_bg);
            blur_color.setBackgroundResource(R.drawable.white_gray_bg);
        });

        blur_color.setOnClickListener(v -> {

            solidBgColor.setVisibility(View.GONE);
            gradientBgColor.setVisibility(View.GONE);
            blurBgColor.setVisibility(View.VISIBLE);

            solid_color.setBackgroundResource(R.drawable.white_gray_bg);
            gradient_color.setBackgroundResource(R.drawable.white_gray_bg);
            blur_color.setBackgroundResource(R.drawable.white_button_bg);

            // Rebuilt on each press, so the swatches follow the pieces the grid holds at that
            // moment.
            selectBackgroundBlur();
        });

        ivDownload = findViewById(R.id.iv_download);
        // Set again by hand because saveOnlyPhoto disables the button while it runs and re-enables
        // it only on failure.
        ivDownload.setEnabled(true);
        ivDownload.setClickable(true);
        ivDownload.setOnClickListener(v -> {
            outSideTouchMethod();

            // From API 33 the app writes without asking for the legacy storage permissions; below
            // it, the save runs only once both are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveImageVideo();
            }
            else {
                Dexter.withContext(CollageMakerActivity.this).withPermissions(storage_permissions)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    saveImageVideo();
                                }
                                else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                    AppUtil.appPermissionPageOpen(CollageMakerActivity.this);
                                    Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).check();
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back first closes any open panel, and only a back press with nothing open asks
                // to discard the collage.
                if (puzzleLayoutList.getVisibility() == View.VISIBLE ||
                        llBorderLayout.getVisibility() == View.VISIBLE ||
                        puzzleRatioList.getVisibility() == View.VISIBLE ||
                        llBackgroundLayout.getVisibility() == View.VISIBLE ||
                        llStickerControlLayout.getVisibility() == View.VISIBLE ||
                        llTextControlLayout.getVisibility() == View.VISIBLE)
                    outSideTouchMethod();
                else {

                    dialogDiscard();
                }
            }
        });
    }

    /**
     * Declared as a field so that it is registered during construction, before the activity
     * starts. It handles the ACTION_PICK result.
     */
    private final androidx.activity.result.ActivityResultLauncher addStickerResultLauncher1 = registerForActivityResult(
            new StartActivityForResult(),
            resultObject -> {
                ActivityResult result = (ActivityResult) resultObject;

                if (result.getResultCode() != RESULT_OK) return;

                Uri uri = null;
                if (result.getData() != null) {
                    // The picked Uri is read from the result intent's data. A missing intent or
                    // Uri leaves uri null and nothing happens.
                    uri = result.getData().getData();
                }
                if (uri != null) {
                    String realPath = AppUtil.getPathFromUri(this, uri);
                    if (realPath != null) {
                        dialogBgRemove1(realPath);
                    }
                }
            });

    /**
     * Builds a fresh progress dialog that cannot be cancelled and points tvProgress and sbProgress
     * at its views. It must run on the UI thread before the save loop posts progress to those
     * fields.
     */
    private void dialogSavedProcess() {
        dialogSavedProcess = new Dialog(this);

        dialogSavedProcess.setContentView(R.layout.dialog_saved_process_new);
        Window window = dialogSavedProcess.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogSavedProcess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSavedProcess.setCanceledOnTouchOutside(false);
        dialogSavedProcess.setCancelable(false);

        tvProgress = dialogSavedProcess.findViewById(R.id.tv_progress);
        sbProgress = dialogSavedProcess.findViewById(R.id.sbProgress);

        if (!dialogSavedProcess.isShowing()) {

            dialogSavedProcess.show();
        }
    }

    /**
     * Asks before leaving the screen. Cancelling only closes the dialog, so the collage stays as
     * it is.
     */
    private void dialogDiscard() {

        final Dialog dialog = new Dialog(CollageMakerActivity.this);
        dialog.setContentView(2131558662);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dialog.dismiss());

        // Confirming dismisses the dialog and finishes the activity; nothing is saved.
        dialog.findViewById(2131362072).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        // Skipped while the activity is finishing, since showing a dialog on a finishing activity
        // can fail.
        if (!isFinishing()) dialog.show();
    }

    /**
     * Highlights the control tab at index from and clears the other four. The order is 0
     * ll_Background, 1 ll_strokeControlLayout, 2 ll_fontControlLayout, 3 ll_stickerControlLayout,
     * 4 ll_shadowControlLayout. Any other value clears all five.
     */
    private void setControlBg(int from) {

        Integer[] llIds = {
                R.id.ll_Background,
                R.id.ll_strokeControlLayout,
                R.id.ll_fontControlLayout,
                R.id.ll_stickerControlLayout,
                R.id.ll_shadowControlLayout
        };

        // The bound 5 must match the length of llIds, or the loop reads past the array or skips
        // entries.
        for (int i = 0; i < 5; i++) {

            LinearLayout mainControl = findViewById(llIds[i]);
            if (i == from) {

                mainControl.setBackgroundColor(Color.parseColor("#1A6F60F7"));
            }
            else {

                mainControl.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Shows the panel at index from and hides the rest. The order is 0 ll_fontColorLayout, 1
     * ll_shadowColorLayout, 2 ll_stickerColorLayout, 3 ll_letterSpacingLayout, 4 ll_grid. For
     * example, the font tab passes 2, which shows ll_stickerColorLayout.
     */
    private void showControl(int from) {

        Integer[] llIds = {
                R.id.ll_fontColorLayout,
                R.id.ll_shadowColorLayout,
                R.id.ll_stickerColorLayout,
                R.id.ll_letterSpacingLayout,
                R.id.ll_grid
        };

        for (int i = 0; i < 5; i++) {

            LinearLayout mainControl = findViewById(llIds[i]);
            if (i == from) {

                mainControl.setVisibility(View.VISIBLE);
            }
            else {

                mainControl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_fontControlLayout) {

            setControlBg(2);
            showControl(2);

        }
        else if (v.getId() == R.id.ll_stickerControlLayout) {

            setControlBg(3);
            showControl(3);

        }
        else if (v.getId() == R.id.ll_strokeControlLayout) {

            setControlBg(1);
            showControl(1);

        }
        else if (v.getId() == R.id.ll_shadowControlLayout) {

            setControlBg(4);
            showControl(4);
            // Opening the shadow tab sets the shadow progress to 5. The setProgress call fires
            // onProgressChanged, which applies 5 to a selected text.
            shadowProgress = 5;
            sbShadow.setProgress(shadowProgress);

        }
        else if (v.getId() == R.id.ll_Background) {

            setControlBg(0);
            showControl(0);

        }
        else if (v.getId() == R.id.botShadow) {

            setBottomShadow();

        }
        else if (v.getId() == R.id.leftShadow) {

            setLeftShadow();

        }
        else if (v.getId() == R.id.rightShadow) {

            setRightShadow();

        }
        else if (v.getId() == R.id.topShadow) {

            setTopShadow();

        }
        else if (v.getId() == R.id.ll_left_right) {

            doubleTabPress();

        }
        else if (v.getId() == R.id.ll_EditText_Example) {

            // Rebuilds each bordered text from its own TextEditInfo through setAddText, which adds
            // a new view on top and leaves the existing one in rlSticker.
            int childCount = rlSticker.getChildCount();
            for (int i = 0; i < childCount; i++) {

                View view = rlSticker.getChildAt(i);
                if (view instanceof AutoFitTextRel) {

                    AutoFitTextRel editExample = (AutoFitTextRel) view;
                    if (editExample.getBorderVisibility()) {

                        removeImageViewControl();
                        TextEditInfo mInfo = editExample.getTextInfo();
                        setAddText(mInfo);
                    }
                }
            }

        }
        else if (v.getId() == R.id.mainLeftAlign) {

            setLeftAlign();

        }
        else if (v.getId() == R.id.mainCenterAlign) {

            setCenterAlign();

        }
        else if (v.getId() == R.id.mainRightAlign) {

            setRightAlign();

        }
        else if (v.getId() == R.id.mainBold) {

            setBoldFonts();

        }
        else if (v.getId() == R.id.mainCapital) {

            setCapitalFont();

        }
        else if (v.getId() == R.id.mainUnderLine) {

            setUnderLineFont();

        }
        else if (v.getId() == R.id.mainItalic) {

            setItalicFont();

        }
        else if (v.getId() == R.id.mainColorPicker) {

            dialogMainControlColorPicker();
        }
        else if (v.getId() == R.id.mainShadowColorPicker) {

            dialogMainControlShadowPicker();
        }
        else if (v.getId() == R.id.mainStickerColorPicker) {

            dialogMainControlStickerPicker();
        }
        else if (v.getId() == R.id.mainDefaultSticker) {

            // Sends setDefaultSticker to each bordered sticker. Stickers without a visible border
            // are left as they are.
            int childCount = rlSticker.getChildCount();
            for (int i = 0; i < childCount; i++) {

                View view = rlSticker.getChildAt(i);
                if (view instanceof StickerView) {

                    StickerView stickerView = (StickerView) view;
                    if (stickerView.getBorderVisibility()) {

                        stickerView.setDefaultSticker();
                    }
                }
            }
        }
    }

    /**
     * Opens the colour picker at bColor and sends the chosen colour to updateColor. Cancelling
     * changes nothing.
     */
    private void dialogMainControlColorPicker() {

        new yuku.ambilwarna.AmbilWarnaDialog(CollageMakerActivity.this,
                bColor,
                false,
                new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int colorHex20Based) {

                        updateColor(colorHex20Based);
                    }
                }).show();
    }

    /**
     * The chosen colour goes to updateShadow, which only affects a selected text.
     */
    private void dialogMainControlShadowPicker() {

        new yuku.ambilwarna.AmbilWarnaDialog(CollageMakerActivity.this,
                bColor,
                false,
                new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int colorHex20Based) {

                        updateShadow(colorHex20Based);
                    }
                }).show();
    }

    /**
     * Uses updateColor like the text picker, so a selected text is tinted too.
     */
    private void dialogMainControlStickerPicker() {

        new yuku.ambilwarna.AmbilWarnaDialog(CollageMakerActivity.this,
                bColor,
                false,
                new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int colorHex20Based) {

                        updateColor(colorHex20Based);
                    }
                }).show();
    }

    /**
     * Each press adds 4 to the shared vertical offset before it is sent to the selected text. For
     * example, two bottom presses then one top press give 4 + 4 - 4 = 4.
     */
    private void setBottomShadow() {

        topBottomShadow = topBottomShadow + 4;
        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setTopBottomShadow(topBottomShadow);

                }
            }
        }
    }

    /**
     * Subtracts 4 from the shared vertical offset. Starting from 0 after touchDown, one press
     * gives -4.
     */
    private void setTopShadow() {

        topBottomShadow = topBottomShadow - 4;
        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setTopBottomShadow(topBottomShadow);

                }
            }
        }
    }

    /**
     * Adds 4 to the shared horizontal offset, which touchDown resets to 0.
     */
    private void setRightShadow() {

        leftRightShadow = leftRightShadow + 4;
        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setLeftRightShadow(leftRightShadow);

                }
            }
        }
    }

    /**
     * Subtracts 4 from the shared horizontal offset.
     */
    private void setLeftShadow() {

        leftRightShadow = leftRightShadow - 4;
        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setLeftRightShadow(leftRightShadow);

                }
            }
        }
    }

    private void setRightAlign() {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setRightAlignment();

                }
            }
        }
    }

    private void setCenterAlign() {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setCenterAlignment();

                }
            }
        }
    }

    private void setLeftAlign() {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setLeftAlignment();

                }
            }
        }
    }

    /**
     * Applies the lineSpacing value stored by onProgressChanged to each bordered text.
     */
    private void setLineSpacing() {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.applyLineSpacing(lineSpacing);

                }
            }
        }
    }

    /**
     * Applies the letterSpacing value stored by onProgressChanged to each bordered text.
     */
    private void setLetterSpacing() {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.applyLetterSpacing(letterSpacing);

                }
            }
        }
    }

    private void setUnderLineFont() {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setUnderLineFont();

                }
            }
        }
    }

    private void setItalicFont() {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setItalicFont();

                }
            }
        }
    }

    private void setCapitalFont() {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setCapitalFont();

                }
            }
        }
    }

    private void setBoldFonts() {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setBoldFont();
                }
            }
        }
    }

    /**
     * shadowColor is stored only when a bordered text exists, so the next new text keeps the
     * colour of the last applied shadow.
     */
    private void updateShadow(int color) {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setTextShadowColor(color);
                    shadowColor = color;
                }
            }
        }
    }

    /**
     * Colours a bordered text and a bordered sticker alike. tColor changes only when a text was
     * coloured, so tinting a sticker alone leaves the next text's colour as it was.
     */
    private void updateColor(int color) {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setTextColor(color);
                    tColor = color;
                }
            }
            if (childView instanceof StickerView) {

                StickerView autoStickerView = (StickerView) childView;
                if (autoStickerView.getBorderVisibility()) {

                    autoStickerView.setColor(color);
                }
            }
        }
    }

    /**
     * Only stickers take this opacity. Text opacity goes through the txtOpacity branch of
     * onProgressChanged.
     */
    private void updateOpacity(int currentProgress) {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);

            if (childView instanceof StickerView) {
                StickerView autoStickerView = (StickerView) childView;
                if (autoStickerView.getBorderVisibility()) {

                    autoStickerView.setAlphaProg(currentProgress);
                }
            }
        }
    }

    /**
     * Hides the border of each text and sticker child, which leaves no overlay counted as
     * selected.
     */
    private void removeImageViewControl() {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                autoFitTextView.setBorderVisibility(false);
            }
            if (childView instanceof StickerView) {

                StickerView imageStickerView = (StickerView) childView;
                imageStickerView.setBorderVisibility(false);
            }
        }
    }

    /**
     * Moves each bordered text or sticker one step in the given direction. A direction that
     * matches none of the four constants moves nothing.
     */
    private void updatePositionSticker(String direction) {

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    if (direction.equals(AllConstants.INCREASE_X)) autoFitTextView.increaseX();
                    if (direction.equals(AllConstants.DECREASE_X)) autoFitTextView.decX();
                    if (direction.equals(AllConstants.INCREASE_Y)) autoFitTextView.increaseY();
                    if (direction.equals(AllConstants.DECREASE_Y)) autoFitTextView.decY();

                }
            }
            if (childView instanceof StickerView) {

                StickerView imageStickerView = (StickerView) childView;
                if (imageStickerView.getBorderVisibility()) {

                    if (direction.equals(AllConstants.INCREASE_X)) imageStickerView.increaseX();
                    if (direction.equals(AllConstants.DECREASE_X)) imageStickerView.decX();
                    if (direction.equals(AllConstants.INCREASE_Y)) imageStickerView.increaseY();
                    if (direction.equals(AllConstants.DECREASE_Y)) imageStickerView.decY();
                }
            }
        }
    }

    /**
     * Acts on the selected text of rlSticker; nothing happens when no text is selected.
     */
    private void doubleTabPress() {
        AutoFitTextRel selectedText = AutoFitTextRel.selectedIn(rlSticker);
        if (selectedText == null) {
            return;
        }
        // Tells the dialog's OK handler to write back into the selected text instead of creating a
        // new one. Cancel in the dialog sets it false again.
        editMode = true;
        TextEditInfo mInfo = selectedText.getTextInfo();
        llStickerControlLayout.setVisibility(View.GONE);
        dialogAddText(mInfo);
    }

    @Override
    public void onPuzzleLayoutClickListener(PuzzleLayout puzzleLayout, int layoutId) {

        PuzzleLayout newLayout = PuzzleLayoutHelper.createLayout(puzzleLayout.getInfo());
        puzzleLayout.setRadian(puzzleView.getPieceRadian());
        puzzleLayout.setPadding(puzzleView.getPiecePadding());
        puzzleView.updateLayout(newLayout);

    }

    @Override
    public void onPuzzleRatioClickListener(Size ratio) {

        Display display = CollageMakerActivity.this.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int[] wh = calculateWidthAndHeight(ratio, point);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(wh[0], wh[1]);
        puzzleView.setLayoutParams(params);

        // The new LayoutParams carry no constraints, so the ConstraintSet ties all four sides of
        // puzzleView back to the wrapper, which centres it in both directions.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(wrapPuzzleView);
        constraintSet.connect(puzzleView.getId(), ConstraintSet.TOP, wrapPuzzleView.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(puzzleView.getId(), ConstraintSet.LEFT, wrapPuzzleView.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(puzzleView.getId(), ConstraintSet.BOTTOM, wrapPuzzleView.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(puzzleView.getId(), ConstraintSet.RIGHT, wrapPuzzleView.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(wrapPuzzleView);

        puzzleView.setAspectRatio(ratio);
    }

    /**
     * Returns {width, height}. With getAspectRatio() at 0.75, a wrapper height of 1000 and a
     * screen width of 1080, a taller than wide ratio gives mainW 750; 750 < 1080, so the result is
     * 750 x 1000.
     */
    private int[] calculateWidthAndHeight(Size ratio, Point screenResolution) {

        int mainW, mainH;
        int wrapH = wrapPuzzleView.getHeight();
        // Taller than wide ratios start from the wrapper height and fall back to the full screen
        // width when the width would not fit.
        if (ratio.getHeight() > ratio.getWidth()) {

            mainW = (int) (wrapH * ratio.getAspectRatio());
            if (mainW < screenResolution.x) mainH = wrapH;
            else {

                mainW = screenResolution.x;
                mainH = (int) (mainW / ratio.getAspectRatio());
            }
        }
        else {

            // Wide or square ratios start from the screen width. With value 1 and a wrapper 900
            // high on a 1080 screen, mainH 1080 exceeds 900, so the result is 900 x 900.
            mainW = screenResolution.x;
            mainH = (int) (mainW / ratio.getAspectRatio());
            if (mainH > wrapH) {

                mainH = wrapH;
                mainW = (int) (mainH * ratio.getAspectRatio());
            }
        }

        return new int[]{mainW, mainH};
    }

    /**
     * Builds the blur swatches from the current pieces' drawables. setSelected(-1) starts the list
     * with no swatch marked.
     */
    public void selectBackgroundBlur() {

        List<Drawable> drawableList = new ArrayList<>();
        for (PuzzlePiece puzzlePiece : puzzleView.getPuzzlePieces()) {

            drawableList.add(puzzlePiece.getDrawable());
        }

        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(getApplicationContext(), this, drawableList);
        backgroundAdapter.setSelected(-1);
        blurBgColor.setAdapter(backgroundAdapter);
    }

    @Override
    public void onBackgroundSelected(BackgroundAdapter.Swatch swatch) {

        if (swatch.isColor) {

            puzzleView.setBackgroundColor(swatch.color);
            puzzleView.setBackgroundResourceMode(0);
        }
        else {

            if (swatch.drawable != null) {

                puzzleView.setBackgroundResourceMode(2);
                executorBackgroundSelectedService.submit(() -> {

                    // The swatch drawable must be a BitmapDrawable. Any other type throws
                    // ClassCastException inside the worker, and the background stays unchanged.
                    Bitmap bitmap = ((BitmapDrawable) swatch.drawable).getBitmap();
                    Bitmap blurBitmap = getBlurImageFromBitmap(bitmap, 5.0f);
                    runOnUiThread(() -> puzzleView.setBackground(new BitmapDrawable(getResources(), blurBitmap)));
                });
            }
            else {

                puzzleView.setBackgroundResource(swatch.color);
                puzzleView.setBackgroundResourceMode(1);
            }
        }
    }

    /**
     * Blurs through the GPUImage native port. It creates and makes current its own shared GL
     * context on the calling thread and releases it before returning. Here it is called from the
     * background executor.
     */
    public static Bitmap getBlurImageFromBitmap(Bitmap bitmap, float radius) {

        org.wysaid.common.SharedContext glContext = org.wysaid.common.SharedContext.create();
        glContext.makeCurrent();

        CGEImageHandler imageHandler = new CGEImageHandler();
        imageHandler.initWithBitmap(bitmap);

        // The radius is divided by 10 before formatting, so the 5.0 passed by onBackgroundSelected
        // becomes the config "@blur lerp 0.5".
        imageHandler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", "" + (radius / 10.0f)));
        imageHandler.processFilters();

        Bitmap resultBitmap = imageHandler.getResultBitmap();

        glContext.release();

        return resultBitmap;
    }

    /**
     * LayoutFactory layouts come first and PuzzleLayoutFactory layouts follow, so index 0, used as
     * the starting layout, comes from LayoutFactory whenever it returns any.
     */
    public static List<PuzzleLayout> getPuzzleLayouts(int photoSize) {

        List<PuzzleLayout> puzzleLayouts = new ArrayList<>();
        puzzleLayouts.addAll(LayoutFactory.createLayouts(photoSize));
        puzzleLayouts.addAll(PuzzleLayoutFactory.getLayouts(photoSize));

        return puzzleLayouts;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (seekBar.getId() == R.id.stickerOpacity) {

            updateOpacity(progress);
        }
        if (seekBar.getId() == R.id.txtOpacity) {

            // Stored even when no text is selected, so touchUp can bring the seekbar back to this
            // value later.
            this.progress = progress;
            int childCount = rlSticker.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childView = rlSticker.getChildAt(index);
                if (childView instanceof AutoFitTextRel) {
                    AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                    if (autoFitTextView.getBorderVisibility()) {
                        autoFitTextView.setTextAlpha(progress);
                    }
                }
            }
        }
        if (seekBar.getId() == R.id.shadow) {

            int childCount = rlSticker.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childView = rlSticker.getChildAt(index);
                if (childView instanceof AutoFitTextRel) {
                    AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                    if (autoFitTextView.getBorderVisibility()) {

                        autoFitTextView.setTextShadowProg(progress);
                        // shadowProgress follows the seekbar only while a text is selected.
                        shadowProgress = progress;
                    }
                }
            }
        }
        if (seekBar.getId() == R.id.letterSpacing) {

            // Integer division is done before the float store. For example, progress 10 gives 10 /
            // 3 = 3, stored as 3.0.
            letterSpacing = progress / 3;
            setLetterSpacing();
        }
        if (seekBar.getId() == R.id.lineSpacing) {

            // Progress 7 gives 7 / 2 = 3, stored as 3.0.
            lineSpacing = progress / 2;
            setLineSpacing();
        }
        if (seekBar.getId() == R.id.shadowBlur) {

            int childCount = rlSticker.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childView = rlSticker.getChildAt(index);
                if (childView instanceof AutoFitTextRel) {
                    AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                    if (autoFitTextView.getBorderVisibility()) {

                        autoFitTextView.setTextShadowOpacity(progress);

                    }
                }
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onTouchDown(View view) {
        outSideTouchMethod();
        touchDown(view, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onTouchMove(View view) {
        touchMove(view);
    }

    @Override
    public void onTouchUp(View view) {
        outSideTouchMethod();
        touchUp(view);
    }

    @Override
    public void onDoubleTap() {
        outSideTouchMethod();
        doubleTabPress();
    }

    @Override
    public void onDelete() {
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

    /**
     * On release a text gets the text panel and a sticker gets the sticker panel, each with only
     * that view's border visible. A panel that is already visible is left as it is, borders
     * included.
     */
    private void touchUp(View view) {

        if (view instanceof AutoFitTextRel) {

            if (llTextControlLayout.getVisibility() == View.GONE) {

                llTextControlLayout.setVisibility(View.VISIBLE);

                removeImageViewControl();
                ((AutoFitTextRel) view).setBorderVisibility(true);

                llTextControlLayout.setVisibility(View.VISIBLE);
            }

            // Brings the font opacity seekbar back to the last stored value. setProgress fires
            // onProgressChanged, which reapplies that alpha to the now bordered text.
            if (progress != 0) sbFontOpacity.setProgress(progress);
        }

        if (view instanceof StickerView) {

            StickerView imageStickerView = (StickerView) view;
            imageStickerView.getColorType();

            llTextControlLayout.setVisibility(View.GONE);

            if (llStickerControlLayout.getVisibility() == View.GONE) {

                llStickerControlLayout.setVisibility(View.VISIBLE);

                removeImageViewControl();
                imageStickerView.setBorderVisibility(true);
            }
        }
    }

    /**
     * Both control panels stay hidden while a text or sticker is dragged, rotated or scaled. A
     * sticker also keeps the opacity seekbar in step with its alpha.
     */
    private void touchMove(View view) {

        boolean isSticker = view instanceof StickerView;
        if (isSticker) {

            StickerView imageStickerView = (StickerView) view;
            sbStickerOpacity.setProgress(imageStickerView.getAlphaProg());
        }
        else {

            llStickerControlLayout.setVisibility(View.GONE);
        }

        if (isSticker) {

            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
        }

        if (view instanceof AutoFitTextRel) {

            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every caller here passes VIEW_BORDER, so existing borders are kept at touch down. A text's
     * style is copied into the style fields and mirrored on the seekbars, so the next new text
     * starts from it.
     */
    private void touchDown(View view, String borderMode) {

        leftRightShadow = 0;
        topBottomShadow = 0;
        if (borderMode.equals(AllConstants.HIDE_BORDER)) removeImageViewControl();

        if (view instanceof StickerView) {

            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);

            stickerView = (StickerView) view;
            autofitTextRel = null;

            sbStickerOpacity.setProgress(stickerView.getAlphaProg());
        }

        if (view instanceof AutoFitTextRel) {

            llStickerControlLayout.setVisibility(View.GONE);
            llTextControlLayout.setVisibility(View.GONE);
            autofitTextRel = (AutoFitTextRel) view;
            stickerView = null;

            fontName = autofitTextRel.getFontName();
            tColor = autofitTextRel.getTextColor();
            shadowColor = autofitTextRel.getTextShadowColor();
            shadowProgress = autofitTextRel.getTextShadowProg();
            tAlpha = autofitTextRel.getTextAlpha();
            bgDrawable = autofitTextRel.getBgDrawable();
            bgAlpha = autofitTextRel.getBgAlpha();
            rotation = view.getRotation();
            bgColor = autofitTextRel.getBgColor();

            sbFontOpacity.setProgress(tAlpha);
            sbShadow.setProgress(shadowProgress);
        }
    }

    /**
     * Offers background removal or cropping for the picked file path. Both screens report through
     * addStickerResultLauncher, which adds the result as a sticker.
     */
    private void dialogBgRemove1(String realPath) {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetTransparent);
        bottomSheetDialog.setContentView(R.layout.camera_dialog_photo);

        Window window = bottomSheetDialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);

        LinearLayout ll_remove_bg = bottomSheetDialog.findViewById(R.id.ll_remove_bg);
        Objects.requireNonNull(ll_remove_bg).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intent.putExtra(AllConstants.FILEPATH, realPath);
            intent.putExtra("isFromEdit", true);
            addStickerResultLauncher.launch(intent);

        });

        LinearLayout llCropImage = bottomSheetDialog.findViewById(R.id.ll_crop_image);
        Objects.requireNonNull(llCropImage).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();

            Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
            // The crop screen gets the file path under the "imageUri" key, while the removal
            // screen gets it under FILEPATH together with isFromEdit.
            intent.putExtra("imageUri", realPath);
            addStickerResultLauncher.launch(intent);

        });

        // Not shown once the activity is finishing or destroyed, for example when the picker
        // result arrives late.
        if (!isFinishing() && !isDestroyed()) bottomSheetDialog.show();
    }

    /**
     * typ picks which category the sticker screen lists. The chosen bitmap comes back through
     * startStickerResultLauncher.
     */
    private void startStickerActivity(String typ) {

        Intent intent = new Intent(CollageMakerActivity.this, StickerCategoryActivity.class);
        intent.putExtra(AllConstants.TITLE, typ);
        startStickerResultLauncher.launch(intent);
    }

    private void addSticker(Bitmap stBit) {

        if (stBit != null) {

            // Scale down so that neither side exceeds 1270 px
            float stWidth = stBit.getWidth();
            float stHeight = stBit.getHeight();
            // For example, a 2540 x 1000 bitmap gives max(2.0, 0.79) = 2.0, so it becomes 1270 x
            // 500. A 800 x 600 bitmap gives 0.63 and is kept.
            float scale = Math.max(stWidth / 1270.0f, stHeight / 1270.0f);
            if (scale > 1.0f) {
                stBit = Bitmap.createScaledBitmap(stBit, (int) (stWidth / scale), (int) (stHeight / scale), false);
            }

            if (llStickerControlLayout.getVisibility() == View.GONE) llStickerControlLayout.setVisibility(View.VISIBLE);

            removeImageViewControl();

            ImageEditInfo mInfo = new ImageEditInfo();
            // The 140 dp sticker is centred on a square of screen width. At width 1080 and 3 px
            // per dp its corner is at 540 - 210 = 330 and it spans 330 to 750 on both axes.
            mInfo.setPOS_X(intDeviceWidth / 2f - ImageUtils.dpToPx(CollageMakerActivity.this, 70));
            mInfo.setPOS_Y(intDeviceWidth / 2f - ImageUtils.dpToPx(CollageMakerActivity.this, 70));
            mInfo.setWIDTH(ImageUtils.dpToPx(CollageMakerActivity.this, 140));
            mInfo.setHEIGHT(ImageUtils.dpToPx(CollageMakerActivity.this, 140));
            mInfo.setROTATION(0);
            mInfo.setRES_ID("");
            mInfo.setBITMAP(stBit);
            mInfo.setCOLOR_TYPE(AllConstants.COLORED);
            mInfo.setTYPE(AllConstants.STICKER_CAPITAL);
            mInfo.setSTC_OPACITY(255);
            mInfo.setSTC_COLOR(0);
            mInfo.setFIELD_TWO(AllConstants.ZERO);
            mInfo.setIsLock((false));

            StickerView sticker = new StickerView(CollageMakerActivity.this);
            // Both calls take the screen width for width and height, which matches the square grid
            // set up in onCreate.
            sticker.optimizeScreen(intDeviceWidth, intDeviceWidth);
            sticker.setMainLayoutWH(intDeviceWidth, intDeviceWidth);
            sticker.setComponentInfo(mInfo);
            sticker.setIsLock(mInfo.getIsLock());
            sticker.setId(AppUtil.generateViewId());

            // Added before the listener and border are set. From here on the sticker is the
            // selected one and receives the later style calls.
            rlSticker.addView(sticker);
            sticker.setOnTouchCallbackListener(this);
            sticker.setBorderVisibility(true);

            stickerView = sticker;
            // Matches the 255 opacity written into the info, so the seekbar starts at full
            // opacity.
            sbStickerOpacity.setProgress(255);
        }
    }

    /**
     * Adds a new text view built from tInfo, with the current style fields written over its stored
     * style. Blank text adds nothing.
     */
    private void setAddText(TextEditInfo tInfo) {

        if (!tInfo.getTEXT().trim().isEmpty()) {

            String text = tInfo.getTEXT().replace("\n", " ");
            // A single word longer than 22 characters is split with two-space breaks. With 30
            // characters, line2 stays empty and the text becomes the first 20, two spaces, then
            // the last 10.
            if (!text.contains(" ") && text.length() > 22) {
                String line1 = text.substring(0, 20);
                String secondLine = text.substring(20);
                String line2 = "";
                String line3 = "";
                // A remainder that is also one word over 22 characters is split again. With 50
                // characters the text becomes 20 characters, two spaces, 20 characters, two
                // spaces, 10 characters.
                if (!secondLine.contains(" ") && secondLine.length() > 22) {
                    line2 = "  " + secondLine.substring(0, 20);
                    line3 = "  " + secondLine.substring(20);
                }
                if (line2.equalsIgnoreCase("")) {
                    text = line1 + "  " + secondLine;
                }
                else {
                    text = line1 + line2 + line3;
                }
            }

            tInfo.setPOS_X(tInfo.getPOS_X());
            tInfo.setPOS_Y(tInfo.getPOS_Y());
            tInfo.setWIDTH(tInfo.getWIDTH());
            tInfo.setHEIGHT(tInfo.getHEIGHT());
            tInfo.setTEXT(text);
            tInfo.setFONT_NAME(fontName);
            tInfo.setTEXT_COLOR(tColor);
            tInfo.setTEXT_ALPHA(tAlpha);
            tInfo.setSHADOW_COLOR(shadowColor);
            tInfo.setSHADOW_PROGRESS(shadowProgress);
            tInfo.setBG_COLOR(bgColor);
            tInfo.setBG_DRAWABLE(bgDrawable);
            tInfo.setBG_ALPHA(bgAlpha);
            tInfo.setROTATION(rotation);
            tInfo.setFIELD_TWO("");

            AutoFitTextRel autoFitTextRel = new AutoFitTextRel(this);

            rlSticker.addView(autoFitTextRel);

            // Uses setTextInfo2, where dialogAddText uses setTextInfo. The view is added to
            // rlSticker before its info is applied.
            autoFitTextRel.setTextInfo2(tInfo, true);

            autoFitTextRel.setId(AppUtil.generateViewId());

            autoFitTextRel.setOnTouchCallbackListener(this);

            autoFitTextRel.setBorderVisibility(true);
        }
    }

    /**
     * Rotates by angle degrees with filtering. The result takes the rotated bounding box, so 90
     * degrees on a 400 x 300 bitmap gives 300 x 400.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * A null tInfo creates a new text on OK. A non-null one with editMode set by doubleTabPress
     * rewrites the selected text.
     */
    private void dialogAddText(TextEditInfo tInfo) {

        final Dialog dialog = new Dialog(CollageMakerActivity.this);
        dialog.setContentView(R.layout.dialog_add_text);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatEditText edt_dialog_AddText = dialog.findViewById(R.id.edt_dialog_AddText);

        if (tInfo != null) {

            edt_dialog_AddText.setText(tInfo.getTEXT());
        }
        else {

            edt_dialog_AddText.setText("");
        }

        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> {

            editMode = false;
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> {
            // Text that is blank after trimming shows a toast and keeps the dialog open.
            String text = Objects.requireNonNull(edt_dialog_AddText.getText()).toString().trim();
            if (!text.isEmpty()) {

                // The edit box is drawn into a bitmap only to measure its height for a new text's
                // box. createBitmap would throw if the box had no size, which does not happen
                // while the dialog is shown.
                Bitmap returnedBitmap = Bitmap.createBitmap(edt_dialog_AddText.getWidth(), edt_dialog_AddText.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(returnedBitmap);
                edt_dialog_AddText.draw(canvas);
                // The untrimmed text is used here and wrapped the same way as in setAddText.
                String txt = edt_dialog_AddText.getText().toString().replace("\n", " ");
                if (!txt.contains(" ") && txt.length() > 22) {
                    String line1 = txt.substring(0, 20);
                    String secondLine = txt.substring(20);
                    String line2 = "";
                    String line3 = "";
                    if (!secondLine.contains(" ") && secondLine.length() > 22) {
                        line2 = "  " + secondLine.substring(0, 20);
                        line3 = "  " + secondLine.substring(20);
                    }
                    if (line2.equalsIgnoreCase("")) {
                        txt = line1 + "  " + secondLine;
                    }
                    else {
                        txt = line1 + line2 + line3;
                    }
                }

                TextEditInfo textInfo = tInfo;
                if (textInfo == null) textInfo = new TextEditInfo();

                if (editMode) {

                    textInfo.setPOS_X(textInfo.getPOS_X());
                    textInfo.setPOS_Y(textInfo.getPOS_Y());
                    textInfo.setWIDTH(textInfo.getWIDTH());
                    textInfo.setHEIGHT(textInfo.getHEIGHT());
                }
                else {

                    // The new text's 200 dp wide box is centred horizontally. At width 1080 and 3
                    // px per dp, x = 540 - 300 = 240 and the box spans 240 to 840.
                    textInfo.setPOS_X(rlSticker.getWidth() / 2 - ImageUtils.dpToPx(CollageMakerActivity.this, 100));
                    textInfo.setPOS_Y(rlSticker.getHeight() / 2 - ImageUtils.dpToPx(CollageMakerActivity.this, 100));
                    textInfo.setWIDTH(ImageUtils.dpToPx(CollageMakerActivity.this, 200));

                    // A box under 80 dp, for example 60 px, gets a fixed 80 dp height; a taller
                    // one keeps its pixel height.
                    if (returnedBitmap.getHeight() <= ImageUtils.dpToPx(CollageMakerActivity.this, 80)) {

                        textInfo.setHEIGHT(ImageUtils.dpToPx(CollageMakerActivity.this, 80));
                    }
                    else {

                        textInfo.setHEIGHT(returnedBitmap.getHeight());
                    }
                }
                textInfo.setTEXT(txt);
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

                // Edit mode writes back into the selected text, the same view doubleTabPress
                // read the info from.
                if (editMode) {

                    // This lookup must find the same bordered text that doubleTabPress read, so
                    // the selection has to stay in place while the dialog is open.
                    AutoFitTextRel selected = AutoFitTextRel.selectedIn(rlSticker);
                    selected.setTextInfo(textInfo, true);
                    selected.setBorderVisibility(true);
                    editMode = false;
                }
                else {

                    // A new text always starts at alpha 100 with no shadow, and the seekbars are
                    // reset to match before the view is built.
                    tAlpha = 100;
                    shadowProgress = 0;
                    sbFontOpacity.setProgress(tAlpha);
                    sbShadowBlur.setProgress(0);
                    textInfo.setTextSize(16);
                    sbShadow.setProgress(shadowProgress);

                    AutoFitTextRel autoFitTextRel = new AutoFitTextRel(CollageMakerActivity.this);

                    rlSticker.addView(autoFitTextRel);

                    autoFitTextRel.setTextInfo(textInfo, false);
                    autoFitTextRel.setTextShadowProg(shadowProgress);
                    // The same zero value is applied as both shadow progress and shadow opacity.
                    autoFitTextRel.setTextShadowOpacity(shadowProgress);

                    autoFitTextRel.setId(AppUtil.generateViewId());

                    autoFitTextRel.setOnTouchCallbackListener(CollageMakerActivity.this);

                    autoFitTextRel.setBorderVisibility(true);
                }

                if (llTextControlLayout.getVisibility() == View.GONE) llTextControlLayout.setVisibility(View.VISIBLE);

                dialog.dismiss();
            }
            else {

                Toast.makeText(this, getResources().getString(R.string.enter_text), Toast.LENGTH_SHORT).show();
            }
        });

        if (!isFinishing()) dialog.show();
    }

    /**
     * The shared reset for the screen. It clears overlay borders and the grid selection, hides
     * every panel and drops the current text and sticker references.
     */
    public void outSideTouchMethod() {

        removeImageViewControl();
        puzzleView.clearSelection();
        puzzleLayoutList.setVisibility(View.GONE);
        llBorderLayout.setVisibility(View.GONE);
        puzzleRatioList.setVisibility(View.GONE);
        llBackgroundLayout.setVisibility(View.GONE);
        solidBgColor.setVisibility(View.GONE);
        gradientBgColor.setVisibility(View.GONE);
        blurBgColor.setVisibility(View.GONE);
        llStickerControlLayout.setVisibility(View.GONE);
        llTextControlLayout.setVisibility(View.GONE);

        if (stickerView != null) {

            stickerView = null;
        }
        if (autofitTextRel != null) {

            autofitTextRel = null;
        }
    }

    /**
     * Loads at most as many photos as the layout has areas. The bitmaps are appended as their
     * loads finish, so the piece order follows load completion, not path order.
     */
    public void loadPhoto() {

        List<Bitmap> list = new ArrayList<>();

        int count = Math.min(selectedImagePath.size(), puzzleLayout.getAreaCount());
        for (int i = 0; i < count; i++) {

            Target target = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                    float originWidth = bitmap.getWidth();
                    float originHeight = bitmap.getHeight();
                    // Photos taller than wide are scaled down by their height to width ratio. A
                    // 1000 x 1500 bitmap gives scale 1.5 and becomes 666 x 1000. The square centre
                    // crop below gives ratio 1, so it is kept.
                    float scale = Math.max(1, originHeight / originWidth);

                    Bitmap resultBitmap = bitmap;
                    if (scale > 1) {

                        resultBitmap = Bitmap.createScaledBitmap(bitmap, (int) (originWidth / scale), (int) (originHeight / scale), false);
                    }
                    list.add(resultBitmap);

                    // Pieces are added once, when the last expected bitmap arrives. A failed load
                    // leaves the list short of count, so no pieces are added.
                    if (list.size() == count) {

                        // With fewer paths than areas, every area gets the first bitmap in the
                        // list. For example, 2 paths and 3 areas add the first arrived bitmap
                        // three times.
                        if (selectedImagePath.size() < puzzleLayout.getAreaCount()) {
                            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                                puzzleView.addPiece(list.get(0));
                            }
                        }
                        else puzzleView.addPieces(list);
                    }

                    targets.remove(this);

                    // Hidden on each callback, so the spinner is gone once any single load
                    // finishes.
                    pbLoading.setVisibility(View.GONE);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    targets.remove(this);
                    pbLoading.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // Each file is loaded as a deviceWidth square, centre-cropped, in ARGB_8888. The
            // Target is added to the list so that it stays reachable while Picasso works.
            Picasso.get().load("file:///" + selectedImagePath.get(i)).resize(deviceWidth, deviceWidth).centerCrop().config(Bitmap.Config.ARGB_8888).into(target);
            targets.add(target);
        }
    }

    @Override
    public void onDestroy() {
        // Dismiss the progress dialog when the activity is destroyed
        if (dialogSavedProcess != null) dialogSavedProcess.dismiss();
        // Shutdown lets a queued blur or save finish but accepts no new task.
        if (executorBackgroundSelectedService != null) executorBackgroundSelectedService.shutdown();
        if (executorSaveOnlyPhotoService != null) executorSaveOnlyPhotoService.shutdown();
        super.onDestroy();
    }

    /**
     * Premium users save at once. Others are offered a rewarded video or the premium screen first.
     */
    private void saveImageVideo() {

        if (SaveData.getBoolean(this, AllConstants.IS_PREMIUM)) saveOnlyPhoto();
        else dialogProPremium();
    }

    private void dialogProPremium() {

        final BottomSheetDialog premiumSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetTransparent);
        premiumSheetDialog.setContentView(R.layout.dialog_premium);

        Window window = premiumSheetDialog.getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(premiumSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        premiumSheetDialog.setCanceledOnTouchOutside(true);
        premiumSheetDialog.setCancelable(true);

        AppCompatTextView tvmessage = premiumSheetDialog.findViewById(R.id.tv_message);
        Objects.requireNonNull(tvmessage).setText("Watch a Video to save this Photo");

        AppCompatTextView tvWatchVideo = premiumSheetDialog.findViewById(R.id.txt_active);
        Objects.requireNonNull(tvWatchVideo).setText(getResources().getString(R.string.text_watch_video));

        LinearLayout llWatchVideo = premiumSheetDialog.findViewById(R.id.ll_watch_video);
        Objects.requireNonNull(llWatchVideo).setOnClickListener(v -> {
            premiumSheetDialog.dismiss();
            // The save starts only from the reward callback of AdManager.
            AdManager.showRewardedAd(this, () -> {
                saveOnlyPhoto();
            });
        });

        LinearLayout ll_buy_now = premiumSheetDialog.findViewById(R.id.ll_buy_now);
        Objects.requireNonNull(ll_buy_now).setOnClickListener(v -> {
            if (!isDestroyed() || !isFinishing()) premiumSheetDialog.dismiss();
            Intent intent = new Intent(CollageMakerActivity.this, DorroRixPremiumActivity.class);
            startActivity(intent);
        });

        if (!isDestroyed() && !isFinishing()) premiumSheetDialog.show();
    }

    /**
     * Writes the collage as a PNG and opens the share screen. It may be called from the download
     * button or from the rewarded ad callback.
     */
    public void saveOnlyPhoto() {

        // A single-thread executor runs saves one at a time. A second save queued before the
        // button is disabled will run after the first, not alongside it. The button disable and
        // the dialog are posted to the UI thread, and the capture below is posted after them.
        executorSaveOnlyPhotoService.submit(() -> {

            runOnUiThread(() -> {

                // Disable the download button
                ivDownload.setEnabled(false);
                ivDownload.setClickable(false);
                // Show the progress dialog on the UI thread
                dialogSavedProcess();
            });

            // The views are drawn on the UI thread; this worker waits for that capture below.
            FutureTask<Void> captureTask = new FutureTask<>(() -> {
                // Both layers are captured at puzzleView's size, so the sticker layer is drawn
                // from rlSticker's top-left corner into a bitmap the size of the grid.
                createSaveOnlyPhotoBitmapPuzzle = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvasList = new Canvas(createSaveOnlyPhotoBitmapPuzzle);
                puzzleView.draw(canvasList);

                createSaveOnlyPhotoBitmapView = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvasViews = new Canvas(createSaveOnlyPhotoBitmapView);
                rlSticker.draw(canvasViews);
            }, null);
            runOnUiThread(captureTask);

            try {
                // Blocks the worker until the UI thread has drawn both layers. An exception thrown
                // in the capture comes back here as ExecutionException and ends in the failure
                // branch.
                captureTask.get();

                // Both captures share one size, so resizeBitmap scales them equally and the
                // overlay lines up with the base when merged. bitmapMerge recycles both resized
                // inputs.
                createSaveOnlyPhotoBitmap = bitmapMerge(resizeBitmap(createSaveOnlyPhotoBitmapPuzzle), resizeBitmap(createSaveOnlyPhotoBitmapView));

                File customPath = new File(AllConstants.getSavePathCustom());

                if (!customPath.exists()) customPath.mkdirs();

                // The name uses the pattern yyyyMMdd_HHmmss, so two saves within one second would
                // get the same name.
                String fileName = "DorroRix_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".png";
                fileSaveOnlyPhoto = new File(customPath, fileName);

                // Convert bitmap to byte array
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                if (createSaveOnlyPhotoBitmap != null) createSaveOnlyPhotoBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                else throw new RuntimeException("Bitmap is null");

                byte[] bitmapData = outputStream.toByteArray();

                // Write byte array to file
                InputStream inputStream = new ByteArrayInputStream(bitmapData);

                try (OutputStream outStream = new FileOutputStream(fileSaveOnlyPhoto)) {
                    byte[] buffer = new byte[128];
                    int length = bitmapData.length;

                    int count, totalCount = 0, progress;
                    // The PNG bytes are copied in 128-byte chunks and the percentage is posted
                    // after each one. With 1000 bytes the first chunk shows 128 * 100 / 1000 =
                    // 12%.
                    while ((count = inputStream.read(buffer)) > 0) {

                        totalCount += count;
                        progress = (totalCount * 100) / length;

                        int finalProgress = progress;
                        runOnUiThread(() -> {
                            tvProgress.setText(finalProgress + "%");
                            sbProgress.setProgress(finalProgress);
                        });
                        outStream.write(buffer, 0, count);
                    }
                }
            }
            catch (Exception e) {

                // Failure re-enables the download button and closes the progress dialog if the
                // activity is still alive, so the user can try again.
                runOnUiThread(() -> {

                    ivDownload.setEnabled(true);
                    ivDownload.setClickable(true);
                    if (dialogSavedProcess != null && dialogSavedProcess.isShowing() && !isDestroyed()) dialogSavedProcess.dismiss();

                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                });
                return;
            }

            // On success the dialog stays open; onDestroy dismisses it when finish() runs after
            // the interstitial ad.
            runOnUiThread(() -> {

                if (fileSaveOnlyPhoto != null) {
                    AppUtil.scanFile(CollageMakerActivity.this, fileSaveOnlyPhoto.getAbsolutePath());
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra(AllConstants.FILEPATH, fileSaveOnlyPhoto.getAbsolutePath());
                    DorroRixApplication.isImageSaved = true;
                    // The share screen opens and this activity finishes only after the
                    // interstitial callback.
                    AdManager.showInterstitialAd(this, () -> {
                        startActivity(intent);
                        finish();
                    });
                }
                else {
                    ivDownload.setEnabled(true);
                    ivDownload.setClickable(true);
                    if (dialogSavedProcess != null && dialogSavedProcess.isShowing() && !isDestroyed()) dialogSavedProcess.dismiss();
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Halves a bitmap with either side over 1800 and divides by 1.5 when either side is over 1200.
     * A 2000 x 1000 capture becomes 1000 x 500, 1500 x 900 becomes 1000 x 600, and 1000 x 800
     * keeps its size.
     */
    private Bitmap resizeBitmap(Bitmap bitmap) {

        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();

        if (imageWidth > 1800 || imageHeight > 1800) {

            imageWidth = imageWidth / 2;
            imageHeight = imageHeight / 2;
        }
        else if (imageWidth > 1200 || imageHeight > 1200) {

            imageWidth = (int) (imageWidth / 1.5);
            imageHeight = (int) (imageHeight / 1.5);
        }

        return Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false);
    }

    /**
     * The font list uses a one-column grid with the first font marked selected. A font tap goes to
     * onClickCallBack.
     */
    private void setTextStickerFontList() {

        String[] fontNames = getResources().getStringArray(R.array.font_name_array);
        adapter = new TextFontStyleAdapter(this, fontNames);
        adapter.setSelected(0);
        RecyclerView fontTypeStickerList = findViewById(R.id.rv_font);
        fontTypeStickerList.setLayoutManager(new GridLayoutManager(this, 1));
        fontTypeStickerList.setAdapter(adapter);
        adapter.setItemClickCallback(this::onClickCallBack);
    }

    /**
     * Applies the tapped font and moves the adapter's selection mark to it.
     */
    private void onClickCallBack(Integer position, String fileName) {

        AppUtil.GetFileDir(getApplicationContext()).getPath();
        setTextFonts(fileName);
        adapter.setSelected(position);
    }

    /**
     * The font name is stored for future texts even when no text is selected, and applied at once
     * to each bordered text.
     */
    private void setTextFonts(String fontName) {

        this.fontName = fontName;

        int childCount = rlSticker.getChildCount();
        for (int index = 0; index < childCount; index++) {

            View childView = rlSticker.getChildAt(index);
            if (childView instanceof AutoFitTextRel) {

                AutoFitTextRel autoFitTextView = (AutoFitTextRel) childView;
                if (autoFitTextView.getBorderVisibility()) {

                    autoFitTextView.setTextFont(fontName);
                }
            }
        }
    }

    /**
     * The output takes base's size and config, with overlay drawn over it from the top-left
     * corner. Both inputs are recycled here, so callers must not use them after this returns.
     */
    public static Bitmap bitmapMerge(Bitmap base, Bitmap overlay) {

        Bitmap merged = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());
        Canvas canvas = new Canvas(merged);

        canvas.drawBitmap(base, new Matrix(), null);
        canvas.drawBitmap(overlay, 0f, 0f, null);

        base.recycle();
        overlay.recycle();

        return merged;
    }
}
