/*
 * Runs the ticket category screen against a backend with no signed-in session. It waits for
 * loading to end and checks that the empty view replaces the content and that no adapter was ever
 * created.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;

/** A refused request (no session) leaves the ticket screens on their empty view, with no list. */
@RunWith(RobolectricTestRunner.class)
public class ExpiredSessionTest {

    @Rule
    public final BackendRule backend = BackendRule.signedOut();

    @Test
    public void refusedCategoriesShowTheEmptyView() {
        RaiseATicketsActivity categories = Robolectric.buildActivity(RaiseATicketsActivity.class).setup().get();
        // The progress bar going to GONE marks the end of the refused request; the states below
        // are read only after that.
        Await.until(() -> categories.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, categories.emptyLayout.getVisibility());
        assertEquals(View.GONE, categories.contentLayout.getVisibility());
        // A null adapter shows that the failure path built no list at all, not even an empty one.
        assertNull(categories.adapter);
    }
}
