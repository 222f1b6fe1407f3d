package com.dorrorix.businessgreetingmaker.brandingapp;

import F1.c_2;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps process-wide state in statics. Tracks the latest activity through activity callbacks and
 * receives process start events from ProcessLifecycleOwner.
 */
public class DorroRixApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public static final String LOG_TAG = DorroRixApplication.class.getSimpleName();
    /**
     * Set at the start of onCreate. getInstance() returns null before that.
     */
    public static DorroRixApplication instance;
    public c_2 billingHelper = null;
    /**
     * A single thread runs the token callback and configurePurchases one at a time, off the main
     * thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Activity currentActivity;
    public List pendingItems = new ArrayList<>();

    /**
     * Loaded from SaveData in onCreate. onStart calls billingHelper.i only while this is false.
     */
    public static boolean isPremium;
    /**
     * Read from SaveData in onCreate, defaulting to 0 when nothing is stored.
     */
    public static int notificationCounter;
    /**
     * Stays null until a token task passes task.isSuccessful(). It is written on the executor thread.
     */
    public static String fcmToken;

    // Process-wide shared state.
    public static String sharedTextOne;
    public static String sharedTextTwo;
    public static String sharedTextThree;
    public static String sharedTextFour;
    public static String sharedTextFive;
    public static String sharedTextSix;
    public static String sharedTextSeven;
    public static String sharedTextEight;
    public static String sharedTextNine;
    public static String sharedTextTen = "";
    public static String sharedTextEleven;
    public static String sharedTextTwelve;
    public static String sharedTextThirteen;
    public static String sharedTextFourteen;
    public static String sharedTextFifteen;
    public static String sharedTextSixteen;
    public static String sharedTextSeventeen;
    public static String sharedTextEighteen;
    public static String sharedTextNineteen;
    public static String sharedTextTwenty = "";
    public static String sharedTextTwentyOne = "";
    public static String sharedTextTwentyTwo = "";

    public static int sharedNumberOne;
    public static int sharedNumberTwo;
    public static int sharedNumberThree;
    public static int sharedNumberFour;
    public static int sharedNumberFive;
    public static int sharedNumberSix;
    public static int sharedNumberSeven;
    public static int sharedNumberEight;
    public static int sharedNumberNine;
    public static int sharedNumberTen;
    public static int sharedNumberEleven;
    public static int sharedNumberTwelve;
    public static int sharedNumberThirteen;
    public static int sharedNumberFourteen;
    public static int sharedNumberFifteen;
    public static int sharedNumberSixteen;
    public static int sharedNumberSeventeen = 1;

    public static boolean sharedFlagOne;
    public static boolean sharedFlagTwo;
    public static boolean sharedFlagThree;
    public static boolean sharedFlagFour;
    public static boolean sharedFlagFive;
    public static boolean sharedFlagSix;
    public static boolean sharedFlagSeven;
    public static boolean sharedFlagEight;
    public static boolean sharedFlagNine;
    public static boolean sharedFlagTen = false;
    public static boolean sharedFlagEleven = false;
    public static boolean sharedFlagTwelve = false;
    public static boolean sharedFlagThirteen = false;
    public static boolean sharedFlagFourteen = true;
    public static boolean sharedFlagFifteen = false;
    public static boolean sharedFlagSixteen = false;
    public static boolean sharedFlagSeventeen = false;
    public static boolean sharedFlagEighteen = false;
    public static boolean sharedFlagNineteen = false;
    public static boolean sharedFlagTwenty = false;
    public static boolean sharedFlagTwentyOne = false;
    public static boolean sharedFlagTwentyTwo = false;
    public static boolean sharedFlagTwentyThree = false;
    public static boolean sharedFlagTwentyFour = false;
    public static boolean sharedFlagTwentyFive = false;
    public static boolean sharedFlagTwentySix = false;
    public static boolean sharedFlagTwentySeven = false;
    public static boolean sharedFlagTwentyEight = false;
    public static boolean sharedFlagTwentyNine = false;
    public static boolean sharedFlagThirty = false;
    public static boolean sharedFlagThirtyOne = false;

    public static Bitmap sharedBitmapOne;
    public static Bitmap sharedBitmapTwo;

    public static List sharedListOne;
    public static List sharedListTwo;
    public static List sharedListThree;
    public static List sharedListFour;
    public static List sharedListFive;
    public static List sharedListSix;
    public static List sharedListSeven;
    public static List sharedListEight = new ArrayList<>();
    public static List sharedListNine = new ArrayList<>();

    public static DorroRixApplication getInstance() {
        return instance;
    }

    public static void onUnsubscribeComplete(Task task) {
        if (task.isSuccessful()) {
            Log.e(LOG_TAG, "Successfully unsubscribed from topic.");
        } else {
            Log.e(LOG_TAG, "Failed to unsubscribe from topic.", task.getException());
        }
    }

    /**
     * A task that fails task.isSuccessful() leaves fcmToken unchanged and sends no "all" topic request.
     */
    public static void onTokenReceived(Task task) {
        if (task.isSuccessful()) {
            fcmToken = (String) task.getResult();

            FirebaseMessaging.getInstance().unsubscribeFromTopic("all")
                    .addOnCompleteListener(unsubscribeTask -> onUnsubscribeComplete(unsubscribeTask));
        }
    }

    /**
     * Any exception while building or launching the tab is logged and shown as a short toast. It
     * is not rethrown to the caller.
     */
    public static void openCustomTab(Activity activity, Uri uri) {
        androidx.browser.customtabs.CustomTabsIntent.Builder intentBuilder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        androidx.browser.customtabs.CustomTabColorSchemeParams params = new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(activity, R.color.blue_select_color))
                .setToolbarColor(ContextCompat.getColor(activity, R.color.white_blue_color))
                .setSecondaryToolbarColor(ContextCompat.getColor(activity, R.color.white_blue_color))
                .build();
        intentBuilder.setDefaultColorSchemeParams(params);
        try {
            intentBuilder.build().intent.setPackage("com.android.chrome");
            intentBuilder.build().launchUrl(activity, uri);
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Exception openCustomWeb: " + ex.getLocalizedMessage());
            Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so code running later in onCreate can already use
        // getInstance().
        instance = this;

        // Applied before any activity is created, so the first screen already uses the chosen
        // mode.
        applyNightMode();
        isPremium = SaveData.getBoolean(this, AllConstants.IS_PREMIUM);
        notificationCounter = SaveData.getInt(this, "notificationCounter", 0);

        registerActivityLifecycleCallbacks(this);
        // Delivers onStart and onStop for the whole process, not for single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Initialize Firebase Messaging
        initializeFirebase();

        // Initialize RevenueCat asynchronously
        initializeRevenueCat();
    }

    /**
     * On API 31+, theme 1 means light, 2 means dark, and any other value keeps the current
     * UiModeManager mode. On older versions, -1 follows the system, 1 means light, and every other
     * value, including 0 and 2, means dark.
     */
    public final void applyNightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API 31+
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            if (uiModeManager != null) {
                int appTheme = SaveData.getAppTheme(getApplicationContext());
                uiModeManager.setApplicationNightMode(appTheme == 1 ? UiModeManager.MODE_NIGHT_NO : (appTheme == 2 ? UiModeManager.MODE_NIGHT_YES : uiModeManager.getNightMode()));
            }
        } else {
            int appTheme = SaveData.getAppTheme(getApplicationContext());
            AppCompatDelegate.setDefaultNightMode(appTheme == -1 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : (appTheme == 1 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES));
        }
    }

    /**
     * Failures are caught and logged so app start continues without Firebase messaging. The token
     * result is handled on the executor.
     */
    public final void initializeFirebase() {
        try {
            FirebaseApp.initializeApp(getApplicationContext());
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(executor,
                            task -> {
                                onTokenReceived(task);
                            });
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Exception initializeFirebase: " + ex.getLocalizedMessage());
        }
    }

    public final void initializeRevenueCat() {
        // Runs asynchronously, so Purchases may not be configured yet when onCreate returns.
        executor.execute(() -> configurePurchases());
    }

    public final void configurePurchases() {
        try {
            PurchasesConfiguration.Builder purchasesConfigurationBuilder = new PurchasesConfiguration.Builder(this, "goog_REVENUECAT_API_KEY");

            Purchases.configure(purchasesConfigurationBuilder.build());
        } catch (Exception e) {
            // A configuration failure is only logged. Later Purchases calls then run without a
            // configured instance.
            Log.e(LOG_TAG, "Error configuring Purchases: ", e);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start updates currentActivity only once billingHelper exists. Create and resume always
        // update it.
        if (billingHelper != null) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        Log.e(LOG_TAG, "onStart: ");
        // All three conditions must hold. currentActivity is whatever activity was created,
        // started or resumed last.
        if (!isPremium && billingHelper != null && currentActivity != null) {
            billingHelper.i(currentActivity);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (executor != null) {
            // Tasks already queued still run, but no new ones are accepted.
            executor.shutdown();
        }
    }

    public List templateList;
    public List categoryList;
}
