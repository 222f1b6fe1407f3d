/*
 * Shows thumbnail tiles for the banners of one category in a horizontal RecyclerView row; the
 * category is the one at tempPosition in the shared list. Binding loads each tile's icon with
 * Glide and shows a free label only to non-premium users. A category with more than ten banners
 * gets a final "see all" tile. Tapping that tile opens TemplateActivity, while any other tile
 * leads either to moveToNext or, when DorroRixApplication.businessList is null or empty, to
 * BusinessCategoryActivity. The TemplateActivity and ReadyTemplateActivity launches are handed to
 * AdManager.showInterstitial as callbacks instead of being started directly.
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
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ReadyTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.util.List;

public class NormalCategoryHorizontalDataAdapter extends RecyclerView.Adapter<NormalCategoryHorizontalDataAdapter.ViewHolder> {

    private final Activity activity;
    private final List<BannerVideoModel.Category> listBannerVideoModel;
    /**
     * Index of the single category this row shows; every lookup goes through
     * listBannerVideoModel.get(tempPosition), so it must be a valid index or getItemCount and
     * binding throw IndexOutOfBoundsException outside any catch.
     */
    private final int tempPosition;
    /**
     * Read once from SaveData when the adapter is built, so a change in premium status only
     * affects the labels after a new adapter is created.
     */
    private final boolean isCheckPremium;

    public NormalCategoryHorizontalDataAdapter(Activity activity, List<BannerVideoModel.Category> listBannerVideoModel, int tempPosition) {
        this.activity = activity;
        this.listBannerVideoModel = listBannerVideoModel;
        this.tempPosition = tempPosition;
        this.isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_horizontal_data_item, parent, false));
    }

    /**
     * Builds the extras for the banner at bannerIndex of the category and opens the ready-template
     * screen. Any exception while building or launching ends the tap with no effect.
     */
    private void moveToNext(int bannerIndex) {
        try {
            // These static fields are written before the intent is built, so they keep these
            // values even if a later step throws and the catch below swallows it.
            DorroRixApplication.readyTemplateSource = "NoBusinessData";
            DorroRixApplication.openedTemplatePosition = bannerIndex;
            Intent intent = new Intent(activity, ReadyTemplateActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(tempPosition).getId());
            intent.putExtra(AllConstants.TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getTotalPage());
            intent.putExtra(AllConstants.STORY_TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getStoryTotalPage());
            intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getVTotalPage());
            intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getStoryVTotalPage());
            // All four page counters start at 2, whatever the totals passed above are.
            intent.putExtra(AllConstants.PAGE_COUNT, 2);
            intent.putExtra(AllConstants.STORY_PAGE_COUNT, 2);
            intent.putExtra(AllConstants.VIDEO_PAGE_COUNT, 2);
            intent.putExtra(AllConstants.STORY_VIDEO_PAGE_COUNT, 2);
            // bannerIndex indexes getBanners with no bounds check; an out-of-range index throws
            // and the catch drops the tap without opening anything.
            intent.putExtra(AllConstants.BANNER_ID, listBannerVideoModel.get(tempPosition).getBanners().get(bannerIndex).getId());
            intent.putExtra(AllConstants.URL, listBannerVideoModel.get(tempPosition).getBanners().get(bannerIndex).getBanner());
            intent.putExtra(AllConstants.ICON, listBannerVideoModel.get(tempPosition).getBanners().get(bannerIndex).getIcon());
            intent.putExtra(AllConstants.TYPE, listBannerVideoModel.get(tempPosition).getBanners().get(bannerIndex).getBannerType());
            // The whole banner list is sent as one Gson JSON string, not just the tapped banner.
            intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(tempPosition).getBanners()));
            // Story banners, videos and story videos each follow three cases: take the same index
            // when that list is long enough, fall back to item 0 when it is shorter, and add no
            // extras for that kind when the list is null or empty. Example: with 3 story banners
            // and bannerIndex 4, the story extras come from item 0.
            if (listBannerVideoModel.get(tempPosition).getStoryBanner() != null && !listBannerVideoModel.get(tempPosition).getStoryBanner().isEmpty() && listBannerVideoModel.get(tempPosition).getStoryBanner().size() > bannerIndex) {
                intent.putExtra(AllConstants.STORY_BANNER_ID, listBannerVideoModel.get(tempPosition).getStoryBanner().get(bannerIndex).getId());
                intent.putExtra(AllConstants.STORY_URL, listBannerVideoModel.get(tempPosition).getStoryBanner().get(bannerIndex).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, listBannerVideoModel.get(tempPosition).getStoryBanner().get(bannerIndex).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, listBannerVideoModel.get(tempPosition).getStoryBanner().get(bannerIndex).getBannerType());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(tempPosition).getStoryBanner()));
            } else if (listBannerVideoModel.get(tempPosition).getStoryBanner() != null && !listBannerVideoModel.get(tempPosition).getStoryBanner().isEmpty()) {
                intent.putExtra(AllConstants.STORY_BANNER_ID, listBannerVideoModel.get(tempPosition).getStoryBanner().get(0).getId());
                intent.putExtra(AllConstants.STORY_URL, listBannerVideoModel.get(tempPosition).getStoryBanner().get(0).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, listBannerVideoModel.get(tempPosition).getStoryBanner().get(0).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, listBannerVideoModel.get(tempPosition).getStoryBanner().get(0).getBannerType());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(tempPosition).getStoryBanner()));
            }

            // Videos are read through getVideo and getVideo_type instead of getBanner and
            // getBannerType, and go under their own URL_VIDEO, ICON_VIDEO and VIDEO_TYPE keys.
            if (listBannerVideoModel.get(tempPosition).getVideos() != null && !listBannerVideoModel.get(tempPosition).getVideos().isEmpty() && listBannerVideoModel.get(tempPosition).getVideos().size() > bannerIndex) {
                intent.putExtra(AllConstants.VIDEO_ID, listBannerVideoModel.get(tempPosition).getVideos().get(bannerIndex).getId());
                intent.putExtra(AllConstants.URL_VIDEO, listBannerVideoModel.get(tempPosition).getVideos().get(bannerIndex).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, listBannerVideoModel.get(tempPosition).getVideos().get(bannerIndex).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, listBannerVideoModel.get(tempPosition).getVideos().get(bannerIndex).getVideo_type());
                intent.putExtra(AllConstants.LIST_VIDEO, new Gson().toJson(listBannerVideoModel.get(tempPosition).getVideos()));
            } else if (listBannerVideoModel.get(tempPosition).getVideos() != null && !listBannerVideoModel.get(tempPosition).getVideos().isEmpty()) {
                intent.putExtra(AllConstants.VIDEO_ID, listBannerVideoModel.get(tempPosition).getVideos().get(0).getId());
                intent.putExtra(AllConstants.URL_VIDEO, listBannerVideoModel.get(tempPosition).getVideos().get(0).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, listBannerVideoModel.get(tempPosition).getVideos().get(0).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, listBannerVideoModel.get(tempPosition).getVideos().get(0).getVideo_type());
                intent.putExtra(AllConstants.LIST_VIDEO, new Gson().toJson(listBannerVideoModel.get(tempPosition).getVideos()));
            }
            if (listBannerVideoModel.get(tempPosition).getStoryVideo() != null && !listBannerVideoModel.get(tempPosition).getStoryVideo().isEmpty() && listBannerVideoModel.get(tempPosition).getStoryVideo().size() > bannerIndex) {
                intent.putExtra(AllConstants.STORY_VIDEO_ID, listBannerVideoModel.get(tempPosition).getStoryVideo().get(bannerIndex).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, listBannerVideoModel.get(tempPosition).getStoryVideo().get(bannerIndex).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, listBannerVideoModel.get(tempPosition).getStoryVideo().get(bannerIndex).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, listBannerVideoModel.get(tempPosition).getStoryVideo().get(bannerIndex).getVideo_type());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, new Gson().toJson(listBannerVideoModel.get(tempPosition).getStoryVideo()));
            } else if (listBannerVideoModel.get(tempPosition).getStoryVideo() != null && !listBannerVideoModel.get(tempPosition).getStoryVideo().isEmpty()) {
                intent.putExtra(AllConstants.STORY_VIDEO_ID, listBannerVideoModel.get(tempPosition).getStoryVideo().get(0).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, listBannerVideoModel.get(tempPosition).getStoryVideo().get(0).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, listBannerVideoModel.get(tempPosition).getStoryVideo().get(0).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, listBannerVideoModel.get(tempPosition).getStoryVideo().get(0).getVideo_type());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, new Gson().toJson(listBannerVideoModel.get(tempPosition).getStoryVideo()));
            }

            // The launch is passed to AdManager.showInterstitial as a callback rather than started
            // here, while the static fields above are already set.
            AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {


        // Premium users never see the label; for others it is hidden only when the banner type
        // equals 1, so a banner with type 2 shows it.
        if (!isCheckPremium) {
            if (listBannerVideoModel.get(tempPosition).getBanners().get(position).getBannerType() == 1) {
                holder.tvFreeLabel.setVisibility(View.GONE);// AppCompatTextView tvFreeLabel hide
            } else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);// AppCompatTextView tvFreeLabel show
            }
        } else {
            holder.tvFreeLabel.setVisibility(View.GONE);// AppCompatTextView tvFreeLabel hide
        }

        // With more than 10 banners the last tile is a "see all" entry
        if (position == getItemCount() - 1 && listBannerVideoModel.get(tempPosition).getBanners().size() > 10) {
            Glide.with(activity.getApplicationContext())
                    .load(ContextCompat.getDrawable(activity, R.drawable.ic_see_all))
                    .into(holder.ivTemplateThumb);
            // Overrides the label choice made above for this position, since the see-all tile
            // stands for the whole category and not for banner 10.
            holder.tvFreeLabel.setVisibility(View.GONE);
        } else {
            // A null icon loads the placeholder drawable as a bitmap instead, so a recycled view
            // always gets a new image and never keeps an older banner's thumbnail.
            if (listBannerVideoModel.get(tempPosition).getBanners().get(position).getIcon() != null) {
                Glide.with(activity.getApplicationContext())
                        .load(listBannerVideoModel.get(tempPosition).getBanners().get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_template_placeholder))
                        .into(holder.ivTemplateThumb);
            } else {
                Glide.with(activity.getApplicationContext())
                        .asBitmap()
                        .load(ContextCompat.getDrawable(activity, R.drawable.ic_template_placeholder))
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_template_placeholder))
                        .into(holder.ivTemplateThumb);
            }
        }

        // The listener captures the position passed at bind time, which is why the lint warning is
        // suppressed; the try/catch makes any failure inside the tap end silently.
        holder.itemView.setOnClickListener(v -> {
            try {
                // Same see-all test as in binding, so the action on a tap matches what the tile
                // shows.
                if (position == getItemCount() - 1 && listBannerVideoModel.get(tempPosition).getBanners().size() > 10) {
                    Intent intent = new Intent(activity, TemplateActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(tempPosition).getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(tempPosition).getName());
                    intent.putExtra(AllConstants.TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getTotalPage());
                    intent.putExtra(AllConstants.STORY_TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getStoryTotalPage());
                    intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getVTotalPage());
                    intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBannerVideoModel.get(tempPosition).getStoryVTotalPage());
                    intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(tempPosition).getBanners()));

                    // Unlike moveToNext, this intent carries the category name but no page
                    // counters, story lists or video lists.
                    AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
                } else {

                    // Without favorite items, a banner tap skips the templates and opens the
                    // business category screen directly, with no interstitial. It also clears
                    // isTrialActive and sets prefillPickedCategory first.
                    if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                        // position doubles as the index into getBanners, which holds because tiles
                        // below the see-all tile map one to one onto banners.
                        moveToNext(position);
                    } else {
                        DorroRixApplication.isTrialActive = false;
                        DorroRixApplication.prefillPickedCategory = true;
                        activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));

                    }
                }
            } catch (Exception ignore) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row at 11 tiles: 14 banners give 11, 10 give 10, 0 give an empty row; a null
        // banner list throws here.
        return listBannerVideoModel.get(tempPosition).getBanners().size() > 10 ? 11 : listBannerVideoModel.get(tempPosition).getBanners().size();
    }

    /**
     * Holds the two views of one inflated row so binding does not search the view hierarchy again
     * for each position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivTemplateThumb;

        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both ids must exist in row_category_horizontal_data_item, otherwise these fields are
            // null and binding fails on the first setVisibility or Glide call.
            ivTemplateThumb = itemView.findViewById(R.id.ivTemplateThumb);
            tvFreeLabel = itemView.findViewById(R.id.tvFreeLabel);
        }
    }
}
