/*
 * Renders one vertical row per category, each with a title, a horizontal list of that category's
 * items and a See All link. The inner list gets a NormalCategoryHorizontalDataAdapter built from
 * the whole category list plus the row's position. See All hands the category to moveToNext, but
 * only when the category has a banner list.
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

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;

import com.google.gson.Gson;

import java.util.List;

public class NormalCategoryAdapter extends RecyclerView.Adapter<NormalCategoryAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Categories shown as rows; the same list and index are handed to each inner adapter.
     */
    private final List<BannerVideoModel.Category> listBannerVideoModel;


    /**
     * Holds the title, the See All link and the inner RecyclerView of one raw_normal_category row.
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

    public NormalCategoryAdapter(Activity activity, List<BannerVideoModel.Category> listBannerVideoModel) {
        this.activity = activity;
        this.listBannerVideoModel = listBannerVideoModel;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tvCategoryName.setText(listBannerVideoModel.get(position).getName());

        // A new inner adapter and LinearLayoutManager are set on every bind, so a recycled row's
        // horizontal list is rebuilt for whichever category now sits at that position.
        NormalCategoryHorizontalDataAdapter normalCategoryHorizontalDataAdapter = new NormalCategoryHorizontalDataAdapter(activity, listBannerVideoModel, position);
        holder.rvCategories.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.rvCategories.setAdapter(normalCategoryHorizontalDataAdapter);

        holder.llSeeAll.setOnClickListener(v -> {

            // A category with null banners ignores the See All tap, so moveToNext is only reached
            // with a non-null banner list.
            if (listBannerVideoModel.get(position).getBanners() != null) {
                moveToNext(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout must contain tvCategoryName, llSeeAll and rvCategories for the holder's
        // lookups.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_normal_category, parent, false));
    }

    @Override
    public int getItemCount() {
        return (listBannerVideoModel != null) ? listBannerVideoModel.size() : 0;
    }

    /**
     * Passes the category id, name and its four page counts to TemplateActivity, plus the banner
     * list converted by Gson. The activity starts only from the AdManager.showInterstitial
     * callback, so navigation waits until that callback runs.
     */
    private void moveToNext(int i) {
        Intent intent = new Intent(activity, TemplateActivity.class);
        intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(i).getId());
        intent.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(i).getName());
        intent.putExtra(AllConstants.TOTAL_PAGE, listBannerVideoModel.get(i).getTotalPage());
        intent.putExtra(AllConstants.STORY_TOTAL_PAGE, listBannerVideoModel.get(i).getStoryTotalPage());
        intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBannerVideoModel.get(i).getVTotalPage());
        intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBannerVideoModel.get(i).getStoryVTotalPage());
        // The banners travel as one JSON string under LIST_BANNER rather than as objects in the
        // Intent.
        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(i).getBanners()));
        AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
    }
}
