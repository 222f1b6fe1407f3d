/*
 * Shows custom-post categories as cells with a thumbnail and a name. Tapping a cell shows an
 * interstitial through AdManager and then opens CustomPostTemplateActivity with the category's id,
 * name, page count and its posts serialized to JSON by Gson. The list passed to the constructor is
 * the only data source and is never replaced.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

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
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostModel;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import java.util.List;

public class CustomCategoryAdapter extends RecyclerView.Adapter<CustomCategoryAdapter.ViewHolder> {
    private final List<CustomPostModel> listCustomPostModel;
    private final Activity activity;

    public CustomCategoryAdapter(Activity activity, List<CustomPostModel> listCustomPostModel) {
        this.activity = activity;
        this.listCustomPostModel = listCustomPostModel;
    }

    @Override
    public int getItemCount() {
        return listCustomPostModel != null ? listCustomPostModel.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With an icon, Glide loads it over the wide placeholder. With a null icon it loads null,
        // so the same drawable appears as the error image and replaces whatever a recycled cell
        // showed before.
        if (listCustomPostModel.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext())
                    .load(listCustomPostModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_wide))
                    .into(holder.ivCategoryThumb);
        } else {
            Glide.with(activity.getApplicationContext())
                    .asDrawable()
                    .load((Object) null)
                    .error(ContextCompat.getDrawable(activity, R.drawable.place_holder_wide))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_wide))
                    .into(holder.ivCategoryThumb);
        }
        holder.tvCategoryName.setText(listCustomPostModel.get(position).getName());
        // The listener reads the list by the position captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
            intent.putExtra(AllConstants.CATEGORY_ID, listCustomPostModel.get(position).getId());
            intent.putExtra(AllConstants.CATEGORY_NAME, listCustomPostModel.get(position).getName());
            intent.putExtra(AllConstants.TOTAL_PAGE, listCustomPostModel.get(position).getTotalPage());
            // The template list travels as a single JSON string extra under LIST_BANNER rather
            // than as separate objects.
            intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(listCustomPostModel.get(position).getCustomPost()));
            // startActivity runs only from the callback given to AdManager.showInterstitial, so
            // the launch follows the ad step.
            AdManager.showInterstitial(activity, () -> {
                activity.startActivity(intent);
            });
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses the same layout, so viewType is ignored.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_custom_post_child_category, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvCategoryName;
        private final AppCompatImageView ivCategoryThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCategoryThumb = itemView.findViewById(R.id.ivCategoryThumb);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
        }
    }
}
