/*
 * Drives the video-background flow end to end. MediaFiles generates a real clip with ffmpeg, so
 * the machine running the tests needs ffmpeg and ffprobe on its path. Robolectric's metadata
 * retriever reads nothing from the file, so the clip's size, rotation and later its duration are
 * registered with the shadow by hand. The crop screen's Done button must start TrimVideoActivity
 * with a square file. The trim screen is then built from that same intent and saved, and its
 * result is fed back into the crop screen, which must return the trimmed path as its own result.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * A 16 s video background is cropped to the square post, trimmed to at most 15 s, and the
 * result handed back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CropVideoActivityTest {

    /**
     * Each run gets a fresh folder for the generated clip, and JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cropsToSquareThenTrimsAndReturnsThePath() throws Exception {
        // The clip is 96x64 at 10 frames a second for 16 s. It is wider than tall, so a square
        // crop must come out 64x64, and it is one second longer than the trimmer keeps.
        File source = MediaFiles.video(tmp.getRoot(), 96, 64, 16);
        // Width, height and rotation are registered under the data source built from this path,
        // which is the key the crop screen looks them up by.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(source.getAbsolutePath())), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "96");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(source.getAbsolutePath())), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(source.getAbsolutePath())), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        // postKind is a static that other tests change; it is set here so this run does not depend
        // on what an earlier test left.
        DorroRixApplication.postKind = "image";

        // As CustomPostActivity starts it for a picked video.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CropVideoActivity.class).putExtra("videoUri", source.getAbsolutePath());
        // setup() runs create, start and resume, so the layout and the Done button exist before
        // the click.
        ActivityController<CropVideoActivity> crop = Robolectric.buildActivity(CropVideoActivity.class, start).setup();
        // The player reports the clip once it is ready; Robolectric has no video decoder to get there.
        crop.get().onFirstTimeUpdate(16000, 0);
        crop.get().findViewById(R.id.done).performClick();

        // Cropping finishes asynchronously, so the started intent is polled for up to 60 seconds.
        // peek leaves it queued.
        Intent trimIntent = Await.value(60, () -> shadowOf(crop.get()).peekNextStartedActivity());
        assertEquals(TrimVideoActivity.class.getName(), trimIntent.getComponent().getClassName());
        File cropped = new File(trimIntent.getStringExtra("cropVideoPath"));
        assertTrue(cropped.length() > 0);
        // probe returns "width,height,duration", so the prefix 64,64, proves a square frame at the
        // clip's smaller side.
        assertTrue(MediaFiles.probe(cropped).startsWith("64,64,"));

        // This time the duration is keyed by the plain path string of the cropped file. 16000 ms
        // makes the 15 s cap apply.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(cropped.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "16000");
        ActivityController<TrimVideoActivity> trim = Robolectric.buildActivity(TrimVideoActivity.class, trimIntent).setup();
        // Save has no id to look up, so it is found by its label inside the timeline view.
        findByText(trim.get().findViewById(R.id.timeLine), "Save").performClick();
        Await.until(60, () -> trim.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(trim.get()).getResultCode());
        File trimmed = new File(shadowOf(trim.get()).getResultIntent().getStringExtra("trimVideoPath"));
        assertTrue(trimmed.length() > 0);
        String[] probe = MediaFiles.probe(trimmed).split(",");
        assertEquals("64", probe[0]);
        // The trimmer keeps at most the 15 seconds TrimVideoActivity allows.
        double seconds = Double.parseDouble(probe[2]);
        // The half-second window allows for rounding: at 10 frames a second the cut can land a
        // frame either side of 15.0.
        assertTrue(seconds > 14.5 && seconds < 15.5);

        // The trimmer's result is delivered to the crop screen, with trimIntent passed as the
        // request it answers, just as if TrimVideoActivity had returned.
        shadowOf(crop.get()).receiveResult(trimIntent, Activity.RESULT_OK, shadowOf(trim.get()).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        assertEquals(trimmed.getAbsolutePath(), shadowOf(crop.get()).getResultIntent().getStringExtra("cropVideoPath"));
    }

    /**
     * Searches the tree under view depth-first and returns the first TextView whose text equals
     * text. It returns null when nothing matches, so a missing label ends in a
     * NullPointerException at the click.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
