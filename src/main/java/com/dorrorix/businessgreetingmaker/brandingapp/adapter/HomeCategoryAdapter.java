/*
 * Fills the home screen's vertical list of categories: each row shows the category name, a
 * horizontal RecyclerView driven by HomeCategoryHorizontalDataAdapter, and a "see all" control.
 * Tapping "see all" branches on the category's type code and, for some types, on whether
 * DorroRixApplication.businessList has entries. With no business data, types 0–2 and the
 * frame-store path set three static flags on DorroRixApplication and open BusinessCategoryActivity
 * directly. The other launches go through AdManager.showInterstitial, which receives the
 * startActivity call as a callback. Static fields on DorroRixApplication are the state this class
 * shares with other screens.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ReadyTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;

import com.google.gson.Gson;

import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * The same list instance is also handed to every nested horizontal adapter, so both levels
     * index one shared list.
     */
    private final List<BannerVideoModel.Category> listBannerVideoModel;
    String type;

    public HomeCategoryAdapter(Activity activity, List<BannerVideoModel.Category> listBannerVideoModel, String type) {
        this.activity = activity;
        this.listBannerVideoModel = listBannerVideoModel;
        this.type = type;
    }

    /**
     * Reached from type 3 with ctype 3 and from type 6. With a non-empty businessList it opens
     * FrameStoreActivity behind an interstitial. Otherwise it uses the same no-business fallback
     * as the see-all branch for types 0–2, and that fallback shows no ad.
     */
    private void goToFrameStore() {
        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
            AdManager.showInterstitial(activity, () -> activity.startActivity(new Intent(activity, FrameStoreActivity.class)));
        } else {
            // These flags are written before startActivity, so they already hold these values when
            // BusinessCategoryActivity is launched.
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            DorroRixApplication.prefillPickedCategory = true;
            activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
        }
    }

    /**
     * Builds the ReadyTemplateActivity intent from the category at index i. It copies the four
     * page totals and starts all page counters at the fixed value 2. It sends banner item 0 field
     * by field along with the whole banner list as JSON. The story, video and story-video sections
     * are added only when present, and nothing launches unless every step succeeds.
     */
    private void moveToNext(int i) {
        try {
            // Static fields are set before the launch, and openedTemplatePosition is reset to 0 on
            // every call.
            DorroRixApplication.readyTemplateSource = "NoBusinessData";
            DorroRixApplication.openedTemplatePosition = 0;
            Intent intent = new Intent(activity, ReadyTemplateActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(i).getId());
            intent.putExtra(AllConstants.TOTAL_PAGE, listBannerVideoModel.get(i).getTotalPage());
            intent.putExtra(AllConstants.STORY_TOTAL_PAGE, listBannerVideoModel.get(i).getStoryTotalPage());
            intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBannerVideoModel.get(i).getVTotalPage());
            intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBannerVideoModel.get(i).getStoryVTotalPage());

            intent.putExtra(AllConstants.PAGE_COUNT, 2);
            intent.putExtra(AllConstants.STORY_PAGE_COUNT, 2);
            intent.putExtra(AllConstants.VIDEO_PAGE_COUNT, 2);
            intent.putExtra(AllConstants.STORY_VIDEO_PAGE_COUNT, 2);


            // Unlike the three sections below, banners have no null or empty guard: get(0) is
            // unconditional. A throw here lands in the catch before showInterstitial is reached,
            // so no ad is shown and nothing opens.
            intent.putExtra(AllConstants.BANNER_ID, listBannerVideoModel.get(i).getBanners().get(0).getId());
            intent.putExtra(AllConstants.URL, listBannerVideoModel.get(i).getBanners().get(0).getBanner());
            intent.putExtra(AllConstants.ICON, listBannerVideoModel.get(i).getBanners().get(0).getIcon());
            intent.putExtra(AllConstants.TYPE, listBannerVideoModel.get(i).getBanners().get(0).getBannerType());
            // Gson turns the full list into a String so it can travel as an Intent extra, while
            // item 0 is also sent as separate fields.
            intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(i).getBanners()));

            // A null or empty story list leaves out every STORY_* banner extra rather than
            // failing. The video and story-video blocks below follow the same rule.
            if (listBannerVideoModel.get(i).getStoryBanner() != null && !listBannerVideoModel.get(i).getStoryBanner().isEmpty()) {
                intent.putExtra(AllConstants.STORY_BANNER_ID, listBannerVideoModel.get(i).getStoryBanner().get(0).getId());
                intent.putExtra(AllConstants.STORY_URL, listBannerVideoModel.get(i).getStoryBanner().get(0).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, listBannerVideoModel.get(i).getStoryBanner().get(0).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, listBannerVideoModel.get(i).getStoryBanner().get(0).getBannerType());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(i).getStoryBanner()));
            }

            if (listBannerVideoModel.get(i).getVideos() != null && !listBannerVideoModel.get(i).getVideos().isEmpty()) {
                intent.putExtra(AllConstants.VIDEO_ID, listBannerVideoModel.get(i).getVideos().get(0).getId());
                intent.putExtra(AllConstants.URL_VIDEO, listBannerVideoModel.get(i).getVideos().get(0).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, listBannerVideoModel.get(i).getVideos().get(0).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, listBannerVideoModel.get(i).getVideos().get(0).getVideo_type());
                intent.putExtra(AllConstants.LIST_VIDEO, new Gson().toJson(listBannerVideoModel.get(i).getVideos()));
            }

            if (listBannerVideoModel.get(i).getStoryVideo() != null && !listBannerVideoModel.get(i).getStoryVideo().isEmpty()) {
                intent.putExtra(AllConstants.STORY_VIDEO_ID, listBannerVideoModel.get(i).getStoryVideo().get(0).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, listBannerVideoModel.get(i).getStoryVideo().get(0).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, listBannerVideoModel.get(i).getStoryVideo().get(0).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, listBannerVideoModel.get(i).getStoryVideo().get(0).getVideo_type());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, new Gson().toJson(listBannerVideoModel.get(i).getStoryVideo()));
            }

            // The intent is captured by the lambda, so the activity starts only when the
            // interstitial invokes the callback.
            AdManager.showInterstitial(activity, () -> activity.startActivity(intent));

        } catch (Exception e) {
            // A category without banners is silently ignored
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the binding code never indexes a null list.
        return listBannerVideoModel != null ? listBannerVideoModel.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int i) {

        holder.tvCategoryName.setText(listBannerVideoModel.get(i).getName());

        // The nested adapter gets the whole list plus this row's index and type code, not just
        // this category.
        HomeCategoryHorizontalDataAdapter homeCategoryHorizontalDataAdapter =
                new HomeCategoryHorizontalDataAdapter(activity, listBannerVideoModel, i,
                        listBannerVideoModel.get(i).getType(), false);

        holder.rvCategories.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.rvCategories.setAdapter(homeCategoryHorizontalDataAdapter);

        holder.llSeeAll.setOnClickListener(v -> {
            // Types 0, 1 and 2 share one path. For example, a type-1 category with one business
            // entry goes to moveToNext; with a null or empty businessList it goes to
            // BusinessCategoryActivity.
            if (listBannerVideoModel.get(i).getType() == 0 || listBannerVideoModel.get(i).getType() == 1 || listBannerVideoModel.get(i).getType() == 2) {
                if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                    moveToNext(i);
                } else {
                    DorroRixApplication.isTrialActive = false;
                    DorroRixApplication.isPurchased = true;
                    DorroRixApplication.prefillPickedCategory = true;
                    activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
                }
            } else if (listBannerVideoModel.get(i).getType() == 3) {
                // Within type 3, ctype 3 means the frame store. Any other ctype opens
                // CustomPostTemplateActivity only when getCustompost() is non-null; otherwise the
                // tap does nothing.
                if (listBannerVideoModel.get(i).getCtype()==3) {
                    goToFrameStore();
                } else {
                    if (listBannerVideoModel.get(i).getCustompost() != null) {
                        Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(i).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(i).getName());
                        intent.putExtra(AllConstants.TOTAL_PAGE, listBannerVideoModel.get(i).getTotalPage());
                        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(i).getCustompost()));
                        AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
                    }
                }
            } else if (listBannerVideoModel.get(i).getType() == 4) {
                Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(i).getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(i).getName());
                // This branch only runs for type 4, so the extra always carries 4.
                intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, listBannerVideoModel.get(i).getType());
                AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
            } else if (listBannerVideoModel.get(i).getType() == 6) {
                goToFrameStore();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so the parent supplies the layout params while RecyclerView itself
        // attaches the row.
        return new HomeCategoryAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_category, viewGroup, false));
    }

    /**
     * Looks up the three row views once per inflated row, so rebinding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvCategoryName;
        private final LinearLayout llSeeAll;
        private final RecyclerView rvCategories;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            llSeeAll = itemView.findViewById(R.id.llSeeAll);
            rvCategories = itemView.findViewById(R.id.rvCategories);
        }
    }
}
