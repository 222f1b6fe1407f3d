/*
 * Drives ReadyTemplateActivity under Robolectric against the local backend that BackendRule
 * provides. Setup stores one business as the default and fetches and decrypts page 1 of category
 * 101. Each test can then start the editor with the extras that openedAt builds from that page.
 * Tests press Save and wait, through Await, for either a started share screen or a dialog whose
 * tvLabel text names the outcome. The rule's api client and token are shared by setup and tests,
 * so exports called directly in one test are made for the same user the activity saves as.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

/**
 * The ready-made post editor as the template grid opens it: category 101 of the stand-in's
 * catalogue, with the default business's frame over the template.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadyTemplateActivityTest {

    /**
     * Each test gets the rule's api client and token, and setup calls the api with them before any
     * activity exists.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The decrypted first page, set again before each test, so that openedAt can read banner and
     * video fields from it.
     */
    private BannerVideoModel.Category page1;

    @Before
    public void defaultBusinessAndFirstPage() throws Exception {
        // A bare Activity, used only as the Context that SaveData needs; it is never shown.
        Activity any = Robolectric.buildActivity(Activity.class).create().get();
        // A list of one business with id 1, parsed from JSON by Gson; the index set on the next
        // line points at it.
        SaveData.saveBusinessListData(Collections.singletonList(new Gson().fromJson("{\"id\":1,\"name\":\"Shop\"}", BusinessListModel.class)), any);
        // An index into the list saved above, so 0 selects its only entry.
        DorroRixApplication.defaultBusinessIndex = 0;
        SaveData.setBusinessName(any, "Shop");
        SaveData.setMobileNo(any, "9876543210");
        // The frame draws on these values, and the first test's details_2_added check depends on
        // what is set here.
        SaveData.setBusinessEmail(any, "shop@example.invalid");
        // The grid hands over page 1 of the category, as TemplateActivity loads it.
        ResponseModel body = backend.api.paginationApi("Bearer " + backend.token, "55", 1, 101).execute().body();
        // The response data is AES-encrypted text; decrypting it with AllConstants.AES_KEY yields
        // the JSON for BannerVideoModel.Category. A null body throws here and fails setup before
        // any test runs.
        page1 = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, body.getData()), BannerVideoModel.Category.class);
    }

    /** The extras TemplateListAdapter puts on a tap on the template at index position. */
    private Intent openedAt(int position) {
        // PAGE_COUNT is 2 because page 1 is already passed in LIST_BANNER, so the strip's own
        // loading asks for page 2 next. The video extras always use the first video, whatever
        // position is.
        Gson gson = new Gson();
        return new Intent(RuntimeEnvironment.getApplication(), ReadyTemplateActivity.class)
                .putExtra(AllConstants.CATEGORY_ID, 101)
                .putExtra(AllConstants.TOTAL_PAGE, page1.getTotalPage())
                .putExtra(AllConstants.PAGE_COUNT, 2)
                .putExtra(AllConstants.BANNER_ID, page1.getBanners().get(position).getId())
                .putExtra(AllConstants.URL, page1.getBanners().get(position).getBanner())
                .putExtra(AllConstants.ICON, page1.getBanners().get(position).getIcon())
                .putExtra(AllConstants.LIST_BANNER, gson.toJson(page1.getBanners()))
                .putExtra(AllConstants.VIDEO_ID, page1.getVideos().get(0).getId())
                .putExtra(AllConstants.URL_VIDEO, page1.getVideos().get(0).getVideo())
                .putExtra(AllConstants.LIST_VIDEO, gson.toJson(page1.getVideos()));
    }

    /** Scrolls the strip to a template, lays it out and taps it. */
    private static void tap(RecyclerView strip, int position) {
        // scrollToPosition only requests a scroll. The measure and layout that follow make the
        // RecyclerView bind the holder. Without them findViewHolderForAdapterPosition can return
        // null, and the click throws.
        strip.scrollToPosition(position);
        // Measuring with EXACTLY at the current width and height keeps the strip's size while
        // forcing a layout pass.
        strip.measure(View.MeasureSpec.makeMeasureSpec(strip.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(strip.getHeight(), View.MeasureSpec.EXACTLY));
        strip.layout(strip.getLeft(), strip.getTop(), strip.getRight(), strip.getBottom());
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Returns the tvLabel text of the most recent dialog, or null when no dialog has been shown. A
     * dialog without tvLabel makes findViewById return null, and the cast text read throws.
     */
    private static String latestDialogLabel() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tvLabel)).getText().toString();
    }

    @Test
    public void savesTheBrandedPostIntoThePostFolderAndOpensShare() throws Exception {
        // setup() takes the activity through create, start, resume and visible.
        ReadyTemplateActivity activity = Robolectric.buildActivity(ReadyTemplateActivity.class, openedAt(0)).setup().get();
        // Idling the main looper runs the work posted during startup, so the frame's detail count
        // is final before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The frame shows the default business's two filled details.
        assertEquals(AllConstants.details_2_added, DorroRixApplication.businessDetailsAdded);

        activity.findViewById(R.id.llSave).performClick();
        // The save completes asynchronously, so Await polls, with a limit of 30, until the share
        // screen has been requested.
        Await.until(30, () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        // The expected name is built from the package name, so this holds only while ShareActivity
        // is in the activity package.
        assertEquals(activity.getPackageName() + ".activity.ShareActivity", share.getComponent().getClassName());
        File saved = new File(share.getStringExtra(AllConstants.FILEPATH));
        // Canonical paths let the comparison ignore relative segments and symlinks in either path.
        assertEquals(new File(AllConstants.getSavePath()).getCanonicalPath(), saved.getParentFile().getCanonicalPath());
        // A non-empty .jpg shows that the image was actually written, not only named.
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
    }

    @Test
    public void paidTemplateOffersPremiumAndTheDailyLimitStopsSaving() throws Exception {
        ReadyTemplateActivity activity = Robolectric.buildActivity(ReadyTemplateActivity.class, openedAt(0)).setup().get();
        RecyclerView strip = activity.findViewById(R.id.rvTemplates);
        // The strip loads page 2 of the category by itself; its last template is the paid one.
        Await.until(30, () -> strip.getAdapter().getItemCount() == 5);
        tap(strip, 4);

        activity.findViewById(R.id.llSave).performClick();
        // For a free user, saving the paid template shows the premium dialog and does not start
        // the share screen.
        Await.until(30, () -> "Upgrade To Premium".equals(latestDialogLabel()));
        // Dismissed so that it does not stay up while the next save shows its own dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // A free user's five posts a day are used up: the sixth is refused with code 315.
        for (int i = 0; i < 5; i++) {
            // Each call is one export for the same user, and each of the five must return flag
            // true before the limit applies.
            assertTrue(backend.api.v4ExportMultimedia("Bearer " + backend.token, "55", 0, 1001).execute().body().getFlag());
        }
        // Back to the template at index 0, so the refusal comes from the daily limit and not from
        // a paid template.
        tap(strip, 0);
        activity.findViewById(R.id.llSave).performClick();
        Await.until(30, () -> "Today's Limit Reached".equals(latestDialogLabel()));
        // peek leaves the queue as it is; null means Save started no activity.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void savesAVideoPostWithTheFrameLaidOverIt() throws Exception {
        ReadyTemplateActivity activity = Robolectric.buildActivity(ReadyTemplateActivity.class, openedAt(0)).setup().get();
        // Switching to the video tab makes Save export the video given in URL_VIDEO, with the
        // frame over it.
        activity.findViewById(R.id.tvVideo).performClick();
        activity.findViewById(R.id.llSave).performClick();
        Await.until(30, () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        // A missing isVideo extra reads as the default false and fails the test.
        assertTrue(share.getBooleanExtra("isVideo", false));
        File saved = new File(share.getStringExtra(AllConstants.FILEPATH));
        assertTrue(saved.getName().endsWith(".mp4") && saved.length() > 0);
    }
}
