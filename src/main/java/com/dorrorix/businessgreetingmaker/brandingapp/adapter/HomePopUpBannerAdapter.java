/*
 * Supplies the pages of an image slider shown inside a home pop-up dialog, one page per
 * HomePopUpBannerModel in listTemplate. Each bind loads the page's thumbnail with Glide, using a
 * placeholder picked from the saved app theme and the system night mode. It also wires the close
 * icon and the page background to dismiss the dialog. A tap on the image branches on the banner's
 * type string and starts the matching screen, sometimes after setting static flags on the
 * application class or looking the banner's cat_id up in listCategory, and then dismisses the
 * dialog. The "open-whatsapp" type picks an installed WhatsApp package, asking through a bottom
 * sheet when both are present, and passes a URL-encoded message to shareText.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ActivePremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.DorroRixPremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.autoimageslider.SliderAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.HomePopUpBannerModel;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.OurProductAndServicesActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn.ReferAndEarnActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every click handler reads the banner from listTemplate at the bound position, so both lists must
 * stay unchanged while the pop-up is visible.
 */
public class HomePopUpBannerAdapter extends SliderAdapter {

    /**
     * Serves as the context for preferences, resources and placeholders, and starts every target
     * screen.
     */
    private final Activity activity;
    /**
     * Read only by the "in-app-banner" branch, which iterates it, so it must be non-null whenever
     * such a banner can be tapped.
     */
    private final List<BannerVideoModel> listCategory;
    private final List<HomePopUpBannerModel> listTemplate;
    /**
     * The pop-up that hosts the slider; dismissDialog closes it after any image tap and on the
     * close controls.
     */
    private final Dialog dialog;

    public HomePopUpBannerAdapter(Activity activity, List<BannerVideoModel> listCategory, List<HomePopUpBannerModel> listTemplate, Dialog dialog) {
        this.activity = activity;
        this.listCategory = listCategory;
        this.listTemplate = listTemplate;
        this.dialog = dialog;
    }

    /**
     * A null list yields zero pages, so an adapter built without banners shows nothing instead of
     * throwing.
     */
    @Override
    public int getCount() {
        if (listTemplate != null) {
            return listTemplate.size();
        }
        return 0;
    }

    /**
     * Bridges the base holder type to this class's ViewHolder; the cast holds because
     * onCreateViewHolder returns only ViewHolder instances.
     */
    @Override
    public void onBindViewHolder(SliderAdapter.SliderViewHolder viewHolder, int position) {
        onBindViewHolder((ViewHolder) viewHolder, position);
    }

    /**
     * isPremium is read once per bind and captured by the click lambda, so a tap uses the value
     * from bind time rather than from the moment of the tap.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean isPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
        if (!activity.isFinishing() || !activity.isDestroyed()) {
            if (listTemplate.get(position).getThumb() != null) {
                // Any exception thrown while starting the thumbnail load is swallowed, which
                // leaves the page without an image instead of failing the bind.
                try {
                    if (!activity.isFinishing() || !activity.isDestroyed()) {
                        // With a follow-system theme, the masked uiMode decides: NIGHT_NO loads
                        // placeholder_image_portrait_dark and NIGHT_YES loads
                        // placeholder_image_portrait. Any other masked value, such as
                        // UI_MODE_NIGHT_UNDEFINED, matches no case, so no load is started and the
                        // view keeps its current image.
                        if (SaveData.getAppTheme(activity) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                            switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                                case Configuration.UI_MODE_NIGHT_NO:
                                    // Glide is given the application context, so the request
                                    // follows the application's lifecycle rather than the
                                    // activity's.
                                    Glide.with(activity.getApplicationContext()).asDrawable().load(listTemplate.get(position).getThumb())
                                            .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait_dark))
                                            .into(holder.ivImageThumb);
                                    break;
                                case Configuration.UI_MODE_NIGHT_YES:
                                    Glide.with(activity.getApplicationContext()).asDrawable().load(listTemplate.get(position).getThumb())
                                            .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait))
                                            .into(holder.ivImageThumb);
                                    break;
                            }
                        } else if (SaveData.getAppTheme(activity) == AppCompatDelegate.MODE_NIGHT_NO) {
                            Glide.with(activity.getApplicationContext()).asDrawable().load(listTemplate.get(position).getThumb())
                                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait_dark))
                                    .into(holder.ivImageThumb);
                        } else {
                            Glide.with(activity.getApplicationContext()).asDrawable().load(listTemplate.get(position).getThumb())
                                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait))
                                    .into(holder.ivImageThumb);
                        }
                    }
                } catch (Exception ignored) {
                }
            } else {
                // With no thumbnail, the theme-matched placeholder drawable is itself loaded as
                // the image, so the page still shows something; this branch has no try around it.
                if (!activity.isFinishing() || !activity.isDestroyed()) {
                    if (SaveData.getAppTheme(activity) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                        switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                            case Configuration.UI_MODE_NIGHT_NO:
                                Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait_dark))
                                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait_dark))
                                        .into(holder.ivImageThumb);
                                break;
                            case Configuration.UI_MODE_NIGHT_YES:
                                Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait))
                                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait))
                                        .into(holder.ivImageThumb);
                                break;
                        }
                    } else if (SaveData.getAppTheme(activity) == AppCompatDelegate.MODE_NIGHT_NO) {
                        Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait_dark))
                                .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait_dark))
                                .into(holder.ivImageThumb);
                    } else {
                        Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait))
                                .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_image_portrait))
                                .into(holder.ivImageThumb);
                    }
                }
            }
        }

        // Tapping the page's outer layout or the close icon only dismisses, without opening
        // anything.
        holder.rlHomePopupView.setOnClickListener(view -> dismissDialog());

        holder.ivClose.setOnClickListener(view -> dismissDialog());

        // getType() must be non-null, since equalsIgnoreCase is called on it. A type that matches
        // no branch starts nothing, but dismissDialog still runs at the end.
        holder.ivImageThumb.setOnClickListener(view -> {
            // Users who are not premium get the purchase screen with the offer's package_id.
            // Premium users get the active-premium screen, with no extra.
            if (listTemplate.get(position).getType().equalsIgnoreCase("purchase-offer")) {
                Intent intent = null;
                if (!isPremium) {
                    intent = new Intent(activity, DorroRixPremiumActivity.class);
                    intent.putExtra("package_id", listTemplate.get(position).getPackage_id());
                } else {
                    intent = new Intent(activity, ActivePremiumActivity.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (listTemplate.get(position).getType().equalsIgnoreCase("in-app-banner")) {

                // Categories from every BannerVideoModel are flattened into one list, keeping only
                // those whose id equals the banner's cat_id, so the first entry is the first match.
                List<BannerVideoModel.Category> list = new ArrayList<>();
                for (BannerVideoModel category : listCategory) {
                    for (BannerVideoModel.Category item : category.getCategory()) {
                        if (item.getId() != null && item.getId().equals(listTemplate.get(position).getCat_id())) {
                            list.add(item);
                        }
                    }
                }

                // Every item in list matched cat_id when it was added, so the first element always
                // matches once list is non-empty. This fallback therefore runs exactly when no
                // category matched. Example: cat_id "12" with no category id "12" in any model
                // opens TemplateActivity with the banner's own id, name and total_page. Only this
                // fallback sets isFromAdBanner; the matched path leaves it unchanged.
                if (list.isEmpty() || list.get(0).getId() == null
                        || !list.get(0).getId().equals(listTemplate.get(position).getCat_id())) {
                    AllConstants.isFromAdBanner = true;
                    Intent intent = new Intent(activity, TemplateActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, listTemplate.get(position).getCat_id());
                    intent.putExtra(AllConstants.CATEGORY_NAME, listTemplate.get(position).getCat_name());
                    intent.putExtra(AllConstants.TOTAL_PAGE, listTemplate.get(position).getTotal_page());
                    activity.startActivity(intent);
                } else {
                    // Only isClickable == 1 opens the category, passing its page counts and its
                    // banners serialized to JSON by Gson. Any other value shows the not-available
                    // toast.
                    if (list.get(0).getIsClickable() == 1) {
                        Intent intent = new Intent(activity, TemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, list.get(0).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, list.get(0).getName());
                        intent.putExtra(AllConstants.TOTAL_PAGE, list.get(0).getTotalPage());
                        intent.putExtra(AllConstants.STORY_TOTAL_PAGE, list.get(0).getStoryTotalPage());
                        intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, list.get(0).getVTotalPage());
                        intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, list.get(0).getStoryVTotalPage());
                        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(list.get(0).getBanners()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.category_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (listTemplate.get(position).getType().equalsIgnoreCase("refer-earn")) {
                Intent intent = new Intent(activity, ReferAndEarnActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (listTemplate.get(position).getType().equalsIgnoreCase("open-whatsapp")) {
                // If both packages are installed the user picks one from a bottom sheet, and if
                // only one is installed it is used directly. If neither is installed the standard
                // package is still tried, and shareText's catch then shows the not-installed
                // toast.
                if (AppUtil.isAppInstalled(activity, "com.whatsapp") && AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                    dialogWhatsAppOption(position);
                } else {
                    if (AppUtil.isAppInstalled(activity, "com.whatsapp")) {
                        try {
                            // The text is URL-encoded here, before shareText concatenates it into
                            // the query, so getWhatsapp_text() must be non-null. UTF-8 is a
                            // charset every Java platform must support, so the catch is not
                            // expected to run.
                            shareText("com.whatsapp", URLEncoder.encode(listTemplate.get(position).getWhatsapp_text(), "UTF-8"));
                        } catch (UnsupportedEncodingException ignored) {
                        }
                    } else if (AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                        try {
                            shareText("com.whatsapp.w4b", URLEncoder.encode(listTemplate.get(position).getWhatsapp_text(), "UTF-8"));
                        } catch (UnsupportedEncodingException ignored) {
                        }
                    } else {
                        try {
                            shareText("com.whatsapp", URLEncoder.encode(listTemplate.get(position).getWhatsapp_text(), "UTF-8"));
                        } catch (UnsupportedEncodingException ignored) {
                        }
                    }
                }
            } else if (listTemplate.get(position).getType().equalsIgnoreCase("custom-post")) {
                // A cat_name equal to "Frame Store" in any case goes to the frame store when
                // businessList has entries. With no business saved, three static flags are set and
                // the business-category screen opens first. Any other name, and a null name, opens
                // CustomPostTemplateActivity with the banner's category fields.
                if (listTemplate.get(position).getCat_name() != null) {
                    if (listTemplate.get(position).getCat_name().equalsIgnoreCase("Frame Store")) {
                        if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
                            DorroRixApplication.isTrialActive = false;
                            DorroRixApplication.isPurchased = true;
                            DorroRixApplication.prefillPickedCategory = true;
                            activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
                        } else {
                            activity.startActivity(new Intent(activity, FrameStoreActivity.class));
                        }
                    } else {
                        Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, listTemplate.get(position).getCat_id());
                        intent.putExtra(AllConstants.CATEGORY_NAME, listTemplate.get(position).getCat_name());
                        intent.putExtra(AllConstants.TOTAL_PAGE, listTemplate.get(position).getTotal_page());
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, listTemplate.get(position).getCat_id());
                    intent.putExtra(AllConstants.CATEGORY_NAME, listTemplate.get(position).getCat_name());
                    intent.putExtra(AllConstants.TOTAL_PAGE, listTemplate.get(position).getTotal_page());
                    activity.startActivity(intent);
                }
            } else if (listTemplate.get(position).getType().equalsIgnoreCase("our-product-service")) {
                // The four product-service types start the same activity and differ only in which
                // of the three static tab flags is true. All three flags are written on every tap,
                // so a value set by an earlier tap cannot carry over.
                DorroRixApplication.openLogoMakerTab = false;
                DorroRixApplication.openWebsiteMakerTab = false;
                DorroRixApplication.openNfcCardTab = false;
                Intent intent = new Intent(activity, OurProductAndServicesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (listTemplate.get(position).getType().equalsIgnoreCase("logo-maker")) {
                DorroRixApplication.openLogoMakerTab = true;
                DorroRixApplication.openWebsiteMakerTab = false;
                DorroRixApplication.openNfcCardTab = false;
                Intent intent = new Intent(activity, OurProductAndServicesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (listTemplate.get(position).getType().equalsIgnoreCase("website-maker")) {
                DorroRixApplication.openLogoMakerTab = false;
                DorroRixApplication.openWebsiteMakerTab = true;
                DorroRixApplication.openNfcCardTab = false;
                Intent intent = new Intent(activity, OurProductAndServicesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (listTemplate.get(position).getType().equalsIgnoreCase("digital-card")) {
                // Passes the banner's card_id so the card screen can use it.
                Intent intent = new Intent(activity, DigitalBusinessCardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("card_id", listTemplate.get(position).getCard_id());
                activity.startActivity(intent);
            } else if (listTemplate.get(position).getType().equalsIgnoreCase("nfc-card")) {
                DorroRixApplication.openLogoMakerTab = false;
                DorroRixApplication.openWebsiteMakerTab = false;
                DorroRixApplication.openNfcCardTab = true;
                Intent intent = new Intent(activity, OurProductAndServicesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (listTemplate.get(position).getType().equalsIgnoreCase("animated-video")) {
                // Uses the banner's ACat fields instead of cat_id and cat_name, together with the
                // animated category type.
                Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, listTemplate.get(position).getACatId());
                intent.putExtra(AllConstants.CATEGORY_NAME, listTemplate.get(position).getACatName());
                intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, listTemplate.get(position).getACatType());
                activity.startActivity(intent);
            }
            // Runs after every branch, including the toast and unknown-type paths. The WhatsApp
            // bottom sheet is a separate dialog, so it stays open when the pop-up closes.
            dismissDialog();
        });
    }

    /**
     * Inflates lay_home_popup_banner without attaching it to the parent; the returned holder is
     * the type that onBindViewHolder casts to.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lay_home_popup_banner, parent, false));
    }

    /**
     * Looks up the three views once per created page, so later binds reuse them without further
     * findViewById calls.
     */
    public static class ViewHolder extends SliderViewHolder {

        private final AppCompatImageView ivImageThumb;
        private final AppCompatImageView ivClose;
        private final RelativeLayout rlHomePopupView;

        public ViewHolder(View view) {
            super(view);
            ivImageThumb = view.findViewById(R.id.ivImageThumb);
            ivClose = view.findViewById(R.id.ivClose);
            rlHomePopupView = view.findViewById(R.id.rlHomePopupView);
        }
    }

    private void dismissDialog() {
        // && binds tighter than ||, so this test reads as "not finishing" OR ("not destroyed" AND
        // "showing").
        if (!activity.isFinishing() || !activity.isDestroyed() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The window is set to full width and wrap height, with a transparent background, so only the
     * sheet layout's own drawing shows. Each option dismisses the sheet before sharing to its
     * package.
     */
    private void dialogWhatsAppOption(final int position) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogWhatsAppTheme);
        bottomSheetDialog.setContentView(R.layout.lay_whatsapp_sheet);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);

        LinearLayout llWhatsApp = bottomSheetDialog.findViewById(R.id.llWhatsApp);
        // requireNonNull makes a layout without these ids fail right away instead of leaving an
        // option with no handler.
        Objects.requireNonNull(llWhatsApp).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            try {
                shareText("com.whatsapp", URLEncoder.encode(listTemplate.get(position).getWhatsapp_text(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        });

        LinearLayout llWhatsAppBusiness = bottomSheetDialog.findViewById(R.id.llWhatsAppBusiness);
        Objects.requireNonNull(llWhatsAppBusiness).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            try {
                shareText("com.whatsapp.w4b", URLEncoder.encode(listTemplate.get(position).getWhatsapp_text(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        });

        // The sheet is shown only while the activity is neither finishing nor destroyed, because
        // showing a dialog on a dead window throws.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Builds an api.whatsapp.com send URL with the stored contact number as phone and the
     * already-encoded body as text. setPackage limits the intent to that one app. Any failure,
     * including a missing package, shows the not-installed toast. Example: "Hi there" arrives
     * encoded as "Hi+there", giving ...&text=Hi+there. The contact number is appended without
     * encoding.
     */
    public void shareText(String packName, String shareBody) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=" + SaveData.getContactNumber() + "&text=" + shareBody;
            intent.setPackage(packName);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT).show();
        }
    }
}
