/*
 * Displays a list of ListOfRewardModel rows in a RecyclerView. onCreateViewHolder inflates
 * item_reward_details, and RewardViewHolder caches its image and two text views. onBindViewHolder
 * hands each position to bindItem, which loads the profile image with Glide and writes the name
 * and bonus balance, showing "-" for missing values. The list is stored as given, without copying,
 * and a null list shows no rows.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.RewardViewHolder> {
    public final Activity activity;
    /**
     * Held by reference: getItemCount and bindItem read it directly, so a caller that changes it
     * must notify the adapter.
     */
    public final List<ListOfRewardModel> rewards;

    public RewardListAdapter(final Activity activity, final List<ListOfRewardModel> rewards) {
        this.activity = activity;
        this.rewards = rewards;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so bindItem is never reached with it.
        return rewards != null ? rewards.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull final RewardViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_details, parent, false);
        return new RewardViewHolder(view);
    }

    /**
     * Every view is set on both branches of each check, because holders are reused across
     * positions and would otherwise keep an older row's values.
     */
    public void bindItem(@NonNull final RewardViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (rewards.get(position).getProfile() != null) {
            // Glide is tied to the application context, so the load is not bound to the activity's
            // lifecycle.
            Glide.with(activity.getApplicationContext())
                    .load(rewards.get(position).getProfile())
                    .into(holder.getProfileImage());
        } else {
            // Clearing the pending request and the drawable stops a recycled holder from showing,
            // or later receiving, the previous row's image.
            Glide.with(activity.getApplicationContext()).clear(holder.getProfileImage());
            holder.getProfileImage().setImageDrawable(null);
        }
        // A null or empty name displays "-".
        if (rewards.get(position).getName() != null && !rewards.get(position).getName().equalsIgnoreCase("")) {
            holder.getNameView().setText(rewards.get(position).getName());
        } else {
            holder.getNameView().setText("-");
        }

        if (rewards.get(position).getBonus_point_balance() != null) {
            // The balance is shown as plain text, for example 250 becomes "250"; a null balance
            // shows "-".
            holder.getPointsView().setText(String.valueOf(rewards.get(position).getBonus_point_balance()));
        } else {
            holder.getPointsView().setText("-");
        }
    }

    /**
     * Static, so holders keep no reference to the adapter. The three views are looked up once per
     * inflated row and reused on each bind.
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView profileImage;
        private final AppCompatTextView nameView,pointsView;

        public RewardViewHolder(@NonNull final View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.image_user);
            nameView = itemView.findViewById(R.id.text_title);
            pointsView = itemView.findViewById(R.id.text_points);
        }


        public AppCompatImageView getProfileImage() {
            return profileImage;
        }

        public AppCompatTextView getNameView() {
            return nameView;
        }

        public AppCompatTextView getPointsView() {
            return pointsView;
        }
    }


}
