package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrorix.businessgreetingmaker.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.TextFontStyleAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;

import java.io.File;
import java.io.IOException;

/**
 * Editor screen for text and sticker layers inside rlSticker. Most actions apply only to the
 * children whose border is visible, so the border doubles as the selection marker.
 */
public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private AutoFitTextRel autofitTextRel;
    private int bgAlpha = 0;
    /**
     * -16777216 is 0xFF000000, which is opaque black as an ARGB int. tColor and shadowColor start
     * from the same value.
     */
    private int bgColor = -16777216;
    private float rotation = 0.0F;
    private float screenWidth;
    private float screenHeight;
    private RelativeLayout rlMainLayout;
    private RelativeLayout rlSticker;
    private LinearLayout llTextControlLayout;
    private LinearLayout llStickerControlLayout;

    private int tAlpha = 100;
    private StickerView stickerView;
    private int topBottomShadow = 0;
    private int leftRightShadow = 0;
    private AppCompatSeekBar sbFontOpacity;
    private AppCompatSeekBar sbStickerOpacity;
    private AppCompatSeekBar sbShadow;
    private String fontName = "";
    private int tColor = -16777216;
    private int shadowColor = -16777216;
    private int shadowProgress = 0;
    private int progress;
    private String bgDrawable = "0";
    private TextFontStyleAdapter adapter;
    private String tempPath = "";

    /**
     * Registered as a field initializer because a launcher must be registered before the activity
     * reaches STARTED. Registering it later throws IllegalStateException.
     */
    private final ActivityResultLauncher<Intent> startStickerResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> forwardStickerResult(CustomPostEditActivity.this, result)
    );

    private void setTextStickerFontList() {
        String[] fontList = getResources().getStringArray(R.array.font_list);
        adapter = new TextFontStyleAdapter(this, fontList);
        adapter.setSelected(0);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_font_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickCallback((pos, name) -> onClickCallBack(pos, name));
    }

    private void setTopShadow() {
        // Each tap moves the shadow 4 more units upward. Three taps give -12. touchDown resets the
        // value to 0, so the offset only builds up while the same item stays touched.
        topBottomShadow -= 4;
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel imageViewText = ((AutoFitTextRel) child);
                if (imageViewText.getBorderVisibility()) {
                    imageViewText.setTopBottomShadow(topBottomShadow);
                }
            }

        }
    }

    private void setUnderLineFont() {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel imageViewText = ((AutoFitTextRel) child);
                if (imageViewText.getBorderVisibility()) {
                    imageViewText.setUnderLineFont();
                }
            }
        }
    }

    private void showControl(int position) {
        // The order of these ids is the position index used by onClick, so reordering them changes
        // which panel each button opens.
        Integer[] ids = new Integer[]{R.id.ln_add_text_layout, R.id.ln_shadow_control, R.id.ln_align_layout, R.id.ln_color_picker_layout, R.id.ln_sticker_size_main_layout};

        // Only the entry at position is shown. A position outside 0 to 4 hides all five panels.
        for (int i = 0; i < 5; ++i) {
            LinearLayout lnLayout = (LinearLayout) this.findViewById(ids[i]);
            if (i == position) {
                lnLayout.setVisibility(View.VISIBLE);
            } else {
                lnLayout.setVisibility(View.GONE);
            }
        }
    }

    private void startStickerActivity(String title) {
        Intent intent = new Intent(this, StickerCategoryActivity.class);
        intent.putExtra(AllConstants.TITLE, title);
        startStickerResultLauncher.launch(intent);
    }

    public static void forwardNewResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.onLauncherResult(result);
    }

    private void touchDown(View view, String state) {
        // Shadow offsets belong to the item being touched, so offsets from the previous item must
        // not carry over.
        this.topBottomShadow = 0;
        this.leftRightShadow = 0;
        // With HIDE_BORDER, every selection is cleared before the touched view takes over.
        if (state.equals(AllConstants.HIDE_BORDER)) {
            this.removeImageViewControl();
        }

        if (view instanceof StickerView) {
            this.llTextControlLayout.setVisibility(View.GONE);
            this.llStickerControlLayout.setVisibility(View.GONE);
            this.stickerView = (StickerView) view;
            this.sbStickerOpacity.setProgress(this.stickerView.getAlphaProg());
        }

        if (view instanceof AutoFitTextRel) {
            this.llStickerControlLayout.setVisibility(View.GONE);
            this.llTextControlLayout.setVisibility(View.GONE);
            this.autofitTextRel = ((AutoFitTextRel) view);
            this.fontName = this.autofitTextRel.getFontName();
            this.tColor = this.autofitTextRel.getTextColor();
            this.shadowColor = this.autofitTextRel.getTextShadowColor();
            this.shadowProgress = this.autofitTextRel.getTextShadowProg();
            this.tAlpha = this.autofitTextRel.getTextAlpha();
            this.bgDrawable = this.autofitTextRel.getBgDrawable();
            this.bgAlpha = this.autofitTextRel.getBgAlpha();
            this.rotation = view.getRotation();
            this.bgColor = this.autofitTextRel.getBgColor();
            // Moves the seek bars to the touched text's own values so the controls match the layer
            // being edited.
            this.sbFontOpacity.setProgress(this.tAlpha);
            this.sbShadow.setProgress(this.shadowProgress);
        }

    }

    /**
     * Both control panels stay hidden while a layer is dragged. touchUp shows the matching panel
     * again.
     */
    private void touchMove(View view) {
        if (view instanceof StickerView) {
            this.sbStickerOpacity.setProgress(((StickerView) view).getAlphaProg());
        } else {
            this.llStickerControlLayout.setVisibility(View.GONE);
        }

        if (view instanceof StickerView) {
            this.llTextControlLayout.setVisibility(View.GONE);
            this.llStickerControlLayout.setVisibility(View.GONE);
        }

        if (view instanceof AutoFitTextRel) {
            this.llTextControlLayout.setVisibility(View.GONE);
            this.llStickerControlLayout.setVisibility(View.GONE);
        }

    }

    private void touchUp(View view) {
        if (view instanceof AutoFitTextRel) {
            // The selection is redone only when the panel is hidden, so repeated taps do not reset
            // it.
            if (this.llTextControlLayout.getVisibility() == View.GONE) {
                this.llTextControlLayout.setVisibility(View.VISIBLE);
                // Clearing all borders must come before this view's border is set. In the reverse
                // order the new selection would be cleared too.
                this.removeImageViewControl();
                ((AutoFitTextRel) view).setBorderVisibility(true);
                this.llTextControlLayout.setVisibility(View.VISIBLE);
            }

            // A progress of 0 counts as "not set", so the opacity bar keeps the value taken from
            // the text.
            if (this.progress != 0) {
                this.sbFontOpacity.setProgress(this.progress);
            }
        }

        if (view instanceof StickerView) {
            StickerView touchedSticker = ((StickerView) view);
            touchedSticker.getColorType();
            this.llTextControlLayout.setVisibility(View.GONE);
            // The sticker selection follows the same rule as text: clear all borders first, then
            // mark this sticker.
            if (this.llStickerControlLayout.getVisibility() == View.GONE) {
                this.llStickerControlLayout.setVisibility(View.VISIBLE);
                this.removeImageViewControl();
                touchedSticker.setBorderVisibility(true);
            }
        }
    }

    /**
     * Applies to every selected child, whether text or sticker. tColor is updated only when a text
     * layer is selected, so sticker colours are not remembered here.
     */
    private void updateColor(int color) {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel imageViewText = ((AutoFitTextRel) child);
                if (imageViewText.getBorderVisibility()) {
                    imageViewText.setTextColor(color);
                    tColor = color;
                }
            }

            if (child instanceof StickerView) {
                StickerView stickerView = ((StickerView) child);
                if (stickerView.getBorderVisibility()) {
                    stickerView.setColor(color);
                }
            }

        }
    }

    private void updateOpacity(int progress) {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView stickerView = ((StickerView) child);
                if (stickerView.getBorderVisibility()) {
                    stickerView.setAlphaProg(progress);
                }
            }
        }
    }

    /**
     * type is matched against the four direction constants. Any other value moves nothing.
     */
    private void updatePositionSticker(String type) {
        int count = rlSticker.getChildCount();

        for (int i = 0; i < count; ++i) {

            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel imageViewText = ((AutoFitTextRel) child);
                if (imageViewText.getBorderVisibility()) {
                    if (type.equals(AllConstants.INCREASE_X)) {
                        imageViewText.increaseX();
                    }

                    if (type.equals(AllConstants.DECREASE_X)) {
                        imageViewText.decX();
                    }

                    if (type.equals(AllConstants.INCREASE_Y)) {
                        imageViewText.increaseY();
                    }

                    if (type.equals(AllConstants.DECREASE_Y)) {
                        imageViewText.decY();
                    }
                }
            }

            if (child instanceof StickerView) {
                StickerView stickerView = ((StickerView) child);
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

    private void updateShadow(int color) {
        int count = rlSticker.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = rlSticker.getChildAt(i);
            if (child instanceof AutoFitTextRel) {
                AutoFitTextRel imageViewText = ((AutoFitTextRel) child);
                if (imageViewText.getBorderVisibility()) {
                    imageViewText.setTextShadowColor(color);
                    shadowColor = color;
                }
            }
        }
    }

    /**
     * These static helpers only forward a launcher result to the matching instance method.
     */
    public static void forwardPickImageChangeResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.pickImageChangeFromGallery(result);
    }

    public static void forwardStickerResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.onStickerResult(result);
    }

    public static void forwardPickImageResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.pickImageFromGallery(result);
    }

    public static void forwardPickImagePngResult(CustomPostEditActivity activity, ActivityResult result) {
        activity.pickImagePngFromGallery(result);
    }

    public void bitmapRatio(Bitmap bitmap) {
        setImageBitmapAndResizeLayout(ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight));
    }

    /**
     * Uses the system display density and truncates the result. At density 2.75, 10 dp gives 27
     * px.
     */
    public int dpToPx(Activity activity, int dp) {
        activity.getResources();
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    /**
     * Does nothing if tempPath does not point to an existing file. The image is resampled to the
     * longer screen side and then resized to fit the screen.
     */
    public void drawBackgroundImage() {
        File file = new File(tempPath);
        if (file.exists()) {
            getFrameWidthAndHeight(file);
            try {
                bitmapRatio(ImageUtils.getResampleImageBitmap(Uri.parse(tempPath), this,
                        (int) Math.max(screenWidth, screenHeight)));
            } catch (IOException e) {
                // the background is left unchanged
            }
        }
    }

    // start and end are percentages of the main layout's height
    public int getNewHeight(float start, float end) {
        // At a layout height of 1000 with start 20 and end 50, the result is 300.
        return (int) (rlMainLayout.getLayoutParams().height * (end - start) / 100.0F);
    }

    // like getNewHeight, with extra room added for text
    public int getNewHeightText(float start, float end) {
        float height = rlMainLayout.getLayoutParams().height * (end - start) / 100.0F;
        // The height is truncated before the extra third-and-a-half is added. With 1000, 20 and
        // 50: 300 + 300 / 3.5 ≈ 385.71, which gives 385.
        return (int) ((int) height + height / 3.5F);
    }

    public int getNewWidth(float start, float end) {
        // Uses the layout params width, so it depends on those params already being set to the
        // frame size.
        return (int) (rlMainLayout.getLayoutParams().width * (end - start) / 100.0F);
    }

    public float getXPos(float percent) {
        // A width of 1080 at 25 percent gives 270.0. The result is not rounded.
        return rlMainLayout.getLayoutParams().width * percent / 100.0F;
    }

    public float getYPos(float percent) {
        return rlMainLayout.getLayoutParams().height * percent / 100.0F;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        int count;
        int i;
        View onChild;
        if (id == R.id.ln_font_style_layout) {
            setControlBg(0);
            showControl(0);
        } else if (id == R.id.ln_sticker_size_layout) {
            setControlBg(1);
            showControl(1);
        } else if (id == R.id.ln_color_picker) {
            setControlBg(2);
            showControl(2);
        } else if (id == R.id.ln_opacity_layout) {
            setControlBg(3);
            showControl(3);
        } else if (id == R.id.ln_shadow_layout) {
            setControlBg(4);
            showControl(4);
            // Opening the shadow panel always sets the shadow back to 5, both in the field and on
            // the bar.
            shadowProgress = 5;
            sbShadow.setProgress(5);
        } else if (id == R.id.iv_bottom_shadow) {
            setBottomShadow();
        } else if (id == R.id.iv_left_shadow) {
            setLeftShadow();
        } else if (id == R.id.iv_right_shadow) {
            setRightShadow();
        } else if (id == R.id.iv_top_shadow) {
            setTopShadow();
        } else if (id == R.id.iv_double_tab) {
            doubleTabPress();
        } else if (id == R.id.iv_copy_layout) {
            // count is read once, so any child added during the loop is not visited. Clearing
            // borders before each copy leaves only the new copy able to carry the selection.
            count = rlSticker.getChildCount();
            for (i = 0; i < count; ++i) {
                onChild = rlSticker.getChildAt(i);
                if (onChild instanceof AutoFitTextRel) {
                    AutoFitTextRel onImageViewText = ((AutoFitTextRel) onChild);
                    if (onImageViewText.getBorderVisibility()) {
                        removeImageViewControl();
                        setAddText(onImageViewText.getTextInfo());
                    }
                }
            }

        } else if (id == R.id.iv_align_left) {
            setLeftAlign();
        } else if (id == R.id.iv_align_center) {
            setCenterAlign();
        } else if (id == R.id.iv_align_right) {
            setRightAlign();
        } else if (id == R.id.iv_bold_font) {
            setBoldFonts();
        } else if (id == R.id.iv_capital_font) {
            setCapitalFont();
        } else if (id == R.id.iv_underlined_font) {
            setUnderLineFont();
        } else if (id == R.id.iv_italic_font) {
            setItalicFont();
        } else if (id == R.id.ll_addTextColor) {
            dialogMainControlColorPicker();
        } else if (id == R.id.ll_add_text_shadow) {
            dialogMainControlShadowPicker();
        } else if (id == R.id.ll_add_text_sticker) {
            dialogMainControlStickerPicker();
        } else if (id == R.id.iv_reset_size) {
            // Only the selected stickers return to their default size. Text layers are skipped.
            count = rlSticker.getChildCount();
            for (i = 0; i < count; ++i) {
                onChild = rlSticker.getChildAt(i);
                if (onChild instanceof StickerView) {
                    StickerView onStickerView = ((StickerView) onChild);
                    if (onStickerView.getBorderVisibility()) {
                        onStickerView.setDefaultSticker();
                    }
                }
            }

        }

    }

}
