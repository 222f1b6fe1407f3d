/*
 * Shows BannerVideoModel.Category entries as round thumbnails with names, and turns a tap into a
 * screen launch chosen by the category's numeric type. onBindViewHolder first picks an image
 * source, then the click listener builds an Intent from the tapped category's fields. In most
 * branches it passes the startActivity call to AdManager.showAdThen as a callback. The
 * constructor's type string only matters for type-4 categories, where it decides which id is sent
 * and sets the shared AllConstants.isFromBundleAnimated flag. Frame-store taps go through
 * goToFrameStore, which reads and writes static fields on DorroRixApplication.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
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

import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;

import java.util.List;

public class AnimatedVideoCategoryHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * Mode string from the caller. It is compared with "1", ignoring case, only when a type-4 item
     * is tapped, so it must be non-null before such a tap.
     */
    private final String type;
    private final List<BannerVideoModel.Category> listAnimatedCategoryModel;

    public AnimatedVideoCategoryHomeAdapter(Activity activity, List<BannerVideoModel.Category> listAnimatedCategoryModel, String type) {
        this.activity = activity;
        this.listAnimatedCategoryModel = listAnimatedCategoryModel;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position while the
        // list is null.
        return listAnimatedCategoryModel != null ? listAnimatedCategoryModel.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        private final AppCompatTextView tvCategoryName;
        private final CircleImageView ivCategoryThumb;
        // constructor
        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            ivCategoryThumb = itemView.findViewById(R.id.iv_category_thumb);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Forwards to the typed overload. The cast holds because onCreateViewHolder only creates
        // this adapter's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Image source order is icon, then thumb, then the placeholder drawable itself loaded
        // through Glide. The last case means a recycled holder still gets its old image replaced.
        if (listAnimatedCategoryModel.get(position).getIcon()!=null){
            Glide.with(activity.getApplicationContext()).load(listAnimatedCategoryModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity,R.drawable.ic_place_holder))
                    .into(holder.ivCategoryThumb);
        }else if (listAnimatedCategoryModel.get(position).getThumb()!=null){
            Glide.with(activity.getApplicationContext()).load(listAnimatedCategoryModel.get(position).getThumb())
                    .placeholder(ContextCompat.getDrawable(activity,R.drawable.ic_place_holder))
                    .into(holder.ivCategoryThumb);
        }else {
            Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.ic_place_holder))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_place_holder))
                    .into(holder.ivCategoryThumb);
        }

        // Type-4 categories prefer thumb over icon. This second request targets the same view, and
        // Glide replaces the earlier request for that target. For example, a type-4 item with both
        // icon and thumb ends up showing the thumb, while the same item with type 0 shows the
        // icon.
        if (listAnimatedCategoryModel.get(position).getType()==4) {
            if (listAnimatedCategoryModel.get(position).getThumb()!=null){
                Glide.with(activity.getApplicationContext()).load(listAnimatedCategoryModel.get(position).getThumb())
                        .placeholder(ContextCompat.getDrawable(activity,R.drawable.ic_place_holder))
                        .into(holder.ivCategoryThumb);
            }else {
                Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.ic_place_holder))
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_place_holder))
                        .into(holder.ivCategoryThumb);
            }

        }

        holder.tvCategoryName.setText(listAnimatedCategoryModel.get(position).getName());
        // The listener reads the list when the tap happens. Types not matched below, such as 5, do
        // nothing on tap.
        holder.itemView.setOnClickListener(v -> {
            // Types 0, 1 and 2 share one template screen. The category's four page counts and its
            // banners, serialized to JSON with Gson, travel as extras.
            if (listAnimatedCategoryModel.get(position).getType()==0 || listAnimatedCategoryModel.get(position).getType()==1 ||
                    listAnimatedCategoryModel.get(position).getType()==2){
                Intent intent = new Intent(activity, TemplateActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, listAnimatedCategoryModel.get(position).getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, listAnimatedCategoryModel.get(position).getName());
                intent.putExtra(AllConstants.TOTAL_PAGE, listAnimatedCategoryModel.get(position).getTotalPage());
                intent.putExtra(AllConstants.STORY_TOTAL_PAGE, listAnimatedCategoryModel.get(position).getStoryTotalPage());
                intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listAnimatedCategoryModel.get(position).getVTotalPage());
                intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listAnimatedCategoryModel.get(position).getStoryVTotalPage());
                intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listAnimatedCategoryModel.get(position).getBanners()));
                AdManager.showAdThen(activity, () -> activity.startActivity(intent));
            }else if (listAnimatedCategoryModel.get(position).getType()==3){
                // getCtype is checked for null first, so a missing ctype falls through to the
                // custom-post branch instead of failing on unboxing. Ctype 3 goes to the frame
                // store, the same as type 6.
                if (listAnimatedCategoryModel.get(position).getCtype()!=null && listAnimatedCategoryModel.get(position).getCtype()==3){
                    goToFrameStore();
                }else {
                    // With no custom post list, the tap is ignored.
                    if (listAnimatedCategoryModel.get(position).getCustompost()!=null){
                        Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, listAnimatedCategoryModel.get(position).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, listAnimatedCategoryModel.get(position).getName());
                        intent.putExtra(AllConstants.TOTAL_PAGE, listAnimatedCategoryModel.get(position).getTotalPage());
                        // The custom posts, not the banners, are sent under the LIST_BANNER key.
                        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listAnimatedCategoryModel.get(position).getCustompost()));
                        AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                    }
                }
            }else if (listAnimatedCategoryModel.get(position).getType()==4){
                // With type "1", the category id extra is getACatId and the item's own id goes in
                // ANIMATED_VIDEO_ID. Otherwise the item id is the category id and no video id is
                // sent.
                if (type.equalsIgnoreCase("1")){
                    // Static flag read outside this adapter. Both branches set it before
                    // launching, so it always reflects the latest type-4 tap.
                    AllConstants.isFromBundleAnimated = true;
                    Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, listAnimatedCategoryModel.get(position).getACatId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, listAnimatedCategoryModel.get(position).getName());
                    intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, listAnimatedCategoryModel.get(position).getType());
                    intent.putExtra(AllConstants.ANIMATED_VIDEO_ID, listAnimatedCategoryModel.get(position).getId());
                    AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                }else {
                    AllConstants.isFromBundleAnimated = false;
                    Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, listAnimatedCategoryModel.get(position).getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, listAnimatedCategoryModel.get(position).getName());
                    intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, listAnimatedCategoryModel.get(position).getType());
                    AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                }
            }else if (listAnimatedCategoryModel.get(position).getType()==6){
                goToFrameStore();
            }
        });
    }

    /**
     * Opens the frame store only when DorroRixApplication.businessList has entries. With a null or
     * empty list, it sets three static flags on DorroRixApplication and starts
     * BusinessCategoryActivity directly, without going through AdManager.
     */
    private void goToFrameStore() {
        if (DorroRixApplication.businessList!=null && !DorroRixApplication.businessList .isEmpty()){
            AdManager.showAdThen(activity, () -> activity.startActivity(new Intent(activity, FrameStoreActivity.class)));
        }else {
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            DorroRixApplication.prefillPickedCategory = true;
            activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that layout params from the XML apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_animation, parent, false));
    }

}
