/*
 * Binds each business of the given list into a row of the sheet. A row shows its icon, loaded by
 * Glide over a default placeholder, its name, or "-" when the name is missing, and a tick when its
 * isDefault field is "1". A tap on the default business dismisses the sheet. A tap on any other
 * row passes the row's position to BusinessDefaultListener.callApiSetDefaultBusiness, which is
 * left to make the change and any refresh.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * The businesses in the switcher sheet, each with its logo and name, the default one ticked.
 * Tapping another business asks the listener to make it the default; tapping the default one
 * only closes the sheet.
 */
public class BusinessSheetAdapter extends RecyclerView.Adapter<BusinessSheetAdapter.ViewHolder> {
    private final Activity activity;
    private final List<BusinessListModel> businessList;
    /**
     * The sheet that holds this list, closed when the default row is tapped.
     */
    private final BottomSheetDialog dialog;
    private final BusinessDefaultListener listener;

    public BusinessSheetAdapter(Activity activity, List<BusinessListModel> businessList, BottomSheetDialog dialog, BusinessDefaultListener listener) {
        this.activity = activity;
        this.businessList = businessList;
        this.dialog = dialog;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BusinessListModel business = businessList.get(position);
        // Loading through the application context keeps the request from being tied to the
        // activity's lifecycle.
        Glide.with(activity.getApplicationContext()).load(business.getIcon())
                .placeholder(ContextCompat.getDrawable(activity, R.drawable.default_icon))
                .into(holder.ivBusinessLogo);
        holder.tvBusinessName.setText(business.getName() == null || business.getName().isEmpty() ? "-" : business.getName());
        // Putting the constant first makes a null flag read as not default rather than throw.
        boolean isDefault = "1".equals(business.getIsDefault());
        holder.ivDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // isDefault is the value at bind time, so the row must be rebound before a change
            // shows here.
            if (isDefault) {
                dialog.dismiss();
            } else {
                // The position is read at click time so that it matches the row's current place in
                // the adapter.
                listener.callApiSetDefaultBusiness(holder.getAbsoluteAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return businessList != null ? businessList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivBusinessLogo;
        private final AppCompatTextView tvBusinessName;
        private final AppCompatImageView ivDefault;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBusinessLogo = itemView.findViewById(R.id.ivBusinessLogo);
            tvBusinessName = itemView.findViewById(R.id.tvBusinessName);
            ivDefault = itemView.findViewById(R.id.ivDefault);
        }
    }
}
