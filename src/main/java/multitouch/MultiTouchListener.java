/*
 * One instance serves one view and keeps state across the events of a gesture. It tracks the raw
 * down point and the last raw point for dragging, the last two-finger span and vector for scaling
 * and rotating, and a tap flag. At down, move and up or cancel, both callback interfaces are
 * called in the same order. The setters return this, so they can be chained when the listener is
 * attached.
 */
package multitouch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorrorix.businessgreetingmaker.brandingapp.multitouchlister.Vector2D;

/**
 * Touch listener that lets the user move a view with one finger and, with two fingers, scale and
 * (when enabled) rotate it. It reports down, move and up to the view's callback and hands every
 * event to an optional GestureDetector (double tap). Used by the text and sticker layers of the
 * editors, and as a plain drag listener for photo slots; a touch that goes down and up without
 * moving is a click of the view.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * Marks that no finger is tracked. It is set at up or cancel, so a later move can find no
     * pointer with this id and drags nothing.
     */
    private static final int INVALID_POINTER_ID = -1;
    /**
     * MIN_SCALE and MAX_SCALE bound the size of the scale only; its sign (a mirrored view) is kept
     * apart, so a flipped view stays flipped while pinched.
     */
    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 10.0f;

    private boolean isRotateEnabled = true;
    private boolean isEnabled = true;
    private int activePointerId = INVALID_POINTER_ID;
    private float prevX;
    private float prevY;
    private float downX;
    private float downY;
    /**
     * True from down until a second finger lands or the finger moves as far as the touch slop;
     * ACTION_UP clicks the view only while it is still true.
     */
    private boolean isTap;
    /**
     * Distance between the first two fingers at the last two-finger event; 0 means no baseline, so
     * the next two-finger move only records a span and doesn't scale.
     */
    private float prevSpan;
    /**
     * Vector from pointer 0 to pointer 1 at the last two-finger event; rotation adds the angle
     * between it and the current vector.
     */
    private final Vector2D prevVector = new Vector2D();
    private TouchCallbackListener touchCallbackListener;
    private OnGestureControl onGestureControl;
    private GestureDetector gestureDetector;

    public interface TouchCallbackListener {
        void onTouchCallback(View view);

        void onTouchMoveCallback(View view);

        void onTouchUpCallback(View view);
    }

    public interface OnGestureControl {
        void onTouchCallback(View view);

        void onTouchMoveCallback(View view);

        void onTouchUpCallback(View view);
    }

    public MultiTouchListener enableRotation(boolean enabled) {
        isRotateEnabled = enabled;
        return this;
    }

    public MultiTouchListener setEnabled(boolean enabled) {
        isEnabled = enabled;
        return this;
    }

    public MultiTouchListener setOnTouchCallbackListener(TouchCallbackListener listener) {
        touchCallbackListener = listener;
        return this;
    }

    public MultiTouchListener setOnGestureControl(OnGestureControl control) {
        onGestureControl = control;
        return this;
    }

    public MultiTouchListener setGestureDetector(GestureDetector detector) {
        gestureDetector = detector;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector is fed before the enabled check, so double taps still reach it while
        // dragging is off.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (!isEnabled) {
            // Returning false leaves the event to the view's own handling, and nothing is moved.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves; coordinates
                // relative to it would shift with every step of the drag.
                prevX = downX = event.getRawX();
                prevY = downY = event.getRawY();
                activePointerId = event.getPointerId(0);
                isTap = true;
                // The layer keeps the gesture: a scrolling page around the canvas doesn't take it.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // The touched layer is drawn above its sibling layers.
                view.bringToFront();
                if (touchCallbackListener != null) {
                    touchCallbackListener.onTouchCallback(view);
                }
                if (onGestureControl != null) {
                    onGestureControl.onTouchCallback(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isTap = false;
                // The baseline is taken only when the second finger lands; a third finger leaves
                // the baseline of the first two.
                if (event.getPointerCount() == 2) {
                    prevSpan = span(event);
                    prevVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the distance from the down point reaches the slop, isTap stays false for
                // the rest of the gesture. With a slop of 8 px, a move of 6 px right and 6 px down
                // gives about 8.49, which is not below 8, so no click follows.
                isTap &= Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    // After a finger is lifted prevSpan is 0, so the first move with two fingers
                    // again only re-bases instead of jumping.
                    if (prevSpan > 0) {
                        // Example: scaleX is -1.5 and the span grows from 200 to 300, so 1.5 * 300
                        // / 200 = 2.25, which lies inside 0.3..10; scaleX becomes -2.25 and scaleY
                        // gets 2.25 with its own sign.
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, Math.abs(view.getScaleX()) * span / prevSpan));
                        view.setScaleX(Math.signum(view.getScaleX()) * Math.abs(scale));
                        view.setScaleY(Math.signum(view.getScaleY()) * Math.abs(scale));
                    }
                    prevSpan = span;
                    Vector2D current = new Vector2D();
                    current.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    if (isRotateEnabled) {
                        Vector2D previous = new Vector2D();
                        previous.set(prevVector.x, prevVector.y);
                        view.setRotation(view.getRotation() + Vector2D.angleBetween(previous, current));
                    }
                    // The vector is stored even when rotation is off, so turning rotation on in
                    // mid-gesture doesn't turn the view by the whole angle at once.
                    prevVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                } else if (event.findPointerIndex(activePointerId) != -1) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    // The view moves by the raw change since the last event. From (100, 200) to
                    // (112, 195), X grows by 12 and Y shrinks by 5.
                    view.setX(view.getX() + x - prevX);
                    view.setY(view.getY() + y - prevY);
                    prevX = x;
                    prevY = y;
                }
                if (touchCallbackListener != null) {
                    touchCallbackListener.onTouchMoveCallback(view);
                }
                if (onGestureControl != null) {
                    onGestureControl.onTouchMoveCallback(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Re-bases both the span and the drag point, so the next move doesn't jump by the
                // distance between the fingers.
                prevSpan = 0;
                prevX = event.getRawX();
                prevY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // There is no break here: up falls through to cancel, so it too clears the pointer
                // and fires the up callbacks, but only up can click.
                if (isTap) {
                    view.performClick();
                }
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                if (touchCallbackListener != null) {
                    touchCallbackListener.onTouchUpCallback(view);
                }
                if (onGestureControl != null) {
                    onGestureControl.onTouchUpCallback(view);
                }
                break;
        }
        // Claiming every event while enabled keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    /**
     * Distance between pointer indexes 0 and 1, so the caller must have at least two pointers. For
     * (0, 0) and (30, 40) it is 50.
     */
    private static float span(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
