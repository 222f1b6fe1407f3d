/*
 * Opens the sticker pack list under Robolectric against the BackendRule backend, follows a pack
 * into StickerDataActivity and passes the result back. openPacks is shared by both tests and
 * returns only once at least two pack rows are bound, because one test taps row 0 and the other
 * taps row 1. The chosen sticker travels through the static AllConstants.selectStickerBitmap,
 * while the result intents are empty. For that reason the test clears the static field before the
 * tap and checks it afterwards.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;

/**
 * The editor's sticker button opens the packs of one kind; a pack is downloaded and unpacked,
 * its stickers are listed, and the tapped one goes back to the editor. Pro packs stay premium-only.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerCategoryActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private StickerCategoryActivity openPacks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerCategoryActivity.class);
        // TITLE set to STICKER selects which kind of packs the screen loads.
        intent.putExtra(AllConstants.TITLE, AllConstants.STICKER);
        StickerCategoryActivity screen = Robolectric.buildActivity(StickerCategoryActivity.class, intent).setup().get();
        RecyclerView packs = screen.findViewById(R.id.rvStickerCategory);
        // Row 1 having a view holder means the adapter is set and at least two packs are bound and
        // laid out.
        Await.untilClock(20, () -> packs.getAdapter() != null && packs.findViewHolderForAdapterPosition(1) != null);
        return screen;
    }

    @Test
    public void downloadedPackReturnsTheTappedStickerToTheEditor() {
        StickerCategoryActivity screen = openPacks();
        RecyclerView packs = screen.findViewById(R.id.rvStickerCategory);
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity shadow = shadowOf(screen);
        // The pack is downloaded and unpacked before StickerDataActivity is started, so the test
        // waits for the for-result intent to appear.
        Await.untilClock(20, () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        // The sticker screen must be started under request code 1003, which is the code its result
        // comes back under.
        assertEquals(1003, next.requestCode);
        assertEquals(StickerDataActivity.class.getName(), next.intent.getComponent().getClassName());

        // Clearing the static field first means the non-null check below can only pass if this tap
        // set it.
        AllConstants.selectStickerBitmap = null;
        StickerDataActivity stickers = Robolectric.buildActivity(StickerDataActivity.class, next.intent).setup().get();
        RecyclerView grid = stickers.findViewById(R.id.rvStickerData);
        // Waits until at least three stickers are bound before tapping the first one.
        Await.untilClock(20, () -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivStickerView).performClick();
        assertTrue(stickers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        assertNotNull(AllConstants.selectStickerBitmap);

        // Feeding RESULT_OK back to the pack screen must make it finish with RESULT_OK as well,
        // which hands the sticker on to the editor.
        shadow.receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void proPackAsksFreeUserToUpgradeInsteadOfDownloading() {
        StickerCategoryActivity screen = openPacks();
        RecyclerView packs = screen.findViewById(R.id.rvStickerCategory);
        // Row 1 is a pro pack. For a free user it opens a dialog with the upgrade option, and no
        // download or sticker screen is started.
        packs.findViewHolderForAdapterPosition(1).itemView.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(dialog.findViewById(R.id.llUpgradeToPRO));
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());
    }
}
