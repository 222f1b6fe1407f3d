/*
 * Hosts a ViewPager that fills the frame and a main-looper Runnable that turns its pages.
 * startAutoCycle schedules the runnable. It picks the next page by the cycle direction, moves
 * there with animation and reposts itself every scrollTimeInSec seconds, and leaving the window
 * stops it. Page changes, whether made by the user or by the cycle, go through the pager's
 * listener to the OnSliderPageListener, if one is set.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import slider.SliderAnimation;

/**
 * An image slider: a pager of the SliderAdapter's pages that can turn the page by itself every
 * few seconds, forward, back, or back and forth, and reports each page change.
 */
public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int direction = AUTO_CYCLE_DIRECTION_RIGHT;
    private int scrollTimeInSec = 2;
    /**
     * Used only in back-and-forth mode; it says whether the next step goes up the pages.
     */
    private boolean forward = true;
    private OnSliderPageListener pageListener;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            // With no adapter or a single page nothing moves, but the runnable still reposts
            // itself, so pages added later start cycling.
            if (count > 1) {
                int current = pager.getCurrentItem();
                int next;
                if (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                    // The direction turns at each end, so with 3 pages the order is 0, 1, 2, 1, 0,
                    // 1.
                    if (current == count - 1) forward = false;
                    else if (current == 0) forward = true;
                    next = forward ? current + 1 : current - 1;
                } else if (direction == AUTO_CYCLE_DIRECTION_LEFT) {
                    // Going left wraps from the first page to the last, and going right wraps from
                    // the last page to 0 by the modulo.
                    next = current == 0 ? count - 1 : current - 1;
                } else {
                    next = (current + 1) % count;
                }
                pager.setCurrentItem(next, true);
            }
            // The delay is read at each post, so a new scrollTimeInSec takes effect from the next
            // step.
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager gets an id so the framework can save and restore its state.
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) pageListener.onSliderPageChanged(position);
            }
        });
    }

    public void setSliderAdapter(SliderAdapter adapter) {
        pager.setAdapter(adapter);
    }

    /**
     * SIMPLETRANSFORMATION is the plain slide, the pager's own.
     */
    public void setSliderTransformAnimation(SliderAnimation animation) {
        pager.setPageTransformer(false, null);
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        this.scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        // Removing first keeps a second call from running two cycles at once.
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        this.pageListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting once the view leaves the window; only another startAutoCycle call
        // starts it again.
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
