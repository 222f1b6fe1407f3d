/*
 * Shows category thumbnails and routes a click by the static DorroRixApplication.businessList,
 * either opening FrameStoreActivity after an interstitial or setting three static flags and
 * opening BusinessCategoryActivity. After that start call, if the static inSearchScreen flag is
 * on, the clicked category is saved into SaveData's recent list. That list is kept most recent
 * first with no repeats and at most ten entries, and recentSearchesChanged is raised after it is
 * saved.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceNewModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists categories from BannerVideoModel. A click opens FrameStoreActivity or
 * BusinessCategoryActivity, and while inSearchScreen it also records the category in the saved recent
 * list.
 */
public class CustomPostDataFrameStoreHomeAdapter extends RecyclerView.Adapter<CustomPostDataFrameStoreHomeAdapter.ViewHolder> {

    private static final String TAG = CustomPostDataFrameStoreHomeAdapter.class.getSimpleName();
    private final Activity activity;
    /**
     * The caller's list is kept by reference. Click handlers read it by position when they run.
     */
    private final List<BannerVideoModel.Category> customPostModel;

    public CustomPostDataFrameStoreHomeAdapter(Activity activity, List<BannerVideoModel.Category> customPostModel) {
        this.activity = activity;
        this.customPostModel = customPostModel;

    }

    @Override
    public int getItemCount() {
        // A null list shows as zero items.
        return (customPostModel != null) ? customPostModel.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivTemplateThumb;

        public ViewHolder(View view) {
            super(view);

            ivTemplateThumb = view.findViewById(R.id.ivThumb);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frames_card_view_adpater, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if (customPostModel.get(position).getThumb() != null) {
            Glide.with(activity.getApplicationContext()).load(customPostModel.get(position).getThumb())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_square_ration))
                    .into(holder.ivTemplateThumb);
        } else {
            // With no thumb, the placeholder drawable itself is loaded as the image, so the cell
            // is never left blank.
            Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.ic_square_ration))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_square_ration))
                    .into(holder.ivTemplateThumb);
        }
        holder.itemView.setOnClickListener(view -> {
            // Same routing rule as the template adapter: FrameStoreActivity only while
            // businessList has entries, otherwise the flags are set and BusinessCategoryActivity
            // opens.
            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {

                AdManager.showInterstitialThen(
                        activity,
                        () -> {
                            activity.startActivity(
                                    new Intent(activity, FrameStoreActivity.class));
                        });

            } else {
                // Set before the start call so that later reads of these static flags see the new
                // values.
                DorroRixApplication.isTrialActive = false;
                DorroRixApplication.isPurchased = true;
                DorroRixApplication.prefillPickedCategory = true;
                activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));

            }
            // Runs after the activity start in either branch, and only while inSearchScreen.
            if (DorroRixApplication.inSearchScreen) {
                List<SearchPreferenceNewModel> list;
                // A null saved list starts a new empty one.
                if (SaveData.getSearchDataNew(activity) != null) {
                    list = SaveData.getSearchDataNew(activity);
                } else {
                    list = new ArrayList<>();
                }

                // The "custom" type keeps these entries apart from saved entries of other kinds
                // that share the same id.
                SearchPreferenceNewModel model = new SearchPreferenceNewModel(
                        customPostModel.get(position).getId(),
                        customPostModel.get(position).getName(),
                        customPostModel.get(position).getTotalPage(),
                        "custom"
                );

                try {
                    // At most one earlier entry with the same id and a type that matches ignoring
                    // case is removed, then the new entry goes to the front. Clicking B with [A,
                    // B, C] gives [B, A, C].
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(model.getId()) && list.get(i).getCategoryType().equalsIgnoreCase(model.getCategoryType())) {
                            list.remove(i);
                            break;
                        }
                    }
                    list.add(0, model);
                    // Since only one entry is added per click, removing one from the end keeps a
                    // list of ten at ten. With ten entries and a new id, the eleventh and oldest
                    // is dropped.
                    if (list.size() > 10) {
                        list.remove(list.size() - 1);
                    }

                    SaveData.setSearchDataNew(list, activity);
                    DorroRixApplication.recentSearchesChanged = true;
                } catch (Exception e) {
                    Log.e(TAG, "Exception onBindViewHolder: " + e.getLocalizedMessage());
                }
            }
        });
    }
}
