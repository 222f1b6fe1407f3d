/*
 * Drives the three ticket screens (category, subcategory, details) and checks the result through
 * the ticket history API. `openDetails` makes each choice on screen and builds the next activity
 * from the intent the previous one launched. The details screen submits and shows a dialog whose
 * button leads to My Tickets. An empty title must be refused before any request is sent, which an
 * empty server history confirms.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendRule;

/** Raise a ticket through the three screens; the ticket lands in the user's history. */
@RunWith(RobolectricTestRunner.class)
public class RaiseTicketTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * RECORD_AUDIO is granted before each test so the screens run as if the user had allowed
     * recording.
     */
    @Before
    public void grantAudio() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Forces a 1080×1920 measure and layout so that the view holder for `position` exists before
     * its row is clicked.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Pressing continue before any category is chosen must show the selection toast; the test then
     * picks row 0 and continues.
     */
    private RaiseATicketDetailsActivity openDetails() {
        RaiseATicketsActivity categories = Robolectric.buildActivity(RaiseATicketsActivity.class).setup().get();
        Await.until(() -> categories.adapter != null);
        categories.continueButton.performClick();
        assertEquals("Please Select At list One Item", ShadowToast.getTextOfLatestToast());
        tapRow(categories.recyclerView, 0);
        categories.continueButton.performClick();
        // Each screen is built from the intent its predecessor launched, so the extras the next
        // screen needs travel exactly as in the app.
        Intent toSub = Await.started(categories, RaiseATicketSubCatActivity.class);

        RaiseATicketSubCatActivity sub = Robolectric.buildActivity(RaiseATicketSubCatActivity.class, toSub).setup().get();
        // The chosen category has two subcategories; row 1 is picked, and it is the one whose id
        // 12 is checked later in the history.
        assertEquals(2, sub.adapter.getItemCount());
        tapRow(sub.recyclerView, 1);
        sub.continueButton.performClick();
        Intent toDetails = Await.started(sub, RaiseATicketDetailsActivity.class);
        return Robolectric.buildActivity(RaiseATicketDetailsActivity.class, toDetails).setup().get();
    }

    /**
     * Reads the user's ticket history for version "55" and offset 0, decrypts it with the app AES
     * key, and maps it to `TicketHistoryModel` objects with Gson.
     */
    private List<TicketHistoryModel> history() throws Exception {
        ResponseModel body = backend.api.getTicketHistory("Bearer " + backend.token, "55", 0).execute().body();
        return new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, body.getData()), new TypeToken<List<TicketHistoryModel>>() {
        }.getType());
    }

    @Test
    public void ticketRaisedThroughTheScreensReachesMyTickets() throws Exception {
        RaiseATicketDetailsActivity details = openDetails();
        // The title bar and label show the names of the category and subcategory chosen in
        // `openDetails`.
        assertEquals("Account", ((android.widget.TextView) details.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Profile", details.categoryNameView.getText().toString());
        details.titleInput.setText("Photo does not change");
        details.descriptionInput.setText("The new photo is not shown.");
        details.submitCard.performClick();

        // The dialog appears only after the submit request answers, so it is polled for until it
        // exists and is showing.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.secondButtonLayout).performClick();
        Await.started(details, MyTicketsActivity.class);
        // Its button opens My Tickets and finishes the details screen, so the back stack does not
        // return to the form.
        assertTrue(details.isFinishing());

        List<TicketHistoryModel> tickets = history();
        assertEquals(1, tickets.size());
        assertEquals("Photo does not change", tickets.get(0).getTitle());
        // The server holds the chosen subcategory id, 12, and the description as the first support
        // message.
        assertEquals(Integer.valueOf(12), tickets.get(0).getSubId());
        assertEquals("The new photo is not shown.", tickets.get(0).getSupport().get(0).getDesc());
    }

    @Test
    public void emptyTitleIsRefusedBeforeAnyRequest() throws Exception {
        // Only the description is filled, so the title check fails first.
        RaiseATicketDetailsActivity details = openDetails();
        details.descriptionInput.setText("Something");
        details.submitCard.performClick();
        assertEquals("Please Enter Title !", ShadowToast.getTextOfLatestToast());
        // The submit card staying visible and an empty history show the refusal happened on the
        // device, before any request.
        assertEquals(View.VISIBLE, details.submitCard.getVisibility());
        assertTrue(history().isEmpty());
    }
}
