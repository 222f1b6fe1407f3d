/*
 * Shows one horizontal row of thumbnails for a single category and sends a tap to the screen that
 * matches the row's type. The category is picked from a shared list by tempPosition. The type
 * decides which of its sub-lists feeds both getItemCount and onBindViewHolder. The exception is
 * type 4 on the home screen, where each entry of the category list is itself one item. Banner taps
 * build a ReadyTemplateActivity intent in moveToNext. Custom-post taps go through
 * goToNextActivity, which downloads the post's zip when its folder is missing or nearly empty;
 * setDataNextActivity then reads response.json and opens CustomPostEditActivity. Each launch waits
 * for the AdManager.showInterstitialAd callback, and several paths set static flags on
 * DorroRixApplication and AllConstants.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostEditActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ReadyTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DownloadZipFileFromURLNew;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceNewModel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterInfoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * An instance serves one row. Except in the home-screen type 4 case, every lookup goes through
 * listBannerVideoModel.get(tempPosition), so that index must be valid for the whole life of the
 * adapter.
 */
public class HomeCategoryHorizontalDataAdapter extends RecyclerView.Adapter<HomeCategoryHorizontalDataAdapter.ViewHolder> {

    /**
     * Serves as the context for layout resources and Glide. It is also the activity that shows the
     * interstitial ad and starts every next screen.
     */
    private final Activity activity;
    /**
     * The shared category list. For types 0 to 3, and for type 4 outside the home screen, only the
     * element at tempPosition is read; for home-screen type 4, each element is one row item.
     */
    private final List<BannerVideoModel.Category> listBannerVideoModel;
    /**
     * Index of this row's category within listBannerVideoModel. The home-screen type 4 path
     * ignores it in counting, binding and tapping.
     */
    private final int tempPosition;
    /**
     * Selects the data source: 0 to 2 use banners, 3 uses custom posts, and getItemCount's last
     * branch covers every other value, while binding and tapping act only on 4.
     */
    private final int type;
    /**
     * Read once when the adapter is built, so a later change to the saved premium flag shows up
     * only in a newly created adapter.
     */
    private final boolean isCheckPremium;
    /**
     * Only consulted when type is 4; it switches between treating categories as items and treating
     * one category's animated videos as items.
     */
    private final boolean isFromHomeScreen;
    /**
     * Text of the most recent response.json read by setDataNextActivity; since the field outlives
     * each call, that method resets it before every read.
     */
    private String responseJson;

    public HomeCategoryHorizontalDataAdapter(Activity activity, List<BannerVideoModel.Category> listBannerVideoModel, int tempPosition, int type, boolean isFromHomeScreen) {
        this.activity = activity;
        this.listBannerVideoModel = listBannerVideoModel;
        this.tempPosition = tempPosition;
        this.type = type;
        this.isFromHomeScreen = isFromHomeScreen;
        // SaveData.getBoolean supplies the flag that decides, in onBindViewHolder, whether the
        // free label can ever appear.
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type inflates the same row layout; only the bound image, the label visibility and
        // the click action differ.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_template_industry_wise, parent, false));
    }

    /**
     * Sets the free label first, then the thumbnail, then a click listener. The listener captures
     * the bind-time position, which is why the lint warning is suppressed; the captured value
     * matches the data only while the list is unchanged since this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Types 0, 1 and 2 show banners, 3 custom posts, 4 animated videos
        if (!isCheckPremium) {
            // For a non-premium user, a banner whose getBannerType returns 1 hides the label and
            // any other value shows it. Rows of type 4 are not touched in this block.
            if (type == 0 || type == 1 || type == 2) {
                if (listBannerVideoModel.get(tempPosition).getBanners().get(position).getBannerType() == 1) {
                    holder.tvFreeLabel.setVisibility(View.GONE);
                } else {
                    holder.tvFreeLabel.setVisibility(View.VISIBLE);
                }
            } else if (type == 3) {
                // Custom posts follow the same rule, but the value comes from getPaidFree: 1 hides
                // the label, anything else shows it.
                if (listBannerVideoModel.get(tempPosition).getCustompost().get(position).getPaidFree() == 1) {
                    holder.tvFreeLabel.setVisibility(View.GONE);
                } else {
                    holder.tvFreeLabel.setVisibility(View.VISIBLE);
                }
            }
        } else
            holder.tvFreeLabel.setVisibility(View.GONE);

        // When the banner has an icon URL, Glide loads it with default_image_min as placeholder.
        // With a null icon, the default drawable itself is loaded, so a recycled view still gets a
        // fresh request and does not keep the previous row's image.
        if (type == 0 || type == 1 || type == 2) {
            if (listBannerVideoModel.get(tempPosition).getBanners().get(position).getIcon() != null) {
                Glide.with(activity.getApplicationContext())
                        .load(listBannerVideoModel.get(tempPosition).getBanners().get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.default_image_min))
                        .into(holder.ivTemplateThumb);
            } else {
                // asDrawable lets the Drawable object itself be the model passed to load.
                Glide.with(activity.getApplicationContext())
                        .asDrawable()
                        .load(ContextCompat.getDrawable(activity, R.drawable.default_image_min))
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.default_image_min))
                        .into(holder.ivTemplateThumb);
            }
        }

        else if (type == 3) {
            // Custom posts use the same icon-or-default rule as banners and the same
            // default_image_min drawable.
            if (listBannerVideoModel.get(tempPosition).getCustompost().get(position).getIcon() != null) {
                Glide.with(activity.getApplicationContext())
                        .load(listBannerVideoModel.get(tempPosition).getCustompost().get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.default_image_min))
                        .into(holder.ivTemplateThumb);
            } else {
                Glide.with(activity.getApplicationContext())
                        .asDrawable()
                        .load(ContextCompat.getDrawable(activity, R.drawable.default_image_min))
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.default_image_min))
                        .into(holder.ivTemplateThumb);
            }
        }
        else if (type == 4) {
            // On the home screen, position indexes the category list directly and the category's
            // own thumb is shown. Otherwise the thumb comes from the animated video at position
            // inside the tempPosition category. Both cases fall back to default_icon, not
            // default_image_min.
            if (isFromHomeScreen) {
                if (listBannerVideoModel.get(position).getThumb() != null) {
                    Glide.with(activity.getApplicationContext())
                            .load(listBannerVideoModel.get(position).getThumb())
                            .placeholder(ContextCompat.getDrawable(activity, R.drawable.default_icon))
                            .into(holder.ivTemplateThumb);
                } else {
                    Glide.with(activity.getApplicationContext())
                            .asDrawable()
                            .load(ContextCompat.getDrawable(activity, R.drawable.default_icon))
                            .placeholder(ContextCompat.getDrawable(activity, R.drawable.default_icon))
                            .into(holder.ivTemplateThumb);
                }
            } else {
                if (listBannerVideoModel.get(tempPosition).getAnimatedVideo().get(position).getThumb() != null) {
                    Glide.with(activity.getApplicationContext())
                            .load(listBannerVideoModel.get(tempPosition).getAnimatedVideo().get(position).getThumb())
                            .placeholder(ContextCompat.getDrawable(activity, R.drawable.default_icon))
                            .into(holder.ivTemplateThumb);
                } else {
                    Glide.with(activity.getApplicationContext())
                            .asDrawable()
                            .load(ContextCompat.getDrawable(activity, R.drawable.default_icon))
                            .placeholder(ContextCompat.getDrawable(activity, R.drawable.default_icon))
                            .into(holder.ivTemplateThumb);
                }
            }
        }

        // The whole tap handler sits in a try that swallows every exception. A bad index or a null
        // in the model therefore makes the tap do nothing rather than crash.
        holder.itemView.setOnClickListener(view -> {
            try {
                if (type == 0 || type == 1 || type == 2) {
                    // With no businessList, these application flags are set and
                    // BusinessCategoryActivity opens instead of the template screen. The
                    // custom-post path does the same.
                    if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                        // moveToNext reads banner number position of the tempPosition category and
                        // needs that index to exist in getBanners.
                        moveToNext(position);
                    } else {
                        DorroRixApplication.isTrialActive = false;
                        DorroRixApplication.isPurchased = true;
                        DorroRixApplication.prefillPickedCategory = true;
                        activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
                    }

                } else if (type == 3) {
                    // goToNextActivity repeats the businessList check itself, so the custom-post
                    // path gets the same BusinessCategoryActivity fallback.
                    goToNextActivity(position);
                } else if (type == 4) {
                    if (isFromHomeScreen) {
                        // The static isFromBundleAnimated flag is set to true before either
                        // animated launch and is never cleared here.
                        AllConstants.isFromBundleAnimated = true;
                        Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                        // Home-screen taps send the tapped category's getACatId as CATEGORY_ID and
                        // its getId as ANIMATED_VIDEO_ID. The other branch sends the tempPosition
                        // category's getId as CATEGORY_ID and the tapped video's id.
                        intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(position).getACatId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(position).getName());
                        intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, listBannerVideoModel.get(position).getType());
                        intent.putExtra(AllConstants.ANIMATED_VIDEO_ID, listBannerVideoModel.get(position).getId());
                        // The intent is started only inside the callback, so the next screen opens
                        // once AdManager invokes it.
                        AdManager.showInterstitialAd(activity, () -> {
                            activity.startActivity(intent);
                        });
                    } else {
                        AllConstants.isFromBundleAnimated = true;
                        Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(tempPosition).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(tempPosition).getName());
                        intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, listBannerVideoModel.get(tempPosition).getType());
                        // The video id comes from position inside getAnimatedVideo, the same list
                        // that getItemCount sized for this branch.
                        intent.putExtra(AllConstants.ANIMATED_VIDEO_ID, listBannerVideoModel.get(tempPosition).getAnimatedVideo().get(position).getId());
                        AdManager.showInterstitialAd(activity, () -> {
                            activity.startActivity(intent);
                        });
                        //Add to searching
                        if (DorroRixApplication.recentSearchesChanged) {
                            List<SearchPreferenceNewModel> searchData;
                            // getSearchDataNew is called twice when the first result is non-null.
                            // A null result starts a new empty list.
                            if (SaveData.getSearchDataNew(activity) != null)
                                searchData = SaveData.getSearchDataNew(activity);
                            else searchData = new ArrayList<>();

                            SearchPreferenceNewModel searchPreferenceNewModel;
                            // The entry records the category itself (id, name, total pages) with
                            // the fixed type "animated", not the tapped video.
                            searchPreferenceNewModel = new SearchPreferenceNewModel(listBannerVideoModel.get(tempPosition).getId(), listBannerVideoModel.get(tempPosition).getName(),
                                    listBannerVideoModel.get(tempPosition).getTotalPage(), "animated");

                            // Only the first entry with the same id and type is removed before the
                            // new one goes to the front, so re-opening a category moves it to the
                            // top instead of adding a copy.
                            for (int i = 0; i < searchData.size(); i++) {
                                if (searchData.get(i).getId().equals(searchPreferenceNewModel.getId()) &&
                                        searchData.get(i).getCategoryType().equalsIgnoreCase(searchPreferenceNewModel.getCategoryType())) {
                                    searchData.remove(i);
                                    break;
                                }
                            }
                            // Example: 10 saved entries plus a new id give 11, so the last, oldest
                            // entry is dropped and 10 remain. If the id was already saved, removal
                            // leaves 9, insertion makes 10, and nothing is dropped.
                            searchData.add(0, searchPreferenceNewModel);
                            // At most one entry is trimmed per tap, so the list stays at 10 only
                            // if it held no more than 10 before.
                            if (searchData.size() > 10) {
                                searchData.remove(searchData.size() - 1);
                            }
                            // Saves the list and raises isSearchDataChanged so other screens can
                            // tell the stored searches were rewritten.
                            SaveData.setSearchDataNew(searchData, activity);
                            DorroRixApplication.isSearchDataChanged = true;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Builds one ReadyTemplateActivity intent from the tempPosition category and banner number
     * position. It sets the static readyTemplateSource and openedTemplatePosition before the ad,
     * so they are already set when the screen starts.
     */
    private void moveToNext(int position) {
        try {
            DorroRixApplication.readyTemplateSource = "NoBusinessData";
            DorroRixApplication.openedTemplatePosition = position;
            Intent intent = new Intent(activity, ReadyTemplateActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(tempPosition).getId());
            intent.putExtra(AllConstants.TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getTotalPage());
            intent.putExtra(AllConstants.STORY_TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getStoryTotalPage());
            intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getVTotalPage());
            intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getStoryVTotalPage());

            // The same start value 2 is sent for all four page counters: post, story, video and
            // story video.
            int pageCount = 2;
            intent.putExtra(AllConstants.PAGE_COUNT, pageCount);
            intent.putExtra(AllConstants.STORY_PAGE_COUNT, pageCount);
            intent.putExtra(AllConstants.VIDEO_PAGE_COUNT, pageCount);
            intent.putExtra(AllConstants.STORY_VIDEO_PAGE_COUNT, pageCount);
            intent.putExtra(AllConstants.BANNER_ID, listBannerVideoModel.get(tempPosition).getBanners().get(position).getId());
            intent.putExtra(AllConstants.URL, listBannerVideoModel.get(tempPosition).getBanners().get(position).getBanner());
            intent.putExtra(AllConstants.ICON, listBannerVideoModel.get(tempPosition).getBanners().get(position).getIcon());
            intent.putExtra(AllConstants.TYPE, listBannerVideoModel.get(tempPosition).getBanners().get(position).getBannerType());
            // Besides the tapped banner's own fields, the whole banner list goes along as a Gson
            // JSON string, so the next screen receives every sibling banner too.
            Gson gsonBanner = new Gson();
            String listBanner = gsonBanner.toJson(listBannerVideoModel.get(tempPosition).getBanners());
            intent.putExtra(AllConstants.LIST_BANNER, listBanner);

            // Story banners, videos and story videos share one rule. If the list has an entry at
            // position, that entry is used; if it is non-empty but shorter, entry 0 is used; if it
            // is null or empty, that group's extras are left out. Example: 5 banners and 3 story
            // banners, tap at position 4, so story extras come from index 0.
            if (listBannerVideoModel.get(tempPosition).getStoryBanner() != null && !listBannerVideoModel.get(tempPosition).getStoryBanner().isEmpty() && listBannerVideoModel.get(tempPosition).getStoryBanner().size() > position) {
                intent.putExtra(AllConstants.STORY_BANNER_ID, listBannerVideoModel.get(tempPosition).getStoryBanner().get(position).getId());
                intent.putExtra(AllConstants.STORY_URL, listBannerVideoModel.get(tempPosition).getStoryBanner().get(position).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, listBannerVideoModel.get(tempPosition).getStoryBanner().get(position).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, listBannerVideoModel.get(tempPosition).getStoryBanner().get(position).getBannerType());
                Gson gsonStoryBanner = new Gson();
                String listStoryBanner = gsonStoryBanner.toJson(listBannerVideoModel.get(tempPosition).getStoryBanner());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, listStoryBanner);
            }
            else if (listBannerVideoModel.get(tempPosition).getStoryBanner() != null && !listBannerVideoModel.get(tempPosition).getStoryBanner().isEmpty()) {
                intent.putExtra(AllConstants.STORY_BANNER_ID, listBannerVideoModel.get(tempPosition).getStoryBanner().get(0).getId());
                intent.putExtra(AllConstants.STORY_URL, listBannerVideoModel.get(tempPosition).getStoryBanner().get(0).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, listBannerVideoModel.get(tempPosition).getStoryBanner().get(0).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, listBannerVideoModel.get(tempPosition).getStoryBanner().get(0).getBannerType());
                Gson gsonStoryBanner = new Gson();
                String listStoryBanner = gsonStoryBanner.toJson(listBannerVideoModel.get(tempPosition).getStoryBanner());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, listStoryBanner);
            }

            // Videos follow the same position-or-first rule and also send the tapped video's type
            // and the full list as JSON.
            if (listBannerVideoModel.get(tempPosition).getVideos() != null && !listBannerVideoModel.get(tempPosition).getVideos().isEmpty() && listBannerVideoModel.get(tempPosition).getVideos().size() > position) {
                intent.putExtra(AllConstants.VIDEO_ID, listBannerVideoModel.get(tempPosition).getVideos().get(position).getId());
                intent.putExtra(AllConstants.URL_VIDEO, listBannerVideoModel.get(tempPosition).getVideos().get(position).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, listBannerVideoModel.get(tempPosition).getVideos().get(position).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, listBannerVideoModel.get(tempPosition).getVideos().get(position).getVideo_type());

                Gson gsonVideo = new Gson();
                String listVideo = gsonVideo.toJson(listBannerVideoModel.get(tempPosition).getVideos());
                intent.putExtra(AllConstants.LIST_VIDEO, listVideo);

            } else if (listBannerVideoModel.get(tempPosition).getVideos() != null && !listBannerVideoModel.get(tempPosition).getVideos().isEmpty()) {
                intent.putExtra(AllConstants.VIDEO_ID, listBannerVideoModel.get(tempPosition).getVideos().get(0).getId());
                intent.putExtra(AllConstants.URL_VIDEO, listBannerVideoModel.get(tempPosition).getVideos().get(0).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, listBannerVideoModel.get(tempPosition).getVideos().get(0).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, listBannerVideoModel.get(tempPosition).getVideos().get(0).getVideo_type());
                Gson gsonVideo = new Gson();
                String listVideo = gsonVideo.toJson(listBannerVideoModel.get(tempPosition).getVideos());
                intent.putExtra(AllConstants.LIST_VIDEO, listVideo);
            }

            // Story videos apply the same rule a third time, with their own STORY_* keys.
            if (listBannerVideoModel.get(tempPosition).getStoryVideo() != null && !listBannerVideoModel.get(tempPosition).getStoryVideo().isEmpty() &&
                    listBannerVideoModel.get(tempPosition).getStoryVideo().size() > position) {
                intent.putExtra(AllConstants.STORY_VIDEO_ID, listBannerVideoModel.get(tempPosition).getStoryVideo().get(position).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, listBannerVideoModel.get(tempPosition).getStoryVideo().get(position).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, listBannerVideoModel.get(tempPosition).getStoryVideo().get(position).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, listBannerVideoModel.get(tempPosition).getStoryVideo().get(position).getVideo_type());

                Gson gsonVideo = new Gson();
                String listStoryVideo = gsonVideo.toJson(listBannerVideoModel.get(tempPosition).getStoryVideo());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, listStoryVideo);
            }
            else if (listBannerVideoModel.get(tempPosition).getStoryVideo() != null && !listBannerVideoModel.get(tempPosition).getStoryVideo().isEmpty()) {
                intent.putExtra(AllConstants.STORY_VIDEO_ID, listBannerVideoModel.get(tempPosition).getStoryVideo().get(0).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, listBannerVideoModel.get(tempPosition).getStoryVideo().get(0).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, listBannerVideoModel.get(tempPosition).getStoryVideo().get(0).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, listBannerVideoModel.get(tempPosition).getStoryVideo().get(0).getVideo_type());
                Gson gsonVideo = new Gson();
                String listStoryVideo = gsonVideo.toJson(listBannerVideoModel.get(tempPosition).getStoryVideo());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, listStoryVideo);
            }

            // The intent, already holding every extra, is started only from the ad callback.
            AdManager.showInterstitialAd(activity, () -> {
                activity.startActivity(intent);
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * When businessList has entries, a post with cType 3 opens FrameStoreActivity. Any other post
     * is served from its local folder, downloading the zip first when needed. An exception in the
     * cType check falls through to the zip handling.
     */
    private void goToNextActivity(int position) {
        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
            try {
                // The null check comes before the == 3 comparison, which unboxes getCType. The
                // local catch means a failure here falls through to the zip handling instead of
                // aborting the tap.
                if (listBannerVideoModel.get(tempPosition).getCustompost().get(position).getCType() != null
                        && listBannerVideoModel.get(tempPosition).getCustompost().get(position).getCType() == 3) {
                    AdManager.showInterstitialAd(activity, () -> {
                        activity.startActivity(new Intent(activity, FrameStoreActivity.class));
                    });
                    // Returning here skips the zip handling entirely for this post type.
                    return;
                }
            } catch (Exception ignored) {
            }

            // The folder name is the post-zip path followed by categoryId, "_" and then post id.
            // Example: categoryId 12 and id 7 give a name ending in "12_7". The zip is stored
            // beside it under the same name plus ".zip".
            File postFile = new File(AppUtil.getPostZip(activity)
                    + listBannerVideoModel.get(tempPosition).getCustompost().get(position).getCategoryId()
                    + "_" + listBannerVideoModel.get(tempPosition).getCustompost().get(position).getId());

            // folderLength is divided by 1024 with integer division, so anything under 1024 bytes
            // counts as empty. Example: a folder holding 800 bytes gives 800 / 1024 = 0, and the
            // zip is downloaded again.
            if (postFile.exists()) {
                long fileSizeInKB = folderLength(postFile) / 1024;
                if (fileSizeInKB == 0) {
                    // This path is the same one postFile points at; its entry is removed before
                    // the new download starts.
                    if (new File(AppUtil.getPostZip(activity) + listBannerVideoModel.get(tempPosition).getCustompost().get(position).getCategoryId() + "_" + listBannerVideoModel.get(tempPosition).getCustompost().get(position).getId()).exists()) {
                        new File(AppUtil.getPostZip(activity) + listBannerVideoModel.get(tempPosition).getCustompost().get(position).getCategoryId() + "_" + listBannerVideoModel.get(tempPosition).getCustompost().get(position).getId()).delete();
                    }
                    // When the download finishes, the callback runs setDataNextActivity with this
                    // post's category id, post id and position. The zip is saved to the folder
                    // path plus ".zip".
                    new DownloadZipFileFromURLNew(activity, () -> setDataNextActivity(listBannerVideoModel.get(tempPosition).getCustompost().get(position).getCategoryId(), listBannerVideoModel.get(tempPosition).getCustompost().get(position).getId(), position)).downloadFile(listBannerVideoModel.get(tempPosition).getCustompost().get(position).getZip(), postFile.getAbsolutePath() + ".zip");
                } else {
                    // A folder of at least 1 KB is used as it stands, with no download.
                    setDataNextActivity(listBannerVideoModel.get(tempPosition).getCustompost().get(position).getCategoryId(), listBannerVideoModel.get(tempPosition).getCustompost().get(position).getId(), position);
                }
            } else {
                if (!postFile.exists()) {
                    // mkdirs also creates any missing parent folders under the post-zip path
                    // before the download runs.
                    postFile.mkdirs();
                }
                // Same download-then-open callback as the empty-folder case.
                new DownloadZipFileFromURLNew(activity, () -> setDataNextActivity(listBannerVideoModel.get(tempPosition).getCustompost().get(position).getCategoryId(), listBannerVideoModel.get(tempPosition).getCustompost().get(position).getId(), position)).downloadFile(listBannerVideoModel.get(tempPosition).getCustompost().get(position).getZip(), postFile.getAbsolutePath() + ".zip");
            }

        } else {
            // Without businessList, the same three application flags are set as on the banner path
            // before BusinessCategoryActivity opens.
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            DorroRixApplication.prefillPickedCategory = true;
            activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
        }

    }

    /**
     * Returns the total size in bytes of the files under the given file or folder.
     */
    private static long folderLength(File folder) {
        // A plain file returns its own length. Anything else sums its children recursively. A null
        // from listFiles, as for a path that does not exist, adds nothing, so a missing path
        // returns 0.
        if (folder.isFile()) return folder.length();
        long total = 0;
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) total += folderLength(child);
        }
        return total;
    }

    /**
     * Runs either directly or as the download callback. It dismisses the static download dialog,
     * reads response.json, writes local file paths into the parsed coordinates, and then opens
     * CustomPostEditActivity after the ad.
     */
    private void setDataNextActivity(int categoryId, int postId, int position) {
        if (DownloadZipFileFromURLNew.dialogDownload != null) {
            DownloadZipFileFromURLNew.dialogDownload.dismiss();
        }
        // Same folder name as postFile in goToNextActivity: post-zip path, categoryId, "_" and
        // postId.
        File parentDirectory = new File(AppUtil.getPostZip(activity) + categoryId + "_" + postId);
        if (parentDirectory.exists()) {

            // Only response.json directly inside the post folder is read.
            File jsonFile = new File(parentDirectory.getAbsolutePath(), "response.json");
            FileReader fileReader = null;
            responseJson = null;
            try {
                // A missing or unreadable file throws IOException here. responseJson then stays
                // null and the cleanup below runs.
                fileReader = new FileReader(jsonFile);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                StringBuilder jsonContent = new StringBuilder();
                String line = bufferedReader.readLine();
                while (line != null) {
                    // Lines are joined with "\n"; the trailing newline does not affect Gson
                    // parsing.
                    jsonContent.append(line).append("\n");
                    line = bufferedReader.readLine();
                }
                bufferedReader.close();
                // responseJson is a field and is cleared before this read. It is null below
                // only if this read did not succeed.
                responseJson = jsonContent.toString();
            } catch (IOException ignored) {

            }
            // On a failed read, both the folder and its zip are removed, so the next tap on this
            // post takes the missing-folder path and downloads again.
            if (responseJson == null) {
                if (new File(AppUtil.getPostZip(activity) + categoryId + "_" + postId).exists()) {
                    AppUtil.deleteRecursive(new File(AppUtil.getPostZip(activity) + categoryId + "_" + postId));
                }
                if (new File(AppUtil.getPostZip(activity) + categoryId + "_" + postId + ".zip").exists()) {
                    new File(AppUtil.getPostZip(activity) + categoryId + "_" + postId + ".zip").delete();
                }
                return;
            }
            PosterInfoCustom response;
            try {
                // Malformed JSON returns without opening anything and leaves the folder and zip as
                // they are.
                response = new Gson().fromJson(responseJson, PosterInfoCustom.class);
            } catch (JsonSyntaxException ignored) {
                return;
            }

            // Continues only when data holds at least one page. Text and sticker coordinates are
            // always taken from page 0.
            if (jsonFile.exists() && response != null && response.getData() != null && !response.getData().isEmpty()) {
                ArrayList<PosterCoCustom> posterCoCustom = response.getData();
                ArrayList<TextCoordinateData> textCoordinateData = posterCoCustom.get(0).getText_info();
                ArrayList<ImageCoordinateData> stickerCoordinateData = posterCoCustom.get(0).getSticker_info();
                File folder = new File(parentDirectory.getAbsolutePath());
                ArrayList<String> backImages = new ArrayList<>();
                ArrayList<String> stickerImages = new ArrayList<>();
                File[] files = folder.listFiles();
                // requireNonNull throws NullPointerException if the folder cannot be listed.
                for (File file : Objects.requireNonNull(files)) {
                    if (file.isFile()) {
                        String fileName = file.getName();
                        // Names are matched with contains, not a prefix check. A name holding both
                        // substrings counts only as a back image, and other files are ignored.
                        if (fileName.contains("back_image")) {
                            backImages.add(fileName);
                        } else if (fileName.contains("sticker_img")) {
                            stickerImages.add(fileName);
                        }
                    }
                }
                // Both lists are sorted by the number in each name, and the i-th name is paired with
                // the i-th page or sticker in that order. Example: "back_image2" sorts before
                // "back_image10".
                Collections.sort(backImages, AppUtil::compareByNumber);
                Collections.sort(stickerImages, AppUtil::compareByNumber);
                // Back image i goes to page i. More back images than pages throws
                // IndexOutOfBoundsException and returns without launching. Fewer leave the later
                // pages' back_image as parsed.
                for (int i = 0; i < backImages.size(); i++) {
                    try {
                        posterCoCustom.get(i).setBack_image(parentDirectory.getAbsolutePath() + "/" + backImages.get(i));
                    } catch (IndexOutOfBoundsException ignored) {
                        return;
                    }
                }
                if (stickerCoordinateData != null) {
                    // Sticker image i is paired with sticker coordinate i. More images than
                    // coordinates also ends the method without launching.
                    for (int i = 0; i < stickerImages.size(); i++) {
                        try {
                            stickerCoordinateData.get(i).setSrc(parentDirectory.getAbsolutePath() + "/" + stickerImages.get(i));
                        } catch (IndexOutOfBoundsException ignored) {
                            return;
                        }
                    }
                }
                if (textCoordinateData != null) {
                    // Each font name becomes a path inside the post folder. Example: font "a.ttf"
                    // becomes the folder path, File.separator, then "a.ttf".
                    List<String> ttfFiles = new ArrayList<>();
                    for (int i = 0; i < textCoordinateData.size(); i++) {
                        ttfFiles.add(parentDirectory.getAbsolutePath() + File.separator + textCoordinateData.get(i).getFont());
                    }
                    for (int i = 0; i < ttfFiles.size(); i++) {
                        textCoordinateData.get(i).setFont(ttfFiles.get(i));
                    }
                }
                // Extras read the custom post at position of the tempPosition category, while
                // CUSTOM_POST_ID comes from the postId argument.
                Intent intent = new Intent(activity, CustomPostEditActivity.class);
                intent.putExtra(AllConstants.CUSTOM_POST_ID, postId);
                intent.putExtra(AllConstants.SIZE, listBannerVideoModel.get(tempPosition).getCustompost().get(position).getSize());
                intent.putExtra(AllConstants.C_TYPE, listBannerVideoModel.get(tempPosition).getCustompost().get(position).getCType());
                intent.putExtra(AllConstants.TYPE, listBannerVideoModel.get(tempPosition).getCustompost().get(position).getPaidFree());
                // posterCoCustom and stickerCoordinateData were changed in place above, so the
                // parcels carry the local file paths.
                intent.putParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE, posterCoCustom);
                intent.putParcelableArrayListExtra(AllConstants.STICKER_COORDINATE, stickerCoordinateData);
                intent.putParcelableArrayListExtra(AllConstants.TEXT_COORDINATE, textCoordinateData);
                // As on the other paths, the editor opens only from the interstitial callback.
                AdManager.showInterstitialAd(activity, () -> {
                    activity.startActivity(intent);
                });
            }
        }
    }

    /**
     * A null sub-list gives 0 items. Every branch except home-screen type 4 still calls
     * get(tempPosition), so that index must be valid.
     */
    @Override
    public int getItemCount() {
        // Types 0 to 2 count banners and 3 counts custom posts; any other type is counted in the
        // final branch.
        if (type == 0 || type == 1 || type == 2)
            return listBannerVideoModel.get(tempPosition).getBanners() != null ? listBannerVideoModel.get(tempPosition).getBanners().size() : 0;
        else if (type == 3)
            return listBannerVideoModel.get(tempPosition).getCustompost() != null ? listBannerVideoModel.get(tempPosition).getCustompost().size() : 0;
        else {
            // Home-screen counting uses the category list's own size, with a null list giving 0.
            if (isFromHomeScreen) {
                return listBannerVideoModel != null ? listBannerVideoModel.size() : 0;
            }
            // Outside the home screen, the count is the tempPosition category's animated videos.
            return listBannerVideoModel.get(tempPosition).getAnimatedVideo() != null ? listBannerVideoModel.get(tempPosition).getAnimatedVideo().size() : 0;
        }

    }

    /**
     * Holds the thumbnail and free-label views that onBindViewHolder fills for every type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivTemplateThumb;
        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in row_template_industry_wise, which is the only layout
            // onCreateViewHolder inflates.
            ivTemplateThumb = itemView.findViewById(R.id.ivTemplateThumb);
            tvFreeLabel = itemView.findViewById(R.id.tvFreeLabel);
        }
    }
}
