package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.bumptech.glide.Glide;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that fills a frame layout with the selected business's frame thumbnail and the saved
 * contact fields. Icon and text sizes are picked from the display height and from
 * DorroRixApplication.languageCode. It is also the touch listener for AutoFitTextRel and
 * StickerView items, and a click and seek bar listener.
 */
public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener,
        StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Starts as an empty, non-null list. setAllData reads the element at
     * DorroRixApplication.imageIndex, so that index must be inside the list whenever a frame is
     * filled. With an empty list the get call throws IndexOutOfBoundsException.
     */
    private List<BusinessListModel> businessListDataList = new ArrayList<>();

    /**
     * Selects which frame list setAllData reads: 0 reads getFrame and 1 reads getFramePortrait.
     * Any other value loads no thumbnail but still fills the contact fields. Defaults to 0.
     */
    private int cType;

    /**
     * Base offset for the alternate icons. Positions mPosition + 2, + 5 and + 8 get the first icon
     * of each pair and all other positions get the second. It starts at 0, so by default those
     * positions are 2, 5 and 8.
     */
    private int mPosition = 0;

    /**
     * Fills the frame view at list index position. First it loads the frame thumbnail into
     * img_preview. Then it writes the saved contact fields into the icon and text pairs chosen by
     * DorroRixApplication.message. DorroRixApplication.message and languageCode must be
     * non-null, because equalsIgnoreCase is called on them. Every SaveData getter used must return
     * a non-null string, and an empty string counts as not filled. A message matching none of the
     * four constants leaves all text views as they are.
     */
    @SuppressLint("SetTextI18n")
    private void setAllData(int position, View view) {

        // give data to view
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Display.getMetrics reports pixels for the current orientation, so rotating the device
        // changes which value is compared against the height tiers. The reported size can be
        // smaller than the physical panel, because some system decoration areas are left out.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width only appears as a factor that cancels out in the size formulas. It must still
        // be non-zero, because it is also the divisor in every one of them.
        int screenWidth = displayMetrics.widthPixels;
        // The height alone picks the size tier: below 1000, below 1500, below 2000, or 2000 and
        // above. Example: a 720 x 1280 display is in the second tier, a 1080 x 1920 display in the
        // third, and a 1080 x 2400 display in the top one.
        int screenHeight = displayMetrics.heightPixels;

        // The thumbnail comes from a different list depending on cType, but the contact fields
        // below are filled the same way for both.
        if (cType == 0) {

            // position must be non-negative, and DorroRixApplication.imageIndex must point at an
            // existing entry of businessListDataList. These checks bound position only from above
            // and skip a null or empty thumb. When the load is skipped, img_preview keeps whatever
            // it already showed.
            if (businessListDataList != null && businessListDataList.get(DorroRixApplication.imageIndex).getFrame() != null &&
                    businessListDataList.get(DorroRixApplication.imageIndex).getFrame().size() > position && businessListDataList.get(DorroRixApplication.imageIndex).getFrame().get(position).getThumb() != null &&
                    !businessListDataList.get(DorroRixApplication.imageIndex).getFrame().get(position).getThumb().equalsIgnoreCase("")) {
                // The layout must contain img_preview whenever a thumb is present, because the
                // lookup result goes to Glide without a null check.
                AppCompatImageView imageView = view.findViewById(R.id.img_preview);
                // Glide loads asynchronously and ties the request to this activity's lifecycle.
                // The image therefore appears after this method returns, and the request is
                // dropped if the activity is destroyed first.
                Glide.with(CustomPostEditActivity.this).load(businessListDataList.get(DorroRixApplication.imageIndex).getFrame().get(position).getThumb()).into(imageView);
            }

        } else if (cType == 1) {

            // portrait

            if (businessListDataList != null && businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait() != null &&
                    businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().size() > position && businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().get(position).getThumb() != null &&
                    !businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().get(position).getThumb().equalsIgnoreCase("")) {
                AppCompatImageView imageView = view.findViewById(R.id.img_preview);
                // Same as the square case but read from getFramePortrait. The same bounds and
                // empty-thumb rules apply.
                Glide.with(CustomPostEditActivity.this).load(businessListDataList.get(DorroRixApplication.imageIndex).getFramePortrait().get(position).getThumb()).into(imageView);
            }

        }


        // give text data
        // icon and text sizes depend on the screen height and on whether the post is an image or a video;
        // frames at mPosition + 2, + 5 and + 8 use the alternate icons

        if (DorroRixApplication.message.equalsIgnoreCase(AllConstants.details_4_added)) {

            // These ids have no suffix. The three- and two-field layouts use the _2 ids and the
            // one-field layout the _1 ids, while ll_mobile1 and its two views use one id across
            // all four.
            AppCompatImageView iv_mobile = view.findViewById(R.id.iv_mobile);
            AppCompatTextView iv_mobile_text = view.findViewById(R.id.iv_mobile_text);
            AppCompatImageView iv_email = view.findViewById(R.id.iv_email);
            AppCompatTextView iv_email_text = view.findViewById(R.id.iv_email_text);
            AppCompatImageView iv_website = view.findViewById(R.id.iv_website);
            AppCompatTextView iv_website_text = view.findViewById(R.id.iv_website_text);
            AppCompatImageView iv_address = view.findViewById(R.id.iv_address);
            AppCompatTextView iv_address_text = view.findViewById(R.id.iv_address_text);
            LinearLayout ll_mobile1 = view.findViewById(R.id.ll_mobile1);
            AppCompatImageView iv_mobile1 = view.findViewById(R.id.iv_mobile1);
            AppCompatTextView iv_mobile1_text = view.findViewById(R.id.iv_mobile1_text);
            // Holds the icon size in pixels. Every tier branch assigns it before use, so no value
            // carries over from one case to the next.
            int padding;

            // All eight views are required. If the layout lacks any of them, the text part is
            // skipped entirely and only the thumbnail is set. ll_mobile1 and its views are
            // optional and are checked separately.
            if (iv_mobile != null && iv_mobile_text != null && iv_email != null && iv_email_text != null &&
                    iv_website != null && iv_website_text != null && iv_address != null && iv_address_text != null) {

                // Runs when the first number is filled, the second is empty, and email, web link
                // and address are all filled. The three cases in this branch split on the two
                // mobile fields and cannot overlap, so at most one of them writes the views. If
                // email, web link or address is empty, none of them runs and the views keep their
                // layout text.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        // Hidden because only one number is available and it goes in the main
                        // mobile slot.
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    // The match ignores case but is otherwise exact. Only "image" and "video" get
                    // the larger set, and every other value gets the smaller one.
                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        // Tiers are tested from smallest up, so each bound is exclusive. A height
                        // of exactly 1000 goes to the second tier, exactly 1500 to the third, and
                        // exactly 2000 to the top one.
                        if (screenHeight < 1000) {
                            // For any non-zero screenWidth this is exactly 22, because the width
                            // cancels out. With 1080 it is 1080 * 22 / 1080 = 23760 / 1080 = 22,
                            // and with 720 it is 15840 / 720 = 22. The result is a raw pixel size,
                            // so the icon does not scale with screen density. A screenWidth of 0
                            // makes the integer division throw ArithmeticException. The product
                            // stays far below int overflow for real display widths; even 4000 * 40
                            // is only 160000.
                            padding = screenWidth * 22 / screenWidth;
                            // The existing LayoutParams object is changed in place. This relies on
                            // the icon already having LayoutParams from its parent, which views
                            // inflated inside a parent layout have. Changing the fields does not
                            // itself request a layout, so the new size takes effect at the view's
                            // next layout pass.
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            // Text size is in dp while the icon size above is in raw pixels, so on
                            // a denser screen the text grows relative to its icon. Example: at
                            // density 3, 7 dp is 21 px next to a 22 px icon. At density 2 it is 14
                            // px next to the same 22 px icon.
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            // Evaluates to 28 for any non-zero width, for example 1440 * 28 / 1440
                            // = 40320 / 1440 = 28. Text in this tier is 8 dp.
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            // Evaluates to 36 regardless of width, for example 1080 * 36 / 1080 =
                            // 36. A 1080 x 1920 display lands here because 1920 < 2000.
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            // Evaluates to 40 px for heights of 2000 and above. For example, a
                            // 1440 x 3200 display gives 1440 * 40 / 1440 = 40, with 8.5 dp text.
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        // This is the smaller set, used for every languageCode other than image or
                        // video. Across the four tiers the icons go 18, 24, 30 and 38 px while the
                        // text goes 6, 7, 6 and 8 dp. The third tier's text is therefore smaller
                        // than the second's, even though its icon is larger.
                        if (screenHeight < 1000) {
                            // Evaluates to 18 px. For example, a 480 x 854 display falls in this
                            // tier and gets 480 * 18 / 480 = 18, with 6 dp text.
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            // Evaluates to 24 px with 7 dp text, for example 720 * 24 / 720 = 24
                            // on a 720 x 1280 display.
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            // Evaluates to 30 px with 6 dp text. On a 1080 x 1920 display at
                            // density 3, that is 18 px of text next to a 30 px icon.
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            // Evaluates to 38 px with 8 dp text, for heights of 2000 and above.
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // Each text gets the field its slot is named for. In the three-, two- and
                    // one-field layouts the same slots are reused for whichever fields are filled.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_address_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // The second number alone is shown in the primary mobile slot and the extra row
                // stays hidden, so the layout never shows an empty first row. Email, web link and
                // address must all be filled, as in the case above.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // The second number takes the primary mobile slot because the first is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_address_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // Both numbers are filled. Unlike the single-number cases, this one does not hide
                // ll_mobile1 at the start. Its visibility is set after the main slots are filled.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_address.getLayoutParams().width = padding;
                            iv_address.getLayoutParams().height = padding;
                            iv_address_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The first number stays in the main slot, and the second goes into the extra
                    // row.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_address_text.setText(SaveData.getAddress(CustomPostEditActivity.this));


                    // The extra row is optional in the layout. If any of its three views is
                    // missing, the second number is not shown anywhere, but the main slots are
                    // still filled.
                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                                    DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                                // The extra row uses the same tier table as the main slots, so its
                                // icon and text match them on the same screen.
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }
            }

        } else if (DorroRixApplication.message.equalsIgnoreCase(AllConstants.details_3_added)) {
            // Three-field layouts use the _2 ids. The third slot's views are named for the website
            // but show the address in some cases below.
            AppCompatImageView iv_mobile = view.findViewById(R.id.iv_mobile_2);
            AppCompatTextView iv_mobile_text = view.findViewById(R.id.iv_mobile_text_2);
            AppCompatImageView iv_email = view.findViewById(R.id.iv_email_2);
            AppCompatTextView iv_email_text = view.findViewById(R.id.iv_email_text_2);
            AppCompatImageView iv_website = view.findViewById(R.id.iv_website_2);
            AppCompatTextView iv_website_text = view.findViewById(R.id.iv_website_text_2);
            LinearLayout ll_mobile1 = view.findViewById(R.id.ll_mobile1);
            AppCompatImageView iv_mobile1 = view.findViewById(R.id.iv_mobile1);
            AppCompatTextView iv_mobile1_text = view.findViewById(R.id.iv_mobile1_text);
            int padding;

            // The six views are required. ll_mobile1 and its views remain optional.
            if (iv_mobile != null && iv_mobile_text != null && iv_email != null && iv_email_text != null &&
                    iv_website != null && iv_website_text != null) {

                // This is the first of ten separate ifs in this branch. They are not chained with
                // else, so every combination whose fields are all filled runs in turn, and the
                // last one to run decides each slot's text and icon. Example: mobile, email, web
                // link and address are filled and there is no second number. Then this case runs,
                // then the mobile/email/address case, then the mobile/web/address case, and
                // finally the email/web/address case. The slots end as email, web link and
                // address.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The slots map directly here: mobile, email, web link.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // The second number alone, with email and web link. The number takes the first
                // slot and the extra row is hidden.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // The second number takes the first slot because the first number is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // Both numbers with email and web link. The first number takes the main slot and
                // the second the extra row. If an address is also saved, the
                // both-numbers/email/address case and the email/web/address case run after this
                // one and replace the slot texts.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The first number, email and web link fill the three main slots. The second
                    // number is handled by the extra row.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));

                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                                    DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // Mobile, email and address, with no second number. The address goes into the
                // third slot, so when a web link is also filled this replaces the web link written
                // by the mobile/email/web case.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // Only positions exactly equal to mPosition + 2, + 5 and + 8 get
                    // ic_colored_email. There is no modulo, so the pattern does not repeat. With
                    // mPosition 0, positions 2, 5 and 8 get the first icon, while 11 and 14 get
                    // ic_colored_email_1. With mPosition 3, the first icon goes to 5, 8 and 11.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // The third slot, iv_website_text_2, shows the address in this case.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // The second number alone, with email and address. The number takes the first slot
                // and the address the third.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // The same position rule as the mobile/email/address case picks the second
                    // slot's icon.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // Both numbers with email and address. The second number goes into the extra row,
                // and the address replaces any web link in the third slot.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The second slot still shows email, so it keeps the plain/_1 email pair.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));

                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                                    DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // Mobile, web link and address, with no second number. The web link moves into the
                // second slot, iv_email_2, and the address into the third. When email is also
                // filled, this replaces the email written by the earlier cases.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    // The _11/_12 pair is used whenever the second slot shows the web link instead
                    // of the email.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    // The first slot keeps the mobile number, the second shows the web link and
                    // the third the address.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // The second number alone, with web link and address. The number takes the first
                // slot, with the same slot shift as the case above.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    // The second number takes the first slot because the first is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // Both numbers with web link and address. The same shift as the mobile/web/address
                // case applies, and the second number goes into the extra row.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The second slot shows the web link here, so it uses the _11/_12 pair.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));


                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                                    DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // This case has no mobile condition at all. Whenever email, web link and address
                // are all filled it runs last and overwrites every slot, moving email into the
                // first slot, so a saved mobile number is then not shown in the main slots. It
                // sets no icons. The first and third slots keep the icons the layout gave them,
                // and the second keeps whichever icon an earlier case set, for example the _11/_12
                // icon from the mobile/web/address case. It also leaves ll_mobile1 as an earlier
                // case set it. With two numbers saved, the both-numbers case has already made the
                // extra row visible, and it stays visible next to the email.
                if (!SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_website.getLayoutParams().width = padding;
                            iv_website.getLayoutParams().height = padding;
                            iv_website_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // Every slot shifts: email goes in the first, web link in the second and
                    // address in the third, whatever mobile numbers are saved.
                    iv_mobile_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_website_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }
            }

        } else if (DorroRixApplication.message.equalsIgnoreCase(AllConstants.details_2_added)) {
            // Two-field layouts reuse the _2 ids of the three-field layout, without the website
            // pair.
            AppCompatImageView iv_mobile = view.findViewById(R.id.iv_mobile_2);
            AppCompatTextView iv_mobile_text = view.findViewById(R.id.iv_mobile_text_2);
            AppCompatImageView iv_email = view.findViewById(R.id.iv_email_2);
            AppCompatTextView iv_email_text = view.findViewById(R.id.iv_email_text_2);
            LinearLayout ll_mobile1 = view.findViewById(R.id.ll_mobile1);
            AppCompatImageView iv_mobile1 = view.findViewById(R.id.iv_mobile1);
            AppCompatTextView iv_mobile1_text = view.findViewById(R.id.iv_mobile1_text);
            int padding;

            // Only the two main pairs are required. ll_mobile1 and its views remain optional.
            if (iv_mobile != null && iv_mobile_text != null && iv_email != null && iv_email_text != null) {

                // This is the first of twelve separate ifs for the two-field layout. None is
                // chained with else, so every matching combination runs in order and the last
                // writer of each view wins. Example: mobile, email, web link and address are
                // filled and there is no second number. The mobile/email, mobile/web,
                // mobile/address, email/web, email/address and web/address cases all run. The
                // slots end as web link and address. Both icons end as the _11/_12 pair: the first
                // is set by the web/address case, and the second by the mobile/web case, since
                // none of the later cases touches iv_email_2.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The second slot shows email here, so it gets the plain/_1 email pair
                    // depending on position.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // The slots map directly: mobile first, email second.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                }

                // The second number alone, with email. The number takes the first slot and the
                // extra row is hidden.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // The second number takes the first slot because the first is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                }

                // Both numbers with email. The first number takes the main slot, and the extra row
                // shows the second.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }


                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // The first number and email fill the two main slots. The second number is
                    // handled by the extra row.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));

                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                                    DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // Mobile and web link, with no second number. The web link replaces email in the
                // second slot. When email is also filled, this runs after the mobile/email case
                // and overwrites both its text and its icon.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The second slot shows the web link, so the _11/_12 pair is used.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    // The first slot keeps the mobile number, and the second shows the web link.
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // The second number alone, with web link. The number takes the first slot, and the
                // extra row is hidden.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    // The second number takes the first slot because the first is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // Both numbers with web link. The second number goes into the extra row.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_email.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_email.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    // The first number stays in the main slot, and the web link is in the second.
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));

                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                                    DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // Mobile and address, with no second number. Unlike the email and web cases, this
                // one sets no icon. iv_email_2 therefore keeps whatever icon the layout or an
                // earlier case gave it, for example the _11/_12 icon from the mobile/web case when
                // a web link is also saved.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The address goes into the second slot and replaces any email or web link
                    // written earlier.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // The second number alone, with address. The number takes the first slot, and no
                // icon is changed.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // Both numbers with address. The second number goes into the extra row, and no
                // main-slot icon is changed.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                    // The first number stays in the main slot, and the address is in the second.
                    iv_email_text.setText(SaveData.getAddress(CustomPostEditActivity.this));

                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                                    DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // Email and web link, with no mobile condition. This runs whenever both are filled
                // and moves the email into the first slot, replacing any mobile number written
                // above. It sets no icons, so the first slot keeps the layout's mobile icon next
                // to the email.
                if (!SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // Email goes in the first slot and web link in the second.
                    iv_mobile_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // Email and address. When all three of email, web link and address are filled,
                // this overwrites the email/web case. Here the first slot's icon is changed
                // instead of the second's, because the first slot now shows the email.
                if (!SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        // iv_mobile_2 gets the email pair because it shows the email in this case.
                        iv_mobile.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // Email goes in the first slot and address in the second.
                    iv_mobile_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }

                // This is the last case of the two-field branch. Whenever web link and address are
                // both filled, this is the final state, whatever else is saved: web link first,
                // address second. For example, with email, web link and address filled, the
                // email/web and email/address cases run first and this one replaces both texts.
                if (!SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("") &&
                        !SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                            iv_email.getLayoutParams().width = padding;
                            iv_email.getLayoutParams().height = padding;
                            iv_email_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        // The first slot shows the web link, so it gets the _11/_12 pair.
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    // Web link first, address second. This is the final text whenever both are
                    // saved.
                    iv_mobile_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                    iv_email_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }
            }

        } else if (DorroRixApplication.message.equalsIgnoreCase(AllConstants.details_1_added)) {
            // One-field layouts use the _1 ids. Only one icon and text pair is required.
            AppCompatImageView iv_mobile = view.findViewById(R.id.iv_mobile_1);
            AppCompatTextView iv_mobile_text = view.findViewById(R.id.iv_mobile_text_1);
            LinearLayout ll_mobile1 = view.findViewById(R.id.ll_mobile1);
            AppCompatImageView iv_mobile1 = view.findViewById(R.id.iv_mobile1);
            AppCompatTextView iv_mobile1_text = view.findViewById(R.id.iv_mobile1_text);
            int padding;

            // If the single pair is missing, nothing is written. ll_mobile1 is still looked up and
            // checked on its own.
            if (iv_mobile != null && iv_mobile_text != null) {

                // This is the first of six separate ifs for the one-field layout. Only the first
                // three test the mobile numbers. The email, web link and address cases have no
                // mobile condition and run afterwards, so any later filled field replaces an
                // earlier one in the single slot. Example: with mobile and address saved, this
                // case writes the number, and then the address case overwrites it with the address
                // and the location icon.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        // Hidden because the only number goes in the single slot.
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    // The call pair is chosen by the same position rule: ic_colored_call at
                    // mPosition + 2, + 5 and + 8, and ic_colored_call_1 everywhere else.
                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_mobile.setImageResource(R.drawable.ic_colored_call);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_call_1);
                    }

                    // The first number goes in the single slot. A later email, web link or address
                    // case replaces it.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));
                }

                // The second number alone takes the single slot, and the extra row is hidden.
                if (SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_mobile.setImageResource(R.drawable.ic_colored_call);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_call_1);
                    }

                    // The second number is shown because the first is empty.
                    iv_mobile_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                }

                // Both numbers are saved. The first takes the single slot, and the second goes
                // into the extra row until a later field case hides it.
                if (!SaveData.getMobileNo(CustomPostEditActivity.this).equalsIgnoreCase("") && !SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        iv_mobile.setImageResource(R.drawable.ic_colored_call);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_call_1);
                    }

                    // The first number goes in the single slot. The second number is handled by
                    // the extra row.
                    iv_mobile_text.setText(SaveData.getMobileNo(CustomPostEditActivity.this));

                    // The extra row is optional. Without its three views, the second number is not
                    // shown.
                    if (ll_mobile1 != null && iv_mobile1 != null && iv_mobile1_text != null) {

                        if (!SaveData.getMobileNo1(CustomPostEditActivity.this).equalsIgnoreCase("")) {
                            ll_mobile1.setVisibility(View.VISIBLE);

                            if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                                    DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                                if (screenHeight < 1000) {
                                    padding = screenWidth * 22 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 28 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 36 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                } else {
                                    padding = screenWidth * 40 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                                }
                            } else {
                                if (screenHeight < 1000) {
                                    padding = screenWidth * 18 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else if (screenHeight < 1500) {
                                    padding = screenWidth * 24 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                                } else if (screenHeight < 2000) {
                                    padding = screenWidth * 30 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                                } else {
                                    padding = screenWidth * 38 / screenWidth;
                                    iv_mobile1.getLayoutParams().width = padding;
                                    iv_mobile1.getLayoutParams().height = padding;
                                    iv_mobile1_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                                }
                            }

                            iv_mobile1_text.setText(SaveData.getMobileNo1(CustomPostEditActivity.this));
                        } else {
                            ll_mobile1.setVisibility(View.GONE);
                        }
                    }
                }

                // This runs whenever an email is saved, after all three mobile cases. The email
                // therefore replaces any number in the slot. ll_mobile1 is hidden again even if
                // the both-numbers case just made it visible. Example: with two numbers and an
                // email saved, the result is only the email, with no second-number row.
                if (!SaveData.getBusinessEmail(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        // The single slot shows the email, so it switches from the call icon to
                        // the email pair.
                        iv_mobile.setImageResource(R.drawable.ic_colored_email);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_1);
                    }

                    // The email replaces any number written by the mobile cases.
                    iv_mobile_text.setText(SaveData.getBusinessEmail(CustomPostEditActivity.this));
                }

                // Runs whenever a web link is saved, after the email case, so the web link
                // replaces an email or number and the extra row is hidden again.
                if (!SaveData.getWebLink(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        // The web link gets the _11/_12 pair, as it does in the other layouts.
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_11);
                    } else {
                        iv_mobile.setImageResource(R.drawable.ic_colored_email_12);
                    }

                    // The web link replaces any email or number in the single slot.
                    iv_mobile_text.setText(SaveData.getWebLink(CustomPostEditActivity.this));
                }

                // This is the last case. A saved address wins over every other field in the single
                // slot, and the extra row is hidden.
                if (!SaveData.getAddress(CustomPostEditActivity.this).equalsIgnoreCase("")) {

                    if (ll_mobile1 != null) {
                        ll_mobile1.setVisibility(View.GONE);
                    }

                    if (DorroRixApplication.languageCode.equalsIgnoreCase("image") ||
                            DorroRixApplication.languageCode.equalsIgnoreCase("video")) {

                        if (screenHeight < 1000) {
                            padding = screenWidth * 22 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 28 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 36 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        } else {
                            padding = screenWidth * 40 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.5f);
                        }
                    } else {
                        if (screenHeight < 1000) {
                            padding = screenWidth * 18 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else if (screenHeight < 1500) {
                            padding = screenWidth * 24 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
                        } else if (screenHeight < 2000) {
                            padding = screenWidth * 30 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6.0f);
                        } else {
                            padding = screenWidth * 38 / screenWidth;
                            iv_mobile.getLayoutParams().width = padding;
                            iv_mobile.getLayoutParams().height = padding;
                            iv_mobile_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8.0f);
                        }
                    }

                    if (position == mPosition + 2 || position == mPosition + 5 || position == mPosition + 8) {

                        // ic_colored_location is used at mPosition + 2, + 5 and + 8. Only this
                        // branch also applies the address_icon_tint color.
                        iv_mobile.setImageResource(R.drawable.ic_colored_location);
                        // The tint set here stays on the view. The other branch loads
                        // ic_colored_location_1 without clearing it, and nothing else in this
                        // method resets the tint, so a view that once took this branch keeps the
                        // tint afterwards.
                        iv_mobile.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.address_icon_tint)));
                    } else {
                        // This branch loads the other icon but leaves any tint already on the
                        // view.
                        iv_mobile.setImageResource(R.drawable.ic_colored_location_1);
                    }

                    // The address is the final text whenever one is saved.
                    iv_mobile_text.setText(SaveData.getAddress(CustomPostEditActivity.this));
                }
            }
        }
    }

}
