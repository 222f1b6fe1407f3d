/*
 * Fills a RecyclerView with notification rows and turns a tap on a row into navigation. Binding
 * sets the icon through Glide, the title, the message and a date with a 12-hour time, and hides
 * the separator on the last row. The click listener dispatches on the row's banner type, matched
 * without case, to premium, template, refer, WhatsApp, custom-post, product, card and
 * animated-video screens, with many launches run as the callback of AdManager.showAdThen. WhatsApp
 * taps go through the picker sheet or straight to shareText, which builds the chat link. Some
 * branches set static flags on the application class or AllConstants before launching.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorrorix.businessgreetingmaker.brandingapp.model.NotificationDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActiveActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardPaymentExpiredActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardPaymentSuccessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardReadyViewActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.OurProductAndServicesActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn.ReferAndEarnActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Context for drawables, toasts and the picker sheet, and the starter of every screen launched
     * from a row.
     */
    private final Activity activity;
    /**
     * Rows to show, one per notification; when null, getItemCount reports 0 and nothing is bound.
     */
    private final List<NotificationDataModel> listNotificationDataModel;
    /**
     * listNormalCategories is searched by id in the in-app-banner branch; a null or empty list
     * sends that branch to its fallback launch.
     */
    private final List<BannerVideoModel.Category> listUpComingCategories, listNormalCategories;
    /**
     * Premium status is read once in the constructor, so a change to the saved status is seen only
     * by a newly built adapter.
     */
    private final boolean isCheckPremium;

    public NotificationAdapter(Activity activity, List<NotificationDataModel> listNotificationDataModel
            , List<BannerVideoModel.Category> upComingCategories, List<BannerVideoModel.Category> listNormalCategories) {
        this.activity = activity;
        this.listNotificationDataModel = listNotificationDataModel;
        this.listUpComingCategories = upComingCategories;
        this.listNormalCategories = listNormalCategories;
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, since RecyclerView attaches the row itself; passing parent
        // still gives the row its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification, parent, false));
    }

    /**
     * Used when both WhatsApp apps are installed, so the user can pick which one opens the chat
     * for the row at position.
     */
    private void dialogWhatsAppOption(int position) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.MyBottomSheetDialog);
        dialog.setContentView(R.layout.layout_whatsapp_option);
        // Full width and content height, with a transparent window background so only the layout's
        // own shape shows.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        LinearLayout llWhatsApp = dialog.findViewById(R.id.dialogContent);
        // Dismisses first, then encodes the row's text as UTF-8 form data (spaces become +) and
        // opens the chat in the com.whatsapp package.
        Objects.requireNonNull(llWhatsApp).setOnClickListener(view -> {
            dialog.dismiss();
            try {
                shareText("com.whatsapp", URLEncoder.encode(listNotificationDataModel.get(position).getWhatsapp_text(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        });

        LinearLayout llWhatsAppBusiness = dialog.findViewById(R.id.dialogContent1);
        // Same as the first option, but it targets the com.whatsapp.w4b package.
        Objects.requireNonNull(llWhatsAppBusiness).setOnClickListener(view -> {
            dialog.dismiss();
            try {
                shareText("com.whatsapp.w4b", URLEncoder.encode(listNotificationDataModel.get(position).getWhatsapp_text(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        });

        // Showing a dialog on a finishing or destroyed activity fails with a window token error,
        // so in that case the sheet is never shown.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The divider is hidden only under the last row; the else branch resets it because holders
        // are recycled, and a reused last-row holder would otherwise keep it hidden.
        if (position == getItemCount() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }

        // With no image URL the logo drawable itself is loaded, so a recycled holder does not keep
        // the previous row's picture.
        if (listNotificationDataModel.get(position).getImage() != null) {
            Glide.with(activity.getApplicationContext())
                    .load(listNotificationDataModel.get(position).getImage())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.logo))
                    .into(holder.ivIcon);
        } else {
            Glide.with(activity.getApplicationContext())
                    .load(ContextCompat.getDrawable(activity, R.drawable.logo))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.logo))
                    .into(holder.ivIcon);
        }

        // Title and description are shown as given; setText with null shows empty text.
        holder.tvTitle.setText(listNotificationDataModel.get(position).getTitle());
        holder.tvMessage.setText(listNotificationDataModel.get(position).getDesc());

        // The first token of the schedule time is read as 24-hour time and shown in 12-hour form
        StringTokenizer tk = new StringTokenizer(listNotificationDataModel.get(position).getScheduleTime());
        // Splits on whitespace, so "14:30:00 UTC" yields "14:30:00"; an empty or blank schedule
        // time has no token, and nextToken then throws NoSuchElementException.
        String time = tk.nextToken();

        // Input is fixed 24-hour time, while output uses hh and a, so 00:15 shows as 12:15 AM.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Date dt;
        try {
            // parse reads from the start and ignores trailing text. "14:30:00" parses as 14:30 and
            // is shown as "02:30 PM", with the AM/PM marker in the default locale. On a parse
            // failure the date and the unparsed time token are shown.
            dt = sdf.parse(time);
            // The date string is shown unchanged, joined to the time by two spaces.
            holder.tvDateTime.setText(listNotificationDataModel.get(position).getScheduleDate() + "  " + sdfs.format(dt));
        } catch (ParseException e) {
            holder.tvDateTime.setText(listNotificationDataModel.get(position).getScheduleDate() + "  " + time);
        }

        // The listener captures position at bind time and reads the row again on click; a null
        // banner type, or any type not matched below, does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (listNotificationDataModel.get(position).getBannerType() != null) {
                // Types are compared without case, so "Purchase-Offer" also matches. Non-premium
                // users get the plans screen with the offer's package_id, and premium users get
                // the active-plan screen.
                if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("purchase-offer")) {
                    if (!isCheckPremium) {
                        Intent intent = new Intent(activity, DorroRixPremiumActivity.class);
                        intent.putExtra("package_id", listNotificationDataModel.get(position).getPackageId());
                        activity.startActivity(intent);
                    } else {
                        activity.startActivity(new Intent(activity, ActivePremiumActivity.class));
                    }
                } else if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("in-app-banner")) {
                    // If a normal category has the banner's cat_id, the first such category's
                    // full paging data and banner list are sent. Otherwise only the notification's
                    // own id, name and page count are sent.
                    BannerVideoModel.Category match = null;
                    // Linear scan that takes the first category whose non-null id equals the row's
                    // cat_id; equals is called on the category id, so a null cat_id never matches.
                    if (listNormalCategories != null) {
                        for (BannerVideoModel.Category category : listNormalCategories) {
                            if (category.getId() != null && category.getId().equals(listNotificationDataModel.get(position).getCatId())) {
                                match = category;
                                break;
                            }
                        }
                    }
                    // A non-null match implies a non-empty list, so this outer test only separates
                    // out the null or empty list, which takes the same fallback as no match.
                    if (listNormalCategories != null && !listNormalCategories.isEmpty()) {
                        if (match != null) {
                            // Only isClickable equal to 1 opens the templates; any other value
                            // shows the upcoming-category message instead.
                            if (match.getIsClickable() == 1) {
                                Intent intent = new Intent(activity, TemplateActivity.class);
                                intent.putExtra(AllConstants.CATEGORY_ID, match.getId());
                                intent.putExtra(AllConstants.CATEGORY_NAME, match.getName());
                                intent.putExtra(AllConstants.TOTAL_PAGE, match.getTotalPage());
                                intent.putExtra(AllConstants.STORY_TOTAL_PAGE, match.getStoryTotalPage());
                                intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, match.getVTotalPage());
                                intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, match.getStoryVTotalPage());
                                // The banner list is passed as a Gson JSON string under
                                // LIST_BANNER, so the receiving screen has to parse it back.
                                intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(match.getBanners()));
                                // The launch runs as the callback of AdManager.showAdThen, so it
                                // starts only when that call invokes it.
                                AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                            } else {
                                Toast.makeText(activity, activity.getResources().getString(R.string.err_upcoming_category), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Sets the shared isFromAdBanner flag and launches with only the id,
                            // name and page count; the matched path does not set this flag.
                            AllConstants.isFromAdBanner = true;
                            Intent intent = new Intent(activity, TemplateActivity.class);
                            intent.putExtra(AllConstants.CATEGORY_ID, listNotificationDataModel.get(position).getCatId());
                            intent.putExtra(AllConstants.CATEGORY_NAME, listNotificationDataModel.get(position).getCat_name());
                            intent.putExtra(AllConstants.TOTAL_PAGE, listNotificationDataModel.get(position).getTotal_page());
                            AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                        }
                    } else {
                        // Same fallback as above, taken when the category list is null or empty.
                        AllConstants.isFromAdBanner = true;
                        Intent intent = new Intent(activity, TemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, listNotificationDataModel.get(position).getCatId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, listNotificationDataModel.get(position).getCat_name());
                        intent.putExtra(AllConstants.TOTAL_PAGE, listNotificationDataModel.get(position).getTotal_page());
                        AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                    }
                } else if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("refer-earn")) {
                    activity.startActivity(new Intent(activity, ReferAndEarnActivity.class));
                } else if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("open-whatsapp")) {
                    // With both apps installed the user picks one in the sheet; with exactly one
                    // installed, that app opens directly.
                    if (AppUtil.isAppInstalled(activity, "com.whatsapp")
                            && AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                        dialogWhatsAppOption(position);
                    } else if (AppUtil.isAppInstalled(activity, "com.whatsapp")) {
                        try {
                            shareText("com.whatsapp", URLEncoder.encode(listNotificationDataModel.get(position).getWhatsapp_text(), "UTF-8"));
                        } catch (UnsupportedEncodingException ignored) {
                        }
                    } else if (AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                        try {
                            shareText("com.whatsapp.w4b", URLEncoder.encode(listNotificationDataModel.get(position).getWhatsapp_text(), "UTF-8"));
                        } catch (UnsupportedEncodingException ignored) {
                        }
                    } else {
                        // With neither app detected it still tries com.whatsapp; shareText catches
                        // the failed start and shows the not-installed message.
                        try {
                            shareText("com.whatsapp", URLEncoder.encode(listNotificationDataModel.get(position).getWhatsapp_text(), "UTF-8"));
                        } catch (UnsupportedEncodingException ignored) {
                        }
                    }
                } else if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("custom-post")) {
                    if (listNotificationDataModel.get(position).getCat_name() != null) {
                        // A cat_name of "Frame Store", in any case, goes to the frame store; other
                        // names, and a null name, go to the custom post templates with the row's
                        // id, name and page count.
                        if (listNotificationDataModel.get(position).getCat_name().equalsIgnoreCase("Frame Store")) {
                            // With no businesses stored, it sets these static flags and opens
                            // business category selection directly, without the AdManager
                            // callback.
                            if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
                                DorroRixApplication.isTrialActive = false;
                                DorroRixApplication.isPurchased = true;
                                DorroRixApplication.prefillPickedCategory = true;
                                activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
                            } else {
                                // With at least one business stored, the frame store opens inside
                                // the AdManager callback.
                                AdManager.showAdThen(activity, () -> activity.startActivity(new Intent(activity, FrameStoreActivity.class)));
                            }
                        } else {
                            Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                            intent.putExtra(AllConstants.CATEGORY_ID, listNotificationDataModel.get(position).getCatId());
                            intent.putExtra(AllConstants.CATEGORY_NAME, listNotificationDataModel.get(position).getCat_name());
                            intent.putExtra(AllConstants.TOTAL_PAGE, listNotificationDataModel.get(position).getTotal_page());
                            AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                        }
                    } else {
                        Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, listNotificationDataModel.get(position).getCatId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, listNotificationDataModel.get(position).getCat_name());
                        intent.putExtra(AllConstants.TOTAL_PAGE, listNotificationDataModel.get(position).getTotal_page());
                        AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                    }
                } else if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("our-product-service")) {
                    // The three tab flags are always set as a group: this type clears all three,
                    // and the next three types each set exactly one before calling their
                    // AllConstants navigation helper.
                    DorroRixApplication.openLogoMakerTab = false;
                    DorroRixApplication.openWebsiteMakerTab = false;
                    DorroRixApplication.openNfcCardTab = false;
                    activity.startActivity(new Intent(activity, OurProductAndServicesActivity.class));
                } else if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("logo-maker")) {
                    DorroRixApplication.openLogoMakerTab = true;
                    DorroRixApplication.openWebsiteMakerTab = false;
                    DorroRixApplication.openNfcCardTab = false;
                    AllConstants.goToLogoMakerScreen(activity);
                } else if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("website-maker")) {
                    DorroRixApplication.openLogoMakerTab = false;
                    DorroRixApplication.openWebsiteMakerTab = true;
                    DorroRixApplication.openNfcCardTab = false;
                    AllConstants.goToWebsiteScreen(activity);
                } else if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("digital-card")) {
                    // getCardStatus is called again for each test. Status 0 opens card creation
                    // with the row's card_id, 1 to 4 open the matching status screens, and any
                    // other value opens nothing.
                    if (SaveData.getCardStatus() == 0) {
                        Intent intent = new Intent(activity, DigitalBusinessCardActivity.class);
                        intent.putExtra("card_id", listNotificationDataModel.get(position).getCard_id());
                        activity.startActivity(intent);
                    } else if (SaveData.getCardStatus() == 1) {
                        activity.startActivity(new Intent(activity, DigitalBusinessCardPaymentSuccessActivity.class));
                    } else if (SaveData.getCardStatus() == 2) {
                        activity.startActivity(new Intent(activity, DigitalBusinessCardActiveActivity.class));
                    } else if (SaveData.getCardStatus() == 3) {
                        activity.startActivity(new Intent(activity, DigitalBusinessCardReadyViewActivity.class));
                    } else if (SaveData.getCardStatus() == 4) {
                        activity.startActivity(new Intent(activity, DigitalBusinessCardPaymentExpiredActivity.class));
                    }
                } else if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("nfc-card")) {
                    DorroRixApplication.openLogoMakerTab = false;
                    DorroRixApplication.openWebsiteMakerTab = false;
                    DorroRixApplication.openNfcCardTab = true;
                    AllConstants.goToNFCScreen(activity);
                } else if (listNotificationDataModel.get(position).getBannerType().equalsIgnoreCase("animated-video")) {
                    Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                    // Uses the row's animated-category fields rather than cat_id and cat_name.
                    intent.putExtra(AllConstants.CATEGORY_ID, listNotificationDataModel.get(position).getACatId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, listNotificationDataModel.get(position).getACatName());
                    intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, listNotificationDataModel.get(position).getACatType());
                    AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return listNotificationDataModel != null ? listNotificationDataModel.size() : 0;
    }

    /**
     * Expects whatsappText already URL-encoded. For example, "Hi there" arrives as "Hi+there",
     * giving send?phone=<saved number>&text=Hi+there. The saved contact number is inserted without
     * encoding.
     */
    public void shareText(String pack, String whatsappText) {
        try {
            String smsNumber = SaveData.getContactNumber();
            String url = "https://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + whatsappText;
            Intent waIntent = new Intent(Intent.ACTION_VIEW);
            // setPackage limits the VIEW intent to the given app; if that app is absent,
            // startActivity throws ActivityNotFoundException, which is caught below.
            waIntent.setPackage(pack);
            waIntent.setData(Uri.parse(url));
            activity.startActivity(waIntent);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.whatsapp_not_install), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up each row view once per holder, so binding only sets content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView ivIcon;
        private final AppCompatTextView tvTitle, tvMessage, tvDateTime;
        private final View vLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
            vLine = itemView.findViewById(R.id.vLine);
        }
    }
}
