/*
 * Shows one thumbnail tile per banner template of a business category and, on tap, opens
 * ReadyTemplateActivity with everything it needs to display that template. The four template lists
 * and their page totals come in through the constructor, while the current page counters are read
 * from the hosting activity at tap time. Taps go through the shared
 * DorroRixApplication.businessList: with no saved businesses the user is sent to
 * BusinessCategoryActivity instead, and otherwise moveToNext builds the intent and starts it
 * through AdManager.showAdThen. Only the banner list drives the item count; the story and video
 * lists are just forwarded.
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
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessVideoTemplateModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

public class BusinessPostTemplateAdapter extends RecyclerView.Adapter<BusinessPostTemplateAdapter.ViewHolder> {
    public static final String TAG = BusinessPostTemplateAdapter.class.getSimpleName();
    /**
     * Used for Glide, for starting activities and, in moveToNext, is cast to
     * BusinessPostTemplateActivity, so it must be that activity type.
     */
    private final Activity activity;
    /**
     * Sole source of rows: its size is the item count and a row's position indexes it directly.
     */
    private final List<BusinessBannerTemplateModel> bannerDataModels;
    /**
     * The story and video lists may be null, empty or shorter than the banner list; moveToNext
     * handles each case.
     */
    private final List<BusinessBannerTemplateModel> storyBannerDataModels;
    private final List<BusinessVideoTemplateModel> videoDataModels;
    private final List<BusinessVideoTemplateModel> storyVideoDataModels;
    private final int categoryId;
    /**
     * Page totals are copied as given into the intent; the adapter never uses them itself.
     */
    private final int imageTotalPage;
    private final int storyImageTotalPage;
    private final int videoTotalPage;
    private final int storyVideoTotalPage;
    /**
     * Read once here, so a premium change after construction is only reflected by building a new
     * adapter.
     */
    private final boolean isCheckPremium;

    public BusinessPostTemplateAdapter(Activity activity, List<BusinessBannerTemplateModel> bannerDataModels, List<BusinessBannerTemplateModel> storyBannerDataModels,
                                       List<BusinessVideoTemplateModel> videoDataModels, List<BusinessVideoTemplateModel> storyVideoDataModels,
                                       int categoryId, int imageTotalPage, int storyImageTotalPage, int videoTotalPage, int storyVideoTotalPage) {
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

    @NonNull
    @Override
    public BusinessPostTemplateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusinessPostTemplateAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull BusinessPostTemplateAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Non-premium users see the label unless the banner type is 1; premium users never see it.
        if (!isCheckPremium){
            if (bannerDataModels.get(position).getBannerType() == 1){
                holder.tvFreeLabel.setVisibility(View.GONE);
            }else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        }else {
            holder.tvFreeLabel.setVisibility(View.GONE);
        }
        // A null banner URL loads the placeholder drawable itself, so a recycled holder never
        // keeps a previous row's image.
        if (bannerDataModels.get(position).getBanner() != null) {
            Glide.with(activity.getApplicationContext()).load(bannerDataModels.get(position).getBanner())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder))
                    .into(holder.ivTemplateThumb);
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable()
                    .load(ContextCompat.getDrawable(activity, R.drawable.placeholder))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder))
                    .into(holder.ivTemplateThumb);
        }
        // The bind-time position is captured by the lambda, which is what the RecyclerView lint
        // suppressions above allow.
        holder.itemView.setOnClickListener(view -> {
            try {
                // Without any saved business the tap sets three shared flags and opens
                // BusinessCategoryActivity rather than the template.
                if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                    moveToNext(position);
                } else {
                    DorroRixApplication.isTrialActive = false;
                    DorroRixApplication.isPurchased = true;
                    DorroRixApplication.prefillPickedCategory = true;
                    activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
                }
            } catch (Exception e) {
                Log.e(TAG, "onBindViewHolder: " + e.getLocalizedMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null banner list yields an empty grid rather than a crash.
        if (bannerDataModels != null){
            return bannerDataModels.size();
        }else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivTemplateThumb;
        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTemplateThumb = itemView.findViewById(R.id.iv_template_thumb);
            tvFreeLabel = itemView.findViewById(R.id.tv_free_label);
        }
    }

    /**
     * Records the tapped source and position in shared application state, then packs an intent for
     * ReadyTemplateActivity with page totals, the activity's current page counters, the tapped
     * banner's fields and each list serialized as JSON. If the activity is not a
     * BusinessPostTemplateActivity the cast throws, the catch logs it and nothing is opened.
     */
    private void moveToNext (int position){
        try {
            DorroRixApplication.readyTemplateSource = "BusinessData";
            DorroRixApplication.openedTemplatePosition = position;

            int imagePageCount = ((BusinessPostTemplateActivity)activity).imagePageCount;
            int storyImagePageCount = ((BusinessPostTemplateActivity)activity).storyImagePageCount;
            int videoPageCount = ((BusinessPostTemplateActivity)activity).videoPageCount;
            int storyVideoPageCount = ((BusinessPostTemplateActivity)activity).storyVideoPageCount;

            Intent intent = new Intent(activity, ReadyTemplateActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, categoryId);
            intent.putExtra(AllConstants.TOTAL_PAGE, imageTotalPage);
            intent.putExtra(AllConstants.STORY_TOTAL_PAGE, storyImageTotalPage);
            intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, videoTotalPage);
            intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, storyVideoTotalPage);
            intent.putExtra(AllConstants.PAGE_COUNT, imagePageCount);
            intent.putExtra(AllConstants.STORY_PAGE_COUNT, storyImagePageCount);
            intent.putExtra(AllConstants.VIDEO_PAGE_COUNT, videoPageCount);
            intent.putExtra(AllConstants.STORY_VIDEO_PAGE_COUNT, storyVideoPageCount);

            intent.putExtra(AllConstants.BANNER_ID, bannerDataModels.get(position).getId());
            intent.putExtra(AllConstants.URL, bannerDataModels.get(position).getBanner());
            intent.putExtra(AllConstants.ICON, bannerDataModels.get(position).getIcon());
            intent.putExtra(AllConstants.TYPE, bannerDataModels.get(position).getBannerType());
            // The full banner list goes along as JSON, not just the tapped item.
            intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(bannerDataModels));

            // Story banners use the same index when the list is long enough, otherwise fall back
            // to item 0: with position 5 and three story banners, item 0 is sent. A null or empty
            // list adds no story extras at all.
            if (storyBannerDataModels != null && !storyBannerDataModels.isEmpty() && storyBannerDataModels.size() > position){
                intent.putExtra(AllConstants.STORY_BANNER_ID, storyBannerDataModels.get(position).getId());
                intent.putExtra(AllConstants.STORY_URL, storyBannerDataModels.get(position).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, storyBannerDataModels.get(position).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, storyBannerDataModels.get(position).getBannerType());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, new Gson().toJson(storyBannerDataModels));
            }else if (storyBannerDataModels != null && !storyBannerDataModels.isEmpty()){
                intent.putExtra(AllConstants.STORY_BANNER_ID, storyBannerDataModels.get(0).getId());
                intent.putExtra(AllConstants.STORY_URL, storyBannerDataModels.get(0).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, storyBannerDataModels.get(0).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, storyBannerDataModels.get(0).getBannerType());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, new Gson().toJson(storyBannerDataModels));
            }

            // Same index-or-first rule for the regular video list, with no video extras when it is
            // null or empty.
            if (videoDataModels != null && !videoDataModels.isEmpty() && videoDataModels.size() > position){
                intent.putExtra(AllConstants.VIDEO_ID, videoDataModels.get(position).getId());
                intent.putExtra(AllConstants.URL_VIDEO, videoDataModels.get(position).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, videoDataModels.get(position).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, videoDataModels.get(position).getVideo_type());
                intent.putExtra(AllConstants.LIST_VIDEO, new Gson().toJson(videoDataModels));
            }else if (videoDataModels != null && !videoDataModels.isEmpty()){
                intent.putExtra(AllConstants.VIDEO_ID, videoDataModels.get(0).getId());
                intent.putExtra(AllConstants.URL_VIDEO, videoDataModels.get(0).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, videoDataModels.get(0).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, videoDataModels.get(0).getVideo_type());
                intent.putExtra(AllConstants.LIST_VIDEO, new Gson().toJson(videoDataModels));
            }

            // Same rule again for story videos.
            if (storyVideoDataModels != null && !storyVideoDataModels.isEmpty() && storyVideoDataModels.size() > position){
                intent.putExtra(AllConstants.STORY_VIDEO_ID, storyVideoDataModels.get(position).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, storyVideoDataModels.get(position).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, storyVideoDataModels.get(position).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, storyVideoDataModels.get(position).getVideo_type());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, new Gson().toJson(storyVideoDataModels));
            }else if (storyVideoDataModels != null && !storyVideoDataModels.isEmpty()){
                intent.putExtra(AllConstants.STORY_VIDEO_ID, storyVideoDataModels.get(0).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, storyVideoDataModels.get(0).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, storyVideoDataModels.get(0).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, storyVideoDataModels.get(0).getVideo_type());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, new Gson().toJson(storyVideoDataModels));
            }
            // Starting the activity is passed to AdManager.showAdThen as a callback rather than
            // called directly.
            AdManager.showAdThen(activity, () -> activity.startActivity(intent));
        }catch (Exception e){
            Log.e(TAG, "Exception moveToNext: "+e.getLocalizedMessage() );
        }
    }
}
