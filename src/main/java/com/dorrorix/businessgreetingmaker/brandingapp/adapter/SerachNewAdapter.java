/*
 * Shows search suggestions as text rows and marks in black the first place in each name where the
 * current query occurs. updateList replaces the list and the query together. A tap passes the row
 * position to the OnItemClick set by the owner.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceNewModel;

import java.util.List;

public class SerachNewAdapter extends RecyclerView.Adapter<SerachNewAdapter.ViewHolder> {


    private final Activity activity;
    private List<SearchPreferenceNewModel> searchPreferenceNewModels;
    /**
     * The current query. Null or empty turns highlighting off.
     */
    private String search;
    /**
     * Set through setOnItemClick. Each row tap calls it directly.
     */
    private OnItemClick onItemClick;

    public SerachNewAdapter(Activity activity, List<SearchPreferenceNewModel> searchPreferenceModel, String search) {
        this.activity = activity;
        this.searchPreferenceNewModels = searchPreferenceModel;
        this.search = search;
    }

    @NonNull
    @Override
    public SerachNewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.search_history_row_new, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvCategory;
        private final LinearLayout llCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            llCategory = itemView.findViewById(R.id.llCategory);
        }
    }

    @Override
    public int getItemCount() {
        return searchPreferenceNewModels != null ? searchPreferenceNewModels.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        String itemName = searchPreferenceNewModels.get(position).getName();
        if (search != null && !search.isEmpty()) {
            String lowerCaseItemName = itemName.toLowerCase();
            String lowerCaseSearchQuery = search.toLowerCase();
            // Matching ignores case, but the span is applied to the original name. For the name
            // "Happy Birthday" and the query "birth", startIndex is 6 and endIndex is 11, so
            // "Birth" turns black.
            int startIndex = lowerCaseItemName.indexOf(lowerCaseSearchQuery);
            int endIndex = startIndex + search.length();
            // Only the first occurrence is marked, since indexOf stops at the earliest match.
            if (startIndex != -1) {
                // Highlight the matched part of the name
                SpannableString spannableString = new SpannableString(itemName);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.black));
                spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvCategory.setText(spannableString);
            } else {
                holder.tvCategory.setText(itemName);
                // With no match, the whole name takes the category colour.
                holder.tvCategory.setTextColor(activity.getResources().getColor(R.color.category));
            }

        } else {
            holder.tvCategory.setText(itemName);
            holder.tvCategory.setTextColor(activity.getResources().getColor(R.color.category));
        }

        holder.llCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position captured at bind time is passed, not the item itself.
                onItemClick.onItemClick(position);
            }
        });
    }

    /**
     * Swaps the list and the query at once and redraws every row, so the highlighting follows the
     * new query.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<SearchPreferenceNewModel> items, String query) {
        this.searchPreferenceNewModels = items;
        this.search = query;
        notifyDataSetChanged();
    }

    /**
     * Callback for row taps, which receives the tapped position.
     */
    public interface OnItemClick {
        void onItemClick(int pos);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
