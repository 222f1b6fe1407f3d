/*
 * Thumbnail strip for LogoDesignDemoImageActivity that shares the selection state with it.
 * bindItem reads activity.selectedIndex to colour the selected card. A tap writes selectedIndex
 * back, updates the page counter, moves activity.viewPager and rebinds every item so the highlight
 * moves. Thumbs load through Glide, with img as placeholder and as the fallback for a null thumb.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LogoDesignDemoModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class LogoThumbnailAdapter extends RecyclerView.Adapter {

    public final List<LogoDesignDemoModel> models;
    /**
     * Typed as the concrete activity because the adapter reads and writes its public fields
     * selectedIndex, pageCountText and viewPager.
     */
    public final LogoDesignDemoImageActivity activity;

    public LogoThumbnailAdapter(LogoDesignDemoImageActivity activity, List<LogoDesignDemoModel> models) {
        this.activity = activity;
        this.models = models;

    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ThumbnailViewHolder) holder,position);
    }

    public void bindItem(ThumbnailViewHolder holder, int position) {
        // Highlight the thumbnail of the page shown in the pager
        if (activity.selectedIndex == position){
            holder.cardView.setCardBackgroundColor(Color.parseColor("#6F60F7"));
        }
        else {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#747688"));
        }

        if (models.get(position).getThumb()!=null){
            // Glide.with(activity) ties these loads to the activity's lifecycle, so they stop when
            // it is destroyed.
            Glide.with(activity).load(models.get(position).getThumb())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.img)).into(holder.imageView);
        }
        else {
            Glide.with(activity).asDrawable()
                    .load(ContextCompat.getDrawable(activity, R.drawable.img))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.img)).into(holder.imageView);
        }
        holder.itemView.setOnClickListener(view -> {
            // Java evaluates position + 1 as an int before joining the strings. For example,
            // tapping the third of 10 thumbnails gives position 2 and the text "3/10".
            activity.pageCountText.setText(position + 1 + "/" + models.size());
            // selectedIndex must be set before notifyDataSetChanged, because the rebind reads it
            // to choose the highlight colour.
            activity.selectedIndex = position;
            activity.viewPager.setCurrentItem(position);
            // Rebinding every item repaints the old selection grey and the new one highlighted;
            // updating only the tapped item would leave two highlights.
            notifyDataSetChanged();

        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return models != null ? models.size() : 0;
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final CardView cardView;

        public ThumbnailViewHolder(@NonNull View itemView) {
            super(itemView);
            // item_logo_thumbnail must contain views with the ids cardview and image, or the bind
            // fails on a null field.
            cardView =itemView.findViewById(R.id.cardview);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
