/*
 * Adapter that lists the ready-made template thumbnails of one category and decides what a tap on
 * each does. Rows show a label only for a non-premium user and only on items whose banner type is
 * not 1. A tap opens the business category screen when the app-wide business list is null or
 * empty; otherwise moveToNext builds an Intent from the category at tempPosition and starts
 * ReadyTemplateActivity inside an AdManager callback. When the app-wide search flag is set, the
 * same tap also saves the category at the front of a stored recent-search list. Several static
 * fields on DorroRixApplication are read and written here and shared with other screens.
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
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceNewModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SingleImageDataAdapter extends RecyclerView.Adapter<SingleImageDataAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Rows to render. The adapter position also indexes the selected category's banner list in
     * moveToNext, so the two lists are expected to line up item for item.
     */
    private final List<BannerDataModel> customPostModel;
    /**
     * Read once in the constructor. A premium change made later is not seen until a new adapter is
     * created.
     */
    private final boolean isCheckPremium;

    /**
     * Index into categoryList that picks the category every tap works on, for both navigation and
     * the recent-search entry.
     */
    private final int tempPosition;
    private final List<BannerVideoModel.Category> categoryList;

    public SingleImageDataAdapter(Activity activity, List<BannerDataModel> customPostModel, List<BannerVideoModel.Category> categoryList, int tempPosition) {
        this.activity = activity;
        this.customPostModel = customPostModel;
        this.categoryList = categoryList;
        this.tempPosition = tempPosition;
        // Stored preference lookup done once, so each bind avoids a read from storage.
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Three outcomes: premium hides the label; for a non-premium user, type 1 hides it and any
        // other type shows it. Both branches set visibility, so a recycled row never keeps a stale
        // label.
        if (!isCheckPremium) {
            if (customPostModel.get(position).getBannerType() == 1) {
                holder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvFreeLabel.setVisibility(View.GONE);
        }

        // A null icon still goes through Glide and loads the white drawable. The request replaces
        // the image of whatever row this recycled view showed before.
        if (customPostModel.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext()).load(customPostModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.color.white3)).into(holder.ivTemplateThumb);
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.color.white3)).placeholder(ContextCompat.getDrawable(activity, R.color.white3)).into(holder.ivTemplateThumb);
        }

        // The listener keeps the position given to this bind, which is why the lint warning on the
        // parameter is suppressed.
        holder.itemView.setOnClickListener(v -> {
            // With no business set up, the flags are set and the category picker opens instead of
            // the template. The template screen is not started on this path.
            if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
                DorroRixApplication.isTrialActive = false;
                DorroRixApplication.isPurchased = true;
                DorroRixApplication.prefillPickedCategory = true;
                activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
            } else {
                moveToNext(position);
            }
            // The recent-search update runs after either branch whenever inSearchScreen is set.
            if (DorroRixApplication.inSearchScreen) {
                List<SearchPreferenceNewModel> searchList;

                // The stored list is read twice: once for the null check and again for the value
                // used.
                if (SaveData.getSearchDataNew(activity) != null) {
                    searchList = SaveData.getSearchDataNew(activity);
                } else {
                    searchList = new ArrayList<>();
                }
                // Entry for the current category, tagged with the literal type string. The id and
                // type are what the loop below compares against.
                SearchPreferenceNewModel searchPreferenceModel = new SearchPreferenceNewModel(categoryList.get(tempPosition).getId(), categoryList.get(tempPosition).getName(), categoryList.get(tempPosition).getTotalPage(), "radymade");

                try {
                    // Move this category to the front of the recent searches, keeping at most 10
                    for (int i = 0; i < searchList.size(); i++) {
                        // Entries match on id plus a case-insensitive category type, and only the
                        // first match is removed. A null id in a stored entry throws here, and the
                        // catch skips the save and leaves recentSearchesChanged unchanged.
                        if (searchList.get(i).getId().equals(searchPreferenceModel.getId()) && searchList.get(i).getCategoryType().equalsIgnoreCase(searchPreferenceModel.getCategoryType())) {
                            searchList.remove(i);
                            break;
                        }
                    }
                    // Worked case: stored [A, B, C] where B has the same id and type. B is
                    // removed, and the new entry is inserted at index 0, giving [new B, A, C].
                    searchList.add(0, searchPreferenceModel);
                    // Only one entry is dropped per call. Eleven entries after the insert become
                    // ten; a stored list already longer than ten shrinks by one on each tap.
                    if (searchList.size() > 10) {
                        searchList.remove(searchList.size() - 1);
                    }
                    SaveData.setSearchDataNew(searchList, activity);
                    // Set only after the save returns, so an exception earlier in the block leaves
                    // the flag as it was.
                    DorroRixApplication.recentSearchesChanged = true;
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null row list is reported as zero rows rather than throwing.
        return customPostModel != null ? customPostModel.size() : 0;
    }

    /**
     * Holds the two views found once at inflation, so binding does not repeat findViewById for
     * every row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivTemplateThumb;
        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(@NonNull View view) {
            super(view);
            ivTemplateThumb = view.findViewById(R.id.ivTemplateThumb);
            tvFreeLabel = view.findViewById(R.id.tvFreeLabel);
        }
    }


    /**
     * Builds the Intent for the template screen from the category at tempPosition, using pos to
     * pick the tapped entry in each media list.
     */
    private void moveToNext(int pos) {
        // Any exception while reading the category or building the Intent is swallowed, and
        // nothing is opened.
        try {
            // Static slot the next screen can read to learn which item was tapped.
            DorroRixApplication.openedTemplatePosition = pos;

            Intent intent = new Intent(activity, ReadyTemplateActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(tempPosition).getId());
            intent.putExtra(AllConstants.TOTAL_PAGE, categoryList.get(tempPosition).getTotalPage());
            intent.putExtra(AllConstants.STORY_TOTAL_PAGE, categoryList.get(tempPosition).getStoryTotalPage());
            intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, categoryList.get(tempPosition).getVTotalPage());
            intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, categoryList.get(tempPosition).getStoryVTotalPage());

            // All four page counts are sent as the fixed value 2, while the totals above come from
            // the category.
            intent.putExtra(AllConstants.PAGE_COUNT, 2);
            intent.putExtra(AllConstants.STORY_PAGE_COUNT, 2);
            intent.putExtra(AllConstants.VIDEO_PAGE_COUNT, 2);
            intent.putExtra(AllConstants.STORY_VIDEO_PAGE_COUNT, 2);

            //banner
            intent.putExtra(AllConstants.BANNER_ID, categoryList.get(tempPosition).getBanners().get(pos).getId());
            // Unlike the story and video lists below, the banner list is indexed by pos with no
            // size check. An out-of-range pos ends in the catch, and no screen opens.
            intent.putExtra(AllConstants.URL, categoryList.get(tempPosition).getBanners().get(pos).getBanner());
            intent.putExtra(AllConstants.ICON, categoryList.get(tempPosition).getBanners().get(pos).getIcon());
            intent.putExtra(AllConstants.TYPE, categoryList.get(tempPosition).getBanners().get(pos).getBannerType());
            // The whole banner list goes along as Gson JSON so the next screen can rebuild it.
            intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(categoryList.get(tempPosition).getBanners()));

            //story
            if (categoryList.get(tempPosition).getStoryBanner() != null && !categoryList.get(tempPosition).getStoryBanner().isEmpty() && categoryList.get(tempPosition).getStoryBanner().size() > pos) {
                // Story list has an entry at pos: send that entry and the full list.
                intent.putExtra(AllConstants.STORY_BANNER_ID, categoryList.get(tempPosition).getStoryBanner().get(pos).getId());
                intent.putExtra(AllConstants.STORY_URL, categoryList.get(tempPosition).getStoryBanner().get(pos).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, categoryList.get(tempPosition).getStoryBanner().get(pos).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, categoryList.get(tempPosition).getStoryBanner().get(pos).getBannerType());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, new Gson().toJson(categoryList.get(tempPosition).getStoryBanner()));
            } else if (categoryList.get(tempPosition).getStoryBanner() != null && !categoryList.get(tempPosition).getStoryBanner().isEmpty()) {
                // Story list is non-empty but shorter than pos: fall back to its first entry. If
                // it is null or empty, no story extras are added at all.
                intent.putExtra(AllConstants.STORY_BANNER_ID, categoryList.get(tempPosition).getStoryBanner().get(0).getId());
                intent.putExtra(AllConstants.STORY_URL, categoryList.get(tempPosition).getStoryBanner().get(0).getBanner());
                intent.putExtra(AllConstants.STORY_ICON, categoryList.get(tempPosition).getStoryBanner().get(0).getIcon());
                intent.putExtra(AllConstants.STORY_TYPE, categoryList.get(tempPosition).getStoryBanner().get(0).getBannerType());
                intent.putExtra(AllConstants.STORY_LIST_BANNER, new Gson().toJson(categoryList.get(tempPosition).getStoryBanner()));
            }


            //video
            if (categoryList.get(tempPosition).getVideos() != null && !categoryList.get(tempPosition).getVideos().isEmpty() && categoryList.get(tempPosition).getVideos().size() > pos) {
                // Same pattern for videos. Example: with 3 videos and pos 5, the else branch sends
                // video 0.
                intent.putExtra(AllConstants.VIDEO_ID, categoryList.get(tempPosition).getVideos().get(pos).getId());
                intent.putExtra(AllConstants.URL_VIDEO, categoryList.get(tempPosition).getVideos().get(pos).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, categoryList.get(tempPosition).getVideos().get(pos).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, categoryList.get(tempPosition).getVideos().get(pos).getVideo_type());
                intent.putExtra(AllConstants.LIST_VIDEO, new Gson().toJson(categoryList.get(tempPosition).getVideos()));
            } else if (categoryList.get(tempPosition).getVideos() != null && !categoryList.get(tempPosition).getVideos().isEmpty()) {
                // Fallback to the first video when pos is past the end. A null or empty list sends
                // no video extras.
                intent.putExtra(AllConstants.VIDEO_ID, categoryList.get(tempPosition).getVideos().get(0).getId());
                intent.putExtra(AllConstants.URL_VIDEO, categoryList.get(tempPosition).getVideos().get(0).getVideo());
                intent.putExtra(AllConstants.ICON_VIDEO, categoryList.get(tempPosition).getVideos().get(0).getIcon());
                intent.putExtra(AllConstants.VIDEO_TYPE, categoryList.get(tempPosition).getVideos().get(0).getVideo_type());
                intent.putExtra(AllConstants.LIST_VIDEO, new Gson().toJson(categoryList.get(tempPosition).getVideos()));
            }

            //story video
            if (categoryList.get(tempPosition).getStoryVideo() != null && !categoryList.get(tempPosition).getStoryVideo().isEmpty() && categoryList.get(tempPosition).getStoryVideo().size() > pos) {
                // Same tapped-entry, first-entry or nothing choice, applied to story videos.
                intent.putExtra(AllConstants.STORY_VIDEO_ID, categoryList.get(tempPosition).getStoryVideo().get(pos).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, categoryList.get(tempPosition).getStoryVideo().get(pos).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, categoryList.get(tempPosition).getStoryVideo().get(pos).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, categoryList.get(tempPosition).getStoryVideo().get(pos).getVideo_type());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, new Gson().toJson(categoryList.get(tempPosition).getStoryVideo()));
            } else if (categoryList.get( tempPosition).getStoryVideo() != null && !categoryList.get(tempPosition).getStoryVideo().isEmpty()) {
                // First story video used when pos has no matching entry.
                intent.putExtra(AllConstants.STORY_VIDEO_ID, categoryList.get(tempPosition).getStoryVideo().get(0).getId());
                intent.putExtra(AllConstants.STORY_URL_VIDEO, categoryList.get(tempPosition).getStoryVideo().get(0).getVideo());
                intent.putExtra(AllConstants.STORY_ICON_VIDEO, categoryList.get(tempPosition).getStoryVideo().get(0).getIcon());
                intent.putExtra(AllConstants.STORY_VIDEO_TYPE, categoryList.get(tempPosition).getStoryVideo().get(0).getVideo_type());
                intent.putExtra(AllConstants.STORY_LIST_VIDEO, new Gson().toJson(categoryList.get(tempPosition).getStoryVideo()));
            }

            // The activity is started only from the callback handed to AdManager.runAfterAd, so
            // when navigation happens depends on AdManager. The Intent is finished before the
            // call, and the callback only launches it.
            AdManager.runAfterAd(activity, new AdManager.Callback() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                }
            });
        } catch (Exception ignored) {
        }
    }

}
