/*
 * Shows background images in a RecyclerView, marking the row whose banner string matches the
 * static DorroRixApplication.selectedBanner. For non-premium users it also shows a label on
 * entries whose banner type is not 1. A tap stores the chosen banner in static fields on
 * DorroRixApplication and AllConstants and rebinds all rows to move the mark. It then hands the
 * choice to the PaginationCallback. filterListNotify swaps in a new list and selects its first
 * entry; notifyData reads the premium state again before rebinding.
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

import callback.PaginationCallback;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerDataModel;
import com.bumptech.glide.Glide;

import java.util.List;

// ImageAdapter class extends RecyclerView.Adapter class
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private final Activity activity; // Context of the Activity
    private List<BannerDataModel> bannerDataModelList; // List of background image

    private final PaginationCallback onReadyTemplateListener; // Listener for READY template

    /**
     * Not final because notifyData refreshes it after construction.
     */
    private boolean isCheckPremium;

    /**
     * A non-null name becomes the shared selection, so its row shows the mark on first bind; a
     * null name keeps whatever selection was stored before.
     */
    public ImageAdapter(Activity activity, List<BannerDataModel> bannerDataModelList, String name, PaginationCallback onReadyTemplateListener) {

        this.activity = activity; // Assign the passed context to the local context variable
        this.bannerDataModelList = bannerDataModelList; // Assign the passed bannerDataModelList to the local bannerDataModelList

        this.onReadyTemplateListener = onReadyTemplateListener; // Assign the passed onReadyTemplateListener to the local onReadyTemplateListener

        this.isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM); // Get the value of the isPremium boolean from the SaveData class

        if (name != null) {
            DorroRixApplication.selectedBanner = name;
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    public void filterListNotify(List<BannerDataModel> bannerDataModelList) {
        // A null or empty list is ignored and the current rows stay. Otherwise the first entry's
        // banner becomes the selection, so the mark lands on the top row of the new list.
        if (bannerDataModelList != null && !bannerDataModelList.isEmpty()) {
            this.bannerDataModelList = bannerDataModelList;
            DorroRixApplication.selectedBanner = bannerDataModelList.get(0).getBanner();
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_background, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rlMainView;
        private final AppCompatImageView ivImageView;
        private final AppCompatImageView ivSelectImage;
        private final AppCompatImageView ivVideo;

        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rlMainView = itemView.findViewById(R.id.rlMainView);
            ivImageView = itemView.findViewById(R.id.ivImageView);
            ivSelectImage = itemView.findViewById(R.id.ivSelectImage);
            ivVideo = itemView.findViewById(R.id.ivVideo);
            tvFreeLabel = itemView.findViewById(R.id.tv_free_label);

        }


    }

    @Override
    public int getItemCount() {
        return bannerDataModelList != null ? bannerDataModelList.size() : 0;
    }


    @SuppressLint("NotifyDataSetChanged")
    public void notifyData() {
        // Reading the flag again lets a purchase made elsewhere hide the labels without recreating
        // the adapter.
        this.isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The video icon is reset to hidden on every bind, so a recycled holder never keeps it.
        holder.ivVideo.setVisibility(View.GONE);

        // The match is a case-insensitive comparison of banner strings; selectedBanner must be
        // non-null here because equalsIgnoreCase is called on it.
        if (DorroRixApplication.selectedBanner.equalsIgnoreCase(bannerDataModelList.get(position).getBanner())) {
            holder.ivSelectImage.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelectImage.setVisibility(View.GONE);
        }

        // For non-premium users the label is hidden only for bannerType 1 and shown for every
        // other type; premium users never see it. Example: bannerType 0 with isCheckPremium false
        // shows the label.
        if (!isCheckPremium) {
            if (bannerDataModelList.get(position).getBannerType() == 1) {
                holder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvFreeLabel.setVisibility(View.GONE);
        }

        // When the icon is null, Glide loads the same drawable that serves as the placeholder, so
        // the row still shows an image.
        if (bannerDataModelList.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext()).
                    load(bannerDataModelList.get(position).getIcon()).
                    placeholder(androidx.core.content.ContextCompat.getDrawable(activity, 2131232120)).
                    into(holder.ivImageView);
        } else {
            Glide.with(activity.getApplicationContext()).
                    asDrawable().
                    load(androidx.core.content.ContextCompat.getDrawable(activity, 2131232120)).
                    placeholder(androidx.core.content.ContextCompat.getDrawable(activity, 2131232120)).
                    into(holder.ivImageView);
        }


        // notifyDataSetChanged rebinds every row so the old mark is hidden and the new one
        // appears. The static fields are written before the callback, so code reading AllConstants
        // during the callback already sees the new choice.
        holder.rlMainView.setOnClickListener(v -> {
            DorroRixApplication.selectedBanner = bannerDataModelList.get(position).getBanner();
            notifyDataSetChanged();

            DorroRixApplication.selectedBannerId = bannerDataModelList.get(position).getId();

            AllConstants.selectBgUrl = bannerDataModelList.get(position).getBanner();
            AllConstants.selectBgIcon = bannerDataModelList.get(position).getIcon();
            AllConstants.bannerType = bannerDataModelList.get(position).getBannerType();

            onReadyTemplateListener.setBackgroundImage(AllConstants.selectBgUrl, AllConstants.selectBgIcon, AllConstants.bannerType, bannerDataModelList.get(position));


        });

    }

}
