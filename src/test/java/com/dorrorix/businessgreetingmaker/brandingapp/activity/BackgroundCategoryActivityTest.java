/*
 * Drives the background picker through to its result. The category screen opens its first pack,
 * which starts the data screen for a result, and the second background there is picked. The colour
 * button then starts the solid-colour screen, whose first swatch is picked. Feeding that result
 * back makes the category screen finish with RESULT_OK. The lists fill only after downloads and
 * posted work, so every wait uses the clock-moving Await.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendRule;

/**
 * Background packs are downloaded and unpacked, and the picked background, or a solid colour,
 * goes back to the editor that opened the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundCategoryActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pickedBackgroundAndSolidColourGoBackToTheEditor() {
        BackgroundCategoryActivity screen = Robolectric.buildActivity(BackgroundCategoryActivity.class).setup().get();
        RecyclerView packs = screen.findViewById(R.id.rvBackgroundCategory);
        // untilClock moves the main looper's clock 50 ms a turn, so delayed posts also run. A
        // holder at position 0 exists only once the pack list has items and is laid out.
        Await.untilClock(20, () -> packs.findViewHolderForAdapterPosition(0) != null);
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity shadow = shadowOf(screen);
        // The pack opens its backgrounds for a result, so the queue of for-result starts is
        // polled, not the plain started-activity queue.
        Await.untilClock(20, () -> shadow.peekNextStartedActivityForResult() != null);
        Intent data = shadow.getNextStartedActivityForResult().intent;
        assertEquals(BackgroundDataActivity.class.getName(), data.getComponent().getClassName());
        BackgroundDataActivity backgrounds = Robolectric.buildActivity(BackgroundDataActivity.class, data).setup().get();
        RecyclerView grid = backgrounds.findViewById(R.id.rvBackgroundData);
        // Waiting for position 2 makes sure at least three items are bound, so position 1, which
        // is clicked next, is already there.
        Await.untilClock(20, () -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivBackgroundData).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(backgrounds).getResultCode());

        screen.findViewById(R.id.ivColor).performClick();
        // No wait is needed: the colour click queues its start at once, on the same thread.
        Intent colours = shadow.getNextStartedActivityForResult().intent;
        BGSolidColorActivity solid = Robolectric.buildActivity(BGSolidColorActivity.class, colours).setup().get();
        RecyclerView swatches = solid.findViewById(R.id.rvBackgroundColorData);
        Await.untilClock(20, () -> swatches.findViewHolderForAdapterPosition(0) != null);
        swatches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivBackgroundData).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(solid).getResultCode());
        // Picking a swatch also sets the shared static flag that marks the background as a plain
        // colour.
        assertTrue(DorroRixApplication.isColorBackground);

        // Returning RESULT_OK for the colour request is what makes the category screen finish
        // itself, passing RESULT_OK on to the editor that opened it.
        shadow.receiveResult(colours, Activity.RESULT_OK, new Intent());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
