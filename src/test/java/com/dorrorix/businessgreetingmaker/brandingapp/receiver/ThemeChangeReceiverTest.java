/*
 * Checks that `ThemeChangeReceiver`, on a configuration-change broadcast, sets the application
 * night mode to match the system night mode. It confirms the manifest theme, sets the system to
 * night, calls `onReceive` directly and reads the application night mode back from the shadow.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Intent;


import com.dorrorix.businessgreetingmaker.brandingapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeChangeReceiverTest {

    @Test
    public void followsTheSystemNightModeOnConfigurationChange() {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms the application runs with the `Theme_BrandingApp` theme from the manifest
        // before night mode is changed.
        assertEquals(R.style.Theme_BrandingApp, app.getApplicationInfo().theme);
        UiModeManager uiModeManager = app.getSystemService(UiModeManager.class);
        // The system is switched to night first, so the receiver has a value to follow.
        uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_YES);

        new ThemeChangeReceiver().onReceive(app, new Intent(Intent.ACTION_CONFIGURATION_CHANGED));

        // The application night mode is read from Robolectric's shadow, which records what the
        // receiver set.
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiModeManager).getApplicationNightMode());
    }
}
