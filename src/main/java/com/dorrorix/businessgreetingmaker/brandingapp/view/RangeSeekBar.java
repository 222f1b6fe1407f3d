/*
 * Converts between values 0..max and x positions on a track inset at each end by the thumb radius,
 * half the view's height. onDraw draws the track, the highlighted span between the thumbs and the
 * two thumbs. On a down event onTouchEvent picks the thumb nearest the touch and keeps it in the
 * dragging field, which later move events read. The thumb is then clamped to stay minDifference
 * from the other and inside 0..max, and the listener is told. The setters only store and redraw.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar with two thumbs choosing a range between 0 and max. The thumbs keep at least
 * minDifference apart; every move is reported to the OnRangeSeekBarListener.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int startProgress = 0;
    private int endProgress = 100;
    private int minDifference = 0;
    private int trackColor = Color.LTGRAY;
    /**
     * 0 while no drag is under way, 1 for the start thumb, 2 for the end thumb.
     */
    private int dragging = 0;
    private OnRangeSeekBarListener onRangeSeekBarListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // At least 1, so the division by max in toX and the scaling in toValue always have a
        // positive range.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setStartProgress(int startProgress) {
        this.startProgress = startProgress;
        invalidate();
    }

    public void setEndProgress(int endProgress) {
        this.endProgress = endProgress;
        invalidate();
    }

    public void setMinDifference(int minDifference) {
        this.minDifference = minDifference;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        invalidate();
    }

    public void setOnRangeSeekBarListener(OnRangeSeekBarListener onRangeSeekBarListener) {
        this.onRangeSeekBarListener = onRangeSeekBarListener;
    }

    private float radius() {
        return getHeight() / 2f;
    }

    private float toX(int value) {
        // Width 220 and height 20 give radius 10 and a usable 200 px, so value 25 of 100 lands at
        // 10 + 50 = 60.
        return radius() + (getWidth() - 2 * radius()) * value / max;
    }

    private int toValue(float x) {
        // At least 1 px on a zero-size view; the ratio is clamped to 0..1, so touches past either
        // end give 0 or max. x = 60 in the example above gives 50/200 = 0.25, so 25.
        float width = Math.max(1, getWidth() - 2 * radius());
        return Math.round(Math.min(Math.max((x - radius()) / width, 0), 1) * max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // A stroke a quarter of the view's height, thinner than the thumbs drawn at 0.8 of the
        // radius.
        paint.setStrokeWidth(cy / 2);
        paint.setColor(trackColor);
        canvas.drawLine(radius(), cy, getWidth() - radius(), cy, paint);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawLine(toX(startProgress), cy, toX(endProgress), cy, paint);
        canvas.drawCircle(toX(startProgress), cy, radius() * 0.8f, paint);
        canvas.drawCircle(toX(endProgress), cy, radius() * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb by value is chosen; a tie, as when both sit on one value, picks
                // the start thumb.
                dragging = Math.abs(value - startProgress) <= Math.abs(value - endProgress) ? 1 : 2;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Up, cancel and any other action end the drag without moving a thumb or notifying the
            // listener.
            default:
                dragging = 0;
                return true;
        }
        if (dragging == 1) {
            // With end at 60 and minDifference 10, a touch at 55 leaves start at min(55, 50) = 50.
            startProgress = Math.max(0, Math.min(value, endProgress - minDifference));
        } else {
            // Mirrors the start case: the end thumb stays at least minDifference above start and
            // no higher than max.
            endProgress = Math.min(max, Math.max(value, startProgress + minDifference));
        }
        invalidate();
        if (onRangeSeekBarListener != null) {
            // Reported on every down and move, even when the clamped value did not change.
            onRangeSeekBarListener.onRangeValues(this, startProgress, endProgress);
        }
        return true;
    }
}
