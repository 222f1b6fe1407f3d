package com.dorrorix.businessgreetingmaker.brandingapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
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

    /** Two fingers put on the middle of the view, from apart px to wider px apart in ten steps a frame apart, and lifted. */
    public static void pinch(View view, float apart, float wider) {
        // The middle of what shows, which stays in place when the view is mirrored.
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float[] middle = {shown.exactCenterX(), shown.exactCenterY()};
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, 1, middle, apart));
        window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, middle, apart));
        for (int step = 1; step <= 10; step++) {
            frames(1);
            window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_MOVE, 2, middle, apart + (wider - apart) * step / 10));
        }
        window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, middle, wider));
        window.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_UP, 1, middle, wider));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first count fingers of two that stand apart px either side of the middle, on one line. */
    private static MotionEvent fingers(long down, int action, int count, float[] middle, float apart) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = middle[0] + (i == 0 ? -apart : apart) / 2;
            at[i].y = middle[1];
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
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
