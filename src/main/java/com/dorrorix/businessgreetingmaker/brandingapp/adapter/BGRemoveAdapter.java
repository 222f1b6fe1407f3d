/*
 * Shows image paths loaded with Glide and, on tap, opens Share2Activity with the tapped path as
 * the FILEPATH extra. The launch is passed to AdManager.showAdThen as a callback. The list is kept
 * as given, and null is treated as empty.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.Share2Activity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.bumptech.glide.Glide;

import java.util.List;

public class BGRemoveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> lisDownload;
    private final Activity activity;

    public BGRemoveAdapter(Activity activity, List<String> lisDownload) {
        this.activity = activity;
        this.lisDownload = lisDownload;
    }

    @Override
    public int getItemCount() {
        return lisDownload != null ? lisDownload.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivImage;

        // constructor
        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast is valid because onCreateViewHolder only returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Glide is bound to the application context, so the load is not tied to the activity's
        // lifecycle.
        Glide.with(activity.getApplicationContext()).load(lisDownload.get(position)).into(viewHolder.ivImage);
        holder.itemView.setOnClickListener(v -> AdManager.showAdThen(activity,() -> {
            Intent intent = new Intent(activity, Share2Activity.class);
            // The path is read from the list when the callback runs, using the position given at
            // bind time.
            intent.putExtra(AllConstants.FILEPATH, lisDownload.get(position));
            activity.startActivity(intent);
        }));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_image, parent, false));
    }
}
