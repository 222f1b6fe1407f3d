/*
 * Lets the user edit a Lottie animation template kept in a folder whose path arrives in the
 * launching intent: swap its images, rewrite its texts, replace its music, preview the result and
 * export it. onCreate points ExportConfig at the folder's images, data.json and audio.mp3. It
 * builds text models from the JSON layers, lists the images and calls setLottie to load the
 * preview. Each edit flow ends the same way: text sheet Done, picker then crop or background
 * removal, or music select then trim. It stops and resets the shared mediaPlayer, updates the
 * ExportConfig paths and calls setLottie again. Saving checks the premium flags, asks the export
 * API for permission and, on success, hands a blurred screenshot to the save screen.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.LruCache;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.TextDelegate;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.AnimatedTextChangeAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.AnimatedVideoImagesAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedTextModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import export.AudioPreparedListener;
import export.CompositionListener;
import export.ExportConfig;
import export.ImageAssetLoader;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class AnimatedVideoEditActivity extends BaseActivity implements AnimatedVideoImagesAdapter.AbstractInterface {
    /**
     * Public and static, so it is shared with AnimatedTextChangeAdapter and outlives this screen.
     * onCreate clears it before reparsing. There is one model per text keyframe found in
     * data.json: the text value is the original string, and the replace value is what the Done
     * handler applies.
     */
    public static List<AnimatedTextModel> animatedTextModels = new ArrayList<>();
    /**
     * Replacement strings in model order. It is cleared while parsing in onCreate and rebuilt on
     * each press of the text sheet's Done button, so it stays empty until the user confirms an
     * edit.
     */
    public static List<String> animatedTextModelsEdited = new ArrayList<>();
    private BottomSheetDialog bottomSheetDialogAnimatedTextChange;
    /**
     * imagePosition is set by selectImageListener and read when the edited bitmap comes back, so
     * it must not change while a picker or crop screen is open. animatedVideoId is sent to the
     * export API. An animatedVideoType of 1 makes free users see the paid-content sheet instead of
     * the ad option.
     */
    private int imagePosition, animatedVideoId, animatedVideoType;
    private AppCompatImageView ivPlayPause;
    private LottieAnimationView lavEdited;
    private AnimatedVideoImagesAdapter animatedVideoImagesAdapter;
    private AppCompatTextView btnSaveVideo;
    private APIInterface apiInterface;
    /**
     * Static and shared with whatever reads it; onCreate replaces it with a fresh player each time
     * an editor starts.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Holds the same instance onCreate put in mediaPlayer, so onDestroy releases the player this
     * screen created even if another editor has since replaced the static field.
     */
    private MediaPlayer ownMediaPlayer;
    private final ArrayList<String> arrayListImages = new ArrayList<>();
    /**
     * isCheckVideoLoad marks that the preview was paused while audio played (back press or
     * onPause); onResume and the discard dialog's No button turn it into a visible play button.
     * isDownload is set when the paid-content sheet opens, so that returning from the premium
     * screen with auto-save retries the export.
     */
    private boolean isCheckPremium, isCheckPremiumWithAds, isCheckVideoLoad = false, isDownload = false;
    private TextDelegate textDelegate;
    /**
     * The template folder, set once in onCreate from stringPath; fileFolder returns it when
     * building the ExportConfig paths.
     */
    private File file;
    RecyclerView rvTextList;
    public static String stringPath;
    private ActivityResultLauncher pickPhotos;
    /**
     * LruCache counts entries by default, so a maximum size of 1 keeps only the latest blurred
     * screenshot. saveFinalVideo stores it under the key BG_Blur_Image for the save screen.
     */
    public final static LruCache<String, Bitmap> BgBlurBitmap = new LruCache<>(1);

    public static String[] storage_permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public static String[] storage_permissions_33 = {
            Manifest.permission.READ_MEDIA_AUDIO,
    };

    /**
     * On Android 13 and later only the audio-read permission is requested; on older versions the
     * storage read and write pair is used instead. Only the music button uses this choice; saving
     * and image picking request storage_permissions directly on older versions and nothing on 13+.
     */
    public static String[] permissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? storage_permissions_33 : storage_permissions;
    }

    /**
     * First step of the music flow: a chosen file path is passed straight on to the trim screen.
     * requireNonNull throws if the select screen returns OK with no intent.
     */
    private final ActivityResultLauncher<Intent> editMusicResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Objects.requireNonNull(result.getData());
            if (result.getData().getStringExtra("musicPath") != null) {
                String path = result.getData().getStringExtra("musicPath");
                if (path != null) {
                    trimMusicData(path);
                } else {
                    Toast.makeText(getApplicationContext(), "File not found !", Toast.LENGTH_SHORT).show();
                }
            }
        }
    });

    /**
     * Last step of the music flow. The current player is stopped and reset before ExportConfig
     * gets the trimmed audio path, so setLottie prepares the new file on a clean player.
     */
    private final ActivityResultLauncher<Intent> trimMusicResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData().getStringExtra("trimMusicPath") != null) {
            if (ivPlayPause != null)
                ivPlayPause.setVisibility(View.GONE);
            mediaPlayer.stop();
            mediaPlayer.reset();
            ExportConfig.setAudioPath(ExportConfig.audioPath = result.getData().getStringExtra("trimMusicPath"));
            setLottie(lavEdited);
        }
    });
    /**
     * Used only on devices without the system photo picker, where the ACTION_PICK intent from
     * selectImageListener reports here.
     */
    private final ActivityResultLauncher<Intent> selectImageResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::pickImageFromGallery);
    /**
     * Result of the background-remove or crop screen for the image at imagePosition. It only acts
     * when /images exists and a bitmap was left in DorroRixApplication.logoBitmap.
     */
    private final ActivityResultLauncher<Intent> selectImageResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (new File(stringPath, "/images").exists() && DorroRixApplication.logoBitmap != null) {
                File OrgPath = new File(stringPath, "/images");
                File NewPath = new File(stringPath + "/selectImages");
                // The originals are copied once per session, since onCreate deletes any old
                // selectImages folder. Later edits then overwrite single files in the copy, and
                // earlier edits survive.
                if (!new File(stringPath + "/selectImages").exists()) {
                    AddSelectedImages(OrgPath, NewPath);
                }
                try {
                    FileOutputStream out;
                    String pathImage;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the bounds of the image being replaced are decoded, not its pixels. The
                    // new bitmap is then fitted to the same width and height the animation already
                    // uses.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(new File(arrayListImages.get(imagePosition)).getAbsolutePath(), options);
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;
                    // ExportConfig.imageNames and arrayListImages are filled together in onCreate,
                    // so the same index gives the file name matching the thumbnail at
                    // imagePosition.
                    pathImage = stringPath + "/selectImages/" + ExportConfig.imageNames.get(imagePosition);
                    out = new FileOutputStream(pathImage);
                    Bitmap resizedBitmap = bitmapResize(DorroRixApplication.logoBitmap, imageWidth, imageHeight);
                    resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    fileClosed(out, null);
                    // After the first edit of a slot, its entry points into selectImages, so a
                    // second edit reads its size from the edited file.
                    arrayListImages.set(imagePosition, pathImage);
                    animatedVideoImagesAdapter.updateImage(arrayListImages);
                    // Cleared so a later result that leaves no new bitmap cannot write this one
                    // again.
                    DorroRixApplication.logoBitmap = null;
                    if (ivPlayPause != null)
                        ivPlayPause.setVisibility(View.GONE);
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    // The preview now reads images from the copy folder; the original images
                    // folder is left untouched.
                    ExportConfig.setImagesPath(fileFolder() + "/selectImages");
                    setLottie(lavEdited);
                } catch (IOException ignored) {
                }
            }
        }
    });

    /**
     * Recursively copies OrgPath into NewPath. Directories are created as needed and each file is
     * copied in 1 KB chunks. Copy errors are swallowed, so a file that fails to copy is missing
     * from the target without any signal to the caller.
     */
    public final void AddSelectedImages(File OrgPath, File NewPath) {
        if (OrgPath.isDirectory()) {
            if (!NewPath.exists()) {
                //noinspection ResultOfMethodCallIgnored
                NewPath.mkdirs();
            }
            String[] children = OrgPath.list();
            File[] files = (OrgPath).listFiles();
            for (int i = 0, fileCount = Objects.requireNonNull(files).length; i < fileCount; i++) {
                if (children != null) {
                    AddSelectedImages(new File(OrgPath, children[i]),
                            new File(NewPath, children[i]));
                }
            }
        } else {
            try {
                FileInputStream in = new FileInputStream(OrgPath);
                FileOutputStream out = new FileOutputStream(NewPath);

                // read returns -1 at end of stream, so the loop stops once the whole file has been
                // copied.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Scales the source to cover the target box and centres it, cropping the overflow. For
     * example, a 1000x500 source fitted to 400x400 gets scale max(0.4, 0.8) = 0.8, becomes 800x400
     * and is drawn from left -200, so only its middle 400 columns show. The output keeps the
     * source's bitmap config.
     */
    public final Bitmap bitmapResize(Bitmap background, int width, int height) {
        float backgroundWidth = background.getWidth();
        float backgroundHeight = background.getHeight();
        float scale = Math.max(width / backgroundWidth, height / backgroundHeight);
        float scaledWidth = backgroundWidth * scale;
        float scaledHeight = scale * backgroundHeight;
        float left = (width - scaledWidth) / 2;
        float top = (height - scaledHeight) / 2;
        RectF targetRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        Paint dst = new Paint();
        dst.setAntiAlias(true);
        dst.setFilterBitmap(true);
        dst.setDither(true);
        Bitmap bitmap;
        // When either requested size is zero or negative, the output bitmap takes the source's own
        // size instead.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, getConfig(background));
        } else {
            bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), getConfig(background));
        }
        Canvas cl = new Canvas(bitmap);
        cl.drawBitmap(background, null, targetRect, dst);
        return bitmap;
    }

    private static Bitmap.Config getConfig(Bitmap bitmap) {
        return bitmap.getConfig();
    }

    /**
     * Closes fd and swallows the error. err only decides how much is swallowed: with no err only
     * IOException is caught, otherwise any Throwable is.
     */
    public void fileClosed(Closeable fd, Throwable err) {
        if (err == null) {
            try {
                fd.close();
            } catch (IOException ignored) {
            }
        } else {
            try {
                fd.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Deletes depth first, because File.delete fails on a directory that still has children. It
     * returns false at the first child that cannot be deleted and leaves the rest in place.
     */
    private boolean deleteFiles(File path) {
        if (path.isDirectory()) {
            String[] children = path.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteFiles(new File(path, child))) {
                        return false;
                    }
                }
            }
        }
        return path.delete();
    }

    /**
     * Returns the template folder set in onCreate; before that assignment it returns null.
     */
    public final File fileFolder() {
        if (file != null) {
            return file;
        }
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animated_video_edit);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Activity result launchers have to be registered before the activity is started, so the
        // photo picker is set up here at creation. A picked image is turned into a file path and
        // offered for background removal or cropping.
        pickPhotos = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    if (uri != null) {
                        String path = AppUtil.getPathFromUri(this, uri);
                        if (path != null)
                            dialogBgRemove(path);
                    }
                });
        findViewById(R.id.iv_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // These static lists carry state across editor instances, so they are emptied before this
        // template's images are listed and indexed again.
        ExportConfig.imagePaths.clear();
        ExportConfig.imageNames.clear();
        arrayListImages.clear();
        mediaPlayer = ownMediaPlayer = new MediaPlayer();
        isCheckPremium = SaveData.getBoolean(this, AllConstants.IS_PREMIUM);
        isCheckPremiumWithAds = SaveData.getBoolean(this, AllConstants.IS_PREMIUM_WITH_ADS);
        animatedVideoId = getIntent().getIntExtra(AllConstants.ANIMATED_VIDEO_ID, 0);
        animatedVideoType = getIntent().getIntExtra(AllConstants.TYPE, 0);
        stringPath = getIntent().getStringExtra(AllConstants.FILEPATH);
        // Edited copies from an earlier session are removed, so each editing session starts from
        // the template's original images.
        File selectImages = new File(stringPath + "/selectImages");
        if (selectImages.exists())
            deleteFiles(selectImages);
        file = new File(stringPath);
        // Initial preview sources. The image and audio paths are later switched to the edited
        // copies by the result launchers.
        ExportConfig.setImagesPath(fileFolder() + "/images");
        ExportConfig.setDataPath(fileFolder() + "/data.json");
        ExportConfig.setAudioPath(fileFolder() + "/audio.mp3");
        lavEdited = findViewById(R.id.lavEdited);
        ivPlayPause = findViewById(R.id.iv_playPause);
        btnSaveVideo = findViewById(R.id.btnSaveVideo);
        setLottie(lavEdited);

        //Text Replace
        dialogAnimatedTextChange();
        // Prepares AllConstants.dialogLoading, which the save flow shows later while the export
        // request runs.
        AllConstants.dialogLoading(this);
        try {
            // If data.json has no layers array, the JSONException is caught at the end and the
            // text button only shows a toast.
            String responseString = AppUtil.readFromFile(stringPath + "/data.json");
            JSONObject jsonObject = new JSONObject(responseString);
            JSONArray jsonArrayJs = jsonObject.getJSONArray("layers");
            // Text editing is offered only when the JSON declares fonts and the template folder
            // has a fonts directory; every other case wires the toast-only fallback.
            if (jsonObject.has("fonts")) {
                if (new File(stringPath + "/fonts").exists()) {
                    try {
                        // Each font family the animation asks for is loaded from
                        // fonts/<family>.ttf in the template folder. If that file cannot be
                        // loaded, the bundled font_08 is used instead.
                        lavEdited.setFontAssetDelegate(new FontAssetDelegate() {
                            @Override
                            public Typeface fetchFont(String fontFamily) {
                                Typeface typeface;
                                try {
                                    typeface = Typeface.createFromFile(stringPath + "/fonts/" + fontFamily + ".ttf");
                                } catch (Exception e) {
                                    typeface = Typeface.createFromAsset(getAssets(), "font/font_08.ttf");
                                }
                                return typeface;
                            }
                        });
                    } catch (Exception ignored) {
                    }
                    try {
                        textDelegate = new TextDelegate(lavEdited);
                        animatedTextModels.clear();
                        animatedTextModelsEdited.clear();
                        // In Lottie JSON a text layer keeps its data under t, its keyframes under
                        // d.k and each keyframe's string under s.t. Every keyframe of every text
                        // layer becomes one row, so a layer with three keyframes adds three
                        // models.
                        for (int i = 0; i < jsonArrayJs.length(); i++) {
                            if (jsonArrayJs.getJSONObject(i).has("t")) {
                                JSONObject jsonObjectD = new JSONObject(jsonArrayJs.getJSONObject(i).getString("t"));
                                JSONArray jsonArrayK = jsonObjectD.getJSONObject("d").getJSONArray("k");
                                for (int k = 0; k < jsonArrayK.length(); k++) {
                                    String textValue = jsonArrayK.getJSONObject(k).getJSONObject("s").getString("t");
                                    AnimatedTextModel model = new AnimatedTextModel();
                                    model.setTextValue(textValue);
                                    model.setReplaceValue(textValue);
                                    model.setAutoTextChange(false);
                                    animatedTextModels.add(model);
                                }
                            }
                        }
                        // Maps each text to itself first, so the preview renders unchanged until
                        // the user edits. TextDelegate keys by the original string, so two rows
                        // with the same original share one mapping.
                        for (int m = 0; m < animatedTextModels.size(); m++) {
                            textDelegate.setText(animatedTextModels.get(m).getTextValue(), animatedTextModels.get(m).getTextValue());
                        }
                        lavEdited.setTextDelegate(textDelegate);
                        rvTextList = bottomSheetDialogAnimatedTextChange.findViewById(R.id.rvTextList);
                        AnimatedTextChangeAdapter animatedTextChangeAdapter = new AnimatedTextChangeAdapter(this, animatedTextModels);
                        rvTextList.setLayoutManager(new LinearLayoutManager(this));
                        rvTextList.setAdapter(animatedTextChangeAdapter);
                        // Done applies every row's replacement. When two rows share an original
                        // text, the later row's value wins. The preview is then reloaded with a
                        // stopped and reset player, so the music restarts along with the
                        // animation.
                        Objects.requireNonNull((View) bottomSheetDialogAnimatedTextChange.findViewById(R.id.cvTextChangeDone)).setOnClickListener(v -> {
                            animatedTextModelsEdited.clear();
                            for (int i = 0; i < animatedTextModels.size(); i++) {
                                textDelegate.setText(animatedTextModels.get(i).getTextValue(), animatedTextModels.get(i).getReplaceValue());
                                lavEdited.setTextDelegate(textDelegate);
                                animatedTextModelsEdited.add(animatedTextModels.get(i).getReplaceValue());
                            }
                            ivPlayPause.setVisibility(View.GONE);
                            bottomSheetDialogAnimatedTextChange.dismiss();
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            setLottie(lavEdited);
                        });
                        // Pauses a running preview and its audio before opening the sheet, so the
                        // play button is visible when the sheet closes.
                        findViewById(R.id.iv_textChange).setOnClickListener(v -> {
                            if (lavEdited.isAnimating()) {
                                lavEdited.pauseAnimation();
                                if (mediaPlayer.isPlaying())
                                    mediaPlayer.pause();
                                ivPlayPause.setVisibility(View.VISIBLE);
                            }
                            bottomSheetDialogAnimatedTextChange.show();
                        });
                    } catch (JSONException e) {
                        findViewById(R.id.iv_textChange).setOnClickListener(v -> Toast.makeText(this, "Editable text not available !", Toast.LENGTH_SHORT).show());
                    }
                } else {
                    findViewById(R.id.iv_textChange).setOnClickListener(v -> Toast.makeText(this, "Editable text not available !", Toast.LENGTH_SHORT).show());
                }
            } else {
                findViewById(R.id.iv_textChange).setOnClickListener(v -> Toast.makeText(this, "Editable text not available !", Toast.LENGTH_SHORT).show());
            }
        } catch (JSONException e) {
            findViewById(R.id.iv_textChange).setOnClickListener(v -> Toast.makeText(this, "Editable text not available !", Toast.LENGTH_SHORT).show());
        }

        // Builds the thumbnail list and the matching ExportConfig.imageNames, index for index; the
        // image replacement flow relies on that alignment.
        File image_path = new File(stringPath + "/images/");
        String image_addNames = stringPath + "/image_name.txt";
        File imageNamesFile = new File(image_addNames);
        // When image_name.txt exists, only its last line is used, as a comma-separated list of
        // base names. A file is kept when its name up to the first dot matches one of them,
        // ignoring case. Files come in directory-listing order, and a name listed twice adds the
        // same file twice.
        if (imageNamesFile.exists()) {
            String addLine = null;
            try {
                BufferedReader br = new BufferedReader(new FileReader(imageNamesFile));
                String line;
                while ((line = br.readLine()) != null) {
                    addLine = line;
                }
                br.close();
            } catch (IOException ignored) {
            }
            if (addLine != null) {
                try {
                    List<String> arrayList = Arrays.asList(addLine.split(","));
                    File[] imageFiles = image_path.listFiles();
                    if (imageFiles != null) {
                        for (File f : imageFiles) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                // A file name without a dot makes substring throw. The catch below
                                // swallows it, and the list keeps only the files matched up to
                                // that point.
                                if (arrayList.get(i).equalsIgnoreCase(f.getName().substring(0, f.getName().indexOf('.')))) {
                                    arrayListImages.add(f.getAbsolutePath());
                                    ExportConfig.imageNames.add(f.getName());
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            // Without a names file, every entry in the images folder becomes an editable slot.
            File[] imageFiles = image_path.listFiles();
            if (imageFiles != null) {
                for (File f : imageFiles) {
                    String imageAddPath = f.getAbsolutePath();
                    String imageName = f.getName();
                    arrayListImages.add(imageAddPath);
                    ExportConfig.imageNames.add(imageName);
                }
            }
        }

        // Toggles the preview. Resuming also starts the player so that animation and music restart
        // together.
        ivPlayPause.setOnClickListener(v -> {
            if (lavEdited.isAnimating()) {
                lavEdited.pauseAnimation();
                if (mediaPlayer.isPlaying())
                    mediaPlayer.pause();
                ivPlayPause.setVisibility(View.VISIBLE);
            } else {
                lavEdited.resumeAnimation();
                mediaPlayer.start();
                ivPlayPause.setVisibility(View.GONE);
            }
        });
        // Runs for each touch event the view receives, not once per tap. It returns false so the
        // event is not consumed.
        lavEdited.setOnTouchListener((v, event) -> {
            if (lavEdited.isAnimating()) {
                lavEdited.pauseAnimation();
                if (mediaPlayer.isPlaying())
                    mediaPlayer.pause();
                ivPlayPause.setVisibility(View.VISIBLE);
            } else {
                lavEdited.resumeAnimation();
                mediaPlayer.start();
                ivPlayPause.setVisibility(View.GONE);
            }
            return false;
        });
        lavEdited.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivPlayPause.setVisibility(View.GONE);
                // When the animation ends, the preview and audio are reloaded from the current
                // ExportConfig paths; a finished editor reloads nothing into the shared player.
                if (!isFinishing())
                    setLottie(lavEdited);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // image_order.txt is read like the names file: only its last line counts. The value
        // reverse, in any case, lays the thumbnails out from the end in reverse order.
        File image_order = new File(stringPath + "/image_order.txt");
        RecyclerView rvAnimatedVideoImages = findViewById(R.id.rvAnimatedVideoImages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        if (image_order.exists()) {
            String addLineImageOrder = null;
            try {
                BufferedReader br = new BufferedReader(new FileReader(image_order));
                String line;
                while ((line = br.readLine()) != null) {
                    addLineImageOrder = line;
                }
                br.close();
            } catch (IOException ignored) {
            }
            if (addLineImageOrder != null) {
                try {
                    if (addLineImageOrder.equalsIgnoreCase("reverse")) {
                        linearLayoutManager.setStackFromEnd(true);
                        linearLayoutManager.setReverseLayout(true);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        rvAnimatedVideoImages.setLayoutManager(linearLayoutManager);
        // The adapter gets this activity as its callback, so a tap on a thumbnail reaches
        // selectImageListener with that slot's index.
        animatedVideoImagesAdapter = new AnimatedVideoImagesAdapter(arrayListImages, this);
        rvAnimatedVideoImages.setAdapter(animatedVideoImagesAdapter);

        findViewById(R.id.addAnimatedAudio).setOnClickListener(v -> {
            Dexter.withContext(this).withPermissions(
                    permissions()
            ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        // Cleared before the music picker opens; the picked path then goes through
                        // editMusicResultLauncher and on to trimming.
                        DorroRixApplication.trimPickedMusic = false;
                        Intent intentAudio = new Intent(getApplicationContext(), SelectMusicActivity.class);
                        editMusicResultLauncher.launch(intentAudio);
                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                        // Permanent denial sends the user to the app's settings page, with a toast
                        // naming the permission that matches the Android version.
                        AppUtil.appPermissionPageOpen(AnimatedVideoEditActivity.this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Toast.makeText(getApplicationContext(), "Please Allow Audio Permission", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Letting the request continue shows the system permission dialog again
                    // instead of stopping at the rationale.
                    token.continuePermissionRequest();
                }
            }).check();
        });
        // On Android 13 and later saving needs no storage permission; the preview is paused and
        // the tier check in saveImageVideo runs straight away.
        btnSaveVideo.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (lavEdited.isAnimating()) {
                    lavEdited.pauseAnimation();
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.pause();
                    ivPlayPause.setVisibility(View.VISIBLE);
                }
                saveImageVideo();
            } else {
                Dexter.withContext(this).withPermissions(
                        storage_permissions
                ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (lavEdited.isAnimating()) {
                                lavEdited.pauseAnimation();
                                if (mediaPlayer.isPlaying())
                                    mediaPlayer.pause();
                                ivPlayPause.setVisibility(View.VISIBLE);
                            }
                            saveImageVideo();
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            // The button is re-enabled on permanent denial so the user can try
                            // again after changing settings.
                            btnSaveVideo.setEnabled(true);
                            btnSaveVideo.setClickable(true);
                            AppUtil.appPermissionPageOpen(AnimatedVideoEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        });
        // The back press pauses the preview, but isCheckVideoLoad is set only when audio was
        // actually playing. The confirmation dialog then decides between staying and leaving.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (lavEdited.isAnimating()) {
                    lavEdited.pauseAnimation();
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        isCheckVideoLoad = true;
                    }
                }
                dialogDiscard();
            }
        });
    }

    /**
     * Full-screen confirmation that cannot be cancelled by touching outside it or by back.
     * Choosing No brings back the play button if the back press paused the preview; choosing Yes
     * goes through finish, which stops the music.
     */
    private void dialogDiscard() {
        Dialog mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.layout_exit_dialog);
        Objects.requireNonNull(mDialog.getWindow()).setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.findViewById(R.id.btnExitNo).setOnClickListener(view -> {
            mDialog.dismiss();
            if (!lavEdited.isAnimating()) {
                if (isCheckVideoLoad) {
                    isCheckVideoLoad = false;
                    ivPlayPause.setVisibility(View.VISIBLE);
                }
            } else {
                ivPlayPause.setVisibility(View.GONE);
            }
        });
        mDialog.findViewById(R.id.btnExitYes).setOnClickListener(view -> {
            mDialog.dismiss();
            finish();
        });
        if (!isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Premium users go straight to the export request. Users with premium-with-ads get the
     * ad-or-upgrade sheet. Other users see the paid-content sheet for type 1 templates, which only
     * offers upgrading, and the ad-or-upgrade sheet otherwise.
     */
    private void saveImageVideo() {
        if (isCheckPremium) {
            AllConstants.dialogLoading.show();
            callApiToExportImage();
        } else if (isCheckPremiumWithAds) {
            btnSaveVideo.setEnabled(true);
            btnSaveVideo.setClickable(true);
            dialogProPremium();
        } else {
            btnSaveVideo.setEnabled(true);
            btnSaveVideo.setClickable(true);
            if (animatedVideoType == 1) {
                // Remembered so onResume can resume the export if the user comes back from the
                // premium screen with auto-save set.
                isDownload = true;
                dialogDataPaid();
            } else {
                dialogProPremium();
            }
        }
    }

    /**
     * Asks the server whether this template may be exported. On an accepted response the loading
     * dialog is dismissed and saveFinalVideo runs. Offline, a DialogExit is shown whose retry
     * action calls this method again.
     */
    private void callApiToExportImage() {
        if (AppUtil.isOnline(this)) {
            apiInterface.v4ExportMultimedia(getResources().getString(R.string.email_id_text) + DorroRixApplication.emptyText,
                    String.valueOf(55), 7, animatedVideoId).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull  Call<ResponseModel> call, @NonNull  Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null &&
                                response.body().getFlag()) {
                            if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing()) {
                                if (!isDestroyed() || !isFinishing()) {
                                    AllConstants.dialogLoading.dismiss();
                                }
                            }
                            saveFinalVideo();
                        } else {
                            if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing()) {
                                if (!isDestroyed() || !isFinishing()) {
                                    AllConstants.dialogLoading.dismiss();
                                }
                            }
                            // Any refusal re-enables the save button before the outcome is shown.
                            // Code 301 opens the upgrade dialog, 316 the daily-limit dialog, and
                            // any other successful body toasts the server's message. An
                            // unsuccessful response shows the generic failure text.
                            btnSaveVideo.setEnabled(true);
                            btnSaveVideo.setClickable(true);
                            if (response.isSuccessful() && response.body() != null &&
                                    response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode301)) {
                                dialogUpgradePremium(response.body().getMessage());
                            } else if (response.isSuccessful() && response.body() != null &&
                                    response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode316)) {
                                dialogTodayLimit(response.body().getMessage());
                            } else if (response.isSuccessful() && response.body() != null) {
                                Toast.makeText(AnimatedVideoEditActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                btnSaveVideo.setEnabled(true);
                                btnSaveVideo.setClickable(true);
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.API_failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception ignored) {
                        btnSaveVideo.setEnabled(true);
                        btnSaveVideo.setClickable(true);
                    }
                }

                // On a network failure the loading dialog is dismissed only while the activity is
                // alive, and the save button is re-enabled for another try.
                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing()) {
                        if (!isDestroyed()) {
                            AllConstants.dialogLoading.dismiss();
                        }
                    }
                    btnSaveVideo.setEnabled(true);
                    btnSaveVideo.setClickable(true);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.API_failed), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            btnSaveVideo.setEnabled(true);
            btnSaveVideo.setClickable(true);
            new DialogExit(this, this::callApiToExportImage).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Captures the current screen through the drawing cache at half size, for example 1080x2340
     * down to 540x1170. It blurs the capture, stores it for the save screen, starts that screen
     * and finishes this one, which also stops the music.
     */
    private void saveFinalVideo() {
        View rootView = getWindow().getDecorView();
        rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap drawingCache = rootView.getDrawingCache();
        Bitmap bitmap = Bitmap.createScaledBitmap(drawingCache, drawingCache.getWidth() / 2,
                drawingCache.getHeight() / 2, false);
        RenderScript renderScript = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        // The output allocation shares the input's type, so copyTo can write the blurred pixels
        // back into the same half-size bitmap.
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur script_blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // 12 is within RenderScript's allowed blur radius range, which tops out at 25.
        script_blur.setRadius(12f);
        script_blur.setInput(input);
        script_blur.forEach(output);
        output.copyTo(bitmap);
        renderScript.destroy();
        BgBlurBitmap.put("BG_Blur_Image", bitmap);
        startActivity(new Intent(this, AnimatedVideoSaveProcessActivity.class));
        finish();
    }

    /**
     * Offers two ways to export: the ad option runs the export request only from the AdManager
     * completion callback, and the upgrade option opens the premium screen without exporting.
     */
    private void dialogProPremium() {
        BottomSheetDialog bottomSheetDialogProPremium = new BottomSheetDialog(this, R.style.BottomSheetDialogThem);
        bottomSheetDialogProPremium.setContentView(R.layout.layout_premium_new_dialog);
        Objects.requireNonNull(bottomSheetDialogProPremium.getWindow()).setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        bottomSheetDialogProPremium.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialogProPremium.setCanceledOnTouchOutside(true);
        bottomSheetDialogProPremium.setCancelable(true);
        Objects.requireNonNull((View) bottomSheetDialogProPremium.findViewById(R.id.llDownloadWithAd)).setOnClickListener(view -> {
            bottomSheetDialogProPremium.dismiss();
            AdManager.showAd(this, () -> {
                AllConstants.dialogLoading.show();
                callApiToExportImage();
            });
        });
        Objects.requireNonNull((View) bottomSheetDialogProPremium.findViewById(R.id.llDownloadWithPro)).setOnClickListener(view -> {
            bottomSheetDialogProPremium.dismiss();
            startActivity(new Intent(this, DorroRixPremiumActivity.class));
        });
        if (!isFinishing() && !isDestroyed()) {
            bottomSheetDialogProPremium.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void dialogUpgradePremium(String msg) {
        Dialog DialogUpgradePremium = new Dialog(this);
        DialogUpgradePremium.setContentView(R.layout.layout_only_message_dialog);
        Objects.requireNonNull(DialogUpgradePremium.getWindow()).setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        DialogUpgradePremium.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogUpgradePremium.setCanceledOnTouchOutside(false);
        DialogUpgradePremium.setCancelable(false);

        AppCompatImageView ivTodayLimit = DialogUpgradePremium.findViewById(R.id.ivTodayLimit);
        AppCompatTextView tvTodayLimitTitle = DialogUpgradePremium.findViewById(R.id.tvTodayLimitTitle);
        AppCompatTextView tvTody_LimitMessage = DialogUpgradePremium.findViewById(R.id.tvTodayLimitMessage);
        AppCompatTextView tvBtnCancel = DialogUpgradePremium.findViewById(R.id.tvBtnCancel);
        AppCompatTextView tvBtnOK = DialogUpgradePremium.findViewById(R.id.tvDeleteOnClick);

        LinearLayout llCencle = DialogUpgradePremium.findViewById(R.id.llCencle);
        LinearLayout llDelete = DialogUpgradePremium.findViewById(R.id.llDelete);
        RelativeLayout rlBtnOK = DialogUpgradePremium.findViewById(R.id.rlBtnOK);

        ivTodayLimit.setImageResource(R.drawable.flex_info);
        tvTodayLimitTitle.setText("Upgrade To Premium");
        tvTody_LimitMessage.setText(msg);
        tvBtnCancel.setText("Close");
        tvBtnOK.setText("Upgrade");
        llCencle.setVisibility(View.VISIBLE);
        llDelete.setVisibility(View.VISIBLE);
        rlBtnOK.setVisibility(View.GONE);

        llCencle.setOnClickListener(view -> DialogUpgradePremium.dismiss());
        llDelete.setOnClickListener(view -> {
            DialogUpgradePremium.dismiss();
            startActivity(new Intent(this, DorroRixPremiumActivity.class));
        });
        if (!isFinishing()) {
            DialogUpgradePremium.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void dialogTodayLimit(String msg) {
        Dialog DialogTodayLimit = new Dialog(this);
        DialogTodayLimit.setContentView(R.layout.layout_only_message_dialog);
        Objects.requireNonNull(DialogTodayLimit.getWindow()).setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        DialogTodayLimit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTodayLimit.setCanceledOnTouchOutside(false);
        DialogTodayLimit.setCancelable(false);

        AppCompatImageView ivTodayLimit = DialogTodayLimit.findViewById(R.id.ivTodayLimit);
        AppCompatTextView tvTodayLimitTitle = DialogTodayLimit.findViewById(R.id.tvTodayLimitTitle);
        AppCompatTextView tvTody_LimitMessage = DialogTodayLimit.findViewById(R.id.tvTodayLimitMessage);
        AppCompatTextView tvBtnCancel = DialogTodayLimit.findViewById(R.id.tvBtnCancel);
        AppCompatTextView tvBtnOK = DialogTodayLimit.findViewById(R.id.tvDeleteOnClick);

        LinearLayout llCencle = DialogTodayLimit.findViewById(R.id.llCencle);
        LinearLayout llDelete = DialogTodayLimit.findViewById(R.id.llDelete);
        RelativeLayout rlOk = DialogTodayLimit.findViewById(R.id.rlBtnOK);

        ivTodayLimit.setImageResource(R.drawable.flex_info);
        tvTodayLimitTitle.setText("No More Video Export");
        tvTody_LimitMessage.setText(msg);
        tvBtnCancel.setText("Cancel");
        tvBtnOK.setText("OK");
        llCencle.setVisibility(View.VISIBLE);
        llDelete.setVisibility(View.VISIBLE);
        rlOk.setVisibility(View.GONE);

        llCencle.setOnClickListener(view -> DialogTodayLimit.dismiss());
        llDelete.setOnClickListener(view -> DialogTodayLimit.dismiss());
        if (!isFinishing()) {
            DialogTodayLimit.show();
        }
    }

    /**
     * Upgrading is the only action offered here. Combined with isDownload, coming back with
     * auto-save lets onResume retry the export.
     */
    private void dialogDataPaid() {
        BottomSheetDialog bottomSheetDialogDataPaid = new BottomSheetDialog(this, R.style.BottomSheetDialogThem);
        bottomSheetDialogDataPaid.setContentView(R.layout.layout_paid_content_dialog);
        Objects.requireNonNull(bottomSheetDialogDataPaid.getWindow()).setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        bottomSheetDialogDataPaid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialogDataPaid.setCanceledOnTouchOutside(true);
        bottomSheetDialogDataPaid.setCancelable(true);
        ((CardView) bottomSheetDialogDataPaid.findViewById(R.id.cvDataPaidPro)).setOnClickListener(view -> {
            bottomSheetDialogDataPaid.dismiss();
            startActivity(new Intent(getApplicationContext(), DorroRixPremiumActivity.class));
        });
        if (!isFinishing() && !isDestroyed()) {
            bottomSheetDialogDataPaid.show();
        }
    }

    /**
     * The sheet is built once per screen and reused. onCreate finds the text list and the Done
     * button inside it, so this must run before the text parsing.
     */
    private void dialogAnimatedTextChange() {
        bottomSheetDialogAnimatedTextChange = new BottomSheetDialog(this, R.style.BottomSheetDialogThem);
        bottomSheetDialogAnimatedTextChange.setContentView(R.layout.layout_animated_text_change);
        Objects.requireNonNull(bottomSheetDialogAnimatedTextChange.getWindow()).setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        bottomSheetDialogAnimatedTextChange.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialogAnimatedTextChange.setCanceledOnTouchOutside(true);
        bottomSheetDialogAnimatedTextChange.setCancelable(true);
    }

    /**
     * Both options hand the chosen file path to selectImageResultLauncher, whose handler writes
     * the returned bitmap over the slot at imagePosition. Background removal gets the path under
     * FILEPATH together with isFromEdit; cropping gets it as imageUri.
     */
    private void dialogBgRemove(String path) {
        BottomSheetDialog bottomSheetDialogAnimatedRemoveBg = new BottomSheetDialog(this, R.style.BottomSheetDialogThem);
        bottomSheetDialogAnimatedRemoveBg.setContentView(R.layout.layout_animated_remove_background);
        Objects.requireNonNull(bottomSheetDialogAnimatedRemoveBg.getWindow()).setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        bottomSheetDialogAnimatedRemoveBg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialogAnimatedRemoveBg.setCanceledOnTouchOutside(true);
        bottomSheetDialogAnimatedRemoveBg.setCancelable(true);
        Objects.requireNonNull((View) bottomSheetDialogAnimatedRemoveBg.findViewById(R.id.llActivityBgRemove)).setOnClickListener(v -> {
            bottomSheetDialogAnimatedRemoveBg.dismiss();
            Intent intentBgRemove = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intentBgRemove.putExtra(AllConstants.FILEPATH, path);
            intentBgRemove.putExtra("isFromEdit", true);
            selectImageResultLauncher.launch(intentBgRemove);
        });
        Objects.requireNonNull((View) bottomSheetDialogAnimatedRemoveBg.findViewById(R.id.llActivityCrop)).setOnClickListener(v -> {
            bottomSheetDialogAnimatedRemoveBg.dismiss();
            Intent intentCrop = new Intent(getApplicationContext(), CropImageActivity.class);
            intentCrop.putExtra("imageUri", path);
            selectImageResultLauncher.launch(intentCrop);
        });
        if (!isFinishing() && !isDestroyed()) {
            bottomSheetDialogAnimatedRemoveBg.show();
        }
    }

    /**
     * A closing editor stops and resets its music, as it does before each reload, so that no player
     * is left looping under the next screen.
     */
    @Override
    public void finish() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Releases the player this instance created. The static mediaPlayer field may already
        // point to another editor's player.
        if (ownMediaPlayer != null) {
            ownMediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Leaving the screen pauses a running preview; isCheckVideoLoad is set only if audio was
        // playing, so onResume can show the play button.
        if (lavEdited.isAnimating()) {
            lavEdited.pauseAnimation();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isCheckVideoLoad = true;
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isAutoSave is a static flag on DorroRixPremiumActivity. The export is retried only if
        // this screen opened the paid-content sheet, and the flag is cleared either way so it acts
        // only once.
        if (DorroRixPremiumActivity.isAutoSave) {
            if (isDownload) {
                callApiToExportImage();
            }
            DorroRixPremiumActivity.isAutoSave = false;
        }
        // A paused preview gets its play button back only when this screen recorded the pause; a
        // running one hides the button.
        if (!lavEdited.isAnimating()) {
            if (isCheckVideoLoad) {
                isCheckVideoLoad = false;
                ivPlayPause.setVisibility(View.VISIBLE);
            }
        } else {
            ivPlayPause.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the preview from the current ExportConfig paths. data.json must exist and open, the
     * stream being used only as that check and closed at once, and the images folder must exist;
     * otherwise nothing changes.
     */
    public void setLottie(LottieAnimationView mLottieAnimationView) {

        File imagesPath = new File(ExportConfig.imagesPath);
        File dataJsonPath = new File(ExportConfig.dataPath);
        File audioPath = new File(ExportConfig.audioPath);

        if (dataJsonPath.exists()) {

            FileInputStream in = null;
            try {
                in = new FileInputStream(dataJsonPath);
            } catch (FileNotFoundException ignored) {
            }

            if (in != null) {
                fileClosed(in, null);

                if (imagesPath.exists()) {
                    // With audio, the player is reset and prepared synchronously before
                    // AudioPreparedListener receives the JSON file and the view. Without audio,
                    // the composition is parsed from the JSON and handed to CompositionListener.
                    // IO errors are swallowed in both cases.
                    if (audioPath.exists()) {
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(audioPath.getPath());
                            mediaPlayer.prepare();
                            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(dataJsonPath, mLottieAnimationView));
                        } catch (IOException e) {
                        }
                    } else {

                        try {
                            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(dataJsonPath), null).addListener(new CompositionListener(mLottieAnimationView, 0));
                        } catch (FileNotFoundException e) {
                        }
                    }

                    // Both branches point image lookups at the current images folder, which is the
                    // original folder or the selectImages copy once an image has been edited.
                    mLottieAnimationView.setImageAssetDelegate(new ImageAssetLoader(imagesPath.getAbsolutePath()));
                    isCheckVideoLoad = false;
                }
            }
        }
    }

    /**
     * Sends the chosen music file to the trim screen; the trimmed path comes back through
     * trimMusicResultLauncher.
     */
    private void trimMusicData(String path) {
        Intent intentTrimMusic = new Intent(getApplicationContext(), TrimMusicActivity.class);
        intentTrimMusic.putExtra("musicPath", path);
        trimMusicResultLauncher.launch(intentTrimMusic);
    }

    /**
     * Remembers the tapped slot and resets the shared crop flags to the AddImage purpose before
     * opening a picker. With the system photo picker, Android 13 and later need no permission,
     * while older versions first ask for storage. Without it, a storage-permitted ACTION_PICK
     * intent is used and reports to pickImageFromGallery.
     */
    @Override
    public void selectImageListener(int imagePosition) {
        this.imagePosition = imagePosition;
        DorroRixApplication.cropToPostRatio = false;
        DorroRixApplication.cropToPhotoSize = false;
        DorroRixApplication.mediaPickPurpose = "AddImage";
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickPhotos.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            } else {
                Dexter.withContext(this).withPermissions(
                        storage_permissions
                ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            pickPhotos.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(AnimatedVideoEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        } else {
            Dexter.withContext(this).withPermissions(
                    storage_permissions
            ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        selectImageResultLauncher1.launch(intent);
                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                        AppUtil.appPermissionPageOpen(AnimatedVideoEditActivity.this);
                        Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).check();
        }
    }

    /**
     * Handles the ACTION_PICK result like the photo picker callback: a resolvable file path opens
     * the background-remove or crop choice, and cancellation or a missing URI does nothing.
     */
    private void pickImageFromGallery(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri uri = null;
            if (result.getData() != null) {
                uri = result.getData().getData();
            }
            if (uri != null) {
                String path = AppUtil.getPathFromUri(this, uri);
                if (path != null)
                    dialogBgRemove(path);
            }
        }
    }
}
