package com.dorrorix.businessgreetingmaker.brandingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrorix.businessgreetingmaker.brandingapp.activity.CropImageActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Test helper: runs the main looper while the backend stand-in, downloads and FFmpeg work on their
 * own threads (Retrofit answers on the main looper).
 */
public final class Await {
    private Await() {
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void until(BooleanSupplier condition) {
        until(10, condition);
    }

    /** The same, failing after the given seconds (downloads and encodes take longer). */
    public static void until(int seconds, BooleanSupplier condition) {
        poll(seconds, condition, null);
    }

    /** Idles the main looper until the supplier gives something other than null, and returns that. */
    @SuppressWarnings("unchecked")
    public static <T> T value(int seconds, Supplier<T> supplier) {
        Object[] seen = new Object[1];
        until(seconds, () -> (seen[0] = supplier.get()) != null);
        return (T) seen[0];
    }

    /** Also moves the main looper's clock on at each turn, for work that is posted with a delay. */
    public static void untilClock(int seconds, BooleanSupplier condition) {
        poll(seconds, condition, Duration.ofMillis(50));
    }

    /** The condition is asked once a turn, so one that takes what it finds (a started intent) sees it once. */
    private static void poll(int seconds, BooleanSupplier condition, Duration clockStep) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (clockStep == null) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(clockStep);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen the activity starts and checks its class. */
    public static Intent started(Activity activity, Class<? extends Activity> expected) {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the crop screen the caller starts, taps Done there and hands its result back to the caller. */
    public static void cropped(Activity caller) {
        Intent crop = started(caller, CropImageActivity.class);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        untilClock(15, () -> cropper.findViewById(R.id.cropImageView).getVisibility() == View.VISIBLE);
        cropper.findViewById(R.id.ivDone).performClick();
        untilClock(15, cropper::isFinishing);
        shadowOf(caller).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
