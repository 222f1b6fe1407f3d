/*
 * Lists saved file paths as thumbnails, marks videos with an overlay icon, and on a tap opens
 * ShareActivity for that file through AdManager.showInterstitial. A file counts as a video when
 * its last three characters are "mp4" in any letter case.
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

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ShareActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.view.SquareImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder has to cast to the nested ViewHolder.
 */
public class DownloadsAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    private final List<String> lisDownload;
    /**
     * isVideo and type are adapter-wide and are overwritten on every bind and tap, so they hold
     * only the most recent item's values.
     */
    private boolean isVideo;
    private String type;

    public DownloadsAdapter(Activity activity, List<String> lisDownload) {
        this.activity = activity;
        this.lisDownload = lisDownload;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads, parent, false));
    }

    @Override
    public int getItemCount() {
        return lisDownload != null ? lisDownload.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Takes the last three characters as the extension: "/files/a.MP4" gives "MP4", which
        // matches "mp4" because the comparison ignores case. A path shorter than three characters
        // makes substring throw.
        type = lisDownload.get(position).substring(lisDownload.get(position).length() - 3);
        Glide.with(activity.getApplicationContext())
                .load(lisDownload.get(position))
                .into(holder.ivDownloadData);

        if (type.equalsIgnoreCase("mp4"))
            holder.ivVideo.setVisibility(View.VISIBLE);
        else
            holder.ivVideo.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(view ->
        {
            // Recomputed at tap time because the shared type field may have been overwritten
            // since, by binding other rows.
            type = lisDownload.get(position).substring(lisDownload.get(position).length() - 3);
            isVideo = type.equalsIgnoreCase("mp4");
            AdManager.showInterstitial(activity, () -> {
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra(AllConstants.FILEPATH, lisDownload.get(position));
                intent.putExtra("isVideo", isVideo);
                // Clears the static postJustSaved flag just before ShareActivity starts.
                DorroRixApplication.postJustSaved = false;
                activity.startActivity(intent);
            });

        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivVideo;
        private final SquareImageView ivDownloadData;

        public ViewHolder(View itemView) {
            super(itemView);
            ivDownloadData = itemView.findViewById(R.id.ivDownloadData);
            ivVideo = itemView.findViewById(R.id.ivVideo);
        }
    }
}
