/*
 * Shows ready-template banner thumbnails and turns a tap into navigation. When
 * DorroRixApplication.businessList has entries, moveToNext builds one intent for
 * ReadyTemplateActivity and starts it through AdManager.runWithAd. That intent carries the tapped
 * banner, its matching story banner, video and story video, the four full lists as JSON, the page
 * totals given at construction, and the page counts read live from the host TemplateActivity.
 * Otherwise the tap sets application flags and opens BusinessCategoryActivity. Only
 * bannerDataModels sets the row count; the other three lists are matched to it by position.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ReadyTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VideoDataModel;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.util.List;

public class TemplateListAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    /**
     * Video and story video lists paired with bannerDataModels by index; they are read only when a
     * row is tapped.
     */
    private final List<VideoDataModel> videoDataModels,storyVideoDataModels;
    /**
     * Not final so updateList can swap it; this list alone sets the row count.
     */
    private List<BannerDataModel> bannerDataModels;
    private final List<BannerDataModel> storyBannerDataModels;
    /**
     * Page totals are fixed at construction and forwarded unchanged as intent extras. The current
     * page counts are read from TemplateActivity at tap time instead.
     */
    private final int imageTotalPage;
    private final int videoTotalPage;
    private final int storyVideoTotalPage;
    private final int storyImageTotalPage;
    private final int categoryId;
    /**
     * Premium flag read once here, so a later change in premium status shows only in a new
     * adapter.
     */
    private final boolean isCheckPremium;


    public TemplateListAdapter(Activity activity, List<BannerDataModel> bannerDataModels, List<BannerDataModel> storyBannerDataModels, List<VideoDataModel> videoDataModels,List<VideoDataModel> storyVideoDataModels, int categoryId,int imageTotalPage,int storyImageTotalPage,int videoTotalPage,int storyVideoTotalPage) {
        this.activity = activity;
        this.bannerDataModels = bannerDataModels;
        this.storyBannerDataModels = storyBannerDataModels;
        this.videoDataModels = videoDataModels;
        this.storyVideoDataModels = storyVideoDataModels;
        this.categoryId = categoryId;
        this.imageTotalPage = imageTotalPage;
        this.storyImageTotalPage = storyImageTotalPage;
        this.videoTotalPage = videoTotalPage;
        this.storyVideoTotalPage = storyVideoTotalPage;
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    @Override
    public int getItemCount() {
        if (bannerDataModels!=null){
            return bannerDataModels.size();
        }else {
            return 0;
        }
    }

    /**
     * The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * The adapter shows newList from now on, and every row is bound again.
     */
    public void updateList(List<BannerDataModel> newList){
       bannerDataModels = newList;
        notifyDataSetChanged();
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // For non-premium users the label is shown on banners whose type is not 1 and hidden on
        // type 1. A null type leaves the label's visibility as it was. Premium users never see the
        // label.
        if (!isCheckPremium) {
            if (bannerDataModels.get(position).getBannerType()!=null){
                if (bannerDataModels.get(position).getBannerType() == 1) {
                    viewHolder.tvFreeLabel.setVisibility(View.GONE);
                } else {
                    viewHolder.tvFreeLabel.setVisibility(View.VISIBLE);
                }
            }
        } else {
            viewHolder.tvFreeLabel.setVisibility(View.GONE);
        }

        if (bannerDataModels.get(position).getBanner()!= null) {

            Glide.with(activity.getApplicationContext()).load(bannerDataModels.get(position).getBanner()).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.template_list_item_bg)).into(viewHolder.ivTemplateThumb);
        }else {
            Glide.with(activity.getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat
                            .getDrawable(activity,R.drawable.template_list_item_bg))
                    .placeholder(androidx.core.content.ContextCompat
                            .getDrawable(activity,R.drawable.template_list_item_bg))
                    .into(viewHolder.ivTemplateThumb);
        }
        // A tap opens the template editor only when businessList holds something. Otherwise it
        // sets the three application flags and opens BusinessCategoryActivity instead.
        viewHolder.itemView.setOnClickListener(v -> {
            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {

                moveToNext(position);

            } else {
                DorroRixApplication.isTrialActive = false;
                DorroRixApplication.isPurchased = true;
                DorroRixApplication.prefillPickedCategory = true;
                Intent intent = new Intent(activity, BusinessCategoryActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ready_template_thumb_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the thumbnail and label views from ready_template_thumb_item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivTemplateThumb;
        private final AppCompatTextView tvFreeLabel;


        public ViewHolder(View itemView) {
            super(itemView);
            ivTemplateThumb= itemView.findViewById(R.id.iv_template);
            tvFreeLabel = itemView.findViewById(R.id.tvFreeLabel);
        }
    }

    /**
     * Builds the ReadyTemplateActivity intent for the tapped row. The host must be a
     * TemplateActivity, because the four current page counts are read from its fields. Any
     * exception here, including a failed cast, is caught, and the tap then opens nothing.
     */
    private void moveToNext(int position) {
        try {
            // Records the source tag and the tapped row in shared static state before the intent
            // is built.
            DorroRixApplication.readyTemplateSource = "NoBusinessData";
            DorroRixApplication.openedTemplatePosition = position;
            int imagePageCount = ((TemplateActivity) activity).imagePageCount;
            int storyImagePageCount = ((TemplateActivity) activity).storyImagePageCount;
            int videoPageCount = ((TemplateActivity) activity).videoPageCount;
            int storyVideoPageCount = ((TemplateActivity) activity).storyVideoPageCount;
            Intent intent = new Intent(activity, ReadyTemplateActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, categoryId);
            intent.putExtra(AllConstants.TOTAL_PAGE, imageTotalPage);
            intent.putExtra(AllConstants.STORY_TOTAL_PAGE,storyImageTotalPage);
            intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE,videoTotalPage);
            intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE,storyVideoTotalPage);
            intent.putExtra(AllConstants.PAGE_COUNT, imagePageCount);
            intent.putExtra(AllConstants.STORY_PAGE_COUNT, storyImagePageCount);
            intent.putExtra(AllConstants.VIDEO_PAGE_COUNT,videoPageCount);
            intent.putExtra(AllConstants.STORY_VIDEO_PAGE_COUNT,storyVideoPageCount);
            // image data
            intent.putExtra(AllConstants.BANNER_ID, bannerDataModels.get(position).getId());
            intent.putExtra(AllConstants.URL, bannerDataModels.get(position).getBanner());
            intent.putExtra(AllConstants.ICON, bannerDataModels.get(position).getIcon());
            intent.putExtra(AllConstants.TYPE, bannerDataModels.get(position).getBannerType());
            // The whole banner list travels as a JSON string next to the tapped item's own fields.
            intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(bannerDataModels));

            // story image data
            if (storyBannerDataModels != null && !storyBannerDataModels.isEmpty() && storyBannerDataModels.size() > position) {
                intent.putExtra(AllConstants.STORY_BANNER_ID, storyBannerDataModels.get(position).getId());
                intent.putExtra(AllConstants.STORY_URL, storyBannerDataModels.get(position).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, storyBannerDataModels.get(position).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, storyBannerDataModels.get(position).getBannerType());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, new Gson().toJson(storyBannerDataModels));
            } else if (storyBannerDataModels != null && !storyBannerDataModels.isEmpty()) {
                intent.putExtra(AllConstants.STORY_BANNER_ID, storyBannerDataModels.get(0).getId());
                intent.putExtra(AllConstants.STORY_URL, storyBannerDataModels.get(0).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, storyBannerDataModels.get(0).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, storyBannerDataModels.get(0).getBannerType());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, new Gson().toJson(storyBannerDataModels));
            }
            // video data
            if (videoDataModels != null && !videoDataModels.isEmpty() && videoDataModels.size() > position) {
                intent.putExtra(AllConstants.VIDEO_ID, videoDataModels.get(position).getId());
                intent.putExtra(AllConstants.URL_VIDEO, videoDataModels.get(position).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, videoDataModels.get(position).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, videoDataModels.get(position).getVideo_type());
                intent.putExtra(AllConstants.LIST_VIDEO, new Gson().toJson(videoDataModels));
            } else if (videoDataModels != null && !videoDataModels.isEmpty()) {
                intent.putExtra(AllConstants.VIDEO_ID, videoDataModels.get(0).getId());
                intent.putExtra(AllConstants.URL_VIDEO, videoDataModels.get(0).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, videoDataModels.get(0).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, videoDataModels.get(0).getVideo_type());
                intent.putExtra(AllConstants.LIST_VIDEO, new Gson().toJson(videoDataModels));
            }
            // story video data
            if (storyVideoDataModels != null && !storyVideoDataModels.isEmpty() && storyVideoDataModels.size() > position) {
                intent.putExtra(AllConstants.STORY_VIDEO_ID, storyVideoDataModels.get(position).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, storyVideoDataModels.get(position).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, storyVideoDataModels.get(position).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, storyVideoDataModels.get(position).getVideo_type());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, new Gson().toJson(storyVideoDataModels));
            } else if (storyVideoDataModels != null && !storyVideoDataModels.isEmpty()) {
                intent.putExtra(AllConstants.STORY_VIDEO_ID, storyVideoDataModels.get(0).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, storyVideoDataModels.get(0).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, storyVideoDataModels.get(0).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, storyVideoDataModels.get(0).getVideo_type());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, new Gson().toJson(storyVideoDataModels));
            }
            // startActivity is handed to AdManager.runWithAd as the action to run, not called
            // directly.
            AdManager.runWithAd(activity, () -> activity.startActivity(intent));
        } catch (Exception ignored) {

        }
    }
}
