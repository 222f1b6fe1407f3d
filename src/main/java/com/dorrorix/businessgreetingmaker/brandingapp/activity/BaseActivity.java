/*
 * Common parent for the app's activities. On every creation it pins the font scale, requests
 * portrait on most API levels, loads shared app state, limits screen capture for non-premium users
 * and applies the saved light/dark theme. Two broadcast receivers follow the lifecycle: the
 * configuration one from onCreate to onDestroy, and the connectivity one from onStart to onStop,
 * so each registration has a matching unregister. The subclasses shown call super.onCreate before
 * their own setup, so these settings are in place first.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.receiver.NetworkChangeReceiver;
import com.dorrorix.businessgreetingmaker.brandingapp.receiver.ThemeChangeReceiver;

public class BaseActivity extends AppCompatActivity {

    private ThemeChangeReceiver themeChangeReceiver;
    NetworkChangeReceiver networkChangeListener = new NetworkChangeReceiver();

    @Override
    public void attachBaseContext(Context base) {
        // Copies the system configuration but forces fontScale to 1.0, so the user's font-size
        // setting does not resize text; the override is applied before any resources are read, as
        // ContextThemeWrapper requires.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested on every API level except 26, where the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Loads DorroRixApplication.emptyText from the saved token only when it is null or empty,
        // so a value already set in this process is kept.
        if (DorroRixApplication.emptyText == null || DorroRixApplication.emptyText.equalsIgnoreCase("")) {
            DorroRixApplication.emptyText = SaveData.getToken(BaseActivity.this);
        }

        // isPremium is re-read from storage on each activity creation, so a change saved elsewhere
        // takes effect on the next screen opened.
        DorroRixApplication.isPremium = SaveData.getBoolean(BaseActivity.this, AllConstants.IS_PREMIUM);
        if (!DorroRixApplication.isPremium) {
            AllConstants.screenCaptureRecordOff(this);
        }

        // Listen for system light/dark mode changes and apply the saved theme
        themeChangeReceiver = new ThemeChangeReceiver();
        // ACTION_CONFIGURATION_CHANGED covers system configuration changes such as a light/dark
        // switch; this registration is undone in onDestroy.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(themeChangeReceiver, intentFilter);
        // From API 31 the per-app night mode is set through UiModeManager. A saved theme of
        // MODE_NIGHT_NO is light, MODE_NIGHT_YES is dark, and any other value copies the system mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            UiModeManager uiModeManager = (UiModeManager) getApplicationContext().getSystemService(Context.UI_MODE_SERVICE);
            int currentNightMode;
            if (uiModeManager != null) {
                if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_NO) {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
                } else if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_YES) {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
                } else {
                    // For a follow-system choice, the system's own night mode is copied onto the
                    // app; a value outside these four cases leaves the app mode unchanged.
                    currentNightMode = uiModeManager.getNightMode();
                    switch (currentNightMode) {
                        case UiModeManager.MODE_NIGHT_NO: {
                            uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
                            break;
                        }
                        case UiModeManager.MODE_NIGHT_YES: {
                            uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
                            break;
                        }
                        case UiModeManager.MODE_NIGHT_AUTO: {
                            uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO);
                            break;
                        }
                        case UiModeManager.MODE_NIGHT_CUSTOM: {
                            uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_CUSTOM);
                            break;
                        }
                    }
                }
            }
        } else {
            // Below API 31, MODE_NIGHT_FOLLOW_SYSTEM follows the system and MODE_NIGHT_NO is light;
            // every other value, including unknown ones, gives dark.
            if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_NO) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
    }


    @Override
    public void onDestroy() {
        try {
            // Unregistering throws if the receiver is not registered; that exception is ignored so
            // super.onDestroy still runs.
            unregisterReceiver(themeChangeReceiver);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here lets NetworkChangeReceiver react to CONNECTIVITY_ACTION only while the
        // activity is visible, between onStart and onStop.
        registerReceiver(networkChangeListener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onStop() {
        if (networkChangeListener != null) {
            unregisterReceiver(networkChangeListener);
        }
        super.onStop();
    }

}
