/*
 * Lists trending search entries, each either a custom post or an animated video category, and
 * opens the matching screen when one is tapped. Each entry's searchType, compared without regard
 * to case, picks which nested model supplies the icon, the name and the click data. The click
 * listener runs the same check again. Both kinds of screen open only inside the callback of
 * AdManager.showAdThen.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchTrendingModel;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.util.List;

public class SearchTrendingAdapter extends RecyclerView.Adapter<SearchTrendingAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Held by reference and never reassigned, so the rows reflect changes to this list only after
     * the adapter is notified.
     */
    private final List<SearchTrendingModel> searchTrendingModel;


    public SearchTrendingAdapter(Activity activity, List<SearchTrendingModel> searchTrendingModels) {
        this.activity = activity;
        this.searchTrendingModel = searchTrendingModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_single_item_sim1, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivCategoryThumb;
        private final AppCompatTextView tvCategoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCategoryThumb = itemView.findViewById(R.id.ivCategoryThumb);
            tvCategoryName = itemView.findViewById(R.id.tvCommunityName);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return searchTrendingModel != null ? searchTrendingModel.size() : 0;
    }

    @SuppressLint({"NotifyDataSetChanged", "RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView")  final int position) {
        // Only the two search types handled here set the thumbnail and the name. Any other type
        // sets neither view in this bind.
        if (searchTrendingModel.get(position).getSearchType().equalsIgnoreCase("customPost")) {
            // A missing icon loads the placeholder drawable as the image itself rather than
            // leaving the view empty.
            if (searchTrendingModel.get(position).getCustomPostModel().getIcon() != null) {
                Glide.with(activity.getApplicationContext())
                        .load(searchTrendingModel.get(position).getCustomPostModel().getIcon())
                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                        .into(holder.ivCategoryThumb);
            } else {

                Glide.with(activity.getApplicationContext())
                        .asDrawable()
                        .load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                        .into(holder.ivCategoryThumb);
            }

            holder.tvCategoryName.setText(searchTrendingModel.get(position).getCustomPostModel().getName());

        } else if (searchTrendingModel.get(position).getSearchType().equalsIgnoreCase("animatedVideo")) {
            // Animated categories follow the same icon-or-placeholder rule, using the animated
            // category model for both the image and the name.
            if (searchTrendingModel.get(position).getAnimatedCategoryModel().getIcon() != null) {
                Glide.with(activity.getApplicationContext())
                        .load(searchTrendingModel.get(position).getAnimatedCategoryModel().getIcon())
                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                        .into(holder.ivCategoryThumb);
            } else {

                Glide.with(activity.getApplicationContext())
                        .asDrawable()
                        .load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                        .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.thumb_place_holder))
                        .into(holder.ivCategoryThumb);
            }

            holder.tvCategoryName.setText(searchTrendingModel.get(position).getAnimatedCategoryModel().getName());

        }

        // The click reads the row at the bound position again and branches on the same
        // case-insensitive searchType comparison as the bind.
        holder.itemView.setOnClickListener(v -> {
            if (searchTrendingModel.get(position).getSearchType().equalsIgnoreCase("customPost")) {
                // A custom post entry opens only when it has a custom post list, which is passed
                // as a JSON string together with the id, the name and the total pages. Without a
                // list, a short toast is shown and nothing opens.
                if (searchTrendingModel.get(position).getCustomPostModel().getCustomPost() != null) {

                    Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, searchTrendingModel.get(position).getCustomPostModel().getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, searchTrendingModel.get(position).getCustomPostModel().getName());
                    intent.putExtra(AllConstants.TOTAL_PAGE, searchTrendingModel.get(position).getCustomPostModel().getTotalPage());
                    intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(searchTrendingModel.get(position).getCustomPostModel().getCustomPost()));
                    AdManager.showAdThen(activity, () -> {
                        activity.startActivity(intent);
                    });

                } else {
                    Toast.makeText(activity, "No data found !", Toast.LENGTH_SHORT).show();
                }

            } else if (searchTrendingModel.get(position).getSearchType().equalsIgnoreCase("animatedVideo")) {
                // Animated video entries open with no further check. They pass the id, the name
                // and the type under the same extra keys the template search uses for its type 4
                // rows.
                Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, searchTrendingModel.get(position).getAnimatedCategoryModel().getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, searchTrendingModel.get(position).getAnimatedCategoryModel().getName());
                intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, searchTrendingModel.get(position).getAnimatedCategoryModel().getType());
                AdManager.showAdThen(activity, () -> {
                    activity.startActivity(intent);
                });
            }
        });

    }
}
