/*
 * Checks the My Tickets screen: it lists the user's tickets from the server, and tapping one opens
 * its conversation. The first test creates a ticket directly through the API with a voice
 * attachment. It then opens the list, reads the row through a forced layout, follows the launch
 * intent into `HistoryChatActivity`, and checks the title, message text and voice player. The
 * second test raises nothing, so the list is hidden and the empty view shows.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** My tickets lists the user's tickets and a tap opens the ticket's conversation. */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Wraps a string as a text/plain multipart body, the form the `raiseTicket` API takes for its
     * fields.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    /**
     * A RecyclerView in a Robolectric activity is not guaranteed to have laid out its rows.
     * Measuring and laying it out at 1080×1920 creates the view holders; otherwise
     * `findViewHolderForAdapterPosition` can return null.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The fragment is looked up in `ticketsContainer` after `setup()` has attached it. The shimmer
     * going to GONE marks the end of loading.
     */
    private MyTicketsFragment openMyTickets() {
        MyTicketsActivity screen = Robolectric.buildActivity(MyTicketsActivity.class).setup().get();
        MyTicketsFragment fragment = (MyTicketsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.ticketsContainer);
        assertNotNull(fragment);
        Await.until(() -> fragment.shimmerFrameLayout.getVisibility() == View.GONE);
        return fragment;
    }

    @Test
    public void ticketOpensItsConversation() throws Exception {
        // A three-byte body is sent as the audio part; only its presence matters, for the voice
        // player checked at the end.
        MultipartBody.Part voice = MultipartBody.Part.createFormData("audio", "note.mp3", RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("audio/*")));
        backend.api.raiseTicket("Bearer " + backend.token, text("2"), text("21"), text("Refund"), text("I was charged twice."),
                null, text("55"), null, voice).execute();

        MyTicketsFragment fragment = openMyTickets();
        // The adapter is set only once the list has loaded, so it is polled before row 0 is read.
        Await.until(() -> fragment.adapter != null);
        View ticket = row(fragment.recyclerView, 0);
        assertEquals("Open", ((TextView) ticket.findViewById(R.id.text_status)).getText().toString());
        // The subcategory label is the name the server holds for the ticket, not a value typed by
        // the test.
        assertEquals("Payment failed", ((TextView) ticket.findViewById(R.id.subcategory)).getText().toString());
        ticket.performClick();
        Intent toChat = Await.started(fragment.requireActivity(), HistoryChatActivity.class);
        // The chat intent must carry the id of the first listed ticket under `SUPPORT_ID`, which
        // `HistoryChatActivity` is then built from.
        assertEquals(fragment.list.get(0).getId(), toChat.getSerializableExtra(AllConstants.SUPPORT_ID));

        HistoryChatActivity chat = Robolectric.buildActivity(HistoryChatActivity.class, toChat).setup().get();
        assertEquals("Refund", ((TextView) chat.findViewById(R.id.tb_title)).getText().toString());
        View message = row(chat.findViewById(R.id.rvChat), 0);
        assertEquals("I was charged twice.", ((TextView) message.findViewById(R.id.secondaryMessageText)).getText().toString());
        // The first chat message is the ticket's description, and the left voice player is visible
        // because the ticket has an audio part.
        assertEquals(View.VISIBLE, message.findViewById(R.id.leftVoicePlayer).getVisibility());
    }

    @Test
    public void noTicketsShowsTheEmptyView() {
        // No ticket is raised in this test, so loading ends with the empty view shown and the list
        // hidden.
        MyTicketsFragment fragment = openMyTickets();
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
    }
}
