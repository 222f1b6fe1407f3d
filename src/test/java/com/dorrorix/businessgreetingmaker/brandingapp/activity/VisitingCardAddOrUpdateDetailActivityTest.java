/*
 * Checks the camera path of the card form. Permissions are granted up front, and then a card side
 * is chosen and the camera is picked in the chooser dialog. The camera intent must carry a content
 * URI from the app's FileProvider. A successful camera result must pass the same file on to
 * CropImageActivity, which the test confirms by matching file names.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * A card side is photographed into a file handed to the camera through the app's
 * FileProvider, and the photo then goes to the crop screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingCardAddOrUpdateDetailActivityTest {

    @Test
    public void cameraWritesToAProviderUriAndTheShotGoesToCrop() {
        // Granting the activity's own permission list first keeps a permission request from coming
        // between the tap and the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VisitingCardAddOrUpdateDetailActivity.permissions());
        VisitingCardAddOrUpdateDetailActivity form = Robolectric.buildActivity(VisitingCardAddOrUpdateDetailActivity.class).setup().get();
        // Index 0 picks the first card side and opens the chooser dialog, whose camera option is
        // tapped next.
        form.setVisitingCardClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera).performClick();
        Await.untilClock(20, () -> shadowOf(form).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The authority must be the package name plus ".provider", the app's FileProvider.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider", output.getAuthority());

        // Null data is what a camera that wrote to EXTRA_OUTPUT returns, so the form has to use
        // the file it created itself.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        String shot = crop.intent.getStringExtra("imageUri");
        assertNotNull(shot);
        // The crop screen's file path and the provider URI must end in the same file name.
        assertEquals(new File(shot).getName(), output.getLastPathSegment());
    }
}
