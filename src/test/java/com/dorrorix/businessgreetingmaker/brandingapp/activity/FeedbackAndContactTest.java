/*
 * Checks FeedbackActivity and ContactUsActivity against the BackendRule backend. The feedback
 * tests read the screen's public fields directly. An empty text gets a toast. A real text hides
 * the button while sending and ends in a Success dialog whose OK button finishes the screen.
 * Whitespace-only text is refused by the server, and the screen and its button stay. Contact us
 * reads the phone number and e-mail stored through SaveData and shows the call and WhatsApp rows
 * only once the mobile number is verified.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket.RaiseATicketsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

/** Feedback goes to the server; contact us offers the stored care contacts. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndContactTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void feedbackIsSentAndTheDialogClosesTheScreen() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With nothing typed, the submit is refused with a toast.
        screen.btnSubmit.performClick();
        assertEquals("Please write feedback !", ShadowToast.getTextOfLatestToast());

        screen.etFeedbackText.setText("Great templates");
        // The counter shows the typed length out of 1000, and "Great templates" is 15 characters.
        assertEquals("15/1000", screen.tvTextCounter.getText().toString());
        screen.btnSubmit.performClick();
        // The button hides as soon as submit is pressed, before any reply.
        assertEquals(View.GONE, screen.btnSubmit.getVisibility());
        // The reply is awaited rather than read at once, since the Success dialog appears only
        // after the server answers.
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Success", ((TextView) done.findViewById(R.id.tvMessage)).getText().toString());
        done.findViewById(R.id.llOk).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankFeedbackRefusedByTheServerKeepsTheScreen() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Three spaces get past the empty check that gave the toast above, so the text reaches the
        // server, which turns it down.
        screen.etFeedbackText.setText("   ");
        screen.btnSubmit.performClick();
        // The progress bar hides once the refusal is handled, and no dialog follows.
        Await.until(() -> screen.pbFeedbackResult.getVisibility() == View.GONE);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
        assertEquals(View.VISIBLE, screen.btnSubmit.getVisibility()); // the user can send again
    }

    @Test
    public void contactUsDialsAndMailsTheCareContacts() {
        // The stored contacts and the verified flag are set before the screen is built, because it
        // reads them during setup.
        SaveData.setContactNumber("0000000000");
        SaveData.setEmailContact("support@example.invalid");
        SaveData.setIsVerifyOtp(org.robolectric.RuntimeEnvironment.getApplication(), true);
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();

        screen.findViewById(R.id.rl_contact_us_call).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Uri puts +91 and a space in front of the stored number.
        assertEquals("tel:+91 0000000000", dial.getData().toString());
        screen.findViewById(R.id.rl_contact_us_email).performClick();
        // The e-mail row opens a mailto Uri with the stored address.
        assertEquals("mailto:support@example.invalid", shadowOf(screen).getNextStartedActivity().getData().toString());
        screen.findViewById(R.id.btn_raise_ticket).performClick();
        assertEquals(RaiseATicketsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callAndWhatsAppAreHiddenUntilTheMobileIsVerified() {
        // Nothing is stored and the mobile is unverified here, so call and WhatsApp are gone while
        // e-mail still shows.
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_contact_us_call).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_contact_us_whatsapp).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_contact_us_email).getVisibility());
    }
}
