/*
 * Exercises the crop screen directly with a 300x200 red PNG. Each test opens it with the picture's
 * path in imageUri and waits until the crop view shows. It then picks a mode, taps Done and reads
 * DorroRixApplication.logoBitmap, where the screen leaves its crop. The shared static crop flags
 * are reset before each test, because screens share them and one test sets a flag. The cases cover
 * square, free (the whole 3:2 picture), circle (transparent corners), a requested size whose flag
 * is used once, and back, which returns nothing.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dorrorix.businessgreetingmaker.brandingapp.AppRunner;
import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** An editor hands a picture to the crop screen and gets the crop back in logoBitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {
    /**
     * The folder and the photo in it are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String picture;

    @Before
    public void setUp() throws Exception {
        // A 300x200 picture has a 1.5 aspect, which the free-crop test checks for.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.RED);
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = file.getAbsolutePath();
        AppRunner.startProviders();
        // These statics outlive a test, so without the reset a flag or crop left by one test would
        // change or fake the next test's result.
        DorroRixApplication.logoBitmap = null;
        DorroRixApplication.cropToPostRatio = false;
        DorroRixApplication.cropToPhotoSize = false;
        DorroRixApplication.mediaPickPurpose = null;
    }

    private CropImageActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), CropImageActivity.class);
        intent.putExtra("imageUri", picture);
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // The crop view turns visible only once the picture has loaded; untilClock moves the clock
        // so delayed loading work runs.
        Await.untilClock(15, () -> activity.findViewById(R.id.cropImageView).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static void done(Activity activity) {
        activity.findViewById(R.id.ivDone).performClick();
        // Waiting until the screen finishes means the crop has been written to logoBitmap before
        // any assertion reads it.
        Await.untilClock(15, activity::isFinishing);
    }

    @Test
    public void squareCropComesBackToTheCaller() {
        CropImageActivity activity = open(new Intent());
        activity.findViewById(R.id.tv1by1Crop).performClick();
        done(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap crop = DorroRixApplication.logoBitmap;
        assertNotNull(crop);
        // A 1:1 crop gives equal width and height.
        assertEquals(crop.getWidth(), crop.getHeight());
        // The source is solid red, so the exact centre pixel must be Color.RED.
        assertEquals(Color.RED, crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2));
    }

    @Test
    public void freeCropKeepsTheWholeWidePicture() {
        CropImageActivity activity = open(new Intent());
        activity.findViewById(R.id.tvFreeCrop).performClick();
        done(activity);

        Bitmap crop = DorroRixApplication.logoBitmap;
        // 300 / 200 = 1.5; the 0.05 margin allows for edge pixels lost to rounding.
        assertEquals(1.5, (double) crop.getWidth() / crop.getHeight(), 0.05);
    }

    @Test
    public void circleCropIsTransparentOutsideTheCircle() {
        CropImageActivity activity = open(new Intent());
        activity.findViewById(R.id.llCircleCrop).performClick();
        done(activity);

        Bitmap crop = DorroRixApplication.logoBitmap;
        // The corner (0, 0) lies outside the circle drawn inside the crop, so its alpha must be 0.
        assertEquals(0, Color.alpha(crop.getPixel(0, 0)));
        assertEquals(Color.RED, crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2));
    }

    @Test
    public void customSizeCropKeepsTheRequestedRatioOnce() {
        DorroRixApplication.cropToPhotoSize = true;
        // A requested size of 200x100 fixes the ratio at 2.0, which is why the ratio bar is
        // hidden.
        CropImageActivity activity = open(new Intent().putExtra("imageWidth", 200).putExtra("imageHeight", 100));
        // The flag is cleared once the screen reads it, so a later crop is not forced to this size
        // as well.
        assertFalse(DorroRixApplication.cropToPhotoSize);
        assertEquals(View.GONE, activity.findViewById(R.id.hsvRatio).getVisibility());
        done(activity);

        Bitmap crop = DorroRixApplication.logoBitmap;
        assertEquals(2.0, (double) crop.getWidth() / crop.getHeight(), 0.05);
    }

    @Test
    public void backReturnsNoCrop() {
        CropImageActivity activity = open(new Intent());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Back leaves logoBitmap at the null set in setUp, so no crop reaches the caller.
        assertEquals(null, DorroRixApplication.logoBitmap);
    }
}
