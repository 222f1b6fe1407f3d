package app.ads;

import android.app.Activity;

/**
 * Stand-in for the app-open ad that the ad service shows to non-premium users when the app comes
 * to the foreground (DorroRixApplication.billingHelper). It shows nothing.
 */
public class AppOpenAdManager {

    public void showAdIfAvailable(Activity activity) {
    }
}
