/*
 * Shows FAQ entries with a collapsible description and an optional watch-video row, and filters
 * them by keywords. Two lists are kept: the full list for searching and a current list for
 * display. filter builds the matching subset from the full list, and filterList swaps that subset
 * in and redraws. Tapping the video row hands the entry's URL to the OnVideoClickListener given to
 * the constructor.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.FaqsDataModel;

import listener.OnVideoClickListener;

import java.util.ArrayList;
import java.util.List;

public class FaqsAdapter extends RecyclerView.Adapter<FaqsAdapter.ViewHolder> {

    private final Activity activity;
    private final OnVideoClickListener onWatchVideoListener;
    /**
     * The list currently shown; filterList replaces it, and the item count and binding read from
     * it.
     */
    private List<FaqsDataModel> faqsDataModelList;
    /**
     * The full list that filter always searches, so narrowing a search and then widening it brings
     * items back. At first it is the same list object as faqsDataModelList.
     */
    private final List<FaqsDataModel> listFaqsDataModel;

    public FaqsAdapter(Activity activity, List<FaqsDataModel> arrayList, OnVideoClickListener onWatchVideoListener) {
        this.activity = activity;
        this.faqsDataModelList = arrayList;
        this.onWatchVideoListener = onWatchVideoListener;
        this.listFaqsDataModel = arrayList;
    }

    /**
     * Returns true only if the lowercased title contains every keyword. Keywords are not
     * lowercased here, so callers must pass them in lowercase. An empty keyword array returns
     * true.
     */
    public static boolean containsAllKeywords(String title, String[] keywords) {
        for (String keyword : keywords) {
            if (!title.toLowerCase().contains(keyword))
                //If this keyword not found return false
                return false;
        }
        return true;
    }

    public void filter(String text) {
        List<FaqsDataModel> filteredList = new ArrayList<>();
        // Splits on single spaces: "Add Logo" gives "add" and "logo", so a title "How to add a
        // logo" matches and "Add frame" does not. Empty text gives one empty keyword, which every
        // title contains, so every item is kept.
        String[] keywords = text.toLowerCase().split(" ");
        for (FaqsDataModel item : listFaqsDataModel) {
            if (containsAllKeywords(item.getTitle().toLowerCase().trim(), keywords)) {
                filteredList.add(item);
            }
        }
        filterList(filteredList);
    }

    /**
     * Replaces the shown list and redraws every row with a full data-set notification.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filterList(List<FaqsDataModel> filteredList) {
        faqsDataModelList = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faqs, parent, false));
    }

    @Override
    public int getItemCount() {
        return faqsDataModelList != null ? faqsDataModelList.size() : 0;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvFaqTitle.setText(faqsDataModelList.get(position).getTitle());
        holder.tvFaqDescription.setText(faqsDataModelList.get(position).getDescription());

        // The watch-video row appears only when the entry has a URL, which the click handler below
        // passes on.
        if (faqsDataModelList.get(position).getUrl() != null) {
            holder.llWatchVideo.setVisibility(View.VISIBLE);
        } else {
            holder.llWatchVideo.setVisibility(View.GONE);
        }
        holder.tvWatchVideo.setText("Watch Video");

        // Each bind resets the row to collapsed with the down arrow, because a recycled holder may
        // still show another entry's expanded state.
        holder.ivExpandContain.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_drop_down));
        holder.llMoreContain.setVisibility(View.GONE);

        // Toggles based on the current visibility of the extra content and swaps the arrow to
        // match.
        holder.ivExpandContain.setOnClickListener(v -> {
            if (holder.llMoreContain.getVisibility() == View.VISIBLE) {
                holder.ivExpandContain.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_drop_down));
                holder.llMoreContain.setVisibility(View.GONE);
            } else {
                holder.ivExpandContain.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_drop_up));
                holder.llMoreContain.setVisibility(View.VISIBLE);
            }
        });

        // Reads the URL from the shown list at the position captured when the row was bound.
        holder.llWatchVideo.setOnClickListener(v -> onWatchVideoListener.onVideoClick(faqsDataModelList.get(position).getUrl()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvFaqTitle, tvFaqDescription, tvWatchVideo;
        private final AppCompatImageView ivExpandContain;
        private final LinearLayout llMoreContain, llWatchVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFaqTitle = itemView.findViewById(R.id.tvFaqTitle);
            tvFaqDescription = itemView.findViewById(R.id.tvFaqDescription);
            tvWatchVideo = itemView.findViewById(R.id.tvWatchVideo);
            ivExpandContain = itemView.findViewById(R.id.ivExpandContain);
            llMoreContain = itemView.findViewById(R.id.llMoreContain);
            llWatchVideo = itemView.findViewById(R.id.llWatchVideo);
        }
    }
}
