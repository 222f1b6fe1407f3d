/*
 * Shows a grid of custom-post templates and lets the user pick one as the background. The current
 * choice is kept in static fields on DorroRixApplication, not inside the adapter, and a row is
 * marked selected when its icon matches the stored icon, ignoring case. The constructor can seed
 * that stored icon. A tap overwrites it, redraws every row and then hands the template to the
 * BackgroundImageListener. Each row also shows a free label according to a premium flag cached
 * from SaveData, and gets a placeholder sized from the template's aspect string while its icon
 * loads.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;
import com.bumptech.glide.Glide;

import app.design.base.core.listener.BackgroundImageListener;

import java.util.List;

public class CustomPostImageAdapter extends RecyclerView.Adapter<CustomPostImageAdapter.ViewHolder> {

    /**
     * Receives the tapped template's icon, zip, position and model after the selection statics are
     * updated.
     */
    private BackgroundImageListener onCustomPostReadyTemplateListener;
    private final List<CustomPostTemplateModel> customPostTemplateModelList;
    private final Activity activity;
    /**
     * The icon that was selected when the adapter was built. Only the constructor reads it, to
     * seed the static selection.
     */
    String selectedUrlImagePass;
    /**
     * Cached copy of the stored IS_PREMIUM flag. It is read in the constructor and in notifyData,
     * not on every bind.
     */
    private boolean isCheckPremium;

    public CustomPostImageAdapter(Activity activity, List<CustomPostTemplateModel> customPostHomeThumbnailList, String selectedUrlImagePass, BackgroundImageListener onCustomPostReadyTemplateListener) {
        this.activity = activity;
        this.customPostTemplateModelList = customPostHomeThumbnailList;
        this.selectedUrlImagePass = selectedUrlImagePass;
        this.onCustomPostReadyTemplateListener = onCustomPostReadyTemplateListener;

        this.isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);

        // A null argument leaves the previous static selection as it was. This lets a list rebuilt
        // without a selection keep highlighting the earlier choice.
        if (selectedUrlImagePass != null) {
            DorroRixApplication.selectedCustomPostIcon = selectedUrlImagePass;
        }

    }

    @Override
    public int getItemCount() {
        return customPostTemplateModelList != null ? customPostTemplateModelList.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyData() {
        // The premium flag is read again before the redraw, so free labels follow a purchase made
        // after the adapter was built.
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The static icon is dereferenced here, so it has to be set before the first bind, for
        // example through the constructor. Visibility is set on both branches because holders are
        // recycled.
        if (DorroRixApplication.selectedCustomPostIcon.equalsIgnoreCase(customPostTemplateModelList.get(position).getIcon())) {
            holder.ivSelectImage.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelectImage.setVisibility(View.GONE);
        }

        // A premium user never sees the label. Otherwise the label is hidden only for paidFree ==
        // 1 and shown for any other value, including 0.
        if (!isCheckPremium) {
            if (customPostTemplateModelList.get(position).getPaidFree() == 1) {
                holder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvFreeLabel.setVisibility(View.GONE);
        }

        // The placeholder only reserves a shape while the icon loads; every branch loads the same
        // icon. A null or empty size uses the generic square placeholder.
        if (customPostTemplateModelList.get(position).getSize() != null && !customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("")) {
            if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("1080:1080")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.img_thumb_placeholder))
                        .into(holder.ivImageView);
            } else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("1080:1620") || customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("620:877")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_1620x1080))
                        .into(holder.ivImageView);
            } else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("1080:1920") || customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("2160:3840")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_1920x1080))
                        .into(holder.ivImageView);
            }  else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("1920:1080") || customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("1280:720") || customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("1660:933")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_1180x600))
                        .into(holder.ivImageView);
            } else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("820:360")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_620x200))
                        .into(holder.ivImageView);
            } else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("412:318")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_580x400))
                        .into(holder.ivImageView);
            } else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("650:150")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_1190x280))
                        .into(holder.ivImageView);
            } else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("540:200")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_1080x400))
                        .into(holder.ivImageView);
            } else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("620:820")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_1720x2200))
                        .into(holder.ivImageView);
            } else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("700:900")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_2200x2800))
                        .into(holder.ivImageView);
            } else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("1275:1650")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_1275x1650))
                        .into(holder.ivImageView);
            } else if (customPostTemplateModelList.get(position).getSize().equalsIgnoreCase("1650:1275")) {
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_1650x1275))
                        .into(holder.ivImageView);
            } else {
                // A size that matches none of the listed strings, such as "500:500", falls back to
                // the generic placeholder.
                Glide.with(activity.getApplicationContext())
                        .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.img_thumb_placeholder))
                        .into(holder.ivImageView);
            }
        } else {
            Glide.with(activity.getApplicationContext())
                    .load(customPostTemplateModelList.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.img_thumb_placeholder))
                    .into(holder.ivImageView);
        }

        holder.rlMainView.setOnClickListener(v -> {
            // The selection is written to static fields so the highlight survives re-creating the
            // adapter. AllConstants.selectBgIcon keeps a copy of the icon for other code.
            DorroRixApplication.selectedCustomPostIcon = customPostTemplateModelList.get(position).getIcon();
            DorroRixApplication.selectedCustomPostId = customPostTemplateModelList.get(position).getId();
            AllConstants.selectBgIcon = customPostTemplateModelList.get(position).getIcon();

            // Every row is redrawn, because the previous selection's check mark has to be hidden
            // as well as the new one shown.
            notifyDataSetChanged();
            // The listener runs after the statics are updated, so any code it calls already sees
            // the new selection.
            onCustomPostReadyTemplateListener.setBackgroundImage(customPostTemplateModelList.get(position).getIcon(), customPostTemplateModelList.get(position).getZip(), position, customPostTemplateModelList.get(position));
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // The row is inflated from the parent's context, unlike the home category adapter, which
        // uses the activity.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_layout, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivImageView;
        private final AppCompatImageView ivSelectImage;
        private final AppCompatTextView tvFreeLabel;
        private final RelativeLayout rlMainView;

        public ViewHolder(View itemView) {
            super(itemView);

            rlMainView = itemView.findViewById(R.id.rlMainView);
            ivImageView = itemView.findViewById(R.id.ivImageView);
            ivSelectImage = itemView.findViewById(R.id.ivSelectImage);
            tvFreeLabel = itemView.findViewById(R.id.tvFreeLabel);

        }
    }
}
