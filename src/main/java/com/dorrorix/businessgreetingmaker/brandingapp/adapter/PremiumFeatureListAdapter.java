/*
 * Binds a list of PremiumFeatureListDataModel items to RecyclerView rows, each showing the feature
 * text and an included or not-included icon. Rows are inflated from the activity passed in, and a
 * null list gives zero rows.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PremiumFeatureListDataModel;

import java.util.ArrayList;

public class PremiumFeatureListAdapter extends RecyclerView.Adapter<PremiumFeatureListAdapter.ViewHolder> {

    private final ArrayList<PremiumFeatureListDataModel> listPremiumFeatureData;
    private final Activity activity;

    public PremiumFeatureListAdapter(Activity activity, ArrayList<PremiumFeatureListDataModel> listPremiumFeatureData) {
        this.activity = activity;
        this.listPremiumFeatureData = listPremiumFeatureData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not called for it.
        return listPremiumFeatureData != null ? listPremiumFeatureData.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (listPremiumFeatureData != null) {
            holder.tvFeatureName.setText(listPremiumFeatureData.get(position).planFeature);
            // isFeature picks the icon: the include icon when true and the not-include icon when
            // false.
            if (listPremiumFeatureData.get(position).isFeature) {
                holder.ivFeatureIcon.setImageResource(R.drawable.ic_premium_include);
            } else {
                holder.ivFeatureIcon.setImageResource(R.drawable.ic_premium_not_include);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the row itself while still
        // using the parent's layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_premium_feature_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the icon and text views once per row so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView ivFeatureIcon;
        private final AppCompatTextView tvFeatureName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFeatureName = itemView.findViewById(R.id.tvFeatureName);
            ivFeatureIcon = itemView.findViewById(R.id.ivFeatureIcon);
        }
    }

}
