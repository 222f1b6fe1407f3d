/*
 * Robolectric tests that open the personal-post screen and drive the buttons on its cards. btn_3
 * downloads a card as a JPEG under the save path and starts a share screen with that path. btn_2
 * is hidden for free users, and the server's daily limit stops a download with a dialog. btn_1
 * opens an edit sheet whose save updates the cards and the server. The category search narrows the
 * list and reopens the screen for one category. open waits for the adapter to attach, and card
 * forces a layout so a row at a given position is bound. Tests also call backend.api directly,
 * with backend.token, to seed or verify server state.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LoginDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Personal posts: the cards with the user's own name, mobile and photo, opened from Home, and
 * the category search in front of them, against the backend stand-in (three cards in two
 * categories).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalFrameActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Lays the list out with the row at position in view and returns that row. */
    private static View card(RecyclerView list, int position) {
        // scrollToPosition only records the target. The explicit measure and layout with the
        // list's current size and bounds bind the rows now, without waiting for a frame, so
        // findViewHolderForAdapterPosition finds a holder for that position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PersonalFrameActivity open(Intent intent) throws InterruptedException {
        PersonalFrameActivity activity = Robolectric.buildActivity(PersonalFrameActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvPersonalPost);
        // The adapter is set only once the backend reply arrives, so its presence marks the data
        // as loaded. Individual rows are laid out later by card.
        Await.until(30, () -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void downloadsTheCardAsAJpegAndOpensShare() throws Exception {
        PersonalFrameActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), PersonalFrameActivity.class));
        RecyclerView list = activity.findViewById(R.id.rvPersonalPost);
        assertEquals(3, list.getAdapter().getItemCount());

        card(list, 0).findViewById(R.id.btn_3).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it. The download writes the file before the share screen starts.
        Await.until(30, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertTrue(share.getComponent().getClassName().endsWith(".activity.ShareActivity"));
        File saved = new File(share.getStringExtra(AllConstants.FILEPATH));
        // Canonical paths are compared so relative or linked forms of the save directory still
        // match.
        assertEquals(new File(AllConstants.getSavePath()).getCanonicalPath(), saved.getParentFile().getCanonicalPath());
        // Besides the .jpg name, the file must be non-empty, showing the card was actually
        // rendered into it.
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
    }

    @Test
    public void dailyLimitStopsTheDownloadAndWhatsAppIsForPremiumOnly() throws Exception {
        // Five posts a day for a free user: the download gets code 315.
        for (int i = 0; i < 5; i++) {
            // Each direct export must succeed, so the server's count for this user has really
            // reached five before the screen opens.
            assertTrue(backend.api.v4ExportMultimedia("Bearer " + backend.token, "55", 4, 6001).execute().body().getFlag());
        }
        PersonalFrameActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), PersonalFrameActivity.class));
        RecyclerView list = activity.findViewById(R.id.rvPersonalPost);
        // For a free user, the second button on each card is hidden.
        assertEquals(View.GONE, card(list, 0).findViewById(R.id.btn_2).getVisibility());

        View download = card(list, 0).findViewById(R.id.btn_3);
        download.performClick();
        // The download button is disabled while its request is in flight, so its re-enabling marks
        // that the server's refusal has come back.
        Await.until(30, download::isEnabled);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Today's Limit Reached", ((TextView) dialog.findViewById(R.id.tvLabel)).getText().toString());
        // The refused download starts no share screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // A fresh screen is opened after the flag is stored, so the cards are bound again with
        // premium set.
        SaveData.putBoolean(activity, AllConstants.IS_PREMIUM, true);
        PersonalFrameActivity premium = open(new Intent(RuntimeEnvironment.getApplication(), PersonalFrameActivity.class));
        assertEquals(View.VISIBLE, card(premium.findViewById(R.id.rvPersonalPost), 0).findViewById(R.id.btn_2).getVisibility());
    }

    @Test
    public void editedNameAndMobileShowOnTheCardsAndReachTheServer() throws Exception {
        PersonalFrameActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), PersonalFrameActivity.class));
        RecyclerView list = activity.findViewById(R.id.rvPersonalPost);
        card(list, 0).findViewById(R.id.btn_1).performClick();
        // Idling lets the edit sheet show before it is read as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edtFullName)).setText("Asha Patel");
        ((EditText) sheet.findViewById(R.id.edtContactNumber)).setText("");
        // The first save is attempted with the mobile field cleared.
        sheet.findViewById(R.id.btnSaveChanges).performClick();
        // An empty mobile is refused on the sheet.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.txtContactNumberError).getVisibility());

        ((EditText) sheet.findViewById(R.id.edtContactNumber)).setText("9812345678");
        sheet.findViewById(R.id.btnSaveChanges).performClick();
        // After a valid save, idling lets the list rebind. The row at position 1, not the one
        // whose button was tapped, is checked to show that every card picks up the new name and
        // mobile.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asha Patel", ((TextView) card(list, 1).findViewById(R.id.txtProfileName)).getText().toString());
        assertEquals("9812345678", ((TextView) card(list, 1).findViewById(R.id.txtMobile)).getText().toString());

        // Polls the server's user record until the saved mobile appears. Any exception, such as a
        // failed call, a null body or a decrypt error, counts as not yet, so the wait retries
        // instead of failing.
        Await.until(30, () -> {
            try {
                ResponseModel body = backend.api.GetUserData("Bearer " + backend.token, "55", "player", 0).execute().body();
                // The response data is AES-encrypted JSON. It is decrypted with the app key and
                // then parsed into the login model.
                LoginDataModel data = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, body.getData()), LoginDataModel.class);
                return data.getUser().getUserPersonalPost() != null && "9812345678".equals(data.getUser().getUserPersonalPost().getMobile());
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void searchNarrowsTheCategoriesAndOpensTheChosenOne() throws Exception {
        // The search list is checked right after setup with no wait, so its two categories must
        // already be in place from this earlier open.
        open(new Intent(RuntimeEnvironment.getApplication(), PersonalFrameActivity.class));
        PersonalPostSearchActivity search = Robolectric.buildActivity(PersonalPostSearchActivity.class).setup().get();
        RecyclerView categories = search.findViewById(R.id.mrvPostSearch);
        assertEquals(2, categories.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.etSearchViewPersonal)).setText("motiv");
        assertEquals(1, categories.getAdapter().getItemCount());

        // The card helper works for any RecyclerView, so it also binds the first category row
        // before clicking it.
        card(categories, 0).performClick();
        Intent chosen = shadowOf(search).getNextStartedActivity();
        assertEquals(602, chosen.getIntExtra("PPostCategoryID", 0));
        // Feeding the chosen intent back into open shows only that category's single card, with
        // the search header visible.
        PersonalFrameActivity activity = open(chosen);
        RecyclerView list = activity.findViewById(R.id.rvPersonalPost);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlSearchCatNameView).getVisibility());
    }
}
