/*
 * Lists font names as sample rows, each drawn in its own typeface, with at most one row
 * highlighted in blue. The host sets the highlight by position through setSelected and receives
 * taps through the FontStyleListener given to setItemClickCallback. A tap does not move the
 * highlight by itself; the host must call setSelected.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import callback.FontStyleListener;

public class TextFontStyleAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    /**
     * Font file names under AllConstants.FONT_DIRECTORY. Index 0 is drawn in the system default
     * typeface instead of being loaded.
     */
    private final String[] imageId;
    private FontStyleListener onFontStyleListener;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public TextFontStyleAdapter(Activity activity, String[] imageId) {
        this.activity = activity;
        this.imageId = imageId;
    }

    @Override
    public int getItemCount() {
        if (imageId != null) {
            return imageId.length;

        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * The click handler calls this listener directly, so set it before rows can be tapped.
     */
    public void setItemClickCallback(final FontStyleListener callback) {
        this.onFontStyleListener = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelected(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (position < imageId.length) {
            if (position == 0) {
                viewHolder.tvFontStyle.setTypeface(Typeface.DEFAULT);
            } else {
                // Each bind creates the typeface from its asset file again; for example, position
                // 2 loads FONT_DIRECTORY plus imageId[2].
                viewHolder.tvFontStyle.setTypeface(Typeface.createFromAsset(activity.getAssets(), AllConstants.FONT_DIRECTORY + imageId[position]));
            }
        }
        // White is set first on every bind, so a recycled row that was highlighted loses the blue
        // colour.
        viewHolder.tvFontStyle.setTextColor(activity.getResources().getColor(R.color.white_color));
        if (selectedPosition >= 0) {
            if (position == selectedPosition) {
                viewHolder.tvFontStyle.setTextColor(activity.getResources().getColor(R.color.blue_theme_color));
            }
        }
        viewHolder.tvFontStyle.setOnClickListener(view -> {
            if (position < imageId.length) {
                onFontStyleListener.onFontStyleSelected(position, imageId[position]);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footerimgs, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvFontStyle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFontStyle = itemView.findViewById(R.id.tv_label_name);
        }
    }
}
