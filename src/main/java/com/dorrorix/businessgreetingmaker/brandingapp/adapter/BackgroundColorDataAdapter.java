/*
 * Shows colour swatches built from an array of colour strings, one per row. Tapping a swatch
 * stores that colour in static fields of DorroRixApplication, returns RESULT_OK with an empty
 * intent and finishes the hosting activity. The caller reads the result from those static fields.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.view.AspectRatioImageView;

public class BackgroundColorDataAdapter extends RecyclerView.Adapter<BackgroundColorDataAdapter.ViewHolder> {
    private final Activity activity;
    private final String[] colors;

    public BackgroundColorDataAdapter(Activity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackgroundColorDataAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_color, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise. SRC_IN paints the colour only over the opaque pixels
        // of the image.
        holder.ivBackgroundView.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_IN);
        holder.ivBackgroundView.setOnClickListener(view -> {
            // The rebind runs just before the activity finishes.
            notifyDataSetChanged();
            // The result travels in static fields, not in intent extras. isColorBackground is set true
            // here, while the image adapter sets it false.
            DorroRixApplication.selectedBackgroundColor = colors[position];
            DorroRixApplication.isColorBackground = true;
            // The intent carries no extras.
            Intent intent = new Intent();
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        // A null array yields an empty list instead of an exception.
        return colors != null ? colors.length : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AspectRatioImageView ivBackgroundView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The same layout and view id as BackgroundDataAdapter, so both lists share one item
            // design.
            ivBackgroundView = itemView.findViewById(R.id.ivBackgroundData);
        }
    }
}
