/*
 * Sets the static deep-link fields on DorroRixApplication, builds HomeActivity and reads what it
 * starts. A CustomPost target must start the template list with the category id, name and page
 * count copied into extras, and must finish home. An unknown target must leave home running and
 * clear openedFromDeepLink.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The deep-link state that SignUpActivity sets from a push (openedFromDeepLink, deepLinkTarget and the ids) makes
 * HomeActivity open the target screen in its place; an unknown target leaves the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDeepLinkTest {

    @After
    public void clearDeepLink() {
        // These fields are statics that outlive a test, so the flag is reset after each one to
        // keep later tests from seeing a pending link.
        DorroRixApplication.openedFromDeepLink = false;
    }

    @Test
    public void customPostLinkOpensItsCategoryInsteadOfHome() {
        DorroRixApplication.openedFromDeepLink = true;
        DorroRixApplication.deepLinkTarget = "CustomPost";
        DorroRixApplication.deepLinkCustomPostCategoryId = 7;
        DorroRixApplication.deepLinkCustomPostCategoryName = "Flyers";
        DorroRixApplication.deepLinkCustomPostTotalPage = 3;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity", intent.getComponent().getClassName());
        // A default of 0 makes a missing extra fail, since the expected values are all non-zero.
        assertEquals(7, intent.getIntExtra(AllConstants.CATEGORY_ID, 0));
        assertEquals("Flyers", intent.getStringExtra(AllConstants.CATEGORY_NAME));
        assertEquals(3, intent.getIntExtra(AllConstants.TOTAL_PAGE, 0));
        assertTrue(home.isFinishing());
        // After redirecting, the flag stays set, unlike the unknown-target case, where home clears
        // it.
        assertTrue(DorroRixApplication.openedFromDeepLink);
    }

    @Test
    public void unknownLinkStaysOnTheTabs() {
        DorroRixApplication.openedFromDeepLink = true;
        DorroRixApplication.deepLinkTarget = "Unknown";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(home.isFinishing());
        // An unrecognised target clears the flag and home stays on its tabs.
        assertFalse(DorroRixApplication.openedFromDeepLink);
    }
}
