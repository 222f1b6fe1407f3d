package com.github.islamkhsh;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for CardSliderViewPager's CardSliderAdapter (the library is not served): a RecyclerView
 * adapter whose pages are bound through bindVH.
 */
public abstract class CardSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void bindVH(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindVH(holder, position);
    }
}
