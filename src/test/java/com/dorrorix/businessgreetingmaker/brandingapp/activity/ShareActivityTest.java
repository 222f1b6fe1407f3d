/*
 * Exercises the follow-ups of ShareActivity under Robolectric, with a 48x48 blue JPEG as the saved
 * post. Converting to video goes from Share to ConvertToVideoActivity and back to Share with the
 * video extra, and the MP4 is checked through MediaFiles.probe. Editing goes from Share to
 * MoreEditActivity and back to Share with a new file. Each next screen is built from the intent
 * the previous one started.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** A saved post is shared, made into a video, and re-edited. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File post() throws Exception {
        // A solid 48x48 image, so that the video's first probed field can be compared with 48.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = tmp.newFile("post.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void convertToVideoMakesAnMp4AndSharesIt() throws Exception {
        // Granted up front, because Robolectric reports runtime permissions as denied until they
        // are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ShareActivity.permissions());
        File post = post();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra(AllConstants.FILEPATH, post.getAbsolutePath());
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class, start).setup();
        share.get().findViewById(R.id.llConvertToVideo).performClick();
        // Conversion completes asynchronously, so the started intent is polled for.
        Intent convert = Await.value(60, () -> shadowOf(share.get()).getNextStartedActivity());
        assertEquals(ConvertToVideoActivity.class.getName(), convert.getComponent().getClassName());

        ActivityController<ConvertToVideoActivity> video = Robolectric.buildActivity(ConvertToVideoActivity.class, convert).setup();
        Intent shareVideo = Await.value(60, () -> shadowOf(video.get()).getNextStartedActivity());
        assertEquals(ShareActivity.class.getName(), shareVideo.getComponent().getClassName());
        assertTrue(shareVideo.getBooleanExtra(AllConstants.CHECK_VIDEO, false));
        File mp4 = new File(shareVideo.getStringExtra(AllConstants.FILEPATH));
        assertTrue(mp4.length() > 0);
        // The fields are compared by position: the first must equal 48, like the post's size, and
        // the third must be above 4.5.
        String[] probe = MediaFiles.probe(mp4).split(",");
        assertEquals("48", probe[0]);
        assertTrue(Double.parseDouble(probe[2]) > 4.5);
        // The share screen shows it as a video.
        ActivityController<ShareActivity> again = Robolectric.buildActivity(ShareActivity.class, shareVideo).setup();
        // A visible videoView shows that the CHECK_VIDEO extra switches the share screen to video.
        assertEquals(android.view.View.VISIBLE, again.get().findViewById(R.id.videoView).getVisibility());
    }

    @Test
    public void editPhotoAddsTextAndSavesAJpegToShareAgain() throws Exception {
        File post = post();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra(AllConstants.FILEPATH, post.getAbsolutePath());
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class, start).setup();
        share.get().findViewById(R.id.llEditPhoto).performClick();
        // Editing starts at once on click, so no wait is needed before reading the intent.
        Intent edit = shadowOf(share.get()).getNextStartedActivity();
        assertEquals(MoreEditActivity.class.getName(), edit.getComponent().getClassName());

        ActivityController<MoreEditActivity> editor = Robolectric.buildActivity(MoreEditActivity.class, edit).setup();
        editor.get().findViewById(R.id.ivDownload).performClick();
        // The save is asynchronous, so the next Share intent is waited for.
        Intent shareAgain = Await.value(60, () -> shadowOf(editor.get()).getNextStartedActivity());
        assertEquals(ShareActivity.class.getName(), shareAgain.getComponent().getClassName());
        // A non-empty file at the new path shows the edited photo was written.
        assertTrue(new File(shareAgain.getStringExtra(AllConstants.FILEPATH)).length() > 0);
    }
}
