package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.TextFontStyleAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextEditInfo;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Custom post editor screen: frame preview, logo and text size steppers,
// text stickers and saving the finished post.
public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static String[] storage_permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private TextFontStyleAdapter adapter;
    private List<BusinessListModel> businessListDataList = new ArrayList<>();
    private int cType;

    private HorizontalScrollView hsvFrameList;
    private RelativeLayout rlMainLayout, rlSticker;
    private AppCompatImageView ivFrameImage, ivLogoLeft, ivLogoCenter;
    private AppCompatImageView ivLogoRight, ivDownload;
    private AppCompatTextView tvNameLeft, tvNameCenter, tvNameRight;
    private AppCompatTextView tvProgress;
    private AppCompatSeekBar sbProgress;

    private int textSize;

    private LinearLayout llLogoSizeLayout, llLogoTextLayout;

    private String imagePath;
    private boolean isCheckPremium;
    private boolean isCheckPremiumWithAds;

    private int logoSize;

    private int intDeviceWidth;
    private int plusLogoCounter;
    private int minusLogoCounter;
    private int plusTextCounter;
    private int minusTextCounter;
    private Dialog dialogSavedProcess;
    private Dialog dialogLoading;

    private Bitmap bitmap;
    private Bitmap createBitmap;

    private String fontName = "";
    /**
     * -16777216 is 0xFF000000, opaque black in ARGB.
     */
    private int tColor = -16777216;
    private int tAlpha = 100;
    private int shadowColor = -16777216;
    private int shadowProgress = 0;
    private int bgColor = -16777216;
    private String bgDrawable = "0";
    private int bgAlpha = 0;
    private float rotation = 0;
    private boolean isDownload = false;
    /**
     * One worker thread, so queued saves run one at a time in the order they were submitted.
     */
    private final ExecutorService executorSaveOnlyPhotoService = Executors.newSingleThreadExecutor();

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
            DorroRixApplication.isReady = true;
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
                if (businessListDataList.get(DorroRixApplication.imageIndex).getFrame().get(position).getThumb() != null) {
                    Glide.with(this).load(businessListDataList.get(DorroRixApplication.imageIndex).getFrame().get(position).getThumb()).into(ivFrameImage);
                }
            } else if (cType == 1 && businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().get(position).getThumb() != null) {
                Glide.with(this).load(businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().get(position).getThumb()).into(ivFrameImage);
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
        activity.onStickerImagePicked(uri);
    }

    public static void dispatchChangeImagePicked(CustomPostEditActivity activity, Uri uri) {
        activity.onChangeImagePicked(uri);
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

}
