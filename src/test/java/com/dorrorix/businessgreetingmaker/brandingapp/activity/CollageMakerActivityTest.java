/*
 * Runs a free user's collage flow under native graphics, so bitmaps are really drawn. Two
 * generated photos, red and blue, go in as selectedImages. A green third photo goes through Add
 * Photo and the crop screen and becomes a sticker. Download, then the rewarded-ad choice, saves
 * the collage and starts ShareActivity. The saved file is decoded, and a pixel under the sticker
 * must be green, which shows the sticker was drawn opaque over the photo.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorix.businessgreetingmaker.brandingapp.AppRunner;
import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import backend.BackendRule;

/** Two picked photos become a collage, a cropped photo a sticker on it, that a free user saves after the rewarded ad, then shares. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageMakerActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void freeUserAddsAStickerSavesTheCollageAfterTheAdAndSharesIt() throws Exception {
        AppRunner.startProviders();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(MediaFiles.photo("a.png", Color.RED));
        photos.add(MediaFiles.photo("b.png", Color.BLUE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageMakerActivity.class)
                .putStringArrayListExtra("selectedImages", photos);
        CollageMakerActivity collage = Robolectric.buildActivity(CollageMakerActivity.class, intent).setup().get();
        // pb_loading leaving VISIBLE marks the end of loading the picked photos. untilClock also
        // lets any delayed posts run.
        Await.untilClock(15, () -> collage.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);

        // A green photo picked with Add Photo and cropped becomes a sticker.
        collage.findViewById(R.id.ll_addphoto).performClick();
        Uri green = Uri.fromFile(new File(MediaFiles.photo("c.png", Color.GREEN)));
        // The Add Photo click starts a picker; its answer is faked by returning the green file's
        // Uri as the result data.
        shadowOf(collage).receiveResult(shadowOf(collage).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(green));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_crop_image).performClick();
        // Await.cropped runs the crop screen, taps Done and hands its result back, after which the
        // sticker is the first child of rl_sticker.
        Await.cropped(collage);
        View sticker = ((ViewGroup) collage.findViewById(R.id.rl_sticker)).getChildAt(0);

        collage.findViewById(R.id.iv_download).performClick();
        Dialog premium = ShadowDialog.getLatestDialog();
        premium.findViewById(R.id.ll_watch_video).performClick();

        // The share intent is looked for on the application's shadow, not on the collage
        // activity's; 60 s leaves room for the ad and the save.
        Intent share = Await.value(60, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra(AllConstants.FILEPATH));
        // The saved file must sit directly in the custom save folder.
        assertEquals(new File(AllConstants.getSavePathCustom()).getAbsolutePath(), saved.getParentFile().getAbsolutePath());
        // The sticker is saved opaque over the red photo.
        int pixel = BitmapFactory.decodeFile(saved.getAbsolutePath()).getPixel((int) (sticker.getX() + sticker.getWidth() / 2), (int) (sticker.getY() + sticker.getHeight() * 3 / 4));
        // The bounds allow for compression and blending: green above 200 with red and blue below
        // 60 means green covers the red photo.
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60);
        assertTrue(collage.isFinishing());
    }
}
