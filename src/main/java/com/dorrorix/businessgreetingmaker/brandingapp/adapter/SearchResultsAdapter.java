/*
 * Shows search results of three kinds (template, custom post and animated video categories) as
 * rows with a thumbnail and a name, and opens the matching screen when a row is tapped. Binding
 * and tap handling both branch on the result's search type, compared case-insensitively, and read
 * the nested model that fits that type. A tap also records the chosen category in the search
 * history kept by SaveData. The stored list is loaded, a recent entry with the same id is dropped,
 * the new entry is appended and the list is saved. The screen then starts through the interstitial
 * ad call.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchResultsModel;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows come from searchResultsModel, while searchPreferenceModel holds the search
 * history that taps update.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {
    /**
     * Rows shown by the adapter; it may be null, which getItemCount treats as empty, and
     * updateList replaces it as a whole.
     */
    private List<SearchResultsModel> searchResultsModel;
    /**
     * Host activity, used as the context for Glide and SaveData and to start the next screen.
     */
    private final Activity activity;
    /**
     * Search history list; the constructor value is only a starting point, since each recorded tap
     * replaces it with the list loaded from SaveData or a new empty one.
     */
    private List<SearchPreferenceModel> searchPreferenceModel;

    /**
     * Stores the activity and both lists as given; neither list is copied.
     */
    public SearchResultsAdapter(Activity activity, List<SearchResultsModel> searchResultsModel,List<SearchPreferenceModel> searchPreferenceModel) {
        this.activity = activity;
        this.searchResultsModel = searchResultsModel;
        this.searchPreferenceModel = searchPreferenceModel;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a NullPointerException.
        return searchResultsModel != null ? searchResultsModel.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<SearchResultsModel> newList) {
        // The new list is kept by reference, and the full refresh redraws every row because no
        // diff is computed.
        this.searchResultsModel = newList;
        notifyDataSetChanged();
    }

    @SuppressLint({"NotifyDataSetChanged", "RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The search type picks which nested model supplies the icon and name, and the match
        // ignores case, so "Template" also lands here. A type that matches none of the three
        // leaves the holder's image and text as they were, and only the click listener below is
        // set.
        if (searchResultsModel.get(position).getSearchType().equalsIgnoreCase("template")) {
            if (searchResultsModel.get(position).getBannerVideoModel().getIcon() != null) {
                // Glide loads the icon from the model and shows the placeholder drawable until it
                // arrives; the application context ties the request to the app rather than to the
                // activity's lifecycle.
                Glide.with(activity.getApplicationContext()).load(searchResultsModel.get(position).getBannerVideoModel().getIcon()).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.placeholder)).into(holder.ivCategoryThumb);
            } else {
                // With no icon, the placeholder drawable itself is loaded, so the row still gets a
                // fresh image instead of keeping what the recycled view held.
                Glide.with(activity.getApplicationContext()).asDrawable().load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.placeholder)).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.placeholder)).into(holder.ivCategoryThumb);
            }
            holder.tvCategoryName.setText(searchResultsModel.get(position).getBannerVideoModel().getName());
        } else if (searchResultsModel.get(position).getSearchType().equalsIgnoreCase("customPost")) {
            if (searchResultsModel.get(position).getCustomPostModel().getIcon() != null) {
                Glide.with(activity.getApplicationContext()).load(searchResultsModel.get(position).getCustomPostModel().getIcon()).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.placeholder)).into(holder.ivCategoryThumb);
            } else {
                Glide.with(activity.getApplicationContext()).asDrawable().load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.placeholder)).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.placeholder)).into(holder.ivCategoryThumb);
            }
            holder.tvCategoryName.setText(searchResultsModel.get(position).getCustomPostModel().getName());
        } else if (searchResultsModel.get(position).getSearchType().equalsIgnoreCase("animatedVideo")) {
            if (searchResultsModel.get(position).getAnimatedCategoryModel().getIcon() != null) {
                Glide.with(activity.getApplicationContext()).load(searchResultsModel.get(position).getAnimatedCategoryModel().getIcon()).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.placeholder)).into(holder.ivCategoryThumb);
            } else {
                Glide.with(activity.getApplicationContext()).asDrawable().load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.placeholder)).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.placeholder)).into(holder.ivCategoryThumb);
            }
            holder.tvCategoryName.setText(searchResultsModel.get(position).getAnimatedCategoryModel().getName());
        }

        // The lambda captures the position passed to this bind, and onItemClick looks the row up
        // again by that index.
        holder.itemView.setOnClickListener(v -> onItemClick(position,v));
    }

    /**
     * Each branch builds a history entry, saves it, then builds an intent with the category's id,
     * name and type-specific extras and launches its screen through the ad call. Template and
     * custom post rows only show a toast when their content list is null, and animated video rows
     * skip that check.
     */
    private void onItemClick(final int position, View v) {
        if (searchResultsModel.get(position).getSearchType().equalsIgnoreCase("template")) {
            if (searchResultsModel.get(position).getBannerVideoModel().getBanners() != null) {
                // History is read fresh from SaveData on each tap, so entries saved elsewhere are
                // kept; a null result starts an empty list.
                if (SaveData.getSearchData(activity) != null) {
                    searchPreferenceModel = SaveData.getSearchData(activity);
                } else {
                    searchPreferenceModel = new ArrayList<>();
                }
                // The entry copies the id, name, four page counts and banner list from the tapped
                // result.
                SearchPreferenceModel searchPreference = new SearchPreferenceModel();
                searchPreference.setSearchType("template");
                searchPreference.setId(searchResultsModel.get(position).getBannerVideoModel().getId());
                searchPreference.setName(searchResultsModel.get(position).getBannerVideoModel().getName());
                searchPreference.setTotalPage(searchResultsModel.get(position).getBannerVideoModel().getTotalPage());
                searchPreference.setStoryTotalPage(searchResultsModel.get(position).getBannerVideoModel().getStoryTotalPage());
                searchPreference.setVTotalPage(searchResultsModel.get(position).getBannerVideoModel().getVTotalPage());
                searchPreference.setStoryVTotalPage(searchResultsModel.get(position).getBannerVideoModel().getStoryVTotalPage());
                searchPreference.setBannerDataModels(searchResultsModel.get(position).getBannerVideoModel().getBanners());

                // Drop an earlier entry with the same id among the last ten, so it is re-added at the end
                if (!searchPreferenceModel.isEmpty()) {
                    // The start index limits the scan to the last ten entries. With 15 saved it
                    // checks indices 5 to 14, and with 4 it checks 0 to 3. An older duplicate
                    // outside that window stays in the list.
                    for (int i = searchPreferenceModel.size() > 10 ? searchPreferenceModel.size() - 10 : 0; i < searchPreferenceModel.size(); i++) {
                        if (searchPreferenceModel.get(i).getId().equals(searchPreference.getId())) {
                            // At most one match is removed because the loop breaks right after it,
                            // and the shortened list is saved at once.
                            searchPreferenceModel.remove(i);
                            searchPreferenceModel.remove(searchPreference);
                            SaveData.setSearchData(searchPreferenceModel, activity);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }

                // Appending puts the tapped item last, so the list ends with the most recent
                // choice.
                searchPreferenceModel.add(searchPreference);

                // The history is saved before the intent is built, so it holds this tap whether or
                // not the launch callback later runs.
                SaveData.setSearchData(searchPreferenceModel, activity);
                Intent intent = new Intent(activity, TemplateActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, searchResultsModel.get(position).getBannerVideoModel().getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, searchResultsModel.get(position).getBannerVideoModel().getName());
                intent.putExtra(AllConstants.TOTAL_PAGE, searchResultsModel.get(position).getBannerVideoModel().getTotalPage());
                intent.putExtra(AllConstants.STORY_TOTAL_PAGE, searchResultsModel.get(position).getBannerVideoModel().getStoryTotalPage());
                intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, searchResultsModel.get(position).getBannerVideoModel().getVTotalPage());
                intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, searchResultsModel.get(position).getBannerVideoModel().getStoryVTotalPage());
                // The banner list travels as a JSON string made by Gson, so the receiving screen
                // must parse it back with a matching type.
                intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(searchResultsModel.get(position).getBannerVideoModel().getBanners()));
                // The start of TemplateActivity is passed to AdManager as a callback, so the
                // screen opens only when that call invokes it.
                AdManager.showInterstitialAd(activity, () -> activity.startActivity(intent));

            } else {
                // A null banner list leaves nothing to open, so the tap only shows a short toast
                // and leaves the history unchanged.
                Toast.makeText(activity, "No data found !", Toast.LENGTH_SHORT).show();
            }
        } else if (searchResultsModel.get(position).getSearchType().equalsIgnoreCase("customPost")) {
            if (searchResultsModel.get(position).getCustomPostModel().getCustomPost() != null) {
                if (SaveData.getSearchData(activity) != null) {
                    searchPreferenceModel = SaveData.getSearchData(activity);
                } else {
                    searchPreferenceModel = new ArrayList<>();
                }
                SearchPreferenceModel searchPreference = new SearchPreferenceModel();
                searchPreference.setSearchType("customPost");
                searchPreference.setId(searchResultsModel.get(position).getCustomPostModel().getId());
                searchPreference.setName(searchResultsModel.get(position).getCustomPostModel().getName());
                searchPreference.setTotalPage(searchResultsModel.get(position).getCustomPostModel().getTotalPage());
                // Custom post entries carry a single total page count and the custom post list;
                // the story and video page counts used by templates are not set here.
                searchPreference.setCustomPost(searchResultsModel.get(position).getCustomPostModel().getCustomPost());

                // Drop an earlier entry with the same id among the last ten, so it is re-added at the end
                if (!searchPreferenceModel.isEmpty()) {
                    for (int i = searchPreferenceModel.size() > 10 ? searchPreferenceModel.size() - 10 : 0; i < searchPreferenceModel.size(); i++) {
                        if (searchPreferenceModel.get(i).getId().equals(searchPreference.getId())) {
                            searchPreferenceModel.remove(i);
                            searchPreferenceModel.remove(searchPreference);
                            SaveData.setSearchData(searchPreferenceModel, activity);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }

                searchPreferenceModel.add(searchPreference);

                SaveData.setSearchData(searchPreferenceModel, activity);
                Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, searchResultsModel.get(position).getCustomPostModel().getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, searchResultsModel.get(position).getCustomPostModel().getName());
                intent.putExtra(AllConstants.TOTAL_PAGE, searchResultsModel.get(position).getCustomPostModel().getTotalPage());
                // The custom post list is sent under the same LIST_BANNER key that the template
                // branch uses, again as Gson JSON.
                intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(searchResultsModel.get(position).getCustomPostModel().getCustomPost()));
                AdManager.showInterstitialAd(activity, () -> activity.startActivity(intent));
            } else {
                Toast.makeText(activity, "No data found !", Toast.LENGTH_SHORT).show();
            }
        } else if (searchResultsModel.get(position).getSearchType().equalsIgnoreCase("animatedVideo")) {
            // Unlike the other two branches, animated video taps are recorded and launched without
            // checking for content.
            if (SaveData.getSearchData(activity) != null) {
                searchPreferenceModel = SaveData.getSearchData(activity);
            } else {
                searchPreferenceModel = new ArrayList<>();
            }
            SearchPreferenceModel searchPreference = new SearchPreferenceModel();
            searchPreference.setSearchType("animatedVideo");
            searchPreference.setId(searchResultsModel.get(position).getAnimatedCategoryModel().getId());
            searchPreference.setName(searchResultsModel.get(position).getAnimatedCategoryModel().getName());
            // Only id, name and type are kept for animated video entries, matching the three
            // extras sent below.
            searchPreference.setType(searchResultsModel.get(position).getAnimatedCategoryModel().getType());
            // Drop an earlier entry with the same id among the last ten, so it is re-added at the end
            if (!searchPreferenceModel.isEmpty()) {
                for (int i = searchPreferenceModel.size() > 10 ? searchPreferenceModel.size() - 10 : 0; i < searchPreferenceModel.size(); i++) {
                    if (searchPreferenceModel.get(i).getId().equals(searchPreference.getId())) {
                        searchPreferenceModel.remove(i);
                        searchPreferenceModel.remove(searchPreference);
                        SaveData.setSearchData(searchPreferenceModel, activity);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
            searchPreferenceModel.add(searchPreference);
            SaveData.setSearchData(searchPreferenceModel, activity);
            Intent intent = new Intent(activity, AnimatedVideoActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, searchResultsModel.get(position).getAnimatedCategoryModel().getId());
            intent.putExtra(AllConstants.CATEGORY_NAME, searchResultsModel.get(position).getAnimatedCategoryModel().getName());
            intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, searchResultsModel.get(position).getAnimatedCategoryModel().getType());
            AdManager.showInterstitialAd(activity, () -> activity.startActivity(intent));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Each row inflates item_category with attachToRoot false, since RecyclerView attaches the
        // view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    /**
     * Caches the thumbnail and name views, looked up once per inflated row, so binding avoids
     * repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivCategoryThumb;
        private final AppCompatTextView tvCategoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCategoryThumb = itemView.findViewById(R.id.iv_category_thumb);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
        }
    }

}
