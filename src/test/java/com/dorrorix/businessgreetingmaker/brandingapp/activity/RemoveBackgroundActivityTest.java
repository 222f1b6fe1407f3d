/*
 * Runs the background-removal flow under Robolectric against the BackendRule server.
 * RemoveBackground2Activity uploads the given file and either starts RemoveBackgroundEditActivity
 * or shows a toast and finishes. removeBackground starts that screen and waits for whichever comes
 * first. It keeps the controller in removeController so tests can inspect the screen afterwards.
 * photo builds a known input, so the saved cut-out can be checked pixel by pixel, and
 * TemporaryFolder removes the input files after each test.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendRule;

/** A picked photo goes to the server's background removal, is saved as a PNG cut-out and shared. */
@RunWith(RobolectricTestRunner.class)
public class RemoveBackgroundActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 40x40 photo: white all round, a red 20x20 square in the middle. */
    private File photo() throws Exception {
        // ARGB_8888 has an alpha channel, but the input is fully opaque, so any transparency in
        // the result must come from the removal.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // x and y run from 10 to 29, which fills the middle 20x20 and leaves a 10-pixel white
        // border. The test later reads (2,2) from that border and (20,20) from the square.
        for (int x = 10; x < 30; x++) {
            for (int y = 10; y < 30; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the square stays exactly Color.RED. The quality of 100 has no
            // effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** RemoveBackground2Activity as the upload screen (or an editor) starts it, up to its next screen. */
    private Intent removeBackground(File image, boolean isFromEdit) throws Exception {
        // isFromEdit decides whether the cut-out goes back to the caller as a result or on to the
        // editor, as the two tests show.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RemoveBackground2Activity.class)
                .putExtra(AllConstants.FILEPATH, image.getAbsolutePath()).putExtra("isFromEdit", isFromEdit);
        ActivityController<RemoveBackground2Activity> remove = Robolectric.buildActivity(RemoveBackground2Activity.class, start).setup();
        // A one-element array, because the lambda below can only capture effectively final locals
        // and must still hand the intent back.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so it is stored at once. The
        // wait also ends when the screen finishes without starting anything, and then next[0]
        // stays null.
        Await.until(60, () -> (next[0] = shadowOf(remove.get()).getNextStartedActivity()) != null || remove.get().isFinishing());
        // Kept in a field because this method returns only the intent, and tests still need the
        // screen afterwards.
        removeController = remove;
        return next[0];
    }

    /**
     * Set by each removeBackground call; it is null until one runs.
     */
    private ActivityController<RemoveBackground2Activity> removeController;

    @Test
    public void cutOutIsSavedAsPngSharedAndListed() throws Exception {
        Intent edit = removeBackground(photo(), false);
        assertEquals(RemoveBackgroundEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is given the photo's width, 40.
        assertEquals(40, edit.getIntExtra("selectedImageWidth", 0));

        ActivityController<RemoveBackgroundEditActivity> editor = Robolectric.buildActivity(RemoveBackgroundEditActivity.class, edit).setup();
        editor.get().findViewById(R.id.btnSave2).performClick();
        // Saving is asynchronous, so the started intent is waited for and returned once it is
        // non-null.
        Intent share = Await.value(60, () -> shadowOf(editor.get()).getNextStartedActivity());
        assertEquals(Share2Activity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra(AllConstants.FILEPATH));
        assertEquals(40, saved.getWidth());
        // Alpha 0 at (2,2) shows that the white border was removed. (20,20) lies inside the red
        // square and must stay opaque red.
        assertEquals(0, Color.alpha(saved.getPixel(2, 2)));
        assertEquals(Color.RED, saved.getPixel(20, 20));
        // setup() throws if Share2Activity cannot start with the saved file.
        Robolectric.buildActivity(Share2Activity.class, share).setup();

        // The upload screen lists earlier results.
        ActivityController<RemoveBackgroundActivity> list = Robolectric.buildActivity(RemoveBackgroundActivity.class).setup();
        RecyclerView grid = list.get().findViewById(R.id.rvRbImages);
        // At least the cut-out just saved must be listed.
        assertTrue(grid.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void fromAnEditorTheCutOutComesBackAsTheResult() throws Exception {
        // Cleared first, so the non-null check below can pass only if this flow sets it.
        DorroRixApplication.logoBitmap = null;
        Intent edit = removeBackground(photo(), true);
        // The editor is not run; its reply is built from the removedBgImagePath extra that it was
        // given.
        Intent result = new Intent().putExtra(AllConstants.FILEPATH, edit.getStringExtra("removedBgImagePath"));
        // receiveResult delivers the reply as if the editor had finished with RESULT_OK.
        shadowOf(removeController.get()).receiveResult(edit, Activity.RESULT_OK, result);
        assertEquals(Activity.RESULT_OK, shadowOf(removeController.get()).getResultCode());
        assertNotNull(DorroRixApplication.logoBitmap);
        // A width of 40 ties the logo bitmap to the processed photo.
        assertEquals(40, DorroRixApplication.logoBitmap.getWidth());
    }

    @Test
    public void serverRefusalIsShownAndTheScreenCloses() throws Exception {
        // An empty file with a .png name, which the server refuses.
        File notAnImage = tmp.newFile("notes.png");
        Intent next = removeBackground(notAnImage, false);
        // Null shows that the wait ended because the screen finished, not because it started an
        // activity.
        assertEquals(null, next);
        assertTrue(removeController.get().isFinishing());
        assertEquals("Upload an image.", ShadowToast.getTextOfLatestToast());
    }
}
