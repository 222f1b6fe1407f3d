/*
 * Runs a post editor: a background image, tint or looping video under a swipeable frame pager, a
 * business logo or name strip, and movable text and image stickers in rlSticker. Child screens
 * return through activity-result launchers, mostly through static bitmap fields on
 * DorroRixApplication and AllConstants. A visible border marks the selected sticker. Touch
 * callbacks set that border, and the style, color and move actions change only bordered children.
 * Download snapshots rlMain, then on a worker thread either writes a JPEG or has FFmpeg overlay
 * the snapshot on the video, and opens ShareActivity. Logo size, name color, alignment and pager
 * page persist through SaveData.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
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
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.view.CustomColorSlider;
import com.dorrorix.businessgreetingmaker.brandingapp.view.ScrollingPagerIndicator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.ads.AdManager;
import yuku.ambilwarna.AmbilWarnaDialog;
import listener.StickerActionListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One activity answers the callbacks of both sticker kinds, the seek bars and the clicks. The
 * touch, rotate and scale callbacks below all funnel into touchDown, touchMove and touchUp, which
 * tell text stickers from image stickers with instanceof. Because of that, one handler set serves
 * both kinds, and any new gesture callback should route through the same three helpers so the
 * panels and selection stay consistent.
 */
public class CustomPostActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener,
        SeekBar.OnSeekBarChangeListener, StickerView.TouchEventListener, View.OnClickListener, StickerActionListener {

    /**
     * Asked for through Dexter only on older releases. From TIRAMISU on, download skips this
     * request entirely, and the photo-picker paths launch without it when the system picker is
     * available. On older releases, even the system picker is reached only after both entries are
     * granted.
     */
    public static String[] storage_permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Eight name-strip colors, indexed by colorCounter. The tap handlers wrap the counter to 0
     * once it reaches 8, so the index stays in 0..7. The saved counter defaults to 1, so a first
     * visit shows the second entry, and seven taps from there visit indices 2 to 7 and then 0.
     */
    private final String[] colorArray = new String[]{"#313131", "#FF9800", "#DCDCDC", "#2196F3", "#4CAF50", "#F82F20", "#673AB7", "#FF5722"};
    /**
     * Its icon swaps between the bordered and borderless drawables when the llFrame button hides
     * or shows the frame pager.
     */
    AppCompatImageView ivFrame;
    /**
     * System photo-picker launchers, registered in onCreate. pickPhotos1 feeds the background
     * flow, pickPhotosSticker1 the sticker flow, and pickVideos1 the video crop flow. The three
     * launchers ending in 1 declared further down are the ACTION_PICK equivalents, used when no
     * system picker exists.
     */
    private ActivityResultLauncher pickVideos1, pickPhotos1, pickPhotosSticker1;
    private ScrollingPagerIndicator indicator;
    private RelativeLayout rlLogoLayout, rlNameLayout, rlMain;
    private AppCompatImageView ivLogoLeft, ivLogoCenter, ivLogoRight, ivLogoMinus, ivLogoPlus, ivDownload, ivBackgroundImage;
    private VideoView videoView;
    private LinearLayout llLogoTextLayout, llLogoSizeLayout;
    private AppCompatTextView tvNameLeft, tvNameCenter, tvNameRight;
    /**
     * Frame templates from AllConstants.getTemplate. A null or empty array hides the pager and
     * indicator, and no page listener is then attached.
     */
    private Integer[] templateList;
    private List<BusinessListModel> businessListDataList = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Default business chosen in setContent and refreshed in onResume after an edit. While it is
     * null, the Yes button of dialogEdit only shows a toast and does not open the editor.
     */
    private BusinessListModel businessListModel;
    /**
     * Saved logo location, read by setContent and onResume. When it is empty or contains "null",
     * the screen shows the business-name text strip instead of the logo, and the plus and minus
     * buttons change the text size instead of the logo height. URLToBitmap opens this value as a
     * URL.
     */
    private String imagePath;
    /**
     * Logo decoded on the worker thread by URLToBitmap. The same bitmap goes into all three logo
     * views, and logoPlus and logoMinus set it on them again after each resize.
     */
    private Bitmap bitmap;
    /**
     * logoTextPosition is 0 for left, 1 for center and 2 for right, and any other value falls back
     * to center. Logo and name strip share one saved key, so they remember one alignment.
     * posBusiness keeps -1 when no default business matches the saved business id.
     */
    private int logoTextPosition, logoSize, colorCounter, textSize, posBusiness = -1;
    /**
     * Paired step counters for the size buttons. Each plus step lowers the minus counter and
     * raises the plus counter, and each minus step does the reverse. Plus stops at 35 for the logo
     * or 15 for text, and minus stops at 5. Starting from 1 and 1, the net size can therefore move
     * from 4 steps below the default up to 34 steps above it for the logo, or 14 steps above it
     * for text.
     */
    private int minusLogoCounter, plusLogoCounter, minusTextCounter, plusTextCounter;
    /**
     * Screen width in pixels, captured once in onCreate. It picks the logo default and step size
     * by tier, and it serves as both dimensions of the layout area handed to new image stickers.
     * bColor is white and is only the starting color of the AmbilWarna dialogs.
     */
    private int intDeviceWidth, bColor;
    /**
     * Last value reported by the font-opacity bar. onProgressChanged stores it, and touchUp pushes
     * it back to the bar when it is not 0.
     */
    private int progress;
    /**
     * rotation is copied from the touched text view and stamped onto every text created or
     * rewritten in dialogAddText and setAddText. The two spacing values come from seek-bar
     * progress, divided by 3 and by 2 in integer math.
     */
    private float rotation = 0.0f, letterSpacing = 0f, lineSpacing = 0f;
    /**
     * editMode is true only while dialogAddText should rewrite the selected text instead of adding
     * one. isCheckVideo sends exportFile down the FFmpeg path. isCheckPremium is read once in
     * onCreate. isCheckCustomFrame is set by page scrolling and makes the edit button show
     * dialogNotEdit instead of dialogEdit.
     */
    private boolean editMode = false, isCheckVideo, isCheckPremium, isCheckCustomFrame;
    private LinearLayout llStickerControlLayout, llTextControlLayout, llTextLeftMove, llTextRightMove,
            llTextUpMove, llTextDownMove, llImageLeftMove, llImageRightMove, llImageUpMove, llImageDownMove;
    private TextFontStyleAdapter adapter;
    /**
     * The style fields from here on carry over into the next text that dialogAddText creates or
     * rewrites. touchDown reloads them from whichever text is touched, so a new text inherits the
     * style of the last touched one. The one exception is that the add branch resets opacity to
     * 100 and shadow to 0.
     */
    private int tColor = Color.BLACK;
    private int shadowProgress = 0;
    private int tAlpha = 100;
    private int bgAlpha = 0;
    private int bgColor = Color.BLACK;
    private int shadowColor = Color.BLACK;
    private int leftRightShadow = 0;
    private int topBottomShadow = 0;
    /**
     * Empty until a font is picked in the font list or loaded from a touched text. It is stamped
     * onto new text exactly as it stands.
     */
    private String fontName = "";
    private String bgDrawable = "0";
    /**
     * sbProgress is not part of the layout. It is bound inside the saving dialog by
     * dialogSavedProcess, as is tvProgress, so it is null until the first save starts.
     */
    private AppCompatSeekBar sbFontOpacity, sbStickerOpacity, sbProgress;
    /**
     * Path of the cropped video, taken from the cropVideoPath extra returned by CropVideoActivity.
     * A non-null value counts as content for download, and it is the first FFmpeg input.
     */
    private String stringCropVideo;
    private CustomColorSlider sbColorPicker, shadowPickerColor;
    /**
     * Text view captured by the last touchDown. onDelete removes it. It is cleared when an image
     * sticker is touched and by outSideTouchMethod.
     */
    private AutoFitTextRel autofitTextRel;
    private AppCompatSeekBar sbShadow, sbShadowBlur;
    private Dialog dialogSavedProcess;
    private AppCompatTextView tvProgress;
    /**
     * TEMP_DATA folder in the app's internal files directory. It holds TempPhoto.png between
     * savePhotoWithVideo and the FFmpeg run, and deleteTempFiles removes it after a successful
     * video export.
     */
    private File fileTempPath;
    /**
     * finalBitmap is the chosen background, and a non-null value counts as content for download.
     * createBitmap is the rlMain snapshot taken by saveImageVideo on the UI thread, which is then
     * read by both save paths on their worker threads.
     */
    private Bitmap finalBitmap, createBitmap;
    /**
     * Clip length in milliseconds, read from the cropped video's metadata. If reading fails, it
     * keeps its earlier value, which is 0 on first use. It sets the FFmpeg -t limit and the
     * progress divisor.
     */
    private long videoDuration;
    /**
     * Image sticker last added or touched. onDelete removes it. It is cleared when a text is
     * touched and by outSideTouchMethod.
     */
    private StickerView stickerView;
    /**
     * Container for all text and image stickers. Every style, color, opacity and move action walks
     * its direct children and acts on those whose border is visible.
     */
    private RelativeLayout rlSticker;
    /**
     * Set when dialogEdit opens the business editor. On return, onResume reloads templates,
     * business, logo and pager once, then clears it.
     */
    private boolean isEdit = false;
    /**
     * Remembers that a non-premium download was interrupted by the premium dialog. onResume
     * exports only when this is set and the premium screen has set isAutoSave.
     */
    private boolean isDownload = false;
    /**
     * ACTION_PICK launchers, used when the system photo picker is unavailable. Their results go
     * through the pick...FromGallery methods, which resolve a file path and rejoin the same
     * dialogs as the picker launchers.
     */
    private final ActivityResultLauncher addStickerResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> pickStickerFromGallery(result));
    private final ActivityResultLauncher addVideoResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> pickVideoFromGallery(result));
    private final ActivityResultLauncher addImageResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> pickImageFromGallery(result));
    /**
     * Result of the crop or background-removal screen opened from dialogBgRemove1. The edited
     * image is read from DorroRixApplication.logoBitmap rather than from the result intent, and it
     * becomes a new sticker only on RESULT_OK with a non-null bitmap.
     */
    private final ActivityResultLauncher addStickerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && DorroRixApplication.logoBitmap != null) {
            addSticker(DorroRixApplication.logoBitmap);
        }
    });
    /**
     * Result of BackgroundCategoryActivity, opened by the llStoryCategory button. A cancelled
     * result leaves the background unchanged.
     */
    private final ActivityResultLauncher bgPatternResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (DorroRixApplication.isColorBackground) {
                // With isColorBackground set, the pattern screen's result is a color string in selectedBackgroundColor.
                // It is applied as a SRC_IN tint over the current background; Color.parseColor
                // throws IllegalArgumentException on an unparseable string. Otherwise the pattern
                // bitmap replaces the background.
                ivBackgroundImage.setColorFilter(Color.parseColor(DorroRixApplication.selectedBackgroundColor), PorterDuff.Mode.SRC_IN);
            } else {
                // Reads the chosen pattern from AllConstants.selectBgBitmap.
                setBackgroundImage();
            }
        }
    });
    /**
     * Result of CropVideoActivity. The cropped path arrives as the cropVideoPath extra. The image
     * view is hidden but keeps its place in the layout, the video view is shown, and the clip's
     * duration is read for the later FFmpeg export.
     */
    private final ActivityResultLauncher addVideoResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            // A RESULT_OK that carries no intent throws here, before any view changes.
            Objects.requireNonNull(intent);
            stringCropVideo = intent.getStringExtra("cropVideoPath");
            if (stringCropVideo != null) {
                ivBackgroundImage.setVisibility(View.INVISIBLE);
                videoView.setVisibility(View.VISIBLE);
                // This flag makes exportFile take the FFmpeg path at download time.
                isCheckVideo = true;
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        // Tries the parsed content URI first, then the URI-encoded string, and
                        // finally the raw string as a file path. If that last attempt throws, the
                        // outer catch takes over and the duration is left as it was.
                        retriever.setDataSource(this, Uri.parse(stringCropVideo));
                    } catch (RuntimeException ignore) {
                        try {
                            retriever.setDataSource(this, Uri.parse(Uri.encode(stringCropVideo)));
                        } catch (IllegalArgumentException | SecurityException ignored1) {
                            retriever.setDataSource(stringCropVideo);
                        } catch (Exception ignored1) {
                        }
                    }
                    try {
                        // extractMetadata gives the duration as a string of milliseconds. A null
                        // value makes parseLong throw NumberFormatException, which is a subclass
                        // of IllegalArgumentException and so is caught below.
                        videoDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } finally {
                        // Released in finally, so the retriever is freed even when the duration
                        // cannot be parsed.
                        retriever.release();
                    }
                } catch (IllegalArgumentException | SecurityException | IOException ignored) {
                }
                videoView.setVideoPath(stringCropVideo);
                // Playback starts once the player is prepared and restarts on completion, so the
                // clip loops for as long as the screen shows it.
                videoView.setOnPreparedListener(mediaPlayer -> videoView.start());
                videoView.setOnCompletionListener(mediaPlayer -> videoView.start());
            } else {
                Toast.makeText(getApplicationContext(), "File not exist !", Toast.LENGTH_SHORT).show();
            }
        }
    });
    /**
     * Result of the crop or background-removal screen opened from dialogBgRemove. The bitmap comes
     * back in DorroRixApplication.logoBitmap, and with it the background switches back from video
     * to image.
     */
    private final ActivityResultLauncher addImageResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && DorroRixApplication.logoBitmap != null) {
            // Clears any tint left by a color background, which would otherwise paint over the new
            // image.
            ivBackgroundImage.setColorFilter(null);
            ivBackgroundImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // With this cleared, download takes the JPEG path even if a video was chosen earlier.
            isCheckVideo = false;
            // Setting finalBitmap makes download see content, even when no video or color was ever
            // chosen.
            finalBitmap = DorroRixApplication.logoBitmap;
            com.bumptech.glide.Glide.with(getApplicationContext()).asDrawable().load(finalBitmap).into(ivBackgroundImage);
        }
    });
    /**
     * Result of StickerCategoryActivity. The picked graphic is read from
     * AllConstants.selectStickerBitmap.
     */
    private final ActivityResultLauncher startStickerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && AllConstants.selectStickerBitmap != null) {
            addSticker(AllConstants.selectStickerBitmap);
        }
    });
    /**
     * Each background job has its own single-thread executor, so repeated logo loads or repeated
     * saves run one after another instead of overlapping. onDestroy shuts all three down, which
     * lets queued tasks finish but refuses new ones.
     */
    private final ExecutorService executorUrlToBitmap = Executors.newSingleThreadExecutor();
    private final ExecutorService executorSaveOnlyPhotoService = Executors.newSingleThreadExecutor();
    private final ExecutorService executorSavePhotoWithVideoService = Executors.newSingleThreadExecutor();

    /**
     * Registers the picker launchers and resets the content markers. It then restores the
     * persisted layout values, binds views and listeners, and calls setContent. setContent has to
     * run before the size-button tinting and the plus and minus handlers, because they read
     * imagePath, which setContent assigns.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_post);
        // The picker launchers are registered here, before the activity starts, as the
        // activity-result API requires. Each one turns the returned URI into a file path with
        // AppUtil.getPathFromUri and drops the result silently when there is no URI or no path.
        pickPhotos1 = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                String path = AppUtil.getPathFromUri(this, uri);
                if (path != null) {
                    // Offers background removal or cropping, and both return through
                    // addImageResultLauncher.
                    dialogBgRemove(path);
                }
            }
        });
        pickPhotosSticker1 = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                String path = AppUtil.getPathFromUri(this, uri);
                if (path != null) {
                    // Same choice as the background flow, but the result becomes a sticker through
                    // addStickerResultLauncher.
                    dialogBgRemove1(path);
                }
            }
        });
        pickVideos1 = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                String path = AppUtil.getPathFromUri(this, uri);
                if (path != null) {
                    // Size in whole kilobytes, and anything below 20,000 KB goes on to cropping.
                    // For example, a file of 25,600,000 bytes is 25,000 KB and is refused with the
                    // toast.
                    long fileSizeInKB = new File(path).length() / 1024;
                    if (fileSizeInKB < 20000L) {
                        Intent intent = new Intent(getApplicationContext(), CropVideoActivity.class);
                        intent.putExtra("videoUri", path);
                        addVideoResultLauncher.launch(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Video can't be accepted more then 20 MB", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // These three fields decide whether download has anything to save: all null means nothing
        // was added. selectedBackgroundColor is static, so it is cleared here to drop a value left by another
        // screen.
        finalBitmap = null;
        stringCropVideo = null;
        DorroRixApplication.selectedBackgroundColor = null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Physical width in pixels, taken once. Later code never re-reads it, even after a
        // rotation.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        intDeviceWidth = displayMetrics.widthPixels;
        // Defaults to 1, so a first visit centres the logo or name.
        logoTextPosition = SaveData.getInt(this, "logoTextPosition", 1);
        colorCounter = SaveData.getInt(this, "colorCounter", 1);
        // Default logo height by width tier: below 700 px it is 80, below 1000 px it is 110, and
        // otherwise 170. The expression intDeviceWidth * n / intDeviceWidth reduces to n, so on a
        // 1080 px screen it gives 1080 * 170 / 1080 = 170.
        if (intDeviceWidth < 700) {
            logoSize = SaveData.getInt(this, "logoSize", intDeviceWidth * 80 / intDeviceWidth);
        } else if (intDeviceWidth < 1000) {
            logoSize = SaveData.getInt(this, "logoSize", intDeviceWidth * 110 / intDeviceWidth);
        } else {
            logoSize = SaveData.getInt(this, "logoSize", intDeviceWidth * 170 / intDeviceWidth);
        }
        minusLogoCounter = SaveData.getInt(this, "minusLogoCounter", 1);
        plusLogoCounter = SaveData.getInt(this, "plusLogoCounter", 1);
        // Text size in sp for the name strip. Together with the counters, it ranges from 10 to 28
        // starting from this default of 14.
        textSize = SaveData.getInt(this, "textSize", 14);
        minusTextCounter = SaveData.getInt(this, "minusTextCounter", 1);
        plusTextCounter = SaveData.getInt(this, "plusTextCounter", 1);
        // Only the starting color of the three AmbilWarna pickers. It is never changed after this.
        bColor = getResources().getColor(R.color.white);
        LinearLayout llLinearLayout = findViewById(R.id.llLinearLayout);
        rlMain = findViewById(R.id.rlMain);
        ivBackgroundImage = findViewById(R.id.ivBackgroundImage);
        videoView = findViewById(R.id.videoView);
        rlSticker = findViewById(R.id.rlSticker);
        ivFrame = findViewById(R.id.ivFrame);
        llStickerControlLayout = findViewById(R.id.llStickerControlLayout);
        llTextControlLayout = findViewById(R.id.llTextControlLayout);
        llLogoSizeLayout = findViewById(R.id.llLogoSizeLayout);
        llLogoTextLayout = findViewById(R.id.llLogoTextLayout);
        indicator = findViewById(R.id.indicator);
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
        sbFontOpacity = findViewById(R.id.sbFontOpacity);
        sbShadowBlur = findViewById(R.id.sbShadowBlur);
        sbShadow = findViewById(R.id.sbShadow);
        sbColorPicker = findViewById(R.id.sbColorPicker);
        shadowPickerColor = findViewById(R.id.sbShadowColorPicker);
        sbStickerOpacity = findViewById(R.id.sbStickerOpacity);
        viewPager = findViewById(R.id.viewPager);
        llTextLeftMove = findViewById(R.id.llTextLeftMove);
        llTextRightMove = findViewById(R.id.llTextRightMove);
        llTextUpMove = findViewById(R.id.llTextUpMove);
        llTextDownMove = findViewById(R.id.llTextDownMove);
        llImageLeftMove = findViewById(R.id.llImageLeftMove);
        llImageRightMove = findViewById(R.id.llImageRightMove);
        llImageUpMove = findViewById(R.id.llImageUpMove);
        llImageDownMove = findViewById(R.id.llImageDownMove);
        // All these bars share one listener, onProgressChanged, which dispatches on the view id,
        // so a new bar needs both a listener here and an id branch there.
        sbStickerOpacity.setOnSeekBarChangeListener(this);
        sbShadow.setOnSeekBarChangeListener(this);
        sbFontOpacity.setOnSeekBarChangeListener(this);
        sbShadowBlur.setOnSeekBarChangeListener(this);
        SeekBar sbLetterSpacingProgress = findViewById(R.id.sb_letter_spacing_progress);
        SeekBar sbLineSpacingProgress = findViewById(R.id.sb_line_spacing_progress);
        sbLetterSpacingProgress.setOnSeekBarChangeListener(this);
        sbLineSpacingProgress.setOnSeekBarChangeListener(this);
        ivBackgroundImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        // An "image" post gives the canvas container a wrap-content height and the square
        // placeholder. Any other non-empty kind stretches the container with weight 1 and uses the
        // story placeholder. A null or empty postKind leaves the layout as inflated.
        if (DorroRixApplication.postKind != null && !DorroRixApplication.postKind.equalsIgnoreCase("")) {
            if (DorroRixApplication.postKind.equalsIgnoreCase("image")) {
                llLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ivBackgroundImage.setImageResource(R.drawable.icon_post_default_black);
            } else {
                llLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                ivBackgroundImage.setImageResource(R.drawable.icon_post_story_black);
            }
        }
        // Parsed once for the text color slider. A malformed entry in AllConstants.colorPlate
        // makes Color.parseColor throw, and the screen then fails to open.
        int[] colors = new int[AllConstants.colorPlate.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(AllConstants.colorPlate[i]);
        }
        sbColorPicker.setColors(colors);
        shadowPickerColor.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);
        sbColorPicker.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);
        // Pushes each slider's starting color through updateColor and updateShadow. Those only
        // touch bordered stickers, and tColor and shadowColor change only when a bordered text
        // exists, so with none they keep their defaults.
        int color = sbColorPicker.getSelectedColor();
        int shadowColor = shadowPickerColor.getSelectedColor();
        updateColor(color);
        updateShadow(shadowColor);
        // Setting the bar fires onProgressChanged, but shadowProgress is only recorded when a
        // bordered text exists.
        sbShadow.setProgress(20);
        onTouchMethod();
        CustomColorSlider customBgColorPicker = findViewById(R.id.sbBgColorPicker);
        customBgColorPicker.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);
        // This slider also goes through updateColor, so it recolors the selected text or sticker
        // in the same way as the main color slider.
        customBgColorPicker.setListener((position, color1) -> {
            updateColor(color1);
        });
        AppCompatImageView ivBadge = findViewById(R.id.ivBadge);
        com.bumptech.glide.Glide.with(getApplicationContext()).asGif().load(R.drawable.icon_premium_badge).into(ivBadge);
        // Read once here. A purchase made while this screen stays open is seen only through the
        // isAutoSave path in onResume, not through this flag.
        isCheckPremium = SaveData.getBoolean(this, AllConstants.IS_PREMIUM);
        if (isCheckPremium) {
            ivBadge.setVisibility(View.VISIBLE);
        } else {
            ivBadge.setVisibility(View.GONE);
        }
        ivBadge.setOnClickListener(v -> {
            outSideTouchMethod();
            startActivity(new Intent(getApplicationContext(), CustomFrameDetailActivity.class));
        });
        // Back goes through the dispatcher, so the callback registered at the end of onCreate
        // decides between closing a panel and showing the discard dialog.
        findViewById(R.id.ivBack).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        findViewById(R.id.ivEdit).setOnClickListener(v -> {
            outSideTouchMethod();
            // Set by the page listener: on a custom-frame page the business details cannot be
            // edited.
            if (isCheckCustomFrame) {
                dialogNotEdit();
            } else {
                dialogEdit();
            }
        });
        // Must come before the handlers below, which read imagePath and the logo views' state.
        setContent();
        // Each logo copy only knows how to swipe to its neighbour: left goes to center, center
        // goes to left or right, and right goes to center. A right swipe on the right copy or a
        // left swipe on the left copy does nothing, because those handlers are not overridden. A
        // click only deselects stickers.
        ivLogoLeft.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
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
                // Only the saved key changes here. The logoTextPosition field is reloaded from
                // this key in onResume, and the name strip writes the same key.
                SaveData.putInt(CustomPostActivity.this, "logoTextPosition", 1);
            }
        });
        ivLogoCenter.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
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
                SaveData.putInt(CustomPostActivity.this, "logoTextPosition", 0);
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
                SaveData.putInt(CustomPostActivity.this, "logoTextPosition", 2);
            }
        });
        ivLogoRight.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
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
                SaveData.putInt(CustomPostActivity.this, "logoTextPosition", 1);
            }
        });
        tvNameLeft.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
            @Override
            public void onClick() {
                super.onClick();
                outSideTouchMethod();
                // Each tap on any name copy moves all three to the next color and saves the index,
                // so the choice survives leaving the screen.
                colorCounter++;
                // Wraps at the length of colorArray, for example from 7 to 8 and then back to 0.
                if (colorCounter >= 8) {
                    colorCounter = 0;
                }
                tvNameLeft.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameCenter.setTextColor(Color.parseColor(colorArray[colorCounter]));
                tvNameRight.setTextColor(Color.parseColor(colorArray[colorCounter]));
                SaveData.putInt(CustomPostActivity.this, "colorCounter", colorCounter);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                // Swipes only change visibility and the saved key, with the same neighbour rules
                // as the logo copies.
                tvNameLeft.setVisibility(View.INVISIBLE);
                tvNameCenter.setVisibility(View.VISIBLE);
                tvNameRight.setVisibility(View.INVISIBLE);
                tvNameLeft.invalidate();
                tvNameCenter.invalidate();
                tvNameRight.invalidate();
                SaveData.putInt(CustomPostActivity.this, "logoTextPosition", 1);
            }
        });
        tvNameCenter.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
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
                SaveData.putInt(CustomPostActivity.this, "colorCounter", colorCounter);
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
                SaveData.putInt(CustomPostActivity.this, "logoTextPosition", 0);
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
                SaveData.putInt(CustomPostActivity.this, "logoTextPosition", 2);
            }
        });
        tvNameRight.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()) {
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
                SaveData.putInt(CustomPostActivity.this, "colorCounter", colorCounter);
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
                SaveData.putInt(CustomPostActivity.this, "logoTextPosition", 1);
            }
        });

        // Tints the size buttons on entry: blue while another step is allowed, grey at the limit.
        // In logo mode the limits are 5 for minus and 35 for plus, in name mode 5 and 15, matching
        // the checks in logoMinus and logoPlus.
        if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
            if (minusLogoCounter < 5) {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.blue_400));
            } else {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.grey_800));
            }
            if (plusLogoCounter < 35) {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.blue_400));
            } else {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.grey_800));
            }
        } else {
            if (minusTextCounter < 5) {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.blue_400));
            } else {
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.grey_800));
            }
            if (plusTextCounter < 15) {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.blue_400));
            } else {
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.grey_800));
            }
        }
        // Repeats logoMinus every 100 ms while the button is held. The first repeat is posted by
        // the touch handler after the system long-press timeout.
        Runnable mActionMinus = new Runnable() {
            @Override
            public void run() {
                logoMinus();
                ivLogoMinus.postDelayed(this, 100);
            }
        };
        // Returning true consumes the whole gesture, so ACTION_UP arrives here and stops the
        // repeats. One step happens at once on ACTION_DOWN, so a short tap always changes the size
        // by exactly one step.
        ivLogoMinus.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                logoMinus();
                v.postDelayed(mActionMinus, ViewConfiguration.getLongPressTimeout());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // On release the minus tint follows its own limit, while plus turns blue because a
                // shrink step always leaves room to grow.
                if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                    if (minusLogoCounter < 5) {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.blue_400));
                    } else {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.grey_800));
                    }
                } else {
                    if (minusTextCounter < 5) {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.blue_400));
                    } else {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.grey_800));
                    }
                }
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.blue_400));
                // Removing the runnable ends the repeat loop, since each run posts the next one.
                v.removeCallbacks(mActionMinus);
            }
            return true;
        });
        // Mirror of the minus repeater, driving logoPlus every 100 ms while held.
        Runnable mActionPlus = new Runnable() {
            @Override
            public void run() {
                logoPlus();
                ivLogoPlus.postDelayed(this, 100);
            }
        };
        ivLogoPlus.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                logoPlus();
                v.postDelayed(mActionPlus, ViewConfiguration.getLongPressTimeout());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                    if (plusLogoCounter < 35) {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.blue_400));
                    } else {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.grey_800));
                    }
                } else {
                    if (plusTextCounter < 15) {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.blue_400));
                    } else {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.grey_800));
                    }
                }
                // After a grow step there is always room to shrink, so minus turns blue.
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.blue_400));
                v.removeCallbacks(mActionPlus);
            }
            return true;
        });
        ivDownload = findViewById(R.id.ivDownload);
        ivDownload.setEnabled(true);
        ivDownload.setClickable(true);
        // Starts the download. The snapshot is taken later in saveImageVideo, after the tap has
        // deselected stickers.
        ivDownload.setOnClickListener(v -> {
            // Disabled at once so a second tap cannot start a second save. The empty-content,
            // denied-permission and non-premium branches enable it again.
            ivDownload.setEnabled(false);
            ivDownload.setClickable(false);
            // Deselecting first keeps sticker borders and panels out of the snapshot.
            outSideTouchMethod();
            if (videoView != null) {
                videoView.pause();
            }
            // From TIRAMISU on, no storage permission is asked. On older releases, both storage
            // permissions must be granted through Dexter before the content check runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Nothing can be saved until a background image, a video or a background color has
                // been added, and the three markers cleared in onCreate track exactly that.
                if (finalBitmap == null && stringCropVideo == null && DorroRixApplication.selectedBackgroundColor == null) {
                    ivDownload.setEnabled(true);
                    ivDownload.setClickable(true);
                    Toast.makeText(getApplicationContext(), "Please add image/video !", Toast.LENGTH_SHORT).show();
                } else {
                    // Saved once the layout has given the canvas back the room of the panel hidden
                    // above, so a story keeps its whole height.
                    rlMain.post(this::saveImageVideo);
                }
            } else {
                Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (finalBitmap == null && stringCropVideo == null && DorroRixApplication.selectedBackgroundColor == null) {
                                ivDownload.setEnabled(true);
                                ivDownload.setClickable(true);
                                Toast.makeText(getApplicationContext(), "Please add image/video !", Toast.LENGTH_SHORT).show();
                            } else {
                                // Posted to the UI queue in the same way as the TIRAMISU branch,
                                // so the snapshot follows any pending layout pass.
                                rlMain.post(() -> saveImageVideo());
                            }
                        } else {
                            ivDownload.setEnabled(true);
                            ivDownload.setClickable(true);
                            // A permanent denial sends the user to the app's settings page. A
                            // plain denial only enables the button again, so the next tap asks
                            // once more.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomPostActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Lets the system permission dialog appear without showing a rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        });
        // Back first closes an open text or sticker panel and deselects. Only when no panel is
        // showing does it ask for confirmation before leaving.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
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
     * Loads the templates, the business list and the logo path, picks the default business, builds
     * the frame pager, and shows either the logo or the name strip at the saved alignment. It then
     * fills the font list and makes taps on the empty canvas deselect. onResume's edit branch
     * repeats most of these steps after business editing.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setContent() {
        templateList = AllConstants.getTemplate(this);
        businessListDataList = SaveData.getBusinessListData(this);
        // Among businesses flagged default ("1"), the one whose id matches the saved business id
        // is used, and a later match wins. With no match, businessListModel stays null and
        // posBusiness stays -1, and dialogEdit's Yes only shows a toast.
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
        // Assigned before the pager and logo checks below, which read it.
        imagePath = SaveData.getLogoPath(this);
        // The pager is built only when at least one template exists. Otherwise the pager and its
        // indicator are hidden.
        if (templateList != null && templateList.length >= 1) {
            setViewPager();
            ivLogoLeft.invalidate();
            ivLogoCenter.invalidate();
            ivLogoRight.invalidate();
        } else {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
        // A logo location shows the logo copies and loads the image. Otherwise the name strip
        // shows the saved business name.
        if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
            rlLogoLayout.setVisibility(View.VISIBLE);
            rlNameLayout.setVisibility(View.GONE);
            // Maps 0, 1 and 2 to left, center and right. Any other saved value falls back to
            // center, so a corrupted key cannot hide all three copies.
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
            // Width fills the parent and height is logoSize pixels, because the width factor
            // cancels out. All three copies share this one params object.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, logoSize * intDeviceWidth / intDeviceWidth);
            ivLogoLeft.setLayoutParams(params);
            ivLogoCenter.setLayoutParams(params);
            ivLogoRight.setLayoutParams(params);
            // The image is fetched off the UI thread, and the copies stay blank until it arrives.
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
            // colorCounter must be in 0..7 to index colorArray. The tap handlers keep it there by
            // wrapping at 8.
            tvNameLeft.setTextColor(Color.parseColor(colorArray[colorCounter]));
            tvNameCenter.setTextColor(Color.parseColor(colorArray[colorCounter]));
            tvNameRight.setTextColor(Color.parseColor(colorArray[colorCounter]));
            // setTextSize with a plain number is in sp, so the default 14 means 14 sp.
            tvNameLeft.setTextSize(textSize);
            tvNameCenter.setTextSize(textSize);
            tvNameRight.setTextSize(textSize);
            tvNameLeft.setText(SaveData.getBusinessName(this));
            tvNameCenter.setText(SaveData.getBusinessName(this));
            tvNameRight.setText(SaveData.getBusinessName(this));
        }
        setTextStickerFontList();
        // Tapping empty canvas deselects everything and consumes the event, so it does not reach
        // views underneath.
        rlMain.setOnTouchListener((v, event) -> {
            outSideTouchMethod();
            return true;
        });
    }

    /**
     * Needs DorroRixApplication.defaultBusinessIndex to be a valid index into businessListDataList. "image"
     * and "video" read getFrame(); other codes read getFramePortrait().
     */
    private void setViewPager() {
        // Does nothing without templates, a post kind, or business data, and in those cases the
        // pager keeps whatever adapter it had.
        if (templateList != null && templateList.length >= 1) {
            if (DorroRixApplication.postKind != null && !DorroRixApplication.postKind.equalsIgnoreCase("")) {
                if (businessListDataList != null && !businessListDataList.isEmpty()) {
                    // The loops only count, so totalFrames ends up as the size of the chosen frame
                    // list, or 0 when that list is null or empty. The adapter receives this count
                    // together with the templates.
                    int totalFrames = 0;
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") || DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().isEmpty()) {
                            for (int i = 0; i < businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().size(); i++) {
                                totalFrames++;
                            }
                        }
                    } else {
                        if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().isEmpty()) {
                            for (int i = 0; i < businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().size(); i++) {
                                totalFrames++;
                            }
                        }
                    }
                    // Kept in a static field so that onResume can jump back to the same page after
                    // rebuilding.
                    DorroRixApplication.savedPagerPosition = SaveData.getInt(this, "viewPagerCurrentPosition", 0);
                    viewPager.setAdapter(new FrameCreatePagerAdapter(CustomPostActivity.this, templateList, CustomPostActivity.this, totalFrames));
                    // Scrolling to the saved page also triggers onPageScrolled, which sets the
                    // overlay and isCheckCustomFrame for that page.
                    viewPager.setCurrentItem(DorroRixApplication.savedPagerPosition, true);
                    indicator.attachToPager(viewPager);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") || DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().isEmpty()) {
                                    for (int i = 0; i < businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().size(); i++) {
                                        if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(i).getThumb() == null || businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(i).getThumb().equalsIgnoreCase("")) {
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
                                            } catch (Exception ignore) {
                                            }
                                        } else {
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
                                                } catch (Exception ignore) {
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // No frames for this business means every page is ordinary,
                                    // with the logo or name strip and the size controls shown.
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
                                    } catch (Exception ignore) {
                                    }
                                }
                            } else {
                                // Same decision for non-image, non-video kinds, driven by the
                                // portrait frame list.
                                if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().isEmpty()) {
                                    for (int i = 0; i < businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().size(); i++) {
                                        if (businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(i).getThumb() == null || businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(i).getThumb().equalsIgnoreCase("")) {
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
                                            } catch (Exception ignore) {
                                            }
                                        } else {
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
                                                } catch (Exception ignore) {
                                                }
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
                                    } catch (Exception ignore) {
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Saved on every settled page, so the next visit to this screen opens
                            // on the same frame.
                            SaveData.putInt(CustomPostActivity.this, "viewPagerCurrentPosition", position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
            }
        }
    }

    /**
     * The fonts come from R.array.arrFonts and are shown in a one-column grid. Row 0 is
     * highlighted, but fontName stays empty until a row is actually tapped.
     */
    private void setTextStickerFontList() {
        adapter = new TextFontStyleAdapter(this, getResources().getStringArray(R.array.arrFonts));
        adapter.setSelected(0);
        RecyclerView rvTextFont = findViewById(R.id.rvTextFont);
        rvTextFont.setLayoutManager(new GridLayoutManager(CustomPostActivity.this, 1));
        rvTextFont.setAdapter(adapter);
        adapter.setItemClickCallback((position, fileName) -> {
            onClickCallBack(position, fileName);
        });
    }

    /**
     * Applies the tapped font to the selected text, remembers it in fontName for the next text,
     * and moves the list highlight to that row.
     */
    private void onClickCallBack(Integer position, String fileName) {
        AppUtil.GetFileDir(getApplicationContext()).getPath();
        setTextFonts(fileName);
        adapter.setSelected(position);
    }

    /**
     * Scales the bitmap down so neither side exceeds 1270 px, keeping the aspect ratio. For
     * example, a 2540 by 1270 bitmap gets a factor of 2 and becomes 1270 by 635, while smaller
     * bitmaps keep their size. It then deselects everything and places a bordered 140 dp square
     * sticker centred at half the screen width on both axes, at full opacity.
     */
    private void addSticker(Bitmap bitmap) {
        if (bitmap != null) {
            float bitmapWidth = bitmap.getWidth();
            final float bitmapHeight = bitmap.getHeight();
            float targetWidth = 1270.0f;
            float targetHeight = 1270.0f;
            float scaleFactor = Math.max(bitmapWidth / targetWidth, bitmapHeight / targetHeight);
            if (scaleFactor > 1) {
                int newWidth = (int) (bitmapWidth / scaleFactor);
                int newHeight = (int) (bitmapHeight / scaleFactor);
                // Passing false skips bilinear filtering during the downscale.
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
            }
            if (llStickerControlLayout.getVisibility() == View.GONE) {
                llStickerControlLayout.setVisibility(View.VISIBLE);
            }
            // Clears every other border first, so the new sticker is the only selected one.
            removeImageViewControl();
            ImageEditInfo part = new ImageEditInfo();
            part.setPOS_X(intDeviceWidth / 2.0f - ImageUtils.dpToPx(this, 70));
            part.setPOS_Y(intDeviceWidth / 2.0f - ImageUtils.dpToPx(this, 70));
            part.setWIDTH(ImageUtils.dpToPx(this, 140));
            part.setHEIGHT(ImageUtils.dpToPx(this, 140));
            part.setROTATION(0);
            part.setRES_ID("");
            part.setBITMAP(bitmap);
            part.setCOLOR_TYPE(AllConstants.COLORED);
            part.setTYPE(AllConstants.STICKER_CAPITAL);
            part.setSTC_OPACITY(255);
            part.setSTC_COLOR(0);
            part.setFIELD_TWO(AllConstants.ZERO);
            part.setIsLock(false);
            StickerView iv = new StickerView(this);
            iv.optimizeScreen(intDeviceWidth, intDeviceWidth);
            iv.setMainLayoutWH(intDeviceWidth, intDeviceWidth);
            iv.setComponentInfo(part);
            iv.setIsLock(part.getIsLock());
            iv.setId(AppUtil.generateViewId());
            rlSticker.addView(iv);
            iv.setOnTouchCallbackListener(CustomPostActivity.this);
            iv.setBorderVisibility(true);
            // Becomes the target of onDelete and of the opacity bar, so those act on the newest
            // sticker until another is touched.
            stickerView = iv;
            // Setting the bar to full fires onProgressChanged, which applies 255 to the
            // now-bordered sticker.
            sbStickerOpacity.setProgress(255);
        }
    }

    /**
     * Also stores the font for the next new text, even when no text is selected.
     */
    private void setTextFonts(String fontName) {
        this.fontName = fontName;
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setTextFont(fontName);
                }
            }
        }
    }

    /**
     * This and the style helpers below share one pattern: walk rlSticker and apply the change to
     * every AutoFitTextRel whose border is visible. The touch and add flows clear other borders
     * first, so this is normally the one selected text, and with none nothing changes.
     */
    private void setBoldFonts() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setBoldFont();
                }
            }
        }
    }

    private void setItalicFont() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setItalicFont();
                }
            }
        }
    }

    private void setUnderLineFont() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setUnderLineFont();
                }
            }
        }
    }

    private void setCapitalFont() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setCapitalFont();
                }
            }
        }
    }

    /**
     * The shadow offsets move in steps of 4 and are reset to 0 by touchDown. So the first top tap
     * after selecting a text gives -4 and the next gives -8, whatever offset that text had before.
     */
    private void setTopShadow() {
        topBottomShadow = topBottomShadow - 4;
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    /**
     * Moves the vertical shadow offset by +4, so two taps after a fresh selection give 8.
     */
    private void setBottomShadow() {
        topBottomShadow = topBottomShadow + 4;
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    /**
     * Horizontal counterpart of setTopShadow: each tap subtracts 4 from leftRightShadow.
     */
    private void setLeftShadow() {
        leftRightShadow = leftRightShadow - 4;
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    /**
     * Each tap adds 4 to leftRightShadow, starting from 0 after each new selection.
     */
    private void setRightShadow() {
        leftRightShadow = leftRightShadow + 4;
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    private void setLeftAlign() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setLeftAlignment();
                }
            }
        }
    }

    private void setCenterAlign() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setCenterAlignment();
                }
            }
        }
    }

    private void setRightAlign() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.setRightAlignment();
                }
            }
        }
    }

    /**
     * Applies the value already stored by onProgressChanged, so the seek bar must set
     * letterSpacing before this runs.
     */
    private void setLetterSpacing() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    /**
     * Applies lineSpacing as stored by onProgressChanged, and only to the bordered text.
     */
    private void setLineSpacing() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                if (textRel.getBorderVisibility()) {
                    textRel.applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    /**
     * Duplicates a text for the copy button. It rewraps a long unbroken word, stamps the current
     * style fields onto the passed info, and adds a new bordered view with that info at the info's
     * position and size. The info object passed in is modified and handed to the new view.
     */
    private void setAddText(TextEditInfo info) {
        String text;
        // Blank or whitespace-only text is not copied.
        if (!info.getTEXT().trim().isEmpty()) {
            text = info.getTEXT().replace("\n", " ");
            // A single word longer than 22 characters gets two spaces after its 20th character so
            // it can wrap. If the remainder is also longer than 22, a second break goes 20
            // characters later. A 30-character word becomes 20 characters, two spaces and 10
            // characters, and a 50-character word becomes 20, two spaces, 20, two spaces and 10.
            if (!text.contains(" ") && text.length() > 22) {
                String mOne = text.substring(0, 20);
                String mTwo = text.substring(20);
                String mOneNew = "";
                String mTwoNew = "";
                if (!mTwo.contains(" ") && mTwo.length() > 22) {
                    mOneNew = "  " + mTwo.substring(0, 20);
                    mTwoNew = "  " + mTwo.substring(20);
                }
                if (mOneNew.equalsIgnoreCase("")) {
                    text = mOne + "  " + mTwo;
                } else {
                    text = mOne + mOneNew + mTwoNew;
                }
            }
            info.setPOS_X(info.getPOS_X());
            info.setPOS_Y(info.getPOS_Y());
            info.setWIDTH(info.getWIDTH());
            info.setHEIGHT(info.getHEIGHT());
            info.setTEXT(text);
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
            View view = new AutoFitTextRel(this);
            rlSticker.addView(view);
            AutoFitTextRel tv = (AutoFitTextRel) view;
            tv.setTextInfo2(info, true);
            tv.setId(AppUtil.generateViewId());
            tv.setOnTouchCallbackListener(CustomPostActivity.this);
            tv.setBorderVisibility(true);
        }
    }

    /**
     * Highlights one tab of the text panel. The order of ids is font style, opacity, text color,
     * shadow color and background color, and it must match showControl and the indices used in
     * onClick.
     */
    private void setControlBg(int selected) {
        Integer[] ids = new Integer[]{R.id.llFontStyle, R.id.llFontOpacity, R.id.llTextColor, R.id.llShadowColor, R.id.llBGColor};
        LinearLayout llControl;
        for (int j = 0; j < ids.length; j++) {
            llControl = findViewById(ids[j]);
            if (j == selected) {
                llControl.setBackgroundColor(Color.parseColor("#1A6F60F7"));
            } else {
                llControl.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Shows the panel at the given index and hides the other four, in the same order as
     * setControlBg.
     */
    private void showControl(int index) {
        Integer[] ids = new Integer[]{R.id.llFontStyleControlLayout, R.id.llFontOpacityControlLayout,
                R.id.llTextColorControlLayout, R.id.llShadowColorControlLayout, R.id.llBGColorControlLayout};
        LinearLayout llControl;
        for (int j = 0; j < ids.length; j++) {
            llControl = findViewById(ids[j]);
            if (j == index) {
                llControl.setVisibility(View.VISIBLE);
            } else {
                llControl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears every border, so after this nothing counts as selected for the style actions. It
     * leaves the panels and the current view fields alone.
     */
    private void removeImageViewControl() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) child;
                textRel.setBorderVisibility(false);
            }
            if (child instanceof StickerView) {
                StickerView imageRel = (StickerView) child;
                imageRel.setBorderVisibility(false);
            }
        }
    }

    /**
     * Resets the shadow offsets, hides both panels for the length of the gesture, and records
     * which view is current. For a text, it also loads that text's style into the fields, so later
     * edits and new texts reuse it. Every caller in this activity passes VIEW_BORDER, so borders
     * are cleared here only when HIDE_BORDER is passed.
     */
    private void touchDown(View v, String type) {
        leftRightShadow = 0;
        topBottomShadow = 0;
        if (type.equals(AllConstants.HIDE_BORDER)) {
            removeImageViewControl();
        }
        if (v instanceof StickerView) {
            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
            stickerView = (StickerView) v;
            autofitTextRel = null;
            // Syncs the opacity bar to the touched sticker, and the change listener then writes
            // that value to whichever sticker is bordered.
            sbStickerOpacity.setProgress(stickerView.getAlphaProg());
        }
        if (v instanceof AutoFitTextRel) {
            llStickerControlLayout.setVisibility(View.GONE);
            llTextControlLayout.setVisibility(View.GONE);
            autofitTextRel = (AutoFitTextRel) v;
            stickerView = null;
            fontName = autofitTextRel.getFontName();
            tColor = autofitTextRel.getTextColor();
            shadowColor = autofitTextRel.getTextShadowColor();
            shadowProgress = autofitTextRel.getTextShadowProg();
            tAlpha = autofitTextRel.getTextAlpha();
            bgDrawable = autofitTextRel.getBgDrawable();
            bgAlpha = autofitTextRel.getBgAlpha();
            // The rotation is read from the view itself, and the next text added or rewritten gets
            // it.
            rotation = v.getRotation();
            bgColor = autofitTextRel.getBgColor();
            // Syncs both bars to the touched text's values.
            sbFontOpacity.setProgress(tAlpha);
            sbShadow.setProgress(shadowProgress);
        }
    }

    /**
     * Hides both panels while a view is being dragged, rotated or scaled, and keeps the sticker
     * opacity bar in step with the moving sticker.
     */
    private void touchMove(View v) {
        if (v instanceof StickerView) {
            StickerView stickerView = (StickerView) v;
            sbStickerOpacity.setProgress(stickerView.getAlphaProg());
        } else {
            llStickerControlLayout.setVisibility(View.GONE);
        }
        if (v instanceof StickerView) {
            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
        }
        if (v instanceof AutoFitTextRel) {
            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTouchMove(View v) {
        touchMove(v);
    }

    @Override
    public void onTouchDown(View v) {
        touchDown(v, AllConstants.VIEW_BORDER);
    }

    /**
     * When a gesture ends, shows the panel for the touched kind and makes the touched view the
     * only bordered one. This happens only if that panel was hidden, which touchDown and touchMove
     * ensure during a gesture.
     */
    private void touchUp(View v) {
        if (v instanceof AutoFitTextRel) {
            if (llTextControlLayout.getVisibility() == View.GONE) {
                llTextControlLayout.setVisibility(View.VISIBLE);
                removeImageViewControl();
                ((AutoFitTextRel) v).setBorderVisibility(true);
                llTextControlLayout.setVisibility(View.VISIBLE);
            }
            if (progress != 0) {
                sbFontOpacity.setProgress(progress);
            }
        }
        if (v instanceof StickerView) {
            StickerView stickerView = (StickerView) v;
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
    public void onTouchUp(View v) {
        touchUp(v);
    }

    /**
     * Sets editMode before opening the dialog so that its Add button rewrites the selected text
     * instead of adding a new one. With nothing selected, it resets the flag and returns.
     */
    private void doubleTabPress() {
        editMode = true;
        // Works on the selected text in rlSticker.
        AutoFitTextRel tv = AutoFitTextRel.selectedIn(rlSticker);
        if (tv == null) {
            editMode = false;
            return;
        }
        // The dialog is prefilled from this info, and the same object is edited and handed back to
        // the view.
        TextEditInfo textInfo = tv.getTextInfo();
        llStickerControlLayout.setVisibility(View.GONE);
        dialogAddText(textInfo);
    }

    @Override
    public void onDoubleTap() {
        doubleTabPress();
    }

    /**
     * Removes whichever current text and sticker fields are set, then hides the open panel.
     */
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

    /**
     * Rotate and scale gestures reuse the plain touch helpers, so selection and panel behaviour
     * are the same for every gesture.
     */
    @Override
    public void onRotateDown(View v) {
        touchDown(v, AllConstants.VIEW_BORDER);
    }

    @Override
    public void onRotateMove(View v) {
        touchMove(v);
    }

    @Override
    public void onRotateUp(View v) {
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

    /**
     * Adds a new text when info is null, or rewrites the selected text when editMode is set. New
     * text is centred horizontally in rlSticker, 200 dp wide and at least 80 dp tall, with its
     * top-left corner 100 dp left of and above the centre. The dialog cannot be cancelled by an
     * outside tap, so only Cancel or Add close it.
     */
    private void dialogAddText(TextEditInfo info) {
        Dialog mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.d_text);
        Objects.requireNonNull(mDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        AppCompatEditText etAddText = mDialog.findViewById(R.id.etAddText);
        if (info != null) {
            etAddText.setText(info.getTEXT());
        } else {
            etAddText.setText("");
        }
        mDialog.findViewById(R.id.tvCancel).setOnClickListener(view -> {
            editMode = false;
            mDialog.dismiss();
        });
        mDialog.findViewById(R.id.tvAdd).setOnClickListener(view -> {
            if (!Objects.requireNonNull(etAddText.getText()).toString().trim().isEmpty()) {
                // The field is drawn into a bitmap only so its pixel height can size the new box.
                // createBitmap needs a laid-out field with a non-zero width and height.
                Bitmap bitmap = Bitmap.createBitmap(etAddText.getWidth(), etAddText.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                etAddText.draw(canvas);
                String text = etAddText.getText().toString();
                text = text.replace("\n", " ");
                if (!text.contains(" ") && text.length() > 22) {
                    String mOne = text.substring(0, 20);
                    String mTwo = text.substring(20);
                    String mOneNew = "";
                    String mTwoNew = "";
                    if (!mTwo.contains(" ") && mTwo.length() > 22) {
                        mOneNew = "  " + mTwo.substring(0, 20);
                        mTwoNew = "  " + mTwo.substring(20);
                    }
                    if (mOneNew.equalsIgnoreCase("")) {
                        text = mOne + "  " + mTwo;
                    } else {
                        text = mOne + mOneNew + mTwoNew;
                    }
                }
                // When editing, the existing info is reused, so its position and size stay as they
                // were.
                TextEditInfo textInfoNew = info;
                if (textInfoNew == null) {
                    textInfoNew = new TextEditInfo();
                }
                if (editMode) {
                    textInfoNew.setPOS_X(textInfoNew.getPOS_X());
                    textInfoNew.setPOS_Y(textInfoNew.getPOS_Y());
                    textInfoNew.setWIDTH(textInfoNew.getWIDTH());
                    textInfoNew.setHEIGHT(textInfoNew.getHEIGHT());
                } else {
                    // Measured from rlSticker's current size, so the box lands relative to the
                    // visible canvas.
                    textInfoNew.setPOS_X(rlSticker.getWidth() / 2 - ImageUtils.dpToPx(this, 100));
                    textInfoNew.setPOS_Y(rlSticker.getHeight() / 2 - ImageUtils.dpToPx(this, 100));
                    textInfoNew.setWIDTH(ImageUtils.dpToPx(this, 200));

                    // The box height has a floor of 80 dp. A taller field keeps its pixel height.
                    if (bitmap.getHeight() <= ImageUtils.dpToPx(this, 80)) {
                        textInfoNew.setHEIGHT(ImageUtils.dpToPx(this, 80));
                    } else {
                        textInfoNew.setHEIGHT(bitmap.getHeight());
                    }
                }
                textInfoNew.setTEXT(text);
                textInfoNew.setFONT_NAME(fontName);
                textInfoNew.setTEXT_COLOR(tColor);
                textInfoNew.setTEXT_ALPHA(tAlpha);
                textInfoNew.setSHADOW_COLOR(shadowColor);
                textInfoNew.setSHADOW_PROGRESS(shadowProgress);
                textInfoNew.setBG_COLOR(bgColor);
                textInfoNew.setBG_DRAWABLE(bgDrawable);
                textInfoNew.setBG_ALPHA(bgAlpha);
                textInfoNew.setROTATION(rotation);
                textInfoNew.setFIELD_TWO("");
                if (editMode) {
                    // Like doubleTabPress, this works on the selected text.
                    AutoFitTextRel tv = AutoFitTextRel.selectedIn(rlSticker);
                    // editMode is only true after doubleTabPress found a selected text, and no
                    // other text can be selected while this dialog blocks the screen.
                    tv.setTextInfo(textInfoNew, true);
                    tv.setBorderVisibility(true);
                    editMode = false;
                } else {
                    // A new text starts at opacity 100, no shadow and size 16. Setting the bars
                    // fires onProgressChanged, which reaches only bordered texts, so the text
                    // being created is not yet affected.
                    tAlpha = 100;
                    shadowProgress = 0;
                    sbFontOpacity.setProgress(100);
                    sbShadowBlur.setProgress(0);
                    textInfoNew.setTextSize(16);
                    sbShadow.setProgress(0);
                    AutoFitTextRel newText = new AutoFitTextRel(this);
                    rlSticker.addView(newText);
                    newText.setTextInfo(textInfoNew, false);
                    newText.setTextShadowProg(shadowProgress);
                    newText.setTextShadowOpacity(shadowProgress);
                    newText.setId(AppUtil.generateViewId());
                    newText.setOnTouchCallbackListener(CustomPostActivity.this);
                    newText.setBorderVisibility(true);
                }
                // Shows the text panel so the new or edited text can be styled at once.
                if (llTextControlLayout.getVisibility() == View.GONE) {
                    llTextControlLayout.setVisibility(View.VISIBLE);
                }
                mDialog.dismiss();
            } else {
                Toast.makeText(CustomPostActivity.this, getResources().getString(R.string.err_text), Toast.LENGTH_SHORT).show();
            }
        });
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (!isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Recolors the bordered text and the bordered sticker. tColor follows only text, so the next
     * new text uses the color last applied to a text.
     */
    private void updateColor(int color) {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = rlSticker.getChildAt(i);
            if (v instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setTextColor(color);
                    tColor = color;
                }
            }
            if (v instanceof StickerView) {
                StickerView stickerView = (StickerView) v;
                if (stickerView.getBorderVisibility()) {
                    stickerView.setColor(color);
                }
            }
        }
    }

    /**
     * Only texts take a shadow color. The field is updated only when a bordered text exists.
     */
    private void updateShadow(int color) {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = rlSticker.getChildAt(i);
            if (v instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    textRel.setTextShadowColor(color);
                    shadowColor = color;
                }
            }
        }
    }

    /**
     * Only image stickers use this opacity. Text opacity goes through the sbFontOpacity branch of
     * onProgressChanged.
     */
    private void updateOpacity(int progress) {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = rlSticker.getChildAt(i);
            if (v instanceof StickerView) {
                StickerView stickerView = (StickerView) v;
                if (stickerView.getBorderVisibility()) {
                    stickerView.setAlphaProg(progress);
                }
            }
        }
    }

    /**
     * Moves the bordered text and the bordered sticker one step per call in the requested
     * direction. The step size belongs to the views' own increase and decrease methods. The Up
     * buttons pass DECREASE_Y and the Down buttons INCREASE_Y.
     */
    private void updatePositionSticker(String type) {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = rlSticker.getChildAt(i);
            if (v instanceof AutoFitTextRel) {
                AutoFitTextRel textRel = (AutoFitTextRel) v;
                if (textRel.getBorderVisibility()) {
                    if (type.equals(AllConstants.INCREASE_X)) {
                        textRel.increaseX();
                    }
                    if (type.equals(AllConstants.DECREASE_X)) {
                        textRel.decX();
                    }
                    if (type.equals(AllConstants.INCREASE_Y)) {
                        textRel.increaseY();
                    }
                    if (type.equals(AllConstants.DECREASE_Y)) {
                        textRel.decY();
                    }
                }
            }
            if (v instanceof StickerView) {
                StickerView stickerView = (StickerView) v;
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

    /**
     * Bottom sheet for a new background. Both choices open an editing screen with the file path,
     * and both return through addImageResultLauncher, which reads the edited bitmap from
     * DorroRixApplication.logoBitmap.
     */
    private void dialogBgRemove(String imagePath) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.d_bg_remove);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        LinearLayout llRemove = dialog.findViewById(R.id.llRemove);
        Objects.requireNonNull(llRemove).setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intent.putExtra(AllConstants.FILEPATH, imagePath);
            intent.putExtra("isFromEdit", true);
            addImageResultLauncher.launch(intent);
        });
        LinearLayout llCrop = dialog.findViewById(R.id.llCrop);
        Objects.requireNonNull(llCrop).setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
            intent.putExtra("imageUri", imagePath);
            addImageResultLauncher.launch(intent);
        });
        // Not shown on a finishing or destroyed activity, where showing it would fail.
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Same sheet as dialogBgRemove, but the edited image comes back through
     * addStickerResultLauncher and becomes a sticker.
     */
    private void dialogBgRemove1(String imagePath) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.d_bg_remove);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        LinearLayout llRemove = dialog.findViewById(R.id.llRemove);
        Objects.requireNonNull(llRemove).setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intent.putExtra(AllConstants.FILEPATH, imagePath);
            intent.putExtra("isFromEdit", true);
            addStickerResultLauncher.launch(intent);
        });
        LinearLayout llCrop = dialog.findViewById(R.id.llCrop);
        Objects.requireNonNull(llCrop).setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
            intent.putExtra("imageUri", imagePath);
            addStickerResultLauncher.launch(intent);
        });
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * In name mode, raises the text by 1 sp up to the plus limit. In logo mode, it grows the logo
     * height by 3, 4 or 5 px by width tier. On a 1080 px screen, one step from the default 170
     * gives 175. Counters and size are saved at every step, so the next visit starts from here.
     */
    private void logoPlus() {
        if (imagePath.equalsIgnoreCase("") || imagePath.contains("null")) {
            if (plusTextCounter < 15) {
                --minusTextCounter;
                ++plusTextCounter;
                ++textSize;
                tvNameLeft.setTextSize(textSize);
                tvNameCenter.setTextSize(textSize);
                tvNameRight.setTextSize(textSize);
                SaveData.putInt(CustomPostActivity.this, "minusTextCounter", minusTextCounter);
                SaveData.putInt(CustomPostActivity.this, "plusTextCounter", plusTextCounter);
                SaveData.putInt(CustomPostActivity.this, "textSize", textSize);
            }
        } else {
            if (plusLogoCounter < 35) {
                --minusLogoCounter;
                ++plusLogoCounter;
                if (intDeviceWidth < 700) {
                    logoSize = logoSize + 3;
                } else if (intDeviceWidth < 1000) {
                    logoSize = logoSize + 4;
                } else {
                    logoSize = logoSize + 5;
                }
                SaveData.putInt(CustomPostActivity.this, "minusLogoCounter", minusLogoCounter);
                SaveData.putInt(CustomPostActivity.this, "plusLogoCounter", plusLogoCounter);
                SaveData.putInt(CustomPostActivity.this, "logoSize", logoSize);
                // New params with the new height are needed for the change to show, and the three
                // copies share them as in setContent.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, logoSize * intDeviceWidth / intDeviceWidth);
                ivLogoLeft.setLayoutParams(params);
                ivLogoCenter.setLayoutParams(params);
                ivLogoRight.setLayoutParams(params);
                ivLogoLeft.setImageBitmap(bitmap);
                ivLogoCenter.setImageBitmap(bitmap);
                ivLogoRight.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Reverse of logoPlus. In name mode it lowers the text by 1 sp. In logo mode it shrinks the
     * logo by 3, 4 or 5 px, so one step from 170 on a 1080 px screen gives 165. It stops once the
     * minus counter reaches 5.
     */
    private void logoMinus() {
        if (imagePath.equalsIgnoreCase("") || imagePath.contains("null")) {
            if (minusTextCounter < 5) {
                ++minusTextCounter;
                --plusTextCounter;
                --textSize;
                tvNameLeft.setTextSize(textSize);
                tvNameCenter.setTextSize(textSize);
                tvNameRight.setTextSize(textSize);
                SaveData.putInt(CustomPostActivity.this, "minusTextCounter", minusTextCounter);
                SaveData.putInt(CustomPostActivity.this, "plusTextCounter", plusTextCounter);
                SaveData.putInt(CustomPostActivity.this, "textSize", textSize);
            }
        } else {
            if (minusLogoCounter < 5) {
                ++minusLogoCounter;
                --plusLogoCounter;
                if (intDeviceWidth < 700) {
                    logoSize = logoSize - 3;
                } else if (intDeviceWidth < 1000) {
                    logoSize = logoSize - 4;
                } else {
                    logoSize = logoSize - 5;
                }
                SaveData.putInt(CustomPostActivity.this, "minusLogoCounter", minusLogoCounter);
                SaveData.putInt(CustomPostActivity.this, "plusLogoCounter", plusLogoCounter);
                SaveData.putInt(CustomPostActivity.this, "logoSize", logoSize);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, logoSize * intDeviceWidth / intDeviceWidth);
                ivLogoLeft.setLayoutParams(params);
                ivLogoCenter.setLayoutParams(params);
                ivLogoRight.setLayoutParams(params);
                ivLogoLeft.setImageBitmap(bitmap);
                ivLogoCenter.setImageBitmap(bitmap);
                ivLogoRight.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Fallback used when no system picker exists. It resolves the picked URI to a path and joins
     * the same background dialog as pickPhotos1.
     */
    private void pickImageFromGallery(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri uri = null;
            if (result.getData() != null) {
                uri = result.getData().getData();
            }
            if (uri != null) {
                String path = AppUtil.getPathFromUri(this, uri);
                if (path != null) {
                    dialogBgRemove(path);
                }
            }
        }
    }

    /**
     * Fallback sticker path. It joins dialogBgRemove1 just as pickPhotosSticker1 does.
     */
    private void pickStickerFromGallery(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri uri = null;
            if (result.getData() != null) {
                uri = result.getData().getData();
            }
            if (uri != null) {
                String path = AppUtil.getPathFromUri(this, uri);
                if (path != null) {
                    dialogBgRemove1(path);
                }
            }
        }
    }

    /**
     * Fallback video path, with the same 20,000 KB limit and crop step as pickVideos1.
     */
    private void pickVideoFromGallery(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri uri = null;
            if (result.getData() != null) {
                uri = result.getData().getData();
            }
            if (uri != null) {
                String path = AppUtil.getPathFromUri(this, uri);
                if (path != null) {
                    long fileSizeInKB = new File(path).length() / 1024;
                    if (fileSizeInKB < 20000L) {
                        Intent intent = new Intent(getApplicationContext(), CropVideoActivity.class);
                        intent.putExtra("videoUri", path);
                        addVideoResultLauncher.launch(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Video can't be accepted more then 20 MB", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Opens the AmbilWarna picker at white, without an alpha slider. OK recolors the bordered text
     * and sticker, and Cancel changes nothing.
     */
    private void dialogMainControlColorPicker() {
        new AmbilWarnaDialog(this, bColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }
        }).show();
    }

    /**
     * Same picker, but OK sets the shadow color of the bordered text.
     */
    private void dialogMainControlShadowPicker() {
        new AmbilWarnaDialog(this, bColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateShadow(color);
            }
        }).show();
    }

    /**
     * Reaches the same updateColor as the text picker, so it recolors a bordered text as well as a
     * bordered sticker.
     */
    private void dialogMainControlStickerPicker() {
        new AmbilWarnaDialog(this, bColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }
        }).show();
    }

    /**
     * The title extra chooses the category shown. The picked graphic returns through
     * startStickerResultLauncher as AllConstants.selectStickerBitmap.
     */
    private void startStickerActivity(String title) {
        Intent intent = new Intent(this, StickerCategoryActivity.class);
        intent.putExtra(AllConstants.TITLE, title);
        startStickerResultLauncher.launch(intent);
    }

    /**
     * Wires the color sliders and the eight arrow buttons. The text arrows and image arrows call
     * the same updatePositionSticker, which moves every bordered text and sticker, so either set
     * moves whatever is selected.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void onTouchMethod() {
        sbColorPicker.setListener((position, color) -> {
            updateColor(color);
        });
        shadowPickerColor.setListener((position, color) -> {
            updateShadow(color);
        });
        llTextLeftMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_X)));
        llTextRightMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_X)));
        llTextUpMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_Y)));
        llTextDownMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_Y)));
        llImageLeftMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_X)));
        llImageRightMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_X)));
        llImageUpMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_Y)));
        llImageDownMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_Y)));
    }

    /**
     * Asks before leaving to edit the default business. Yes sets isEdit, so onResume reloads
     * frames and logo on return, and it passes the business's fields and its list index to the
     * editor as extras.
     */
    @SuppressLint("SetTextI18n")
    private void dialogEdit() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.d_tick_alert);

        Objects.requireNonNull(dialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AppCompatImageView ivIcon = dialog.findViewById(R.id.ivIcon);
        AppCompatTextView tvMainTitle = dialog.findViewById(R.id.tvMainTitle);
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        AppCompatTextView tvNo = dialog.findViewById(R.id.tvNo);
        AppCompatTextView tvYes = dialog.findViewById(R.id.tvYes);
        LinearLayout llNo = dialog.findViewById(R.id.llNo);
        LinearLayout llYes = dialog.findViewById(R.id.llYes);
        RelativeLayout rlLoading = dialog.findViewById(R.id.rlLoading);
        ivIcon.setImageResource(R.drawable.ic_edit);
        tvMainTitle.setText("Edit Business Detail");
        tvTitle.setText("Are you sure to edit your business detail ?");
        tvNo.setText("Cancel");
        tvYes.setText("Yes");
        llNo.setVisibility(View.VISIBLE);
        llYes.setVisibility(View.VISIBLE);
        rlLoading.setVisibility(View.GONE);
        dialog.findViewById(R.id.llNo).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.llYes).setOnClickListener(view -> {
            if (businessListModel == null) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                return;
            }
            isEdit = true;
            DorroRixApplication.isTrialActive = true;
            Intent intent = new Intent(CustomPostActivity.this, AddORUpdateBusinessDetailActivity.class);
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
     * Shown instead of dialogEdit on a custom-frame page, since those frames already carry the
     * business details. Both buttons only close it.
     */
    @SuppressLint("SetTextI18n")
    private void dialogNotEdit() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.d_tick_alert);

        Objects.requireNonNull(dialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AppCompatImageView ivIcon = dialog.findViewById(R.id.ivIcon);
        AppCompatTextView tvMainTitle = dialog.findViewById(R.id.tvMainTitle);
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        AppCompatTextView tvNo = dialog.findViewById(R.id.tvNo);
        AppCompatTextView tvYes = dialog.findViewById(R.id.tvYes);
        LinearLayout llNo = dialog.findViewById(R.id.llNo);
        LinearLayout llYes = dialog.findViewById(R.id.llYes);
        RelativeLayout rlLoading = dialog.findViewById(R.id.rlLoading);
        ivIcon.setImageResource(R.drawable.ic_tick_cancel);
        tvMainTitle.setText("No Edit");
        tvTitle.setText("Custom Frames Details Can Not Edit (Change) !");
        tvNo.setText("Cancel");
        tvYes.setText("OK");
        llNo.setVisibility(View.VISIBLE);
        llYes.setVisibility(View.VISIBLE);
        rlLoading.setVisibility(View.GONE);
        dialog.findViewById(R.id.llNo).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.llYes).setOnClickListener(view -> dialog.dismiss());
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Full-screen confirmation. Discard finishes the activity, and every unsaved sticker, text and
     * background is lost.
     */
    private void dialogDiscard() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.d_discard);

        Objects.requireNonNull(dialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tvDiscard).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows the pattern from AllConstants.selectBgBitmap. It clears any color tint and any video,
     * and records the bitmap in finalBitmap so download sees content. For display it center-crops
     * with 1080 and 1080 for image posts, or with 1620 and 1080 for other kinds, before Glide
     * loads it.
     */
    private void setBackgroundImage() {
        ivBackgroundImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        isCheckVideo = false;
        ivBackgroundImage.setColorFilter(null);
        finalBitmap = AllConstants.selectBgBitmap;

        Bitmap scaledBitmap = null;
        // If postKind is null or empty, scaledBitmap stays null while finalBitmap is still
        // set.
        if (DorroRixApplication.postKind != null && !DorroRixApplication.postKind.equalsIgnoreCase("")) {
            if (DorroRixApplication.postKind.equalsIgnoreCase("image")) {
                scaledBitmap = ImageUtils.scaleCenterCrop(finalBitmap, 1080, 1080);
            } else {
                scaledBitmap = ImageUtils.scaleCenterCrop(finalBitmap, 1620, 1080);
            }
        }
        // With a null or empty postKind, Glide is given a null model here, while finalBitmap still
        // holds the pattern.
        com.bumptech.glide.Glide.with(getApplicationContext()).asDrawable().load(scaledBitmap).into(ivBackgroundImage);
    }

    /**
     * Runs from the UI queue after the tap. It does nothing while rlMain has no size. The snapshot
     * is taken here, so it holds exactly what the canvas shows at this moment. Premium users
     * export at once, and others get the premium dialog with the download remembered in
     * isDownload.
     */
    private void saveImageVideo() {
        if (rlMain.getWidth() > 0 && rlMain.getHeight() > 0) {
            createBitmap = AllConstants.getScreenShot(rlMain);
            if (isCheckPremium) {
                exportFile();
            } else {
                ivDownload.setEnabled(true);
                ivDownload.setClickable(true);
                isDownload = true;
                dialogProPremium();
            }
        }
    }

    /**
     * The actual work runs on executors, so this try only covers handing the task over. Errors
     * inside the task are reported by the task itself.
     */
    private void exportFile() {
        try {
            if (!isCheckVideo) {
                saveOnlyPhoto();
            } else {
                savePhotoWithVideo();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Try Now shows an ad through AdManager and exports from its callback, using the snapshot
     * already taken. Ad Free opens the premium screen, and onResume then exports if that screen
     * sets isAutoSave while isDownload is true.
     */
    private void dialogProPremium() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.d_pro_alert);
        Objects.requireNonNull(dialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        Objects.requireNonNull(tvTitle).setText(getResources().getString(R.string.not_pro));
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        Objects.requireNonNull(tvDescription).setText(getResources().getString(R.string.not_pro_detail));
        View llTryNow = dialog.findViewById(R.id.llTryNow);
        Objects.requireNonNull(llTryNow).setOnClickListener(view4 -> {
            dialog.dismiss();
            AdManager.showAd(this, () -> {
                exportFile();
            });
        });
        View llAdFree = dialog.findViewById(R.id.llAdFree);
        Objects.requireNonNull(llAdFree).setOnClickListener(view4 -> {
            dialog.dismiss();
            startActivity(new Intent(this, DorroRixPremiumActivity.class));
        });
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * On its executor, this shows the progress dialog and JPEG-encodes the snapshot at quality 100
     * in memory. It then copies the bytes to a timestamped .jpg in 128-byte chunks so the dialog
     * can show a percentage. On success it opens ShareActivity with the path and finishes, and on
     * failure it dismisses the dialog and shows a toast.
     */
    @SuppressLint("SetTextI18n")
    private void saveOnlyPhoto() {
        executorSaveOnlyPhotoService.submit(() -> {
            runOnUiThread(this::dialogSavedProcess);
            File file = null;
            try {
                // The folder is created when missing, so the first save on a device still
                // succeeds.
                File folder = new File(AllConstants.getSavePathCustom());
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The file name is stamped with local time to the second.
                @SuppressLint("SimpleDateFormat") DateFormat date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String photoFile = "Creatix_" + date.format(new Date()) + ".jpg";
                file = new File(folder, photoFile);
                ByteArrayOutputStream finalBytes = new ByteArrayOutputStream();
                createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, finalBytes);
                final byte[] bytes = finalBytes.toByteArray();
                final int fileSize = bytes.length;
                final InputStream in = new ByteArrayInputStream(bytes);
                int bytesCopied = 0;
                // The try-with-resources closes the file even when writing fails partway.
                try (OutputStream out = new FileOutputStream(file)) {
                    final byte[] buffer = new byte[128];
                    int readBytes;
                    while ((readBytes = in.read(buffer)) > 0) {
                        bytesCopied += readBytes;
                        // Percent of the bytes written so far. For a 256,000-byte JPEG, the
                        // 1,000th chunk brings bytesCopied to 128,000 and shows 50.
                        final int percentage = bytesCopied * 100 / fileSize;
                        runOnUiThread(() -> {
                            tvProgress.setText(percentage + "%");
                            sbProgress.setProgress(percentage);
                        });
                        out.write(buffer, 0, readBytes);
                    }
                }
            } catch (Exception ignore) {
                runOnUiThread(() -> {
                    if (dialogSavedProcess != null && dialogSavedProcess.isShowing() && !isDestroyed()) {
                        dialogSavedProcess.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                });
                return;
            }
            // Copied into an effectively final local so the UI lambda can use it.
            File finalFile = file;
            runOnUiThread(() -> {
                // Success is judged by the file existing, so a partial write that left a file
                // still counts.
                if (finalFile.exists()) {
                    AppUtil.scanFile(this, finalFile.getAbsolutePath());
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra(AllConstants.FILEPATH, finalFile.getAbsolutePath());
                    DorroRixApplication.postJustSaved = true;
                    startActivity(intent);
                    // Finishing here keeps Back from ShareActivity from landing in the spent
                    // editor.
                    finish();
                } else {
                    if (dialogSavedProcess != null && dialogSavedProcess.isShowing() && !isDestroyed()) {
                        dialogSavedProcess.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * On its executor, this pauses the video, shows the progress dialog, and writes the snapshot
     * as a PNG to TEMP_DATA/TempPhoto.png, overwriting the previous one. It then runs FFmpeg on
     * the same worker thread. A failure while writing the PNG dismisses the dialog with a toast
     * and skips FFmpeg.
     */
    private void savePhotoWithVideo() {
        executorSavePhotoWithVideoService.submit(() -> {
            runOnUiThread(() -> {
                videoView.pause();
                dialogSavedProcess();
            });
            try {
                fileTempPath = new File(getFilesDir().getAbsolutePath() + File.separator + "TEMP_DATA");
                if (!fileTempPath.exists()) {
                    fileTempPath.mkdirs();
                }
                File file = new File(fileTempPath, "TempPhoto.png");
                // Opened with append set to false, so a previous TempPhoto.png is truncated rather
                // than extended.
                try (FileOutputStream out = new FileOutputStream(file, false)) {
                    createBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (Exception ignore) {
                runOnUiThread(() -> {
                    if (dialogSavedProcess != null && dialogSavedProcess.isShowing() && !isDestroyed()) {
                        dialogSavedProcess.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                });
                return;
            }
            // Runs on this executor's thread, because the FFmpeg call it leads to blocks until
            // encoding ends.
            createVideoPhotoFFMPEG();
        });
    }

    /**
     * Must run on the UI thread. Each call builds a fresh dialog and rebinds tvProgress and
     * sbProgress, which the progress updates of both save paths write to.
     */
    private void dialogSavedProcess() {
        dialogSavedProcess = new Dialog(this);
        dialogSavedProcess.setContentView(R.layout.d_saving);
        Objects.requireNonNull(dialogSavedProcess.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogSavedProcess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSavedProcess.setCanceledOnTouchOutside(false);
        dialogSavedProcess.setCancelable(false);
        tvProgress = dialogSavedProcess.findViewById(R.id.tvProgress);
        sbProgress = dialogSavedProcess.findViewById(R.id.sbProgress);
        if (!isDestroyed() && !isFinishing()) {
            dialogSavedProcess.show();
        }
    }

    /**
     * Clears the FFmpeg statistics and installs a callback that drives the progress dialog, then
     * runs the overlay through addPhotoFFMPEG on the calling thread.
     */
    @SuppressLint("SetTextI18n")
    private void createVideoPhotoFFMPEG() {
        try {
            File folder = new File(AllConstants.getSavePathCustom());
            if (!folder.exists()) {
                folder.mkdirs();
            }
            @SuppressLint("SimpleDateFormat") DateFormat date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String videoFile = "Creatix_" + date.format(new Date()) + ".mp4";
            Config.resetStatistics();
            Config.enableStatisticsCallback(statistics -> {
                // Whole seconds, truncated: a 12,900 ms clip counts as 12, and under 1 s as 1.
                int totalVideoTimeInSecond = Math.max(1, (int) (videoDuration / 1000));
                // Statistics time is elapsed output time in milliseconds, so dividing by 10 and
                // then by the clip's seconds gives a percentage. For example, 6,000 ms into a 12 s
                // clip gives 600 / 12 = 50.
                final int percentage = statistics.getTime() / 10 / totalVideoTimeInSecond;
                // Capped because the divisor drops the fraction of a second. A 12,900 ms clip
                // counts as 12 s, so at 12,500 ms the formula gives 1,250 / 12 = 104, and the
                // dialog shows 100.
                if (percentage <= 100) {
                    runOnUiThread(() -> {
                        tvProgress.setText(percentage + "%");
                        sbProgress.setProgress(percentage);
                    });
                } else {
                    runOnUiThread(() -> {
                        tvProgress.setText("100%");
                        sbProgress.setProgress(100);
                    });
                }
            });
            addPhotoFFMPEG(folder, videoFile);
        } catch (Exception ignore) {
            runOnUiThread(() -> {
                if (dialogSavedProcess != null && dialogSavedProcess.isShowing() && !isDestroyed()) {
                    dialogSavedProcess.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Picks the output size from postKind and the screen height in pixels. Image posts are 540,
     * 720 or 1080 square for heights below 1000, below 1500, and above. Other kinds are 540 by
     * 810, 720 by 1080 and 1080 by 1620. Both the video and the PNG are scaled to that size with
     * square pixels, and the PNG is overlaid at 0,0.
     */
    private void addPhotoFFMPEG(final File folder, final String videoFile) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The height, not the width, chooses the tier. A 2400 px tall screen gets the 1080
        // outputs.
        final int height = displayMetrics.heightPixels;
        // Without a cropped video there is nothing to overlay, and the failure toast is shown.
        if (stringCropVideo != null) {
            // If postKind is null or empty, neither branch runs. No output file appears, and
            // the existence check below reports failure.
            if (DorroRixApplication.postKind != null && !DorroRixApplication.postKind.equalsIgnoreCase("")) {
                if (DorroRixApplication.postKind.equalsIgnoreCase("image")) {
                    if (height < 1000) {
                        // -y overwrites an existing output. -t keeps whole seconds only, so a
                        // 12,900 ms clip gives -t 12. libx264 with yuv420p writes the H.264
                        // output. The last argument is the output path inside the save folder.
                        FFmpeg.execute(new String[]{"-y", "-i", stringCropVideo, "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                                "-filter_complex", "[0]scale=540:540,setsar=1[0_scalled];[1]scale=540:540,setsar=1[1_scalled];[0_scalled][1_scalled]overlay=0:0",
                                "-strict", "experimental", "-c:v", "libx264", "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)), "-pix_fmt", "yuv420p", "-max_muxing_queue_size", "99999",
                                folder.getAbsolutePath() + "/" + videoFile});
                    } else if (height < 1500) {
                        FFmpeg.execute(new String[]{"-y", "-i", stringCropVideo, "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                                "-filter_complex", "[0]scale=720:720,setsar=1[0_scalled];[1]scale=720:720,setsar=1[1_scalled];[0_scalled][1_scalled]overlay=0:0",
                                "-strict", "experimental", "-c:v", "libx264", "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)), "-pix_fmt", "yuv420p", "-max_muxing_queue_size", "99999",
                                folder.getAbsolutePath() + "/" + videoFile});
                    } else {
                        FFmpeg.execute(new String[]{"-y", "-i", stringCropVideo, "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                                "-filter_complex", "[0]scale=1080:1080,setsar=1[0_scalled];[1]scale=1080:1080,setsar=1[1_scalled];[0_scalled][1_scalled]overlay=0:0",
                                "-strict", "experimental", "-c:v", "libx264", "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)), "-pix_fmt", "yuv420p", "-max_muxing_queue_size", "99999",
                                folder.getAbsolutePath() + "/" + videoFile});
                    }
                } else {
                    if (height < 1000) {
                        FFmpeg.execute(new String[]{"-y", "-i", stringCropVideo, "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                                "-filter_complex", "[0]scale=540:810,setsar=1[0_scalled];[1]scale=540:810,setsar=1[1_scalled];[0_scalled][1_scalled]overlay=0:0",
                                "-strict", "experimental", "-c:v", "libx264", "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)), "-pix_fmt", "yuv420p", "-max_muxing_queue_size", "99999",
                                folder.getAbsolutePath() + "/" + videoFile});
                    } else if (height < 1500) {
                        FFmpeg.execute(new String[]{"-y", "-i", stringCropVideo, "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                                "-filter_complex", "[0]scale=720:1080,setsar=1[0_scalled];[1]scale=720:1080,setsar=1[1_scalled];[0_scalled][1_scalled]overlay=0:0",
                                "-strict", "experimental", "-c:v", "libx264", "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)), "-pix_fmt", "yuv420p", "-max_muxing_queue_size", "99999",
                                folder.getAbsolutePath() + "/" + videoFile});
                    } else {
                        FFmpeg.execute(new String[]{"-y", "-i", stringCropVideo, "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                                "-filter_complex", "[0]scale=1080:1620,setsar=1[0_scalled];[1]scale=1080:1620,setsar=1[1_scalled];[0_scalled][1_scalled]overlay=0:0",
                                "-strict", "experimental", "-c:v", "libx264", "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)), "-pix_fmt", "yuv420p", "-max_muxing_queue_size", "99999",
                                folder.getAbsolutePath() + "/" + videoFile});
                    }
                }
            }
            // Success is judged only by whether the output file exists.
            runOnUiThread(() -> {
                if ((new File(folder.getAbsolutePath() + "/" + videoFile)).exists()) {
                    AppUtil.scanFile(this, folder.getAbsolutePath() + "/" + videoFile);
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra(AllConstants.FILEPATH, folder.getAbsolutePath() + "/" + videoFile);
                    intent.putExtra(AllConstants.CHECK_VIDEO, isCheckVideo);
                    DorroRixApplication.postJustSaved = true;
                    startActivity(intent);
                    // Runs after ShareActivity has been started, and removes the overlay folder
                    // together with the crop and trim working folders.
                    deleteTempFiles();
                    finish();
                } else {
                    runOnUiThread(() -> {
                        if (dialogSavedProcess != null && dialogSavedProcess.isShowing() && !isDestroyed()) {
                            dialogSavedProcess.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        } else {
            runOnUiThread(() -> {
                if (dialogSavedProcess != null && dialogSavedProcess.isShowing() && !isDestroyed()) {
                    dialogSavedProcess.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. It stops and
     * returns false at the first entry that cannot be deleted, which leaves the remaining entries
     * in place.
     */
    private boolean deleteFiles(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteFiles(new File(file, child))) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Clears three working folders under the internal files directory. A folder that does not
     * exist is skipped.
     */
    private void deleteTempFiles() {
        File tempDataDir = new File(getFilesDir().getAbsolutePath() + File.separator + "TEMP_DATA");
        if (tempDataDir.exists()) {
            deleteFiles(tempDataDir);
        }
        File cropVideo = new File(getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_CROP_VIDEO");
        if (cropVideo.exists()) {
            deleteFiles(cropVideo);
        }
        File trimVideo = new File(getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_TRIM_VIDEO");
        if (trimVideo.exists()) {
            deleteFiles(trimVideo);
        }
    }

    /**
     * Dispatches on the bar's id. The sticker-opacity check is a separate if, while the rest form
     * one chain. Letter spacing is progress / 3 and line spacing progress / 2 in integer math
     * before widening to float, so a progress of 8 gives 2.0 and 5 gives 2.0.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int count;
        View v;
        AutoFitTextRel textRel;
        if (seekBar.getId() == R.id.sbStickerOpacity) {
            updateOpacity(progress);
        }
        if (seekBar.getId() == R.id.sbFontOpacity) {
            // Kept so that touchUp can restore it to the bar.
            this.progress = progress;
            count = rlSticker.getChildCount();
            for (int i = 0; i < count; i++) {
                v = rlSticker.getChildAt(i);
                if (v instanceof AutoFitTextRel) {
                    textRel = (AutoFitTextRel) v;
                    if (textRel.getBorderVisibility()) {
                        textRel.setTextAlpha(progress);
                    }
                }
            }
        } else if (seekBar.getId() == R.id.sbShadow) {
            count = rlSticker.getChildCount();
            for (int i = 0; i < count; i++) {
                v = rlSticker.getChildAt(i);
                if (v instanceof AutoFitTextRel) {
                    textRel = (AutoFitTextRel) v;
                    if (textRel.getBorderVisibility()) {
                        textRel.setTextShadowProg(progress);
                        // Recorded only when a bordered text exists, so it becomes the shadow of
                        // the next new text.
                        shadowProgress = progress;
                    }
                }
            }
        } else if (seekBar.getId() == R.id.sb_letter_spacing_progress) {
            letterSpacing = progress / 3;
            setLetterSpacing();
        } else if (seekBar.getId() == R.id.sb_line_spacing_progress) {
            lineSpacing = progress / 2;
            setLineSpacing();
        } else if (seekBar.getId() == R.id.sbShadowBlur) {
            count = rlSticker.getChildCount();
            for (int i = 0; i < count; i++) {
                v = rlSticker.getChildAt(i);
                if (v instanceof AutoFitTextRel) {
                    textRel = (AutoFitTextRel) v;
                    if (textRel.getBorderVisibility()) {
                        textRel.setTextShadowOpacity(progress);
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
     * Re-reads the alignment and color index, completes a pending premium download, and after
     * business editing reloads templates, business, logo and pager. When
     * DorroRixApplication.resetLayout is set, the size counters and the logo or text size go back
     * to their defaults before the flag is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        logoTextPosition = SaveData.getInt(CustomPostActivity.this, "logoTextPosition", 1);
        colorCounter = SaveData.getInt(CustomPostActivity.this, "colorCounter", 1);
        // isAutoSave is a static flag on DorroRixPremiumActivity. It is cleared here whether or
        // not a download was pending, so it acts at most once.
        if (DorroRixPremiumActivity.isAutoSave) {
            if (isDownload) {
                exportFile();
            }
            DorroRixPremiumActivity.isAutoSave = false;
        }
        if (isEdit) {
            templateList = AllConstants.getTemplate(CustomPostActivity.this);
            businessListDataList = SaveData.getBusinessListData(CustomPostActivity.this);
            if (posBusiness >= 0) {
                // posBusiness is the index found in setContent, and the reloaded list must still
                // have that index.
                businessListModel = businessListDataList.get(posBusiness);
            }
            imagePath = SaveData.getLogoPath(this);
            if (templateList != null && templateList.length >= 1) {
                viewPager.setVisibility(View.VISIBLE);
                setViewPager();
                viewPager.setCurrentItem(DorroRixApplication.savedPagerPosition, true);
            } else {
                viewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }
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
                // Restores the starting counters and the tier default height, then clears the flag
                // so the reset happens only once.
                if (DorroRixApplication.resetLayout) {
                    minusLogoCounter = 1;
                    SaveData.putInt(CustomPostActivity.this, "minusLogoCounter", minusLogoCounter);
                    plusLogoCounter = 1;
                    SaveData.putInt(CustomPostActivity.this, "plusLogoCounter", plusLogoCounter);
                    // Same tiers as onCreate: 80, 110 or 170 px.
                    if (intDeviceWidth < 700) {
                        logoSize = intDeviceWidth * 80 / intDeviceWidth;
                    } else if (intDeviceWidth < 1000) {
                        logoSize = intDeviceWidth * 110 / intDeviceWidth;
                    } else {
                        logoSize = intDeviceWidth * 170 / intDeviceWidth;
                    }
                    SaveData.putInt(CustomPostActivity.this, "logoSize", logoSize);
                    if (minusLogoCounter < 5) {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.blue_400));
                    } else {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.grey_800));
                    }
                    if (plusLogoCounter < 35) {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.blue_400));
                    } else {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.grey_800));
                    }
                    DorroRixApplication.resetLayout = false;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, logoSize * intDeviceWidth / intDeviceWidth);
                ivLogoLeft.setLayoutParams(params);
                ivLogoCenter.setLayoutParams(params);
                ivLogoRight.setLayoutParams(params);
                // The logo may have changed in the editor, so it is fetched again.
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
                // Text-mode reset: counters back to 1 and size back to 14 sp, which makes both
                // buttons blue.
                if (DorroRixApplication.resetLayout) {
                    minusTextCounter = 1;
                    SaveData.putInt(CustomPostActivity.this, "minusTextCounter", minusTextCounter);
                    plusTextCounter = 1;
                    SaveData.putInt(CustomPostActivity.this, "plusTextCounter", plusTextCounter);
                    textSize = 14;
                    SaveData.putInt(CustomPostActivity.this, "textSize", textSize);
                    if (minusTextCounter < 5) {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.blue_400));
                    } else {
                        ivLogoMinus.setColorFilter(getResources().getColor(R.color.grey_800));
                    }
                    if (plusTextCounter < 15) {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.blue_400));
                    } else {
                        ivLogoPlus.setColorFilter(getResources().getColor(R.color.grey_800));
                    }
                    DorroRixApplication.resetLayout = false;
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
            // Cleared so the reload happens once per trip to the editor.
            isEdit = false;
        }
    }

    /**
     * Deselects everything: it clears the borders, hides both panels and drops the current-view
     * fields, so onDelete and the border-based style actions have no target until the next touch.
     */
    @Override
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
     * Routes clicks from the bottom bar and the panels by view id. The media buttons first set
     * static crop flags and a purpose string on DorroRixApplication, then pick.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llImage) {
            outSideTouchMethod();
            // Background image: cropToPostRatio is true and cropToPhotoSize false. The video
            // button sets the reverse, and the sticker button sets both to false.
            DorroRixApplication.cropToPostRatio = true;
            DorroRixApplication.cropToPhotoSize = false;
            DorroRixApplication.mediaPickPurpose = "AddImage";
            // The system picker is used when available. From TIRAMISU on it launches directly, and
            // on older releases it launches after both storage permissions are granted. Without a
            // system picker, an ACTION_PICK intent is used after the permissions.
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostActivity.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotos1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(CustomPostActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                pickPhotos1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                            } else {
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    AppUtil.appPermissionPageOpen(CustomPostActivity.this);
                                    Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
                }
            } else {
                Dexter.withContext(CustomPostActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            addImageResultLauncher1.launch(intent);
                        } else {
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomPostActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        } else if (view.getId() == R.id.llVideo) {
            outSideTouchMethod();
            DorroRixApplication.cropToPostRatio = false;
            DorroRixApplication.cropToPhotoSize = true;
            DorroRixApplication.mediaPickPurpose = "AddVideo";
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostActivity.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickVideos1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(CustomPostActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                pickVideos1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build());
                            } else {
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    AppUtil.appPermissionPageOpen(CustomPostActivity.this);
                                    Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
                }
            } else {
                Dexter.withContext(CustomPostActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("video/*");
                            // Wrapped in a chooser so the user can choose which app picks the
                            // video.
                            addVideoResultLauncher1.launch(Intent.createChooser(intent, "Select Video"));
                        } else {
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomPostActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        } else if (view.getId() == R.id.llFrame) {
            outSideTouchMethod();
            // Hiding the frames also hides the logo-and-text row and the size controls. Showing
            // them again restores those controls only on ordinary frames, since custom frames
            // carry their own details.
            if (viewPager.getVisibility() == View.VISIBLE) {
                viewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
                llLogoTextLayout.setVisibility(View.GONE);
                llLogoSizeLayout.setVisibility(View.GONE);
                ivFrame.setImageResource(R.drawable.icon_frame_without_border);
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
                ivFrame.setImageResource(R.drawable.icon_frame_with_border);
            }
        } else if (view.getId() == R.id.llStoryCategory) {
            outSideTouchMethod();
            // The pattern or color choice returns through bgPatternResultLauncher.
            Intent intent = new Intent(CustomPostActivity.this, BackgroundCategoryActivity.class);
            bgPatternResultLauncher.launch(intent);
        } else if (view.getId() == R.id.llAddSticker) {
            outSideTouchMethod();
            DorroRixApplication.cropToPostRatio = false;
            DorroRixApplication.cropToPhotoSize = false;
            DorroRixApplication.mediaPickPurpose = "AddImage";
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostActivity.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotosSticker1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(CustomPostActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                pickPhotosSticker1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                            } else {
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    AppUtil.appPermissionPageOpen(CustomPostActivity.this);
                                    Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
                }
            } else {
                Dexter.withContext(CustomPostActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            addStickerResultLauncher1.launch(intent);
                        } else {
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomPostActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        } else if (view.getId() == R.id.llAddText) {
            outSideTouchMethod();
            // null means a new text at the default place and size.
            dialogAddText(null);
        } else if (view.getId() == R.id.llGraphic) {
            outSideTouchMethod();
            startStickerActivity(AllConstants.GRAPHICS);
        } else if (view.getId() == R.id.llShapes) {
            outSideTouchMethod();
            startStickerActivity(AllConstants.SHAPE);
        } else if (view.getId() == R.id.llTextArts) {
            outSideTouchMethod();
            startStickerActivity(AllConstants.TEXT_ART);
        } else if (view.getId() == R.id.llStickers) {
            outSideTouchMethod();
            startStickerActivity(AllConstants.STICKER);
        } else if (view.getId() == R.id.llFontStyle) {
            // These indices follow the order of ids in setControlBg and showControl.
            setControlBg(0);
            showControl(0);
        } else if (view.getId() == R.id.llFontOpacity) {
            setControlBg(1);
            showControl(1);
        } else if (view.getId() == R.id.llTextColor) {
            setControlBg(2);
            showControl(2);
        } else if (view.getId() == R.id.llShadowColor) {
            setControlBg(3);
            showControl(3);
        } else if (view.getId() == R.id.llBGColor) {
            setControlBg(4);
            showControl(4);
            // Opening the background tab sets the shadow to 5, and the bar's listener applies it
            // to the bordered text.
            shadowProgress = 5;
            sbShadow.setProgress(5);
        } else if (view.getId() == R.id.llTextBottom) {
            // The four direction buttons nudge the selected text's shadow by 4 each tap.
            setBottomShadow();
        } else if (view.getId() == R.id.llTextLeft) {
            setLeftShadow();
        } else if (view.getId() == R.id.llTextRight) {
            setRightShadow();
        } else if (view.getId() == R.id.llTextTop) {
            setTopShadow();
        } else if (view.getId() == R.id.llEdit) {
            // Same path as a double tap: it opens the dialog to rewrite the selected text.
            doubleTabPress();
        } else if (view.getId() == R.id.llCopy) {
            // Copies the first bordered text only. removeImageViewControl inside the loop clears
            // every border, so later texts fail the check. The copy is appended past the count
            // captured before the loop, so it is never reached either.
            int count = rlSticker.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = rlSticker.getChildAt(i);
                if (child instanceof AutoFitTextRel) {
                    AutoFitTextRel textRel = (AutoFitTextRel) child;
                    if (textRel.getBorderVisibility()) {
                        removeImageViewControl();
                        setAddText(textRel.getTextInfo());
                    }
                }
            }
        } else if (view.getId() == R.id.llTextAlignLeft) {
            setLeftAlign();
        } else if (view.getId() == R.id.llTextAlignCenter) {
            setCenterAlign();
        } else if (view.getId() == R.id.llTextAlignRight) {
            setRightAlign();
        } else if (view.getId() == R.id.llBold) {
            setBoldFonts();
        } else if (view.getId() == R.id.llCapital) {
            setCapitalFont();
        } else if (view.getId() == R.id.llUnderLine) {
            setUnderLineFont();
        } else if (view.getId() == R.id.llItalic) {
            setItalicFont();
        } else if (view.getId() == R.id.llTextColorPicker) {
            dialogMainControlColorPicker();
        } else if (view.getId() == R.id.llTextShadowPicker) {
            dialogMainControlShadowPicker();
        } else if (view.getId() == R.id.llStickerColorPicker) {
            dialogMainControlStickerPicker();
        } else if (view.getId() == R.id.llDefault) {
            // Returns the bordered sticker to its default look through StickerView's
            // setDefaultSticker.
            int count = rlSticker.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = rlSticker.getChildAt(i);
                if (child instanceof StickerView) {
                    StickerView imageRel = (StickerView) child;
                    if (imageRel.getBorderVisibility()) {
                        imageRel.setDefaultSticker();
                    }
                }
            }
        }
    }

    /**
     * On its single thread, this blanks the three logo views and opens imagePath as a URL to
     * decode the image. Any failure, including a plain file path without a scheme, shows a toast
     * and leaves the views blank. Data that does not decode gives a null bitmap and blank views
     * without a toast.
     */
    private void URLToBitmap() {
        executorUrlToBitmap.submit(() -> {
            runOnUiThread(() -> {
                ivLogoLeft.setImageBitmap(null);
                ivLogoCenter.setImageBitmap(null);
                ivLogoRight.setImageBitmap(null);
            });
            try {
                URL newUrl = new URL(imagePath);
                try (InputStream in = newUrl.openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                });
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
     * Detaches the FFmpeg statistics callback, which holds this activity and its progress views,
     * then closes the progress dialog. Finally it shuts the executors down: a running or queued
     * task still finishes, but no new one is accepted.
     */
    @Override
    public void onDestroy() {
        Config.enableStatisticsCallback(null);
        if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
            dialogSavedProcess.dismiss();
        }
        if (executorSaveOnlyPhotoService != null) {
            executorSaveOnlyPhotoService.shutdown();
        }
        if (executorSavePhotoWithVideoService != null) {
            executorSavePhotoWithVideoService.shutdown();
        }
        if (executorUrlToBitmap != null) {
            executorUrlToBitmap.shutdown();
        }
        super.onDestroy();
    }
}
