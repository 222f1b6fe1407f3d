/*
 * Moves a view by the drag of one finger; with two fingers it scales and rotates the view from the
 * values it had when the second finger landed. Touch points are mapped through the view's matrix
 * into the parent's coordinates. The gesture state sits in fields that carry over between calls.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.BgRemover;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and turns it with two (Vector2D gives the
 * angle between the first and the current line through the fingers).
 */
public class ZoomTouchListener implements View.OnTouchListener {

    /**
     * Scale is held between 0.5 and 10 times.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 10f;

    private float lastX, lastY;
    /**
     * Snapshot taken when the second finger lands; each move is computed from it rather than from
     * the last move, so errors do not add up.
     */
    private float startSpan, startScale, startRotation;
    private final Vector2D startVector = new Vector2D();
    private boolean twoFingers;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent localEvent) {
        // In the parent's coordinates the fingers don't move when the view itself moves or turns.
        MotionEvent event = MotionEvent.obtain(localEvent);
        event.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                twoFingers = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    twoFingers = true;
                    startSpan = span(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    // Vector from finger 0 to finger 1; how far it has turned since now is added
                    // to the starting rotation.
                    startVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFingers && event.getPointerCount() >= 2) {
                    // Both fingers on one point give a span of 0, which would divide by zero, so
                    // scaling is skipped and rotation still applies.
                    if (startSpan > 0) {
                        // Example: start scale 1 and start span 100 with a current span of 250
                        // give 2.5; a span of 20 would give 0.2, which is clamped to 0.5.
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * span(event) / startSpan));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    Vector2D current = new Vector2D();
                    current.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    Vector2D start = new Vector2D();
                    start.set(startVector.x, startVector.y);
                    view.setRotation(startRotation + Vector2D.angleBetween(start, current));
                } else if (!twoFingers) {
                    view.setTranslationX(view.getTranslationX() + event.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                twoFingers = false;
                break;
            default:
                break;
        }
        // The copy made for transforming is recycled, and the listener always consumes so it gets
        // the rest of the gesture.
        event.recycle();
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }
}
