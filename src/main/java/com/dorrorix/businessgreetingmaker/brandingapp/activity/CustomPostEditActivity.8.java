package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.bumptech.glide.Glide;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener,
        StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private List<BusinessListModel> businessListDataList = new ArrayList<>();
    private RelativeLayout rlMainLayout;
    private AppCompatImageView ivBackgroundImage;
    private RelativeLayout rlSticker;
    private int cType;
    private String tempPath = "";
    private int leftRightShadow = 0;
    private String fontName = "";
    private float letterSpacing = 0;
    private float lineSpacing = 0;
    private int backgroundImageWidth = 0;
    private int backgroundImageHeight = 0;

    /**
     * Builds one full-size frame overlay and one thumbnail per entry of frameResIds. The index i
     * is shared by the overlay, setAllData, the remote frame list and iconResId, so these must
     * stay in the same order.
     */
    private void setFramesLayout(Integer[] frameResIds) {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout framesLayout = findViewById(2131362861);
        LinearLayout linearLayoutFrames = findViewById(2131362860);
        ViewGroup.LayoutParams layoutParams = linearLayoutFrames.getLayoutParams();
        // Gives the frame container the same size as rlMainLayout, so each inflated frame lies
        // exactly over the canvas.
        layoutParams.width = rlMainLayout.getLayoutParams().width;
        layoutParams.height = rlMainLayout.getLayoutParams().height;
        linearLayoutFrames.setLayoutParams(layoutParams);
        // Only the overlay container is emptied here. Thumbnails are appended to framesLayout on
        // every call.
        linearLayoutFrames.removeAllViews();
        for (int i = 0; i < frameResIds.length; i++) {
            // Inflating with the parent but without attaching keeps the parent's layout params.
            // The view is attached below, once setAllData has filled it.
            View frameItem = inflater.inflate(frameResIds[i], linearLayoutFrames, false);
            Integer[] iconResId = new Integer[]{};
            String[] arrayContact = new String[4];
            // Both numbers set gives one field joined as "first / second". The two numbers still
            // count as a single contact field.
            if (!SaveData.getMobileNo(this).equalsIgnoreCase("") && !SaveData.getMobileNo1(this).equalsIgnoreCase("")) {
                arrayContact[0] = SaveData.getMobileNo(this) + " / " + SaveData.getMobileNo1(this);
            } else if (!SaveData.getMobileNo(this).equalsIgnoreCase("")) {
                arrayContact[0] = SaveData.getMobileNo(this);
            } else if (!SaveData.getMobileNo1(this).equalsIgnoreCase("")) {
                arrayContact[0] = SaveData.getMobileNo1(this);
            } else {
                // Neither number is set, so this stores the empty value. The loop below then
                // counts the phone field as empty.
                arrayContact[0] = SaveData.getMobileNo(this);
            }
            arrayContact[1] = SaveData.getBusinessEmail(this);
            arrayContact[2] = SaveData.getWebLink(this);
            arrayContact[3] = SaveData.getAddress(this);

            // number of empty contact fields decides which icon set the frame uses
            int greaterFrom3 = 0;
            for (int j = 0; j < 4; j++) {
                if (arrayContact[j].equalsIgnoreCase("")) {
                    greaterFrom3 = greaterFrom3 + 1;
                }
            }
            // All four fields are filled. Each cType 0 set here and below has a cType 1
            // counterpart in the next branch.
            if (greaterFrom3 == 0) {
                if (cType == 0) {
                    iconResId = new Integer[]{
                            2131231506, 2131231969, 2131231508, 2131231971, 2131231510, 2131231973,
                            2131231512, 2131231514, 2131231977, 2131231516, 2131231518, 2131231975,
                            2131231520, 2131231522
                    };
                } else if (cType == 1) {
                    iconResId = new Integer[]{
                            2131231505, 2131231968, 2131231507, 2131231970, 2131231509, 2131231972,
                            2131231511, 2131231513, 2131231976, 2131231515, 2131231517, 2131231974,
                            2131231519, 2131231521
                    };
                }
            } else if (greaterFrom3 == 1) {
                if (cType == 0) {
                    // With exactly one field empty, this picks the set by which field is missing.
                    // Missing address gives the last else, missing email or web gives the middle
                    // else, and missing phone reaches the innermost block. That block's non-empty
                    // check always holds in this case.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                            || SaveData.getBusinessEmail(this).equalsIgnoreCase("") || SaveData.getWebLink(this).equalsIgnoreCase("")) {
                        if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                                || SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")
                                || SaveData.getAddress(this).equalsIgnoreCase("")) {
                            if (!SaveData.getBusinessEmail(this).equalsIgnoreCase("") && !SaveData.getWebLink(this).equalsIgnoreCase("")
                                    && !SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231490, 2131231492, 2131231973, 2131231494, 2131231496,
                                        2131231971, 2131231498, 2131231500, 2131231977, 2131231502,
                                        2131231504
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231474, 2131231476, 2131231969, 2131231478, 2131231480,
                                    2131231973, 2131231482, 2131231484, 2131231971, 2131231486,
                                    2131231488
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231458, 2131231460, 2131231975, 2131231462, 2131231464,
                                2131231969, 2131231466, 2131231468, 2131231971, 2131231470,
                                2131231472
                        };
                    }
                } else if (cType == 1) {
                    // Same selection as the cType 0 case above, using the cType 1 sets.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                            || SaveData.getBusinessEmail(this).equalsIgnoreCase("") || SaveData.getWebLink(this).equalsIgnoreCase("")) {
                        if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                                || SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")
                                || SaveData.getAddress(this).equalsIgnoreCase("")) {
                            if (!SaveData.getBusinessEmail(this).equalsIgnoreCase("") && !SaveData.getWebLink(this).equalsIgnoreCase("")
                                    && !SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231489, 2131231491, 2131231972, 2131231493, 2131231495,
                                        2131231970, 2131231497, 2131231499, 2131231976, 2131231501,
                                        2131231503
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231473, 2131231475, 2131231968, 2131231477, 2131231479,
                                    2131231972, 2131231481, 2131231483, 2131231970, 2131231485,
                                    2131231487
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231457, 2131231459, 2131231974, 2131231461, 2131231463,
                                2131231968, 2131231465, 2131231467, 2131231970, 2131231469,
                                2131231471
                        };
                    }
                }
            } else if (greaterFrom3 == 2) {
                if (cType == 0) {
                    // With two fields empty: {email, address} or {web, address} gives the last
                    // else, and {email, web} gives the middle else. With phone empty, {phone,
                    // address} takes the first inner set and {phone, email} or {phone, web} takes
                    // the second.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                            || SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")) {
                        if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                                || SaveData.getAddress(this).equalsIgnoreCase("")) {
                            if (!SaveData.getBusinessEmail(this).equalsIgnoreCase("") && !SaveData.getWebLink(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231426, 2131231428, 2131231977, 2131231430, 2131231432,
                                        2131231969, 2131231434, 2131231436, 2131231971, 2131231438,
                                        2131231440
                                };
                            } else if ((!SaveData.getBusinessEmail(this).equalsIgnoreCase("") || !SaveData.getWebLink(this).equalsIgnoreCase(""))
                                    && !SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231442, 2131231444, 2131231969, 2131231446, 2131231448,
                                        2131231973, 2131231450, 2131231452, 2131231971, 2131231454,
                                        2131231456
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231410, 2131231412, 2131231969, 2131231414, 2131231416,
                                    2131231971, 2131231418, 2131231420, 2131231977, 2131231422,
                                    2131231424
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231394, 2131231396, 2131231969, 2131231398, 2131231400,
                                2131231973, 2131231402, 2131231404, 2131231975, 2131231406,
                                2131231408
                        };
                    }
                } else if (cType == 1) {
                    // Same two-empty selection as the cType 0 case above, using the cType 1 sets.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                            || SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")) {
                        if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")
                                || SaveData.getAddress(this).equalsIgnoreCase("")) {
                            if (!SaveData.getBusinessEmail(this).equalsIgnoreCase("") && !SaveData.getWebLink(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231425, 2131231427, 2131231976, 2131231429, 2131231431,
                                        2131231968, 2131231433, 2131231435, 2131231970, 2131231437,
                                        2131231439
                                };
                            } else if ((!SaveData.getBusinessEmail(this).equalsIgnoreCase("") || !SaveData.getWebLink(this).equalsIgnoreCase(""))
                                    && !SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231441, 2131231443, 2131231968, 2131231445, 2131231447,
                                        2131231972, 2131231449, 2131231451, 2131231970, 2131231453,
                                        2131231455
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231409, 2131231411, 2131231968, 2131231413, 2131231415,
                                    2131231970, 2131231417, 2131231419, 2131231976, 2131231421,
                                    2131231423
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231393, 2131231395, 2131231968, 2131231397, 2131231399,
                                2131231972, 2131231401, 2131231403, 2131231974, 2131231405,
                                2131231407
                        };
                    }
                }
            } else if (greaterFrom3 == 3) {
                if (cType == 0) {
                    // With one field filled: phone only gives the last else, and email or web only
                    // gives the middle else. Address only reaches the innermost block, whose check
                    // always holds here.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")) {
                        if (SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")) {
                            if (!SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231366, 2131231374, 2131231969, 2131231376, 2131231378,
                                        2131231975, 2131231384, 2131231386, 2131231971, 2131231388,
                                        2131231392
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231366, 2131231368, 2131231969, 2131231370, 2131231372,
                                    2131231975, 2131231374, 2131231376, 2131231971, 2131231380,
                                    2131231392
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231366, 2131231368, 2131231969, 2131231370, 2131231372,
                                2131231975, 2131231380, 2131231382, 2131231971, 2131231390,
                                2131231392
                        };
                    }
                } else if (cType == 1) {
                    // Same one-filled selection as the cType 0 case above, using the cType 1 sets.
                    if (SaveData.getMobileNo(this).equalsIgnoreCase("") && SaveData.getMobileNo1(this).equalsIgnoreCase("")) {
                        if (SaveData.getBusinessEmail(this).equalsIgnoreCase("") && SaveData.getWebLink(this).equalsIgnoreCase("")) {
                            if (!SaveData.getAddress(this).equalsIgnoreCase("")) {
                                iconResId = new Integer[]{
                                        2131231365, 2131231373, 2131231968, 2131231375, 2131231377,
                                        2131231974, 2131231383, 2131231385, 2131231970, 2131231387,
                                        2131231391
                                };
                            }
                        } else {
                            iconResId = new Integer[]{
                                    2131231365, 2131231367, 2131231968, 2131231369, 2131231371,
                                    2131231974, 2131231373, 2131231375, 2131231970, 2131231379,
                                    2131231391
                            };
                        }
                    } else {
                        iconResId = new Integer[]{
                                2131231365, 2131231367, 2131231968, 2131231369, 2131231371,
                                2131231974, 2131231379, 2131231381, 2131231970, 2131231389,
                                2131231391
                        };
                    }
                }
            }

            final RelativeLayout rlFrameLayout = frameItem.findViewById(2131363308);
            // Fills the frame before it is added to the container.
            setAllData(i, frameItem);
            linearLayoutFrames.addView(frameItem);

            AppCompatImageView appCompatImageView = new AppCompatImageView(getApplicationContext());
            appCompatImageView.setBackgroundResource(2131230956);
            // Padding and margins are raw pixels, not dp, so their visual size changes with screen
            // density.
            appCompatImageView.setPadding(5, 5, 5, 5);
            appCompatImageView.setAdjustViewBounds(true);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(10, 10, 10, 10);
            appCompatImageView.setLayoutParams(layoutParams2);

            // remote thumbnails come first; past them the local icon set is used
            if (cType == 0) {
                // cType 0 reads getFrame() and cType 1 reads getFramePortrait(). Both lists come
                // from the entry at DorroRixApplication.imageIndex.
                try {
                    // A null list, or an index past its end, throws here. Control then goes to the
                    // catch, which chooses a local icon instead.
                    if (businessListDataList.get(DorroRixApplication.imageIndex).getFrame().get(i).getThumb() != null) {
                        Glide.with(this)
                                .load(businessListDataList.get(DorroRixApplication.imageIndex).getFrame().get(i).getThumb())
                                .into(appCompatImageView);
                    } else {
                        // A remote entry without a thumb uses the local icon at the same index i.
                        Glide.with(this).load(iconResId[i]).placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232120)).into(appCompatImageView);
                    }
                } catch (Exception e) {
                    // Past the end of the remote list, local icons are indexed from 0 again. For
                    // example, with 4 remote frames, i = 6 loads iconResId[2].
                    if (businessListDataList.get(DorroRixApplication.imageIndex).getFrame() != null) {
                        Glide.with(this).load(iconResId[i - businessListDataList.get(DorroRixApplication.imageIndex).getFrame().size()])
                                .placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232120)).into(appCompatImageView);
                    } else {
                        // The list is null, so nothing was consumed by remote frames and i is used
                        // as it stands.
                        Glide.with(this).load(iconResId[i]).placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232120)).into(appCompatImageView);
                    }
                }
            } else if (cType == 1) {
                try {
                    // Same remote-then-local order as the cType 0 case, using the portrait list
                    // and its own placeholder drawable.
                    if (businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().get(i).getThumb() != null) {
                        Glide.with(this).load(businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().get(i)
                                .getThumb()).into(appCompatImageView);
                    } else {
                        Glide.with(this).load(iconResId[i]).placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232121)).into(appCompatImageView);
                    }
                } catch (Exception e) {
                    if (businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait() != null) {
                        // Shifts the index by the portrait list size, for example 3 portrait
                        // frames and i = 5 loads iconResId[2].
                        Glide.with(this).load(iconResId[i - businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().size()])
                                .placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232121)).into(appCompatImageView);
                    } else {
                        Glide.with(this).load(iconResId[i]).placeholder(ContextCompat.getDrawable(getApplicationContext(), 2131232121)).into(appCompatImageView);
                    }
                }
            }

            // The lambda needs an effectively final copy of the loop index.
            int finalImageCount = i;

            appCompatImageView.setOnClickListener(v -> onFrameThumbClicked(finalImageCount, rlFrameLayout, v));
            framesLayout.addView(appCompatImageView);

            // This listener is set again on every pass, always to the same handler.
            findViewById(2131362925).setOnClickListener(view -> onFrameMenuClicked(view));
        }
    }

    /**
     * Sizes the canvas to the bitmap's pixel dimensions, then rebuilds the text stickers once the
     * new size has been laid out.
     */
    private void setImageBitmapAndResizeLayout(Bitmap bitmap) {
        rlMainLayout.getLayoutParams().width = bitmap.getWidth();
        rlMainLayout.getLayoutParams().height = bitmap.getHeight();
        // Both calls are needed: changing the LayoutParams fields in place does not trigger a new
        // layout by itself.
        rlMainLayout.postInvalidate();
        rlMainLayout.requestLayout();
        ivBackgroundImage.setImageBitmap(bitmap);

        // Measured sizes are still stale right after requestLayout. Reading them in a pre-draw
        // callback gets the values from the new layout pass.
        ivBackgroundImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this run only once per bitmap, because
                // pre-draw fires before every frame.
                ivBackgroundImage.getViewTreeObserver().removeOnPreDrawListener(this);
                backgroundImageWidth = ivBackgroundImage.getMeasuredWidth();
                backgroundImageHeight = ivBackgroundImage.getMeasuredHeight();
                // Existing stickers are always cleared. They are re-added only when a file exists
                // at tempPath.
                rlSticker.removeAllViews();
                if (new File(tempPath).exists()) {
                    addStickerTextAsync();
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });

    }

    /**
     * Each of the sticker setters below changes only the AutoFitTextRel children whose border is
     * visible. Other child types and stickers without a border are left as they are.
     */
    private void setItalicFont() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setItalicFont();
                }
            }
        }
    }

    private void setLeftAlign() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setLeftAlignment();
                }
            }
        }
    }

    /**
     * The offset is shared by all stickers and grows by 4 per call, with no bound. For example,
     * two right shifts and then one left shift give 4. A newly bordered sticker receives the whole
     * current total, not a single step.
     */
    private void setLeftShadow() {
        leftRightShadow -= 4;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    /**
     * Applies the value currently held in letterSpacing, so the field must be updated before this
     * is called.
     */
    private void setLetterSpacing() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    /**
     * Applies the value currently held in lineSpacing, so the field must be updated before this is
     * called.
     */
    private void setLineSpacing() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    private void setRightAlign() {
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setRightAlignment();
                }
            }
        }
    }

    /**
     * Uses the same shared offset as setLeftShadow, in steps of +4.
     */
    private void setRightShadow() {
        leftRightShadow += 4;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    private void setTextFonts(String filePath) {
        // The path is stored even when no sticker currently shows its border.
        fontName = filePath;
        int childCount = rlSticker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rlSticker.getChildAt(i);
            if (view instanceof AutoFitTextRel) {
                if (((AutoFitTextRel) view).getBorderVisibility()) {
                    ((AutoFitTextRel) view).setTextFont(filePath);
                }
            }
        }
    }
}
