/*
 * Shows music category names as selectable tabs and highlights the row at selectedPos. A tap
 * stores the new position, reports it through the OnItemClick callback and rebinds all rows so the
 * highlight moves.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.MusicDataModel;

import java.util.ArrayList;

public class MusicCategoryAdapter extends RecyclerView.Adapter<MusicCategoryAdapter.ViewHolder> {
    Activity activity;
    ArrayList<MusicDataModel> musicDataModelArrayList;
    /**
     * Index of the highlighted category; starting at 0 highlights the first category before any
     * tap.
     */
    int selectedPos = 0;
    /**
     * Must be set through setOnItemClick before a row is tapped, because the click handler calls
     * it without a null check.
     */
    OnItemClick onItemClick;

    public MusicCategoryAdapter(Activity activity, ArrayList<MusicDataModel> musicDataModelArrayList) {
        this.activity = activity;
        this.musicDataModelArrayList = musicDataModelArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linHowTo;
        AppCompatTextView tvCatName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linHowTo = itemView.findViewById(R.id.linHowTo);
            tvCatName = itemView.findViewById(R.id.tvCatName);
        }
    }

    @Override
    public int getItemCount() {
        return (musicDataModelArrayList != null) ? musicDataModelArrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tvCatName.setText(musicDataModelArrayList.get(position).getName());

        // Uses the position captured at bind time; notifyDataSetChanged rebinds every row, so the
        // old tab loses its highlight.
        holder.itemView.setOnClickListener(v -> {
            selectedPos = position;
            onItemClick.selectCategory(position);
            notifyDataSetChanged();

        });
        // The selected tab gets the tick background and white text; the others get the untick
        // background and the tab_unselect color.
        if (selectedPos == position) {
            holder.linHowTo.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_audio_intro_selector_tick));
            holder.tvCatName.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.linHowTo.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_audio_intro_selector_untick));
            holder.tvCatName.setTextColor(activity.getResources().getColor(R.color.tab_unselect));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_how_to_use, parent, false));
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the index of the tapped category within the adapter's list.
     */
    public interface OnItemClick {
        void selectCategory(int position);
    }
}
