package com.dorrorix.businessgreetingmaker.brandingapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/**
 * Test helper: a finger on the screen. Touches go in through the window (the view's root) and
 * frames pass between them as on a device.
 */
public final class Finger {
    private Finger() {
    }

    /** Two taps on the place where the middle of the view stands at the first, 80 ms of frames apart (a double-tap). */
    public static void doubleTap(View view) {
        float[] middle = middle(view);
        tap(view.getRootView(), middle[0], middle[1]);
        frames(5);
        tap(view.getRootView(), middle[0], middle[1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One tap on the middle of the view. */
    public static void tap(View view) {
        float[] middle = middle(view);
        tap(view.getRootView(), middle[0], middle[1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put on the middle of the view, moved by dy in ten steps a frame apart, and lifted. */
    public static void drag(View view, float dy) {
        float[] middle = middle(view);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
        for (int step = 1; step <= 10; step++) {
            frames(1);
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, middle[0], middle[1] + dy * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, middle[0], middle[1] + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where the middle of the view stands in its window. */
    private static float[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Down, three frames, up. */
    private static void tap(View window, float x, float y) {
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(3);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void frames(int count) {
        for (int frame = 0; frame < count; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
