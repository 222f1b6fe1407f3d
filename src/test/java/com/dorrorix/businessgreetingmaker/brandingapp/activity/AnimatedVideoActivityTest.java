package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * An animated video category (opened as AnimatedVideoCategoryHomeAdapter opens it) lists the
 * stand-in's videos; "use this video" downloads and unpacks the ZIP and opens the editor on it, which lists
 * the editable texts of the Lottie data.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimatedVideoActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void musicPlays() {
        // The ZIP's audio.mp3 (6.2 s) plays under the editor's preview; Robolectric's player needs its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6192, 0));
    }

    /** Opens category 401 as AnimatedVideoCategoryHomeAdapter does, taps "use this video" on the video at position; returns the editor's intent. */
    private Intent useVideo(int position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnimatedVideoActivity.class)
                .putExtra(AllConstants.CATEGORY_ID, 401).putExtra(AllConstants.CATEGORY_NAME, "Business Intro")
                .putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, 1);
        AnimatedVideoActivity activity = Robolectric.buildActivity(AnimatedVideoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAnimatedVideo);
        Await.until(30, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // What the preview player does once its clip is ready (ExoPlayer does not play under Robolectric).
        AnimatedVideoActivity.isVideoLoading = true;
        item.findViewById(R.id.llVideoShareView).setVisibility(View.VISIBLE);
        item.findViewById(R.id.btnUseThisVideo).performClick();

        return Await.value(30, () -> shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Waits for the editor's preview to load the animation again, lets it play (looping, its music
     * under it) 20 s, several passes of the music, then lets the looper settle, as the app's host
     * does between taps.
     */
    private static void watchPreview(AnimatedVideoEditActivity editor) {
        LottieAnimationView preview = editor.findViewById(R.id.lavEdited);
        LottieComposition shown = preview.getComposition();
        Await.until(30, () -> preview.getComposition() != shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryListsVideosAndUseThisVideoOpensTheEditorOnTheUnpackedZip() throws Exception {
        Intent opened = useVideo(0);
        assertEquals(AnimatedVideoEditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4001, opened.getIntExtra(AllConstants.ANIMATED_VIDEO_ID, 0));
        assertTrue(new File(opened.getStringExtra(AllConstants.FILEPATH), "data.json").exists());

        AnimatedVideoEditActivity editor = Robolectric.buildActivity(AnimatedVideoEditActivity.class, opened).setup().get();
        Await.until(30, () -> editor.rvTextList != null && editor.rvTextList.getAdapter() != null);
        assertTrue(editor.rvTextList.getAdapter().getItemCount() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unpaidUserExportsTheAnimationWithItsMusicAfterAnAdAndSharesItTwice() throws Exception {
        // A second video exported in the same session, after the first is shared, gives its MP4 too;
        // each preview plays a while first (under native graphics, since only then is a window shown).
        List<MediaPlayer> closedEditorsMusic = new ArrayList<>();
        for (int export = 0; export < 2; export++) {
            Intent opened = useVideo(0);
            AnimatedVideoEditActivity editor = Robolectric.buildActivity(AnimatedVideoEditActivity.class, opened).setup().get();
            watchPreview(editor);
            if (export == 1) {
                // In the second editor a text is edited: Edit text, type, Done; the preview reloads.
                editor.findViewById(R.id.iv_textChange).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                ((EditText) editor.rvTextList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_animated_text)).setText("Second Brand");
                ShadowDialog.getLatestDialog().findViewById(R.id.cvTextChangeDone).performClick();
                watchPreview(editor);
            }
            editor.findViewById(R.id.btnSaveVideo).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.llDownloadWithAd).performClick();
            Await.until(30, () -> shadowOf(editor).peekNextStartedActivity() != null);
            Intent save = shadowOf(editor).getNextStartedActivity();
            assertEquals(AnimatedVideoSaveProcessActivity.class.getName(), save.getComponent().getClassName());

            AnimatedVideoSaveProcessActivity saving = Robolectric.buildActivity(AnimatedVideoSaveProcessActivity.class, save).setup().get();
            Intent share = Await.value(60, () -> shadowOf(saving).getNextStartedActivity());
            assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
            assertTrue(share.getBooleanExtra(AllConstants.CHECK_VIDEO, false));
            File mp4 = new File(share.getStringExtra(AllConstants.FILEPATH));
            assertTrue(mp4.getName().endsWith(".mp4"));
            // Rendered at the save screen's 1080x1920 frame, with the ZIP's audio.mp3 under it.
            assertTrue(MediaFiles.probe(mp4).startsWith("1080,1920,"));
            assertEquals("video,audio", MediaFiles.streamTypes(mp4));
            closedEditorsMusic.add(AnimatedVideoEditActivity.mediaPlayer);
        }
        // Neither closed editor leaves its music playing, also once the loads it had under way land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        for (MediaPlayer music : closedEditorsMusic) assertFalse(music.isPlaying());
    }

    @Test
    public void paidVideoNeedsPremiumAndTheDayLimitStopsTheExport() throws Exception {
        // A free user saving a paid video (4002) gets the paid-content sheet; it leads to the premium screen.
        AnimatedVideoEditActivity free = Robolectric.buildActivity(AnimatedVideoEditActivity.class, useVideo(1)).setup().get();
        free.findViewById(R.id.btnSaveVideo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cvDataPaidPro).performClick();
        assertEquals(DorroRixPremiumActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());

        // A premium user who has exported the day's 20 animated videos is refused with code 316.
        SaveData.putBoolean(RuntimeEnvironment.getApplication(), AllConstants.IS_PREMIUM, true);
        backend.setPaid(true);
        for (int i = 0; i < 20; i++) backend.api.v4ExportMultimedia("Bearer " + backend.token, "55", 7, 4001).execute();
        AnimatedVideoEditActivity premium = Robolectric.buildActivity(AnimatedVideoEditActivity.class, useVideo(0)).setup().get();
        premium.findViewById(R.id.btnSaveVideo).performClick();
        Await.until(30, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvTodayLimitMessage) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvTodayLimitMessage);
        assertTrue(message.getText().toString().contains("today's limit of 20"));
        assertNull(shadowOf(premium).getNextStartedActivity());
    }
}
