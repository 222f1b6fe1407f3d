/*
 * Tests the music picker and trimmer. SelectMusicActivity loads its list from the BackendRule
 * backend. Tapping a row downloads the track into a folder whose path contains BRAND_FX_AUDIO and
 * returns it as musicPath. The upload row goes through the system content picker, and search
 * filters the list word by word. openTrim opens TrimMusicActivity after registering a duration for
 * the file with ShadowMediaPlayer. The range bar and Next button then either return a shorter file
 * as trimMusicPath or refuse the range with a toast.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import backend.BackendRule;

/**
 * A track of the server's music list is downloaded and handed back as "musicPath", then cut
 * to the chosen range through ffmpeg and handed back as "trimMusicPath".
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPickTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void serverTrackIsDownloadedThenTrimmed() {
        DorroRixApplication.trimPickedMusic = false; // as PhotoSlideShowActivity opens the picker
        SelectMusicActivity select = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.rvMusicList);
        // The list fills only after the server replies, so the first row is awaited.
        Await.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Await.until(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        File music = new File(shadowOf(select).getResultIntent().getStringExtra("musicPath"));
        // The length equals the file the backend serves from its stubs folder, which shows the
        // download was complete.
        assertEquals(new File("stubs/backend/data/files/tone.mp3").length(), music.length());
        assertTrue(music.getPath().contains("BRAND_FX_AUDIO"));

        // The trimmer takes the track length from the 6192 ms registered with the player shadow,
        // not from the file.
        TrimMusicActivity trim = openTrim(music, 6192);
        View bar = trim.findViewById(R.id.rangeSeekBar);
        long now = SystemClock.uptimeMillis();
        // the start thumb is dragged right; it stops 5 s before the end (1192 ms)
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1, 0));
        // Moving to the bar's full width drags the start thumb as far right as the minimum range
        // allows.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth(), 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth(), 1, 0));
        trim.findViewById(R.id.ivNext).performClick();
        Await.until(trim::isFinishing);
        File trimmed = new File(shadowOf(trim).getResultIntent().getStringExtra("trimMusicPath"));
        assertTrue(trimmed.length() > 0);
        // Cutting from about 1.2 s of a 6.2 s track keeps about 5/6.2, roughly 81%, so a size
        // under 90% of the original shows the cut took effect.
        assertTrue(trimmed.length() < music.length() * 0.9);
    }

    @Test
    public void localFileIsPickedFromTheSystemPicker() throws Exception {
        DorroRixApplication.trimPickedMusic = false;
        SelectMusicActivity select = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        select.findViewById(R.id.llUpload).performClick();
        Intent picker = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("audio/*", picker.getType());
        // The file can be empty, because the test checks only that its path comes back.
        File local = File.createTempFile("local", ".mp3");
        shadowOf(select).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local)));
        // Idles the main looper so work posted by the result handler finishes before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(select.isFinishing());
        assertEquals(local.getAbsolutePath(), shadowOf(select).getResultIntent().getStringExtra("musicPath"));
    }

    @Test
    public void searchNeedsEveryWordAndEmptySearchRestoresTheCategory() {
        SelectMusicActivity select = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.rvMusicList);
        Await.until(() -> list.getAdapter() != null);
        EditText search = select.findViewById(R.id.etSearchView);
        // Matching ignores case and needs every word: "tone SOFT" leaves one track, while "soft
        // piano" leaves none.
        search.setText("tone SOFT");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("soft piano");
        assertEquals(0, list.getAdapter().getItemCount());
        // Whitespace-only input counts as empty, restoring the full category and the category row.
        search.setText("  ");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, select.findViewById(R.id.recyclerMusicCatList).getVisibility());
    }

    @Test
    public void refusedListShowsTheNoDataView() {
        DorroRixApplication.emptyText = "expired";
        SelectMusicActivity select = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        // When the list request is refused, the no-data view shows and both the list and the
        // progress bar hide.
        Await.until(() -> select.findViewById(R.id.llNoDataFoundView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, select.findViewById(R.id.rvMusicList).getVisibility());
        assertEquals(View.GONE, select.findViewById(R.id.pbDataLoad).getVisibility());
    }

    @Test
    public void rangeOfThirtySecondsOrMoreIsRefused() throws Exception {
        File music = File.createTempFile("long", ".mp3");
        // A range of exactly 30000 ms is refused, so the limit excludes 30 s itself.
        TrimMusicActivity trim = openTrim(music, 30000);
        trim.findViewById(R.id.ivNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select audio less than 30 seconds !", ShadowToast.getTextOfLatestToast());
        assertFalse(trim.isFinishing());
    }

    /**
     * Registers durationMs for the path before the activity is built so the player reports that
     * length. It then starts the screen with musicPath and idles the main looper so the screen's
     * posted setup runs before the caller touches it.
     */
    private static TrimMusicActivity openTrim(File music, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        Intent intent = new Intent().putExtra("musicPath", music.getAbsolutePath());
        TrimMusicActivity trim = Robolectric.buildActivity(TrimMusicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return trim;
    }
}
