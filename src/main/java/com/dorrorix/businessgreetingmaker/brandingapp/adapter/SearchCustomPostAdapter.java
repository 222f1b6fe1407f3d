/*
 * Shows custom post search results as rows of a thumbnail and a name, and on a tap records the
 * result in the saved search history and opens the matching screen. The adapter holds the list it
 * renders and a history list that each tap reloads from SaveData, appends to and writes back. A
 * result whose templates include one with cType 3 goes to business setup or the frame store. Any
 * other result opens CustomPostTemplateActivity with its templates passed as JSON. updateList
 * swaps the rendered list and redraws every row.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceModel;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each CustomPostModel to an item_templates row and handles the tap that saves history and
 * navigates.
 */
public class SearchCustomPostAdapter extends RecyclerView.Adapter<SearchCustomPostAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * A null list gives a count of zero, so no rows are bound.
     */
    private List<CustomPostModel> customPostModel;
    /**
     * The caller's list is used only until the first tap, which replaces it with the list read
     * from SaveData, or with a new empty list when none is stored.
     */
    private List<SearchPreferenceModel> searchPreferenceModel;


    public SearchCustomPostAdapter(Activity activity,List<CustomPostModel> customPostModel,List<SearchPreferenceModel> searchPreferenceModel) {
        this.activity = activity;
        this.customPostModel = customPostModel;
        this.searchPreferenceModel = searchPreferenceModel;
    }

    @Override
    public int getItemCount() {
        return customPostModel!=null?customPostModel.size():0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<CustomPostModel> list){
        this.customPostModel = list;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull SearchCustomPostAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A null icon still goes through Glide with the placeholder drawable, so a recycled row's
        // previous image is replaced rather than left showing.
        if(customPostModel.get(position).getIcon()!=null){
            Glide.with(activity.getApplicationContext())
                    .load(customPostModel.get(position).getIcon())
                    .error(ContextCompat.getDrawable(activity,R.drawable.ic_no_image))
                    .into(holder.ivCategoryThumb);
        }else {
            Glide.with(activity.getApplicationContext())
                    .asDrawable()
                    .load(ContextCompat.getDrawable(activity,R.drawable.ic_no_image))
                    .error(ContextCompat.getDrawable(activity,R.drawable.ic_no_image))
                    .into(holder.ivCategoryThumb);
        }

        holder.tvCategoryName.setText(customPostModel.get(position).getName());
        // The listener keeps the bind-time position and reads every field from customPostModel at
        // tap time.
        holder.itemView.setOnClickListener(view -> {
            try{
                List<CustomPostTemplateModel> customPostTemplateModelList = customPostModel.get(position).getCustomPost();
                if(customPostTemplateModelList!=null){
                    if(SaveData.getSearchData(activity)!=null){
                        searchPreferenceModel = SaveData.getSearchData(activity);
                    }else {
                        searchPreferenceModel = new ArrayList<>();
                    }
                    // The entry is tagged "customPost" and carries the id, name, page count and
                    // full template list of the tapped result.
                    SearchPreferenceModel model = new SearchPreferenceModel();
                    model.setSearchType("customPost");
                    model.setId(customPostModel.get(position).getId());
                    model.setName(customPostModel.get(position).getName());
                    model.setTotalPage(customPostModel.get(position).getTotalPage());
                    model.setCustomPost(customPostModel.get(position).getCustomPost());
                    if(!searchPreferenceModel.isEmpty()){
                        // Only the last 10 saved searches are checked for an entry with the same id
                        int count = 10;
                        // With 14 saved entries the scan starts at 14 - 10 = 4 and checks indexes
                        // 4 through 13; with 6 entries it starts at 0.
                        int index = searchPreferenceModel.size() <= count ? 0 : searchPreferenceModel.size() - count;
                        for (int i = index; i < searchPreferenceModel.size(); i++) {
                            if(searchPreferenceModel.get(i).getId().equals(model.getId())){
                                // Removing the older entry shifts later indexes, so the scan stops
                                // here. The fresh entry appended below then takes its place at the
                                // end.
                                searchPreferenceModel.remove(i);
                                searchPreferenceModel.remove(model);
                                SaveData.setSearchData(searchPreferenceModel,activity);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    // The new entry always goes at the end, whether or not an older one was
                    // removed.
                    searchPreferenceModel.add(model);
                    SaveData.setSearchData(searchPreferenceModel,activity);

                    // The history is already saved at this point, so both routes below keep the
                    // record of this tap.
                    for (int i = 0; i < customPostModel.get(position).getCustomPost().size(); i++) {
                        if (customPostModel.get(position).getCustomPost().get(i).getCType() == 3) {
                            // With no saved business, three DorroRixApplication flags are set and
                            // BusinessCategoryActivity opens at once. Otherwise the frame store
                            // opens from the interstitial callback.
                            if (DorroRixApplication.businessList == null
                                    || DorroRixApplication.businessList.isEmpty()) {

                                DorroRixApplication.isTrialActive = false;
                                DorroRixApplication.isPurchased = true;
                                DorroRixApplication.prefillPickedCategory = true;
                                activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
                            } else {
                                AdManager.showInterstitial(activity,() -> activity.startActivity(new Intent(activity, FrameStoreActivity.class)));
                            }
                            // Returns at the first cType 3 template, so CustomPostTemplateActivity
                            // is not opened as well.
                            return;
                        }
                    }

                    Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, customPostModel.get(position).getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, customPostModel.get(position).getName());
                    intent.putExtra(AllConstants.TOTAL_PAGE, customPostModel.get(position).getTotalPage());
                    // The template list is serialized with Gson into a JSON string under
                    // LIST_BANNER.
                    intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(customPostModel.get(position).getCustomPost()));
                    // The activity is started inside the callback given to
                    // AdManager.showInterstitial, not directly.
                    AdManager.showInterstitial(activity,()-> activity.startActivity(intent));
                }else {
                    // Reached only when the tapped result has no template list.
                    Toast.makeText(activity, "No data found !",Toast.LENGTH_SHORT).show();
                }
            }catch (Exception ignored){
            }

        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // Inflates item_templates without attaching it, because RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_templates, parent, false));
    }

    /**
     * Holds the thumbnail and name views, looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvCategoryName;
        private final AppCompatImageView ivCategoryThumb;

        public ViewHolder(final View view) {
            super(view);
            ivCategoryThumb = view.findViewById(R.id.ivCategoryThumb);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
        }
    }
}
