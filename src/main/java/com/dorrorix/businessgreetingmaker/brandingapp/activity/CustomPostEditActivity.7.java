package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.R;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private int cType;
    private int colorCounter;
    private String imagePath;
    private int intDeviceWidth;
    private AppCompatImageView ivLogoCenter, ivLogoLeft, ivLogoRight;
    private LinearLayout llFrames;
    private LinearLayout llLogoSizeLayout, llLogoTextLayout;
    private int logoSize;
    private int logoTextPosition;
    private RelativeLayout rlLogoLayout, rlMainLayout;
    private RelativeLayout rlNameLayout;
    private RelativeLayout rlSticker;
    private int textSize;
    private AppCompatTextView tvNameCenter, tvNameLeft, tvNameRight;
    private ArrayList<TextCoordinateData> textInfoArrayList = new ArrayList<>();
    private ArrayList<ImageCoordinateData> stickerInfoArrayList = new ArrayList<>();
    private List<BusinessListModel> businessListDataList = new ArrayList<>();
    /**
     * colorCounter indexes this array, so its size bounds that counter.
     */
    private final String[] colorArray = new String[]{"#313131", "#FF9800", "#DCDCDC", "#2196F3", "#4CAF50", "#F82F20", "#673AB7", "#FF5722"};
    private String tempPath = "";
    /**
     * Running shadow amount that setBottomShadow adds to in steps of 4.
     */
    private int topBottomShadow = 0;
    private int mPosition = 0;

    private void setBoldFonts() {
        int childCount = this.rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.rlSticker.getChildAt(i);
            // Only text stickers with a visible border get the change. Other children, and
            // unselected text, are left alone.
            if ((childAt instanceof AutoFitTextRel) && ((AutoFitTextRel) childAt).getBorderVisibility()) {
                ((AutoFitTextRel) childAt).setBoldFont();
            }
        }
    }

    private void setBottomShadow() {
        // The shadow grows by 4 on every call and is never reduced in this class. For example,
        // three taps give 12, applied to every selected text.
        this.topBottomShadow += 4;
        int childCount = this.rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.rlSticker.getChildAt(i);
            if ((childAt instanceof AutoFitTextRel) && ((AutoFitTextRel) childAt).getBorderVisibility()) {
                ((AutoFitTextRel) childAt).setTopBottomShadow(this.topBottomShadow);
            }
        }
    }

    private void setCapitalFont() {
        int childCount = this.rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.rlSticker.getChildAt(i);
            if ((childAt instanceof AutoFitTextRel) && ((AutoFitTextRel) childAt).getBorderVisibility()) {
                ((AutoFitTextRel) childAt).setCapitalFont();
            }
        }
    }

    private void setCenterAlign() {
        int childCount = this.rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.rlSticker.getChildAt(i);
            if ((childAt instanceof AutoFitTextRel) && ((AutoFitTextRel) childAt).getBorderVisibility()) {
                ((AutoFitTextRel) childAt).setCenterAlignment();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setContent() {
        List<BusinessListModel> list;
        ArrayList<PosterCoCustom> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE);
        this.stickerInfoArrayList = getIntent().getParcelableArrayListExtra(AllConstants.STICKER_COORDINATE);
        this.textInfoArrayList = getIntent().getParcelableArrayListExtra(AllConstants.TEXT_COORDINATE);
        // Throws if the template extra is absent. get(0) below also needs at least one entry.
        Objects.requireNonNull(parcelableArrayListExtra);
        String back_image = parcelableArrayListExtra.get(0).getBack_image();
        this.tempPath = back_image;
        drawBackgroundImage();
        Integer[] template = AllConstants.getTemplate(this);
        this.businessListDataList = SaveData.getBusinessListData(this);
        this.imagePath = SaveData.getLogoPath(this);

        // The frames branch runs only with a non-empty template and saved business list.
        // DorroRixApplication.imageIndex must then be a valid index into businessListDataList.
        if (template != null && template.length >= 1 && (list = this.businessListDataList) != null && !list.isEmpty()) {
            // mPosition advances by the number of saved frames for the current orientation
            if (this.cType == 0 && this.businessListDataList.get(DorroRixApplication.imageIndex).getFrame() != null && !this.businessListDataList.get(DorroRixApplication.imageIndex).getFrame().isEmpty()) {
                // mPosition is never reset here, so calling setContent again keeps adding to it.
                // For example, three saved frames each time give 3, then 6.
                for (int i = 0; i < this.businessListDataList.get(DorroRixApplication.imageIndex).getFrame().size(); i++) {
                    mPosition++;
                }
            }
            if (this.cType == 1 && this.businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait() != null && !this.businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().isEmpty()) {
                for (int i = 0; i < this.businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().size(); i++) {
                    mPosition++;
                }
            }
            // A cType other than 0 or 1 hides the frames, logo-size and logo-text controls. Here 8
            // is View.GONE and 0 is View.VISIBLE.
            if (this.cType != 0 && this.cType != 1) {
                this.llFrames.setVisibility(8);
                this.llLogoSizeLayout.setVisibility(8);
                this.llLogoTextLayout.setVisibility(8);
            } else {
                this.llFrames.setVisibility(0);
                // Any exception from setFramesLayout is ignored, and llFrames stays visible either
                // way.
                try {
                    setFramesLayout(template);
                } catch (Exception unused) {
                }
            }
            this.ivLogoLeft.invalidate();
            this.ivLogoCenter.invalidate();
            this.ivLogoRight.invalidate();
        } else {
            this.llFrames.setVisibility(8);
            int type = this.cType;
            // Without saved frame data, only the logo controls stay available, and only for cType
            // 0 or 1.
            if (type == 0 || type == 1) {
                this.llLogoSizeLayout.setVisibility(0);
                this.llLogoTextLayout.setVisibility(0);
            } else {
                this.llLogoSizeLayout.setVisibility(8);
                this.llLogoTextLayout.setVisibility(8);
            }
        }

        // The logo is shown only when the saved path is non-empty and has no "null" substring.
        // Otherwise the business name text takes its place.
        if (!this.imagePath.equalsIgnoreCase("") && !this.imagePath.contains("null")) {
            this.rlLogoLayout.setVisibility(View.VISIBLE);
            this.rlNameLayout.setVisibility(View.GONE);
            int logoTextPosition = this.logoTextPosition;
            // Position 0 is left, 1 is center and 2 is right. Any other value shows the center
            // logo. Hidden logos use INVISIBLE, so they keep their layout space.
            if (logoTextPosition == 0) {
                this.ivLogoLeft.setVisibility(View.VISIBLE);
                this.ivLogoCenter.setVisibility(View.INVISIBLE);
                this.ivLogoRight.setVisibility(View.INVISIBLE);
            } else if (logoTextPosition == 1) {
                this.ivLogoLeft.setVisibility(View.INVISIBLE);
                this.ivLogoCenter.setVisibility(View.VISIBLE);
                this.ivLogoRight.setVisibility(View.INVISIBLE);
            } else if (logoTextPosition == 2) {
                this.ivLogoLeft.setVisibility(View.INVISIBLE);
                this.ivLogoCenter.setVisibility(View.INVISIBLE);
                this.ivLogoRight.setVisibility(View.VISIBLE);
            } else {
                this.ivLogoLeft.setVisibility(View.INVISIBLE);
                this.ivLogoCenter.setVisibility(View.VISIBLE);
                this.ivLogoRight.setVisibility(View.INVISIBLE);
            }
            // Height works out to logoSize itself, e.g. 120 * 1080 / 1080 = 120, and the width of
            // -1 is MATCH_PARENT. intDeviceWidth must be non-zero or the division throws.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, (this.logoSize * this.intDeviceWidth) / this.intDeviceWidth);
            // All three logo views share one LayoutParams instance.
            this.ivLogoLeft.setLayoutParams(layoutParams);
            this.ivLogoCenter.setLayoutParams(layoutParams);
            this.ivLogoRight.setLayoutParams(layoutParams);
            URLToBitmap();
        } else {
            this.rlLogoLayout.setVisibility(View.GONE);
            this.rlNameLayout.setVisibility(View.VISIBLE);
            int logoTextPosition2 = this.logoTextPosition;
            if (logoTextPosition2 == 0) {
                this.tvNameLeft.setVisibility(View.VISIBLE);
                this.tvNameCenter.setVisibility(View.GONE);
                this.tvNameRight.setVisibility(View.GONE);
            } else if (logoTextPosition2 == 1) {
                this.tvNameLeft.setVisibility(View.GONE);
                this.tvNameCenter.setVisibility(View.VISIBLE);
                this.tvNameRight.setVisibility(View.GONE);
            } else if (logoTextPosition2 == 2) {
                this.tvNameLeft.setVisibility(View.GONE);
                this.tvNameCenter.setVisibility(View.GONE);
                this.tvNameRight.setVisibility(View.VISIBLE);
            } else {
                // Unlike the logo branch, an unknown position hides all three name views.
                this.tvNameLeft.setVisibility(View.GONE);
                this.tvNameCenter.setVisibility(View.GONE);
                this.tvNameRight.setVisibility(View.GONE);
            }
            // colorCounter must stay within 0..7, the bounds of colorArray.
            this.tvNameLeft.setTextColor(Color.parseColor(this.colorArray[this.colorCounter]));
            this.tvNameCenter.setTextColor(Color.parseColor(this.colorArray[this.colorCounter]));
            this.tvNameRight.setTextColor(Color.parseColor(this.colorArray[this.colorCounter]));
            // The single-argument setTextSize treats the value as scaled pixels.
            this.tvNameLeft.setTextSize(this.textSize);
            this.tvNameCenter.setTextSize(this.textSize);
            this.tvNameRight.setTextSize(this.textSize);
            this.tvNameLeft.setText(SaveData.getBusinessName(this));
            this.tvNameCenter.setText(SaveData.getBusinessName(this));
            this.tvNameRight.setText(SaveData.getBusinessName(this));
        }
        setTextStickerFontList();
        CustomPostEditActivity activity = this;
        // The touch listener is attached last, after the logo, name and sticker fonts are in
        // place.
        this.rlMainLayout.setOnTouchListener((view, event) -> activity.onMainLayoutTouch(view, event));
    }

    /**
     * Highlights the one control row whose index matches selected, in the order of controlIds, and
     * clears the rest. A value outside 0..4 clears all five. Each id must resolve to a
     * LinearLayout in the current layout.
     */
    private void setControlBg(int selected) {
        Integer[] controlIds = {R.id.llPythonSize, R.id.llPythonPlacement, R.id.llPythonFrames, R.id.llPythonColor, R.id.llPythonText};
        for (int i = 0; i < 5; i++) {
            LinearLayout linearLayout = (LinearLayout) findViewById(controlIds[i]);
            if (i == selected) {
                linearLayout.setBackgroundColor(Color.parseColor("#1A6F60F7"));
            } else {
                linearLayout.setBackgroundColor(0);
            }
        }
    }
}
