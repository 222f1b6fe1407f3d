/*
 * Robolectric tests of the photo slideshow screen with native graphics, so bitmaps are drawn and
 * encoded for real. The main test feeds two generated photos through the add-image picker and
 * waits for each crop. It then saves through the watch-ad choice and waits for ShareActivity to
 * receive a non-empty MP4. The other two cover the edit action when no business is saved, and the
 * display of a saved default business's logo. Each test sets the static
 * DorroRixApplication.postKind before building the screen, and that value stays set for later
 * tests.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dorrorix.businessgreetingmaker.brandingapp.AppRunner;
import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.Finger;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendRule;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Two photos are picked and cropped on the crop screen, the free user saves through the "watch ad" choice of
 * the premium sheet, and the rendered MP4 is handed to ShareActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSlideShowActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void twoPhotosAreSavedAsVideoAndShared() throws Exception {
        DorroRixApplication.postKind = "video"; // as HomeAllAdapter sets before the start
        AppRunner.startProviders();
        PhotoSlideShowActivity activity = Robolectric.buildActivity(PhotoSlideShowActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            // The two photos get different colours, so they are distinct images.
            File photo = new File(MediaFiles.photo("photo" + i + ".png", i == 0 ? Color.RED : Color.BLUE));
            if (i == 1) Thread.sleep(1100); // saved names have one-second resolution
            activity.findViewById(R.id.llAddImage).performClick();
            // The add-image tap starts a picker. Its intent is taken from the queue and answered
            // with RESULT_OK and the photo's file Uri, as a real picker would.
            Intent picker = shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            shadowOf(Looper.getMainLooper()).idle();
            // Waits for the crop of this photo to finish before the next one is added.
            Await.cropped(activity);
        }

        activity.findViewById(R.id.ivDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // All shown dialogs are scanned, because the latest one need not be the premium sheet. The
        // last one still showing that contains the watch-ad row wins.
        View watchAd = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.llWatchAd) != null) watchAd = d.findViewById(R.id.llWatchAd);
        }
        watchAd.performClick();

        // A one-element array lets the lambda record the intent, since a lambda can only capture
        // effectively final locals. getNextStartedActivity consumes entries, so other starts are
        // dropped while waiting for the share screen.
        Intent[] share = new Intent[1];
        Await.until(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith(".ShareActivity")) share[0] = next;
            return share[0] != null;
        });
        File video = new File(share[0].getStringExtra(AllConstants.FILEPATH));
        assertTrue(video.getName().endsWith(".mp4"));
        assertTrue(video.length() > 0);
    }

    /** The slideshow with no business saved: Yes on Edit business says something went wrong instead of crashing. */
    @Test
    public void editingWithNoBusinessSavedShowsAMessage() {
        DorroRixApplication.postKind = "video";
        PhotoSlideShowActivity activity = Robolectric.buildActivity(PhotoSlideShowActivity.class).setup().get();
        Finger.tap(activity.findViewById(R.id.ivEdit));
        Dialog edit = ShadowDialog.getLatestDialog();
        Finger.tap(edit.findViewById(R.id.llYes));
        // With no business saved, Yes closes the dialog and shows a toast instead of leaving the
        // screen in a broken state.
        assertFalse(edit.isShowing());
        assertEquals("Something went wrong, Please try after sometime !", ShadowToast.getTextOfLatestToast());
    }

    /** The slideshow with the user's default business, which has a logo: the slideshow opens and shows it. */
    @Test
    public void opensWithTheDefaultBusinessLogo() throws Exception {
        // A 64×64 solid blue bitmap, encoded as PNG at quality 100, becomes the uploaded logo.
        Bitmap logo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        MediaType text = MediaType.parse("text/plain");
        // The business is created through the multipart API, with the unused parts passed as null.
        // The reply's data is AES-encrypted JSON, decrypted on the next line.
        ResponseModel added = backend.api.v7AddBusiness("Bearer " + backend.token, RequestBody.create("1", text), RequestBody.create("55", text),
                RequestBody.create("0", text), RequestBody.create("Bakery", text),
                MultipartBody.Part.createFormData("icon", "logo.png", RequestBody.create(png.toByteArray(), MediaType.parse("image/*"))),
                RequestBody.create("Sweet Bakes", text), null, RequestBody.create("9876543210", text), null, null, null, null,
                RequestBody.create("1", text), null, null).execute().body();
        BusinessListModel business = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, added.getData()), BusinessListModel.class);
        // A plain Activity that is never set up serves only as the Context for the two saves.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        SaveData.saveBusinessListData(new ArrayList<>(Collections.singletonList(business)), any); // as the business screens do
        // The business is stored both as the business list and as the default business before the
        // slideshow opens.
        AppUtil.saveDefaultBusinessData(any, business);

        DorroRixApplication.postKind = "video";
        PhotoSlideShowActivity activity = Robolectric.buildActivity(PhotoSlideShowActivity.class).setup().get();
        ImageView shown = activity.findViewById(R.id.ivLogoCenter);
        // The logo loads asynchronously, so the test waits for a drawable. It then requires the
        // view to be visible, shown up its whole parent chain and laid out with a height.
        Await.until(() -> shown.getDrawable() != null);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertTrue(shown.isShown() && shown.getHeight() > 0);
    }
}
