/*
 * Shows a searchable grid of categories, each with a thumbnail and a name, and sends a tap to the
 * screen that fits the category's type. The constructor keeps the full list as a fixed search
 * source and also shows it. filter matches names against every space-separated word and hands the
 * result to filterList, while updateList replaces only the shown list. Most taps go through
 * AdManager.showAdThen, so the next screen starts inside its callback. Taps on ordinary clickable
 * categories also update the search history kept by SaveData, moving the picked category to the
 * end of it before TemplateActivity opens.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceModel;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchTemplateAdapter extends RecyclerView.Adapter<SearchTemplateAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Never reassigned, and filter always searches this full list, so each new query starts from
     * all categories rather than from the previous result.
     */
    private final List<BannerVideoModel.Category> listFaqsDataModel;
    /**
     * The list currently shown. filterList and updateList swap it, and every position in
     * onBindViewHolder indexes into it.
     */
    private List<BannerVideoModel.Category> bannerVideoModel;
    /**
     * Search history. The value passed to the constructor is replaced on every history-recording
     * tap by what SaveData holds, or by a new list, before it is read.
     */
    private List<SearchPreferenceModel> searchPreferenceModel;


    /**
     * Both list fields start as the same list object, so they stay one list until a filter or an
     * update swaps the shown one.
     */
    public SearchTemplateAdapter(Activity activity, List<BannerVideoModel.Category> listFaqsDataModels, List<SearchPreferenceModel> searchPreferenceModels) {
        this.activity = activity;
        this.bannerVideoModel = listFaqsDataModels;
        this.searchPreferenceModel = searchPreferenceModels;
        this.listFaqsDataModel = listFaqsDataModels;
    }
    /**
     * Returns true only when every keyword appears somewhere in user, ignoring case. For "diwali
     * offer" split into ["diwali", "offer"], the name "diwali special offer" passes and "diwali
     * wishes" fails. An empty keyword is contained in any string, so an empty query or a doubled
     * space matches every name.
     */
    public static boolean containsAllKeywords(String user, String[] keywords) {
        for (String k : keywords) {
            if (!user.toLowerCase().contains(k.toLowerCase())) {
                return false;
            }
        }
        return true;
    }
/**
 * With no stored businesses, the flags on DorroRixApplication are set and BusinessCategoryActivity
 * opens at once with no ad. Otherwise FrameStoreActivity opens only after AdManager.showAdThen
 * runs its callback.
 */
private void goToFrameStore() {

    if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
        DorroRixApplication.isTrialActive = false;
        DorroRixApplication.isPurchased = true;
        DorroRixApplication.prefillPickedCategory = true;



        Intent intent = new Intent(activity, BusinessCategoryActivity.class);
        activity.startActivity(intent);
    } else {
        AdManager.showAdThen(activity, () -> {
            Intent intent = new Intent(activity, FrameStoreActivity.class);
            activity.startActivity(intent);
        });

    }

}
    /**
     * Splits the query on single spaces and keeps, in their original order, the categories whose
     * lower-cased and trimmed name contains all the words. It then shows the result through
     * filterList.
     */
    public void filter(String charSequence) {
        ArrayList filteredList = new ArrayList();
        String[] keywords = charSequence.split(" ");
        for (BannerVideoModel.Category category : this.listFaqsDataModel) {
            if (containsAllKeywords(category.getName().toLowerCase().trim(), keywords)) {
                filteredList.add(category);
            }
        }

        filterList(filteredList);
    }


    /**
     * Replaces the shown list by reference and redraws every row. The search source in
     * listFaqsDataModel is left as it is.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filterList(List<BannerVideoModel.Category> filterList) {
        bannerVideoModel = filterList;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // Every row uses the same layout, so viewType is not consulted.
         return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_single_item_sim, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivCategoryThumb;
        private final AppCompatTextView tvCategoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCategoryThumb = itemView.findViewById(R.id.ivCategoryThumb);
            tvCategoryName = itemView.findViewById(R.id.tvCommunityName);
        }
    }

    @Override
    public int getItemCount() {
        // A null shown list counts as zero rows.
        return bannerVideoModel != null ? bannerVideoModel.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView")  final int position) {

        // Thumbnail by priority: the icon if present, else the thumb, else the placeholder
        // drawable loaded as the image itself.
        if (bannerVideoModel.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext())
                    .load(bannerVideoModel.get(position).getIcon())
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                    .into(holder.ivCategoryThumb);
        } else if(bannerVideoModel.get(position).getThumb() != null){
            Glide.with(activity.getApplicationContext())
                    .load(bannerVideoModel.get(position).getThumb())
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                    .into(holder.ivCategoryThumb);

        }else {

            Glide.with(activity.getApplicationContext())
                    .asDrawable()

                    .load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                    .into(holder.ivCategoryThumb);
        }

        // Type 2 rows load the thumb, or the placeholder, into the same view again. Glide cancels
        // the earlier request for that view, so for these rows the thumb wins over the icon.
        if (bannerVideoModel.get(position).getType()==2) {
            if (bannerVideoModel.get(position).getThumb() != null) {
                Glide.with(activity.getApplicationContext())
                        .load(bannerVideoModel.get(position).getThumb())
                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                        .into(holder.ivCategoryThumb);
            } else {

                Glide.with(activity.getApplicationContext())
                        .asDrawable()
                        .load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                        .into(holder.ivCategoryThumb);}
        }

        holder.tvCategoryName.setText(bannerVideoModel.get(position).getName());

        // The listener captures the position given at bind time and reads that row from the shown
        // list when the row is tapped.
        holder.itemView.setOnClickListener(v -> {
            try {
                // Type 4 opens the animated video screen after the ad, passing the category id,
                // name and type as extras.
                if(bannerVideoModel.get(position).getType()==4){
                    Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, bannerVideoModel.get(position).getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, bannerVideoModel.get(position).getName());
                    intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, bannerVideoModel.get(position).getType());

                    AdManager.showAdThen(activity, () -> {
                        activity.startActivity(intent);
                    });
                } else if (bannerVideoModel.get(position).getType() == 6) {
                    // Type 6 always takes the frame store path, including its business-list check.
                    goToFrameStore();
                }
                else if(bannerVideoModel.get(position).getType()==3){
                    // A type 3 category with a ctype of 3 goes to the frame store. Otherwise it
                    // needs a custompost list, and without one the tap does nothing.
                    if (bannerVideoModel.get(position).getCtype()!=null && bannerVideoModel.get(position).getCtype()==3) {
                        goToFrameStore();
                    }
                    else if (bannerVideoModel.get(position).getCustompost() != null) {

                        Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, bannerVideoModel.get(position).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, bannerVideoModel.get(position).getName());
                        intent.putExtra(AllConstants.TOTAL_PAGE, bannerVideoModel.get(position).getTotalPage());
                        // The custom post list is passed as a single JSON string extra.
                        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(bannerVideoModel.get(position).getCustompost()));
                        AdManager.showAdThen(activity, () -> {
                            activity.startActivity(intent);
                        });
                    }
                }
                else{
                    // Every other type opens TemplateActivity only when isClickable is 1. Any
                    // other value shows the purchase message instead.
                    if(bannerVideoModel.get(position).getIsClickable()==1) {

                        // History is reloaded from SaveData on each tap, so the list edited here
                        // is the one last saved, not the one given to the constructor.
                        if (SaveData.getSearchData(activity) != null) {
                            searchPreferenceModel = SaveData.getSearchData(activity);
                        } else {
                            searchPreferenceModel = new ArrayList<>();
                        }
                        SearchPreferenceModel model = new SearchPreferenceModel();
                        model.setSearchType("template");
                        model.setId(bannerVideoModel.get(position).getId());
                        model.setName(bannerVideoModel.get(position).getName());
                        model.setTotalPage(bannerVideoModel.get(position).getTotalPage());
                        model.setStoryTotalPage(bannerVideoModel.get(position).getStoryTotalPage());
                        model.setVTotalPage(bannerVideoModel.get(position).getVTotalPage());
                        model.setStoryVTotalPage(bannerVideoModel.get(position).getStoryVTotalPage());
                        model.setBannerDataModels(bannerVideoModel.get(position).getBanners());
                        // The new entry copies the id, the name, the four page counts and the
                        // banners from the tapped category, and is always marked clickable.
                        model.setIsClickable(1);


                        // Only the last ten history entries are checked for a duplicate
                        int startIndex = 0;
                        if (!searchPreferenceModel.isEmpty()) {
                            // With 15 entries, startIndex becomes 5, so indices 5 to 14 are
                            // compared. With 10 or fewer entries, all of them are compared.
                            if (searchPreferenceModel.size() > 10) {
                                startIndex = searchPreferenceModel.size() - 10;
                            }

                            for (int i = startIndex; i < searchPreferenceModel.size(); i++) {
                                // Ids are compared with equals. The first match is removed and the
                                // shorter list is saved at once, and break ends the scan so it
                                // never continues over the changed list.
                                if (searchPreferenceModel.get(i).getId().equals( model.getId())) {
                                    searchPreferenceModel.remove(i);
                                    searchPreferenceModel.remove(model);
                                    SaveData.setSearchData(searchPreferenceModel, activity);
                                    notifyDataSetChanged();
                                    break;
                                }
                            }
                        }

                        // The new entry always goes to the end, so picking a category again moves
                        // it from its old place to the newest slot.
                        searchPreferenceModel.add(model);
                        SaveData.setSearchData(searchPreferenceModel, activity);

                        // TemplateActivity receives the id, the name, all four page counts, and
                        // the banners as JSON.
                        Intent intent = new Intent(activity, TemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, bannerVideoModel.get(position).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, bannerVideoModel.get(position).getName());
                        intent.putExtra(AllConstants.TOTAL_PAGE, bannerVideoModel.get(position).getTotalPage());
                        intent.putExtra(AllConstants.STORY_TOTAL_PAGE, bannerVideoModel.get(position).getStoryTotalPage());
                        intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, bannerVideoModel.get(position).getVTotalPage());
                        intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, bannerVideoModel.get(position).getStoryVTotalPage());
                        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(bannerVideoModel.get(position).getBanners()));

                        AdManager.showAdThen(activity, () -> {
                            activity.startActivity(intent);
                        });
                    }else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.store_message_purchase),Toast.LENGTH_SHORT).show();

                    }
                }
            } catch (Resources.NotFoundException e) {
                // A missing resource leaves the click without effect
            }

        });
    }


    /**
     * Swaps the shown list in the same way as filterList. A later filter call still searches the
     * list given to the constructor.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<BannerVideoModel.Category> items) {
        this.bannerVideoModel = items;
        notifyDataSetChanged();
    }


}
