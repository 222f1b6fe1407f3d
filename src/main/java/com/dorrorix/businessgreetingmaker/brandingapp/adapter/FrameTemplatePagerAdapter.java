/*
 * Supplies the pages of a ViewPager in which each page is one business frame template filled with
 * saved contact details. For each position, instantiateItem inflates the layout id stored at that
 * index into the shared viewGroup field. setAllData then fills that same root, and only afterwards
 * is the root attached and returned as the page key, so the two calls must run back to back. What
 * setAllData shows depends on static DorroRixApplication state, SaveData values, the display
 * height and the page's offset from the constructor's start position. destroyItem and
 * isViewFromObject treat the root view itself as the page key.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Keeps no per-page state beyond the most recently inflated root. Each page is rebuilt from its
 * template id whenever the pager asks for it. The contact strings are read through SaveData on
 * every page build, while the business list used for thumbnails is fetched once by the constructor
 * and reused for every page this adapter creates.
 */
public class FrameTemplatePagerAdapter extends PagerAdapter {
    /**
     * Serves as the Context for everything that needs one: the layout inflater, every SaveData
     * read, the window metrics, Glide's application context and the colour resource used for the
     * tinted address icon. It is held for the adapter's whole life.
     */
    private final Activity activity;
    /**
     * Root of the page most recently inflated by instantiateItem. setAllData finds every view
     * through this field, so the field only refers to the page being filled between the inflate
     * call and the return of that same instantiateItem. The next page built overwrites it, and no
     * other method reads it.
     */
    private ViewGroup viewGroup;
    /**
     * Layout resource ids, one per page: position i inflates templateList[i], and the array length
     * is the page count. The entries are boxed Integers that are unboxed when read, so a null
     * entry would throw NullPointerException when its page is built.
     */
    private final Integer[] templateList;
    /**
     * Start offset for the alternate-icon rule in setAllData. Pages at exactly mPosition + 2,
     * mPosition + 5 and mPosition + 8 get the first drawable of each icon pair, and all other
     * pages get the second. It plays no part in choosing templates or frame thumbnails.
     */
    private final int mPosition;
    /**
     * Business records loaded once in the constructor. setAllData picks one record with
     * DorroRixApplication.defaultBusinessIndex and then indexes its frame lists by page position.
     * The field may be null, and the thumbnail guards test for that before any use.
     */
    private final List<BusinessListModel> businessListDataList;

    /**
     * Stores the template ids and the start offset, then loads the saved business list at once.
     * Thumbnails therefore come from what SaveData returned at construction time, while contact
     * texts are fetched again for every page.
     */
    public FrameTemplatePagerAdapter(Activity activity, Integer[] templateList, int position) {
        this.templateList = templateList;
        this.activity = activity;
        mPosition = position;
        // Fetched here rather than per page, so building each page costs no list load. A business
        // list saved after this adapter was created is not seen until a new adapter is
        // constructed.
        businessListDataList = SaveData.getBusinessListData(activity);
    }

    /**
     * The page count equals the template array length. An empty array yields a pager with no
     * pages, in which case instantiateItem and setAllData are never called.
     */
    @Override
    public int getCount() {
        return templateList.length;
    }

    /**
     * Builds the page at position: it inflates that template, fills it through setAllData,
     * attaches it to the container, and returns the root view as the page key that
     * isViewFromObject later compares against.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The array entry is itself the layout id passed to inflate. Position must be below
        // getCount, or this read throws ArrayIndexOutOfBoundsException before anything is
        // inflated.
        int index = templateList[position];
        // The inflater comes from the activity's system service, so the inflated views are created
        // with the activity as their context and use its theme.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the container supplies layout params for the root without the
        // root being added yet, and the view is attached explicitly after it has been filled. The
        // cast assumes every template's root is a ViewGroup, and the result goes into the shared
        // field that setAllData reads.
        viewGroup = (ViewGroup) inflater.inflate(index, container, false);

        // Filling runs before addView, so the layout-param widths and heights that setAllData
        // writes are picked up at the page's first measure without any requestLayout call. The
        // position is passed on both to index the frame lists and to test the alternate-icon
        // offsets.
        setAllData(position);
        // The adapter adds the view itself. The pager's container receives the filled root only
        // after all text, sizes, icons and visibilities have been set.
        container.addView(viewGroup);
        // Returning the root view as the page key is what lets isViewFromObject use a plain
        // identity test and destroyItem cast the key straight back to a View.
        return viewGroup;
    }

    /**
     * Fills the page that instantiateItem just inflated. It first loads the frame thumbnail for
     * the active language code, then fills the contact rows for whichever group
     * DorroRixApplication.businessDetailsAdded names: four, three, two or one rows. Inside each group the
     * condition blocks are separate ifs, not an else-if chain, so several can match. Each one
     * rewrites the same views, and the last matching block decides the final text, icons and
     * second-number row visibility. If businessDetailsAdded matches none of the four constants, only the
     * thumbnail is set.
     */
    @SuppressLint("SetTextI18n")
    private void setAllData(int position) {
        // Receives the current display size in pixels. Only the height chooses a sizing tier
        // below; the width cancels out of every size expression.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics writes into the supplied object. The values describe the default display at
        // the moment this page is built, so a page built after a rotation uses the new height to
        // pick its tier.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Appears only as both factor and divisor in the (displayWidth * N) / displayWidth
        // expressions, which evaluate to N, so the icon size never varies with width. A width of 0
        // would make those divisions throw ArithmeticException.
        int displayWidth = displayMetrics.widthPixels;
        // The tier thresholds compare this raw pixel height in four bands: under 1000, under 1500,
        // under 2000, and everything else. A 720 x 1280 screen falls in the second band, and a
        // 1080 x 2340 screen in the last.
        int displayHeight = displayMetrics.heightPixels;

        // Feed kinds "image" and "video", matched case-insensitively, take their thumbnail from
        // the selected business's frame list. The story kinds below use the portrait list instead,
        // and any other post kind loads no thumbnail at all, leaving the template's own image.
        if (DorroRixApplication.postKind.equalsIgnoreCase("image")
                || DorroRixApplication.postKind.equalsIgnoreCase("video")) {
            // Only the list itself is null-checked. DorroRixApplication.defaultBusinessIndex must already
            // be a valid index, or get() throws IndexOutOfBoundsException. The frame list is
            // indexed by pager position, so frame i belongs to template i. A page past the end of
            // the frame list, or a thumb that is null or empty, keeps whatever image the layout
            // declares.
            if (businessListDataList != null &&
                    businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame() != null &&
                    !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().isEmpty() &&
                    businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().size() > position &&
                    businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb() != null &&
                    !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb().equalsIgnoreCase("")) {
                // The thumbnail goes into the template view with id 2131362692. Unlike the contact
                // views further down, this lookup is not null-checked, so every template shown for
                // these kinds is expected to contain that view.
                AppCompatImageView ivLocation = viewGroup.findViewById(2131362692);
                // Glide loads the thumb string asynchronously and sets the image once it is ready,
                // after this method has returned. Using the application context ties the request
                // to the application rather than to the activity's lifecycle.
                Glide.with(activity.getApplicationContext()).load(businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFrame().get(position).getThumb()).into(ivLocation);
            }
        }
        // Story kinds "storyImage" and "storyVideo" read the portrait frame list instead. They
        // apply the same guards and the same position-to-frame pairing as the feed branch, and the
        // two branches cannot both run for one post kind.
        if (DorroRixApplication.postKind.equalsIgnoreCase("storyImage") ||
                DorroRixApplication.postKind.equalsIgnoreCase("storyVideo")) {
            // Same guard chain as the feed case, applied to getFramePortrait(). Each
            // get(defaultBusinessIndex) call repeats the lookup, so all six tests and the load
            // below read the same record only while that index stays unchanged.
            if (businessListDataList != null &&
                    businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait() != null &&
                    !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().isEmpty() &&
                    businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().size() > position &&
                    businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb() != null &&
                    !businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb().equalsIgnoreCase("")) {
                // Both branches write into the same view id, so the post kind alone decides which
                // of the two frame lists supplies the picture for this page.
                AppCompatImageView ivLocation = viewGroup.findViewById(2131362692);
                // Same asynchronous Glide load as the feed branch. When any guard fails, nothing
                // is requested and the view keeps the drawable declared in the template.
                Glide.with(activity.getApplicationContext()).load(businessListDataList.get(DorroRixApplication.defaultBusinessIndex).getFramePortrait().get(position).getThumb()).into(ivLocation);
            }
        }

        // Four-row templates. The chain of else-if tests on businessDetailsAdded means at most one
        // group runs per page, and the view ids of the other groups are never looked up. The
        // constant is compared case-insensitively.
        if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_4_added)) {
            // The four icon-and-text pairs are looked up by numeric id in the page just inflated.
            // In this group each text view really receives the value its name suggests: a mobile
            // number, the email, the web link and the address.
            AppCompatImageView ivprofile1 = viewGroup.findViewById(2131362624);
            AppCompatTextView mobile1 = viewGroup.findViewById(2131363711);
            AppCompatImageView ivprofile2 = viewGroup.findViewById(2131362623);
            AppCompatTextView mail = viewGroup.findViewById(2131363705);
            AppCompatImageView ivprofile3 = viewGroup.findViewById(2131362718);
            AppCompatTextView web = viewGroup.findViewById(2131363828);
            AppCompatImageView ivprofile4 = viewGroup.findViewById(2131362514);
            AppCompatTextView address = viewGroup.findViewById(2131363606);

            // The optional second-number row, with its icon and text. Templates may lack these
            // views, so they are tested separately from the four required rows and are only
            // touched where they are used.
            LinearLayout llSecondMobileRow = viewGroup.findViewById(2131362931);
            AppCompatImageView ivprofile5 = viewGroup.findViewById(2131362625);
            AppCompatTextView mobile5 = viewGroup.findViewById(2131363712);
            // All eight main row views must exist, or the whole group is skipped and the page
            // shows the template's defaults. The second-number views are not part of this test.
            if (ivprofile1 != null && mobile1 != null &&
                    ivprofile2 != null && mail != null &&
                    ivprofile3 != null && web != null &&
                    ivprofile4 != null && address != null) {
                // Case of the first mobile set and the second number empty, which also requires
                // email, web link and address all non-empty. equalsIgnoreCase("") is true only for
                // the empty string, so a value of spaces counts as filled. The three four-row
                // blocks differ only in the mobile pair, so at most one of them matches.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    // Hidden explicitly because this case has no second number. The null test
                    // covers templates that do not declare the row at all.
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    // Sizes come in two families chosen by post kind. "image" and "video" use 22,
                    // 28, 36 and 40 px icons with 7, 8, 8 and 8.5 dip text. Any other kind,
                    // including the story kinds, uses 18, 24, 30 and 38 px icons with 6, 6.5, 6
                    // and 8 dip text.
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        // Smallest band, height under 1000 px. Each icon's layout params are
                        // mutated in place, which takes effect because the view is not attached
                        // yet and will be measured after addView.
                        if (displayHeight < 1000) {
                            // (displayWidth * 22) / displayWidth is exactly 22: with a width of
                            // 1080, 1080 * 22 = 23760 and 23760 / 1080 = 22. Layout params are in
                            // pixels, so the icon is 22 x 22 px whatever the width, and the
                            // product stays far below int overflow for real widths.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            // COMPLEX_UNIT_DIP makes 7 a density-independent size. Unlike the
                            // pixel icon sizes, the text therefore grows with screen density.
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            // Band from 1000 to 1499 px. A 720 x 1280 screen lands here: each icon
                            // becomes 720 * 28 / 720 = 28 px square, and every row's text is 8
                            // dip.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            // Band from 1500 to 1999 px: 36 px icons with 8 dip text, the same
                            // text size as the band below. A 1080 x 1920 screen lands here, since
                            // 1920 is under 2000.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            // Heights of 2000 px and more, such as 2340 or 3040. Icons become 40
                            // px, and the text uses 8.5 dip, the only fractional size in the feed
                            // family.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        // Every post kind other than "image" or "video" reaches this branch,
                        // including "storyImage", "storyVideo" and unrecognised kinds. Under 1000
                        // px high, the icons are 18 px and the text 6 dip.
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            // Story band from 1000 to 1499 px: 24 px icons and 6.5 dip text.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            // Story band from 1500 to 1999 px: 30 px icons, with the text back at
                            // 6 dip, below the 6.5 of the previous band.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            // Story band at 2000 px and above: 38 px icons and 8 dip text. A 1080
                            // x 2400 phone showing a "storyVideo" gets these values.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Texts are set after sizing, each row with its own saved value and the first
                    // mobile in the top row. These strings are read from SaveData again here
                    // rather than reused from the condition above.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                    web.setText(SaveData.getWebLink(activity));
                    address.setText(SaveData.getAddress(activity));
                }

                // Case of the second number only: the first mobile is empty, so the second number
                // moves into the top row and the dedicated second-number row stays hidden.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    // Hidden because the only number is already shown in the top row, so showing
                    // the row would print it twice.
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    // The size table repeats unchanged from the first case, so the row geometry
                    // does not depend on which mobile field is filled.
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // Same result as before: 22 px for a feed post under 1000 px high,
                            // because the width cancels out of the expression.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            // Example: a "video" post on a 1600 px-high screen takes this band,
                            // giving 36 px icons and 8 dip text on all four rows.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            // Story sizing for the second-number-only case, identical to the first
                            // case: under 1000 px gives 18 px icons and 6 dip text.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            // A "storyImage" on a 2400 px-high screen ends here, with 38 px icons
                            // and 8 dip text.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The second number goes into the first row's text view; the email, web link
                    // and address rows are filled exactly as in the first case.
                    mobile1.setText(SaveData.getMobileNo1(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                    web.setText(SaveData.getWebLink(activity));
                    address.setText(SaveData.getAddress(activity));
                }

                // Case with both numbers set: the first mobile fills the top row, and the second
                // number gets its own row below, which only this block in the four-row group can
                // show.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    // Same size table again. Only the second-number row that follows needs its own
                    // sizing.
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // A feed post under 1000 px high: 22 px icons on all four rows,
                            // matching the other two cases.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            // Story sizing, identical to the one-number cases. The four main rows
                            // look the same whether or not a second number follows them.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile4.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile4.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            address.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The top row shows the first mobile. In this case the second number is
                    // written into mobile5 below, never into mobile1.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                    web.setText(SaveData.getWebLink(activity));
                    address.setText(SaveData.getAddress(activity));

                    // The second row is only touched when all three of its views exist. A template
                    // without them shows just the first number, and the row keeps the visibility
                    // the layout declares.
                    if (llSecondMobileRow != null &&
                            ivprofile5 != null && mobile5 != null) {
                        // A GONE view takes no space in layout, so the row is made VISIBLE here,
                        // before its icon and text are sized and filled, whenever a second number
                        // is saved.
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            llSecondMobileRow.setVisibility(View.VISIBLE);

                            // The second-number icon and text follow the same post-kind and height
                            // table as the main rows, so both number rows match in size on every
                            // screen.
                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (displayHeight < 1000) {
                                    // Feed post under 1000 px: the second row's icon is 22 px, the
                                    // same as the rows above.
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                                } else if (displayHeight < 1500) {
                                    // Example: a "video" post on a 1280 px-high screen lands here,
                                    // giving this row a 28 px icon and 8 dip text, the same as the
                                    // main rows.
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else {
                                    // Tallest feed band: 40 px icon and 8.5 dip text for the
                                    // second number.
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (displayHeight < 1000) {
                                    // Story family for the second row, matching the story sizes
                                    // chosen above: 18 px and 6 dip under 1000 px.
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    // Story band at 2000 px and above: 38 px icon and 8 dip text.
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            }

                            // The second-number text is set last, after its row has been shown and
                            // sized.
                            mobile5.setText(SaveData.getMobileNo1(activity));
                        } else {
                            // With no second number, the row is hidden rather than left showing
                            // the layout's own content.
                            llSecondMobileRow.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_3_added)) {
            // Three-row templates use a different set of view ids from the four-row group, while
            // the second-number row ids are shared with it. The third text view, named web, ends
            // up holding either the web link or the address, depending on which block matches
            // last.
            AppCompatImageView ivprofile1 = viewGroup.findViewById(2131362597);
            AppCompatTextView mobile1 = viewGroup.findViewById(2131363661);
            AppCompatImageView ivprofile2 = viewGroup.findViewById(2131362598);
            AppCompatTextView mail = viewGroup.findViewById(2131363662);
            AppCompatImageView ivprofile3 = viewGroup.findViewById(2131362599);
            AppCompatTextView web = viewGroup.findViewById(2131363663);
            // Second-number row views, optional exactly as in the four-row group.
            LinearLayout llSecondMobileRow = viewGroup.findViewById(2131362931);
            AppCompatImageView ivprofile5 = viewGroup.findViewById(2131362625);
            AppCompatTextView mobile5 = viewGroup.findViewById(2131363712);
            // Only the six main row views are required here. The second-row views are checked
            // later, at the points where they are used.
            if (ivprofile1 != null && mobile1 != null &&
                    ivprofile2 != null && mail != null &&
                    ivprofile3 != null && web != null) {
                // Blocks here come in sets of three, one per mobile pair (first only, second only,
                // both), for the detail pairs email and web link, then email and address, then web
                // link and address. A final block needs only email, web link and address. Within a
                // set at most one block matches, but blocks from different sets can each match the
                // same saved data.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("")) {
                    // Hidden for the first-mobile-only case. A later matching block may set this
                    // row again.
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    // Sizing matches the four-row group minus the fourth row. Running it again in
                    // a later block writes the same values, so only texts, icons and row
                    // visibility differ between blocks.
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // Feed post under 1000 px: 22 px icons on the three rows. With a width
                            // of 720, 720 * 22 = 15840 and 15840 / 720 = 22.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            // Heights from 1000 to 1499 px: 28 px icons and 8 dip text for the
                            // three rows.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            // Heights of 2000 px and over: 40 px icons and 8.5 dip text.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            // Story family: 18 px icons and 6 dip text under 1000 px.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            // Story band from 1500 to 1999 px: 30 px icons and 6 dip text.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The three rows show the first mobile, the email and the web link in that
                    // order. These texts stand only if no later block in this group matches.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                    web.setText(SaveData.getWebLink(activity));
                }

                // Second-number-only variant of the email-and-web-link case: the second number
                // takes the top row, and the extra row stays hidden.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("")) {
                    // Hidden so the one saved number is not shown twice.
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // The size table is identical to the previous block, so a page moving
                            // between the two cases keeps the same geometry.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            // Story sizing again: 18 px icons and 6 dip text under 1000 px high.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // getMobileNo1 goes into the top row, because the first mobile is empty in
                    // this case.
                    mobile1.setText(SaveData.getMobileNo1(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                    web.setText(SaveData.getWebLink(activity));
                }

                // Both numbers with email and web link: the top row gets the first mobile, and the
                // extra row gets the second number.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("")) {
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // A feed post under 1000 px: 22 px icons. All three sets size the rows
                            // the same way.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            // Story sizing for the both-numbers case, the same as in the
                            // one-number cases.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Texts for the three main rows. The second-number row below keeps its own
                    // text even if a later block rewrites these three.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                    web.setText(SaveData.getWebLink(activity));

                    // The second row is handled only when its three views exist. Unlike the
                    // one-number cases, this block makes the row visible.
                    if (llSecondMobileRow != null &&
                            ivprofile5 != null && mobile5 != null) {
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            llSecondMobileRow.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (displayHeight < 1000) {
                                    // The second row's icon in the smallest feed band: 22 px,
                                    // matching the main rows.
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (displayHeight < 1000) {
                                    // Second row in the story family: 18 px icon and 6 dip text
                                    // under 1000 px.
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            }

                            // Set after sizing, in the same order as in the four-row group.
                            mobile5.setText(SaveData.getMobileNo1(activity));
                        } else {
                            // The row is hidden when the second number is empty.
                            llSecondMobileRow.setVisibility(View.GONE);
                        }
                    }
                }

                // Email and address with the first mobile only: the third row now shows the
                // address instead of the web link. The web link is not tested, so with every field
                // filled this block runs after the email-and-web-link set and replaces its texts.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    // Hidden in this one-number case. With every field filled, a hide here or in
                    // the next set overrides nothing shown earlier, because the one-number blocks
                    // never show the row.
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // Same size values as the email-and-web-link set, so running this
                            // block after that one changes no geometry.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            // Story family: 18 px icons, 6 dip text.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Alternate-icon rule. The second row's icon switches between a pair of
                    // drawables by page offset: with mPosition 0, pages 2, 5 and 8 take the first
                    // id and every other page the second; with mPosition 4 it is pages 6, 9 and
                    // 12. At most three pages get the alternate.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        // The number is a drawable id passed straight to setImageResource. It
                        // replaces whatever icon the template declared for the middle row.
                        ivprofile2.setImageResource(2131231777);
                    } else {
                        ivprofile2.setImageResource(2131231776);
                    }

                    // The address goes into the view named web, while the email stays in the
                    // middle row.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                    web.setText(SaveData.getAddress(activity));
                }

                // Second-number-only variant of the email-and-address case, with the second number
                // in the top row.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // Sizing identical to every other three-row block, so this case
                            // changes only texts and the icon.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Same offset test and drawable pair as the previous block, so the middle icon
                    // is identical whichever mobile field is filled.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231777);
                    } else {
                        ivprofile2.setImageResource(2131231776);
                    }

                    // The second number is on top, followed by the email and the address.
                    mobile1.setText(SaveData.getMobileNo1(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                    web.setText(SaveData.getAddress(activity));
                }

                // Both numbers with email and address: the same texts as the first-mobile case,
                // plus the second-number row.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // Feed post under 1000 px: 22 px, with the same values as every other
                            // three-row block.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The email-and-address icon pair again. A later web-link-and-address block
                    // would replace it with a different pair.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231777);
                    } else {
                        ivprofile2.setImageResource(2131231776);
                    }

                    // The three main rows show the first mobile, the email and the address.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                    web.setText(SaveData.getAddress(activity));

                    // Second-row handling repeated from the email-and-web-link set. The visibility
                    // it leaves stands unless a later block with one mobile empty hides the row
                    // again.
                    if (llSecondMobileRow != null &&
                            ivprofile5 != null && mobile5 != null) {
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            llSecondMobileRow.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            }

                            // The second number goes into its own row.
                            mobile5.setText(SaveData.getMobileNo1(activity));
                        } else {
                            llSecondMobileRow.setVisibility(View.GONE);
                        }
                    }
                }

                // Web link and address with the first mobile only. Email is not tested, so this
                // block also runs when an email is saved; it then runs after the email-and-address
                // set and overrides that set's texts and middle icon.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // Unchanged sizing: a feed post on a 720 x 1280 screen still gets 28
                            // px icons and 8 dip text in the next band.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The middle icon uses a different drawable pair from the email cases, with
                    // the same page-offset rule. With mPosition 1, pages 3, 6 and 9 get 2131231934
                    // and every other page gets 2131231933.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231934);
                    } else {
                        ivprofile2.setImageResource(2131231933);
                    }

                    // The middle row now shows the web link and the third row the address, so the
                    // view named mail holds a link here.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getWebLink(activity));
                    web.setText(SaveData.getAddress(activity));
                }

                // Second-number-only variant of the web-link-and-address case.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Same drawable pair and offset rule as the block before.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231934);
                    } else {
                        ivprofile2.setImageResource(2131231933);
                    }

                    // The second number is on top, followed by the web link and the address.
                    mobile1.setText(SaveData.getMobileNo1(activity));
                    mail.setText(SaveData.getWebLink(activity));
                    web.setText(SaveData.getAddress(activity));
                }

                // Both numbers with web link and address. This is the last of the mobile-keyed
                // sets, so whenever it matches, the row visibility it leaves is the final one.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Same drawable pair as the other web-link-and-address blocks.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231934);
                    } else {
                        ivprofile2.setImageResource(2131231933);
                    }

                    // Texts for the three main rows are set before the second-number row is
                    // handled.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getWebLink(activity));
                    web.setText(SaveData.getAddress(activity));

                    // Second-row logic as in the earlier both-numbers blocks. The final block of
                    // this group does not touch the row.
                    if (llSecondMobileRow != null &&
                            ivprofile5 != null && mobile5 != null) {
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            llSecondMobileRow.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            }

                            // The second number goes into its own row.
                            mobile5.setText(SaveData.getMobileNo1(activity));
                        } else {
                            llSecondMobileRow.setVisibility(View.GONE);
                        }
                    }
                }

                // Keyed only on email, web link and address, ignoring both mobile fields. Example:
                // first mobile, email, web link and address set, second number empty. The blocks
                // at 556, 900 and 1265 match first, then this one, so the page ends showing email,
                // web link and address, with the middle icon from the web-link pair and the extra
                // row hidden.
                if (!SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    // When both mobile fields are empty, this is the only block that can run, so
                    // the second-number row keeps the visibility the layout declares.
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // Feed post under 1000 px: 22 px, the same as in the number blocks, so
                            // this final pass does not resize anything already set.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            // Story family: 18 px icons, 6 dip text.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile3.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile3.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            web.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The top row's text view, named mobile1, receives the email here. This group
                    // never changes the top row's icon, which keeps the template's drawable.
                    mobile1.setText(SaveData.getBusinessEmail(activity));
                    mail.setText(SaveData.getWebLink(activity));
                    web.setText(SaveData.getAddress(activity));
                }
            }
        } else if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_2_added)) {
            // Two-row templates reuse the first two view ids of the three-row group. The blocks
            // that follow each choose one value for each of the two rows.
            AppCompatImageView ivprofile1 = viewGroup.findViewById(2131362597);
            AppCompatTextView mobile1 = viewGroup.findViewById(2131363661);
            AppCompatImageView ivprofile2 = viewGroup.findViewById(2131362598);
            AppCompatTextView mail = viewGroup.findViewById(2131363662);
            // Second-number row views, optional as in the other groups.
            LinearLayout llSecondMobileRow = viewGroup.findViewById(2131362931);
            AppCompatImageView ivprofile5 = viewGroup.findViewById(2131362625);
            AppCompatTextView mobile5 = viewGroup.findViewById(2131363712);
            // Both main rows must exist. Otherwise nothing in this group runs, and the page keeps
            // the template defaults.
            if (ivprofile1 != null && mobile1 != null &&
                    ivprofile2 != null && mail != null) {
                // First mobile only, plus email. The blocks come in sets of three on the mobile
                // pair for email, then web link, then address, followed by three blocks on pairs
                // drawn from email, web link and address.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("")) {
                    // Hidden in this one-number case.
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // Same size table as the other groups, applied to only two rows. With
                            // a width of 1080 the expression again yields 22 px.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            // Story family: 18 px icons, 6 dip text.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The second row's icon is chosen by page offset from the email drawable pair.
                    // With mPosition 2, it takes 2131231777 on pages 4, 7 and 10.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231777);
                    } else {
                        ivprofile2.setImageResource(2131231776);
                    }

                    // The two rows show the first mobile and the email.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                }

                // Second number only, with email: the second number takes the top row.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Same icon pair and offset rule as the block before.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231777);
                    } else {
                        ivprofile2.setImageResource(2131231776);
                    }

                    // The second number is on top and the email below.
                    mobile1.setText(SaveData.getMobileNo1(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));
                }

                // Both numbers plus email: the second number gets its own row.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(activity).equalsIgnoreCase("")) {
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Icon pair and rule as in the two blocks before.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231777);
                    } else {
                        ivprofile2.setImageResource(2131231776);
                    }

                    // The main rows show the first mobile and the email. The second-number row is
                    // filled next.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getBusinessEmail(activity));

                    // Only done when all three second-row views are present.
                    if (llSecondMobileRow != null &&
                            ivprofile5 != null && mobile5 != null) {
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            llSecondMobileRow.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            }

                            // The second number goes into its own row.
                            mobile5.setText(SaveData.getMobileNo1(activity));
                        } else {
                            llSecondMobileRow.setVisibility(View.GONE);
                        }
                    }
                }

                // First mobile only, plus web link. If an email is also saved, this block runs
                // after the email set and replaces the second row's text with the web link.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            // Unchanged sizing: 22 px and 7 dip for a feed post under 1000 px
                            // high.
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The web-link drawable pair, so the second icon changes away from the email
                    // pair chosen by an earlier block.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231934);
                    } else {
                        ivprofile2.setImageResource(2131231933);
                    }

                    // The rows show the first mobile and the web link.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getWebLink(activity));
                }

                // Second number only, with web link.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231934);
                    } else {
                        ivprofile2.setImageResource(2131231933);
                    }

                    // The rows show the second number and the web link.
                    mobile1.setText(SaveData.getMobileNo1(activity));
                    mail.setText(SaveData.getWebLink(activity));
                }

                // Both numbers plus web link.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("")) {
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile2.setImageResource(2131231934);
                    } else {
                        ivprofile2.setImageResource(2131231933);
                    }

                    // Main texts: the first mobile and the web link.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getWebLink(activity));

                    // The second row is shown and sized when a second number exists.
                    if (llSecondMobileRow != null &&
                            ivprofile5 != null && mobile5 != null) {
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            llSecondMobileRow.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            }

                            mobile5.setText(SaveData.getMobileNo1(activity));
                        } else {
                            llSecondMobileRow.setVisibility(View.GONE);
                        }
                    }
                }

                // First mobile only, plus address. This set changes no icon, so the second icon
                // keeps whatever an earlier set chose, or the template's drawable if no earlier
                // set matched.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The address lands in the view named mail.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getAddress(activity));
                }

                // Second number only, with address.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The rows show the second number and the address.
                    mobile1.setText(SaveData.getMobileNo1(activity));
                    mail.setText(SaveData.getAddress(activity));
                }

                // Both numbers with address. This is the last block in the group that touches the
                // second-number row, so its visibility is final whenever it matches.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The rows show the first mobile and the address.
                    mobile1.setText(SaveData.getMobileNo(activity));
                    mail.setText(SaveData.getAddress(activity));

                    if (llSecondMobileRow != null &&
                            ivprofile5 != null && mobile5 != null) {
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            llSecondMobileRow.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            }

                            // The second number is shown in its own row.
                            mobile5.setText(SaveData.getMobileNo1(activity));
                        } else {
                            llSecondMobileRow.setVisibility(View.GONE);
                        }
                    }
                }

                // Email and web link, with the mobiles ignored: the top row shows the email. No
                // icon is changed here, so the top icon keeps the template's drawable unless a
                // later block sets it.
                if (!SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(activity).equalsIgnoreCase("")) {
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The email goes into the top row's text view and the web link into the
                    // second.
                    mobile1.setText(SaveData.getBusinessEmail(activity));
                    mail.setText(SaveData.getWebLink(activity));
                }

                // Email and address. This block and the next change the top row's icon, since they
                // put a non-number value in that row.
                if (!SaveData.getBusinessEmail(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The top icon comes from the email drawable pair by page offset. mPosition 0
                    // gives the alternate on pages 2, 5 and 8.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile1.setImageResource(2131231777);
                    } else {
                        ivprofile1.setImageResource(2131231776);
                    }

                    // The email is on top and the address below.
                    mobile1.setText(SaveData.getBusinessEmail(activity));
                    mail.setText(SaveData.getAddress(activity));
                }

                // Web link and address, the last block of the group. Example: with every field
                // filled, the both-numbers blocks at 1895, 2182 and 2455 run, then the three pair
                // blocks. The page ends with the web link over the address, the extra row visible
                // with the second number, and both icons from the web-link pair.
                if (!SaveData.getWebLink(activity).equalsIgnoreCase("") &&
                        !SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                            ivprofile2.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile2.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        // The web-link drawable pair is used for the top icon.
                        ivprofile1.setImageResource(2131231934);
                    } else {
                        ivprofile1.setImageResource(2131231933);
                    }

                    // The web link is on top and the address below.
                    mobile1.setText(SaveData.getWebLink(activity));
                    mail.setText(SaveData.getAddress(activity));
                }
            }
        } else if (DorroRixApplication.businessDetailsAdded.equalsIgnoreCase(AllConstants.details_1_added)) {
            // Single-row templates use their own icon and text ids. Three blocks keyed on the
            // mobile pair are followed by one block each for email, web link and address, and
            // whichever matches last decides the single row.
            AppCompatImageView ivprofile1 = viewGroup.findViewById(2131362596);
            AppCompatTextView mobile1 = viewGroup.findViewById(2131363660);
            // Second-number row views. In this group, the later email, web-link and address blocks
            // hide the row again.
            LinearLayout llSecondMobileRow = viewGroup.findViewById(2131362931);
            AppCompatImageView ivprofile5 = viewGroup.findViewById(2131362625);
            AppCompatTextView mobile5 = viewGroup.findViewById(2131363712);
            // Only the single row's two views are required.
            if (ivprofile1 != null && mobile1 != null) {
                // First mobile only.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                    // Hidden in this one-number case.
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    // The single row uses the same size table as the other groups: for example 28
                    // px and 8 dip for a feed post 1280 px high.
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The row icon is set from a drawable pair used only by the number blocks of
                    // this group, with the same page-offset rule.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile1.setImageResource(2131231824);
                    } else {
                        ivprofile1.setImageResource(2131231823);
                    }

                    // The first mobile is shown in the single row.
                    mobile1.setText(SaveData.getMobileNo(activity));
                }

                // Second number only, shown in the single row.
                if (SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Same drawable pair as the block before.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile1.setImageResource(2131231824);
                    } else {
                        ivprofile1.setImageResource(2131231823);
                    }

                    // The second number goes into the only row.
                    mobile1.setText(SaveData.getMobileNo1(activity));
                }

                // Both numbers: the first goes in the main row and the second in the extra row.
                if (!SaveData.getMobileNo(activity).equalsIgnoreCase("") &&
                        !SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Same drawable pair and offset rule as the other number blocks.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile1.setImageResource(2131231824);
                    } else {
                        ivprofile1.setImageResource(2131231823);
                    }

                    // The first mobile fills the main row.
                    mobile1.setText(SaveData.getMobileNo(activity));

                    // The extra row is handled only when its views exist. Any later email,
                    // web-link or address block hides it again.
                    if (llSecondMobileRow != null &&
                            ivprofile5 != null && mobile5 != null) {
                        if (!SaveData.getMobileNo1(activity).equalsIgnoreCase("")) {
                            llSecondMobileRow.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                                    DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (displayHeight < 1000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else if (displayHeight < 1500) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                                } else if (displayHeight < 2000) {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                                } else {
                                    ivprofile5.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                                    ivprofile5.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                                    mobile5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                }
                            }

                            // The second number goes into the extra row.
                            mobile5.setText(SaveData.getMobileNo1(activity));
                        } else {
                            llSecondMobileRow.setVisibility(View.GONE);
                        }
                    }
                }

                // Email set. Both mobile fields are ignored, so a saved email replaces any number
                // in the row and hides the extra row. Example: with both numbers and an email
                // saved, the block at 2911 shows the extra row, then this block hides it and puts
                // the email in the single row.
                if (!SaveData.getBusinessEmail(activity).equalsIgnoreCase("")) {
                    // Hidden unconditionally, which undoes what the both-numbers block above may
                    // have shown.
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The row icon comes from the email drawable pair, with the page-offset rule.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile1.setImageResource(2131231777);
                    } else {
                        ivprofile1.setImageResource(2131231776);
                    }

                    // The email text replaces any number set above.
                    mobile1.setText(SaveData.getBusinessEmail(activity));
                }

                // Web link set. This block runs after the email block and replaces its text and
                // icon.
                if (!SaveData.getWebLink(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // The web-link drawable pair is used for the row icon.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile1.setImageResource(2131231934);
                    } else {
                        ivprofile1.setImageResource(2131231933);
                    }

                    // The web link replaces any email or number set above.
                    mobile1.setText(SaveData.getWebLink(activity));
                }

                // Address set. As the last block, it means any page with a saved address shows the
                // address, whatever else is saved.
                if (!SaveData.getAddress(activity).equalsIgnoreCase("")) {
                    if (llSecondMobileRow != null)
                        llSecondMobileRow.setVisibility(View.GONE);

                    if (DorroRixApplication.postKind.equalsIgnoreCase("image") ||
                            DorroRixApplication.postKind.equalsIgnoreCase("video")) {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 22) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 22) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 28) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 28) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 36) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 36) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 40) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 40) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (displayHeight < 1000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 18) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 18) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else if (displayHeight < 1500) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 24) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 24) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.5f);
                        } else if (displayHeight < 2000) {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 30) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 30) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                        } else {
                            ivprofile1.getLayoutParams().width = ((displayWidth * 38) / displayWidth);
                            ivprofile1.getLayoutParams().height = ((displayWidth * 38) / displayWidth);
                            mobile1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                        }
                    }

                    // Only the alternate address icon is tinted. Each call works on a freshly
                    // inflated view, so no tint from an earlier build can be present on the other
                    // pages.
                    if (position == (mPosition + 2) || position == (mPosition + 5) ||
                            position == (mPosition + 8)) {
                        ivprofile1.setImageResource(2131231567);
                        // The colour resource is read through Resources.getColor, and
                        // ColorStateList.valueOf applies that one colour in every view state.
                        ivprofile1.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131099756)));
                    } else {
                        ivprofile1.setImageResource(2131231566);
                    }
                    // The address fills the single row.
                    mobile1.setText(SaveData.getAddress(activity));
                }
            }
        }
    }

    /**
     * Removes the page view that instantiateItem added. The object is the key returned there,
     * which is the view itself, so the cast holds.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Identity comparison is enough because instantiateItem returns the inflated root as the page
     * key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page has an empty title, so a title strip attached to the pager shows no text.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
