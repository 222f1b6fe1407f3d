/*
 * Builds each pager page in four steps. instantiateItem inflates the layout id for that position
 * and stores the page root in viewGroup and its touch surface in rlMainLayout. It then calls
 * setAllData and only afterwards adds the page to the container. setAllData reads these two shared
 * fields, so it works only on the page that was just inflated. It loads the frame thumbnail, then
 * runs the fill blocks for the selected row layout in source order, so the last block that matches
 * decides what a row shows. destroyItem and isViewFromObject work because the object returned for
 * a page is the page view itself.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.bumptech.glide.Glide;

import listener.StickerActionListener;

import java.util.List;

/**
 * Pager adapter that shows one page per layout id in templateList. Each page is inflated fresh,
 * filled with the saved business contact details and frame thumbnail, and attached to the pager.
 * The contact rows that get filled depend on DorroRixApplication.businessDetailsAdded. Their sizes depend
 * on DorroRixApplication.postKind and the screen height in pixels.
 */
public class FrameCreatePagerAdapter extends PagerAdapter {

    /**
     * Used in four ways: it supplies the window metrics, it is the Context passed to every
     * SaveData getter, it resolves the tint color, and its application context is handed to Glide.
     * It is set once in the constructor and never replaced.
     */
    private final Activity activity;
    /**
     * Receives outSideTouchMethod for touches that reach a page's rlMainLayout. setAllData
     * installs this listener as its last step, so every page reports to the same listener.
     */
    private final StickerActionListener onCreateTemplateListener;
    /**
     * Layout resource ids, one per page. The pager position indexes this array directly, and its
     * length is the page count from getCount. The constructor keeps the array reference itself, so
     * later changes to its contents show up in getCount and instantiateItem.
     */
    private final Integer[] templateList;
    /**
     * Snapshot of the saved business list, taken once in the constructor. Pages built later still
     * read frame thumbnails from this snapshot, while contact texts are read from SaveData again
     * for every page. It may be null, and setAllData checks for that before each use.
     */
    private final List<BusinessListModel> businessListDataList;
    /**
     * Base index for the alternate-drawable rule: a page whose position equals mPosition + 2, + 5
     * or + 8 gets the second drawable of each pair. With mPosition 0 those are pages 2, 5 and 8;
     * with mPosition 4 they are pages 6, 9 and 12. Positions below mPosition + 2 never qualify.
     */
    private final int mPosition;
    /**
     * Root of the most recently inflated page. instantiateItem overwrites it for every page, and
     * setAllData finds every view through it. setAllData must therefore run right after inflation
     * and before another page is created, or it would fill the wrong page.
     */
    private ViewGroup viewGroup;
    /**
     * Touch surface of the most recently inflated page, looked up in instantiateItem. Like
     * viewGroup it is reassigned per page. setAllData uses it at its end without a null check, so
     * every template layout needs a view with that id.
     */
    private RelativeLayout rlMainLayout;

    /**
     * Stores its arguments and reads the saved business list, but touches no view; pages are built
     * only when the pager asks for them. mPosition is kept as given, with no range check against
     * templateList.
     */
    public FrameCreatePagerAdapter(@NonNull Activity activity, @NonNull Integer[] templateList, @NonNull StickerActionListener onCreateTemplateListener, int mPosition) {
        this.activity = activity;
        this.templateList = templateList;
        this.onCreateTemplateListener = onCreateTemplateListener;
        this.mPosition = mPosition;
        // Read once here, not per page, so thumbnails reflect the business list as saved when the
        // adapter was built.
        businessListDataList = SaveData.getBusinessListData(activity);
    }

    /**
     * Fills the page held in viewGroup for one pager position. First it loads the frame thumbnail.
     * It then picks one of four row layouts from businessDetailsAdded and runs that layout's fill
     * blocks in source order; each block tests which SaveData values are non-empty, sizes the rows
     * and sets their text. The blocks are separate if statements, so when several match, the last
     * one decides the final text of each row it writes. Last, it sends rlMainLayout's touches to
     * the listener.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void setAllData(int position) {

        // A fresh DisplayMetrics is filled on every call, so each page reads the current display
        // size. The values are physical pixels, not dp.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics writes into the object passed in; the two ints below are copied from it right
        // away.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Appears only as both factor and divisor in the icon formulas below, where it cancels
        // out: 1080 * 18 / 1080 = 18. The integer division needs a nonzero width.
        int screenWidth = displayMetrics.widthPixels;
        // Picks the size band. The bands are under 1000, under 1500, under 2000, and 2000 or more
        // pixels. A 720 x 1280 screen falls in the second band and a 1080 x 2340 screen in the
        // last.
        int screenHeight = displayMetrics.heightPixels;

        // Square post kinds take their thumbnail from getFrame; the story kinds below use
        // getFramePortrait. The comparison ignores case, so "Image" or "VIDEO" also match. A
        // postKind matching neither pair loads no thumbnail at all.
        if (DorroRixApplication.postKind.equalsIgnoreCase("image") || DorroRixApplication.postKind.equalsIgnoreCase("video")) {
            // Loads only when the list exists, the current business has frames, there is a frame
            // at this pager position, and its thumb is non-empty. Otherwise the frame image is
            // left as inflated. DorroRixApplication.defaultBusinessIndex is not range-checked here,
            // so it has to be a valid index into businessListDataList.
            if (businessListDataList != null && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().isEmpty() && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().size() > position && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb().equalsIgnoreCase("")) {
                // The same image view id is used in the portrait branch. It is looked up only
                // after every guard has passed.
                AppCompatImageView ivFrame = viewGroup.findViewById(2131362692);
                // Glide loads asynchronously and sets the image later, possibly after the page is
                // attached. Using the application context ties the request to the application
                // lifecycle, not the activity's, so stopping the activity does not cancel it. The
                // thumb string is passed through unchanged.
                Glide.with(activity.getApplicationContext()).load(businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb()).into(ivFrame);
            }
        }

        // Story kinds: the same guard chain as above, run over the portrait frame list. A business
        // that has only square frames shows no thumbnail on story pages.
        if (DorroRixApplication.postKind.equalsIgnoreCase("storyImage") || DorroRixApplication.postKind.equalsIgnoreCase("storyVideo")) {
            // position indexes the portrait list directly, so page 3 shows portrait frame 3 when
            // the list holds at least four entries. Pages past the list's end keep the inflated
            // image.
            if (businessListDataList != null && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().isEmpty() && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().size() > position && businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb() != null && !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb().equalsIgnoreCase("")) {
                // Looked up only when a portrait thumbnail is about to load.
                AppCompatImageView ivFrame = viewGroup.findViewById(2131362692);
                // Same Glide call as the square branch, with the portrait frame's thumb.
                Glide.with(activity.getApplicationContext()).load(businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb()).into(ivFrame);
            }
        }

        // Icon and text sizes depend on the frame type and the screen height
        if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_4_added)) {
            // Four-row layout: each row is an icon plus a text view, and these ids are not used by
            // the three-, two- or one-row layouts. findViewById returns null when the template
            // lacks an id, and the checks below rely on that.
            AppCompatImageView ivContactIcon1 = viewGroup.findViewById(2131362624);
            AppCompatTextView tvContactDetail1 = viewGroup.findViewById(2131363711);
            // Second row. With the first mobile number set it shows the email; no drawable is
            // assigned in this layout, so the icon stays as inflated.
            AppCompatImageView ivContactIcon2 = viewGroup.findViewById(2131362623);
            AppCompatTextView tvContactDetail2 = viewGroup.findViewById(2131363705);
            // Third row, which shows the website in every four-row case.
            AppCompatImageView ivContactIcon3 = viewGroup.findViewById(2131362718);
            AppCompatTextView tvContactDetail3 = viewGroup.findViewById(2131363828);
            // Fourth row, which shows the address in every four-row case.
            AppCompatImageView ivContactIcon4 = viewGroup.findViewById(2131362514);
            AppCompatTextView tvContactDetail4 = viewGroup.findViewById(2131363606);
            // Container of the extra row for the second mobile number. This id, and the two ids
            // below, are the same in all four row layouts.
            LinearLayout laServiceDetail = viewGroup.findViewById(2131362931);
            // Icon of the extra row. It is checked for null separately, because a template may
            // leave the row out.
            AppCompatImageView ivContactIcon5 = viewGroup.findViewById(2131362625);
            // Text of the extra row; it receives getMobileNo1 only in the both-numbers case.
            AppCompatTextView tvContactDetail5 = viewGroup.findViewById(2131363712);

            // All eight views of the four main rows must exist, or the whole branch is skipped.
            // laServiceDetail and the fifth row are not part of this test, so templates without
            // the extra row are still filled.
            if (ivContactIcon1 != null && tvContactDetail1 != null && ivContactIcon2 != null && tvContactDetail2 != null && ivContactIcon3 != null && tvContactDetail3 != null && ivContactIcon4 != null && tvContactDetail4 != null) {

                // Case 1 of 3: first mobile set, second empty, and email, website and address all
                // set. The three cases differ only in their mobile tests, so at most one runs. If
                // email, website or address is empty, none runs and the rows keep the layout's
                // text.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Hidden because there is no second number. The null check lets templates
                    // without the extra row pass.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    // Any postKind other than image or video, including storyImage and storyVideo,
                    // takes the smaller story sizes. The else-if chain after this block handles
                    // image and video.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        // Story band 1 of 4: screens under 1000 px tall.
                        if (screenHeight < 1000) {
                            // screenWidth cancels in integer math, so for any nonzero width the
                            // result is 18: 720 * 18 / 720 = 18. The value goes into LayoutParams,
                            // which are in pixels, so the icon is 18 px square at any density.
                            int iconSize = screenWidth * 18 / screenWidth;
                            // Width and height get the same value so the icon stays square. No
                            // requestLayout call is needed, because the page is not yet attached
                            // and the new params apply on its first layout.
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            // Text size is in dp, unlike the icon size in pixels, so text scales
                            // with screen density while icons do not.
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            // 720 * 24 / 720 = 24, so this is a fixed 24 px whatever the width.
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            // Evaluates to 30; for a 1080 x 1920 story page that is 1080 * 30 /
                            // 1080 = 30.
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            // 8 dp, the largest story text size in this method.
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        // Evaluates to 22 for any nonzero width, 4 px more than the story value
                        // for the same band.
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        // Evaluates to 28, e.g. 720 * 28 / 720 on a 720 x 1280 screen.
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        // Evaluates to 36: 1080 * 36 / 1080 = 36.
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        // Evaluates to 40; for a 1440 x 3200 screen that is 1440 * 40 / 1440 = 40.
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Text is set after sizing. In this case the first mobile number fills row 1,
                    // and the rows run mobile, email, website, address.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    // The email always goes to row 2 in the four-row layout, whichever number is
                    // in row 1.
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                    // The website always goes to row 3 here.
                    tvContactDetail3.setText(SaveData.getWebLink(activity));
                    // The address always goes to row 4 here.
                    tvContactDetail4.setText(SaveData.getAddress(activity));
                }

                // Case 2: only the second mobile number is set. It moves up into row 1, so all
                // four main rows are filled with no gap.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Hidden because the second number is already shown in row 1.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    // Same story/square split and size table as case 1; only row 1's text differs.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            // Story band 1 again: 18 px icons with 6 dp text, as in case 1.
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            // Story band 2: 24 px and 6.5 dp.
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            // Story band 3: 30 px and 6 dp.
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            // Story band 4: 38 px and 8 dp.
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        // Square band 1: 22 px and 7 dp.
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        // Square band 2: 28 px and 8 dp.
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        // Square band 3: 36 px and 8 dp.
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        // Square band 4: 40 px and 8.5 dp.
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // getMobileNo1 fills row 1 here. The other three rows are filled exactly as in
                    // case 1.
                    tvContactDetail1.setText(SaveData.getMobileNo1(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                    tvContactDetail3.setText(SaveData.getWebLink(activity));
                    // Address stays in row 4, so the layout looks the same as when only the first
                    // number is saved.
                    tvContactDetail4.setText(SaveData.getAddress(activity));
                }

                // Case 3: both mobile numbers set. The first fills row 1 and the second goes to
                // the extra row below. laServiceDetail is not hidden up front here; its visibility
                // is decided after the main rows are filled.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // The main rows are sized first, with the same table as cases 1 and 2.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            // Story band 1: 18 px and 6 dp for the four main rows.
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            // Story band 2: 24 px and 6.5 dp.
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            // Story band 3: 30 px and 6 dp.
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            // Story band 4: 38 px and 8 dp.
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon4.getLayoutParams().width = iconSize;
                            ivContactIcon4.getLayoutParams().height = iconSize;
                            tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        // Square band 1: 22 px and 7 dp.
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        // Square band 2: 28 px and 8 dp.
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        // Square band 3: 36 px and 8 dp.
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        // Square band 4: 40 px and 8.5 dp.
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon4.getLayoutParams().width = iconSize;
                        ivContactIcon4.getLayoutParams().height = iconSize;
                        tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // The main rows get the first number and the other three fields; the second
                    // number is placed separately below.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                    tvContactDetail3.setText(SaveData.getWebLink(activity));
                    // Row 4 gets the address, so the extra row sits below all four main rows.
                    tvContactDetail4.setText(SaveData.getAddress(activity));

                    // The second mobile number goes into its own row
                    if (laServiceDetail != null && ivContactIcon5 != null && tvContactDetail5 != null) {

                        // Tests again the second number that the case 3 condition already required
                        // to be non-empty; the else below hides the row when this second read
                        // comes back empty.
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            // Set explicitly, so the row shows even if the template inflates it
                            // hidden.
                            laServiceDetail.setVisibility(View.VISIBLE);

                            // The fifth row uses the same pixel and dp table as the main rows, so
                            // all five icons match in size.
                            if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (screenHeight < 1000) {
                                    // Story band 1 for the extra row: 18 px and 6 dp, matching the
                                    // main rows.
                                    int iconSize = screenWidth * 18 / screenWidth;
                                    ivContactIcon5.getLayoutParams().width = iconSize;
                                    ivContactIcon5.getLayoutParams().height = iconSize;
                                    tvContactDetail5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (screenHeight < 1500) {
                                    // Story band 2: 24 px and 6.5 dp.
                                    int iconSize = screenWidth * 24 / screenWidth;
                                    ivContactIcon5.getLayoutParams().width = iconSize;
                                    ivContactIcon5.getLayoutParams().height = iconSize;
                                    tvContactDetail5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (screenHeight < 2000) {
                                    // Story band 3: 30 px and 6 dp.
                                    int iconSize = screenWidth * 30 / screenWidth;
                                    ivContactIcon5.getLayoutParams().width = iconSize;
                                    ivContactIcon5.getLayoutParams().height = iconSize;
                                    tvContactDetail5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    // Story band 4: 38 px and 8 dp.
                                    int iconSize = screenWidth * 38 / screenWidth;
                                    ivContactIcon5.getLayoutParams().width = iconSize;
                                    ivContactIcon5.getLayoutParams().height = iconSize;
                                    tvContactDetail5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            } else if (screenHeight < 1000) {
                                // Square band 1: 22 px and 7 dp.
                                int iconSize = screenWidth * 22 / screenWidth;
                                ivContactIcon5.getLayoutParams().width = iconSize;
                                ivContactIcon5.getLayoutParams().height = iconSize;
                                tvContactDetail5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            } else if (screenHeight < 1500) {
                                // Square band 2: 28 px and 8 dp.
                                int iconSize = screenWidth * 28 / screenWidth;
                                ivContactIcon5.getLayoutParams().width = iconSize;
                                ivContactIcon5.getLayoutParams().height = iconSize;
                                tvContactDetail5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else if (screenHeight < 2000) {
                                // Square band 3: 36 px and 8 dp.
                                int iconSize = screenWidth * 36 / screenWidth;
                                ivContactIcon5.getLayoutParams().width = iconSize;
                                ivContactIcon5.getLayoutParams().height = iconSize;
                                tvContactDetail5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else {
                                // Square band 4: 40 px and 8.5 dp.
                                int iconSize = screenWidth * 40 / screenWidth;
                                ivContactIcon5.getLayoutParams().width = iconSize;
                                ivContactIcon5.getLayoutParams().height = iconSize;
                                tvContactDetail5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            }

                            // Only the second number goes into the extra row.
                            tvContactDetail5.setText(SaveData.getMobileNo1(activity));
                        } else {
                            // Removes the row from layout entirely (GONE, not INVISIBLE), so
                            // nothing below it is pushed down.
                            laServiceDetail.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_3_added)) {
            // Three-row layout. These row ids are shared with the two-row layout, which uses the
            // first two pairs. The extra row's ids are the same as in the four-row layout; here
            // they are named ivContactIcon4 and tvContactDetail4.
            AppCompatImageView ivContactIcon1 = viewGroup.findViewById(2131362597);
            AppCompatTextView tvContactDetail1 = viewGroup.findViewById(2131363661);
            AppCompatImageView ivContactIcon2 = viewGroup.findViewById(2131362598);
            AppCompatTextView tvContactDetail2 = viewGroup.findViewById(2131363662);
            AppCompatImageView ivContactIcon3 = viewGroup.findViewById(2131362599);
            AppCompatTextView tvContactDetail3 = viewGroup.findViewById(2131363663);
            // The same second-mobile container as in every other row layout.
            LinearLayout laServiceDetail = viewGroup.findViewById(2131362931);
            AppCompatImageView ivContactIcon4 = viewGroup.findViewById(2131362625);
            AppCompatTextView tvContactDetail4 = viewGroup.findViewById(2131363712);

            // Needs only the three main rows; the extra row is checked where it is used.
            if (ivContactIcon1 != null && tvContactDetail1 != null && ivContactIcon2 != null && tvContactDetail2 != null && ivContactIcon3 != null && tvContactDetail3 != null) {

                // The three-row layout runs four groups in order: email+website, email+address,
                // website+address, then a last block with email, website and address. A later
                // match overwrites the rows an earlier one set. With first mobile, email, website
                // and address all saved, four blocks match, and the last leaves email, website and
                // address showing. This is group 1's first-mobile-only case.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("")) {

                    // Hidden in the single-number case, as in the four-row layout.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    // Same table as the four-row layout: story icons 18/24/30/38 px with text
                    // 6/6.5/6/8 dp, square icons 22/28/36/40 px with text 7/8/8/8.5 dp.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        // Story band 1: three rows at 18 px and 6 dp.
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            // Story band 2: 24 px and 6.5 dp.
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            // Story band 3: 30 px and 6 dp.
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            // Story band 4: 38 px and 8 dp.
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        // Square band 1: 22 px and 7 dp.
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        // Square band 2: 28 px and 8 dp.
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        // Square band 3: 36 px and 8 dp.
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        // Square band 4: 40 px and 8.5 dp.
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Rows become mobile, email, website. Row 3 is replaced by the address if
                    // group 2 also matches later.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                    tvContactDetail3.setText(SaveData.getWebLink(activity));
                }

                // Group 1, second-mobile-only case: the second number moves into row 1.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("")) {

                    // Hidden because the only number is already in row 1.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    // Same size table, applied to all three main rows.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Second number in row 1, then email and website.
                    tvContactDetail1.setText(SaveData.getMobileNo1(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                    tvContactDetail3.setText(SaveData.getWebLink(activity));
                }

                // Group 1, both-numbers case: the second number goes to the extra row below the
                // three main rows.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("")) {

                    // Main rows are sized before the extra row is considered.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Main rows show the first number, email and website.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                    tvContactDetail3.setText(SaveData.getWebLink(activity));

                    // The extra row is touched only when the template has all three of its views.
                    if (laServiceDetail != null && ivContactIcon4 != null && tvContactDetail4 != null) {

                        // Tests again the value the group 1 condition already required to be
                        // non-empty.
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            // Shown here. The group 2 and group 3 both-numbers blocks run the same
                            // check, and the last block skips it.
                            laServiceDetail.setVisibility(View.VISIBLE);

                            // The extra row follows the same pixel and dp table as the main rows.
                            if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                // Story band 1: 18 px, 6 dp.
                                if (screenHeight < 1000) {
                                    int iconSize = screenWidth * 18 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (screenHeight < 1500) {
                                    int iconSize = screenWidth * 24 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (screenHeight < 2000) {
                                    int iconSize = screenWidth * 30 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    int iconSize = screenWidth * 38 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            } else if (screenHeight < 1000) {
                                int iconSize = screenWidth * 22 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            } else if (screenHeight < 1500) {
                                int iconSize = screenWidth * 28 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else if (screenHeight < 2000) {
                                int iconSize = screenWidth * 36 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else {
                                int iconSize = screenWidth * 40 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            }

                            // Only the second number goes in the extra row.
                            tvContactDetail4.setText(SaveData.getMobileNo1(activity));
                        } else {
                            // Hidden when the second read of the number is empty.
                            laServiceDetail.setVisibility(View.GONE);
                        }
                    }
                }

                // Group 2 (mobile, email, address), first-mobile-only case. It runs after group 1,
                // so when a website is also saved, this block replaces the website in row 3 with
                // the address.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Hidden again, as in the group 1 single-number case.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    // Same three-row size table as group 1.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        // Story band 1: 18 px, 6 dp.
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        // Square band 1: 22 px, 7 dp.
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Templates at mPosition + 2, + 5 and + 8 use the alternate icon
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        // The non-alternate drawable of the pair used for email rows goes on row
                        // 2. The same pair is used wherever an email row is drawn in this method.
                        ivContactIcon2.setImageResource(2131231776);
                    } else {
                        // Alternate drawable, only for the three pages picked by mPosition.
                        ivContactIcon2.setImageResource(2131231777);
                    }
                    // Row 3 gets the address, not the website, in this group.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                    // Overwrites any website group 1 put in row 3.
                    tvContactDetail3.setText(SaveData.getAddress(activity));
                }

                // Group 2, second-mobile-only case: the second number takes row 1.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Hidden because row 1 already shows the only number.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    // Same size table for the three main rows.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Row 2 shows the email, so the email drawable pair is chosen by page
                    // position.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon2.setImageResource(2131231776);
                    } else {
                        ivContactIcon2.setImageResource(2131231777);
                    }
                    // Second number in row 1, then email and address.
                    tvContactDetail1.setText(SaveData.getMobileNo1(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                    tvContactDetail3.setText(SaveData.getAddress(activity));
                }

                // Group 2, both-numbers case. The extra row handling below matches group 1.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Main rows are sized first.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Email drawable pair on row 2, alternate on pages mPosition + 2, + 5 and + 8.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon2.setImageResource(2131231776);
                    } else {
                        ivContactIcon2.setImageResource(2131231777);
                    }
                    // First number in row 1; the second goes to the extra row below.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                    tvContactDetail3.setText(SaveData.getAddress(activity));

                    // Runs only when the template has the extra row's container, icon and text.
                    if (laServiceDetail != null && ivContactIcon4 != null && tvContactDetail4 != null) {

                        // Tests again the second number that this block's condition already
                        // checked.
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            // Shown even if the template inflates it hidden.
                            laServiceDetail.setVisibility(View.VISIBLE);

                            // Same pixel and dp table as the main rows.
                            if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (screenHeight < 1000) {
                                    int iconSize = screenWidth * 18 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (screenHeight < 1500) {
                                    int iconSize = screenWidth * 24 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (screenHeight < 2000) {
                                    int iconSize = screenWidth * 30 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    int iconSize = screenWidth * 38 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            } else if (screenHeight < 1000) {
                                int iconSize = screenWidth * 22 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            } else if (screenHeight < 1500) {
                                int iconSize = screenWidth * 28 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else if (screenHeight < 2000) {
                                int iconSize = screenWidth * 36 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else {
                                int iconSize = screenWidth * 40 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            }

                            // Second number into the extra row.
                            tvContactDetail4.setText(SaveData.getMobileNo1(activity));
                        } else {
                            // Hidden when the second number reads empty.
                            laServiceDetail.setVisibility(View.GONE);
                        }
                    }
                }

                // Group 3 (mobile, website, address), first-mobile-only case. Row 2 now shows the
                // website, so its icon switches to the pair used for website rows, replacing any
                // email drawable group 2 set.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Hidden, since there is only one number.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    // Same three-row size table.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        // Story band 1: 18 px, 6 dp.
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        // Square band 1: 22 px, 7 dp.
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        // Non-alternate drawable of the pair used for website rows.
                        ivContactIcon2.setImageResource(2131231933);
                    } else {
                        // Alternate website drawable for the three pages offset from mPosition.
                        ivContactIcon2.setImageResource(2131231934);
                    }
                    // Rows become mobile, website, address.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    // Overwrites the email left in row 2 by groups 1 and 2 when they matched.
                    tvContactDetail2.setText(SaveData.getWebLink(activity));
                    tvContactDetail3.setText(SaveData.getAddress(activity));
                }

                // Group 3, second-mobile-only case.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Hidden because row 1 shows the only number.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    // Same size table.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Website drawable pair on row 2, chosen by page position.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon2.setImageResource(2131231933);
                    } else {
                        ivContactIcon2.setImageResource(2131231934);
                    }
                    // Second number in row 1, then website and address.
                    tvContactDetail1.setText(SaveData.getMobileNo1(activity));
                    tvContactDetail2.setText(SaveData.getWebLink(activity));
                    tvContactDetail3.setText(SaveData.getAddress(activity));
                }

                // Group 3, both-numbers case: the first number takes row 1 and the second the
                // extra row.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Main rows are sized first.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Website drawable pair on row 2.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon2.setImageResource(2131231933);
                    } else {
                        ivContactIcon2.setImageResource(2131231934);
                    }
                    // Rows show the first number, website and address.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getWebLink(activity));
                    tvContactDetail3.setText(SaveData.getAddress(activity));

                    // The extra row is used only when all three of its views exist.
                    if (laServiceDetail != null && ivContactIcon4 != null && tvContactDetail4 != null) {

                        // Tests again the second number this block's condition already required.
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            // Shown for the second number.
                            laServiceDetail.setVisibility(View.VISIBLE);

                            // Same size table as the main rows.
                            if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (screenHeight < 1000) {
                                    int iconSize = screenWidth * 18 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (screenHeight < 1500) {
                                    int iconSize = screenWidth * 24 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (screenHeight < 2000) {
                                    int iconSize = screenWidth * 30 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    int iconSize = screenWidth * 38 / screenWidth;
                                    ivContactIcon4.getLayoutParams().width = iconSize;
                                    ivContactIcon4.getLayoutParams().height = iconSize;
                                    tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            } else if (screenHeight < 1000) {
                                int iconSize = screenWidth * 22 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            } else if (screenHeight < 1500) {
                                int iconSize = screenWidth * 28 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else if (screenHeight < 2000) {
                                int iconSize = screenWidth * 36 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else {
                                int iconSize = screenWidth * 40 / screenWidth;
                                ivContactIcon4.getLayoutParams().width = iconSize;
                                ivContactIcon4.getLayoutParams().height = iconSize;
                                tvContactDetail4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            }

                            // Second number into the extra row.
                            tvContactDetail4.setText(SaveData.getMobileNo1(activity));
                        } else {
                            // Hidden when the second read of the number is empty.
                            laServiceDetail.setVisibility(View.GONE);
                        }
                    }
                }

                // Final three-row block: email, website and address, with no mobile test. It runs
                // last, so whenever all three are saved it replaces the mobile-first rows set
                // above. It sets no drawables and leaves laServiceDetail alone, so the extra row
                // keeps whatever visibility an earlier block gave it.
                if (!SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Same three-row size table.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        // Story band 1: 18 px, 6 dp.
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon3.getLayoutParams().width = iconSize;
                            ivContactIcon3.getLayoutParams().height = iconSize;
                            tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        // Square band 1: 22 px, 7 dp.
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon3.getLayoutParams().width = iconSize;
                        ivContactIcon3.getLayoutParams().height = iconSize;
                        tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Rows become email, website, address. Row drawables stay as the layout or an
                    // earlier block left them.
                    tvContactDetail1.setText(SaveData.getBusinessEmail(activity));
                    tvContactDetail2.setText(SaveData.getWebLink(activity));
                    tvContactDetail3.setText(SaveData.getAddress(activity));
                }
            }
        } else if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_2_added)) {
            // Two-row layout. It reuses the first two row ids of the three-row layout and the
            // shared extra-row ids, named ivContactIcon3 and tvContactDetail3 here.
            AppCompatImageView ivContactIcon1 = viewGroup.findViewById(2131362597);
            AppCompatTextView tvContactDetail1 = viewGroup.findViewById(2131363661);
            AppCompatImageView ivContactIcon2 = viewGroup.findViewById(2131362598);
            AppCompatTextView tvContactDetail2 = viewGroup.findViewById(2131363662);
            // The same second-mobile container as in the other layouts.
            LinearLayout laServiceDetail = viewGroup.findViewById(2131362931);
            AppCompatImageView ivContactIcon3 = viewGroup.findViewById(2131362625);
            AppCompatTextView tvContactDetail3 = viewGroup.findViewById(2131363712);

            // Needs only the two main rows.
            if (ivContactIcon1 != null && tvContactDetail1 != null && ivContactIcon2 != null && tvContactDetail2 != null) {

                // Pair group 1: mobile plus email. The two-row layout tries mobile with email,
                // website and address in turn, then the pairs email+website, email+address and
                // website+address. Later matches overwrite earlier rows. With a first mobile,
                // email, website and address saved, all six first-mobile or pair blocks match, and
                // website+address is what remains.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("")) {

                    // Hidden, since there is one number only.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    // Same size table as the larger layouts, applied to two rows.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        // Story band 1: 18 px, 6 dp.
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        // Square band 1: 22 px, 7 dp.
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Row 2 shows the email, so it gets the email drawable pair.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon2.setImageResource(2131231776);
                    } else {
                        ivContactIcon2.setImageResource(2131231777);
                    }
                    // Mobile in row 1, email in row 2.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                }

                // Pair group 1, second-mobile-only case.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("")) {

                    // Hidden because row 1 shows the only number.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Email drawable pair on row 2.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon2.setImageResource(2131231776);
                    } else {
                        ivContactIcon2.setImageResource(2131231777);
                    }
                    // Second number in row 1.
                    tvContactDetail1.setText(SaveData.getMobileNo1(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));
                }

                // Pair group 1, both-numbers case: the second number uses the extra row.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getBusinessEmail(activity).equalsIgnoreCase("")) {

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Email drawable pair on row 2.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon2.setImageResource(2131231776);
                    } else {
                        ivContactIcon2.setImageResource(2131231777);
                    }
                    // First number in row 1, email in row 2.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getBusinessEmail(activity));

                    // Here the extra row's icon and text are the third pair of views.
                    if (laServiceDetail != null && ivContactIcon3 != null && tvContactDetail3 != null) {

                        // Tests again the value this block's condition already required.
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            // Shown for the second number.
                            laServiceDetail.setVisibility(View.VISIBLE);

                            if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (screenHeight < 1000) {
                                    int iconSize = screenWidth * 18 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (screenHeight < 1500) {
                                    int iconSize = screenWidth * 24 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (screenHeight < 2000) {
                                    int iconSize = screenWidth * 30 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    int iconSize = screenWidth * 38 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            } else if (screenHeight < 1000) {
                                int iconSize = screenWidth * 22 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            } else if (screenHeight < 1500) {
                                int iconSize = screenWidth * 28 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else if (screenHeight < 2000) {
                                int iconSize = screenWidth * 36 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else {
                                int iconSize = screenWidth * 40 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            }

                            // Second number into the extra row.
                            tvContactDetail3.setText(SaveData.getMobileNo1(activity));
                        } else {
                            // Hidden when the second read of the number is empty.
                            laServiceDetail.setVisibility(View.GONE);
                        }
                    }
                }

                // Pair group 2: mobile plus website. Row 2 switches to the website drawable pair
                // and website text, replacing group 1's email.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("")) {

                    // Hidden for the single-number case.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Website drawable pair on row 2.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon2.setImageResource(2131231933);
                    } else {
                        ivContactIcon2.setImageResource(2131231934);
                    }
                    // Mobile in row 1, website in row 2.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getWebLink(activity));
                }

                // Pair group 2, second-mobile-only case.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("")) {

                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        // Website drawable pair on row 2.
                        ivContactIcon2.setImageResource(2131231933);
                    } else {
                        ivContactIcon2.setImageResource(2131231934);
                    }
                    // Second number in row 1.
                    tvContactDetail1.setText(SaveData.getMobileNo1(activity));
                    tvContactDetail2.setText(SaveData.getWebLink(activity));
                }

                // Pair group 2, both-numbers case with the extra row.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("")) {

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        // Website drawable pair on row 2.
                        ivContactIcon2.setImageResource(2131231933);
                    } else {
                        ivContactIcon2.setImageResource(2131231934);
                    }
                    // First number in row 1, website in row 2.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getWebLink(activity));

                    // Extra row views checked together before use.
                    if (laServiceDetail != null && ivContactIcon3 != null && tvContactDetail3 != null) {

                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            // Shown for the second number.
                            laServiceDetail.setVisibility(View.VISIBLE);

                            if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (screenHeight < 1000) {
                                    int iconSize = screenWidth * 18 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (screenHeight < 1500) {
                                    int iconSize = screenWidth * 24 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (screenHeight < 2000) {
                                    int iconSize = screenWidth * 30 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    int iconSize = screenWidth * 38 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            } else if (screenHeight < 1000) {
                                int iconSize = screenWidth * 22 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            } else if (screenHeight < 1500) {
                                int iconSize = screenWidth * 28 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else if (screenHeight < 2000) {
                                int iconSize = screenWidth * 36 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else {
                                int iconSize = screenWidth * 40 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            }

                            // Second number into the extra row.
                            tvContactDetail3.setText(SaveData.getMobileNo1(activity));
                        } else {
                            laServiceDetail.setVisibility(View.GONE);
                        }
                    }
                }

                // Pair group 3: mobile plus address. Unlike the groups above, it does not set row
                // 2's drawable, so that icon stays as the layout or an earlier matching block left
                // it.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Hidden for the single-number case.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Row 2 gets the address, replacing an email or website an earlier group put
                    // there.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getAddress(activity));
                }

                // Pair group 3, second-mobile-only case.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Second number in row 1, address in row 2.
                    tvContactDetail1.setText(SaveData.getMobileNo1(activity));
                    tvContactDetail2.setText(SaveData.getAddress(activity));
                }

                // Pair group 3, both-numbers case with the extra row.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // First number in row 1, address in row 2.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                    tvContactDetail2.setText(SaveData.getAddress(activity));

                    // Extra row views checked together before use.
                    if (laServiceDetail != null && ivContactIcon3 != null && tvContactDetail3 != null) {

                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            // Shown for the second number.
                            laServiceDetail.setVisibility(View.VISIBLE);

                            if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (screenHeight < 1000) {
                                    int iconSize = screenWidth * 18 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (screenHeight < 1500) {
                                    int iconSize = screenWidth * 24 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (screenHeight < 2000) {
                                    int iconSize = screenWidth * 30 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    int iconSize = screenWidth * 38 / screenWidth;
                                    ivContactIcon3.getLayoutParams().width = iconSize;
                                    ivContactIcon3.getLayoutParams().height = iconSize;
                                    tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            } else if (screenHeight < 1000) {
                                int iconSize = screenWidth * 22 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            } else if (screenHeight < 1500) {
                                int iconSize = screenWidth * 28 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else if (screenHeight < 2000) {
                                int iconSize = screenWidth * 36 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else {
                                int iconSize = screenWidth * 40 / screenWidth;
                                ivContactIcon3.getLayoutParams().width = iconSize;
                                ivContactIcon3.getLayoutParams().height = iconSize;
                                tvContactDetail3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            }

                            // Second number into the extra row.
                            tvContactDetail3.setText(SaveData.getMobileNo1(activity));
                        } else {
                            laServiceDetail.setVisibility(View.GONE);
                        }
                    }
                }

                // Email plus website, with no mobile test. This block and the two after it leave
                // laServiceDetail alone, so a second-number row shown earlier stays visible while
                // rows 1 and 2 are overwritten.
                if (!SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getWebLink(activity).equalsIgnoreCase("")) {

                    // Same two-row size table.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Email in row 1, website in row 2; no drawable is set here.
                    tvContactDetail1.setText(SaveData.getBusinessEmail(activity));
                    tvContactDetail2.setText(SaveData.getWebLink(activity));
                }

                // Email plus address. The email is in row 1 here, so the email drawable pair goes
                // on ivContactIcon1.
                if (!SaveData.getBusinessEmail(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Email drawable pair, but on row 1 this time.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon1.setImageResource(2131231776);
                    } else {
                        ivContactIcon1.setImageResource(2131231777);
                    }
                    // Email in row 1, address in row 2.
                    tvContactDetail1.setText(SaveData.getBusinessEmail(activity));
                    tvContactDetail2.setText(SaveData.getAddress(activity));
                }

                // Website plus address, the last two-row block. When both are saved, it decides
                // the final rows regardless of the mobile numbers.
                if (!SaveData.getWebLink(activity).equalsIgnoreCase("") && !SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivContactIcon2.getLayoutParams().width = iconSize;
                            ivContactIcon2.getLayoutParams().height = iconSize;
                            tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        ivContactIcon2.getLayoutParams().width = iconSize;
                        ivContactIcon2.getLayoutParams().height = iconSize;
                        tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        // Website drawable pair on row 1.
                        ivContactIcon1.setImageResource(2131231933);
                    } else {
                        ivContactIcon1.setImageResource(2131231934);
                    }
                    // Website in row 1, address in row 2.
                    tvContactDetail1.setText(SaveData.getWebLink(activity));
                    tvContactDetail2.setText(SaveData.getAddress(activity));
                }
            }
        } else if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_1_added)) {
            // One-row layout with its own row ids, plus the shared extra-row ids, named
            // ivContactIcon2 and tvContactDetail2 here.
            AppCompatImageView ivContactIcon1 = viewGroup.findViewById(2131362596);
            AppCompatTextView tvContactDetail1 = viewGroup.findViewById(2131363660);
            // The same second-mobile container as in the other layouts.
            LinearLayout laServiceDetail = viewGroup.findViewById(2131362931);
            AppCompatImageView ivContactIcon2 = viewGroup.findViewById(2131362625);
            AppCompatTextView tvContactDetail2 = viewGroup.findViewById(2131363712);

            // Needs only the single main row.
            if (ivContactIcon1 != null && tvContactDetail1 != null) {

                // The one-row layout tries, in order: one mobile, both mobiles, then email,
                // website and address on their own. Each later match overwrites row 1, so the
                // priority is address, then website, then email, then mobile. With a mobile and a
                // website saved, row 1 ends up showing the website.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {

                    // Hidden, since there is one number only.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    // Same size table, applied to one row.
                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        // Story band 1: 18 px, 6 dp.
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        // Square band 1: 22 px, 7 dp.
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        // Non-alternate drawable of the pair used for mobile rows.
                        ivContactIcon1.setImageResource(2131231823);
                    } else {
                        // Alternate mobile drawable for pages mPosition + 2, + 5 and + 8.
                        ivContactIcon1.setImageResource(2131231824);
                    }
                    // First number in row 1.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));
                }

                // Second-mobile-only case: the second number fills row 1.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {

                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Mobile drawable pair on row 1.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon1.setImageResource(2131231823);
                    } else {
                        ivContactIcon1.setImageResource(2131231824);
                    }
                    // Second number in row 1.
                    tvContactDetail1.setText(SaveData.getMobileNo1(activity));
                }

                // Both numbers: the first fills row 1 and the second goes to the extra row.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") && !SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    // Mobile drawable pair on row 1.
                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        ivContactIcon1.setImageResource(2131231823);
                    } else {
                        ivContactIcon1.setImageResource(2131231824);
                    }
                    // First number in row 1.
                    tvContactDetail1.setText(SaveData.getMobileNo(activity));

                    // Extra row views checked together before use.
                    if (laServiceDetail != null && ivContactIcon2 != null && tvContactDetail2 != null) {

                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            // Shown for the second number, until an email, website or address
                            // block below hides it again.
                            laServiceDetail.setVisibility(View.VISIBLE);

                            if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (screenHeight < 1000) {
                                    int iconSize = screenWidth * 18 / screenWidth;
                                    ivContactIcon2.getLayoutParams().width = iconSize;
                                    ivContactIcon2.getLayoutParams().height = iconSize;
                                    tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (screenHeight < 1500) {
                                    int iconSize = screenWidth * 24 / screenWidth;
                                    ivContactIcon2.getLayoutParams().width = iconSize;
                                    ivContactIcon2.getLayoutParams().height = iconSize;
                                    tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (screenHeight < 2000) {
                                    int iconSize = screenWidth * 30 / screenWidth;
                                    ivContactIcon2.getLayoutParams().width = iconSize;
                                    ivContactIcon2.getLayoutParams().height = iconSize;
                                    tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    int iconSize = screenWidth * 38 / screenWidth;
                                    ivContactIcon2.getLayoutParams().width = iconSize;
                                    ivContactIcon2.getLayoutParams().height = iconSize;
                                    tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            } else if (screenHeight < 1000) {
                                int iconSize = screenWidth * 22 / screenWidth;
                                ivContactIcon2.getLayoutParams().width = iconSize;
                                ivContactIcon2.getLayoutParams().height = iconSize;
                                tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            } else if (screenHeight < 1500) {
                                int iconSize = screenWidth * 28 / screenWidth;
                                ivContactIcon2.getLayoutParams().width = iconSize;
                                ivContactIcon2.getLayoutParams().height = iconSize;
                                tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else if (screenHeight < 2000) {
                                int iconSize = screenWidth * 36 / screenWidth;
                                ivContactIcon2.getLayoutParams().width = iconSize;
                                ivContactIcon2.getLayoutParams().height = iconSize;
                                tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            } else {
                                int iconSize = screenWidth * 40 / screenWidth;
                                ivContactIcon2.getLayoutParams().width = iconSize;
                                ivContactIcon2.getLayoutParams().height = iconSize;
                                tvContactDetail2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            }

                            // Second number into the extra row.
                            tvContactDetail2.setText(SaveData.getMobileNo1(activity));
                        } else {
                            laServiceDetail.setVisibility(View.GONE);
                        }
                    }
                }

                // Email alone. It hides the extra row, so a second number shown by the block above
                // disappears when an email is also saved.
                if (!SaveData.getBusinessEmail(activity).equalsIgnoreCase("")) {

                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        // Email drawable pair on row 1.
                        ivContactIcon1.setImageResource(2131231776);
                    } else {
                        ivContactIcon1.setImageResource(2131231777);
                    }
                    // Email replaces any mobile number in row 1.
                    tvContactDetail1.setText(SaveData.getBusinessEmail(activity));
                }

                // Website alone; it runs after the email block, so it wins over the email.
                if (!SaveData.getWebLink(activity).equalsIgnoreCase("")) {

                    // Hidden again, as in the email block.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        // Website drawable pair on row 1.
                        ivContactIcon1.setImageResource(2131231933);
                    } else {
                        ivContactIcon1.setImageResource(2131231934);
                    }
                    // Website replaces any earlier text in row 1.
                    tvContactDetail1.setText(SaveData.getWebLink(activity));
                }

                // Address alone, the last one-row block: if an address is saved, it is always what
                // row 1 shows.
                if (!SaveData.getAddress(activity).equalsIgnoreCase("")) {

                    // Hidden, as in the other single-field blocks.
                    if (laServiceDetail != null) {
                        laServiceDetail.setVisibility(View.GONE);
                    }

                    if (!DorroRixApplication.postKind.equalsIgnoreCase("image") && !DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (screenHeight < 1000) {
                            int iconSize = screenWidth * 18 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (screenHeight < 1500) {
                            int iconSize = screenWidth * 24 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (screenHeight < 2000) {
                            int iconSize = screenWidth * 30 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            int iconSize = screenWidth * 38 / screenWidth;
                            ivContactIcon1.getLayoutParams().width = iconSize;
                            ivContactIcon1.getLayoutParams().height = iconSize;
                            tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    } else if (screenHeight < 1000) {
                        int iconSize = screenWidth * 22 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                    } else if (screenHeight < 1500) {
                        int iconSize = screenWidth * 28 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else if (screenHeight < 2000) {
                        int iconSize = screenWidth * 36 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                    } else {
                        int iconSize = screenWidth * 40 / screenWidth;
                        ivContactIcon1.getLayoutParams().width = iconSize;
                        ivContactIcon1.getLayoutParams().height = iconSize;
                        tvContactDetail1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                    }

                    if (position != mPosition + 2 && position != mPosition + 5 && position != mPosition + 8) {
                        // Non-alternate address drawable. No tint is set here, so any tint from
                        // the template layout stays.
                        ivContactIcon1.setImageResource(2131231566);
                    } else {
                        // Alternate address drawable, the only drawable in this method that also
                        // gets a tint.
                        ivContactIcon1.setImageResource(2131231567);
                        // The color resource is resolved through the activity's resources and
                        // wrapped as a ColorStateList with one color for every state.
                        ivContactIcon1.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131099756)));
                    }
                    // Address in row 1.
                    tvContactDetail1.setText(SaveData.getAddress(activity));
                }
            }
        }

        // Set after the rows are filled. It runs only for touches no child view consumed, because
        // a ViewGroup offers events to its children first. Returning true claims the whole
        // gesture, so the listener hears its down, move and up events.
        rlMainLayout.setOnTouchListener((v, event) -> {
            // Called once for each event the layout receives, not once per tap.
            onCreateTemplateListener.outSideTouchMethod();
            return true;
        });
    }

    /**
     * Reverses instantiateItem: the object is the page view itself, so it is removed directly with
     * no lookup.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * One page per layout id.
     */
    @Override
    public int getCount() {
        return templateList.length;
    }

    /**
     * Every page has an empty title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Order matters: inflate without attaching, store the root and rlMainLayout in the shared
     * fields, fill the page through setAllData, and only then add it to the container. A position
     * outside templateList throws from the array read.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int id = templateList[position];
        // Inflated with container as the parent so the template's layout params are built, but not
        // attached; this is why the size changes in setAllData need no extra layout request.
        viewGroup = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(id, container, false);
        // Stored before setAllData, which sets its touch listener last.
        rlMainLayout = viewGroup.findViewById(2131363308);
        // Must run before the next page is inflated, because it reads viewGroup and rlMainLayout.
        setAllData(position);
        // The page is attached only after it is fully filled.
        container.addView(viewGroup);
        // Returning the view itself lets isViewFromObject compare by identity and lets destroyItem
        // cast the object back to a View.
        return viewGroup;
    }

    /**
     * Identity comparison works because instantiateItem returns the page view as its key object.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
