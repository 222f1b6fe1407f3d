/*
 * Shows each category's name and icon (Glide loads the icon field) in a grid, and keeps one
 * selected index that is shown through each row's selected state. A tap moves that index, redraws
 * every row so the old highlight clears, then hands the category and its position to the optional
 * listener.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrorix.businessgreetingmaker.brandingapp.R;

import java.util.ArrayList;

/**
 * Grid of ticket categories; a tap marks the category as chosen and reports it to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public interface CategoryClickListener {
        void onCategorySelected(RaiseATicketsModel.RaiseTicketsDataModel category, int position);
    }

    /**
     * Only its application context is used, for Glide, so image loads follow the application's
     * lifecycle rather than this activity's.
     */
    private final Activity activity;
    private final ArrayList<RaiseATicketsModel.RaiseTicketsDataModel> categories;
    private CategoryClickListener clickListener;
    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    private int selectedPosition = -1;

    public CategoryAdapter(Activity activity, ArrayList<RaiseATicketsModel.RaiseTicketsDataModel> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    public void setClickListener(CategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RaiseATicketsModel.RaiseTicketsDataModel category = categories.get(position);
        holder.name.setText(category.getName());
        Glide.with(activity.getApplicationContext()).load(category.getIcon()).into(holder.icon);
        // Set on every bind, true or false, because holders are reused; without the false case a
        // recycled row would keep another row's highlight.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time instead of using the bound position, which can be stale if rows
            // were added or moved since binding; NO_POSITION comes back while the row is being
            // removed or while the data waits for a layout.
            int clickedPosition = holder.getBindingAdapterPosition();
            if (clickedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = clickedPosition;
            // A full refresh rebinds the row that was highlighted before too, so its selected
            // state goes back to false.
            notifyDataSetChanged();
            if (clickListener != null) {
                clickListener.onCategorySelected(categories.get(clickedPosition), clickedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid instead of failing.
        return categories != null ? categories.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView icon;
        final AppCompatTextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivCategoryIcon);
            name = itemView.findViewById(R.id.tvCategoryName);
        }
    }
}
