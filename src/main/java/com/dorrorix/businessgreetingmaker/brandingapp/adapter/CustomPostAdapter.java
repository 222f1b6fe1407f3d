/*
 * Lists custom-post sections, each with a title, a horizontal strip of its templates and a See all
 * control. Binding builds a CustomPostDataAdapter for each row, and the See all click branches on
 * the row's ctype. For type 3, it opens FrameStoreActivity after an interstitial when
 * DorroRixApplication.businessList has entries. Otherwise it sets three static flags on
 * DorroRixApplication and opens BusinessCategoryActivity. Other types go through moveToNext when
 * the row has posts. updateList swaps the backing list and redraws.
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
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;

import com.google.gson.Gson;

import java.util.List;

public class CustomPostAdapter extends RecyclerView.Adapter {

    private List<CustomPostModel> customPostModel;
    private final Activity activity;

    public CustomPostAdapter(Activity activity, List<CustomPostModel> customPostModel) {
        this.activity = activity;
        this.customPostModel = customPostModel;
    }

    @Override
    public int getItemCount() {
        return customPostModel != null ? customPostModel.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvCategoryName.setText(customPostModel.get(position).getName());
        // The row's posts are handed to a fresh child adapter on each bind; a null list is passed
        // through as is.
        List<CustomPostTemplateModel> templateModels = customPostModel.get(position).getCustomPost();
        CustomPostDataAdapter customPostDataAdapter = new CustomPostDataAdapter(activity, templateModels);
        holder.rvCategories.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.rvCategories.setAdapter(customPostDataAdapter);
        holder.llSeeAll.setOnClickListener(view -> {
            // Only ctype 3 takes the business route; every other value, including 0, goes to the
            // template screen.
            if (customPostModel.get(position).getCtype() == 3) {
                // A null or empty shared business list leads to the category picker rather than
                // the frame store.
                if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                    AdManager.showInterstitial(activity, () -> activity.startActivity(new Intent(activity, FrameStoreActivity.class)));
                } else {
                    // These static fields on the application class are written before
                    // BusinessCategoryActivity starts, so they are already set when it runs. No
                    // interstitial is shown on this path.
                    DorroRixApplication.isTrialActive = false;
                    DorroRixApplication.isPurchased = true;
                    DorroRixApplication.prefillPickedCategory = true;
                    activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
                }
            } else {
                // A row with null posts makes See all do nothing, while an empty list still opens
                // the template screen.
                if (customPostModel.get(position).getCustomPost() != null) {
                    moveToNext(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_custom_post_category, parent, false));
    }

    /**
     * Keeps the given list reference as is. Later changes to that list show only after another
     * updateList or notify call.
     */
    public void updateList(List<CustomPostModel> list) {
        customPostModel = list;
        notifyDataSetChanged();
    }

    /**
     * Packs the id, name, page count and the JSON of the row's posts, the same extras
     * CustomCategoryAdapter sends. It starts CustomPostTemplateActivity only once the interstitial
     * callback runs.
     */
    private void moveToNext(int position) {
        Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
        intent.putExtra(AllConstants.CATEGORY_ID, customPostModel.get(position).getId());
        intent.putExtra(AllConstants.CATEGORY_NAME, customPostModel.get(position).getName());
        intent.putExtra(AllConstants.TOTAL_PAGE, customPostModel.get(position).getTotalPage());
        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(customPostModel.get(position).getCustomPost()));
        AdManager.showInterstitial(activity, () -> {
            activity.startActivity(intent);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout llSeeAll;
        private final RecyclerView rvCategories;
        private final AppCompatTextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            llSeeAll = itemView.findViewById(R.id.llSeeAll);
            rvCategories = itemView.findViewById(R.id.rvCategories);
        }
    }
}
