/*
 * A RecyclerView adapter that shows up to eight thumbnails for one category, picked from the
 * shared category list by tempPosition. When that category has more than seven banners, the last
 * cell becomes a "more" tile. Tapping it opens BusinessPostTemplateActivity with the category's
 * page totals and its full banner list as JSON. Tapping any other cell either calls moveToNext,
 * which opens ReadyTemplateActivity with the tapped banner and matching story, video and
 * story-video entries, or, when the static DorroRixApplication.businessList is null or empty, sets
 * static flags and opens BusinessCategoryActivity. Both template launches pass
 * AdManager.showInterstitial a callback that starts the activity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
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
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BusinessPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ReadyTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessBannerTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCategoryModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessVideoTemplateModel;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.util.List;

public class BusinessCategoryHorizontalDataAdapter extends RecyclerView.Adapter<BusinessCategoryHorizontalDataAdapter.ViewHolder> {

    /**
     * Log tag used by the catch blocks in the click listener and in moveToNext.
     */
    public static final String TAG = "BusinessCategoryHorizontalDataAdapter";

    private final Activity activity;
    private final List<BusinessCategoryModel> listBusinessCategoryModel;

    /**
     * Index into listBusinessCategoryModel that every method reads from. It must be a valid index,
     * because getItemCount calls get(tempPosition) outside any try block.
     */
    private final int tempPosition;

    /**
     * Read once in the constructor, so a change to the stored premium flag shows only in adapters
     * created after it.
     */
    private final boolean isCheckPremium;

    public BusinessCategoryHorizontalDataAdapter(Activity activity, List<BusinessCategoryModel> listBusinessCategoryModel, int tempPosition) {
        this.activity = activity;
        this.listBusinessCategoryModel = listBusinessCategoryModel;
        this.tempPosition = tempPosition;
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    @Override
    public BusinessCategoryHorizontalDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new BusinessCategoryHorizontalDataAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_template_thumbnail, parent, false));
    }

    @Override
    public int getItemCount() {
        // Caps the count at eight cells. For example, 5 banners give 5 cells, 7 give 7, and 8 or
        // 20 give 8. When the cap applies, position 7 is the "more" cell rather than a banner,
        // even when there are exactly 8 banners.
        return listBusinessCategoryModel.get(tempPosition).getBanners().size() > 7 ? 8 : listBusinessCategoryModel.get(tempPosition).getBanners().size();
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessCategoryHorizontalDataAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A non-premium user sees the free label on banners whose type is not 1. A premium user
        // never sees it.
        if (!isCheckPremium) {
            if (listBusinessCategoryModel.get(tempPosition).getBanners().get(position).getBannerType() == 1) {
                holder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvFreeLabel.setVisibility(View.GONE);
        }
        // This is the same test the click listener uses: the last cell, when the category has more
        // than seven banners. With 20 banners, the cell at position 7 shows the ic_more_business
        // drawable instead of banner 7's icon.
        if (position == getItemCount() - 1 && listBusinessCategoryModel.get(tempPosition).getBanners().size() > 7) {

            Glide.with(activity.getApplicationContext())
                    .load(ContextCompat.getDrawable(activity, R.drawable.ic_more_business)).into(holder.ivTemplateThumb);
            // Overrides the label visibility chosen above, so the "more" tile never shows the free
            // label.
            holder.tvFreeLabel.setVisibility(View.GONE);
        } else {
            // When a banner has no icon URL, the placeholder drawable itself is loaded as the
            // image, so the cell is never left empty.
            if (listBusinessCategoryModel.get(tempPosition).getBanners().get(position).getIcon() != null) {
                Glide.with(activity.getApplicationContext())
                        .load(listBusinessCategoryModel.get(tempPosition).getBanners().get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.audio_ic_place_holder)).into(holder.ivTemplateThumb);
            } else {
                Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.audio_ic_place_holder)).placeholder(ContextCompat.getDrawable(activity, R.drawable.audio_ic_place_holder)).into(holder.ivTemplateThumb);
            }
        }

        // The listener uses the position captured at bind time, which is why the parameter carries
        // @SuppressLint("RecyclerView").
        holder.itemView.setOnClickListener(v -> {
            // Any exception while building or starting the intent, such as an index error, is
            // logged, and the tap then does nothing instead of crashing.
            try {
                if (position == getItemCount() - 1 && listBusinessCategoryModel.get(tempPosition).getBanners().size() > 7) {
                    Intent intent = new Intent(activity, BusinessPostTemplateActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, listBusinessCategoryModel.get(tempPosition).getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, listBusinessCategoryModel.get(tempPosition).getName());
                    intent.putExtra(AllConstants.TOTAL_PAGE, listBusinessCategoryModel.get(tempPosition).getTotalPage());
                    intent.putExtra(AllConstants.STORY_TOTAL_PAGE, listBusinessCategoryModel.get(tempPosition).getStoryTotalPage());
                    intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBusinessCategoryModel.get(tempPosition).getVTotalPage());
                    intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBusinessCategoryModel.get(tempPosition).getStoryVTotalPage());
                    // All of the category's banners are serialized, not only the seven shown, so
                    // the next screen receives the complete list as one JSON string.
                    Gson gson = new Gson();
                    String banners = gson.toJson(listBusinessCategoryModel.get(tempPosition).getBanners());
                    intent.putExtra(AllConstants.LIST_BANNER, banners);
                    AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
                } else {
                    // A non-empty global business list leads to the template editor. Otherwise the
                    // user is sent to choose a business category first.
                    if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                        moveToNext(position);
                    } else {
                        // These static fields on DorroRixApplication are set before the launch, so
                        // any code that reads them later sees these values.
                        DorroRixApplication.isTrialActive = false;
                        DorroRixApplication.isPurchased = true;
                        DorroRixApplication.prefillPickedCategory = true;
                        activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception onBindViewHolder: " + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds the ReadyTemplateActivity intent for the banner at position. It includes the
     * category's page totals and the tapped banner's id, URL, icon and type. It also serializes
     * the full lists for banners, story banners, videos and story videos to JSON, then starts the
     * activity through the interstitial callback.
     */
    private void moveToNext(int position) {
        try {
            // Stored in static application fields rather than intent extras, so they are global
            // state that the next tap overwrites.
            DorroRixApplication.readyTemplateSource = "BusinessData";
            DorroRixApplication.openedTemplatePosition = position;
            Intent intent = new Intent(activity, ReadyTemplateActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, listBusinessCategoryModel.get(tempPosition).getId());
            intent.putExtra(AllConstants.TOTAL_PAGE, listBusinessCategoryModel.get(tempPosition).getTotalPage());
            intent.putExtra(AllConstants.STORY_TOTAL_PAGE, listBusinessCategoryModel.get(tempPosition).getStoryTotalPage());
            intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBusinessCategoryModel.get(tempPosition).getVTotalPage());
            intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBusinessCategoryModel.get(tempPosition).getStoryVTotalPage());
            // All four page counters start at the fixed value 2.
            intent.putExtra(AllConstants.PAGE_COUNT, 2);
            intent.putExtra(AllConstants.STORY_PAGE_COUNT, 2);
            intent.putExtra(AllConstants.VIDEO_PAGE_COUNT, 2);
            intent.putExtra(AllConstants.STORY_VIDEO_PAGE_COUNT, 2);
            // getBanners().get(position) is safe here because position is below the capped item
            // count, and the "more" cell never reaches this method.
            intent.putExtra(AllConstants.BANNER_ID, listBusinessCategoryModel.get(tempPosition).getBanners().get(position).getId());
            intent.putExtra(AllConstants.URL, listBusinessCategoryModel.get(tempPosition).getBanners().get(position).getBanner());
            intent.putExtra(AllConstants.ICON, listBusinessCategoryModel.get(tempPosition).getBanners().get(position).getIcon());
            intent.putExtra(AllConstants.TYPE, listBusinessCategoryModel.get(tempPosition).getBanners().get(position).getBannerType());
            Gson gson = new Gson();
            String banners = gson.toJson(listBusinessCategoryModel.get(tempPosition).getBanners());
            intent.putExtra(AllConstants.LIST_BANNER, banners);

            // Story banners are matched by index when the list is long enough, and otherwise fall
            // back to the first entry. For position 5, a list of 6 uses element 5, a list of 3
            // uses element 0, and a null or empty list adds no story extras at all.
            if (listBusinessCategoryModel.get(tempPosition).getStoryBanner() != null && !listBusinessCategoryModel.get(tempPosition).getStoryBanner().isEmpty() && listBusinessCategoryModel.get(tempPosition).getStoryBanner().size() > position) {
                intent.putExtra(AllConstants.STORY_BANNER_ID, listBusinessCategoryModel.get(tempPosition).getStoryBanner().get(position).getId());
                intent.putExtra(AllConstants.STORY_URL, listBusinessCategoryModel.get(tempPosition).getStoryBanner().get(position).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, listBusinessCategoryModel.get(tempPosition).getStoryBanner().get(position).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, listBusinessCategoryModel.get(tempPosition).getStoryBanner().get(position).getBannerType());
                String storyBanners = gson.toJson(listBusinessCategoryModel.get(tempPosition).getStoryBanner());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, storyBanners);
            } else if (listBusinessCategoryModel.get(tempPosition).getStoryBanner() != null && !listBusinessCategoryModel.get(tempPosition).getStoryBanner().isEmpty()) {
                intent.putExtra(AllConstants.STORY_BANNER_ID, listBusinessCategoryModel.get(tempPosition).getStoryBanner().get(0).getId());
                intent.putExtra(AllConstants.STORY_URL, listBusinessCategoryModel.get(tempPosition).getStoryBanner().get(0).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, listBusinessCategoryModel.get(tempPosition).getStoryBanner().get(0).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, listBusinessCategoryModel.get(tempPosition).getStoryBanner().get(0).getBannerType());
                String storyBanners = gson.toJson(listBusinessCategoryModel.get(tempPosition).getStoryBanner());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, storyBanners);
            }

            // Videos follow the same rule as story banners: the entry at position, otherwise the
            // first, otherwise no video extras.
            if (listBusinessCategoryModel.get(tempPosition).getVideo() != null && !listBusinessCategoryModel.get(tempPosition).getVideo().isEmpty() && listBusinessCategoryModel.get(tempPosition).getVideo().size() > position) {
                intent.putExtra(AllConstants.VIDEO_ID, listBusinessCategoryModel.get(tempPosition).getVideo().get(position).getId());
                intent.putExtra(AllConstants.URL_VIDEO, listBusinessCategoryModel.get(tempPosition).getVideo().get(position).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, listBusinessCategoryModel.get(tempPosition).getVideo().get(position).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, listBusinessCategoryModel.get(tempPosition).getVideo().get(position).getVideo_type());
                String videos = gson.toJson(listBusinessCategoryModel.get(tempPosition).getVideo());
                intent.putExtra(AllConstants.LIST_VIDEO, videos);
            } else if (listBusinessCategoryModel.get(tempPosition).getVideo() != null && !listBusinessCategoryModel.get(tempPosition).getVideo().isEmpty()) {
                intent.putExtra(AllConstants.VIDEO_ID, listBusinessCategoryModel.get(tempPosition).getVideo().get(0).getId());
                intent.putExtra(AllConstants.URL_VIDEO, listBusinessCategoryModel.get(tempPosition).getVideo().get(0).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, listBusinessCategoryModel.get(tempPosition).getVideo().get(0).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, listBusinessCategoryModel.get(tempPosition).getVideo().get(0).getVideo_type());
                String videos = gson.toJson(listBusinessCategoryModel.get(tempPosition).getVideo());
                intent.putExtra(AllConstants.LIST_VIDEO, videos);
            }

            // Story videos follow the same rule again: the entry at position, otherwise the first,
            // otherwise no story-video extras.
            if (listBusinessCategoryModel.get(tempPosition).getStoryVideo() != null && !listBusinessCategoryModel.get(tempPosition).getStoryVideo().isEmpty() && listBusinessCategoryModel.get(tempPosition).getStoryVideo().size() > position) {
                intent.putExtra(AllConstants.STORY_VIDEO_ID, listBusinessCategoryModel.get(tempPosition).getStoryVideo().get(position).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, listBusinessCategoryModel.get(tempPosition).getStoryVideo().get(position).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, listBusinessCategoryModel.get(tempPosition).getStoryVideo().get(position).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, listBusinessCategoryModel.get(tempPosition).getStoryVideo().get(position).getVideo_type());
                String storyVideos = gson.toJson(listBusinessCategoryModel.get(tempPosition).getStoryVideo());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, storyVideos);
            } else if (listBusinessCategoryModel.get(tempPosition).getStoryVideo() != null && !listBusinessCategoryModel.get(tempPosition).getStoryVideo().isEmpty()) {
                intent.putExtra(AllConstants.STORY_VIDEO_ID, listBusinessCategoryModel.get(tempPosition).getStoryVideo().get(0).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, listBusinessCategoryModel.get(tempPosition).getStoryVideo().get(0).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, listBusinessCategoryModel.get(tempPosition).getStoryVideo().get(0).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, listBusinessCategoryModel.get(tempPosition).getStoryVideo().get(0).getVideo_type());
                String storyVideos = gson.toJson(listBusinessCategoryModel.get(tempPosition).getStoryVideo());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, storyVideos);
            }
            // One interstitial covers the whole launch. The activity is started only from inside
            // the callback handed to AdManager.
            AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
        } catch (Exception e) {
            Log.e(TAG, "Exception moveToNext: " + e.getLocalizedMessage());
        }
    }

    /**
     * Holds the thumbnail image and free label found once per inflated row, so onBindViewHolder
     * does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivTemplateThumb;
        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(View view) {
            super(view);
            ivTemplateThumb = view.findViewById(R.id.ivTemplateThumb);
            tvFreeLabel = view.findViewById(R.id.tvFreeLabel);
        }
    }
}
