/*
 * Binds banner records into a card slider and turns a tap on each card into navigation chosen by
 * the record's type string, compared case-insensitively. bindVH loads the thumbnail and sets the
 * ad label. It then installs a click listener that sends the user to premium screens, template
 * screens, a store link, the messaging share helpers or the products-and-services screen. Several
 * branches show an interstitial through AdManager and start the activity only in its callback.
 * Some branches first write static flags on DorroRixApplication or AllConstants, which the started
 * screen reads.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.CardSliderAdapter;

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
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.TopAdBannerModel;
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

public class HomeTopBannerViewPagerAdapter extends CardSliderAdapter {

    /**
     * Host activity, used as the context of every intent and as the caller of startActivity; its
     * destroyed and finishing state decides whether images load and whether the choice sheet is
     * shown.
     */
    private final Activity activity;
    private final List<TopAdBannerModel> listTopAdBannerModel;
    /**
     * Category groups whose nested categories are flattened on each in-app-banner tap to find the
     * category the banner points at; it is iterated without a null check, so it must be non-null
     * by the time such a card is tapped.
     */
    private final List<BannerVideoModel> listNormalCategories;
    /**
     * Premium state is read once at construction, so a purchase made while this adapter lives is
     * not reflected until a new adapter is built.
     */
    private final boolean isCheckPremium;

    /**
     * Keeps repeated taps from stacking several choice sheets; it is set before the sheet is built
     * and cleared 500 ms later on the main looper.
     */
    private boolean isPopupOpen = false;

    public HomeTopBannerViewPagerAdapter(Activity activity, List<BannerVideoModel> listNormalCategories, List<TopAdBannerModel> topAdBannerModel) {
        this.activity = activity;
        this.listNormalCategories = listNormalCategories;
        this.listTopAdBannerModel = topAdBannerModel;
        this.isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without attaching to the parent, because RecyclerView adds it
        // itself when the holder is laid out.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_top_banner_item, parent, false));
    }

    /**
     * Holds the banner image and the ad label so each bind reuses the looked-up views instead of
     * searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView ivBanner;
        private final AppCompatTextView tvAdsLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivBanner = itemView.findViewById(R.id.iv_banner);
            tvAdsLabel = itemView.findViewById(R.id.tv_ads_label);

        }


    }

    @Override
    public int getItemCount() {
        // A null record list gives an empty slider instead of a crash.
        return listTopAdBannerModel != null ? listTopAdBannerModel.size() : 0;
    }


    /**
     * Opens the send link inside the given app package, with the stored contact number as phone
     * and text as the message. Callers pass text that is already URL-encoded. Any exception from
     * starting the activity, such as no activity handling the intent, is swallowed, so a failed
     * share does nothing visible.
     */
    public void shareText(String whatsappPackageId, String text) {
        try {
            String url = "https://api.whatsapp.com/send?phone=" + SaveData.getContactNumber() + "&text=" + text;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Restricting the intent to one package makes the link open in that exact app variant,
            // not in a chooser or a browser.
            intent.setPackage(whatsappPackageId);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int i) {
        // CardSliderAdapter passes the generic holder type; the cast holds because
        // onCreateViewHolder only ever creates this ViewHolder.
        bindVH((ViewHolder) holder, i);
    }

    public void bindVH(@NonNull ViewHolder holder, int i) {

        // The load is skipped for a null thumbnail or a destroyed activity. Glide is bound to the
        // application context, so the request follows the application lifecycle, not the
        // activity's.
        if (listTopAdBannerModel.get(i).getThumb() != null && !activity.isDestroyed()) {
            Glide.with(activity.getApplicationContext())
                    .load(listTopAdBannerModel.get(i).getThumb())
                    .into(holder.ivBanner);
        }

        // Only play-store cards show the ad label; the explicit GONE branch matters because
        // recycled holders may still carry VISIBLE from an earlier position.
        if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("play-store")) {
            holder.tvAdsLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tvAdsLabel.setVisibility(View.GONE);
        }

        // The listener captures i at bind time, and every branch reads the record at that index
        // again when tapped.
        holder.itemView.setOnClickListener(v -> {
            if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("purchase-offer")) {

                // Premium users go to the active-plan screen; others go to the purchase screen,
                // which receives the banner's package_id as an extra.
                if (isCheckPremium) {
                    activity.startActivity(new Intent(activity, ActivePremiumActivity.class));
                } else {
                    Intent intent1 = new Intent(activity, DorroRixPremiumActivity.class);
                    intent1.putExtra("package_id", listTopAdBannerModel.get(i).getPackage_id());
                    activity.startActivity(intent1);
                }

            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("in-app-banner")) {
                // Categories from every model are merged, and a category whose id matches the
                // banner's cat_id is moved to the front before the comparison.
                List<BannerVideoModel.Category> category = new ArrayList<>();

                for (BannerVideoModel model : listNormalCategories) {
                    category.addAll(model.getCategory());
                }

                // Removing the match and inserting it at index 0 keeps the other categories in
                // their order; break stops after the first match, so a duplicate id later in the
                // list stays where it is.
                for (int c = 0; c < category.size(); c++) {
                    if (category.get(c).getId() != null && category.get(c).getId().equals(listTopAdBannerModel.get(i).getCat_id())) {
                        category.add(0, category.remove(c));
                        break;
                    }
                }

                if (!category.isEmpty()) {

                    // After the move, the first entry carries the banner's cat_id only if a match
                    // was found, so this test tells a match from a miss. Example: flattened ids
                    // [7, 12, 30] with cat_id 12 become [12, 7, 30] and pass; cat_id 99 leaves 7
                    // first and falls to the else branch.
                    if (category.get(0).getId() != null && category.get(0).getId().equals(listTopAdBannerModel.get(i).getCat_id())) {

                        // A matched category opens its templates only when getIsClickable returns
                        // 1; any other value shows the premium_sticker message and nothing starts.
                        if (category.get(0).getIsClickable() == 1) {
                            Intent inBanner = new Intent(activity, TemplateActivity.class);
                            inBanner.putExtra(AllConstants.CATEGORY_ID, category.get(0).getId());
                            inBanner.putExtra(AllConstants.CATEGORY_NAME, category.get(0).getName());
                            inBanner.putExtra(AllConstants.TOTAL_PAGE, category.get(0).getTotalPage());
                            inBanner.putExtra(AllConstants.STORY_TOTAL_PAGE, category.get(0).getStoryTotalPage());
                            inBanner.putExtra(AllConstants.VIDEO_TOTAL_PAGE, category.get(0).getVTotalPage());
                            inBanner.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, category.get(0).getStoryVTotalPage());
                            // The category's banner list is serialized with Gson so the whole list
                            // travels as one string extra.
                            inBanner.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(category.get(0).getBanners()));

                            // startActivity runs only inside the callback, so navigation waits
                            // until AdManager invokes it.
                            AdManager.showInterstitialThen(activity, () -> activity.startActivity(inBanner));

                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.premium_sticker), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // With no matching category, the static isFromAdBanner flag is raised and
                        // only the banner's own cat_id, cat_name and total_page are sent; the
                        // story, video and banner-list extras of the matched case are not sent.
                        AllConstants.isFromAdBanner = true;

                        Intent inBanner = new Intent(activity, TemplateActivity.class);
                        inBanner.putExtra(AllConstants.CATEGORY_ID, listTopAdBannerModel.get(i).getCat_id());
                        inBanner.putExtra(AllConstants.CATEGORY_NAME, listTopAdBannerModel.get(i).getCat_name());
                        inBanner.putExtra(AllConstants.TOTAL_PAGE, listTopAdBannerModel.get(i).getTotal_page());

                        AdManager.showInterstitialThen(activity, () -> activity.startActivity(inBanner));
                    }
                } else {
                    // An empty flattened list takes the same fallback as an unmatched cat_id,
                    // including setting isFromAdBanner.
                    AllConstants.isFromAdBanner = true;

                    Intent inBanner = new Intent(activity, TemplateActivity.class);
                    inBanner.putExtra(AllConstants.CATEGORY_ID, listTopAdBannerModel.get(i).getCat_id());
                    inBanner.putExtra(AllConstants.CATEGORY_NAME, listTopAdBannerModel.get(i).getCat_name());
                    inBanner.putExtra(AllConstants.TOTAL_PAGE, listTopAdBannerModel.get(i).getTotal_page());

                    AdManager.showInterstitialThen(activity, () -> activity.startActivity(inBanner));
                }


            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("play-store")) {
                // The banner URL is opened with ACTION_VIEW, so the system picks the app that
                // handles it.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(listTopAdBannerModel.get(i).getAdBannerUrl()));
                activity.startActivity(viewIntent);
            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("refer-earn")) {
                activity.startActivity(new Intent(activity, ReferAndEarnActivity.class));
            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("open-whatsapp")) {

                // With both app variants installed, the user picks one in a bottom sheet. With
                // only one installed, that one is used directly. With neither, a toast is shown.
                if (AppUtil.isAppInstalled(activity, "com.whatsapp") && AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                    if (!isPopupOpen) {
                        isPopupOpen = true;
                        dialogWhatsAppOption(i);
                    }
                } else if (AppUtil.isAppInstalled(activity, "com.whatsapp")) {

                    try {
                        // The message is URL-encoded because shareText puts it into the query
                        // string unchanged; UTF-8 is a charset every Java runtime must support, so
                        // the catch is not entered in practice.
                        shareText("com.whatsapp", URLEncoder.encode(listTopAdBannerModel.get(i).getWhatsapp_text(), "UTF-8"));
                    } catch (UnsupportedEncodingException ignored) {
                    }

                } else if (AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {

                    try {
                        shareText("com.whatsapp.w4b", URLEncoder.encode(listTopAdBannerModel.get(i).getWhatsapp_text(), "UTF-8"));
                    } catch (UnsupportedEncodingException ignored) {
                    }

                } else {
                    Toast.makeText(activity, "This app is not installed !", Toast.LENGTH_SHORT).show();
                }


            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("custom-post")) {
                // A null cat_name skips the Frame Store check and opens the custom-post template
                // screen with the banner's fields.
                if (listTopAdBannerModel.get(i).getCat_name() != null) {
                    if (listTopAdBannerModel.get(i).getCat_name().equalsIgnoreCase("Frame Store")) {
                        // With no business list loaded, static flags on DorroRixApplication are
                        // set and the business category screen opens instead of the frame store;
                        // this path shows no interstitial.
                        if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
                            DorroRixApplication.isTrialActive = false;
                            DorroRixApplication.isPurchased = true;
                            DorroRixApplication.prefillPickedCategory = true;
                            activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
                        } else {
                            AdManager.showInterstitialThen(activity, () -> activity.startActivity(new Intent(activity, FrameStoreActivity.class)));
                        }

                    } else {
                        Intent inBanner = new Intent(activity, CustomPostTemplateActivity.class);
                        inBanner.putExtra(AllConstants.CATEGORY_ID, listTopAdBannerModel.get(i).getCat_id());
                        inBanner.putExtra(AllConstants.CATEGORY_NAME, listTopAdBannerModel.get(i).getCat_name());
                        inBanner.putExtra(AllConstants.TOTAL_PAGE, listTopAdBannerModel.get(i).getTotal_page());

                        AdManager.showInterstitialThen(activity, () -> activity.startActivity(inBanner));
                    }
                } else {
                    Intent inBanner = new Intent(activity, CustomPostTemplateActivity.class);
                    inBanner.putExtra(AllConstants.CATEGORY_ID, listTopAdBannerModel.get(i).getCat_id());
                    inBanner.putExtra(AllConstants.CATEGORY_NAME, listTopAdBannerModel.get(i).getCat_name());
                    inBanner.putExtra(AllConstants.TOTAL_PAGE, listTopAdBannerModel.get(i).getTotal_page());

                    AdManager.showInterstitialThen(activity, () -> activity.startActivity(inBanner));
                }

            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("our-product-service")) {
                // The three tab flags are all false here; the logo-maker, website-maker and
                // nfc-card branches each set exactly one of them.
                goToOurProductAndService(false, false, false);
            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("logo-maker")) {
                goToOurProductAndService(true, false, false);
            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("website-maker")) {
                goToOurProductAndService(false, true, false);
            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("digital-card")) {
                Intent intent = new Intent(activity, DigitalBusinessCardActivity.class);
                // The card is chosen by the banner's card_id extra, and this screen opens without
                // an interstitial.
                intent.putExtra("card_id", listTopAdBannerModel.get(i).getCard_id());
                activity.startActivity(intent);
            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("nfc-card")) {
                goToOurProductAndService(false, false, true);
            } else if (listTopAdBannerModel.get(i).getType().equalsIgnoreCase("animated-video")) {
                Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                // Animated-video banners send their own ACatId, ACatName and ACatType fields, not
                // cat_id and cat_name.
                intent.putExtra(AllConstants.CATEGORY_ID, listTopAdBannerModel.get(i).getACatId());
                intent.putExtra(AllConstants.CATEGORY_NAME, listTopAdBannerModel.get(i).getACatName());
                intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, listTopAdBannerModel.get(i).getACatType());
                AdManager.showInterstitialThen(activity, () -> activity.startActivity(intent));
            }
        });
    }

    /**
     * Builds a bottom sheet with one row per app variant. Either row dismisses the sheet, then
     * shares the encoded text of banner i through shareText with that row's package.
     */
    private void dialogWhatsAppOption(int i) {


        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogThemeTransparent);
        bottomSheetDialog.setContentView(R.layout.dialog_whats_app_option);

        // The window is stretched to full width with wrap-content height and given a transparent
        // background; requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);

        LinearLayout llWhatsApp = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.ll_whats_app));
        llWhatsApp.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();

            try {
                shareText("com.whatsapp", URLEncoder.encode(listTopAdBannerModel.get(i).getWhatsapp_text(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        });

        LinearLayout llWhatsAppBusiness = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.ll_whats_app_business));

        llWhatsAppBusiness.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();

            try {
                shareText("com.whatsapp.w4b", URLEncoder.encode(listTopAdBannerModel.get(i).getWhatsapp_text(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }

        });

        // The sheet is shown only while the activity is neither finishing nor destroyed, because
        // showing a dialog on a dead activity's window raises a bad-token error.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            bottomSheetDialog.show();
        }

        // The guard resets 500 ms after this call whether or not the sheet was shown or dismissed,
        // so taps are ignored only within that half second.
        new Handler(Looper.getMainLooper()).postDelayed(() -> isPopupOpen = false, 500);
    }

    /**
     * The tab choice travels through static fields on DorroRixApplication, not intent extras, so
     * the fields are written before startActivity.
     */
    private void goToOurProductAndService(boolean coming_from_logo_maker_tab, boolean coming_from_website_convertor_tab, boolean coming_from_nfc_card_tab) {
        // Every call writes all three flags, so a tab chosen by an earlier tap never carries over
        // into this one.
        DorroRixApplication.openLogoMakerTab = coming_from_logo_maker_tab;
        DorroRixApplication.openWebsiteMakerTab = coming_from_website_convertor_tab;
        DorroRixApplication.openNfcCardTab = coming_from_nfc_card_tab;
        activity.startActivity(new Intent(activity, OurProductAndServicesActivity.class));

    }
}
