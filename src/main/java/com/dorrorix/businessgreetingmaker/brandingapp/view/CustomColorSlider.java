/*
 * Keeps an array of swatch colours, draws them as equal-width vertical bands across the view, and
 * turns each touch's x into a band index that becomes the selection. setGradient builds the array
 * by interpolation and hands it to setColors, which copies it, moves the selection back to the
 * first swatch and redraws. The touch handler and getSelectedColor share the selected index, which
 * a touch clamps into the array's range.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal strip of colours to pick from by touch. setColors sets the swatches; setGradient
 * spreads a gradient through the given colours over a number of swatches. The listener hears the
 * swatch index and its colour.
 */
public class CustomColorSlider extends View {
    private final Paint paint = new Paint();
    /**
     * Two swatches are shown until setColors or setGradient is called.
     */
    private int[] colors = {Color.BLACK, Color.WHITE};
    private int selected = 0;
    private OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int position, int color);
    }

    public CustomColorSlider(Context context) {
        super(context);
    }

    public CustomColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        // A copy, so later writes to the caller's array leave the swatches as they are; the
        // selection goes back to 0 because the old index may lie past the new array's end.
        this.colors = colors.clone();
        selected = 0;
        invalidate();
    }

    public void setGradient(int[] gradient, int steps) {
        int[] result = new int[steps];
        for (int i = 0; i < steps; i++) {
            // Maps step i from 0..steps-1 onto 0..gradient.length-1, and Math.max keeps one step
            // at pos 0. With 3 colours and 5 steps, i=3 gives 3/4*2 = 1.5, so from is 1, to is 2
            // and f is 0.5.
            float pos = (float) i / Math.max(1, steps - 1) * (gradient.length - 1);
            int from = (int) Math.floor(pos);
            // On the last step pos equals the last index, so to is clamped there and f is 0, which
            // gives exactly the last colour.
            int to = Math.min(gradient.length - 1, from + 1);
            float f = pos - from;
            int a = gradient[from], b = gradient[to];
            // Each channel is blended on its own; alpha is not carried, so every swatch is opaque.
            result[i] = Color.rgb(
                    Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                    Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                    Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
        }
        setColors(result);
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return colors[selected];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A float band width lets the bands share the full width with no gap left by rounding.
        float band = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * band, 0, (i + 1) * band, getHeight(), paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is 0; returning here avoids dividing by it below.
        if (getWidth() <= 0) {
            return false;
        }
        // Width 300 with 6 swatches and x=125 gives 125*6/300 = 2.5, so swatch 2; the clamp keeps
        // drags beyond either edge on the end swatches.
        int position = (int) (event.getX() * colors.length / getWidth());
        selected = Math.max(0, Math.min(colors.length - 1, position));
        if (listener != null) {
            listener.onColorSelected(selected, colors[selected]);
        }
        // Returning true for every action keeps the move events coming, so dragging reselects on
        // each one.
        return true;
    }
}
