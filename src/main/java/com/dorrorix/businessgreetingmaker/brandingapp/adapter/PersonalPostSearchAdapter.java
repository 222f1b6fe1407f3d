package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PersonalFrameActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PersonalPostModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Category list that narrows to keyword matches as the user searches. A tap shows an interstitial,
 * then opens PersonalFrameActivity and closes this screen.
 */
public class PersonalPostSearchAdapter extends RecyclerView.Adapter<PersonalPostSearchAdapter.ViewHolder> {

    Activity activity;
    List<PersonalPostModel.Category> pCategoryArrayList;
    /**
     * Holds the list given at construction, so every filter starts from the full set.
     * pCategoryArrayList is only the list currently shown.
     */
    private final List<PersonalPostModel.Category> listFaqsDataModel;

    public PersonalPostSearchAdapter(Activity activity, List<PersonalPostModel.Category> pCategoryArrayList) {
        this.activity = activity;
        this.pCategoryArrayList = pCategoryArrayList;
        this.listFaqsDataModel = pCategoryArrayList;
    }

    /**
     * Every keyword must appear somewhere, in any order. Only mainString is lowercased, so
     * keywords match only if they are lowercase already. An empty keyword array returns true.
     */
    public static boolean containsAllKeywords(String mainString, String[] keywords) {
        for (String keyword : keywords) {
            if (!mainString.toLowerCase().contains(keyword)) {
                return false; // If any keyword is not found, return false immediately
            }
        }
        return true; // All keywords were found in the main string
    }

    // method for filtering our recyclerview items.
    public void filter(String query) {
        // creating a new array list to filter our data.
        List<PersonalPostModel.Category> filteredList = new ArrayList<>();
        // "happy birthday" gives ["happy", "birthday"]. A double space or an empty query yields an
        // empty keyword, which every name contains.
        String[] keywords = query.split(" "); // splitting the query by spaces to get individual keywords
        for (PersonalPostModel.Category s : listFaqsDataModel) {
            if (containsAllKeywords(s.getName().toLowerCase().trim(), keywords)) {
                // if the item is matched we are adding it to our filtered list.
                filteredList.add(s);
            }
        }
        // at last we are passing that filtered
        // list to filterList.
        filterList(filteredList);
    }

    // passing our filtered list to our adapter class.
    @SuppressLint("NotifyDataSetChanged")
    public void filterList(List<PersonalPostModel.Category> filteredList) {
        // below line is to set our filtered
        // list as our category list.
        AllConstants.isFromPersonalPostSearch = true;
        // Only the reference is swapped, so the full list stays untouched for the next query.
        pCategoryArrayList = filteredList;
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pCategoryArrayList != null ? pCategoryArrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.tvCategoryName.setText(pCategoryArrayList.get(position).getName());

        // This static flag is shared app-wide. Once filterList or a tap sets it, every row bound
        // afterwards shows the plain search icon instead of the trending one.
        if (AllConstants.isFromPersonalPostSearch) {
            holder.ivSearchIcon.setImageResource(R.drawable.ic_search);
        } else {
            holder.ivSearchIcon.setImageResource(R.drawable.ic_trending_search);
        }

        holder.itemView.setOnClickListener(v -> {

            AllConstants.isFromPersonalPostSearch = true;

            // Navigation waits for the interstitial callback. position is the value captured when
            // the row was bound.
            AdManager.showInterstitial(activity, () -> {

                Intent intent = new Intent(activity, PersonalFrameActivity.class);
                intent.putExtra("PPostCategoryID", pCategoryArrayList.get(position).getId());
                intent.putExtra("PPostCatName", pCategoryArrayList.get(position).getName());
                activity.startActivity(intent);
                activity.finish();
            });
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_category_view_two, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvCategoryName;
        AppCompatImageView ivSearchIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            ivSearchIcon = itemView.findViewById(R.id.ivSearchIcon);
        }
    }
}
