/*
 * Shows one text row per entry of labels inside a BottomSheetDialog and reports which row is
 * tapped. labels and values are parallel lists: the row at position p shows labels[p], and a tap
 * passes labels[p] and values[p] to the ValuePickedListener and then dismisses the dialog. The raw
 * lists are cast to CharSequence and String when read, so both must hold Strings.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

import java.util.ArrayList;

public class BottomSheetListAdapter extends RecyclerView.Adapter<BottomSheetListAdapter.LabelViewHolder> {

    public final ArrayList labels;
    /**
     * Read at the same index as labels, so it needs at least as many entries as labels or a tap on
     * a late row fails.
     */
    public final ArrayList values;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final ValuePickedListener listener;

    public BottomSheetListAdapter(ArrayList labels, ArrayList values, com.google.android.material.bottomsheet.BottomSheetDialog dialog, ValuePickedListener listener) {
        this.labels = labels;
        this.values = values;
        this.dialog = dialog;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LabelViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bottom_sheet_list, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null labels list gives an empty sheet rather than an exception.
        return labels != null ? labels.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(LabelViewHolder view, final int position) {

        view.getLabelView().setText((CharSequence) labels.get(position));

        // The click reads both lists when the tap happens, not when the row is bound.
        view.itemView.setOnClickListener(v -> {
            listener.onValuePicked((String) labels.get(position), (String) values.get(position));
            // The listener runs first, so it sees the pick before the sheet closes.
            dialog.dismiss();
        });
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused on every rebind.
            labelView = itemView.findViewById(R.id.tv_bottom_sheet_list_item);
        }

        public AppCompatTextView getLabelView() {
            return labelView;
        }
    }
}
