/*
 * Lists upcoming categories with a thumbnail, a date and a name, and opens the template screen
 * only for rows flagged as clickable. The adapter shares a progress view with its host screen and
 * checks that view's visibility on every tap. A tap while it is showing gives a wait message
 * instead of navigating. A permitted tap goes through moveToNext, which builds the same
 * TemplateActivity Intent as TodayAdapter and starts it from the AdManager.showInterstitial
 * callback.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.util.List;

public class UpComingAdapter extends RecyclerView.Adapter<UpComingAdapter.ViewHolder> {

    private final Activity activity;
    private final List<BannerVideoModel.Category> listBannerVideoModel;
    /**
     * The adapter does not own this view; it only reads its visibility to tell whether the host is
     * still loading.
     */
    private final RelativeLayout rlProgressView;

    public UpComingAdapter(Activity activity, List<BannerVideoModel.Category> listBannerVideoModel, RelativeLayout rlProgressView) {
        this.activity = activity;
        this.listBannerVideoModel = listBannerVideoModel;
        this.rlProgressView = rlProgressView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_up_coming_item_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return listBannerVideoModel != null ? listBannerVideoModel.size() : 0;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the icon or the bundled placeholder is used here. Unlike TodayAdapter, there is no
        // fallback to thumb.
        if (listBannerVideoModel.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext()).load(listBannerVideoModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivCategoryThumb);
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivCategoryThumb);
        }
        // Both branches set the date text, so a recycled row never keeps the date of the category
        // it showed before.
        if (listBannerVideoModel.get(position).getCatDate() == null) {
            holder.tvDate.setText("--");
        } else {
            holder.tvDate.setText(AppUtil.getDate(listBannerVideoModel.get(position).getCatDate()));
        }
        holder.tvCategoryName.setText(listBannerVideoModel.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            // isClickable must equal exactly 1, and any other value, such as 0, shows the upcoming
            // message. The progress check requires GONE, so a progress view that is INVISIBLE
            // still counts as loading and blocks the tap.
            if (listBannerVideoModel.get(position).getIsClickable() == 1) {
                if (rlProgressView.getVisibility() == View.GONE) {
                    moveToNext(position);
                } else {
                    Toast.makeText(activity, "Please wait, Loading data !", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.upcoming), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivCategoryThumb;
        private final AppCompatTextView tvDate;
        private final AppCompatTextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCategoryThumb = itemView.findViewById(R.id.ivCategoryThumb);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
        }
    }

    /**
     * The category is read from the shared list when the row is tapped, so the extras reflect the
     * list at that moment.
     */
    private void moveToNext(int position) {
        Intent intent = new Intent(activity, TemplateActivity.class);
        intent.putExtra(AllConstants.CATEGORY_ID, listBannerVideoModel.get(position).getId());
        intent.putExtra(AllConstants.CATEGORY_NAME, listBannerVideoModel.get(position).getName());
        intent.putExtra(AllConstants.TOTAL_PAGE, listBannerVideoModel.get(position).getTotalPage());
        intent.putExtra(AllConstants.STORY_TOTAL_PAGE, listBannerVideoModel.get(position).getStoryTotalPage());
        intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, listBannerVideoModel.get(position).getVTotalPage());
        intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, listBannerVideoModel.get(position).getStoryVTotalPage());
        intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listBannerVideoModel.get(position).getBanners()));
        AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
    }
}
