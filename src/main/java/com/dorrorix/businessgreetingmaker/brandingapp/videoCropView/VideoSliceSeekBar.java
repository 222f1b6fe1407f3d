/*
 * Draws a time-range track and turns drags into thumb values, in the same unit as maxValue. toX
 * and toValue convert between values and x positions. setLeftProgress clamps into [0, right] and
 * setRightProgress into [left, max], while dragging also keeps the thumbs progressMinDiff apart.
 * The listener gets both values on every move, whether or not they changed.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.videoCropView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Time-range bar with a left and a right thumb (in milliseconds of the video) and a line at the
 * playing position. Dragging a thumb reports both values to the listener.
 */
public class VideoSliceSeekBar extends View {

    public interface SeekBarChangeListener {
        void seekBarValueChanged(long leftThumb, long rightThumb);
    }

    private static final int NO_THUMB = 0;
    /**
     * Public so that listeners can compare it with getSelectedThumb to tell which thumb is being
     * dragged.
     */
    public static final int LEFT_THUMB = 1;
    private static final int RIGHT_THUMB = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;
    private SeekBarChangeListener listener;
    private long maxValue = 100;
    private long leftProgress;
    private long rightProgress = 100;
    /**
     * The smallest gap between the thumbs while dragging. It is 0 by default, and the setters
     * don't apply it.
     */
    private long progressMinDiff;
    private long currentPosition;
    private boolean sliceBlocked;
    private int selectedThumb = NO_THUMB;

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = 12 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = Math.max(1, maxValue);
        invalidate();
    }

    public long getLeftProgress() {
        return leftProgress;
    }

    public void setLeftProgress(long leftProgress) {
        this.leftProgress = Math.max(0, Math.min(leftProgress, rightProgress));
        invalidate();
    }

    public long getRightProgress() {
        return rightProgress;
    }

    public void setRightProgress(long rightProgress) {
        this.rightProgress = Math.max(leftProgress, Math.min(rightProgress, maxValue));
        invalidate();
    }

    public void setProgressMinDiff(long progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    /** 1 while the left thumb is dragged, 2 for the right one, 0 otherwise. */
    public int getSelectedThumb() {
        return selectedThumb;
    }

    /** While blocked, the thumbs can't be dragged. */
    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    public void refreshSlices() {
        invalidate();
    }

    private float toX(long value) {
        float usable = getWidth() - 2 * thumbWidth;
        // Values map linearly onto the track between the two thumb widths. With a width of 1000,
        // thumbs 36 wide and maxValue 10000, value 5000 lands at 36 + 928 * 0.5 = 500.
        return thumbWidth + usable * value / maxValue;
    }

    private long toValue(float x) {
        // The usable width is at least 1, so a view not yet laid out doesn't divide by zero. An x
        // inside the left thumb area gives a negative value, which the drag code clamps to 0.
        float usable = Math.max(1, getWidth() - 2 * thumbWidth);
        return (long) ((x - thumbWidth) * maxValue / usable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        paint.setColor(Color.parseColor("#9CA3AF"));
        // The track fills the middle third and the selected range is drawn over it. The thumbs sit
        // outside the range: the left thumb ends at its value and the right thumb begins at its
        // value, so they never cover the range.
        canvas.drawRect(thumbWidth, height / 3, getWidth() - thumbWidth, 2 * height / 3, paint);
        paint.setColor(Color.parseColor("#3B82F6"));
        canvas.drawRect(toX(leftProgress), height / 3, toX(rightProgress), 2 * height / 3, paint);
        paint.setColor(Color.parseColor("#1E3A8A"));
        canvas.drawRect(toX(leftProgress) - thumbWidth, 0, toX(leftProgress), height, paint);
        canvas.drawRect(toX(rightProgress), 0, toX(rightProgress) + thumbWidth, height, paint);
        paint.setColor(Color.parseColor("#EF4444"));
        float position = toX(currentPosition);
        // A 2-pixel-wide line marks the playing position.
        canvas.drawRect(position - 1, 0, position + 1, height, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // Picks the thumb nearer the touch; a tie goes to the left thumb.
                selectedThumb = Math.abs(x - toX(leftProgress)) <= Math.abs(x - toX(rightProgress)) ? LEFT_THUMB : RIGHT_THUMB;
                return true;
            case MotionEvent.ACTION_MOVE:
                long value = toValue(event.getX());
                if (selectedThumb == LEFT_THUMB) {
                    // Clamped to [0, right - progressMinDiff]; if right is smaller than the gap,
                    // the lower bound of 0 wins.
                    leftProgress = Math.max(0, Math.min(value, rightProgress - progressMinDiff));
                } else if (selectedThumb == RIGHT_THUMB) {
                    // Clamped to [left + progressMinDiff, maxValue]; if left plus the gap exceeds
                    // maxValue, maxValue wins.
                    rightProgress = Math.min(maxValue, Math.max(value, leftProgress + progressMinDiff));
                }
                invalidate();
                if (listener != null) {
                    listener.seekBarValueChanged(leftProgress, rightProgress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = NO_THUMB;
                return true;
            default:
                // Other actions, such as extra pointers going down, are not consumed.
                return false;
        }
    }
}
