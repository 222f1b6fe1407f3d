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
 * The businesses in the default-business sheet. Tapping the default one closes the sheet; tapping
 * another hands its position to the listener, which makes it the default.
 */
public class BusinessSheetAdapter extends RecyclerView.Adapter<BusinessSheetAdapter.SheetViewHolder> {
    private final Activity activity;
    private final List<BusinessListModel> items;
    private final BottomSheetDialog dialog;
    private final BusinessDefaultListener listener;

    public BusinessSheetAdapter(Activity activity, List<BusinessListModel> items, BottomSheetDialog dialog, BusinessDefaultListener listener) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SheetViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_business_list_strip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SheetViewHolder holder, int position) {
        BusinessListModel business = items.get(position);
        Glide.with(activity.getApplicationContext()).load(business.getIcon())
                .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_splash)).into(holder.logoImage);
        holder.nameText.setText(business.getName() == null || business.getName().isEmpty() ? "-" : business.getName());
        holder.categoryText.setText(business.getCategory_name() == null ? "-" : business.getCategory_name());
        boolean isDefault = "1".equalsIgnoreCase(business.getIsDefault());
        holder.defaultBadge.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (isDefault) dialog.dismiss();
            else listener.callApiSetDefaultBusiness(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class SheetViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView logoImage;
        final AppCompatTextView nameText;
        final AppCompatTextView categoryText;
        final AppCompatImageView defaultBadge;

        SheetViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.logoImage);
            nameText = itemView.findViewById(R.id.nameText);
            categoryText = itemView.findViewById(R.id.categoryText);
            defaultBadge = itemView.findViewById(R.id.defaultBadge);
            itemView.findViewById(R.id.menuButton).setVisibility(View.GONE);
            itemView.findViewById(R.id.progressBar).setVisibility(View.GONE);
            itemView.findViewById(R.id.nameHint).setVisibility(View.GONE);
        }
    }
}
