/*
 * Shows background video choices, marks the selected one with a tick, and reports a tap to a
 * PaginationCallback. The tick, the free label and the thumbnail are all set again on every bind.
 * A tap writes the selection into static fields on DorroRixApplication and AllConstants, so any
 * code reading those fields sees the last tap. The premium flag is read from SaveData in the
 * constructor and again in notifyData, so the free labels change only after notifyData is called.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VideoDataModel;
import com.bumptech.glide.Glide;

import callback.PaginationCallback;

import java.util.List;

/**
 * Video backgrounds with a selection tick. The selected video is kept in the static
 * DorroRixApplication.selectedVideo, not in the adapter. Any code that writes that field changes
 * which row shows the tick on the next redraw.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    public final static String TAG = VideoAdapter.class.getSimpleName();
    private final PaginationCallback onReadyTemplateListener;
    private final Activity activity;
    private List<VideoDataModel> listVideoDataModel;
    /**
     * A cached copy of the premium flag. It stays stale until notifyData reads it again, because
     * binding never checks SaveData.
     */
    private boolean isCheckPremium;

    public VideoAdapter(Activity activity, List<VideoDataModel> listVideoDataModel, String templateName, PaginationCallback onReadyTemplateListener) {
        this.activity = activity;
        this.listVideoDataModel = listVideoDataModel;
        this.onReadyTemplateListener = onReadyTemplateListener;
        this.isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
        // A null templateName leaves the current static selection as it is, so a selection made
        // earlier can carry over into this list.
        if (templateName != null) {
            DorroRixApplication.selectedVideo = templateName;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterListNotify(final List<VideoDataModel> filterList) {
        // A null or empty list is ignored and the previous rows stay. A non-empty list also moves
        // the selection to its first video: for example, a filter that returns three videos ticks
        // the first of them.
        if (filterList != null && !filterList.isEmpty()) {
            this.listVideoDataModel = filterList;
            DorroRixApplication.selectedVideo = filterList.get(0).getVideo();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return listVideoDataModel != null ? listVideoDataModel.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyData() {
        this.isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_multiple_layout, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.ivVideo.setVisibility(View.VISIBLE);
        try {
            // The match ignores case, and a null selection ticks no row. If an exception is
            // caught, the tick keeps whatever state the recycled row had.
            final String select = DorroRixApplication.selectedVideo;
            if (select != null && select.equalsIgnoreCase(listVideoDataModel.get(position).getVideo())) {
                holder.ivSelectImage.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelectImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception onBindViewHolder: " + e.getLocalizedMessage());
        }
        // The free label shows only when the user is not premium and video_type is anything other
        // than 1. For example, type 0 or 2 shows it and type 1 hides it. Premium users never see
        // it.
        if (!isCheckPremium) {
            if (listVideoDataModel.get(position).getVideo_type() == 1) {
                holder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvFreeLabel.setVisibility(View.GONE);
        }
        if (listVideoDataModel.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext()).load(listVideoDataModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivImageView); //set glide for load image
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivImageView); //set glide for load image
        }
        holder.rlMainView.setOnClickListener(v -> {
            // The static selection is written before notifyDataSetChanged, so the rebind moves the
            // tick to this row. The AllConstants fields are set before the callback, which
            // receives those same values.
            DorroRixApplication.selectedVideoId = listVideoDataModel.get(position).getId();
            DorroRixApplication.selectedVideo = listVideoDataModel.get(position).getVideo();
            notifyDataSetChanged();
            AllConstants.selectBgUrlVideo = listVideoDataModel.get(position).getVideo();
            AllConstants.selectBgIconVideo = listVideoDataModel.get(position).getIcon();
            AllConstants.videoType = listVideoDataModel.get(position).getVideo_type();
            onReadyTemplateListener.setBackgroundVideo(AllConstants.selectBgUrlVideo, AllConstants.selectBgIconVideo, AllConstants.videoType);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rlMainView;
        private final AppCompatImageView ivImageView;
        private final AppCompatImageView ivSelectImage;
        private final AppCompatImageView ivVideo;
        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            rlMainView = itemView.findViewById(R.id.rlMainView);
            ivImageView = itemView.findViewById(R.id.ivImageView);
            ivSelectImage = itemView.findViewById(R.id.ivSelectImage);
            ivVideo = itemView.findViewById(R.id.ivVideo);
            tvFreeLabel = itemView.findViewById(R.id.tvFreeLabel);
        }
    }
}
