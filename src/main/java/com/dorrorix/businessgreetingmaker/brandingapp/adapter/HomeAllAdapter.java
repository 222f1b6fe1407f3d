/*
 * Binds the home screen's list of section rows, each a BannerVideoModel, to one of nine row
 * layouts chosen by the row's design type string. getItemViewType turns that string into a type
 * constant, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * it, usually by building a fresh nested horizontal or grid adapter from the row's category list.
 * Taps on rows, see-all links and trending features go through private go-to helpers. These read
 * global state in DorroRixApplication and SaveData, put extras on an Intent, and mostly start the
 * screen from inside AdManager.showInterstitialThen. The host must call setOnItemClick before the
 * collage feature is tapped, and updateList swaps the whole list and rebinds every row.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PhotoSlideShowActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.RemoveBackgroundActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateListActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardCustomActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardListActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActiveActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardPaymentExpiredActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardPaymentSuccessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardReadyViewActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.LogoDesignActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.NFCCardActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.view.ScrollingPagerIndicator;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Multi-type adapter with a raw RecyclerView.Adapter base, so every holder is cast in
 * onBindViewHolder. Each cast relies on getItemViewType returning the same constant that
 * onCreateViewHolder used to pick the holder class for that position.
 */
public class HomeAllAdapter extends RecyclerView.Adapter {

    /**
     * Requested together through Dexter, only for the trending feature with id 12 and only on SDK
     * levels below TIRAMISU. On newer levels the background-removal screen opens with no request.
     */
    public static String[] storage_permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * View type constants. Their values are all distinct, because onCreateViewHolder switches on
     * them to choose a layout and holder class. TYPE_SINGLE_IMAGE doubles as the fallback for any
     * design type string that getItemViewType does not recognise.
     */
    private final int TYPE_TRENDING_FEATURE = 1;
    private final int TYPE_BUNDLE = 2;
    private final int TYPE_SINGLE_IMAGE = 3;
    private final int TYPE_SINGLE_IMAGE_TEXT = 4;
    private final int TYPE_ANIMATED = 5;
    private final int TYPE_BUNDLE_GRID = 6;
    private final int TYPE_UPCOMING = 7;
    private final int TYPE_SINGLE_IMAGE_AND_TEXT = 8;
    private final int TYPE_BANNER_AND_NATIVE = 9;

    /**
     * Used as the Context for every intent, dialog, toast, resource lookup and Glide load. It is
     * also the Activity handed to AdManager and to each nested adapter.
     */
    private final Activity activity;
    /**
     * The rows shown by the adapter. It is held by reference as passed in, and updateList replaces
     * it. It may be null, in which case getItemCount reports zero rows.
     */
    private List<BannerVideoModel> categoryList;
    /**
     * Not shown or hidden here. It is only passed on to UpComingAdapter and
     * CategoryWiseDataAdapter when those nested adapters are built.
     */
    private final RelativeLayout rlProgressView;
    /**
     * Host callback for picking several images. goToCollageMaker calls it with no null check, so
     * it must be set through setOnItemClick before a trending item with id 3 is tapped.
     */
    OnItemClick onItemClick;

    /**
     * The list is stored as the caller's own reference, so changes the caller makes to it are seen
     * here only after a notify call such as the one in updateList.
     */
    public HomeAllAdapter(Activity activity, List<BannerVideoModel> categoryList, RelativeLayout rlProgressView) {
        this.activity = activity;
        this.categoryList = categoryList;
        this.rlProgressView = rlProgressView;
    }

    /**
     * Bottom sheet offering a post or a story size. The string "customPost", compared ignoring
     * case, selects the image texts and CustomPostActivity. Any other value selects the slideshow
     * texts and PhotoSlideShowActivity.
     */
    private void dialogSizeOption(String mType) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogThemeNoFloatingNoDim);
        dialog.setContentView(R.layout.dialog_poster_size_selection);
        // The window is forced to full width and wrap-content height with a transparent
        // background, so only the layout's own card shapes are visible. requireNonNull throws if
        // the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        AppCompatTextView title = dialog.findViewById(R.id.titleTxt);
        AppCompatTextView titleDescribe = dialog.findViewById(R.id.titleDescribeTxt);
        // The same mType test is repeated in both click listeners below, so the titles and the
        // started screen always agree.
        if (mType.equalsIgnoreCase("customPost")) {
            Objects.requireNonNull(title).setText(activity.getResources().getString(R.string.social_media_post));
            Objects.requireNonNull(titleDescribe).setText(activity.getResources().getString(R.string.retangular_square_shapes_options_are_available));
        } else {
            Objects.requireNonNull(title).setText(activity.getResources().getString(R.string.slideshow_video));
            Objects.requireNonNull(titleDescribe).setText(activity.getResources().getString(R.string.create_beautiful_slideshow_of_your_photos));
        }
        // Post-size card. It writes "image" or "video" to the global postKind before the ad step,
        // so the value is already set when the start lambda runs.
        CardView imgPost = dialog.findViewById(R.id.imgPost);
        Objects.requireNonNull(imgPost).setOnClickListener(v -> {
            if (mType.equalsIgnoreCase("customPost")) {
                DorroRixApplication.postKind = "image";
                AdManager.showInterstitialThen(activity, () -> activity.startActivity(new Intent(activity, CustomPostActivity.class)));
            } else {
                DorroRixApplication.postKind = "video";
                AdManager.showInterstitialThen(activity, () -> activity.startActivity(new Intent(activity, PhotoSlideShowActivity.class)));
            }
            // Dismissed right after handing the start to showInterstitialThen, whichever branch
            // was taken.
            dialog.dismiss();
        });
        // Story-size card. Same flow as the post card, but postKind becomes "storyImage" or
        // "storyVideo".
        CardView imgStory = dialog.findViewById(R.id.imgStory);
        Objects.requireNonNull(imgStory).setOnClickListener(v -> {
            if (mType.equalsIgnoreCase("customPost")) {
                DorroRixApplication.postKind = "storyImage";
                AdManager.showInterstitialThen(activity, () -> activity.startActivity(new Intent(activity, CustomPostActivity.class)));
            } else {
                DorroRixApplication.postKind = "storyVideo";
                AdManager.showInterstitialThen(activity, () -> activity.startActivity(new Intent(activity, PhotoSlideShowActivity.class)));
            }
            dialog.dismiss();
        });

        // Showing a dialog on a finishing or destroyed activity can fail. In that case the sheet
        // is built but never shown, and nothing else happens.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * The guard only checks that the adapter list is not empty, so position and categoryIndex must
     * both be valid indices. The id, name and animated type are taken from one category.
     */
    private void goToAnimatedVideo(int position, int categoryIndex) {
        if (categoryList != null && !categoryList.isEmpty()) {
            Intent intent = new Intent(activity, AnimatedVideoActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(position).getCategory().get(categoryIndex).getId());
            intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getCategory().get(categoryIndex).getName());
            intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, categoryList.get(position).getCategory().get(categoryIndex).getType());
            // The intent is fully built before the ad step. It is started only when AdManager runs
            // the callback.
            AdManager.showInterstitialThen(activity, () -> activity.startActivity(intent));
        }
    }

    /**
     * Shared by every row type whose category list is empty and whose type is "8". It hides the
     * row's content container, shows the business-selection card and wires that card to
     * BusinessCategoryActivity.
     */
    private void goToBusinessCategory(View llCustomMainLayout, View cardSelectBusiness) {
        llCustomMainLayout.setVisibility(View.GONE);
        cardSelectBusiness.setVisibility(View.VISIBLE);
        // A new listener replaces any old one on each bind, so a recycled holder never keeps a
        // stale click target.
        cardSelectBusiness.setOnClickListener(view -> {
            // isTrialActive is worked out when the card is tapped, not when it is bound. It
            // becomes true only if businessList already has entries.
            DorroRixApplication.isTrialActive = !DorroRixApplication.businessList.isEmpty();
            Intent intent = new Intent(activity, BusinessCategoryActivity.class);
            activity.startActivity(intent);
        });
    }

    /**
     * Sets the two global pick options first, so they are in place when the host's picker starts.
     * The picking itself is delegated to onItemClick.
     */
    private void goToCollageMaker() {
        DorroRixApplication.cropToPhotoSize = false;
        DorroRixApplication.mediaPickPurpose = "CollageMaker";
        onItemClick.selectMultipleImages();
    }

    /**
     * With no businessList, or a null list, this skips the size dialog and opens
     * BusinessCategoryActivity with no interstitial. The three global flags are set before that
     * screen starts.
     */
    private void goToCustomPost(String type) {
        if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            DorroRixApplication.prefillPickedCategory = true;
            Intent intent = new Intent(activity, BusinessCategoryActivity.class);
            activity.startActivity(intent);
        } else {
            // With at least one business, the type string is passed through unchanged and decides
            // both the dialog texts and the screen started.
            dialogSizeOption(type);
        }
    }

    /**
     * Shared launcher for custom-post template screens. The caller supplies the target activity
     * through the intent. The template list is sent as one Gson JSON string under LIST_BANNER, so
     * the receiver gets a String rather than a list. The start waits for the interstitial
     * callback.
     */
    private void goToCustomPostTemplate(Intent intent, Integer categoryId, String categoryName, Integer totalPage, List<CustomPostTemplateModel> customPost) {
        intent.putExtra(AllConstants.CATEGORY_ID, categoryId);
        intent.putExtra(AllConstants.CATEGORY_NAME, categoryName);
        intent.putExtra(AllConstants.TOTAL_PAGE, totalPage);
        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(customPost));
        AdManager.showInterstitialThen(activity, () -> activity.startActivity(intent));
    }

    /**
     * Chooses one of five digital-card screens from SaveData's card status, 0 to 4. Any other
     * status starts nothing and shows no toast.
     */
    private void goToDigitalBusinessCard() {
        // The toast appears only when ourProducts is null or empty. The card status itself comes
        // from SaveData.
        if (DorroRixApplication.ourProducts != null && !DorroRixApplication.ourProducts.isEmpty()) {
            // getCardStatus is called again for each comparison, so up to five reads happen for
            // one tap, for example five when the status is 4.
            if (SaveData.getCardStatus() == 0) {
                Intent intent = new Intent(activity, DigitalBusinessCardActivity.class);
                activity.startActivity(intent);
            } else if (SaveData.getCardStatus() == 1) {
                Intent intent = new Intent(activity, DigitalBusinessCardPaymentSuccessActivity.class);
                activity.startActivity(intent);
            } else if (SaveData.getCardStatus() == 2) {
                Intent intent = new Intent(activity, DigitalBusinessCardActiveActivity.class);
                activity.startActivity(intent);
            } else if (SaveData.getCardStatus() == 3) {
                Intent intent = new Intent(activity, DigitalBusinessCardReadyViewActivity.class);
                activity.startActivity(intent);
            } else if (SaveData.getCardStatus() == 4) {
                Intent intent = new Intent(activity, DigitalBusinessCardPaymentExpiredActivity.class);
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(activity, "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This follows the same rule as goToCustomPost. With no businessList it goes to business
     * selection with the same flag values. Otherwise it opens the frame store after an
     * interstitial.
     */
    private void goToFrameStore() {
        if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            DorroRixApplication.prefillPickedCategory = true;
            Intent intent = new Intent(activity, BusinessCategoryActivity.class);
            activity.startActivity(intent);
        } else {
            // With at least one business saved, the frame store opens behind an interstitial. The
            // no-business path above opens its screen directly.
            Intent intent = new Intent(activity, FrameStoreActivity.class);
            AdManager.showInterstitialThen(activity, () -> activity.startActivity(intent));
        }
    }

    /**
     * Index i is read from ourProducts without a bounds check, and the guard only checks that the
     * list is not empty. The calls below pass 0 for logo design and 3 for the NFC card, so the NFC
     * path needs at least four entries.
     */
    private void goToNextScreen(Intent intent, int i) {
        if (DorroRixApplication.ourProducts != null && !DorroRixApplication.ourProducts.isEmpty()) {
            // All five extras come from the same ourProducts entry i. They are passed under plain
            // string keys rather than AllConstants keys, so the receiving screen must read these
            // exact names.
            intent.putExtra("paymentMode", DorroRixApplication.ourProducts.get(i).getPayment_mode());
            intent.putExtra("mobileNo", DorroRixApplication.ourProducts.get(i).getMobile_no());
            intent.putExtra("whatsUpMobileNo", DorroRixApplication.ourProducts.get(i).getWhatsUp_mobile_no());
            intent.putExtra("emailId", DorroRixApplication.ourProducts.get(i).getEmail_id());
            intent.putExtra("amount", DorroRixApplication.ourProducts.get(i).getAmount());
            // Unlike most helpers here, the product screens start at once, with no interstitial.
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The guard only checks that the adapter list is not empty, so position and categoryIndex must
     * both be valid indices. All page counts and the encoded banner list come from the same
     * category.
     */
    private void goToTemplateActivity(int position, int categoryIndex) {
        if (categoryList != null && !categoryList.isEmpty()) {
            Intent intent = new Intent(activity, TemplateActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(position).getCategory().get(categoryIndex).getId());
            intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getCategory().get(categoryIndex).getName());
            // Four separate page counts are passed, for posts, stories, videos and story videos,
            // all taken from category categoryIndex of row position.
            intent.putExtra(AllConstants.TOTAL_PAGE, categoryList.get(position).getCategory().get(categoryIndex).getTotalPage());
            intent.putExtra(AllConstants.STORY_TOTAL_PAGE, categoryList.get(position).getCategory().get(categoryIndex).getStoryTotalPage());
            intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, categoryList.get(position).getCategory().get(categoryIndex).getVTotalPage());
            intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, categoryList.get(position).getCategory().get(categoryIndex).getStoryVTotalPage());
            // The category's banners travel as one JSON string, in the same way
            // goToCustomPostTemplate sends its template list.
            intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(categoryList.get(position).getCategory().get(categoryIndex).getBanners()));
            AdManager.showInterstitialThen(activity, () -> activity.startActivity(intent));
        }
    }

    /**
     * Opens the full list for a whole row, passing the row's name and its type, not a category's.
     * Only position has to be a valid index.
     */
    private void goToTemplateList(int position) {
        if (categoryList != null && !categoryList.isEmpty()) {
            Intent intent = new Intent(activity, TemplateListActivity.class);
            intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getName());
            intent.putExtra(AllConstants.TYPE, categoryList.get(position).getType());
            AdManager.showInterstitialThen(activity, () -> activity.startActivity(intent));
        }
    }

    /**
     * The visiting-card editor always opens with the first entry of customPostCategories.
     */
    private void goToVisitingCard() {
        if (DorroRixApplication.customPostCategories != null && !DorroRixApplication.customPostCategories.isEmpty()) {
            Intent intent = new Intent(activity, VisitingCardCustomActivity.class);
            // Category 0 supplies the id, name, total page count and template list. Going through
            // goToCustomPostTemplate gives the visiting-card editor the same extras and the same
            // interstitial step as the other template screens.
            goToCustomPostTemplate(intent, DorroRixApplication.customPostCategories.get(0).getId(), DorroRixApplication.customPostCategories.get(0).getName(), DorroRixApplication.customPostCategories.get(0).getTotalPage(), DorroRixApplication.customPostCategories.get(0).getCustomPost());
        } else {
            Toast.makeText(activity, "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null list counts as empty, so the RecyclerView asks for no holders until updateList
     * supplies data.
     */
    @Override
    public int getItemCount() {
        return (categoryList != null) ? categoryList.size() : 0;
    }

    /**
     * Matches the row's designType, ignoring case, against fixed strings. For example "4" gives
     * TYPE_ANIMATED and "upcomming" gives TYPE_UPCOMING. Any other string, such as "9", falls
     * through to TYPE_SINGLE_IMAGE. designType must be non-null, because equalsIgnoreCase is
     * called on it.
     */
    @Override
    public int getItemViewType(int position) {
        // "today" is the only word checked besides "upcomming". The rest are the digits "1" to
        // "7".
        if (categoryList.get(position).getDesignType().equalsIgnoreCase("today")) {
            return TYPE_SINGLE_IMAGE_TEXT;
        } else if (categoryList.get(position).getDesignType().equalsIgnoreCase("1")) {
            return TYPE_SINGLE_IMAGE;
        } else if (categoryList.get(position).getDesignType().equalsIgnoreCase("2")) {
            return TYPE_SINGLE_IMAGE_AND_TEXT;
        } else if (categoryList.get(position).getDesignType().equalsIgnoreCase("3")) {
            return TYPE_BUNDLE;
        } else if (categoryList.get(position).getDesignType().equalsIgnoreCase("4")) {
            return TYPE_ANIMATED;
        } else if (categoryList.get(position).getDesignType().equalsIgnoreCase("5")) {
            return TYPE_BUNDLE_GRID;
        } else if (categoryList.get(position).getDesignType().equalsIgnoreCase("6")) {
            return TYPE_TRENDING_FEATURE;
        } else if (categoryList.get(position).getDesignType().equalsIgnoreCase("7")) {
            return TYPE_BANNER_AND_NATIVE;
        } else if (categoryList.get(position).getDesignType().equalsIgnoreCase("upcomming")) {
            return TYPE_UPCOMING;
        }
        // This fallback matches the default case in onCreateViewHolder, which also builds a
        // ViewHolderCustomPost.
        return TYPE_SINGLE_IMAGE;
    }

    /**
     * Chooses a branch by calling getItemViewType again for each test. Each branch casts the
     * holder to the class onCreateViewHolder made for that type. Most branches rebuild a nested
     * adapter and layout manager on every bind rather than reusing the old ones.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // Upcoming row: only categories whose isDisplayCat is exactly 1 are shown. Categories
            // with a null flag are skipped before the comparison, so unboxing never sees null.
            if (getItemViewType(position) == TYPE_UPCOMING) {
                ViewHolderUpComing holder = (ViewHolderUpComing) viewHolder;
                // The row's categories are copied into a new list and the filter builds a second
                // list, so the row's own model list is not changed.
                List<BannerVideoModel.Category> list = new ArrayList<>(categoryList.get(viewHolder.getAbsoluteAdapterPosition()).getCategory());
                List<BannerVideoModel.Category> upComingList = new ArrayList<>();
                for (BannerVideoModel.Category category : list) {
                    if (category.getIsDisplayCat() != null) {
                        if (category.getIsDisplayCat() == 1) {
                            upComingList.add(category);
                        }
                    }
                }
                holder.tvCategoryName.setText(categoryList.get(position).getName());
                // A new adapter and layout manager are made on each bind. The nested list always
                // starts at its first item after recycling.
                UpComingAdapter adapter = new UpComingAdapter(activity, upComingList, rlProgressView);
                holder.rvUpComing.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                holder.rvUpComing.setAdapter(adapter);
            } else if (getItemViewType(position) == TYPE_SINGLE_IMAGE_TEXT) {
                ViewHolderToday holder = (ViewHolderToday) viewHolder;
                if (!categoryList.get(position).getCategory().isEmpty()) {
                    holder.llHorizontal.setVisibility(View.VISIBLE);
                    holder.tvCategoryName.setText(categoryList.get(position).getName());
                    if (categoryList.get(position).getCategory() != null) {
                        // TodayAdapter gets the row's own category list, not a copy.
                        TodayAdapter adapter = new TodayAdapter(activity, categoryList.get(position).getCategory());
                        holder.rvTodayData.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        holder.rvTodayData.setAdapter(adapter);
                    }
                } else {
                    holder.llHorizontal.setVisibility(View.GONE);
                }
            } else if (getItemViewType(position) == TYPE_SINGLE_IMAGE) {
                // Single-image row. It has three outcomes: content when there are categories, the
                // business card when the list is empty and the row type is "8", and otherwise the
                // whole row hidden.
                ViewHolderCustomPost holder = (ViewHolderCustomPost) viewHolder;
                // A recycled holder may come from an empty row that hid its outer container.
                holder.llCustomMain.setVisibility(View.VISIBLE);
                if (!categoryList.get(position).getCategory().isEmpty()) {
                    // Both inner views are reset here, because this holder may last have shown the
                    // business card.
                    holder.llCustomMainLayout.setVisibility(View.VISIBLE);
                    holder.cardSelectBusiness.setVisibility(View.GONE);
                    List<BannerDataModel> list = new ArrayList<>();
                    // Bundle rows walk every category. Each pass overwrites the title and the
                    // nested adapter, so the last category whose type matches a branch decides
                    // what is shown. For types [0, 3], the title becomes category 1's name and the
                    // list becomes a CustomPostDataHomeAdapter.
                    if (categoryList.get(position).getBundleType() == 1) {
                        for (int i = 0; i < categoryList.get(position).getCategory().size(); i++) {
                            // Frame-store (6) and animated (4) categories show the row's name as
                            // the title. All other types show the category's own name.
                            if (categoryList.get(position).getCategory().get(i).getType() == 6 || categoryList.get(position).getCategory().get(i).getType() == 4) {
                                holder.tvCategoryName.setText(categoryList.get(position).getName());
                            } else {
                                holder.tvCategoryName.setText(categoryList.get(position).getCategory().get(i).getName());
                            }
                            // Banners from every type 0, 1 or 2 category are gathered into the one
                            // list. For two type 1 categories with 3 and 4 banners, the adapter
                            // built on the second pass receives the list of 7.
                            if (categoryList.get(position).getCategory().get(i).getType() == 0 || categoryList.get(position).getCategory().get(i).getType() == 1 || categoryList.get(position).getCategory().get(i).getType() == 2) {
                                if (categoryList.get(position).getCategory().get(i).getBanners() != null) {
                                    list.addAll(categoryList.get(position).getCategory().get(i).getBanners());
                                }
                                holder.llSeeAll.setVisibility(View.VISIBLE);
                                // Besides the gathered banners, the adapter is also given the full
                                // category list and the index 0.
                                SingleImageDataAdapter adapter = new SingleImageDataAdapter(activity, list, categoryList.get(position).getCategory(), 0);
                                holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                holder.rvCustomPost.setAdapter(adapter);
                            } else if (categoryList.get(position).getCategory().get(i).getType() == 3) {
                                holder.llSeeAll.setVisibility(View.VISIBLE);
                                List<CustomPostTemplateModel> customPost = new ArrayList<>();
                                // A null template list becomes an empty one, so the adapter never
                                // receives null.
                                if (categoryList.get(position).getCategory().get(i).getCustompost() != null) {
                                    customPost.addAll(categoryList.get(position).getCategory().get(i).getCustompost());
                                }
                                // The row position is passed on along with the full category list
                                // and the copied templates.
                                CustomPostDataHomeAdapter adapter = new CustomPostDataHomeAdapter(activity, categoryList.get(position).getCategory(), customPost, position);
                                holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                holder.rvCustomPost.setAdapter(adapter);
                            } else if (categoryList.get(position).getCategory().get(i).getType() == 4) {
                                // Animated categories hide the see-all link, so the see-all branch
                                // for type 4 below is reachable only if a later category in the
                                // walk shows the link again.
                                holder.llSeeAll.setVisibility(View.GONE);
                                // The index i and the category's type are passed, so the nested
                                // adapter knows which category of the shared list it shows.
                                HomeCategoryHorizontalDataAdapter adapter = new HomeCategoryHorizontalDataAdapter(activity, categoryList.get(position).getCategory(), i, categoryList.get(position).getCategory().get(i).getType(), true);
                                holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                holder.rvCustomPost.setAdapter(adapter);
                            } else if (categoryList.get(position).getCategory().get(i).getType() == 6) {
                                holder.llSeeAll.setVisibility(View.VISIBLE);
                                CustomPostDataFrameStoreHomeAdapter adapter = new CustomPostDataFrameStoreHomeAdapter(activity, categoryList.get(position).getCategory());
                                holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                holder.rvCustomPost.setAdapter(adapter);
                            }
                        }
                    } else {
                        // Non-bundle rows show all categories through one CategoryWiseDataAdapter,
                        // titled with the row's name.
                        holder.tvCategoryName.setText(categoryList.get(position).getName());
                        holder.llSeeAll.setVisibility(View.VISIBLE);
                        CategoryWiseDataAdapter adapter = new CategoryWiseDataAdapter(activity, categoryList.get(position).getCategory(), rlProgressView);
                        holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        holder.rvCustomPost.setAdapter(adapter);
                    }

                    // The listener keeps position from this bind and reads categoryList again at
                    // click time. Bundle rows walk the categories in order and open a screen for
                    // each one that matches. The walk stops at the first frame-store case, which
                    // is type 6, or type 3 with ctype 3.
                    holder.llSeeAll.setOnClickListener(view -> {
                        if (categoryList.get(position).getBundleType() == 1) {
                            for (int i = 0; i < categoryList.get(position).getCategory().size(); i++) {
                                if (categoryList.get(position).getCategory().get(i).getType() == 0 || categoryList.get(position).getCategory().get(i).getType() == 1 || categoryList.get(position).getCategory().get(i).getType() == 2) {
                                    goToTemplateActivity(position, i);
                                } else if (categoryList.get(position).getCategory().get(i).getType() == 3) {
                                    // For a type 3 category, a ctype of 3 means the frame store.
                                    // Any other ctype, including null, opens the template screen,
                                    // but only when the template list is not null.
                                    if (categoryList.get(position).getCategory().get(i).getCtype() != null) {
                                        if (categoryList.get(position).getCategory().get(i).getCtype() == 3) {
                                            goToFrameStore();
                                            break;
                                        } else {
                                            if (categoryList.get(position).getCategory().get(i).getCustompost() != null) {
                                                Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                                                goToCustomPostTemplate(intent, categoryList.get(position).getCategory().get(i).getId(), categoryList.get(position).getCategory().get(i).getName(), categoryList.get(position).getCategory().get(i).getTotalPage(), categoryList.get(position).getCategory().get(i).getCustompost());
                                            }
                                        }
                                    } else {
                                        if (categoryList.get(position).getCategory().get(i).getCustompost() != null) {
                                            Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                                            goToCustomPostTemplate(intent, categoryList.get(position).getCategory().get(i).getId(), categoryList.get(position).getCategory().get(i).getName(), categoryList.get(position).getCategory().get(i).getTotalPage(), categoryList.get(position).getCategory().get(i).getCustompost());
                                        }
                                    }
                                } else if (categoryList.get(position).getCategory().get(i).getType() == 4) {
                                    goToAnimatedVideo(position, i);
                                } else if (categoryList.get(position).getCategory().get(i).getType() == 6) {
                                    goToFrameStore();
                                    break;
                                }
                            }
                        } else {
                            // Non-bundle rows always open the template list for the whole row.
                            goToTemplateList(position);
                        }
                    });
                } else if (categoryList.get(position).getCategory().isEmpty() && categoryList.get(position).getType().equals("8")) {
                    goToBusinessCategory(holder.llCustomMainLayout, holder.cardSelectBusiness);
                } else {
                    // Hides the outer container. The unconditional reset near the top of this
                    // branch makes it visible again when the holder is rebound.
                    holder.llCustomMain.setVisibility(View.GONE);
                }
            } else if (getItemViewType(position) == TYPE_BUNDLE_GRID) {
                // Bundle-grid row: the categories fill a four-column vertical grid under the row
                // title.
                ViewHolderBundleGrid holder = (ViewHolderBundleGrid) viewHolder;
                // Made visible first because this holder may have been hidden by an earlier empty
                // row.
                holder.llBundleGrid.setVisibility(View.VISIBLE);
                if (!categoryList.get(position).getCategory().isEmpty()) {
                    // The background differs between content and business-card states and is set
                    // in both, so recycling never carries over the other state's color.
                    holder.llBundleGrid.setBackgroundColor(activity.getResources().getColor(R.color.background_white_color));
                    holder.llGridMainLayout.setVisibility(View.VISIBLE);
                    holder.cardSelectBusiness.setVisibility(View.GONE);
                    holder.tvCategoryName.setText(categoryList.get(position).getName());
                    BundleAdapter adapter = new BundleAdapter(activity, categoryList.get(position).getCategory());
                    holder.rvBundleData.setLayoutManager(new GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false));
                    // setHasFixedSize only tells the RecyclerView that content changes won't
                    // change its own size.
                    holder.rvBundleData.setHasFixedSize(true);
                    holder.rvBundleData.setAdapter(adapter);

                    // See-all always opens the full template list here, whatever the bundle type.
                    holder.llSeeAll.setOnClickListener(view -> goToTemplateList(position));
                } else if (categoryList.get(position).getCategory().isEmpty() && categoryList.get(position).getType().equals("8")) {
                    goToBusinessCategory(holder.llGridMainLayout, holder.cardSelectBusiness);
                    holder.llBundleGrid.setBackgroundColor(activity.getResources().getColor(R.color.color_white));
                } else {
                    holder.llBundleGrid.setVisibility(View.GONE);
                }
            } else if (getItemViewType(position) == TYPE_BUNDLE) {
                // Bundle row: category 0 fills a large square tile, and categories 1 onward fill a
                // two-column grid beside or below it.
                ViewHolderBundle holder = (ViewHolderBundle) viewHolder;
                holder.relativeLayoutImage.setVisibility(View.VISIBLE);
                if (!categoryList.get(position).getCategory().isEmpty()) {
                    holder.llBundleMainLayout.setVisibility(View.VISIBLE);
                    holder.cardSelectBusiness.setVisibility(View.GONE);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    final int LEFT_PADDING = 2;
                    // Square size of the large image: half of the width left after 23dp, minus 2dp
                    int totalPaddingToSubtract = ((int) (activity.getResources().getDisplayMetrics().density * 23.0f + 0.5f));
                    screenWidth -= totalPaddingToSubtract;
                    // Worked example with widthPixels 1080 and density 2.0. The 23dp padding is
                    // 46.5, truncated to 46, leaving 1034. Half of that is 517, and 2dp is 4.5,
                    // truncated to 4. That gives a 513 pixel square.
                    int imageWidth = screenWidth / 2 - ((int) (activity.getResources().getDisplayMetrics().density * LEFT_PADDING + 0.5f));
                    // The layout params are changed in place and no requestLayout follows. The new
                    // size is used on the next layout pass.
                    holder.imgLargeBundleStaggered.getLayoutParams().width = imageWidth;
                    holder.imgLargeBundleStaggered.getLayoutParams().height = imageWidth;
                    holder.tvCategoryName.setText(categoryList.get(position).getName());
                    // Category 0 fills the large square tile. Types 2 and 4 use its thumb, and the
                    // other types use its icon. The drawable from ContextCompat.getDrawable is passed to placeholder for both
                    // loads.
                    if (categoryList.get(position).getCategory().get(0).getType() == 2 || categoryList.get(position).getCategory().get(0).getType() == 4) {
                        Glide.with(activity.getApplicationContext()).load(categoryList.get(position).getCategory().get(0).getThumb()).placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_temp)).into(holder.imgLargeBundleStaggered);
                    } else {
                        Glide.with(activity.getApplicationContext()).load(categoryList.get(position).getCategory().get(0).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_temp)).into(holder.imgLargeBundleStaggered);
                    }
                    // The large tile follows the same routing as see-all, but for category 0 only
                    // and with no loop. Type 0, 1 or 2 opens the template screen, type 3 opens the
                    // frame store or the custom templates, type 4 opens animated video and type 6
                    // opens the frame store.
                    holder.imgLargeBundleStaggered.setOnClickListener(view -> {
                        if (categoryList.get(position).getCategory().get(0).getType() == 0 || categoryList.get(position).getCategory().get(0).getType() == 1 || categoryList.get(position).getCategory().get(0).getType() == 2) {
                            goToTemplateActivity(position, 0);
                        } else if (categoryList.get(position).getCategory().get(0).getType() == 3) {
                            if (categoryList.get(position).getCategory().get(0).getCtype() != null) {
                                if (categoryList.get(position).getCategory().get(0).getCtype() == 3) {
                                    goToFrameStore();
                                } else {
                                    if (categoryList.get(position).getCategory().get(0).getCustompost() != null) {
                                        Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                                        goToCustomPostTemplate(intent, categoryList.get(position).getCategory().get(0).getId(), categoryList.get(position).getCategory().get(0).getName(), categoryList.get(position).getCategory().get(0).getTotalPage(), categoryList.get(position).getCategory().get(0).getCustompost());
                                    }
                                }
                            } else {
                                if (categoryList.get(position).getCategory().get(0).getCustompost() != null) {
                                    Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                                    goToCustomPostTemplate(intent, categoryList.get(position).getCategory().get(0).getId(), categoryList.get(position).getCategory().get(0).getName(), categoryList.get(position).getCategory().get(0).getTotalPage(), categoryList.get(position).getCategory().get(0).getCustompost());
                                }
                            }
                        } else if (categoryList.get(position).getCategory().get(0).getType() == 4) {
                            goToAnimatedVideo(position, 0);
                        } else if (categoryList.get(position).getCategory().get(0).getType() == 6) {
                            goToFrameStore();
                        }
                    });

                    // Categories from index 1 onward. With a single category the grid is empty and
                    // only the large tile shows content.
                    ArrayList<BannerVideoModel.Category> bundleList = new ArrayList<>();
                    for (int j = 1, bundleSize = categoryList.get(position).getCategory().size(); j < bundleSize; j++) {
                        bundleList.add(categoryList.get(position).getCategory().get(j));
                    }

                    DataAdapter adapter = new DataAdapter(activity, bundleList);
                    // Two columns. With categories 1 to 4, for example, the grid shows two rows of
                    // two.
                    holder.rvBundleStaggeredItem.setLayoutManager(new GridLayoutManager(activity, 2));
                    holder.rvBundleStaggeredItem.setHasFixedSize(true);
                    holder.rvBundleStaggeredItem.setAdapter(adapter);

                    // Like the grid row, see-all opens the full template list for the whole row.
                    holder.llSeeAll.setOnClickListener(view -> goToTemplateList(position));
                } else if (categoryList.get(position).getCategory().isEmpty() && categoryList.get(position).getType().equals("8")) {
                    goToBusinessCategory(holder.llBundleMainLayout, holder.cardSelectBusiness);
                } else {
                    holder.relativeLayoutImage.setVisibility(View.GONE);
                }
            } else if (getItemViewType(position) == TYPE_ANIMATED) {
                // Animated row: the categories go into a horizontal list. The business-card and
                // hidden fallbacks work as in the other rows.
                ViewHolderAnimatedVideo holder = (ViewHolderAnimatedVideo) viewHolder;
                holder.llMainLayoutAnimated.setVisibility(View.VISIBLE);
                if (!categoryList.get(position).getCategory().isEmpty()) {
                    holder.llAnimatedMainLayout.setVisibility(View.VISIBLE);
                    holder.cardSelectBusiness.setVisibility(View.GONE);
                    holder.tvCategoryName.setText(categoryList.get(position).getName());
                    // The design type is passed on. This branch is reached only when
                    // getItemViewType matched "4", so the value is "4".
                    AnimatedVideoCategoryHomeAdapter adapter = new AnimatedVideoCategoryHomeAdapter(activity, categoryList.get(position).getCategory(), categoryList.get(position).getDesignType());
                    holder.rvAnimatedVideoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    holder.rvAnimatedVideoList.setAdapter(adapter);
                } else if (categoryList.get(position).getCategory().isEmpty() && categoryList.get(position).getType().equals("8")) {
                    goToBusinessCategory(holder.llAnimatedMainLayout, holder.cardSelectBusiness);
                } else {
                    holder.llMainLayoutAnimated.setVisibility(View.GONE);
                }
            } else if (getItemViewType(position) == TYPE_TRENDING_FEATURE) {
                // Trending row: it has no business-card fallback, and an empty category list
                // simply hides it.
                ViewHolderTrendingFeature holder = (ViewHolderTrendingFeature) viewHolder;
                if (!categoryList.get(position).getCategory().isEmpty()) {
                    holder.llMainLayoutTrending.setVisibility(View.VISIBLE);
                    holder.tvCategoryName.setText(categoryList.get(position).getName());
                    TrendingFeatureAdapter adapter = new TrendingFeatureAdapter(activity, categoryList.get(position).getCategory());
                    holder.rvTrendingFeatureList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    holder.rvTrendingFeatureList.setAdapter(adapter);

                    // Maps the tapped category's id to an action. Ids 1 and 2 open the size
                    // dialog, 3 collage, 4 frame store, 5 and 6 visiting cards, 7 the digital
                    // card, 8 and 9 product screens, and 12 background removal. Any other id does
                    // nothing. For example, id 9 opens NFCCardActivity with product entry 3.
                    adapter.addItemClickListener(selectedPosition -> {
                        if (categoryList.get(position).getCategory().get(selectedPosition).getId() == 1) {
                            goToCustomPost("customPost");
                        } else if (categoryList.get(position).getCategory().get(selectedPosition).getId() == 2) {
                            goToCustomPost("photoSlideShow");
                        } else if (categoryList.get(position).getCategory().get(selectedPosition).getId() == 3) {
                            goToCollageMaker();
                        } else if (categoryList.get(position).getCategory().get(selectedPosition).getId() == 4) {
                            goToFrameStore();
                        } else if (categoryList.get(position).getCategory().get(selectedPosition).getId() == 5) {
                            goToVisitingCard();
                        } else if (categoryList.get(position).getCategory().get(selectedPosition).getId() == 6) {
                            // Id 6 is the only trending action that starts its screen directly
                            // from here rather than through a helper.
                            AdManager.showInterstitialThen(activity, () -> activity.startActivity(new Intent(activity, VisitingCardListActivity.class)));
                        } else if (categoryList.get(position).getCategory().get(selectedPosition).getId() == 7) {
                            goToDigitalBusinessCard();
                        } else if (categoryList.get(position).getCategory().get(selectedPosition).getId() == 8) {
                            Intent intent = new Intent(activity, LogoDesignActivity.class);
                            goToNextScreen(intent, 0);
                        } else if (categoryList.get(position).getCategory().get(selectedPosition).getId() == 9) {
                            Intent intent = new Intent(activity, NFCCardActivity.class);
                            goToNextScreen(intent, 3);
                        } else if (categoryList.get(position).getCategory().get(selectedPosition).getId() == 12) {
                            // On TIRAMISU and later no storage permission is requested, and the
                            // screen opens behind an interstitial.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                AdManager.showInterstitialThen(activity, () -> activity.startActivity(new Intent(activity, RemoveBackgroundActivity.class)));
                            } else {
                                Dexter.withContext(activity).withPermissions(storage_permissions)
                                        .withListener(new MultiplePermissionsListener() {
                                            @Override
                                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                                permissionToken.continuePermissionRequest();
                                            }

                                            @Override
                                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                                // If every permission is granted, the screen opens.
                                                // A permanent denial sends the user to the app's
                                                // permission page with a toast. A plain denial does
                                                // nothing, so a later tap asks again.
                                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                    AdManager.showInterstitialThen(activity, () -> activity.startActivity(new Intent(activity, RemoveBackgroundActivity.class)));
                                                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                                    AppUtil.appPermissionPageOpen(activity);
                                                    Toast.makeText(activity, "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }).check();
                            }
                        }
                    });
                } else {
                    holder.llMainLayoutTrending.setVisibility(View.GONE);
                }
            } else if (getItemViewType(position) == TYPE_SINGLE_IMAGE_AND_TEXT) {
                // List row: it hides both the content and the business card in the fallback case,
                // since this row has no separate outer wrapper.
                ViewHolderList holder = (ViewHolderList) viewHolder;
                if (!categoryList.get(position).getCategory().isEmpty()) {
                    holder.relMain.setVisibility(View.VISIBLE);
                    holder.cardSelectBusiness.setVisibility(View.GONE);
                    holder.tvCategoryName.setText(categoryList.get(position).getName());
                    CustomPostHomeCategoryAdapter adapter = new CustomPostHomeCategoryAdapter(activity, categoryList.get(position).getCategory());
                    holder.rvBundleList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    // Horizontal list with a fixed size, filled by CustomPostHomeCategoryAdapter
                    // from the row's categories.
                    holder.rvBundleList.setHasFixedSize(true);
                    holder.rvBundleList.setAdapter(adapter);
                } else if (categoryList.get(position).getCategory().isEmpty() && categoryList.get(position).getType().equals("8")) {
                    goToBusinessCategory(holder.relMain, holder.cardSelectBusiness);
                } else {
                    holder.relMain.setVisibility(View.GONE);
                    holder.cardSelectBusiness.setVisibility(View.GONE);
                }
            } else if (getItemViewType(position) == TYPE_BANNER_AND_NATIVE) {
                // Banner row. With categories, it shows an image slider and hides the native ad
                // block. With none, it shows a native ad unless the user is premium, in which case
                // the whole banner block is hidden.
                ViewHolderAdsViewPager holder = (ViewHolderAdsViewPager) viewHolder;
                if (!categoryList.get(position).getCategory().isEmpty()) {
                    holder.llAdsBanner.setVisibility(View.VISIBLE);
                    holder.cardViewSlider.setVisibility(View.VISIBLE);
                    holder.llNativeBanner.setVisibility(View.GONE);
                    // The ViewPager is handed to its own adapter as well as being given that
                    // adapter.
                    ViewPagerAdapter adapter = new ViewPagerAdapter(activity, categoryList.get(position).getCategory(), holder.autoImageSlider);
                    holder.autoImageSlider.setAdapter(adapter);
                    // The slider is reset to page 0 on every bind, so a recycled holder does not
                    // keep its old page.
                    holder.autoImageSlider.setCurrentItem(0, true);
                    // The indicator appears only when there are at least two pages. It shows at
                    // most 5 dots, and longer lists scroll.
                    if (categoryList.get(position).getCategory().size() > 1) {
                        holder.indicator.setVisibility(View.VISIBLE);
                        holder.indicator.setVisibleDotCount(5);
                        holder.indicator.attachToPager(holder.autoImageSlider);
                        holder.indicator.setSelectedDotColor(activity.getResources().getColor(R.color.main_color_1));
                    } else {
                        holder.indicator.setVisibility(View.GONE);
                    }
                } else {
                    // isPremium is read at bind time. A change in premium state shows up only when
                    // the row is bound again.
                    if (!DorroRixApplication.isPremium) {
                        holder.cardViewSlider.setVisibility(View.GONE);
                        holder.indicator.setVisibility(View.GONE);
                        holder.llAdsBanner.setVisibility(View.VISIBLE);
                        holder.llNativeBanner.setVisibility(View.VISIBLE);
                        // The ad is placed into the ad_container view found inside the native
                        // banner block.
                        AdManager.showNativeAd(activity, holder.llNativeBanner.findViewById(R.id.ad_container));
                    } else {
                        holder.llAdsBanner.setVisibility(View.GONE);
                    }
                }
            } else {
                // Repeats the TYPE_SINGLE_IMAGE binding step for step. This matches the default
                // layout in onCreateViewHolder, so any change to one copy should be made to the
                // other as well.
                ViewHolderCustomPost holder = (ViewHolderCustomPost) viewHolder;
                holder.llCustomMain.setVisibility(View.VISIBLE);
                if (!categoryList.get(position).getCategory().isEmpty()) {
                    holder.llCustomMainLayout.setVisibility(View.VISIBLE);
                    holder.cardSelectBusiness.setVisibility(View.GONE);
                    List<BannerDataModel> list = new ArrayList<>();
                    // As above, each pass overwrites the title and the adapter. The last matching
                    // category wins, and banners gather across type 0 to 2 categories.
                    if (categoryList.get(position).getBundleType() == 1) {
                        for (int i = 0; i < categoryList.get(position).getCategory().size(); i++) {
                            if (categoryList.get(position).getCategory().get(i).getType() == 6 || categoryList.get(position).getCategory().get(i).getType() == 4) {
                                holder.tvCategoryName.setText(categoryList.get(position).getName());
                            } else {
                                holder.tvCategoryName.setText(categoryList.get(position).getCategory().get(i).getName());
                            }
                            if (categoryList.get(position).getCategory().get(i).getType() == 0 || categoryList.get(position).getCategory().get(i).getType() == 1 || categoryList.get(position).getCategory().get(i).getType() == 2) {
                                if (categoryList.get(position).getCategory().get(i).getBanners() != null) {
                                    list.addAll(categoryList.get(position).getCategory().get(i).getBanners());
                                }
                                holder.llSeeAll.setVisibility(View.VISIBLE);
                                SingleImageDataAdapter adapter = new SingleImageDataAdapter(activity, list, categoryList.get(position).getCategory(), 0);
                                holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                holder.rvCustomPost.setAdapter(adapter);
                            } else if (categoryList.get(position).getCategory().get(i).getType() == 3) {
                                holder.llSeeAll.setVisibility(View.VISIBLE);
                                List<CustomPostTemplateModel> customPost = new ArrayList<>();
                                if (categoryList.get(position).getCategory().get(i).getCustompost() != null) {
                                    customPost.addAll(categoryList.get(position).getCategory().get(i).getCustompost());
                                }
                                CustomPostDataHomeAdapter adapter = new CustomPostDataHomeAdapter(activity, categoryList.get(position).getCategory(), customPost, position);
                                holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                holder.rvCustomPost.setAdapter(adapter);
                            } else if (categoryList.get(position).getCategory().get(i).getType() == 4) {
                                holder.llSeeAll.setVisibility(View.GONE);
                                HomeCategoryHorizontalDataAdapter adapter = new HomeCategoryHorizontalDataAdapter(activity, categoryList.get(position).getCategory(), i, categoryList.get(position).getCategory().get(i).getType(), true);
                                holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                holder.rvCustomPost.setAdapter(adapter);
                            } else if (categoryList.get(position).getCategory().get(i).getType() == 6) {
                                holder.llSeeAll.setVisibility(View.VISIBLE);
                                CustomPostDataFrameStoreHomeAdapter adapter = new CustomPostDataFrameStoreHomeAdapter(activity, categoryList.get(position).getCategory());
                                holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                holder.rvCustomPost.setAdapter(adapter);
                            }
                        }
                    } else {
                        holder.tvCategoryName.setText(categoryList.get(position).getName());
                        holder.llSeeAll.setVisibility(View.VISIBLE);
                        CategoryWiseDataAdapter adapter = new CategoryWiseDataAdapter(activity, categoryList.get(position).getCategory(), rlProgressView);
                        holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        holder.rvCustomPost.setAdapter(adapter);
                    }

                    // Same see-all routing as the single-image branch. The walk over categories
                    // stops at the first frame-store case.
                    holder.llSeeAll.setOnClickListener(view -> {
                        if (categoryList.get(position).getBundleType() == 1) {
                            for (int i = 0; i < categoryList.get(position).getCategory().size(); i++) {
                                if (categoryList.get(position).getCategory().get(i).getType() == 0 || categoryList.get(position).getCategory().get(i).getType() == 1 || categoryList.get(position).getCategory().get(i).getType() == 2) {
                                    goToTemplateActivity(position, i);
                                } else if (categoryList.get(position).getCategory().get(i).getType() == 3) {
                                    if (categoryList.get(position).getCategory().get(i).getCtype() != null) {
                                        if (categoryList.get(position).getCategory().get(i).getCtype() == 3) {
                                            goToFrameStore();
                                            break;
                                        } else {
                                            if (categoryList.get(position).getCategory().get(i).getCustompost() != null) {
                                                Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                                                goToCustomPostTemplate(intent, categoryList.get(position).getCategory().get(i).getId(), categoryList.get(position).getCategory().get(i).getName(), categoryList.get(position).getCategory().get(i).getTotalPage(), categoryList.get(position).getCategory().get(i).getCustompost());
                                            }
                                        }
                                    } else {
                                        if (categoryList.get(position).getCategory().get(i).getCustompost() != null) {
                                            Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                                            goToCustomPostTemplate(intent, categoryList.get(position).getCategory().get(i).getId(), categoryList.get(position).getCategory().get(i).getName(), categoryList.get(position).getCategory().get(i).getTotalPage(), categoryList.get(position).getCategory().get(i).getCustompost());
                                        }
                                    }
                                } else if (categoryList.get(position).getCategory().get(i).getType() == 4) {
                                    goToAnimatedVideo(position, i);
                                } else if (categoryList.get(position).getCategory().get(i).getType() == 6) {
                                    goToFrameStore();
                                    break;
                                }
                            }
                        } else {
                            goToTemplateList(position);
                        }
                    });
                } else if (categoryList.get(position).getCategory().isEmpty() && categoryList.get(position).getType().equals("8")) {
                    // Empty row with type "8": the business-selection card replaces the content.
                    goToBusinessCategory(holder.llCustomMainLayout, holder.cardSelectBusiness);
                } else {
                    holder.llCustomMain.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inflates one layout per view type without attaching it to the parent, wraps it in the
     * matching holder and stores the holder as the root view's tag. An unknown type gets the
     * single-image layout and holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case TYPE_TRENDING_FEATURE:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_wise_trending_features_layout, viewGroup, false);
                RecyclerView.ViewHolder holder = new ViewHolderTrendingFeature(view);
                view.setTag(holder);
                return holder;
            case TYPE_BUNDLE:
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_bundle_staggered_item, viewGroup, false);
                RecyclerView.ViewHolder holder1 = new ViewHolderBundle(view1);
                view1.setTag(holder1);
                return holder1;
            // Single-image rows and the default case share home_custom_post_layout and
            // ViewHolderCustomPost, so both bind branches can cast to that class.
            case TYPE_SINGLE_IMAGE:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_custom_post_layout, viewGroup, false);
                RecyclerView.ViewHolder holder2 = new ViewHolderCustomPost(view2);
                view2.setTag(holder2);
                return holder2;
            case TYPE_SINGLE_IMAGE_TEXT:
                View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_today_special_layout, viewGroup, false);
                RecyclerView.ViewHolder holder3 = new ViewHolderToday(view3);
                view3.setTag(holder3);
                return holder3;
            case TYPE_ANIMATED:
                View view4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_animated_video_layout, viewGroup, false);
                RecyclerView.ViewHolder holder4 = new ViewHolderAnimatedVideo(view4);
                view4.setTag(holder4);
                return holder4;
            case TYPE_BUNDLE_GRID:
                View view5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_bundle_layout, viewGroup, false);
                RecyclerView.ViewHolder holder5 = new ViewHolderBundleGrid(view5);
                view5.setTag(holder5);
                return holder5;
            case TYPE_UPCOMING:
                View view6 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_upcoming_feature_laybout, viewGroup, false);
                RecyclerView.ViewHolder holder6 = new ViewHolderUpComing(view6);
                view6.setTag(holder6);
                return holder6;
            case TYPE_SINGLE_IMAGE_AND_TEXT:
                View view7 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_bundle_list_layout, viewGroup, false);
                RecyclerView.ViewHolder holder7 = new ViewHolderList(view7);
                view7.setTag(holder7);
                return holder7;
            // The banner layout carries both the slider and the native ad block, and bind chooses
            // which one is visible.
            case TYPE_BANNER_AND_NATIVE:
                View view8 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_banner_layout, viewGroup, false);
                RecyclerView.ViewHolder holder8 = new ViewHolderAdsViewPager(view8);
                view8.setTag(holder8);
                return holder8;
            default:
                View view9 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_custom_post_layout, viewGroup, false);
                RecyclerView.ViewHolder holder9 = new ViewHolderCustomPost(view9);
                view9.setTag(holder9);
                return holder9;
        }
    }

    /**
     * Replaces any earlier callback. Nothing is called until a trending item with id 3 is tapped.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Swaps in the new list reference and refreshes every row with no diffing. Each visible row
     * then rebuilds its nested adapter. Passing null leaves the adapter with zero rows.
     */
    public void updateList(List<BannerVideoModel> newList) {
        categoryList = newList;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host to start picking several images. It is called after goToCollageMaker
     * has set the crop and purpose globals.
     */
    public interface OnItemClick {
        void selectMultipleImages();
    }

    /**
     * Holder for banner rows: a ViewPager slider inside a card, its dot indicator, and a native ad
     * block, all inside one outer banner container.
     */
    public static class ViewHolderAdsViewPager extends RecyclerView.ViewHolder {

        private final ViewPager autoImageSlider;
        private final View llNativeBanner;
        private final ScrollingPagerIndicator indicator;
        private final CardView cardViewSlider;
        private final LinearLayout llAdsBanner;

        public ViewHolderAdsViewPager(@NonNull View itemView) {
            super(itemView);
            autoImageSlider = itemView.findViewById(R.id.autoImageSlider);
            llNativeBanner = itemView.findViewById(R.id.llNativeBanner);
            indicator = itemView.findViewById(R.id.indicator);
            cardViewSlider = itemView.findViewById(R.id.cardViewSlider);
            llAdsBanner = itemView.findViewById(R.id.llAdsBanner);
        }
    }

    /**
     * Holder for list rows. relMain holds the title and horizontal list, and relBusiness is the
     * business-selection card shown in its place.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvCategoryName;
        private final RecyclerView rvBundleList;
        private final RelativeLayout cardSelectBusiness;
        private final RelativeLayout relMain;

        public ViewHolderList(@NonNull View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.textCategoryName);
            rvBundleList = itemView.findViewById(R.id.rvBundleList);
            relMain = itemView.findViewById(R.id.relMain);
            cardSelectBusiness = itemView.findViewById(R.id.relBusiness);
        }
    }

    /**
     * Holder for single-image rows. llCustomMain is the outer container that bind hides for empty
     * rows, llCustomMainLayout holds the content, and relBusiness is the business card that
     * replaces it.
     */
    public static class ViewHolderCustomPost extends RecyclerView.ViewHolder {

        private final RecyclerView rvCustomPost;
        private final AppCompatTextView tvCategoryName;
        private final LinearLayout llSeeAll;
        private final LinearLayout llCustomMain;
        private final LinearLayout llCustomMainLayout;
        private final RelativeLayout cardSelectBusiness;

        public ViewHolderCustomPost(@NonNull View itemView) {
            super(itemView);
            rvCustomPost = itemView.findViewById(R.id.rvCustomPost);
            tvCategoryName = itemView.findViewById(R.id.textCategoryName);
            llSeeAll = itemView.findViewById(R.id.llSeeAll);
            llCustomMain = itemView.findViewById(R.id.llCustomMain);
            llCustomMainLayout = itemView.findViewById(R.id.llCustomMainLayout);
            cardSelectBusiness = itemView.findViewById(R.id.relBusiness);
        }
    }

    /**
     * Holder for animated rows. llMainLayoutAnimated is the outer container, llAnimatedMainLayout
     * the content, and relBusiness the business card.
     */
    public static class ViewHolderAnimatedVideo extends RecyclerView.ViewHolder {

        private final RecyclerView rvAnimatedVideoList;
        private final AppCompatTextView tvCategoryName;
        private final LinearLayout llMainLayoutAnimated;
        private final LinearLayout llAnimatedMainLayout;
        private final RelativeLayout cardSelectBusiness;

        public ViewHolderAnimatedVideo(@NonNull View itemView) {
            super(itemView);
            rvAnimatedVideoList = itemView.findViewById(R.id.rvAnimatedVideoList);
            tvCategoryName = itemView.findViewById(R.id.textCategoryName);
            llMainLayoutAnimated = itemView.findViewById(R.id.llMainLayoutAnimated);
            llAnimatedMainLayout = itemView.findViewById(R.id.llAnimatedMainLayout);
            cardSelectBusiness = itemView.findViewById(R.id.relBusiness);
        }
    }

    /**
     * Holder for grid rows. llBundleGrid is the outer container whose background bind changes, and
     * llGridMainLayout holds the title, the four-column grid and the see-all link.
     */
    public static class ViewHolderBundleGrid extends RecyclerView.ViewHolder {

        private final RecyclerView rvBundleData;
        private final AppCompatTextView tvCategoryName;
        private final LinearLayout llSeeAll;
        private final LinearLayout llBundleGrid;
        private final LinearLayout llGridMainLayout;
        private final View cardSelectBusiness;

        public ViewHolderBundleGrid(@NonNull View itemView) {
            super(itemView);
            rvBundleData = itemView.findViewById(R.id.rvBundleData);
            tvCategoryName = itemView.findViewById(R.id.textCategoryName);
            llSeeAll = itemView.findViewById(R.id.llSeeAll);
            llBundleGrid = itemView.findViewById(R.id.llBundleGrid);
            llGridMainLayout = itemView.findViewById(R.id.llGridMainLayout);
            cardSelectBusiness = itemView.findViewById(R.id.relBusiness);
        }
    }

    /**
     * Holder for bundle rows. ivLargeBundleStaggered is the square tile resized at bind time, and
     * rvBundleStaggeredItem the two-column grid. relativeLayoutImage wraps everything and is
     * hidden for empty rows.
     */
    public static class ViewHolderBundle extends RecyclerView.ViewHolder {

        private final AppCompatImageView imgLargeBundleStaggered;
        private final RecyclerView rvBundleStaggeredItem;
        private final AppCompatTextView tvCategoryName;
        private final LinearLayout llSeeAll;
        private final LinearLayout relativeLayoutImage;
        private final LinearLayout llBundleMainLayout;
        /**
         * The relBusiness card, typed as a plain View, since bind only changes its visibility and
         * click listener.
         */
        View cardSelectBusiness;

        public ViewHolderBundle(@NonNull View itemView) {
            super(itemView);
            imgLargeBundleStaggered = itemView.findViewById(R.id.ivLargeBundleStaggered);
            rvBundleStaggeredItem = itemView.findViewById(R.id.rvBundleStaggeredItem);
            tvCategoryName = itemView.findViewById(R.id.textCategoryName);
            llSeeAll = itemView.findViewById(R.id.llSeeAll);
            relativeLayoutImage = itemView.findViewById(R.id.relativeLayoutImage);
            llBundleMainLayout = itemView.findViewById(R.id.llBundleMainLayout);
            cardSelectBusiness = itemView.findViewById(R.id.relBusiness);
        }
    }

    /**
     * Holder for today rows. llHorizontal wraps the title and list, and bind hides it when the row
     * has no categories.
     */
    public static class ViewHolderToday extends RecyclerView.ViewHolder {

        private final RecyclerView rvTodayData;
        private final AppCompatTextView tvCategoryName;
        private final LinearLayout llHorizontal;

        public ViewHolderToday(@NonNull View itemView) {
            super(itemView);
            rvTodayData = itemView.findViewById(R.id.rvTodayData);
            tvCategoryName = itemView.findViewById(R.id.textCategoryName);
            llHorizontal = itemView.findViewById(R.id.llHorizontal);
        }
    }

    /**
     * Holder for trending rows. llMainLayoutTrending is hidden for empty rows, and
     * rvTrendingFeatureList hosts the feature tiles whose taps bind routes by id.
     */
    public static class ViewHolderTrendingFeature extends RecyclerView.ViewHolder {

        private final RecyclerView rvTrendingFeatureList;
        private final AppCompatTextView tvCategoryName;
        private final LinearLayout llMainLayoutTrending;

        public ViewHolderTrendingFeature(@NonNull View itemView) {
            super(itemView);
            rvTrendingFeatureList = itemView.findViewById(R.id.rvTrendingFeatureList);
            tvCategoryName = itemView.findViewById(R.id.textCategoryName);
            llMainLayoutTrending = itemView.findViewById(R.id.llMainLayoutTrending);
        }
    }

    /**
     * Holder for upcoming rows: a title and a horizontal list of the categories whose isDisplayCat
     * is 1.
     */
    public static class ViewHolderUpComing extends RecyclerView.ViewHolder {

        private final RecyclerView rvUpComing;
        private final AppCompatTextView tvCategoryName;

        public ViewHolderUpComing(@NonNull View itemView) {
            super(itemView);
            rvUpComing = itemView.findViewById(R.id.rvUpComing);
            tvCategoryName = itemView.findViewById(R.id.textCategoryName);
        }
    }
}
