/*
 * Robolectric tests that drive the notification screen against the backend supplied by
 * BackendRule, which gives it a two-row list. Opening the screen clears the stored unread counter.
 * Tapping the first row starts TemplateActivity with a category id and name. Tapping the second
 * row starts the premium purchase screen with package 2, or the active-plan screen once the
 * premium flag is stored. Every test goes through open, which waits until both rows exist before
 * any tap by child index.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity and takes it to resumed. It then polls until the RecyclerView holds
     * exactly two children, because the rows arrive from an asynchronous backend call and
     * getChildAt(0) or getChildAt(1) would return null before then.
     */
    private NotificationActivity open() {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvNotificationList);
        Await.until(() -> list.getChildCount() == 2);
        return screen;
    }

    @Test
    public void theListIsReadAndABannerOpensItsCategory() {
        // The counter is seeded with a non-zero value so the check below proves the screen resets
        // it. The -1 default there would expose a missing key rather than pass as 0.
        SaveData.putInt(context, "notificationCounter", 4);
        NotificationActivity screen = open();
        assertEquals(0, (int) SaveData.getInt(context, "notificationCounter", -1));

        ((RecyclerView) screen.findViewById(R.id.rvNotificationList)).getChildAt(0).performClick();
        Intent templates = Await.started(screen, TemplateActivity.class);
        assertEquals(102, templates.getIntExtra(AllConstants.CATEGORY_ID, 0));
        assertEquals("Diwali", templates.getStringExtra(AllConstants.CATEGORY_NAME));
    }

    @Test
    public void anOfferOpensThePurchaseScreenUnlessTheUserIsPremium() {
        NotificationActivity screen = open();
        ((RecyclerView) screen.findViewById(R.id.rvNotificationList)).getChildAt(1).performClick();
        assertEquals(2, Await.started(screen, DorroRixPremiumActivity.class).getIntExtra("package_id", 0));

        // A fresh screen is opened after the premium flag is stored, so the same offer row is
        // bound and clicked again with the flag set.
        SaveData.putBoolean(context, AllConstants.IS_PREMIUM, true);
        screen = open();
        ((RecyclerView) screen.findViewById(R.id.rvNotificationList)).getChildAt(1).performClick();
        Await.started(screen, ActivePremiumActivity.class);
    }
}
