/*
 * Checks that each row of HelpAndSupportActivity starts its support screen, read from the
 * activity's shadow, and that its back button only finishes it. With the static openedFromDeepLink
 * flag set, system Back instead starts HomeActivity, finishes, and clears the flag. clearPushState
 * resets that static flag after each test so it does not carry into the next.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.helpAndSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ContactUsActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FeedbackActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.HomeActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.faq.FAQsActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket.MyTicketsActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket.RaiseATicketsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help hub opens each support screen; opened from a push, Back returns Home. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSupportTest {

    @After
    public void clearPushState() {
        DorroRixApplication.openedFromDeepLink = false;
    }

    private static void opens(HelpAndSupportActivity hub, android.view.View row, Class<? extends Activity> screen) {
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // this click caused.
        assertEquals(screen.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsOpenTheSupportScreens() {
        HelpAndSupportActivity hub = Robolectric.buildActivity(HelpAndSupportActivity.class).setup().get();
        opens(hub, hub.myTicketsButton, MyTicketsActivity.class);
        opens(hub, hub.raiseTicketLayout, RaiseATicketsActivity.class);
        opens(hub, hub.faqLayout, FAQsActivity.class);
        opens(hub, hub.contactUsLayout, ContactUsActivity.class);
        opens(hub, hub.feedbackLayout, FeedbackActivity.class);
        hub.backButton.performClick();
        assertTrue(hub.isFinishing());
        // Back from the button must only finish, with no further start recorded.
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void backFromAPushLinkGoesHome() {
        DorroRixApplication.openedFromDeepLink = true;
        HelpAndSupportActivity hub = Robolectric.buildActivity(HelpAndSupportActivity.class).setup().get();
        hub.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
        // Going Home must also clear the deep-link flag.
        assertFalse(DorroRixApplication.openedFromDeepLink);
    }
}
