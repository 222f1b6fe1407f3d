/*
 * Lets the user lay text boxes and image stickers over a photo or an MP4 clip and save the result.
 * The path comes from the "moreEditPath" extra, and its last three characters choose between a
 * still preview and a looping VideoView. Added items are AutoFitTextRel and StickerView children
 * of rlSticker, and an item counts as selected while its border is visible, so the style, colour,
 * spacing, shadow and move controls loop over rlSticker's children and change only those. Saving
 * takes a screenshot of rlMain: a photo is written as a JPEG, while a video gets the screenshot
 * burned in as a PNG overlay by FFmpeg, each on its own single-thread executor, before
 * ShareActivity opens.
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
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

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

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.TextFontStyleAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.RepeatListener;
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

import app.ads.AdManager;
import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Activity that acts as the touch listener for every text box and sticker it creates, the seek bar
 * listener for its sliders and the click handler for its toolbar items. State that several steps
 * share lives in fields: the last-touched text and sticker, the style values a new text inherits,
 * the player's size and length, and the screenshot being saved.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class MoreEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener, SeekBar.OnSeekBarChangeListener, StickerView.TouchEventListener, View.OnClickListener {


    // Requested through Dexter only below Android 13; on API 33 and later both saving and the
    // photo picker skip this request, since these legacy storage permissions are not granted
    // there.
    public static String[] storage_permissions = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // Path of the edited photo or clip, read once in onCreate; for video it is also the first
    // FFmpeg input.
    private String filepath;
    // Screen width in pixels; new stickers are placed and bounded as if the canvas were a square
    // of this side.
    private int intDeviceWidth;
    private RelativeLayout rlMain, rlSticker;
    private AutoFitTextRel autofitTextRel;
    private StickerView stickerView;
    private AppCompatImageView ivDownload;
    private VideoView videoView;
    private LinearLayout llStickerControlLayout, llTextControlLayout,
            llTextLeftMove, llTextRightMove, llTextUpMove, llTextDownMove,
            llImageLeftMove, llImageRightMove, llImageUpMove, llImageDownMove;
    // isCheckVideo decides whether saving writes a JPEG or runs FFmpeg; isVideoEdited is sent to
    // ShareActivity with the saved path so it knows which kind of file it receives.
    private boolean isCheckVideo, isVideoEdited;
    // Set only when the VideoView is prepared; addPhotoFFMPEG reads them to choose the output
    // size, and both stay 0 before that.
    private int videoWidth, videoHeight;
    // Clip length in milliseconds, from the metadata retriever or, failing that, the player; it
    // feeds both the FFmpeg -t value and the percentage shown while encoding.
    private long videoDuration;
    private float rotation = 0.0f;
    private float letterSpacing = 0.0f;
    private float lineSpacing = 0.0f;
    // True from doubleTabPress until the edit dialog saves or cancels; it makes dialogAddText
    // rewrite the existing text instead of adding a new one.
    private boolean editMode = false;
    // Style values copied from the last-touched text in touchDown and written by the pickers and
    // sliders; dialogAddText and setAddText give them to the next text they build.
    private int tColor = Color.BLACK;
    private int shadowProgress = 0, tAlpha = 100, bgAlpha = 0, bgColor = Color.BLACK,
            shadowColor = Color.BLACK, leftRightShadow = 0, topBottomShadow = 0;
    private String fontName = "", bgDrawable = "0";
    // Screenshot of rlMain taken on the main thread in saveImageVideo and later read by the save
    // executors.
    private Bitmap createBitmap;
    private CustomColorSlider sbColorPicker, shadowPickerColor;
    private TextFontStyleAdapter adapter;
    private AppCompatSeekBar sbFontOpacity, sbShadowBlur, sbShadow, sbStickerOpacity, sbProgress;
    // Starting colour for each AmbilWarna picker dialog; it is assigned only in onCreate.
    private int bColor;
    private Dialog dialogSavedProcess;
    // Folder holding TempPhoto.png; savePhotoWithVideo sets it before addPhotoFFMPEG builds the
    // overlay input path from it.
    private File fileTempPath;
    private AppCompatTextView tvProgress;
    // Last value reported by sbFontOpacity; touchUp puts it back on the bar when it is not 0.
    private int progress;

    // Registered as a field initializer because registerForActivityResult must be called before
    // the activity is started. It receives the ACTION_PICK fallback used when the system photo
    // picker is unavailable.
    private final ActivityResultLauncher addStickerResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        pickStickerFromGallery(result);
    });

    // Only RESULT_OK with a path that resolves moves on to the remove-background or crop choice; a
    // cancelled pick or an unresolvable URI does nothing.
    private void pickStickerFromGallery(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            Uri uriPath = data != null ? data.getData() : null;
            String filePath = AppUtil.getPathFromUri(MoreEditActivity.this, uriPath);
            if (filePath != null) {
                dialogBgRemove1(filePath);
            }
        }
    }

    // A picked image is offered background removal or cropping. Both results return through
    // addStickerResultLauncher, which reads DorroRixApplication.logoBitmap.
    private void dialogBgRemove1(String filePath) {
        // Cancelable by back or an outside tap, in which case neither route runs and the picked
        // file is dropped.
        BottomSheetDialog dialogBgColor = new BottomSheetDialog(this, R.style.homeStartScreenBottomsheetDialog);
        dialogBgColor.setContentView(R.layout.layout_dialog_background1);
        // The sheet spans the full width and wraps its content height, over a transparent window
        // background.
        Objects.requireNonNull(dialogBgColor.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogBgColor.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBgColor.setCanceledOnTouchOutside(true);
        dialogBgColor.setCancelable(true);

        // requireNonNull makes a layout without this button fail at once with a
        // NullPointerException. The sheet is dismissed before launching so it is not left open
        // behind the next screen.
        Objects.requireNonNull((View) dialogBgColor.findViewById(R.id.btn_Remove_background)).setOnClickListener(view -> {
            dialogBgColor.dismiss();
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intent.putExtra(AllConstants.FILEPATH, filePath);
            intent.putExtra("isFromEdit", true);
            addStickerResultLauncher.launch(intent);
        });
        Objects.requireNonNull((View) dialogBgColor.findViewById(R.id.btn_Crop)).setOnClickListener(view -> {
            dialogBgColor.dismiss();
            Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
            intent.putExtra("imageUri", filePath);
            addStickerResultLauncher.launch(intent);
        });
        // Showing a dialog for a finishing or destroyed activity can throw, so the show is skipped
        // then.
        if (!isFinishing() && !isDestroyed()) {
            dialogBgColor.show();
        }
    }

    // System photo picker launcher; a null URI means the picker was closed without a choice, and
    // the callback returns.
    private final ActivityResultLauncher<PickVisualMediaRequest> pickPhotosSticker1 = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
        if (uri == null) {
            return;
        }
        String filePath = AppUtil.getPathFromUri(MoreEditActivity.this, uri);
        if (filePath != null) {
            dialogBgRemove1(filePath);
        }
    });

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_edit);
        // The toolbar arrow goes through the dispatcher so it gets the same handling as the system
        // back key, through the callback registered at the end of onCreate.
        findViewById(R.id.backArrow).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        // Only the width is kept; it sizes and places new stickers.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        intDeviceWidth = displayMetrics.widthPixels;

        AppCompatImageView ivImagePreview = findViewById(R.id.ivImage);
        videoView = findViewById(R.id.video);
        rlMain = findViewById(R.id.main_layout);
        rlSticker = findViewById(R.id.rlSticker);
        llStickerControlLayout = findViewById(R.id.llStickerControlLayout);
        llTextControlLayout = findViewById(R.id.llTextControlLayout);
        // The extra must be present: requireNonNull throws a NullPointerException if the extras or
        // the path are missing.
        filepath = Objects.requireNonNull(getIntent().getExtras()).getString("moreEditPath");
        // Only the extension decides the mode, case-insensitively, so "clip.MP4" opens as video
        // and any other ending as a photo; a path shorter than three characters makes substring
        // throw.
        if (Objects.requireNonNull(filepath).substring(filepath.length() - 3).equalsIgnoreCase("mp4")) {
            isCheckVideo = true;
            ivImagePreview.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // Reading the duration here lets a save use it even before the player has prepared.
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            try {
                metaRetriever.setDataSource(this, Uri.parse(filepath));
                String duration = metaRetriever.extractMetadata
                        (MediaMetadataRetriever.METADATA_KEY_DURATION);
                // On the caught failures videoDuration stays 0 here and is taken from the player
                // once it is prepared. The duration is needed both for the "-t" argument and for
                // the progress calculation.
                videoDuration = Long.parseLong(duration);
            } catch (IllegalArgumentException | SecurityException ex) {
            } finally {
                try {
                    // release declares IOException on recent API levels, hence the nested try; the
                    // finally runs on success and failure alike.
                    metaRetriever.release();
                } catch (IOException ignored) {
                }
            }
            videoView.setVideoPath(filepath);
            // The prepared callback is where the clip's size becomes known; videoWidth and
            // videoHeight are set only here, and a negative player duration falls back to 0
            // through Math.max.
            videoView.setOnPreparedListener(mp -> {
                if (videoDuration <= 0) {
                    videoDuration = Math.max(0, mp.getDuration());
                }
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                videoView.start();
            });
            // Restarting on completion loops the preview for as long as the screen is open.
            videoView.setOnCompletionListener(mediaPlayer -> videoView.start());
        } else {
            isCheckVideo = false;
            ivImagePreview.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // decodeFile returns null when the file cannot be decoded, which leaves the preview
            // empty rather than failing.
            ivImagePreview.setImageBitmap(BitmapFactory.decodeFile(filepath));
        }

        // bColor seeds the three AmbilWarna dialogs.
        bColor = getResources().getColor(R.color.colorAccent);
        sbFontOpacity = findViewById(R.id.sbFontOpacity);
        sbShadowBlur = findViewById(R.id.sbShadowBlur);
        sbShadow = findViewById(R.id.sbShadow);
        sbColorPicker = findViewById(R.id.customColorSlider);
        shadowPickerColor = findViewById(R.id.customColorSlider1);
        sbStickerOpacity = findViewById(R.id.sbStickerOpacity);

        llTextLeftMove = findViewById(R.id.llTextLeftMove);
        llTextRightMove = findViewById(R.id.llTextRightMove);
        llTextUpMove = findViewById(R.id.llTextUpMove);
        llTextDownMove = findViewById(R.id.llTextDownMove);

        llImageLeftMove = findViewById(R.id.llImageLeftMove);
        llImageRightMove = findViewById(R.id.llImageRightMove);
        llImageUpMove = findViewById(R.id.llImageUpMove);
        llImageDownMove = findViewById(R.id.llImageDownMove);

        // This activity handles all six seek bars in onProgressChanged, telling them apart by view
        // id.
        sbStickerOpacity.setOnSeekBarChangeListener(this);
        sbShadow.setOnSeekBarChangeListener(this);
        sbFontOpacity.setOnSeekBarChangeListener(this);
        sbShadowBlur.setOnSeekBarChangeListener(this);

        SeekBar sbLetterSpacing = findViewById(R.id.sbLetterSpacing);
        SeekBar sbLineSpacing = findViewById(R.id.sbLineSpacing);

        sbLetterSpacing.setOnSeekBarChangeListener(this);
        sbLineSpacing.setOnSeekBarChangeListener(this);

        // Each palette string goes through Color.parseColor, which throws IllegalArgumentException
        // for text it cannot read; colorNew keeps the palette's order and length.
        int[] colorNew = new int[AllConstants.colorPlate.length];
        for (int i = 0; i < colorNew.length; i++) {
            colorNew[i] = Color.parseColor(AllConstants.colorPlate[i]);
        }
        sbColorPicker.setColors(colorNew);

        shadowPickerColor.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);
        sbColorPicker.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);

        // The sliders' initial selections are pushed through updateColor and updateShadow, which
        // change only texts whose border is visible.
        int finalColor = sbColorPicker.getSelectedColor();
        int finalShadowColor = shadowPickerColor.getSelectedColor();
        updateColor(finalColor);
        updateShadow(finalShadowColor);
        // Setting 20 fires onProgressChanged for sbShadow, which copies the value to
        // shadowProgress only if a selected text exists.
        sbShadow.setProgress(20);
        // onTouchMethod must run after the move buttons and colour sliders above are looked up,
        // since it attaches listeners to those fields.
        onTouchMethod();

        CustomColorSlider customColorSlider = findViewById(R.id.customColorSlider2);
        customColorSlider.setGradient(new int[]{Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED}, 200);
        // A third slider also drives updateColor, so it colours selected texts and stickers the
        // same way sbColorPicker does.
        customColorSlider.setListener((customColorSlider1, i) -> updateColor(i));

        setTextStickerFontList();

        // Touches that no text or sticker consumes reach this listener and deselect everything;
        // returning true consumes them.
        rlMain.setOnTouchListener((v, me) -> {
            outSideTouchMethod();
            return true;
        });


        ivDownload = findViewById(R.id.ivDownload);
        ivDownload.setEnabled(true);
        ivDownload.setClickable(true);
        ivDownload.setOnClickListener(view -> {
            // The button is disabled during a save so a second tap cannot start a parallel save.
            // It is re-enabled when a permission is denied or the save fails.
            ivDownload.setEnabled(false);
            ivDownload.setClickable(false);
            // Deselecting first hides every border, so the screenshot saveImageVideo takes shows
            // no selection frames.
            outSideTouchMethod();
            if (videoView != null) {
                // The preview is paused before the screenshot; savePhotoWithVideo pauses it again
                // on the main thread.
                videoView.pause();
            }
            // On Android 13 and later the save goes ahead without asking for storage permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveImageVideo();
            } else {
                Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // Only a full grant saves; any denial re-enables the button so the user
                        // can try again.
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            saveImageVideo();
                        } else {
                            ivDownload.setEnabled(true);
                            ivDownload.setClickable(true);
                            // A permanently denied permission no longer brings up the system
                            // dialog, so the app's settings page opens with a hint toast.
                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(MoreEditActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing without a rationale makes Dexter show the system request
                        // again.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        });
        // Back first closes an open text or sticker panel by deselecting; only when neither panel
        // is visible does it ask whether to discard the edits.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (llStickerControlLayout.getVisibility() == View.VISIBLE || llTextControlLayout.getVisibility() == View.VISIBLE) {
                    outSideTouchMethod();
                } else {
                    dialogDiscard();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    // Runs on the video executor thread after savePhotoWithVideo has written TempPhoto.png. It
    // names the output by the current time to the second, resets FFmpeg statistics so an earlier
    // run's time does not leak into this progress, registers the progress callback and hands off
    // to addPhotoFFMPEG. Any exception dismisses the progress dialog, which re-enables the
    // download button, and shows a toast.
    @SuppressLint("SetTextI18n")
    private void createVideoPhotoFFMPEG() {
        try {
            File fileDirectory = new File(AllConstants.getSavePathCustom());
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }
            // Two saves within the same second get the same name, and FFmpeg's -y then overwrites
            // the first file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            final String fileName = "DorroRix_" + timeStamp + ".mp4";

            Config.resetStatistics();
            // The statistics callback is global to the library and fires on an FFmpeg thread, so
            // the UI updates go through runOnUiThread; onDestroy clears it.
            Config.enableStatisticsCallback((Statistics statistics) -> {
                // This local progress, unlike the field of the same name, is the clip length in
                // whole seconds; the floor of 1 keeps a clip shorter than a second from dividing
                // by zero.
                final int progress = (int) Math.max(1, videoDuration / 1000);
                // statistics.getTime() is in milliseconds and progress is the clip length in whole
                // seconds, at least 1, so time / 10 / seconds gives a percentage. For example, a 30000 ms clip
                // gives progress 30, and at 15000 ms encoded the result is 15000 / 10 / 30 = 50.
                final int finalProgress = statistics.getTime() / 10 / progress;
                // Any value above 100 is shown as 100%.
                if (finalProgress <= 100) {
                    runOnUiThread(() -> {
                        tvProgress.setText(finalProgress + "%");
                        sbProgress.setProgress(finalProgress);
                    });
                } else {
                    runOnUiThread(() -> {
                        tvProgress.setText(100 + "%");
                        sbProgress.setProgress(100);
                    });
                }

            });
            // addPhotoFFMPEG runs FFmpeg on this same thread, so an exception it throws is caught
            // below.
            addPhotoFFMPEG(fileDirectory, fileName);
        } catch (Exception ex) {
            runOnUiThread(() -> {
                if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                    if (!isDestroyed()) {
                        dialogSavedProcess.dismiss();
                    }
                }
                Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            });
        }
    }

    // Builds and runs one FFmpeg command that scales the clip and the screenshot to the same size
    // and overlays the screenshot at 0:0, encoding libx264 in yuv420p for the clip's whole
    // seconds. Success is then judged on the main thread by whether the output file exists.
    private void addPhotoFFMPEG(File fileDirectory, String fileName) {
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // deviceDensityDpi holds the screen height in pixels, which picks the side for square
        // clips: a 2400-pixel-tall screen fails both tests and gets 1080:1080, one of 1280 gets
        // 720:720, and one of 960 gets 540:540.
        int deviceDensityDpi = displayMetrics.heightPixels;
        isVideoEdited = true;
        int width = videoWidth;
        int height = videoHeight;
        // Square clips are scaled to a fixed side; if the player has not reported a size, both
        // values are 0 and this branch is taken as well.
        if (width == height) {
            if (deviceDensityDpi < 1000) {
                // -t takes whole seconds from TimeUnit, which truncates, so 30500 ms becomes 30.
                // -y overwrites an existing output, and the large muxing queue size lets FFmpeg
                // buffer more packets before writing.
                FFmpeg.execute(new String[]{"-y", "-i", filepath,
                        "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                        "-filter_complex",
                        "[0]scale=540:540,setsar=1[0_scalled];"
                                + "[1]scale=540:540,setsar=1[1_scalled];"
                                + "[0_scalled][1_scalled]overlay=0:0",
                        "-strict", "experimental",
                        "-c:v", "libx264",
                        "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)),
                        "-pix_fmt", "yuv420p",
                        "-max_muxing_queue_size", "99999",
                        fileDirectory.getAbsolutePath() + "/" + fileName});
            } else if (deviceDensityDpi < 1500) {
                FFmpeg.execute(new String[]{"-y", "-i", filepath,
                        "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                        "-filter_complex",
                        "[0]scale=720:720,setsar=1[0_scalled];"
                                + "[1]scale=720:720,setsar=1[1_scalled];"
                                + "[0_scalled][1_scalled]overlay=0:0",
                        "-strict", "experimental",
                        "-c:v", "libx264",
                        "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)),
                        "-pix_fmt", "yuv420p",
                        "-max_muxing_queue_size", "99999",
                        fileDirectory.getAbsolutePath() + "/" + fileName});
            } else {
                FFmpeg.execute(new String[]{"-y", "-i", filepath,
                        "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                        "-filter_complex",
                        "[0]scale=1080:1080,setsar=1[0_scalled];"
                                + "[1]scale=1080:1080,setsar=1[1_scalled];"
                                + "[0_scalled][1_scalled]overlay=0:0",
                        "-strict", "experimental",
                        "-c:v", "libx264",
                        "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)),
                        "-pix_fmt", "yuv420p",
                        "-max_muxing_queue_size", "99999",
                        fileDirectory.getAbsolutePath() + "/" + fileName});
            }
        } else {
            // Other shapes keep the clip's own size, rounded down to even numbers because libx264
            // with yuv420p needs even dimensions, so 1081x1921 becomes 1080x1920. The ratio test
            // sends portrait clips narrower than 0.6, such as 1080x1920 at 0.5625, to the second
            // branch.
            if (((float) width / (float) height) >= 0.6) {
                FFmpeg.execute(new String[]{"-y", "-i", filepath,
                        "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                        "-filter_complex",
                        "[0]scale=" + ((videoWidth / 2) * 2) + ":" + ((videoHeight / 2) * 2) + ",setsar=1[0_scalled];"
                                + "[1]scale=" + ((videoWidth / 2) * 2) + ":" + ((videoHeight / 2) * 2) + ",setsar=1[1_scalled];"
                                + "[0_scalled][1_scalled]overlay=0:0",
                        "-strict", "experimental",
                        "-c:v", "libx264",
                        "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)),
                        "-pix_fmt", "yuv420p",
                        "-max_muxing_queue_size", "99999",
                        fileDirectory.getAbsolutePath() + "/" + fileName});
            } else {
                FFmpeg.execute(new String[]{"-y", "-i", filepath,
                        "-i", fileTempPath.getAbsolutePath() + File.separator + "TempPhoto.png",
                        "-filter_complex",
                        "[0]scale=" + ((videoWidth / 2) * 2) + ":" + ((videoHeight / 2) * 2) + ",setsar=1[0_scalled];"
                                + "[1]scale=" + ((videoWidth / 2) * 2) + ":" + ((videoHeight / 2) * 2) + ",setsar=1[1_scalled];"
                                + "[0_scalled][1_scalled]overlay=0:0",
                        "-strict", "experimental",
                        "-c:v", "libx264",
                        "-t", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoDuration)),
                        "-pix_fmt", "yuv420p",
                        "-max_muxing_queue_size", "99999",
                        fileDirectory.getAbsolutePath() + "/" + fileName});
            }
        }
        // Back on the main thread, the existence of the output file stands for success.
        runOnUiThread(() -> {
            File newFile = new File(fileDirectory.getAbsolutePath() + "/" + fileName);
            if (newFile.exists()) {
                AppUtil.scanFile(MoreEditActivity.this, fileDirectory.getAbsolutePath() + "/" + fileName);
                Intent intent = new Intent(MoreEditActivity.this, ShareActivity.class);
                intent.putExtra(AllConstants.FILEPATH, fileDirectory.getAbsolutePath() + "/" + fileName);
                intent.putExtra(AllConstants.CHECK_VIDEO, isVideoEdited);
                // postJustSaved is a static flag set before sharing; starting ShareActivity and
                // finishing this screen happen inside the callback given to
                // AdManager.showInterstitial.
                DorroRixApplication.postJustSaved = true;
                AdManager.showInterstitial(this, () -> {
                    startActivity(intent);
                    finish();
                });
                // Once the output exists, the temporary folders under getFilesDir are removed,
                // TEMP_DATA with TempPhoto.png among them; this runs as soon as showInterstitial
                // returns, not after the share screen opens.
                File folder = new File(getFilesDir().getAbsolutePath() + File.separator + "TEMP_DATA");
                if (folder.exists()) {
                    deleteFiles(folder);
                }
                folder = new File(getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_CROP_VIDEO");
                if (folder.exists()) {
                    deleteFiles(folder);
                }
                folder = new File(getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_TRIM_VIDEO");
                if (folder.exists()) {
                    deleteFiles(folder);
                }
                folder = new File(getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_TRIM_AUDIO");
                if (folder.exists()) {
                    deleteFiles(folder);
                }
            } else {
                // Dismissing the dialog on failure also re-enables the download button through its
                // dismiss listener.
                if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                    if (!isDestroyed()) {
                        dialogSavedProcess.dismiss();
                    }
                }
                Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Deletes a file or, depth first, a directory and everything in it. It stops at the first
    // entry that cannot be deleted and returns false, leaving the rest in place; list() returning
    // null is treated as an empty directory.
    private boolean deleteFiles(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteFiles(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    // Font row click: stores the font for new texts, applies it to the selected text and moves the
    // adapter's highlight to that row.
    private void onClickCallBack(Integer position, String data) {
        String imgPath = AppUtil.GetFileDir(getApplicationContext()).getPath() + File.separator;
        setTextFonts(data);
        adapter.setSelected(position);
    }

    // Shadow colour picker: OK applies the colour to the shadows of selected texts, cancel changes
    // nothing. The false argument is supportsAlpha, so no alpha slider is shown.
    private void dialogMainControlShadowPicker() {
        AmbilWarnaDialog.OnAmbilWarnaListener colorPickerListener = new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateShadow(color);
            }
        };
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(MoreEditActivity.this, bColor, false, colorPickerListener);
        colorPickerDialog.show();
    }

    // Opened from ivColorStar; OK sends the colour through updateColor, which reaches selected
    // stickers as well as texts.
    private void dialogMainControlStickerPicker() {
        AmbilWarnaDialog.OnAmbilWarnaListener colorPickerListener = new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }
        };
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(MoreEditActivity.this, bColor, false, colorPickerListener);
        colorPickerDialog.show();
    }

    // Opened from ivColorPaint and ends in updateColor too, so it acts the same as the sticker
    // picker above.
    private void dialogMainControlColorPicker() {
        AmbilWarnaDialog.OnAmbilWarnaListener colorPickerListener = new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }
        };
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(MoreEditActivity.this, bColor, false, colorPickerListener);
        colorPickerDialog.show();
    }

    // Builds the progress dialog and binds tvProgress and sbProgress, which the save code updates.
    // The user cannot cancel it, and any dismissal re-enables the download button. The save
    // executors post this method with runOnUiThread before any progress update, and the main
    // looper runs posts in order, so both views exist before they are written.
    private void dialogSavedProcess() {
        dialogSavedProcess = new Dialog(this);
        dialogSavedProcess.setContentView(R.layout.layout_progress_dialog);
        Objects.requireNonNull(dialogSavedProcess.getWindow()).setLayout(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        dialogSavedProcess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSavedProcess.setCanceledOnTouchOutside(false);
        dialogSavedProcess.setCancelable(false);
        tvProgress = dialogSavedProcess.findViewById(R.id.tv_progress);
        sbProgress = dialogSavedProcess.findViewById(R.id.pb_saving_progress);
        dialogSavedProcess.setOnDismissListener(d -> {
            ivDownload.setEnabled(true);
            ivDownload.setClickable(true);
        });
        if (!isFinishing() && !isDestroyed()) {
            dialogSavedProcess.show();
        }
    }

    // Passing null adds a new text. Passing existing info with editMode set rewrites the text
    // that doubleTabPress stored in autofitTextRel.
    private void dialogAddText(final TextEditInfo textEditInfo) {
        Dialog dialogTextEdit = new Dialog(this);
        dialogTextEdit.setContentView(R.layout.dialog_text_edit);
        Objects.requireNonNull(dialogTextEdit.getWindow()).setLayout(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        dialogTextEdit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTextEdit.setCanceledOnTouchOutside(false);
        dialogTextEdit.setCancelable(false);

        AppCompatEditText etText = dialogTextEdit.findViewById(R.id.etText);
        // Edit mode starts from the current words; a new text starts empty.
        if (textEditInfo != null) {
            etText.setText(textEditInfo.getTEXT());
        } else {
            etText.setText("");
        }

        // Cancel also clears editMode, so a later add does not rewrite the previously edited text.
        dialogTextEdit.findViewById(R.id.btnCancel).setOnClickListener(view -> {
            editMode = false;
            dialogTextEdit.dismiss();
        });
        dialogTextEdit.findViewById(R.id.btnSave).setOnClickListener(view -> {
            // Entries that are empty or only whitespace are refused with a toast, and the dialog
            // stays open.
            if (!Objects.requireNonNull(etText.getText()).toString().trim().isEmpty()) {
                // The EditText is drawn into a bitmap whose height is the only thing read below,
                // to size a new text's box.
                Bitmap b = Bitmap.createBitmap(etText.getWidth(), etText.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                etText.draw(c);
                // Line breaks become spaces, so a multi-line entry is never treated as one
                // unbroken word.
                String enteredText = etText.getText().toString().replace("\n", " ");
                // Break long words without spaces into chunks
                if (!enteredText.contains(" ") && enteredText.length() > 22) {
                    // With no spaces and over 22 characters the text is cut after 20: a
                    // 30-character word becomes 20 plus two spaces plus 10, a 50-character word
                    // becomes 20, 20 and 10 joined by two spaces, and a 70-character word yields
                    // 20, 20 and 30, so the last piece can still exceed 22.
                    String m = "";
                    String m2 = "";
                    String s = enteredText.substring(0, 20);
                    String ss = enteredText.substring(20);
                    if (!ss.contains(" ") && ss.length() > 22) {
                        m = "  " + (ss.substring(0, 20));
                        m2 = "  " + (ss.substring(20));
                    }
                    if (m.equalsIgnoreCase("")) {
                        enteredText = s + "  " + ss;
                    } else {
                        enteredText = s + m + m2;
                    }
                }
                TextEditInfo textEditInfoNew;
                if (textEditInfo != null) {
                    textEditInfoNew = textEditInfo;
                } else {
                    textEditInfoNew = new TextEditInfo();
                }
                // Edit mode keeps the box's position, size and capital flag; these calls write
                // each value back unchanged.
                if (editMode) {
                    textEditInfoNew.setPOS_X(textEditInfoNew.getPOS_X());
                    textEditInfoNew.setPOS_Y(textEditInfoNew.getPOS_Y());
                    textEditInfoNew.setWIDTH(textEditInfoNew.getWIDTH());
                    textEditInfoNew.setHEIGHT(textEditInfoNew.getHEIGHT());
                    textEditInfoNew.setCapitalFlag(textEditInfoNew.getCapitalFlag());
                } else {
                    // A new box is 200dp wide with its left edge 100dp left of rlSticker's centre,
                    // so it is centred horizontally; if dpToPx(100) is 300 on a 1080-pixel-wide
                    // canvas, POS_X is 540 - 300 = 240. The top edge sits 100dp above the centre
                    // whatever height is chosen below.
                    textEditInfoNew.setPOS_X(rlSticker.getWidth() / 2 - ImageUtils.dpToPx(MoreEditActivity.this, 100));
                    textEditInfoNew.setPOS_Y(rlSticker.getHeight() / 2 - ImageUtils.dpToPx(MoreEditActivity.this, 100));
                    textEditInfoNew.setWIDTH(ImageUtils.dpToPx(MoreEditActivity.this, 200));
                    // The height is never less than 80dp. Taller entries use their measured pixel
                    // height.
                    if (b.getHeight() <= ImageUtils.dpToPx(MoreEditActivity.this, 80)) {
                        textEditInfoNew.setHEIGHT(ImageUtils.dpToPx(MoreEditActivity.this, 80));
                    } else {
                        textEditInfoNew.setHEIGHT(b.getHeight());
                    }
                }
                // Every style value comes from the activity's fields, which touchDown loaded from
                // the last-touched text and the controls have changed since, so a new text
                // inherits that look.
                textEditInfoNew.setTEXT(enteredText);
                textEditInfoNew.setFONT_NAME(fontName);
                textEditInfoNew.setTEXT_COLOR(tColor);
                textEditInfoNew.setTEXT_ALPHA(tAlpha);
                textEditInfoNew.setSHADOW_COLOR(shadowColor);
                textEditInfoNew.setSHADOW_PROGRESS(shadowProgress);
                textEditInfoNew.setBG_COLOR(bgColor);
                textEditInfoNew.setBG_DRAWABLE(bgDrawable);
                textEditInfoNew.setBG_ALPHA(bgAlpha);
                textEditInfoNew.setROTATION(rotation);
                textEditInfoNew.setFIELD_TWO("");

                if (editMode) {
                    // Edit mode rewrites the text that doubleTabPress stored in autofitTextRel.
                    autofitTextRel.setTextInfo(textEditInfoNew, true);
                    autofitTextRel.setBorderVisibility(true);
                    editMode = false;
                } else {
                    // These opacity and shadow resets are made before the new view exists; after
                    // the add button's outSideTouchMethod no text is selected, so the seek bar
                    // callbacks they fire change no existing text.
                    tAlpha = 100;
                    shadowProgress = 0;
                    sbFontOpacity.setProgress(100);
                    sbShadowBlur.setProgress(0);
                    textEditInfoNew.setTextSize(16);
                    sbShadow.setProgress(0);

                    // This local view is not stored in the autofitTextRel field and becomes that
                    // field only once it is touched; it starts selected with its border visible,
                    // and setTextInfo gets false here where edit mode passes true.
                    AutoFitTextRel autofitTextRel = new AutoFitTextRel(this);
                    rlSticker.addView(autofitTextRel);
                    autofitTextRel.setTextInfo(textEditInfoNew, false);
                    autofitTextRel.setTextShadowProg(shadowProgress);
                    autofitTextRel.setTextShadowOpacity(shadowProgress);
                    autofitTextRel.setId(AppUtil.generateViewId());
                    autofitTextRel.setOnTouchCallbackListener(this);
                    autofitTextRel.setBorderVisibility(true);
                }
                // The text panel is shown so the new or edited text can be styled at once.
                if (llTextControlLayout.getVisibility() == View.GONE) {
                    llTextControlLayout.setVisibility(View.VISIBLE);
                }
                dialogTextEdit.dismiss();
            } else {
                Toast.makeText(this, getResources().getString(R.string.please_enter_something), Toast.LENGTH_SHORT).show();
            }
        });
        if (!isFinishing()) {
            dialogTextEdit.show();
        }
    }

    // Full-screen confirmation on back: Cancel keeps editing and Discard finishes the activity
    // without saving. Only its two buttons close it.
    private void dialogDiscard() {
        Dialog dialogBack = new Dialog(this);
        dialogBack.setContentView(R.layout.dialog_back);
        Objects.requireNonNull(dialogBack.getWindow()).setLayout(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        dialogBack.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBack.setCanceledOnTouchOutside(false);
        dialogBack.setCancelable(false);

        dialogBack.findViewById(R.id.btnCancel).setOnClickListener(view -> dialogBack.dismiss());
        dialogBack.findViewById(R.id.btnDiscard).setOnClickListener(v -> {
            dialogBack.dismiss();
            finish();
        });
        if (!isFinishing()) {
            dialogBack.show();
        }
    }

    // Single click handler for the toolbar, dispatched by view id. Adding items first deselects
    // everything so the new item becomes the only selection, while the style, alignment, shadow
    // and colour items act on whatever is selected.
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llAddPhoto) {
            outSideTouchMethod();
            // The three shared static fields are reset before any picker opens, on every route
            // below.
            DorroRixApplication.cropToPostRatio = false;
            DorroRixApplication.cropToPhotoSize = false;
            DorroRixApplication.mediaPickPurpose = "AddImage";
            // Three routes: the system picker without permissions on Android 13 and later, the
            // system picker after a storage grant on older versions that have it, and ACTION_PICK
            // after a storage grant otherwise; each ends in dialogBgRemove1.
            if (PickVisualMedia.isPhotoPickerAvailable(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotosSticker1.launch(new PickVisualMediaRequest.Builder().setMediaType((ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)).build());
                } else {
                    Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                pickPhotosSticker1.launch(new PickVisualMediaRequest.Builder().setMediaType((PickVisualMedia.ImageOnly.INSTANCE)).build());
                            } else {
                                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                    AppUtil.appPermissionPageOpen(MoreEditActivity.this);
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
            } else {
                Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            addStickerResultLauncher1.launch(intent);
                        } else {
                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(MoreEditActivity.this);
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

        } else if (id == R.id.llAddText) {
            outSideTouchMethod();
            dialogAddText(null);
        } else if (id == R.id.llGraphics) {
            outSideTouchMethod();
            startStickerActivity(AllConstants.GRAPHICS);
        } else if (id == R.id.llShape) {
            outSideTouchMethod();
            startStickerActivity(AllConstants.SHAPE);
        } else if (id == R.id.llTextArt) {
            outSideTouchMethod();
            startStickerActivity(AllConstants.TEXT_ART);
        } else if (id == R.id.llSticker) {
            outSideTouchMethod();
            startStickerActivity(AllConstants.STICKER);
        } else if (id == R.id.llSize) {
            // Tab indices 0 to 4 match the order of the id arrays in setControlBg and showControl:
            // size, opacity, spacing, background, shadow.
            setControlBg(0);
            showControl(0);
        } else if (id == R.id.llOpacity) {
            setControlBg(1);
            showControl(1);
        } else if (id == R.id.llSpacing) {
            setControlBg(2);
            showControl(2);
        } else if (id == R.id.llBackground) {
            setControlBg(3);
            showControl(3);
        } else if (id == R.id.llShadow) {
            setControlBg(4);
            showControl(4);
            // Opening the shadow tab sets a shadow of 5 on the selected text through the seek bar
            // callback.
            shadowProgress = 5;
            sbShadow.setProgress(5);
        } else if (id == R.id.llBottomShadow) {
            setBottomShadow();
        } else if (id == R.id.llLeftShadow) {
            setLeftShadow();
        } else if (id == R.id.llRightShadow) {
            setRightShadow();
        } else if (id == R.id.llTopShadow) {
            setTopShadow();
        } else if (id == R.id.llEdit) {
            // Edit opens the same dialog as a double tap.
            doubleTabPress();
        } else if (id == R.id.llDuplicate) {
            // childCount is read once, so copies appended by setAddText are not visited, and
            // removeImageViewControl clears every border before the first copy is made, so only
            // the first selected text in child order is duplicated.
            int childCount = rlSticker.getChildCount();
            for (int z = 0; z < childCount; z++) {
                View child = rlSticker.getChildAt(z);
                if (child instanceof AutoFitTextRel) {
                    AutoFitTextRel txt = (AutoFitTextRel) child;
                    if (txt.getBorderVisibility()) {
                        removeImageViewControl();
                        setAddText(txt.getTextInfo());
                    }
                }
            }
        } else if (id == R.id.llLeftAlign) {
            setLeftAlign();
        } else if (id == R.id.llCenter) {
            setCenterAlign();
        } else if (id == R.id.llRightAlign) {
            setRightAlign();
        } else if (id == R.id.llBold) {
            setBoldFonts();
        } else if (id == R.id.llCapital) {
            setCapitalFont();
        } else if (id == R.id.llUnderline) {
            setUnderLineFont();
        } else if (id == R.id.llItalic) {
            setItalicFont();
        } else if (id == R.id.ivColorPaint) {
            dialogMainControlColorPicker();
        } else if (id == R.id.ivColorMagicStick) {
            dialogMainControlShadowPicker();
        } else if (id == R.id.ivColorStar) {
            dialogMainControlStickerPicker();
        } else if (id == R.id.llStickerDuplicate) {
            // setDefaultSticker is applied to every selected sticker; childCount is read once
            // before the loop.
            int childCount = rlSticker.getChildCount();
            for (int z = 0; z < childCount; z++) {
                View child = rlSticker.getChildAt(z);
                if (child instanceof StickerView) {
                    StickerView stk = (StickerView) child;
                    if (stk.getBorderVisibility()) {
                        stk.setDefaultSticker();
                    }
                }
            }
        }
    }

    // Highlights the tab at position and gives the others colour 0, which is fully transparent; a
    // position outside 0 to 4 clears all five.
    private void setControlBg(int position) {
        Integer[] llTextViews = {R.id.llSize, R.id.llOpacity, R.id.llSpacing, R.id.llBackground, R.id.llShadow};
        for (int i = 0; i < llTextViews.length; i++) {
            LinearLayout linearLayoutOption = findViewById(llTextViews[i]);
            if (i == position) {
                linearLayoutOption.setBackgroundColor(Color.parseColor("#1A6F60F7"));
            } else {
                linearLayoutOption.setBackgroundColor(0);
            }
        }
    }

    // Shows only the panel at position; any other value hides all five.
    private void showControl(int position) {
        Integer[] textControl = {R.id.llSizeControl, R.id.llOpacityControl, R.id.llSpacingControl,
                R.id.llBackgroundControl, R.id.llShadowControl};
        for (int i = 0; i < textControl.length; i++) {
            LinearLayout linearLayoutOption = findViewById(textControl[i]);
            if (i == position) {
                linearLayoutOption.setVisibility(View.VISIBLE);
            } else {
                linearLayoutOption.setVisibility(View.GONE);
            }
        }
    }

    // A double tap on a text opens its edit dialog.
    @Override
    public void onDoubleTap() {
        doubleTabPress();
    }

    // Adds a bitmap as a new selected sticker; a null bitmap adds nothing. Images whose larger
    // side exceeds 1270 pixels are scaled down keeping their aspect ratio: 2540x1270 gives scales
    // 2 and 1, so it is divided by 2 into 1270x635, while 1000x800 is used as is.
    private void addSticker(Bitmap sticker) {
        Bitmap bitmap = sticker;
        if (bitmap != null) {
            float width = (float) bitmap.getWidth();
            float height = (float) sticker.getHeight();
            float newWidth = 1270;
            float newHeight = 1270;
            float scaleWidth = width / newWidth;
            float scaleHeight = height / newHeight;
            float scale = Math.max(scaleWidth, scaleHeight);
            if (scale > 1) {
                int bitmapWidth = (int) (width / scale);
                int bitmapHeight = (int) (height / scale);
                bitmap = Bitmap.createScaledBitmap(sticker, bitmapWidth, bitmapHeight, false);
            }
            // The sticker panel is shown and every other item deselected before the new one is
            // added, so it becomes the only selection.
            if (llStickerControlLayout.getVisibility() == View.GONE) {
                llStickerControlLayout.setVisibility(View.VISIBLE);
            }
            removeImageViewControl();
            ImageEditInfo imageEditInfo = new ImageEditInfo();
            // The 140dp box is centred in a square of the screen width: its corner sits 70dp up
            // and left of the centre on both axes, with the width used for Y as well.
            imageEditInfo.setPOS_X((intDeviceWidth / 2.0f) - (ImageUtils.dpToPx(MoreEditActivity.this, 70)));
            imageEditInfo.setPOS_Y((intDeviceWidth / 2.0f) - (ImageUtils.dpToPx(MoreEditActivity.this, 70)));
            imageEditInfo.setWIDTH(ImageUtils.dpToPx(MoreEditActivity.this, 140));
            imageEditInfo.setHEIGHT(ImageUtils.dpToPx(MoreEditActivity.this, 140));
            imageEditInfo.setROTATION(0);
            imageEditInfo.setRES_ID("");
            imageEditInfo.setBITMAP(bitmap);
            imageEditInfo.setCOLOR_TYPE(AllConstants.COLORED);
            imageEditInfo.setTYPE(AllConstants.STICKER_CAPITAL);
            // Full opacity 255 matches the 255 the opacity bar is set to at the end.
            imageEditInfo.setSTC_OPACITY(255);
            imageEditInfo.setSTC_COLOR(0);
            imageEditInfo.setFIELD_TWO(AllConstants.ZERO);
            imageEditInfo.setIsLock(false);
            StickerView stickerView = new StickerView(MoreEditActivity.this);
            // Layout bounds are given as a square of the screen width, matching the placement
            // above.
            stickerView.optimizeScreen(intDeviceWidth, intDeviceWidth);
            stickerView.setMainLayoutWH(intDeviceWidth, intDeviceWidth);
            stickerView.setComponentInfo(imageEditInfo);
            stickerView.setIsLock(imageEditInfo.getIsLock());
            stickerView.setId(AppUtil.generateViewId());
            rlSticker.addView(stickerView);
            stickerView.setOnTouchCallbackListener(this);
            stickerView.setBorderVisibility(true);
            // Storing it as the current sticker lets onDelete remove it.
            this.stickerView = stickerView;
            // setProgress fires onProgressChanged, which passes 255 to updateOpacity for selected
            // stickers, now only this one.
            sbStickerOpacity.setProgress(255);
        }
    }


    // StickerCategoryActivity reports its choice through the static
    // AllConstants.selectStickerBitmap, not the result intent; only RESULT_OK with a non-null
    // bitmap adds a sticker.
    private final ActivityResultLauncher startStickerResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK
                ) {
                    Bitmap stickerBitmap = AllConstants.selectStickerBitmap;
                    if (stickerBitmap != null) {
                        addSticker(stickerBitmap);
                    }
                }
            }
    );

    // tittle is one of the four constants passed from onClick and travels as the TITLE extra.
    private void startStickerActivity(String tittle) {
        Intent intent = new Intent(MoreEditActivity.this, StickerCategoryActivity.class);
        intent.putExtra(AllConstants.TITLE, tittle);
        startStickerResultLauncher.launch(intent);
    }

    private final ActivityResultLauncher addStickerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Both background removal and crop hand their result back through
            // DorroRixApplication.logoBitmap, not through the intent.
            Bitmap stickerBitmap = DorroRixApplication.logoBitmap;
            if (stickerBitmap != null) {
                addSticker(stickerBitmap);
            }
        }
    });

    // A GridLayoutManager with one column lays the fonts out as a single list with row 0
    // highlighted at first; clicks come back to onClickCallBack.
    private void setTextStickerFontList() {
        adapter = new TextFontStyleAdapter(this, getResources().getStringArray(R.array.FONTS_LIST_ROBOTO));
        adapter.setSelected(0);
        RecyclerView floatList = findViewById(R.id.rvTextFont);
        floatList.setLayoutManager(new GridLayoutManager(this, 1));
        floatList.setAdapter(adapter);
        adapter.setItemClickCallback(this::onClickCallBack);
    }

    // Touch, rotate and scale gestures share one set of handlers: down loads the item, move hides
    // the panels and up shows them again.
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

    // Called when a gesture starts on a text or sticker. The shadow offsets restart at 0, so after
    // touching a text two right-shadow taps give an offset of 8, not the earlier value plus 8.
    // Every caller here passes VIEW_BORDER, so none of them takes the HIDE_BORDER branch.
    private void touchDown(View v, String tag) {
        leftRightShadow = 0;
        topBottomShadow = 0;
        if (tag.equals(AllConstants.HIDE_BORDER)) {
            removeImageViewControl();
        }
        if (v instanceof StickerView) {
            llTextControlLayout.setVisibility(View.GONE);
            llStickerControlLayout.setVisibility(View.GONE);
            // The sticker becomes the current one for onDelete, and the opacity bar moves to its
            // value.
            stickerView = (StickerView) v;
            sbStickerOpacity.setProgress(stickerView.getAlphaProg());
        }
        if (v instanceof AutoFitTextRel) {
            llStickerControlLayout.setVisibility(View.GONE);
            llTextControlLayout.setVisibility(View.GONE);
            // The text's style is copied into the activity's fields, so new texts and duplicates
            // inherit it and the pickers start from it.
            autofitTextRel = (AutoFitTextRel) v;
            fontName = autofitTextRel.getFontName();
            tColor = autofitTextRel.getTextColor();
            shadowColor = autofitTextRel.getTextShadowColor();
            shadowProgress = autofitTextRel.getTextShadowProg();
            tAlpha = autofitTextRel.getTextAlpha();
            bgDrawable = autofitTextRel.getBgDrawable();
            bgAlpha = autofitTextRel.getBgAlpha();
            rotation = v.getRotation();
            bgColor = autofitTextRel.getBgColor();

            // Moving these bars fires onProgressChanged, which writes the same values to any text
            // whose border is visible.
            sbFontOpacity.setProgress(tAlpha);
            sbShadow.setProgress(shadowProgress);
        }
    }

    // While an item is dragged, rotated or scaled both panels stay hidden; for a sticker the
    // opacity bar follows its value.
    private void touchMove(View v) {
        if (v instanceof StickerView) {
            StickerView stickerView1 = (StickerView) v;
            sbStickerOpacity.setProgress(stickerView1.getAlphaProg());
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

    // When the gesture ends, the matching panel is shown if it was hidden and this item becomes
    // the only selected one.
    private void touchUp(View v) {
        if (v instanceof AutoFitTextRel) {
            if (llTextControlLayout.getVisibility() == View.GONE) {
                llTextControlLayout.setVisibility(View.VISIBLE);
                removeImageViewControl();
                ((AutoFitTextRel) v).setBorderVisibility(true);
                llTextControlLayout.setVisibility(View.VISIBLE);
            }
            // A nonzero last font opacity is pushed back through the bar, which reapplies it to
            // the selected text.
            if (progress != 0) {
                sbFontOpacity.setProgress(progress);
            }
        }
        if (v instanceof StickerView) {
            StickerView stickerView1 = (StickerView) v;
            stickerView1.getColorType();
            llTextControlLayout.setVisibility(View.GONE);
            if (llStickerControlLayout.getVisibility() == View.GONE) {
                llStickerControlLayout.setVisibility(View.VISIBLE);
                removeImageViewControl();
                stickerView1.setBorderVisibility(true);
            }
        }
    }

    // Routes every seek bar by id; setProgress calls made in code land here too, not only user
    // drags.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.sbStickerOpacity) {
            updateOpacity(progress);
        }
        if (id == R.id.sbFontOpacity) {
            // Stored so touchUp can put it back.
            this.progress = progress;
            int childCount = rlSticker.getChildCount();
            for (int z = 0; z < childCount; z++) {
                View child = rlSticker.getChildAt(z);
                if (child instanceof AutoFitTextRel) {
                    AutoFitTextRel txt = (AutoFitTextRel) child;
                    if (txt.getBorderVisibility()) {
                        txt.setTextAlpha(progress);
                    }
                }
            }
        } else if (id == R.id.sbShadow) {
            int childCount = rlSticker.getChildCount();
            for (int z = 0; z < childCount; z++) {
                View child = rlSticker.getChildAt(z);
                if (child instanceof AutoFitTextRel) {
                    AutoFitTextRel txt = (AutoFitTextRel) child;
                    if (txt.getBorderVisibility()) {
                        txt.setTextShadowProg(progress);
                        // shadowProgress is updated only when a selected text exists, so with
                        // nothing selected the bar moves but the stored value does not.
                        shadowProgress = progress;
                    }
                }
            }
        } else if (id == R.id.sbShadowBlur) {
            int childCount = rlSticker.getChildCount();
            for (int z = 0; z < childCount; z++) {
                View child = rlSticker.getChildAt(z);
                if (child instanceof AutoFitTextRel) {
                    AutoFitTextRel txt = (AutoFitTextRel) child;
                    if (txt.getBorderVisibility()) {
                        txt.setTextShadowOpacity(progress);
                    }
                }
            }
        } else if (id == R.id.sbLetterSpacing) {
            // Integer division runs before the value becomes a float: progress 7 gives 2.0 here,
            // and progress 5 gives 2.0 for line spacing below.
            letterSpacing = progress / 3;
            setLetterSpacing();
        } else if (id == R.id.sbLineSpacing) {
            lineSpacing = progress / 2;
            setLineSpacing();
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Both the last-touched text and the last-touched sticker are removed if set and still
    // selected. After outSideTouchMethod both are null and this removes nothing.
    @Override
    public void onDelete() {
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

    // Applies an alpha to every selected sticker; texts are not touched.
    private void updateOpacity(int objAlpha) {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView stickerView1 = (StickerView) child;
                if (stickerView1.getBorderVisibility()) {
                    stickerView1.setAlphaProg(objAlpha);
                }
            }
        }
    }

    // Colours selected texts and selected stickers alike; tColor, the colour for new texts,
    // changes only when a selected text exists.
    private void updateColor(int objColor) {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setTextColor(objColor);
                    tColor = objColor;
                }
            }
            if (child instanceof StickerView) {
                StickerView stickerView1 = (StickerView) child;
                if (stickerView1.getBorderVisibility()) {
                    stickerView1.setColor(objColor);
                }
            }
        }
    }

    // Shadow colour applies to texts only, and shadowColor is stored only when a selected text
    // exists.
    private void updateShadow(int objColor) {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setTextShadowColor(objColor);
                    shadowColor = objColor;
                }
            }
        }
    }

    // fontName is stored even with no text selected, so the font still reaches the next new text.
    private void setTextFonts(String objFontFace) {
        fontName = objFontFace;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setTextFont(objFontFace);
                }
            }
        }
    }

    // The three alignment setters share one pattern: each selected text gets the alignment and
    // nothing else changes.
    private void setLeftAlign() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setLeftAlignment();
                }
            }
        }
    }

    private void setCenterAlign() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setCenterAlignment();
                }
            }
        }
    }

    private void setRightAlign() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setRightAlignment();
                }
            }
        }
    }

    // Nudges every selected text and sticker one step, with the step size inside their own
    // increase and dec methods. Up passes DECREASE_Y and down INCREASE_Y because screen y grows
    // downward.
    private void updatePositionSticker(String direction) {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    if (direction.equals(AllConstants.INCREASE_X)) {
                        txt.increaseX();
                    }
                    if (direction.equals(AllConstants.DECREASE_X)) {
                        txt.decX();
                    }
                    if (direction.equals(AllConstants.INCREASE_Y)) {
                        txt.increaseY();
                    }
                    if (direction.equals(AllConstants.DECREASE_Y)) {
                        txt.decY();
                    }
                }
            }
            if (child instanceof StickerView) {
                StickerView stickerView1 = (StickerView) child;
                if (stickerView1.getBorderVisibility()) {
                    if (direction.equals(AllConstants.INCREASE_X)) {
                        stickerView1.increaseX();
                    }
                    if (direction.equals(AllConstants.DECREASE_X)) {
                        stickerView1.decX();
                    }
                    if (direction.equals(AllConstants.INCREASE_Y)) {
                        stickerView1.increaseY();
                    }
                    if (direction.equals(AllConstants.DECREASE_Y)) {
                        stickerView1.decY();
                    }
                }
            }
        }
    }

    // Both spacing setters read the field that onProgressChanged sets just before calling them.
    private void setLineSpacing() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    private void setLetterSpacing() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    // Bold, capital, underline and italic are each applied to every selected text through its own
    // setter.
    private void setBoldFonts() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setBoldFont();
                }
            }
        }
    }

    private void setCapitalFont() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setCapitalFont();
                }
            }
        }
    }

    private void setUnderLineFont() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setUnderLineFont();
                }
            }
        }
    }

    private void setItalicFont() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setItalicFont();
                }
            }
        }
    }

    // The four shadow buttons shift a shared offset by 4 per tap: left and right share
    // leftRightShadow, top and bottom share topBottomShadow, and the whole value is sent to each
    // selected text, so right, right, left gives 4.
    private void setRightShadow() {
        leftRightShadow += 4;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    private void setLeftShadow() {
        leftRightShadow -= 4;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    // Top lowers topBottomShadow, so two taps after a fresh touch give -8.
    private void setTopShadow() {
        topBottomShadow -= 4;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    private void setBottomShadow() {
        topBottomShadow += 4;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                if (txt.getBorderVisibility()) {
                    txt.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }


    // Hides the border of every text and sticker, which is the selection flag all controls test;
    // unlike outSideTouchMethod it keeps the last-touched fields.
    private void removeImageViewControl() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel txt = (AutoFitTextRel) child;
                txt.setBorderVisibility(false);
            }
            if (child instanceof StickerView) {
                StickerView stickerView = (StickerView) child;
                stickerView.setBorderVisibility(false);
            }
        }
    }

    // Attaches listeners to the two colour sliders and the eight move buttons; text and image
    // buttons call the same updatePositionSticker, so each moves whatever is selected, text or
    // sticker.
    @SuppressLint("ClickableViewAccessibility")
    private void onTouchMethod() {
        sbColorPicker.setListener((customColorSlider, col) -> updateColor(col));
        shadowPickerColor.setListener((customColorSlider, col) -> updateShadow(col));
        llTextLeftMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_X)));
        llTextRightMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_X)));
        llTextUpMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_Y)));
        llTextDownMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_Y)));

        llImageLeftMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_X)));
        llImageRightMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_X)));
        llImageUpMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.DECREASE_Y)));
        llImageDownMove.setOnTouchListener(new RepeatListener(200, 100, view -> updatePositionSticker(AllConstants.INCREASE_Y)));
    }

    // The screenshot is taken here, on the main thread, before either save hands work to an
    // executor; the executors only read createBitmap.
    private void saveImageVideo() {
        createBitmap = AllConstants.getScreenShot(rlMain);
        if (!isCheckVideo) {
            saveOnlyPhoto();
        } else {
            savePhotoWithVideo();
        }
    }

    // One single-thread executor per kind of save, so saves of the same kind queue rather than
    // overlap; onDestroy shuts both down.
    private final ExecutorService executorSaveOnlyPhotoService = Executors.newSingleThreadExecutor();
    private final ExecutorService executorSavePhotoWithVideoService = Executors.newSingleThreadExecutor();

    // Runs off the main thread: shows the progress dialog, writes the screenshot as a JPEG named
    // by the current second, then opens ShareActivity.
    @SuppressLint("SetTextI18n")
    private void saveOnlyPhoto() {
        executorSaveOnlyPhotoService.submit(() -> {
                    isVideoEdited = false;
                    runOnUiThread(this::dialogSavedProcess);
                    File fileOnlyPhoto;
                    try {
                        File fileDirectory = new File(AllConstants.getSavePathCustom());
                        if (!fileDirectory.exists()) {
                            fileDirectory.mkdirs();
                        }
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        String fileNamePhoto = "DorroRix_" + timeStamp + ".jpg";
                        fileOnlyPhoto = new File(fileDirectory, fileNamePhoto);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // The JPEG is built in memory first so its total size is known, which lets
                        // the copy loop below report a percentage.
                        createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        byte[] bitmapData = bos.toByteArray();
                        InputStream inputStream = new ByteArrayInputStream(bitmapData);
                        try (OutputStream outputStream = new FileOutputStream(fileOnlyPhoto)) {
                            // Copying in 128-byte pieces gives the progress steps, each piece
                            // posting its own UI update: for a 1,000,000-byte JPEG, 500,000 bytes
                            // copied shows 50%.
                            byte[] buf = new byte[128];
                            int len;
                            int totalLen = bitmapData.length;
                            int copied = 0;
                            while ((len = inputStream.read(buf)) > 0) {
                                copied += len;
                                final int percent = copied * 100 / totalLen;
                                runOnUiThread(() -> {
                                    tvProgress.setText(percent + "%");
                                    sbProgress.setProgress(percent);
                                });
                                outputStream.write(buf, 0, len);
                            }
                        }
                    } catch (Exception ex) {
                        runOnUiThread(() -> {
                            if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                                if (!isDestroyed()) {
                                    dialogSavedProcess.dismiss();
                                }
                            }
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        });
                        return;
                    }
                    runOnUiThread(() -> {
                        // On success the progress dialog stays open while the interstitial shows;
                        // onDestroy dismisses it once the activity finishes.
                        if (fileOnlyPhoto.exists()) {
                            AppUtil.scanFile(MoreEditActivity.this, fileOnlyPhoto.getAbsolutePath());
                            Intent intent = new Intent(MoreEditActivity.this, ShareActivity.class);
                            intent.putExtra(AllConstants.FILEPATH, fileOnlyPhoto.getAbsolutePath());
                            intent.putExtra(AllConstants.CHECK_VIDEO, isVideoEdited);
                            DorroRixApplication.postJustSaved = true;
                            AdManager.showInterstitial(this, () -> {
                                startActivity(intent);
                                finish();
                            });
                        } else {
                            if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                                if (!isDestroyed()) {
                                    dialogSavedProcess.dismiss();
                                }
                            }
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
        );
    }

    // Pauses the clip and shows the progress dialog, then writes the screenshot to
    // TEMP_DATA/TempPhoto.png at full PNG quality, replacing any earlier one since append is
    // false. createVideoPhotoFFMPEG then runs on the same executor thread, so FFmpeg starts only
    // after try-with-resources has closed the file.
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
                        File filePhoto = new File(fileTempPath, "TempPhoto.png");
                        try (FileOutputStream out = new FileOutputStream(filePhoto, false)) {
                            createBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                    } catch (Exception ex) {
                        runOnUiThread(() -> {
                            if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                                if (!isDestroyed()) {
                                    dialogSavedProcess.dismiss();
                                }
                            }
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        });
                        return;
                    }
                    createVideoPhotoFFMPEG();
                }
        );
    }

    // Adds a copy of a text, taking position, size and words from the given info and the look from
    // the activity's style fields, which touchDown loaded from the touched text. The copy becomes
    // selected; whitespace-only text adds nothing, and long unbroken words are cut as in
    // dialogAddText.
    private void setAddText(TextEditInfo textEditInfo) {
        if (!textEditInfo.getTEXT().trim().isEmpty()) {
            String enteredText = textEditInfo.getTEXT().replace("\n", " ");
            if (!enteredText.contains(" ") && enteredText.length() > 22) {
                String m = "";
                String m2 = "";
                String s = enteredText.substring(0, 20);
                String ss = enteredText.substring(20);
                if (!ss.contains(" ") && ss.length() > 22) {
                    m = "  " + (ss.substring(0, 20));
                    m2 = "  " + (ss.substring(20));
                }
                if (m.equalsIgnoreCase("")) {
                    enteredText = s + "  " + ss;
                } else {
                    enteredText = s + m + m2;
                }
            }
            // Position and size are written back unchanged, so the copy lies exactly over its
            // source.
            textEditInfo.setPOS_X(textEditInfo.getPOS_X());
            textEditInfo.setPOS_Y(textEditInfo.getPOS_Y());
            textEditInfo.setWIDTH(textEditInfo.getWIDTH());
            textEditInfo.setHEIGHT(textEditInfo.getHEIGHT());
            textEditInfo.setTEXT(enteredText);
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

            AutoFitTextRel autofitTextRel = new AutoFitTextRel(this);
            rlSticker.addView(autofitTextRel);
            autofitTextRel.setTextInfo2(textEditInfo, true);
            autofitTextRel.setId(AppUtil.generateViewId());
            autofitTextRel.setOnTouchCallbackListener(this);
            autofitTextRel.setBorderVisibility(true
            );
        }
    }


    // Returns the selected text, or the last-touched text when none is selected.
    private AutoFitTextRel getSelectedText() {
        AutoFitTextRel selected = AutoFitTextRel.selectedIn(rlSticker);
        return selected != null ? selected : autofitTextRel;
    }

    // This opens the edit dialog for the selected text and hides the sticker panel.
    private void doubleTabPress() {
        editMode = true;
        // The text to edit is kept in autofitTextRel, which dialogAddText rewrites, and editMode
        // must already be true when the dialog's save runs.
        autofitTextRel = getSelectedText();
        TextEditInfo editInfo = autofitTextRel.getTextInfo();
        llStickerControlLayout.setVisibility(View.GONE);
        dialogAddText(editInfo);
    }

    // Clears every border, hides both panels and sets the last-touched text and sticker fields to
    // null until the next touch.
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

    // Clears the library-wide statistics callback so FFmpeg no longer holds a lambda referring to
    // this activity, lets queued save tasks finish while refusing new ones, and dismisses a
    // showing progress dialog so its window does not outlive the activity.
    @Override
    public void onDestroy() {
        Config.enableStatisticsCallback(null);
        if (executorSaveOnlyPhotoService != null) {
            executorSaveOnlyPhotoService.shutdown();
        }
        if (executorSavePhotoWithVideoService != null) {
            executorSavePhotoWithVideoService.shutdown();
        }
        if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
            dialogSavedProcess.dismiss();
        }
        super.onDestroy();
    }

    // Both lifecycle hooks only defer to the superclass.
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
