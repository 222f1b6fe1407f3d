/*
 * Shows a list of content categories, each as a name and a thumbnail, and sends a tap to a
 * different screen depending on the category's type code. Binding reads the category at the row's
 * position and loads its image with Glide. Type 2 and type 4 rows then replace that image with
 * their thumb. The click handler reads the same position and fills an Intent from the category.
 * Most screens open from inside an interstitial callback, so they start only once AdManager runs
 * it. Some branches first set static flags on DorroRixApplication, which the target screens can
 * read.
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

public class CustomPostHomeCategoryAdapter extends RecyclerView.Adapter<CustomPostHomeCategoryAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Categories in display order, indexed directly by the adapter position in both binding and
     * clicks; a null list gives zero rows.
     */
    private final List<BannerVideoModel.Category> customPostModel;

    public CustomPostHomeCategoryAdapter(Activity activity, List<BannerVideoModel.Category> customPostModel) {
        this.activity = activity;
        this.customPostModel = customPostModel;
    }

    /**
     * Takes the same route as a type 6 tap, but without recording a frame name or setting the
     * saved flag.
     */
    private void goToFrameStore() {

        // With no saved business there is nothing to frame, so the user is sent to pick a business
        // category. The three flags are set before the start so that screen sees them. No ad is
        // shown on this path.
        if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {

            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            DorroRixApplication.prefillPickedCategory = true;
            activity.startActivity(new Intent(activity,  BusinessCategoryActivity.class));
        } else {
            // The lambda is the continuation: FrameStoreActivity starts only when AdManager
            // invokes it.
            AdManager.showInterstitial(activity,()->  activity.startActivity(new Intent(activity, FrameStoreActivity.class)));

        }

    }


    @Override
    public int getItemCount() {
        return customPostModel != null ? customPostModel.size() : 0;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int i) {

        // The name is set on every bind because recycled holders still show the text of an earlier
        // row.
        holder.tvCategoryName.setText(customPostModel.get(i).getName());

        // A null model is still passed to Glide so the view shows the placeholder drawable instead
        // of an image left over from a recycled row.
        if (customPostModel.get(i).getIcon() != null) {
            Glide.with(activity.getApplicationContext())
                    .load(customPostModel.get(i).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.img_thumb_placeholder))
                    .into(holder.ivCategoryThumb);
        } else {
            Glide.with(activity.getApplicationContext())
                    .asDrawable().load((Object) null).error(ContextCompat.getDrawable(activity, R.drawable.img_thumb_placeholder))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.img_thumb_placeholder))
                    .into(holder.ivCategoryThumb);
        }

        // For types 2 and 4 this second request targets the same view, so Glide replaces the icon
        // request. These rows end up showing their thumb, or the placeholder when the thumb is
        // null.
        if (customPostModel.get(i).getType() == 4 || customPostModel.get(i).getType() == 2) {
            if (customPostModel.get(i).getThumb() != null) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostModel.get(i).getThumb()).placeholder(ContextCompat.getDrawable(activity, R.drawable.img_thumb_placeholder))
                        .into(holder.ivCategoryThumb);
            } else {
                Glide.with(activity.getApplicationContext())
                        .asDrawable().load((Object) null).error(ContextCompat.getDrawable(activity, R.drawable.img_thumb_placeholder))
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.img_thumb_placeholder))
                        .into(holder.ivCategoryThumb);
            }
        }


        // The listener captures the bind-time index i and reads the list again when the tap
        // happens.
        holder.itemView.setOnClickListener(v -> {
            // Types 0, 1 and 2 share the generic template screen. A type not handled by any branch
            // (for example 5) does nothing on tap.
            if (customPostModel.get(i).getType() == 0 || customPostModel.get(i).getType() == 1 || customPostModel.get(i).getType() == 2) {

                Intent intent = new Intent(activity, TemplateActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, customPostModel.get(i).getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, customPostModel.get(i).getName());
                intent.putExtra(AllConstants.TOTAL_PAGE, customPostModel.get(i).getTotalPage());
                intent.putExtra(AllConstants.STORY_TOTAL_PAGE, customPostModel.get(i).getStoryTotalPage());
                intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, customPostModel.get(i).getVTotalPage());
                intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, customPostModel.get(i).getStoryVTotalPage());
                // The banner list travels as a Gson JSON string, because an Intent extra cannot
                // hold the model list directly.
                intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(customPostModel.get(i).getBanners()));
                AdManager.showInterstitial(activity,()->  activity.startActivity(intent));
            } else if (customPostModel.get(i).getType() == 3) {

                // ctype is a boxed value, so it is null-checked before the comparison. Within type
                // 3 a ctype of 3 means the frame store, and any other ctype means custom posts.
                if (customPostModel.get(i).getCtype() != null && customPostModel.get(i).getCtype() == 3) {
                    goToFrameStore();
                } else {
                    // A type 3 row whose custom post list is null opens nothing.
                    if (customPostModel.get(i).getCustompost() != null) {
                        Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, customPostModel.get(i).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, customPostModel.get(i).getName());
                        intent.putExtra(AllConstants.TOTAL_PAGE, customPostModel.get(i).getTotalPage());
                        // The custom post list is sent under the same LIST_BANNER key that
                        // template categories use for their banners.
                        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(customPostModel.get(i).getCustompost()));
                        AdManager.showInterstitial(activity,()->  activity.startActivity(intent));
                    }

                }

            } else if (customPostModel.get(i).getType() == 4) {
                // The type code is passed along so the animated screen knows which category kind
                // it was opened for.
                Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, customPostModel.get(i).getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, customPostModel.get(i).getName());
                intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, customPostModel.get(i).getType());
                AdManager.showInterstitial(activity,()->  activity.startActivity(intent));
            } else if (customPostModel.get(i).getType() == 6) {

                // The saved flag is set on both branches below, including when the user is sent to
                // pick a business first.
                DorroRixApplication.isSaved = true;

                if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {

                    DorroRixApplication.isTrialActive = false;
                    DorroRixApplication.isPurchased = true;
                    DorroRixApplication.prefillPickedCategory = true;
                    activity.startActivity(new Intent(activity,  BusinessCategoryActivity.class));

                } else {
                    // The frame name is stored in a static and also sent as an extra, so
                    // FrameStoreActivity can read it either way.
                    DorroRixApplication.selectedFrameCategory = customPostModel.get(i).getName();
                    AdManager.showInterstitial(activity,()->  activity.startActivity(new Intent(activity, FrameStoreActivity.class)
                            .putExtra("FrameName", customPostModel.get(i).getName())));
                }
            }
        });
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_category_home_layout, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvCategoryName;
        private final AppCompatImageView ivCategoryThumb;

        public ViewHolder(View view) {
            super(view);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
            ivCategoryThumb = view.findViewById(R.id.ivCategoryThumb);
        }
    }
}
