package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.bumptech.glide.Glide;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextEditInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import yuku.ambilwarna.AmbilWarnaDialog;
import touch.ViewTouchListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Editor screen for a custom post. It rebuilds image, PNG, logo and text layers from saved data
 * and hosts the dialogs for editing, limits and saving.
 */
public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private Bitmap bitmap;
    private RelativeLayout rlSticker, rlAddPhotoView, rlAddPhotoPngView, rlAddLogoView;
    private int bColor;
    private LinearLayout llStickerControlLayout;
    private Dialog dialogLoading, dialogSavedProcess;
    private String photoTag, photoPngTag, logoTag, imagePath;
    private String fontName ="";
    private int tColor = Color.BLACK, tAlpha = 100, shadowColor = Color.BLACK, shadowProgress = 0, bgColor = Color.BLACK;
    private String bgDrawable = "0";
    private int bgAlpha = 0;
    private float rotation = 0f;
    private boolean editMode = false;
    public float widthRel = 1.0F, heightRel = 1.0F;
    /**
     * Keyed by integer id; values are the ImageEditInfo or TextEditInfo that addStickerText
     * rebuilds into views.
     */
    private final HashMap<Integer, Object> hashmapList= new HashMap<>();
    private AppCompatSeekBar sbProgress;
    private AppCompatTextView tvProgress;
    private AppCompatImageView appCompatImageView, ivLogoLeft, ivLogoCenter, ivLogoRight;
    private boolean isPopupOpen = false;
    private int frameWidth = 0, frameHeight = 0;
    private ArrayList<ImageCoordinateData> stickerInfoArrayList =new ArrayList<>();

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
        dialog.findViewById(R.id.llDExit).setOnClickListener(v -> onDiscardExitClick(dialog, v));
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

        Objects.requireNonNull((LinearLayout) dialog.findViewById(R.id.llBClose)).setOnClickListener(v -> onImageOptionCloseClick(type, dialog, v));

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

        AppCompatSeekBar sbMASlider = Objects.requireNonNull((AppCompatSeekBar) dialog.findViewById(R.id.sbMASlider));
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
        new Handler(Looper.getMainLooper()).postDelayed(() -> onImageOptionShown(),500);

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

        dialog.findViewById(R.id.llDRCancel).setOnClickListener(v -> onResetCancelClick(dialog, v));
        dialog.findViewById(R.id.llDRReset).setOnClickListener(v -> onResetConfirmClick(dialog, v));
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

        dialog.findViewById(R.id.llDLimitCancel).setOnClickListener(v -> onTodayLimitCancelClick(dialog, v));
        dialog.findViewById(R.id.llDLimitOk).setOnClickListener(v -> onTodayLimitOkClick(dialog, v));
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

        dialog.findViewById(R.id.llDLimitCancel).setOnClickListener(v -> onUpgradePremiumCloseClick(dialog, v));
        dialog.findViewById(R.id.llDLimitOk).setOnClickListener(v -> onUpgradePremiumConfirmClick(dialog, v));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void doubleTabPress() {
        // Marks that the text dialog is editing an existing view rather than adding a new one.
        editMode = true;
        // The last child of rlSticker is the topmost one and is cast to AutoFitTextRel, so only a
        // text view may sit last when this runs.
        AutoFitTextRel autoFitTextRel = (AutoFitTextRel) rlSticker.getChildAt(rlSticker.getChildCount() - 1);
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
            bitmap = BitmapFactory.decodeStream(new java.net.URL(imagePath).openConnection().getInputStream());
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
                        stickerView.setOnTouchListener(new ViewTouchListener());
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
                        stickerView.setOnTouchListener(new ViewTouchListener());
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
                        stickerView.setOnTouchListener(new ViewTouchListener());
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
}
