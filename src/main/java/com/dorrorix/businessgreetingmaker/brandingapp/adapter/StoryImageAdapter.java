/*
 * Shows story background banners as a selectable grid and passes the tapped one to a
 * PaginationCallback. The constructor and filterListNotify seed the selection, and each tap
 * updates it; every bind compares the row's banner with it to show or hide the tick. A tap also
 * copies the banner URL, icon and type into AllConstants statics before calling
 * setBackgroundImage, so other screens read the same choice. The premium flag is cached and
 * refreshed only by notifyData.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerDataModel;
import com.bumptech.glide.Glide;

import callback.PaginationCallback;

import java.util.List;

/**
 * Lists story background banners. The selected one is tracked in the shared
 * DorroRixApplication.selectedStoryBanner, so another screen can change which item shows as selected.
 */
public class StoryImageAdapter extends RecyclerView.Adapter<StoryImageAdapter.ViewHolder> {

    private final Activity activity;
    private final PaginationCallback onReadyTemplateListener;

    /**
     * Swapped for a new list by filterListNotify.
     */
    private List<BannerDataModel> listBannerDataModel;
    /**
     * Cached premium flag; notifyData re-reads it from SaveData and rebinds every row.
     */
    private boolean isCheckPremium;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivImageView, ivSelectImage, ivVideo;
        private final AppCompatTextView tvFreeLabel;
        private final RelativeLayout rlMainView;

        public ViewHolder(View view) {
            super(view);
            this.rlMainView = view.findViewById(R.id.rlMainView);
            this.ivImageView = view.findViewById(R.id.ivImageView);
            this.ivSelectImage = view.findViewById(R.id.ivSelectImage);
            this.ivVideo = view.findViewById(R.id.ivVideo);
            this.tvFreeLabel = view.findViewById(R.id.tvFreeLabel);
        }
    }

    public StoryImageAdapter(Activity activity, List<BannerDataModel> listBannerDataModel, String storyCategoryName, PaginationCallback onReadyTemplateListener) {
        this.activity = activity;
        this.listBannerDataModel = listBannerDataModel;
        this.onReadyTemplateListener = onReadyTemplateListener;
        this.isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);

        // A null category name leaves the existing shared selection as it was.
        if (storyCategoryName != null){
            DorroRixApplication.selectedStoryBanner = storyCategoryName;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterListNotify(List<BannerDataModel> listBannerDataModel) {
        if (listBannerDataModel != null && !listBannerDataModel.isEmpty()) {
            this.listBannerDataModel = listBannerDataModel;
            DorroRixApplication.selectedStoryBanner = this.listBannerDataModel.get(0).getBanner();
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_story_item_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return listBannerDataModel != null ? listBannerDataModel.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyData() {
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // The video badge is hidden on every bind.
        viewHolder.ivVideo.setVisibility(View.GONE);

        // DorroRixApplication.selectedStoryBanner must be non-null by the first bind. It is compared to
        // the banner ignoring case.
        if (DorroRixApplication.selectedStoryBanner.equalsIgnoreCase(listBannerDataModel.get(position).getBanner())) {
            viewHolder.ivSelectImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelectImage.setVisibility(View.GONE);
        }

        // Without premium, the free label shows on every banner whose type is not 1; with premium
        // it never shows.
        if (!isCheckPremium) {
            if (listBannerDataModel.get(position).getBannerType() == 1) {
                viewHolder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                viewHolder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tvFreeLabel.setVisibility(View.GONE);
        }

        // When the banner has no icon, Glide loads the placeholder drawable itself.
        if (listBannerDataModel.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext()).load(listBannerDataModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.ph_select_template)).into(viewHolder.ivImageView);
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.ph_select_template)).placeholder(ContextCompat.getDrawable(activity, R.drawable.ph_select_template)).into(viewHolder.ivImageView);
        }

        // Updates the shared id and banner before notifyDataSetChanged, so the rebind moves the
        // tick to this row; the listener receives the values just copied into AllConstants plus
        // the model itself.
        viewHolder.rlMainView.setOnClickListener(v -> {
            DorroRixApplication.selectedStoryBannerId = listBannerDataModel.get(position).getId();
            DorroRixApplication.selectedStoryBanner = listBannerDataModel.get(position).getBanner();
            notifyDataSetChanged();
            AllConstants.selectStoryBgUrl = listBannerDataModel.get(position).getBanner();
            AllConstants.selectStoryBgIcon = listBannerDataModel.get(position).getIcon();
            AllConstants.storyBannerType = listBannerDataModel.get(position).getBannerType();
            onReadyTemplateListener.setBackgroundImage(AllConstants.selectStoryBgUrl, AllConstants.selectStoryBgIcon, AllConstants.storyBannerType, listBannerDataModel.get(position));
        });
    }
}
