/*
 * Shows website design thumbnails in a card slider. onCreateViewHolder inflates
 * item_website_design for each card, and bindVH casts the holder and passes it to bindItem.
 * bindItem starts a Glide load for the model's thumb, with no placeholder or fallback drawable.
 * The item count is the list size, or zero for a null list.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.CardSliderAdapter;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.WebsiteDesignDemoModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of website design thumbnails, bound through the bindVH hook of CardSliderAdapter.
 */
public class WebsiteDesignAdapter extends CardSliderAdapter {

    public final Activity activity;
    public final List<WebsiteDesignDemoModel> models;

    public WebsiteDesignAdapter(Activity activity, List<WebsiteDesignDemoModel> models) {
        this.activity = activity;
        this.models = models;

    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns WebsiteViewHolder.
        bindItem((WebsiteViewHolder) holder,position);
    }

    @Override
    public WebsiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WebsiteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_website_design, parent, false));
    }

    public void bindItem(WebsiteViewHolder holder, int position) {
        // When there is no thumb, no load is started and any earlier load on the image view is
        // cleared, so it shows nothing.
        if (models.get(position).getThumb()!=null){
            // Loads use the application context, so they are not tied to the activity's lifecycle.
            Glide.with(activity.getApplicationContext()).load(models.get(position).getThumb())
                    .into(holder.imageView);
        } else {
            Glide.with(activity.getApplicationContext()).clear(holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so bindItem never reads it.
        return models != null ? models.size() : 0;
    }

    public static class WebsiteViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;

        public WebsiteViewHolder(@NonNull View itemView) {
            super(itemView);

            // item_website_design must contain an imageWebsite view, or imageView is null and
            // binding fails.
            imageView = itemView.findViewById(R.id.imageWebsite);
        }
    }
}
