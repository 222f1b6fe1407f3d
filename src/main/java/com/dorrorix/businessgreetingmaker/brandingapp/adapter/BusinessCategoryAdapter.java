/*
 * Shows one row per BusinessCategoryModel, each with a title, a horizontal list for that row and a
 * see-all control. Each bind builds a new BusinessCategoryHorizontalDataAdapter from the whole
 * list plus the row position and pairs it with a horizontal LinearLayoutManager. The row whose
 * name matches businessCategoryName, ignoring case, is titled "For You (Posts)". Tapping see-all
 * opens BusinessPostTemplateActivity through moveToNext, but only when that row has a non-null
 * banner list.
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
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BusinessPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCategoryModel;

import com.google.gson.Gson;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Declared with the raw Adapter type, so onBindViewHolder has to cast the holder to this class's
 * ViewHolder.
 */
public class BusinessCategoryAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    private final List<BusinessCategoryModel> listBusinessCategoryModel;
    /**
     * Compared against every row name; it must be non-null because equalsIgnoreCase is called on
     * it.
     */
    private final String businessCategoryName;

    public BusinessCategoryAdapter(Activity activity, List<BusinessCategoryModel> listBusinessCategoryModel, String businessCategoryName) {
        this.activity = activity;
        this.listBusinessCategoryModel = listBusinessCategoryModel;
        this.businessCategoryName = businessCategoryName;
    }

    @Override
    public int getItemCount() {
        return (listBusinessCategoryModel != null ? listBusinessCategoryModel.size() : 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // For example businessCategoryName "Bakery" and row name "BAKERY" match, so that row shows
        // the fixed title instead of its own name.
        if (businessCategoryName.equalsIgnoreCase(listBusinessCategoryModel.get(position).getName())) {
            viewHolder.tvCategoryName.setText("For You (Posts)");
        } else {
            viewHolder.tvCategoryName.setText(listBusinessCategoryModel.get(position).getName());
        }

        // A fresh inner adapter and layout manager are set on every bind, so a recycled row does
        // not keep the items of the row it showed before.
        BusinessCategoryHorizontalDataAdapter businessCategoryHorizontalDataAdapter = new BusinessCategoryHorizontalDataAdapter(
                activity, listBusinessCategoryModel, position);
        viewHolder.rvCategories.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        viewHolder.rvCategories.setAdapter(businessCategoryHorizontalDataAdapter);

        // Rows with null banners still get a clickable see-all, but the click does nothing.
        viewHolder.llSeeAll.setOnClickListener(v -> {
            if (listBusinessCategoryModel.get(position).getBanners() != null) {
                moveToNext(position);
            }
        });
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_business_categories, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Caches the title, see-all and inner list views once per inflated row.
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

    /**
     * Copies the row's id, name, four page counts and its banners serialized as JSON into extras,
     * then starts the screen from the callback given to AdManager.showAdThen.
     */
    private void moveToNext(int position) {
        Intent intentBusinessPostTemplateActivity = new Intent(activity, BusinessPostTemplateActivity.class);
        intentBusinessPostTemplateActivity.putExtra(AllConstants.CATEGORY_ID, listBusinessCategoryModel.get(position).getId());
        intentBusinessPostTemplateActivity.putExtra(AllConstants.CATEGORY_NAME, listBusinessCategoryModel.get(position).getName());
        intentBusinessPostTemplateActivity.putExtra(AllConstants.TOTAL_PAGE, listBusinessCategoryModel.get(position).getTotalPage());
        intentBusinessPostTemplateActivity.putExtra(AllConstants.STORY_TOTAL_PAGE, listBusinessCategoryModel.get(position).getStoryTotalPage());
        intentBusinessPostTemplateActivity.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBusinessCategoryModel.get(position).getVTotalPage());
        intentBusinessPostTemplateActivity.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBusinessCategoryModel.get(position).getStoryVTotalPage());
        intentBusinessPostTemplateActivity.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listBusinessCategoryModel.get(position).getBanners()));
        AdManager.showAdThen(activity, () -> activity.startActivity(intentBusinessPostTemplateActivity));
    }
}
