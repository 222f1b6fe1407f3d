/*
 * Covers two paths through CustomPostActivity. In the first, a green 60x60 bitmap is placed in
 * AllConstants.selectBgBitmap before the picker's empty result is delivered. The download button
 * then brings up a dialog whose Try Now action must lead, after saving, to ShareActivity with a
 * non-empty JPEG. In the second, on a fixed-size screen, a 26-letter word typed into the add-text
 * dialog becomes the newest layer in rlSticker and is split without losing a letter.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.Finger;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A blank square post on a picked background is saved as a JPEG behind the ad, then shared. */
@RunWith(RobolectricTestRunner.class)
public class CustomPostActivityTest {

    @Test
    public void unpaidUserSavesAfterTheAdAndSharesTheJpeg() throws Exception {
        DorroRixApplication.postKind = "image";
        DorroRixApplication.isColorBackground = false; // the picker returns an image, not a colour (a static other screens set)
        ActivityController<CustomPostActivity> post = Robolectric.buildActivity(CustomPostActivity.class).setup();
        post.get().findViewById(R.id.llStoryCategory).performClick();
        // getNextStartedActivity removes this intent from the queue, so the later share check sees
        // only intents started after it.
        Intent pick = shadowOf(post.get()).getNextStartedActivity();
        assertEquals(BackgroundCategoryActivity.class.getName(), pick.getComponent().getClassName());
        Bitmap background = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.GREEN);
        // The picker screen never runs and the result intent is empty. The chosen bitmap travels
        // through this static instead, so it is set before receiveResult.
        AllConstants.selectBgBitmap = background;
        shadowOf(post.get()).receiveResult(pick, Activity.RESULT_OK, new Intent());

        post.get().findViewById(R.id.ivDownload).performClick();
        Dialog pro = Await.value(10, ShadowDialog::getLatestDialog); // the canvas is taken once laid out
        // Saving and starting ShareActivity happen asynchronously after this click, which is why
        // the share intent is polled for up to 60 seconds.
        pro.findViewById(R.id.llTryNow).performClick();
        Intent share = Await.value(60, () -> shadowOf(post.get()).getNextStartedActivity());
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File jpeg = new File(share.getStringExtra(AllConstants.FILEPATH));
        // The file name must carry the save code's fixed prefix, and the file must not be empty.
        assertTrue(jpeg.getName().startsWith("Creatix_") && jpeg.length() > 0);
    }

    /** A long word without spaces is split into lines and keeps its last letter. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aLongWordKeepsItsLastLetter() {
        // The qualifiers pin a 360x640 dp hdpi screen, so the layout measurements behind the split
        // asserted below are the same on every machine.
        CustomPostActivity post = Robolectric.buildActivity(CustomPostActivity.class).setup().get();
        Finger.tap(post.findViewById(R.id.llAddText));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etAddText)).setText("abcdefghijklmnopqrstuvwxyz");
        Finger.tap(add.findViewById(R.id.tvAdd));
        ViewGroup layers = post.findViewById(R.id.rlSticker);
        // The new text is the last child, added on top of the layers already there.
        AutoFitTextRel text = (AutoFitTextRel) layers.getChildAt(layers.getChildCount() - 1);
        // The expected text is the first 20 letters, two spaces, then the remaining 6, so all 26
        // letters survive the split.
        assertEquals("abcdefghijklmnopqrst  uvwxyz", text.getTextInfo().getTEXT());
    }
}
