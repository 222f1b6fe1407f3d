/*
 * Shows up to four categories from a list of BannerVideoModel.Category as image tiles and turns a
 * tap into navigation to another screen. onBindViewHolder picks the tile image from icon, thumb or
 * a placeholder, then attaches a click listener that branches on the category's type to pick
 * TemplateActivity, CustomPostTemplateActivity, AnimatedVideoActivity or the frame-store path. For
 * type 3 the click also checks ctype and custompost. Most launches are handed to
 * AdManager.showInterstitial as a callback instead of being started directly. goToFrameStore reads
 * and writes static fields on DorroRixApplication, so it shares state with the rest of the app.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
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

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    /**
     * Held by reference rather than copied; both binding and the click listener index straight
     * into it by position.
     */
    ArrayList<BannerVideoModel.Category> bannerDataModelArrayList;
    Activity activity;

    public DataAdapter(Activity activity, ArrayList<BannerVideoModel.Category> bannerDataModelArrayList) {
        this.activity = activity;
        this.bannerDataModelArrayList = bannerDataModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staggered, parent, false));
    }

    @Override
    public int getItemCount() {
        // Caps the tile count at four: a list of 10 shows 4 tiles, a list of 2 shows 2, and an
        // empty list shows none.
        if (bannerDataModelArrayList.size() > 3)
            return 4;
        else {
            return bannerDataModelArrayList.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The image is chosen in order: icon first, then thumb (center-cropped), then the
        // placeholder drawable itself. The placeholder also fills the view until a remote image
        // has loaded.
        if (bannerDataModelArrayList.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext()).
                    load(bannerDataModelArrayList.get(position).getIcon()).
                    placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.image_placeholder))
                    .into(holder.imgStaggered);
        } else if (bannerDataModelArrayList.get(position).getThumb() != null) {
            Glide.with(activity.getApplicationContext()).
                    load(bannerDataModelArrayList.get(position).getThumb()).centerCrop().
                    placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.image_placeholder))
                    .into(holder.imgStaggered);
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.image_placeholder))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.image_placeholder))
                    .into(holder.imgStaggered);
        }

        // Type 2 loads again into the same view, so its thumb (without center crop) or the
        // placeholder replaces whatever the first block chose, because Glide cancels an earlier
        // request on the same target.
        if (bannerDataModelArrayList.get(position).getType() == 2) {
            if (bannerDataModelArrayList.get(position).getThumb() != null) {
                Glide.with(activity.getApplicationContext()).
                        load(bannerDataModelArrayList.get(position).getThumb()).
                        placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.image_placeholder))
                        .into(holder.imgStaggered);
            } else {
                Glide.with(activity.getApplicationContext()).asDrawable()
                        .load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.image_placeholder))
                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.image_placeholder))
                        .into(holder.imgStaggered);
            }
        }

        // The listener captures the position it was bound with and reads the list only when
        // tapped.
        holder.itemView.setOnClickListener(v -> {
            // Types 0, 1 and 2 all open TemplateActivity with the category id, name and four page
            // counts.
            if (bannerDataModelArrayList.get(position).getType() == 0 || bannerDataModelArrayList.get(position).getType() == 1 || bannerDataModelArrayList.get(position).getType() == 2) {
                Intent intent = new Intent(activity, TemplateActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, bannerDataModelArrayList.get(position).getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, bannerDataModelArrayList.get(position).getName());
                intent.putExtra(AllConstants.TOTAL_PAGE, bannerDataModelArrayList.get(position).getTotalPage());
                intent.putExtra(AllConstants.STORY_TOTAL_PAGE, bannerDataModelArrayList.get(position).getStoryTotalPage());
                intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, bannerDataModelArrayList.get(position).getVTotalPage());
                intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, bannerDataModelArrayList.get(position).getStoryVTotalPage());
                // The banner list goes into the intent as a JSON string produced by Gson, not as
                // the list object itself.
                intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(bannerDataModelArrayList.get(position).getBanners()));
                AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
            } else if (bannerDataModelArrayList.get(position).getType() == 3) {
                // ctype can be null, so it is checked before the comparison with 3 unboxes it.
                // ctype 3 routes to the frame store; otherwise a non-null custompost opens
                // CustomPostTemplateActivity. A type 3 item with neither does nothing.
                if (bannerDataModelArrayList.get(position).getCtype() != null && bannerDataModelArrayList.get(position).getCtype() == 3) {
                    goToFrameStore();
                } else if (bannerDataModelArrayList.get(position).getCustompost() != null) {
                    Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, bannerDataModelArrayList.get(position).getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, bannerDataModelArrayList.get(position).getName());
                    intent.putExtra(AllConstants.TOTAL_PAGE, bannerDataModelArrayList.get(position).getTotalPage());
                    intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(bannerDataModelArrayList.get(position).getCustompost()));
                    AdManager.showInterstitial(activity, () -> {
                        activity.startActivity(intent);
                    });
                }
            } else if (bannerDataModelArrayList.get(position).getType() == 4) {
                // Type 4 also passes the type value itself as ANIMATED_CATEGORY_TYPE. Type 6 goes
                // to the frame store, and any other type, such as 5, leaves the tap without
                // effect.
                Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, bannerDataModelArrayList.get(position).getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, bannerDataModelArrayList.get(position).getName());
                intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, bannerDataModelArrayList.get(position).getType());
                AdManager.showInterstitial(activity, () -> {
                    activity.startActivity(intent);
                });
            } else if (bannerDataModelArrayList.get(position).getType() == 6) {
                goToFrameStore();
            }
        });
    }

    /**
     * Opens FrameStoreActivity behind the interstitial only when DorroRixApplication.businessList
     * has entries. With a null or empty list, it sets isTrialActive false, isPurchased true and
     * prefillPickedCategory true, then opens BusinessCategoryActivity straight away with no
     * interstitial; the flags are all set before that activity starts.
     */
    private void goToFrameStore() {
        if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            DorroRixApplication.prefillPickedCategory = true;
            activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
        } else
            AdManager.showInterstitial(activity, () -> activity.startActivity(new Intent(activity, FrameStoreActivity.class)));
    }

    /**
     * Holds the views of item_staggered, looked up once per created holder so that binding does
     * not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imgStaggered;
        LinearLayout linMore;

        public ViewHolder(View itemView) {
            super(itemView);
            // imgStaggered is the target of every Glide load in onBindViewHolder.
            imgStaggered = itemView.findViewById(R.id.imgStaggered);
            linMore = itemView.findViewById(R.id.linMore);
        }
    }
}
