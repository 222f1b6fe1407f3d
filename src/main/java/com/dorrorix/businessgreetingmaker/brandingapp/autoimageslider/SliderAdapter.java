package com.dorrorix.businessgreetingmaker.brandingapp.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of a SliderView. Subclasses create a holder for a page and bind it to a position; each
 * page shown is a freshly created and bound holder.
 */
public abstract class SliderAdapter extends PagerAdapter {

    public abstract SliderViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(SliderViewHolder viewHolder, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SliderViewHolder holder = onCreateViewHolder(container);
        container.addView(holder.itemView);
        onBindViewHolder(holder, position);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((SliderViewHolder) object).itemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((SliderViewHolder) object).itemView == view;
    }

    public static class SliderViewHolder {
        public final View itemView;

        public SliderViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
