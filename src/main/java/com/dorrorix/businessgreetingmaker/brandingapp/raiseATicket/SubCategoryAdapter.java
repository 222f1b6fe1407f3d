/*
 * Shows one name per row and highlights the row at the stored selected index. A tap stores the
 * holder's current position and passes only that index to the optional listener. The adapter does
 * not refresh itself, so the new highlight appears once the listener redraws the list.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

import java.util.ArrayList;

/**
 * List of one category's subcategories; the tapped row is marked as chosen and its position is
 * reported to the listener, which redraws the list.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {

    public interface SubCategoryClickListener {
        void onClickData(int position);
    }

    private final Activity activity;
    private final ArrayList<RaiseATicketsModel.Subcategory> subcategories;
    private SubCategoryClickListener clickListener;
    /**
     * -1 matches no row, so nothing is highlighted at first.
     */
    private int selectedPosition = -1;

    public SubCategoryAdapter(Activity activity, ArrayList<RaiseATicketsModel.Subcategory> subcategories) {
        this.activity = activity;
        this.subcategories = subcategories;
    }

    public void setClickListener(SubCategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(subcategories.get(position).getName());
        // Set on every bind, true or false, because recycled holders keep the state of their last
        // row.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The holder's position is read at tap time, since the bound position may be stale
            // after the data changes.
            selectedPosition = holder.getBindingAdapterPosition();
            if (clickListener != null) {
                // Only the index is passed, so the listener has to index the same list it gave to
                // this adapter.
                clickListener.onClickData(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return subcategories != null ? subcategories.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvSubCategoryName);
        }
    }
}
