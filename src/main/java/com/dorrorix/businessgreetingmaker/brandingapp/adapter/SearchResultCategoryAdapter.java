/*
 * Renders search results grouped by category, each row showing a title, a horizontal list of that
 * category's items and a See All control. At bind time the category type picks the inner adapter.
 * On a See All tap it picks both the destination screen and the tag stored in recent searches.
 * Recent searches are kept in SaveData as a most-recent-first list capped at 10, matched by id and
 * tag, and DorroRixApplication.recentSearchesChanged is set after each save. Each screen is
 * started inside an AdManager.showInterstitial callback, except the business setup route in
 * goToFrameStore, which opens at once.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceNewModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each BannerVideoModel.Category to an item_category_banner row and routes See All taps by
 * category type.
 */
public class SearchResultCategoryAdapter extends RecyclerView.Adapter<SearchResultCategoryAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * A null list gives a count of zero. updateList replaces this reference.
     */
    private List<BannerVideoModel.Category> categoryList;
    /**
     * Starts empty and is overwritten with the stored list on every See All tap, before it is
     * edited and saved.
     */
    private List<SearchPreferenceNewModel> searchPreferenceNewModel = new ArrayList<>();

    public SearchResultCategoryAdapter(Activity activity, List<BannerVideoModel.Category> categoryList) {
        this.activity = activity;
        this.categoryList = categoryList;
    }

    @Override
    public int getItemCount() {
        return categoryList!=null?categoryList.size():0;
    }

    @SuppressLint({"NotifyDataSetChanged", "RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A fresh list per bind, filled from the category's banners, so the inner adapter does not
        // hold that list itself; a null banner list leaves it empty.
        List<BannerDataModel> bannerDataModelList = new ArrayList<>();
        holder.tvCategoryName.setText(categoryList.get(position).getName());
        // Types 0, 1 and 2 share the banner layout. A type not listed in this chain sets no inner
        // adapter and leaves See All visibility as the recycled holder last had it.
        if (categoryList.get(position).getCategoryType() == 0 ||
                categoryList.get(position).getCategoryType() == 1 ||
                categoryList.get(position).getCategoryType() == 2) {

            if (categoryList.get(position).getBanners() != null) {
                bannerDataModelList.addAll(categoryList.get(position).getBanners());
            }

            holder.llSeeAll.setVisibility(View.VISIBLE);
            SingleImageDataAdapter singleImageDataAdapter = new SingleImageDataAdapter(activity, bannerDataModelList, categoryList, position);
            holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.rvCustomPost.setAdapter(singleImageDataAdapter);

        } else if (categoryList.get(position).getCategoryType() == 3) {
            holder.llSeeAll.setVisibility(View.VISIBLE);
            // Copied the same way as the banners, so a null custom post list yields an empty inner
            // list.
            List<CustomPostTemplateModel> customPostFinalList = new ArrayList<>();

            if (categoryList.get(position).getCustompost() != null) {
                customPostFinalList.addAll(categoryList.get(position).getCustompost());
            }

            CustomPostDataHomeAdapter customPostDataHomeAdapter = new CustomPostDataHomeAdapter(activity, categoryList, customPostFinalList, position);
            holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.rvCustomPost.setAdapter(customPostDataHomeAdapter);
        }
        else if (categoryList.get(position).getCategoryType() == 4) {

            // Type 4 hides See All, though the listener below is still attached.
            holder.llSeeAll.setVisibility(View.GONE);
            HomeCategoryHorizontalDataAdapter singleImageDataAdapter = new HomeCategoryHorizontalDataAdapter(activity, categoryList, position, categoryList.get(position).getCategoryType(), false);
            holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.rvCustomPost.setAdapter(singleImageDataAdapter);
        }
        else if (categoryList.get(position).getCategoryType() == 6) {
            holder.llSeeAll.setVisibility(View.VISIBLE);
            // This inner adapter receives the whole category list and no position.
            CustomPostDataFrameStoreHomeAdapter customPostDataHomeAdapter = new CustomPostDataFrameStoreHomeAdapter(activity, categoryList);
            holder.rvCustomPost.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.rvCustomPost.setAdapter(customPostDataHomeAdapter);
        }

        // Reads categoryList at tap time using the position captured at bind time.
        holder.llSeeAll.setOnClickListener(view -> {

            // Loads the stored recents afresh, so this tap edits the current saved list rather
            // than the copy kept from the last tap.
            if (SaveData.getSearchDataNew(activity) != null) {
                searchPreferenceNewModel = SaveData.getSearchDataNew(activity);
            } else {
                searchPreferenceNewModel = new ArrayList<>();
            }

            // Stays null for a type with no branch below, and in that case no screen is opened.
            SearchPreferenceNewModel newModelPreference = null;

            if (categoryList.get(position).getCategoryType() == 0 ||
                    categoryList.get(position).getCategoryType() == 1 ||
                    categoryList.get(position).getCategoryType() == 2) {

                // The tag "radymade" is stored exactly as written and, together with the id, is
                // the match key.
                newModelPreference = new SearchPreferenceNewModel(
                        categoryList.get(position).getId(),
                        categoryList.get(position).getName(),
                        categoryList.get(position).getTotalPage(),
                        "radymade"
                );
                goToTemplateActivity(position);

            } else if (categoryList.get(position).getCategoryType() == 3) {

                newModelPreference = new SearchPreferenceNewModel(
                        categoryList.get(position).getId(),
                        categoryList.get(position).getName(),
                        categoryList.get(position).getTotalPage(),
                        "custom"
                );

                // When a type 3 category has a ctype of 3, this route returns before the recents
                // update, so the tap is not recorded.
                if(categoryList.get(position).getCtype()!=null && categoryList.get(position).getCtype() == 3 ){
                    goToFrameStore();
                    return;
                }

                // When there is no custom post list, no screen opens, but the entry is still
                // recorded below.
                if (categoryList.get(position).getCustompost() != null) {
                    goToCustomPostTemplate(
                            new Intent(activity, CustomPostTemplateActivity.class),
                            categoryList.get(position).getId(),
                            categoryList.get(position).getName(),
                            categoryList.get(position).getTotalPage(),
                            categoryList.get(position).getCustompost()
                    );
                }
            }
            else if(categoryList.get(position).getCategoryType() == 4){

                newModelPreference = new SearchPreferenceNewModel(
                        categoryList.get(position).getId(),
                        categoryList.get(position).getName(),
                        categoryList.get(position).getTotalPage(),
                        "animated"
                );
                goToAnimatedVideo(position);
            }
            else if(categoryList.get(position).getCategoryType() == 6){

                // Type 6 uses the same "custom" tag as type 3, so a type 6 and a type 3 category
                // with the same id replace each other in recents.
                newModelPreference = new SearchPreferenceNewModel(
                        categoryList.get(position).getId(),
                        categoryList.get(position).getName(),
                        categoryList.get(position).getTotalPage(),
                        "custom"
                );

                goToFrameStore();
            }

            try {

                // Move the opened category to the front of the recent searches, keeping at most 10
                for (int i = 0; i < searchPreferenceNewModel.size(); i++) {
                    // A match needs equal ids and tags that are equal ignoring case. Example: 10
                    // stored entries with a match at index 4 drop to 9, the insert brings them
                    // back to 10, and nothing is trimmed. With no match, the insert makes 11 and
                    // the last, oldest entry is dropped.
                    if (searchPreferenceNewModel.get(i).getId().equals(newModelPreference.getId()) &&
                            searchPreferenceNewModel.get(i).getCategoryType().equalsIgnoreCase(newModelPreference.getCategoryType())){
                        searchPreferenceNewModel.remove(i);
                        break;
                    }
                }
                searchPreferenceNewModel.add(0, newModelPreference);
                if(searchPreferenceNewModel.size()>10){
                    searchPreferenceNewModel.remove(searchPreferenceNewModel.size()-1);
                }
                SaveData.setSearchDataNew(searchPreferenceNewModel, activity);
                // Set after every save that completes; this adapter never clears it.
                DorroRixApplication.recentSearchesChanged = true;

            }catch (Exception ignored){}

        });

    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<BannerVideoModel.Category> list){
        categoryList = list;
        notifyDataSetChanged();
    }

    private void goToTemplateActivity(int position) {
        // Returns without navigating when the list is null or empty.
        if (categoryList == null || categoryList.isEmpty()) return;

        Intent intent = new Intent(activity, TemplateActivity.class);
        intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(position).getId());
        intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getName());
        intent.putExtra(AllConstants.TOTAL_PAGE, categoryList.get(position).getTotalPage());
        // The story, video and story video page counts are sent along with the post page count, so
        // the template screen receives four totals.
        intent.putExtra(AllConstants.STORY_TOTAL_PAGE, categoryList.get(position).getStoryTotalPage());
        intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, categoryList.get(position).getVTotalPage());
        intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, categoryList.get(position).getStoryVTotalPage());
        // The banners are serialized with Gson into a JSON string under LIST_BANNER.
        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(categoryList.get(position).getBanners()));
        AdManager.showInterstitial(activity,()-> activity.startActivity(intent));
    }

    /**
     * Takes a prebuilt intent and explicit values instead of a position, so it never reads
     * categoryList.
     */
    private void goToCustomPostTemplate(Intent intent, Integer categoryId, String categoryName, Integer totalPage, List<CustomPostTemplateModel> customPost) {
        intent.putExtra(AllConstants.CATEGORY_ID, categoryId);
        intent.putExtra(AllConstants.CATEGORY_NAME, categoryName);
        intent.putExtra(AllConstants.TOTAL_PAGE, totalPage);
        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(customPost));
        AdManager.showInterstitial(activity,()-> activity.startActivity(intent));
    }

    private void goToAnimatedVideo(int position) {
        if (categoryList == null || categoryList.isEmpty()) return;

        Intent intent = new Intent(activity, AnimatedVideoActivity.class);
        intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(position).getId());
        intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getName());
        // Sends the category's getType value, not its categoryType, as ANIMATED_CATEGORY_TYPE.
        intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, categoryList.get(position).getType());
        AdManager.showInterstitial(activity,()-> activity.startActivity(intent));
    }

    /**
     * With no saved business, three DorroRixApplication flags are set and BusinessCategoryActivity
     * opens at once with no interstitial. Otherwise the frame store opens from the interstitial
     * callback.
     */
    private void goToFrameStore() {
        if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            DorroRixApplication.prefillPickedCategory = true;
            activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
        } else {
            AdManager.showInterstitial(activity,()-> activity.startActivity(new Intent(activity, FrameStoreActivity.class)));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        // Inflates item_category_banner, whose rvCustomPost hosts the inner horizontal list.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_banner, parent, false));
    }

    /**
     * Holds the title, the See All control and the inner list view, each looked up once per
     * inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvCategoryName;
        private final LinearLayout llSeeAll;
        private final RecyclerView rvCustomPost;

        public ViewHolder(final View view) {
            super(view);
            rvCustomPost = view.findViewById(R.id.rvCustomPost);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
            llSeeAll = view.findViewById(R.id.llSeeAll);
        }
    }
}
