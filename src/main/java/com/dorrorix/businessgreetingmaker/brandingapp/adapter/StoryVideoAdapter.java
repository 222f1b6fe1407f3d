/*
 * Shows story background videos as thumbnails. Each row has a tick on the selected video and, for
 * users who are not premium, a label on videos whose type is not 1. The selection lives in the
 * static DorroRixApplication.selectedStoryVideo. The constructor or filterListNotify sets it,
 * every bind compares against it, and a tap overwrites it, refreshes all rows and passes the
 * chosen video's URL, icon and type to the PaginationCallback. Premium status is cached in
 * isCheckPremium and is reread only by the constructor and notifyData.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
 * Lists story background videos. The selected row is found by matching each item's video against
 * the shared DorroRixApplication.selectedStoryVideo, not by position, so the tick follows the video when
 * the list is replaced.
 */
public class StoryVideoAdapter extends RecyclerView.Adapter {
    /**
     * Receives the chosen video through setBackgroundVideo on each row tap.
     */
    private final PaginationCallback onReadyTemplateListener;
    private List<VideoDataModel> listVideoDataModel;
    private final Activity activity;
    /**
     * Cached premium flag; while it is true, no row shows tvFreeLabel. It keeps its old value
     * until notifyData reads it again.
     */
    private boolean isCheckPremium;

    public StoryVideoAdapter(Activity activity,List<VideoDataModel> listVideoDataModel, String selectItem, PaginationCallback onReadyTemplateListener) {
        this.activity=activity;
        this.listVideoDataModel=listVideoDataModel;
        this.onReadyTemplateListener=onReadyTemplateListener;
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
        // A null selectItem keeps whatever selection is already stored in selectedStoryVideo.
        if (selectItem != null) {
            DorroRixApplication.selectedStoryVideo = selectItem;
        }
    }

    /**
     * Replaces the list and selects its first video: a new list [a, b] makes a the ticked row. A
     * null or empty list is ignored, so the old list and the old selection stay on screen.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filterListNotify(List<VideoDataModel> listVideoDataModel) {
        if (listVideoDataModel!=null&&!listVideoDataModel.isEmpty()){
            this.listVideoDataModel = listVideoDataModel;
            DorroRixApplication.selectedStoryVideo = listVideoDataModel.get(0).getVideo();
            // Notify the adapter of the change.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (listVideoDataModel!=null){
            return listVideoDataModel.size();
        }else {
            return 0;
        }
    }

    /**
     * Call after premium status changes: it rereads the flag and rebinds every row so the labels
     * follow it.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyData() {
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
        notifyDataSetChanged();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.ivVideo.setVisibility(View.VISIBLE);
        // selectedStoryVideo must be non-null by bind time. The match ignores case.
        if (DorroRixApplication.selectedStoryVideo.equalsIgnoreCase(listVideoDataModel.get(position).getVideo())) {
            viewHolder.ivSelectImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelectImage.setVisibility(View.GONE);
        }
        // Non-premium users see the label on every video whose type is not 1; premium users never
        // see it.
        if (!isCheckPremium) {
            if (listVideoDataModel.get(position).getVideo_type() == 1) {
                viewHolder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                viewHolder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tvFreeLabel.setVisibility(View.GONE);
        }

        if (listVideoDataModel.get(position).getIcon()!=null) {
            Glide.with(activity.getApplicationContext())
                    .load(listVideoDataModel.get(position).getIcon())
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.text_view_color)).into(viewHolder.ivImageView);
        }else {
            // With no icon, the placeholder drawable itself is loaded into the view, so a recycled
            // row does not keep the previous row's thumbnail.
            Glide.with(activity.getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.text_view_color))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.text_view_color)).into(viewHolder.ivImageView);
        }

        // A tap stores the video's id and URL as the new selection and rebinds all rows so the
        // tick moves. It then copies URL, icon and type into AllConstants and hands those same
        // three values to the callback.
        viewHolder.rlMainView.setOnClickListener(v -> {
            DorroRixApplication.selectedStoryVideoId = listVideoDataModel.get(position).getId();
            DorroRixApplication.selectedStoryVideo = listVideoDataModel.get(position).getVideo();
            notifyDataSetChanged();
            AllConstants.selectStoryBgUrlVideo = listVideoDataModel.get(position).getVideo();
            AllConstants.selectStoryBgIconVideo = listVideoDataModel.get(position).getIcon();
            AllConstants.storyVideoType    = listVideoDataModel.get(position).getVideo_type();

            onReadyTemplateListener.setBackgroundVideo(AllConstants.selectStoryBgUrlVideo,
                    AllConstants.selectStoryBgIconVideo, AllConstants.storyVideoType);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_image_adapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds a row's views, looked up once per row inflated from select_image_adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rlMainView;
        private final AppCompatImageView ivImageView;
        private final AppCompatTextView tvFreeLabel;
        private final AppCompatImageView ivVideo;
        private final AppCompatImageView ivSelectImage;

        public ViewHolder(View itemView) {
            super(itemView);
            rlMainView  = itemView.findViewById(R.id.rl_main_view);
            ivImageView = itemView.findViewById(R.id.iv_image_view);
            ivSelectImage = itemView.findViewById(R.id.iv_select_img);
            ivVideo = itemView.findViewById(R.id.ivVideo);
            tvFreeLabel = itemView.findViewById(R.id.tvFreeLabel);
        }
    }

}
