package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextEditInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Editor screen for a custom post: photos sit in rlAddPhotoView, and text and sticker views sit in
 * rlSticker. Crop and background-removal screens report back through the result launchers below.
 */
public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private RelativeLayout rlAddPhotoView;
    private RelativeLayout rlSticker;

    private int postWidth;
    private int postHeight;

    private ArrayList<TextCoordinateData> textInfoArrayList = new ArrayList<>();
    private ArrayList<ImageCoordinateData> stickerInfoArrayList = new ArrayList<>();
    private final HashMap<Integer, Object> hashmapList = new HashMap<>();
    private Bitmap bitmap;
    private String fontName = "";
    private String photoTag;
    private int customPostId;
    private int tColor = Color.BLACK;
    private int tAlpha = 100;
    private int shadowColor = Color.BLACK;
    private int shadowProgress = 0;
    private int bgColor = Color.BLACK;
    private String bgDrawable = "0";
    private int bgAlpha = 0;
    private float rotation = 0;
    private boolean editMode = false;
    private int frameWidth = 0;
    private int frameHeight = 0;
    private int backgroundImageWidth = 0;
    private int backgroundImageHeight = 0;

    private LinearLayout llTextControlLayout;

    private AppCompatSeekBar sbFontOpacity;
    private AppCompatSeekBar sbShadow;
    private AppCompatSeekBar sbShadowBlur;

    public boolean isBusinessCard = false;

    /**
     * Launchers are created as field initialisers because the Activity Result API requires
     * registration before the activity reaches STARTED; registering later throws. Each launcher
     * sends its result to its own handler, so the flow is picked by which launcher is used.
     */
    private final ActivityResultLauncher<Intent> addStickerResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> handleAddStickerResult(this, result));
    private final ActivityResultLauncher<Intent> imageChangeResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> handleImageChangeResult(this, result));
    private final ActivityResultLauncher<Intent> imagePngResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> handleImagePngResult(this, result));
    private final ActivityResultLauncher<Intent> imageResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> handleImageResult(this, result));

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
                float heightPerText = (float) (textInfoArrayList.get(i).getHeight() * backgroundImageHeight) / frameWidth;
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
        runOnUiThread(() -> addStickerTextAsyncOnUiThread(mapKeySize, mapKey));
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
                String text1 = mText.substring(0, 20);
                String text2 = mText.substring(20);
                String textat1 = "", textat2 = "";
                // text2 comes from space-free mText, so only its length matters here.
                if (!text2.contains(" ") && text2.length() > 22) {
                    textat1 = "  " + text2.substring(0, 20);
                    textat2 = "  " + text2.substring(20);
                }
                if (textat1.equalsIgnoreCase("")) {
                    mText = text1 + "  " + text2;
                } else {
                    mText = text1 + textat1 + textat2;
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
                // passed through dpToPx.
                if (bitmap.getHeight() <= 80) {
                    textEditInfo.setHEIGHT(ImageUtils.dpToPx(CustomPostEditActivity.this, 80));
                } else {
                    textEditInfo.setHEIGHT(ImageUtils.dpToPx(CustomPostEditActivity.this, bitmap.getHeight()));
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
                // Edit mode assumes the text being edited is the last child of rlSticker. The cast
                // fails if that child is not an AutoFitTextRel.
                AutoFitTextRel lastItemCreated = (AutoFitTextRel) rlSticker.getChildAt(rlSticker.getChildCount() - 1);
                lastItemCreated.setTextInfo(textEditInfo, true);
                lastItemCreated.setBorderVisibility(true);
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
                AutoFitTextRel mText2 = new AutoFitTextRel(CustomPostEditActivity.this);
                rlSticker.addView(mText2);
                mText2.setTextInfo(textEditInfo, false);
                mText2.setTextShadowProg(shadowProgress);
                mText2.setTextShadowOpacity(shadowProgress);
                mText2.setId(AppUtil.generateViewId());
                mText2.setOnTouchCallbackListener(this);
                mText2.setBorderVisibility(true);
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
    private void onBgRemoveClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view1) {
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
            DorroRixApplication.isPaused = true;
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
    private void onBgCropClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view2) {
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
            DorroRixApplication.isPaused = true;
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
    private void onPngBgRemoveClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view1) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
        intent.putExtra(AllConstants.FILEPATH, imageUri);
        intent.putExtra("isFromEdit", true);
        imagePngResultLauncher.launch(intent);
    }

    private void onPngCropClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view2) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
        intent.putExtra("imageUri", imageUri);
        imagePngResultLauncher.launch(intent);
    }

    private void onChangeImageBgRemoveClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view1) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
        intent.putExtra(AllConstants.FILEPATH, imageUri);
        intent.putExtra("isFromEdit", true);
        imageChangeResultLauncher.launch(intent);
    }

    private void onChangeImageCropClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view2) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
        intent.putExtra("imageUri", imageUri);
        imageChangeResultLauncher.launch(intent);
    }

    private void onStickerBgRemoveClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view1) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
        intent.putExtra(AllConstants.FILEPATH, imageUri);
        intent.putExtra("isFromEdit", true);
        addStickerResultLauncher.launch(intent);
    }

    private void onStickerCropClick(BottomSheetDialog bottomSheetDialog, String imageUri, View view2) {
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

}
