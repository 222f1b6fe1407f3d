/*
 * Pages through a list of visiting-card bitmaps, one inflated image view per page. Tapping a page
 * reports its index through VisitingCardClickListener. updateImage swaps the list and calls
 * notifyDataSetChanged. Because getItemPosition always returns POSITION_NONE, every page is then
 * rebuilt from the new bitmaps.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

import androidx.viewpager.widget.PagerAdapter;

import listener.VisitingCardClickListener;

import java.util.ArrayList;

public class VisitingCardPagerAdapter extends PagerAdapter {
    public static final String TAG = VisitingCardPagerAdapter.class.getSimpleName();
    private final Activity activity;
    private ArrayList<Bitmap> arrayListPhotos;
    private final VisitingCardClickListener onVisitingCardListener;


    public VisitingCardPagerAdapter(Activity activity, ArrayList<Bitmap> arrayListPhotos, VisitingCardClickListener onVisitingCardListener) {
        this.activity = activity;
        this.arrayListPhotos = arrayListPhotos;
        this.onVisitingCardListener = onVisitingCardListener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // The page object is the inflated layout itself, matching isViewFromObject. Any
            // failure while removing it is logged rather than thrown.
            container.removeView((View) object);
        } catch (Exception e) {
            Log.e(TAG, "destroyItem: " + e.getLocalizedMessage());
        }
    }

    @Override
    public int getCount() {
        // Not null-checked, so the list passed in must never be null.
        return arrayListPhotos.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, then added explicitly so the same view can be returned as
        // the page key.
        @SuppressLint("InflateParams") ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_ly_vcard_photo, container, false);
        AppCompatImageView iv_vcard_Poster = layout.findViewById(R.id.iv_visiting_card);
        iv_vcard_Poster.setImageBitmap(arrayListPhotos.get(position));
        iv_vcard_Poster.setOnClickListener(view -> onVisitingCardListener.setVisitingCardClick(position));
        container.addView(layout);
        return layout;
    }

    public void updateImage(ArrayList<Bitmap> arrayListPhotos) {
        this.arrayListPhotos = arrayListPhotos;
        notifyDataSetChanged();
    }

    // Forces every page to be recreated after notifyDataSetChanged
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches only by identity, because instantiateItem returns the view it added.
        return view == object;
    }
}
