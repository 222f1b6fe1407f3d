package com.dorrorix.businessgreetingmaker.brandingapp.animatedVideoUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that takes exactly the size it is measured with, even off screen, so the exporter can lay
 * the animation out at the video's size (measure(1080, 1920)) and draw each frame at that size.
 */
public class FrameLayoutViewSize extends FrameLayout {

    public FrameLayoutViewSize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
