/*
 * Lists animated video categories as rows with a circular thumbnail and a name. Tapping a row puts
 * the category's id, name and type into an intent for AnimatedVideoActivity. The launch is passed
 * as a callback to AdManager.showAdThen, which runs startActivity from that callback. The adapter
 * only reads the list and never changes it.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedCategoryModel;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AnimatedVideoCategoryAdapter extends RecyclerView.Adapter<AnimatedVideoCategoryAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * getItemCount treats a null list as empty, so onBindViewHolder only reads it when it exists.
     */
    private final List<AnimatedCategoryModel> listAnimatedCategoryModel;

    public AnimatedVideoCategoryAdapter(Activity activity, List<AnimatedCategoryModel> listAnimatedCategoryModel) {
        this.activity = activity;
        this.listAnimatedCategoryModel = listAnimatedCategoryModel;
    }

    @Override
    public int getItemCount() {
        return listAnimatedCategoryModel != null ? listAnimatedCategoryModel.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Thumbnail with a placeholder drawable; placeholder alone when no thumb is set
        if (listAnimatedCategoryModel.get(position).getThumb() != null) {
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than the activity's.
            Glide.with(activity.getApplicationContext()).load(listAnimatedCategoryModel.get(position).getThumb()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder)).into(holder.ivCategoryThumb);
        } else {
            // Without a thumb, the placeholder drawable itself is loaded as the image, so a
            // recycled view gets a fresh load instead of keeping the previous row's thumbnail.
            Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.place_holder)).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder)).into(holder.ivCategoryThumb);
        }
        holder.tvCategoryName.setText(listAnimatedCategoryModel.get(position).getName());
        // The click reads the list at the bind-time position when tapped, so the extras reflect
        // the list's content at that moment.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, AnimatedVideoActivity.class);
            // The id, name and type are stored under keys from AllConstants, so
            // AnimatedVideoActivity must read them with the same keys.
            intent.putExtra(AllConstants.CATEGORY_ID, listAnimatedCategoryModel.get(position).getId());
            intent.putExtra(AllConstants.CATEGORY_NAME, listAnimatedCategoryModel.get(position).getName());
            intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, listAnimatedCategoryModel.get(position).getType());
            // startActivity runs only when AdManager invokes the callback it is given.
            AdManager.showAdThen(activity, () -> activity.startActivity(intent));

        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, leaving the RecyclerView to
        // add the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.row_animated_video_category, parent, false));
    }


    /**
     * Caches the thumbnail and name views once per inflated row, so binds skip repeated
     * findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView ivCategoryThumb;
        private final AppCompatTextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCategoryThumb = itemView.findViewById(R.id.iv_category_thumb);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
