/*
 * Shows trending categories as circular thumbnails with names, and hands taps to an outside
 * listener instead of acting on them itself. The thumbnail comes from images bundled in the app,
 * chosen by the category id, not from any URL in the model. Callers set the listener through
 * addItemClickListener. The click handler reads that field only when the row is tapped, so a
 * listener set after binding is still used.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TrendingFeatureAdapter extends RecyclerView.Adapter<TrendingFeatureAdapter.ViewHolder> {

    private final Activity activity;
    private final List<BannerVideoModel.Category> listAnimatedCategoryModel;
    /**
     * Package-private and mutable. Each addItemClickListener call replaces it, so only the last
     * listener receives clicks.
     */
    OnItemClickedListener onItemClickedListener;

    /**
     * The callback carries only the row position, not the category, so the receiver has to look
     * the item up itself.
     */
    public interface OnItemClickedListener {
        void onClickData(int position);
    }

    public void addItemClickListener(OnItemClickedListener onClickedListener) {
        this.onItemClickedListener = onClickedListener;
    }

    public TrendingFeatureAdapter(Activity activity, List<BannerVideoModel.Category> listAnimatedCategoryModel) {
        this.activity = activity;
        this.listAnimatedCategoryModel = listAnimatedCategoryModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trending_item_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listAnimatedCategoryModel != null ? listAnimatedCategoryModel.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Ids 1 to 9 and 12 each map to one fixed drawable. Any other id, such as 10 or 11, starts
        // no image request. The row then clears any pending request and shows the placeholder.
        // The name is always set.
        if (listAnimatedCategoryModel.get(position).getId() == 1) {
            // Each mapped branch hands Glide an already loaded Drawable. The placeholder shows on
            // the view until that request delivers it.
            Glide.with(activity.getApplicationContext()).load(ContextCompat.getDrawable(activity, 2131231659)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivTrendingThumb);
        } else if (listAnimatedCategoryModel.get(position).getId() == 2) {
            Glide.with(activity.getApplicationContext()).load(ContextCompat.getDrawable(activity, 2131231886)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivTrendingThumb);
        } else if (listAnimatedCategoryModel.get(position).getId() == 3) {
            Glide.with(activity.getApplicationContext()).load(ContextCompat.getDrawable(activity, 2131231642)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivTrendingThumb);
        } else if (listAnimatedCategoryModel.get(position).getId() == 4) {
            Glide.with(activity.getApplicationContext()).load(ContextCompat.getDrawable(activity, 2131231722)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivTrendingThumb);
        } else if (listAnimatedCategoryModel.get(position).getId() == 5) {
            Glide.with(activity.getApplicationContext()).load(ContextCompat.getDrawable(activity, 2131231924)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivTrendingThumb);
        } else if (listAnimatedCategoryModel.get(position).getId() == 6) {
            Glide.with(activity.getApplicationContext()).load(ContextCompat.getDrawable(activity, 2131231925)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivTrendingThumb);
        } else if (listAnimatedCategoryModel.get(position).getId() == 7) {
            Glide.with(activity.getApplicationContext()).load(ContextCompat.getDrawable(activity, 2131231675)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivTrendingThumb);
        } else if (listAnimatedCategoryModel.get(position).getId() == 8) {
            Glide.with(activity.getApplicationContext()).load(ContextCompat.getDrawable(activity, R.drawable.mc2)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivTrendingThumb);
        } else if (listAnimatedCategoryModel.get(position).getId() == 9) {
            Glide.with(activity.getApplicationContext()).load(ContextCompat.getDrawable(activity, R.drawable.m)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivTrendingThumb);
        } else if (listAnimatedCategoryModel.get(position).getId() == 12) {
            Glide.with(activity.getApplicationContext()).load(ContextCompat.getDrawable(activity, R.drawable.mc)).placeholder(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder)).into(holder.ivTrendingThumb);
        } else {
            // Clearing first cancels any request left on a recycled view by an earlier bind.
            // Without it, a late image from a different id could overwrite the placeholder set on
            // the next line.
            Glide.with(activity.getApplicationContext()).clear(holder.ivTrendingThumb);
            holder.ivTrendingThumb.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.b_image_placeholder));
        }
        holder.tvTrendingFeatureName.setText(listAnimatedCategoryModel.get(position).getName());
        // The position is fixed at bind time and passed straight through. The listener field is
        // read only when the row is tapped.
        holder.itemView.setOnClickListener(v -> onItemClickedListener.onClickData(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView ivTrendingThumb;
        private final AppCompatTextView tvTrendingFeatureName;
        @SuppressWarnings("unused")
        private final LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTrendingThumb = itemView.findViewById(R.id.ivTrendingThumb);
            tvTrendingFeatureName = itemView.findViewById(R.id.tvTrendingFeatureName);
            llItem = itemView.findViewById(R.id.llItem);
        }
    }
}
