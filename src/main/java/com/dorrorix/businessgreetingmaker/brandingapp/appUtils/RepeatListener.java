/*
 * Repeats a click while a view is held down. ACTION_DOWN fires the click at once and schedules
 * handlerRunnable on the main looper. The runnable reposts itself every normalInterval and fires
 * again, and ACTION_UP or ACTION_CANCEL removes it. touchedView is the state that the touch
 * handler and the runnable share, and the runnable stops itself once it is null or the view is
 * disabled.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs the click listener once on press and then again and again while the view is held: first
 * after initialInterval ms, then every normalInterval ms, until release or cancel.
 */
public class RepeatListener implements View.OnTouchListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            if (touchedView != null && touchedView.isEnabled()) {
                // Reposting before the click keeps the rhythm steady: with intervals of 400 and
                // 100, clicks come at 0, 400, 500 and 600 ms until release.
                handler.postDelayed(this, normalInterval);
                clickListener.onClick(touchedView);
            } else {
                handler.removeCallbacks(this);
                touchedView = null;
            }
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        // The listener and the intervals are checked here, so the handler never runs with missing
        // ones.
        if (clickListener == null) {
            throw new IllegalArgumentException("null runnable");
        }
        if (initialInterval < 0 || normalInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any chain left from an earlier press so that only one repeats.
                handler.removeCallbacks(handlerRunnable);
                handler.postDelayed(handlerRunnable, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                if (touchedView != null) {
                    touchedView.setPressed(false);
                }
                touchedView = null;
                return true;
        }
        return false;
    }
}
