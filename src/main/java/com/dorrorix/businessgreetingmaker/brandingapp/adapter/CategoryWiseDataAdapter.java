/*
 * Shows a grid of category tiles and routes a tap to the screen that matches the category's type.
 * Each tile's image is the category icon, else its thumb, else the placeholder drawable. Taps are
 * refused with a toast while the progress view passed in is not GONE. Types 0 to 2 open
 * TemplateActivity, type 3 opens the frame store or custom post templates depending on ctype and
 * custompost, type 4 opens AnimatedVideoActivity, and type 6 opens the frame store; any other type
 * does nothing.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

public class CategoryWiseDataAdapter extends RecyclerView.Adapter<CategoryWiseDataAdapter.ViewHolder> {
    private final Activity activity;
    private final List<BannerVideoModel.Category> categoryList;
    /**
     * Owned by the host screen; its visibility is the only signal this adapter uses to tell that
     * data is still loading.
     */
    private final RelativeLayout rlProgressView;


    public CategoryWiseDataAdapter(Activity activity, List<BannerVideoModel.Category> categoryList, RelativeLayout rlProgressView) {
        this.activity = activity;
        this.categoryList = categoryList;
        this.rlProgressView = rlProgressView;
    }

    @NonNull
    @Override
    public CategoryWiseDataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryWiseDataAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_theme, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull CategoryWiseDataAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Icon wins over thumb; with neither, the placeholder is loaded as the image so a recycled
        // tile is cleared.
        if (categoryList.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext()).load(categoryList.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder))
                    .into(holder.ivTemplateThumb);
        } else {
            if (categoryList.get(position).getThumb() != null) {
                Glide.with(activity.getApplicationContext()).load(categoryList.get(position).getThumb())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder))
                        .into(holder.ivTemplateThumb);
            } else {
                Glide.with(activity.getApplicationContext()).asDrawable()
                        .load(ContextCompat.getDrawable(activity, R.drawable.placeholder))
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder))
                        .into(holder.ivTemplateThumb);
            }
        }
        holder.itemView.setOnClickListener(view -> {
            // Both VISIBLE and INVISIBLE count as loading, since only GONE lets the tap through.
            if (rlProgressView.getVisibility() == View.GONE){
                if (categoryList.get(position).getType() == 0 || categoryList.get(position).getType() == 1 ||categoryList.get(position).getType() == 2){
                    Intent intent = new Intent(activity, TemplateActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(position).getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getName());
                    intent.putExtra(AllConstants.TOTAL_PAGE, categoryList.get(position).getTotalPage());
                    intent.putExtra(AllConstants.STORY_TOTAL_PAGE, categoryList.get(position).getStoryTotalPage());
                    intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, categoryList.get(position).getVTotalPage());
                    intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, categoryList.get(position).getStoryVTotalPage());
                    // The category's banners travel as JSON together with four page totals; the
                    // name key is also sent.
                    intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(categoryList.get(position).getBanners()));
                    AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                }else if (categoryList.get(position).getType() == 3){
                    // ctype is checked for null before comparing because it is compared as an
                    // object value; ctype 3 takes priority over any custom posts.
                    if (categoryList.get(position).getCtype() != null &&categoryList.get(position).getCtype() == 3){  // means ctype == 3 for frame
                        goToFrameStore();
                    }else if (categoryList.get(position).getCustompost() != null){ // means custom post templates
                        Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(position).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getName());
                        intent.putExtra(AllConstants.TOTAL_PAGE, categoryList.get(position).getTotalPage());
                        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(categoryList.get(position).getCustompost()));
                        AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                    }
                }else if (categoryList.get(position).getType() == 4){
                    Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(position).getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getName());
                    // The type sent is always 4 here, since this branch only runs for type 4.
                    intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, categoryList.get(position).getType());
                    AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                } else if (categoryList.get(position).getType() == 6) { // means only frame type category
                    goToFrameStore();
                }
            }else {
                Toast.makeText(activity, "Please wait, Loading data !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null category list gives an empty grid.
        if (categoryList != null) {
            return categoryList.size();
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivTemplateThumb;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTemplateThumb = itemView.findViewById(R.id.iv_template_thumb);
        }
    }

    /**
     * Shared by the type 3 frame case and type 6: with saved businesses it opens
     * FrameStoreActivity through AdManager.showAdThen, otherwise it sets the three shared flags
     * and opens BusinessCategoryActivity directly, without the ad call.
     */
    private void goToFrameStore() {
        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
            AdManager.showAdThen(activity, () -> activity.startActivity(new Intent(activity, FrameStoreActivity.class)));
        } else {
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            DorroRixApplication.prefillPickedCategory = true;
            activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
        }
    }
}
