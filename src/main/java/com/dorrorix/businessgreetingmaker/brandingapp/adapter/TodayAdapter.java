/*
 * Shows a list of categories as rows, each with a thumbnail and a name, and opens the template
 * screen for a tapped row. onCreateViewHolder inflates a row layout, and the ViewHolder looks up
 * its image and text views once per row. onBindViewHolder fills those views from the category at
 * that position and sets a click handler. A tap goes to moveToNext, which packs the category's id,
 * name, four page totals and its banners as JSON into an Intent. It starts TemplateActivity only
 * from the callback passed to AdManager.showInterstitial.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.util.List;

public class TodayAdapter extends RecyclerView.Adapter<TodayAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Both binding and the click path index into this list by position, so the list must not
     * change size without the adapter being notified.
     */
    private final List<BannerVideoModel.Category> listBannerVideoModel;

    public TodayAdapter(Activity activity, List<BannerVideoModel.Category> listBannerVideoModel) {
        this.activity = activity;
        this.listBannerVideoModel = listBannerVideoModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_today_item_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing on size().
        return listBannerVideoModel != null ? listBannerVideoModel.size() : 0;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The image source is picked in order: icon first, then thumb, then the bundled
        // placeholder itself. A category with both an icon and a thumb shows only its icon. Every
        // branch starts a Glide request on the view, which replaces any request still attached to
        // a recycled row.
        if (listBannerVideoModel.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext()).load(listBannerVideoModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivCategoryThumb);
        } else if (listBannerVideoModel.get(position).getThumb() != null) {
            Glide.with(activity.getApplicationContext()).load(listBannerVideoModel.get(position).getThumb()).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivCategoryThumb);
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivCategoryThumb);
        }
        holder.tvCategoryName.setText(listBannerVideoModel.get(position).getName());
        // The lambda captures the position at bind time and reads the list again only when the row
        // is tapped.
        holder.itemView.setOnClickListener(v -> moveToNext(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivCategoryThumb;
        private final AppCompatTextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCategoryThumb = itemView.findViewById(R.id.ivCategoryThumb);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
        }
    }

    private void moveToNext(int position) {
        Intent intent = new Intent(activity, TemplateActivity.class);
        intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(position).getId());
        intent.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(position).getName());
        intent.putExtra(AllConstants.TOTAL_PAGE, listBannerVideoModel.get(position).getTotalPage());
        intent.putExtra(AllConstants.STORY_TOTAL_PAGE, listBannerVideoModel.get(position).getStoryTotalPage());
        intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBannerVideoModel.get(position).getVTotalPage());
        intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBannerVideoModel.get(position).getStoryVTotalPage());
        // Gson turns the banners into a JSON string, so the receiving screen gets text rather than
        // objects.
        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(position).getBanners()));
        // The Intent is fully built first but started only when AdManager runs the callback given
        // here.
        AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
    }
}
