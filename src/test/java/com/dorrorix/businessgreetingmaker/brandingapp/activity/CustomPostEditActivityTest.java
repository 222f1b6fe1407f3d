/*
 * Exercises the template editor against the backend that BackendRule provides through backend.api
 * and backend.token. pickTemplate fetches page 1 of category 301 through the API client, decrypts
 * it, and fills the extras CustomPostReadyTemplateActivity needs. It then taps a grid cell and
 * Edit to capture the editor's intent. openEditor builds CustomPostEditActivity from that intent
 * and waits for the three template texts to be laid out. The tests vary the premium flag and the
 * server's paid state to check each export outcome: the share screen with the edited photo, the
 * premium sheet, the video-gated export, and the server's refusal dialogs. They also cover the
 * sticker pinch and text double-tap gestures.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.AppRunner;
import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.Finger;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.concurrent.Executors;

import backend.BackendRule;

/**
 * A custom-post template is picked from its category (preview-and-grid screen), its ZIP is downloaded and unpacked, the
 * editor lays out its texts and images, a tap on the photo slot changes its photo, and saving exports
 * through the server gate, writes the JPEG (with the new photo at its slot) and opens the share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPostEditActivityTest {

    /**
     * Supplies the API client and bearer token used by pickTemplate, plus setPaid to change the
     * account's paid state.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void userHasABusiness() {
        // The grid screen downloads the ZIP in an AsyncTask; a thread of its own keeps it clear of
        // tasks other tests leave on the shared serial executor.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        // businessList is a static shared by all tests. It is cleared and given one blank business
        // so exactly one exists, whatever earlier tests left behind.
        DorroRixApplication.businessList.clear();
        DorroRixApplication.businessList.add(new BusinessListModel());
    }

    /** Opens category 301 in the preview-and-grid screen, picks template number position and taps Edit; returns the editor's intent. */
    private Intent pickTemplate(int position) throws Exception {
        // The response's data field is AES-encrypted text, so it is decrypted with the app's key
        // before it is parsed as JSON.
        String data = backend.api.paginationApi("Bearer " + backend.token, "55", 1, 301).execute().body().getData();
        JsonObject page = JsonParser.parseString(AESCipher.decrypt(AllConstants.AES_KEY, data)).getAsJsonObject();
        // Only the first template's id, icon and zip go into single extras. The whole custompost
        // array is passed as LIST_BANNER so the grid can list every template on the page.
        JsonObject first = page.getAsJsonArray("custompost").get(0).getAsJsonObject();
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CustomPostReadyTemplateActivity.class);
        list.putExtra(AllConstants.C_ID, first.get("id").getAsInt());
        list.putExtra(AllConstants.CATEGORY_ID, 301);
        list.putExtra(AllConstants.TOTAL_PAGE, 1);
        list.putExtra(AllConstants.ICON, first.get("icon").getAsString());
        list.putExtra(AllConstants.ZIP, first.get("zip").getAsString());
        list.putExtra(AllConstants.LIST_BANNER, page.getAsJsonArray("custompost").toString());
        CustomPostReadyTemplateActivity screen = Robolectric.buildActivity(CustomPostReadyTemplateActivity.class, list).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rvCustomImage);
        // Waits until the cell at position is bound, since clicking earlier would dereference a
        // null holder.
        Await.untilClock(20, () -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlMainView).performClick();
        screen.findViewById(R.id.tvEdit).performClick();
        // peek leaves the intent queued, so the following getNextStartedActivity can take and
        // return it.
        Await.untilClock(20, () -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private CustomPostEditActivity openEditor(Intent intent) {
        CustomPostEditActivity editor = Robolectric.buildActivity(CustomPostEditActivity.class, intent).setup().get();
        RelativeLayout texts = editor.findViewById(R.id.rl_t_sticker);
        // A count of 3 on rl_t_sticker means the template's texts are in place, matching the three
        // TEXT_COORDINATE entries the first test checks.
        Await.untilClock(20, () -> texts.getChildCount() == 3);
        return editor;
    }

    /**
     * Native graphics mode makes the saved JPEG hold real drawn pixels, which the test samples at
     * the end.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void premiumUserChangesTheSlotPhotoSavesTheTemplateAndSharesIt() throws Exception {
        Intent intent = pickTemplate(0);
        assertEquals(CustomPostEditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1080:1080", intent.getStringExtra(AllConstants.SIZE));
        assertEquals(3, intent.getParcelableArrayListExtra(AllConstants.TEXT_COORDINATE).size());

        // The stored premium flag and the server's paid state are both set, so the export gate
        // passes on both sides.
        SaveData.putBoolean(RuntimeEnvironment.getApplication(), AllConstants.IS_PREMIUM, true);
        backend.setPaid(true);
        AppRunner.startProviders();
        CustomPostEditActivity editor = openEditor(intent);
        RelativeLayout photos = editor.findViewById(R.id.rl_t_add_photo_view);
        // Template 0 has exactly one photo slot.
        assertEquals(1, photos.getChildCount());

        // A tap (down, up) on the photo slot opens its sheet; "Change Image" picks a red photo, cropped on the crop screen.
        View slot = photos.getChildAt(0);
        // Down and up at the same time and point make a tap rather than a drag.
        long now = SystemClock.uptimeMillis();
        slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.llBClose).performClick();
        File photo = new File(MediaFiles.photo("red.png", Color.RED));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The gallery result carries the red photo's file Uri. Idling lets the dialog that the
        // result opens appear before its llFromPhotos button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.llFromPhotos).performClick();
        Await.cropped(editor);

        editor.findViewById(R.id.ll_s_add_sticker).performClick();
        Intent stickers = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(StickerCategoryActivity.class.getName(), stickers.getComponent().getClassName());
        assertEquals(AllConstants.STICKER, stickers.getStringExtra(AllConstants.TITLE));
        // The sticker screen never runs. A 40x40 bitmap is placed in the static and the result
        // intent is empty.
        AllConstants.selectStickerBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(stickers, Activity.RESULT_OK, new Intent());
        RelativeLayout layers = editor.findViewById(R.id.rl_t_sticker);
        assertTrue(layers.getChildAt(layers.getChildCount() - 1) instanceof StickerView);
        // Clears queued intents so that the share screen is the next one taken after the download
        // click.
        shadowOf(editor).clearNextStartedActivities();

        editor.findViewById(R.id.iv_download).performClick();
        Await.untilClock(20, () -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra(AllConstants.FILEPATH));
        // The name is a prefix, an 8-digit date block and a 6-digit time block, then .jpg.
        assertTrue(saved.getName().matches("DorroRix_\\d{8}_\\d{6}\\.jpg"));
        // The saved post holds the red photo at its slot.
        int pixel = BitmapFactory.decodeFile(saved.getAbsolutePath()).getPixel((int) (slot.getX() + slot.getWidth() / 2), (int) (slot.getY() + slot.getHeight() / 2));
        // The loose thresholds allow JPEG compression to shift pure red a little.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
        // After opening the share screen, the editor is finishing.
        assertTrue(editor.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aPinchOnAFlippedStickerGrowsItAndKeepsItFlipped() throws Exception {
        CustomPostEditActivity editor = openEditor(pickTemplate(0));
        Finger.tap(editor.findViewById(R.id.ll_s_add_sticker));
        Intent stickers = shadowOf(editor).getNextStartedActivityForResult().intent;
        AllConstants.selectStickerBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(stickers, Activity.RESULT_OK, new Intent());
        RelativeLayout layers = editor.findViewById(R.id.rl_t_sticker);
        StickerView sticker = (StickerView) layers.getChildAt(layers.getChildCount() - 1);
        // Idles the main looper so work posted for the new sticker runs before it is flipped and
        // pinched.
        shadowOf(Looper.getMainLooper()).idle();

        Finger.tap(editor.findViewById(R.id.ll_t_sticker_flip_x));
        // Flip X mirrors the sticker by setting its horizontal scale to -1.
        assertEquals(-1f, sticker.getScaleX(), 0.01f);
        Finger.pinch(sticker, 40, 60);
        // Fingers moved apart grow the sticker, and it stays mirrored.
        assertTrue(sticker.getScaleX() < -1.1f);
    }

    @Test
    public void freeUserGetsThePremiumSheetAndNoExport() throws Exception {
        // No premium flag or paid state is set, so this user is free and the download opens a
        // sheet instead of exporting.
        CustomPostEditActivity editor = openEditor(pickTemplate(0));
        editor.findViewById(R.id.iv_download).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet.findViewById(R.id.llUpgradePremium));
        sheet.findViewById(R.id.llUpgradePremium).performClick();
        // Upgrading opens DorroRixPremiumActivity.
        assertEquals(DorroRixPremiumActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeUserExportsAfterWatchingTheVideo() throws Exception {
        CustomPostEditActivity editor = openEditor(pickTemplate(0));
        editor.findViewById(R.id.iv_download).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // On this sheet ll_go_premium is hidden, which leaves the watch-video choice.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_go_premium).getVisibility());
        sheet.findViewById(R.id.ll_watch_video).performClick();
        // Watching the video leads to the share screen, which Await.started waits for.
        Await.started(editor, ShareActivity.class);
    }

    @Test
    public void serverRefusalsOpenTheUpgradeAndDailyLimitDialogs() throws Exception {
        SaveData.putBoolean(RuntimeEnvironment.getApplication(), AllConstants.IS_PREMIUM, true);
        // The local flag says premium, but setPaid is not called and template 2 is used, so the
        // server turns this export down with the upgrade dialog and no screen starts.
        CustomPostEditActivity paid = openEditor(pickTemplate(2));
        paid.findViewById(R.id.iv_download).performClick();
        Await.untilClock(20, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvDTitle) != null);
        assertEquals("Upgrade To Premium", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDTitle)).getText().toString());
        assertNull(shadowOf(paid).peekNextStartedActivity());

        // Three exports made straight through the API count against the account, so the editor's
        // next export meets the daily-limit refusal.
        for (int i = 0; i < 3; i++) {
            backend.api.v4ExportMultimedia("Bearer " + backend.token, "55", 6, 3001).execute();
        }
        // Clears the recorded dialogs so the wait below cannot match the upgrade dialog from the
        // first half.
        ShadowDialog.reset();
        CustomPostEditActivity free = openEditor(pickTemplate(0));
        free.findViewById(R.id.iv_download).performClick();
        Await.untilClock(20, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvDTitle) != null);
        assertEquals("No More Custom Post Export", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDTitle)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void doubleTapOnATemplateTextOpensItsEditDialog() throws Exception {
        CustomPostEditActivity editor = openEditor(pickTemplate(0));
        // Child 0 of rl_t_sticker is the first template text.
        AutoFitTextRel text = (AutoFitTextRel) ((RelativeLayout) editor.findViewById(R.id.rl_t_sticker)).getChildAt(0);
        Finger.doubleTap(text);
        // The edit dialog opens prefilled with the text's current content.
        assertEquals(text.getTextInfo().getTEXT(), ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etTextToEdit)).getText().toString());
    }
}
