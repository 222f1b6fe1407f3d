/*
 * Reacts only to configuration-change broadcasts. It logs whether the current resources are in
 * dark or light mode, then makes the app's night mode follow the system's. On Android 12 (API S)
 * and later it copies the system night mode from UiModeManager into the per-application setting.
 * On older versions it sets AppCompat's default night mode to follow the system. Broadcasts with
 * any other action are ignored.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.receiver;

import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Objects;

public class ThemeChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), Intent.ACTION_CONFIGURATION_CHANGED)) {
            Configuration config = context.getResources().getConfiguration();
            // Check if dark mode is enabled
            int nightModeFlags = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    Log.d("LLL_ThemeChangeReceiver", "Dark mode enabled");
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    Log.d("LLL_ThemeChangeReceiver", "Light mode enabled");
                    break;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                UiModeManager uiModeManager = context.getSystemService(UiModeManager.class);

                switch (uiModeManager.getNightMode()) {
                    case UiModeManager.MODE_NIGHT_AUTO:
                    // Automatic and custom system settings fall through to the same call, so a
                    // custom schedule is applied to this app as automatic. Any other return value
                    // leaves the app setting unchanged.
                    case UiModeManager.MODE_NIGHT_CUSTOM:

                        uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO);
                        break;
                    case UiModeManager.MODE_NIGHT_YES:

                        uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
                        break;
                    case UiModeManager.MODE_NIGHT_NO:

                        uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
                        break;
                }
            } else {

                // The per-app setApplicationNightMode call exists only from API S, so older
                // versions set AppCompat's process-wide default to follow the system instead.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            }
        }
    }
}
