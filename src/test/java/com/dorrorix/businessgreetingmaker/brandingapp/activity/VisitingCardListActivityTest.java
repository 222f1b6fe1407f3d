/*
 * Drives the wallet, the add form and the wallet again, checking each step against the card list
 * read straight from the backend. serverCards first confirms that the card was created and later
 * is polled until the card is deleted. The wallet is kept as an ActivityController so it can be
 * paused and resumed, which reloads the list after the form has finished.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;

/**
 * The wallet lists the user's cards; a free user adds one after a rewarded ad, sees it in the
 * wallet and deletes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingCardListActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private JsonArray serverCards() throws Exception {
        // The response's data field is AES-encrypted. Decrypting it with AllConstants.AES_KEY
        // yields a JSON array of the user's cards.
        String data = backend.api.GetVisitingCardList("Bearer " + backend.token, "55").execute().body().getData();
        return JsonParser.parseString(AESCipher.decrypt(AllConstants.AES_KEY, data)).getAsJsonArray();
    }

    @Test
    public void freeUserAddsACardAfterTheAdThenDeletesIt() throws Exception {
        ActivityController<VisitingCardListActivity> walletScreen = Robolectric.buildActivity(VisitingCardListActivity.class).setup();
        VisitingCardListActivity wallet = walletScreen.get();
        // The wallet first shows its empty view; this is the starting state the add and delete
        // steps build on.
        Await.untilClock(20, () -> wallet.findViewById(R.id.llNoDataFoundView).getVisibility() == View.VISIBLE);

        wallet.findViewById(R.id.ivAddVCard).performClick();
        Intent add = shadowOf(wallet).getNextStartedActivity();
        VisitingCardAddOrUpdateDetailActivity form = Robolectric.buildActivity(VisitingCardAddOrUpdateDetailActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.edt_company_name)).setText("Acme Traders");
        ((EditText) form.findViewById(R.id.edt_person_name)).setText("Asha");
        ((EditText) form.findViewById(R.id.edt_mobile_1)).setText("9876543210");
        // Submitting as a free user shows a dialog. Its watch-video option plays the rewarded ad,
        // after which the card is saved and the form finishes.
        form.findViewById(R.id.btn_submit).performClick();
        Await.untilClock(20, () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_watch_video).performClick();
        Await.untilClock(20, form::isFinishing);
        // The only card on the server must be the one just added, with its company name.
        assertEquals("Acme Traders", serverCards().get(0).getAsJsonObject().get("company_name").getAsString());

        // Pausing and resuming the wallet reloads its list, so the new card appears without
        // rebuilding the activity.
        walletScreen.pause().resume();
        RecyclerView cards = wallet.findViewById(R.id.rvVisitingCard);
        Await.untilClock(20, () -> cards.findViewHolderForAdapterPosition(0) != null);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_visiting_more_option).performClick();
        // The more-options tap shows a PopupWindow, which the application's shadow records as its
        // latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm.findViewById(R.id.llYesLayout));
        confirm.findViewById(R.id.llYesLayout).performClick();
        // serverCards throws checked exceptions that the condition lambda cannot throw. They are
        // rethrown as AssertionError so the test fails instead of hiding the error.
        Await.untilClock(20, () -> {
            try {
                return serverCards().size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // With the server list empty, the wallet must show its empty view again.
        assertTrue(wallet.findViewById(R.id.llNoDataFoundView).getVisibility() == View.VISIBLE);
    }
}
