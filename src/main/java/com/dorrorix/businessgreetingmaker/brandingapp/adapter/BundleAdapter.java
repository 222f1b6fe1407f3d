/*
 * Binds a list of BannerVideoModel.Category entries to tiles that show a thumbnail and a name, and
 * turns a tap on a tile into navigation chosen by the entry's numeric type. onCreateViewHolder
 * inflates the tile, ViewHolder caches its two views, and onBindViewHolder picks the image source
 * in a fixed order and installs the click handler for that position. Types 0 to 2 open
 * TemplateActivity, 3 opens either the custom-post screen or the frame store, 4 opens
 * AnimatedVideoActivity and 6 goes to the frame store, while any other type leaves the tap without
 * effect. goToFrameStore reads and writes static fields on DorroRixApplication that other screens
 * share.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.bumptech.glide.load.DataSource;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import imageloader.ImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import org.jetbrains.annotations.NotNull;

public class BundleAdapter extends RecyclerView.Adapter<BundleAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Held by reference. getItemCount treats null as empty, so onBindViewHolder, which indexes it
     * directly, is only reached when it is non-null.
     */
    private final List<BannerVideoModel.Category> listBannerVideoModel;

    public BundleAdapter(Activity activity, List<BannerVideoModel.Category> listBannerVideoModel) {
        this.activity = activity;
        this.listBannerVideoModel = listBannerVideoModel;
    }

    @Override
    public int getItemCount() {
        return (listBannerVideoModel != null ? listBannerVideoModel.size() : 0);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Image source order is icon first, then thumb, then the placeholder drawable itself; for
        // example an entry with a null icon and a set thumb takes the second branch.
        if (listBannerVideoModel.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext())
                    .load(listBannerVideoModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_drawable))
                    .into(viewHolder.ivCategoryThumb);

        } else if (listBannerVideoModel.get(position).getThumb() != null) {
            // The thumb is loaded as a center-cropped bitmap with full disk caching, and the
            // listener handles both outcomes of that request.
            Glide.with(activity.getApplicationContext())
                    .asBitmap()
                    .load(listBannerVideoModel.get(position).getThumb())
                    .centerCrop()
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On a Glide failure the same thumb is retried through ImageLoader
                            // into the same view; returning false still lets Glide apply its own
                            // failure handling to the target.
                            ImageLoader.getInstance()
                                    .load(listBannerVideoModel.get(position).getThumb())
                                    .withOptions()
                                    .build()
                                    .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.placeholder_drawable)))
                                    .into(viewHolder.ivCategoryThumb);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false means Glide also delivers the bitmap to the target,
                            // so the view receives it both here and through into().
                            viewHolder.ivCategoryThumb.setImageBitmap(bitmap);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_drawable))
                    .into(viewHolder.ivCategoryThumb);

        } else {
            // With neither icon nor thumb, the placeholder drawable is loaded as the image itself,
            // so the view shows the placeholder rather than whatever it held before.
            Glide.with(activity.getApplicationContext())
                    .asBitmap()
                    .load(ContextCompat.getDrawable(activity, R.drawable.placeholder_drawable))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_drawable))
                    .into(viewHolder.ivCategoryThumb);

        }

        // Type 2 entries issue a second request from the thumb even when an icon was set; a new
        // Glide request into the same view replaces the earlier one, so for type 2 the thumb wins
        // over the icon.
        if (listBannerVideoModel.get(position).getType() == 2) {
            if (listBannerVideoModel.get(position).getThumb() != null) {
                Glide.with(activity.getApplicationContext())
                        .load(listBannerVideoModel.get(position).getThumb())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_drawable))
                        .into(viewHolder.ivCategoryThumb);
            } else {
                Glide.with(activity.getApplicationContext()).asBitmap()
                        .load(ContextCompat.getDrawable(activity, R.drawable.placeholder_drawable))
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.placeholder_drawable))
                        .into(viewHolder.ivCategoryThumb);
            }
        }
        viewHolder.tvCategoryName.setText(listBannerVideoModel.get(position).getName());

        // The listener captures the bind-time position, so a tap reads the entry that sat at that
        // index when the tile was bound.
        viewHolder.itemView.setOnClickListener(view -> {
            if (listBannerVideoModel.get(position).getType() == 0 ||
                    listBannerVideoModel.get(position).getType() == 1 ||
                    listBannerVideoModel.get(position).getType() == 2) {

                // All three types share the template screen; the category id, name, four page
                // counts and the banners serialized to JSON with Gson travel as extras.
                Intent intentTemplate = new Intent(activity, TemplateActivity.class);
                intentTemplate.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(position).getId());
                intentTemplate.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(position).getName());
                intentTemplate.putExtra(AllConstants.TOTAL_PAGE, listBannerVideoModel.get(position).getTotalPage());
                intentTemplate.putExtra(AllConstants.STORY_TOTAL_PAGE, listBannerVideoModel.get(position).getStoryTotalPage());
                intentTemplate.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBannerVideoModel.get(position).getVTotalPage());
                intentTemplate.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBannerVideoModel.get(position).getStoryVTotalPage());
                intentTemplate.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(position).getBanners()));
                // startActivity runs inside the callback handed to AdManager.showAdThen rather
                // than being called directly.
                AdManager.showAdThen(activity, () -> activity.startActivity(intentTemplate));
            } else if (listBannerVideoModel.get(position).getType() == 3) {
                // ctype is a boxed value, so the null check must come before the comparison to
                // avoid unboxing null. ctype 3 goes to the frame store; otherwise a non-null
                // custompost list is required, and without it the tap does nothing.
                if (listBannerVideoModel.get(position).getCtype() != null && listBannerVideoModel.get(position).getCtype() == 3) {
                    goToFrameStore();
                } else {
                    if (listBannerVideoModel.get(position).getCustompost() != null) {
                        Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(position).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(position).getName());
                        intent.putExtra(AllConstants.TOTAL_PAGE, listBannerVideoModel.get(position).getTotalPage());
                        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(position).getCustompost()));
                        AdManager.showAdThen(activity, () -> activity.startActivity(intent));
                    }
                }
            } else if (listBannerVideoModel.get(position).getType() == 4) {
                Intent intentAnimated = new Intent(activity, AnimatedVideoActivity.class);
                intentAnimated.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(position).getId());
                intentAnimated.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(position).getName());
                // The type passed here is always 4, since this branch is only reached for that
                // type.
                intentAnimated.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, listBannerVideoModel.get(position).getType());
                AdManager.showAdThen(activity, () -> activity.startActivity(intentAnimated));
            } else if (listBannerVideoModel.get(position).getType() == 6) {
                goToFrameStore();
            }
        });
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_bundle_categories, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Opens the frame store when the shared businessList has at least one entry. Otherwise it sets
     * the static fields to trial off, purchased on and prefill on, then starts
     * BusinessCategoryActivity directly, with no AdManager call.
     */
    private void goToFrameStore() {
        if (DorroRixApplication.businessList != null
                && !DorroRixApplication.businessList.isEmpty()){
            AdManager.showAdThen(activity, () -> activity.startActivity(new Intent(activity, FrameStoreActivity.class)));
        } else {
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            DorroRixApplication.prefillPickedCategory = true;

            activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
        }
    }

    /**
     * Looks up the thumbnail and name views once per inflated tile so every later bind reuses
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView ivCategoryThumb;
        private final AppCompatTextView tvCategoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCategoryThumb = itemView.findViewById(R.id.ivCategoryThumb);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
        }
    }
}
