/*
 * Sizes itself to a row of up to visibleDotCount dots and draws a window of dots for the attached
 * ViewPager's pages, the current page's dot in the selected colour. The page count comes from the
 * pager's adapter at each measure and draw, and a page-change listener added on attach redraws the
 * view. The window is placed so the current dot sits near its middle, shifting only as far as the
 * first and last pages allow.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Dots under a ViewPager, one a page, the current page's dot in the selected colour. At most
 * visibleDotCount dots are drawn; with more pages the window of dots follows the current page.
 */
public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot diameter and gap, turned from dp into pixels once in the constructor from the screen
     * density.
     */
    private final float dotSize;
    private final float spacing;
    private int dotColor = Color.parseColor("#7A7A7A");
    private int selectedDotColor = Color.parseColor("#313131");
    private int visibleDotCount = 5;
    private ViewPager pager;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        spacing = 8 * density;
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
        invalidate();
    }

    public void setVisibleDotCount(int count) {
        visibleDotCount = count;
        invalidate();
    }

    public void attachToPager(@NonNull ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    private int getDotCount() {
        // No pager or no adapter counts as zero pages, and onDraw then draws nothing.
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sized for at least one dot even with no pages, and for no more than visibleDotCount.
        int dots = Math.min(visibleDotCount, Math.max(getDotCount(), 1));
        int width = (int) (dots * dotSize + (dots - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int count = getDotCount();
        if (count == 0) return;
        int current = pager.getCurrentItem();
        int shown = Math.min(visibleDotCount, count);
        // Centres the current dot, then clamps the window into 0..count-shown. With 10 pages, 5
        // shown and current 8, 8-2 = 6 is clamped to 5, so dots 5..9 appear with the current one
        // fourth.
        int first = Math.max(0, Math.min(current - shown / 2, count - shown));
        float total = shown * dotSize + (shown - 1) * spacing;
        // x starts at the centre of the first dot, placed so the row is centred in the view's
        // width.
        float x = (getWidth() - total) / 2f + dotSize / 2f;
        float y = getHeight() / 2f;
        for (int i = first; i < first + shown; i++) {
            paint.setColor(i == current ? selectedDotColor : dotColor);
            canvas.drawCircle(x, y, dotSize / 2f, paint);
            x += dotSize + spacing;
        }
    }
}
