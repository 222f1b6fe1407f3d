/*
 * ViewPager adapter with one page per logo model. instantiateItem inflates item_logo_pager and
 * loads the thumb with Glide, with img_2 as placeholder, or img_2 itself when the thumb is null.
 * It then adds the page to the container and returns the page view as its key. isViewFromObject
 * matches that key by identity, and destroyItem removes the same view.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LogoDesignDemoModel;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

public class LogoPagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final List<LogoDesignDemoModel> models;
    public final LayoutInflater inflater;

    public LogoPagerAdapter(Activity activity, List<LogoDesignDemoModel> models) {
        this.activity = activity;
        this.models = models;
        // The inflater comes from the activity, so pages inflate with the activity's theme.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // models must not be null here; unlike the list adapters, there is no zero fallback.
        return models.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View viewLayout = inflater.inflate(R.layout.item_logo_pager, container, false);
        AppCompatImageView image = viewLayout.findViewById(R.id.image);
        if (models.get(position).getThumb()!=null){
            Glide.with(activity.getApplicationContext()).load(models.get(position).getThumb())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.img_2)).into(image);
        }
        else {
            Glide.with(activity.getApplicationContext()).asDrawable()
                    .load(ContextCompat.getDrawable(activity, R.drawable.img_2))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.img_2)).into(image);
        }

        // The page must be added to the container before it is returned, or the pager has a key
        // with no view on screen.
        Objects.requireNonNull(container).addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs item_logo_pager's root to be a LinearLayout; any other root type throws
        // ClassCastException when a page is destroyed.
        container.removeView((LinearLayout) object);
    }
}
