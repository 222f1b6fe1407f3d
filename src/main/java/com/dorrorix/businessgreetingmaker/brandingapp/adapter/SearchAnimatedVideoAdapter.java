/*
 * Shows animated-video categories as circular thumbnails with names, records each tapped category
 * in the saved search history, and then opens AnimatedVideoActivity for it. updateList can swap
 * the displayed list. The search history is reloaded from SaveData on every tap, so the list
 * passed to the constructor is replaced before it is ever read. A tap removes a matching entry
 * found among the last ten, appends the category at the end, saves the history and launches the
 * category screen through an interstitial callback.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedCategoryModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceModel;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchAnimatedVideoAdapter extends RecyclerView.Adapter<SearchAnimatedVideoAdapter.ViewHolder> {

    private final Activity activity;
    private List<AnimatedCategoryModel> animatedCategoryModel;
    private List<SearchPreferenceModel> searchPreferenceModel;

    public SearchAnimatedVideoAdapter(Activity activity, List<AnimatedCategoryModel> animatedCategoryModel, List<SearchPreferenceModel> searchPreferenceModel) {
        this.activity = activity;
        this.animatedCategoryModel = animatedCategoryModel;
        this.searchPreferenceModel = searchPreferenceModel;
    }

    @Override
    public int getItemCount() {
        return animatedCategoryModel != null ? animatedCategoryModel.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<AnimatedCategoryModel> list) {
        // This keeps the caller's list reference, so later changes to that list appear after the
        // next notify, and every row is rebound.
        animatedCategoryModel = list;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // A null thumbnail URL loads the placeholder drawable itself as the image, so the view
        // always gets a fresh image request.
        if (animatedCategoryModel.get(position).getThumb() != null) {
            Glide.with(activity.getApplicationContext())
                    .load(animatedCategoryModel.get(position).getThumb())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_img))
                    .into(holder.ivCategoryThumb);
        } else {
            Glide.with(activity.getApplicationContext())
                    .asBitmap()
                    .load(ContextCompat.getDrawable(activity, R.drawable.place_holder_img))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_img))
                    .into(holder.ivCategoryThumb);
        }
        holder.tvCategoryName.setText(animatedCategoryModel.get(position).getName());

        holder.itemView.setOnClickListener(v -> {

            // The history is read fresh from SaveData on each tap. A null result starts an empty
            // list.
            if (SaveData.getSearchData(activity) != null) {
                searchPreferenceModel = SaveData.getSearchData(activity);
            } else {
                searchPreferenceModel = new ArrayList<>();
            }
            SearchPreferenceModel searchPModel = new SearchPreferenceModel();
            searchPModel.setSearchType("animatedVideo");
            searchPModel.setId(animatedCategoryModel.get(position).getId());
            searchPModel.setName(animatedCategoryModel.get(position).getName());
            searchPModel.setType(animatedCategoryModel.get(position).getType());

            // only the last ten saved searches are checked for a duplicate
            if (!searchPreferenceModel.isEmpty()) {
                // The loop starts at size minus 10 once the history has more than ten entries:
                // with 15 entries it checks indexes 5 to 14, and with 8 it checks 0 to 7. A
                // matching entry before that window stays in the list.
                for (int j = (searchPreferenceModel.size() <= 10) ? 0 : (searchPreferenceModel.size() - 10); j < searchPreferenceModel.size(); j++) {
                    // Entries match by id using equals, so a stored entry with a null id would
                    // throw here.
                    if (searchPreferenceModel.get(j).getId().equals(searchPModel.getId())) {
                        // The loop removes the matched index and breaks at once, so it never reads
                        // the shifted list. The shortened history is saved before the new entry is
                        // appended.
                        searchPreferenceModel.remove(j);
                        searchPreferenceModel.remove(searchPModel);
                        SaveData.setSearchData(searchPreferenceModel, activity);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
            // Appending puts the tapped category at the newest end, so a repeat tap moves it there
            // instead of adding a second copy within the checked window.
            searchPreferenceModel.add(searchPModel);
            SaveData.setSearchData(searchPreferenceModel, activity);

            Intent intent = new Intent(activity, AnimatedVideoActivity.class);
            // The extras come from the item at the captured position and are set before the ad
            // call runs.
            intent.putExtra(AllConstants.CATEGORY_ID, animatedCategoryModel.get(position).getId());
            intent.putExtra(AllConstants.CATEGORY_NAME, animatedCategoryModel.get(position).getName());
            intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, animatedCategoryModel.get(position).getType());
            // The activity is started from the callback passed to AdManager.showInterstitial, not
            // directly, so navigation happens only if that callback runs.
            AdManager.showInterstitial(activity, () -> activity.startActivity(intent));
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_category_view, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView ivCategoryThumb;
        private final AppCompatTextView tvCategoryName;

        public ViewHolder(View view) {
            super(view);
            ivCategoryThumb = view.findViewById(R.id.ivCategoryThumb);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
        }
    }
}
