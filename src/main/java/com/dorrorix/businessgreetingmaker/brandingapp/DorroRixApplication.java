/*
 * An Application subclass that sets up process-wide state at startup and holds many static fields
 * that screens share. onCreate publishes the singleton, applies the stored night mode, loads the
 * premium flag and notification counter, and registers itself for activity callbacks and process
 * lifecycle events. It then starts Firebase token retrieval and RevenueCat configuration, and both
 * finish on the single-thread executor. Activity callbacks track currentActivity, and the process
 * onStart uses it with billingHelper to show an app-open ad to users who are not premium.
 */
package com.dorrorix.businessgreetingmaker.brandingapp;

import app.ads.AppOpenAdManager;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AssetMainModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VisitingCardListModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DorroRixApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public static final String LOG_TAG = DorroRixApplication.class.getSimpleName();
    /**
     * Set at the start of onCreate; getInstance returns null until then.
     */
    public static DorroRixApplication instance;
    /**
     * Starts null. While it is null, onActivityStarted does not update currentActivity and onStart
     * shows no ad.
     */
    public AppOpenAdManager billingHelper = null;
    /**
     * With one worker thread, the token callback and configurePurchases run one at a time, in the
     * order they are queued. onTerminate shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set when an activity is created or resumed, and when one is started only if billingHelper is
     * set. The paused, stopped and destroyed callbacks leave it unchanged, so it can still point
     * at an activity that is no longer visible.
     */
    public Activity currentActivity;
    public List<AssetMainModel> pendingItems = new ArrayList<>();

    /**
     * Loaded from SaveData in onCreate. onStart shows the app-open ad (billingHelper) only while this is false.
     */
    public static boolean isPremium;
    /**
     * Read from SaveData under the key notificationCounter in onCreate, with 0 passed as the
     * default.
     */
    public static int notificationCounter;
    /**
     * Stays null until a token task passes task.isSuccessful(). It is written on the executor thread.
     */
    public static String fcmToken;

    // Process-wide shared state. One value, one field: every screen reads and writes it under
    // the name below.
    public static String emptyText;
    /**
     * These four start as empty strings, while the other String fields here start null, so readers
     * can compare these four without a null check until something assigns null.
     */
    public static String postKind = "";
    public static String businessDetailsAdded = "";
    public static String mediaPickPurpose = "";
    public static String businessSheetOpenedFrom = "";
    public static String businessListOpenedFrom;
    public static String businessSheetFrom;
    public static String selectedStoryBanner;
    public static String selectedFrameCategory;
    public static String readyTemplateSource;
    public static String selectedCustomPostIcon;
    public static String businessCategoryIcon;
    public static String businessCategoryName;
    public static String deepLinkTarget;
    public static String utmSource;
    public static String utmMedium;
    public static String selectedBanner;
    public static String selectedIcon;
    public static String deepLinkAnimatedCategoryName;
    public static String selectedBackgroundColor;
    public static String selectedStoryVideo;
    public static String brandingBusinessSheetFrom;
    public static String deepLinkTemplateCategoryName;
    public static String selectedVideo;
    public static String deepLinkWhatsAppText;
    public static String typedBusinessName;
    public static String deepLinkCustomPostCategoryName;

    public static int defaultBusinessIndex;
    public static int businessCategoryId;
    public static int openedTemplatePosition;
    public static int savedPagerPosition;
    public static int deepLinkCustomPostTotalPage;
    public static int deepLinkAnimatedCategoryType;
    public static int ticketListType;
    public static int deepLinkCustomPostCategoryId;
    public static int deepLinkAnimatedCategoryId;
    public static int frameStoreType;
    public static int deepLinkPremiumPackageId;
    public static int deepLinkTemplateCategoryId;
    /**
     * These boxed Integer fields start null rather than 0, so unboxing one before it is assigned
     * throws NullPointerException.
     */
    public static Integer selectedVideoId;
    public static Integer selectedCustomPostId;
    public static Integer selectedStoryBannerId;
    public static Integer selectedStoryVideoId;
    public static Integer selectedBannerId;
    public static Integer notificationBadgeCount;

    /**
     * Every boolean flag here starts false until a screen sets it.
     */
    public static boolean isTrialActive;
    public static boolean isPurchased;
    public static boolean prefillPickedCategory;
    public static boolean categoryPickFromBusinessTab;
    public static boolean reloadBusinessTab;
    public static boolean openedFromDeepLink;
    public static boolean showHomePopUpBanner;
    public static boolean openLogoMakerTab;
    public static boolean openWebsiteMakerTab;
    public static boolean openNfcCardTab;
    public static boolean isNotified;
    public static boolean postJustSaved;
    public static boolean cropToPhotoSize;
    public static boolean cropToPostRatio;
    public static boolean recentSearchesChanged;
    public static boolean trimPickedMusic;
    public static boolean inSearchScreen;
    public static boolean logoChanged;
    public static boolean isShared;
    public static boolean isInitialized;
    public static boolean isColorBackground;
    public static boolean isSaved;
    public static boolean languagesUpdated;
    public static boolean isSearchDataChanged;
    public static boolean businessDeleted;
    public static boolean isImageSelected;
    public static boolean isImageSaved;
    public static boolean businessDataChanged;
    public static boolean categoryChangedForUpdate;
    public static boolean categorySelectionOpened;
    public static boolean refreshBusinessList;
    public static boolean downloadClicked;
    public static boolean resetLayout;
    public static boolean G0;
    public static boolean H0;
    public static boolean reloadHomeData;
    public static boolean p0;
    public static boolean r0;
    public static boolean convertToVideoOpened;
    public static boolean skipHomePopUpBanner;

    /**
     * Static Bitmap fields keep their bitmaps reachable for the life of the process until they are
     * set back to null.
     */
    public static Bitmap logoBitmap;
    public static Bitmap personalProfileBitmap;
    public static Parcelable layoutManagerOption;

    /**
     * These two lists start empty. The category, product, custom post and ticket lists below start
     * null and must be checked before use.
     */
    public static List<BusinessListModel> businessList = new ArrayList<>();
    public static List<VisitingCardListModel> visitingCardList = new ArrayList<>();
    public static List<BannerVideoModel.Category> shownCategories;
    public static List<BannerVideoModel.Category> allCategories;
    public static List<com.dorrorix.businessgreetingmaker.brandingapp.model.OurProductAndServicesModel> ourProducts;
    public static List<com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostModel> customPostCategories;
    /**
     * A raw List, so element types are not checked when it is read.
     */
    public static List ticketMessages;

    public static DorroRixApplication getInstance() {
        return instance;
    }

    /**
     * Both outcomes are logged at error level, and the failure log includes the task's exception.
     * Nothing is retried.
     */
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

            // The topic request is made only after a successful token. Its result goes to
            // onUnsubscribeComplete, which only logs it.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("all")
                    .addOnCompleteListener(unsubscribeTask -> onUnsubscribeComplete(unsubscribeTask));
        }
    }

    /**
     * The tab is pinned to Chrome; without Chrome the page opens in the default browser. Any other
     * exception while building or launching the tab is logged and shown as a short toast. It is
     * not rethrown to the caller.
     */
    public static void openCustomTab(Activity activity, Uri uri) {
        // The color lookups run before the try block, so a missing color resource reaches the
        // caller and does not end in the toast.
        androidx.browser.customtabs.CustomTabsIntent.Builder intentBuilder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        androidx.browser.customtabs.CustomTabColorSchemeParams params = new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(activity, R.color.blue_select_color))
                .setToolbarColor(ContextCompat.getColor(activity, R.color.white_blue_color))
                .setSecondaryToolbarColor(ContextCompat.getColor(activity, R.color.white_blue_color))
                .build();
        intentBuilder.setDefaultColorSchemeParams(params);
        try {
            androidx.browser.customtabs.CustomTabsIntent customTabsIntent = intentBuilder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            try {
                customTabsIntent.launchUrl(activity, uri);
            } catch (android.content.ActivityNotFoundException noChrome) {
                // Clearing the package lets the system pick any handler for the URI. If this
                // second launch also finds no activity, its ActivityNotFoundException falls to the
                // outer catch and ends in the toast.
                customTabsIntent.intent.setPackage(null);
                customTabsIntent.launchUrl(activity, uri);
            }
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Exception openCustomWeb: " + ex.getLocalizedMessage());
            Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so later code in onCreate, and the callbacks it
        // registers, can reach the instance through getInstance.
        instance = this;

        applyNightMode();
        // Loaded before the process lifecycle observer is added, so the first onStart already sees
        // the stored premium state.
        isPremium = SaveData.getBoolean(this, AllConstants.IS_PREMIUM);
        notificationCounter = SaveData.getInt(this, "notificationCounter", 0);

        // Registering this object as its own ActivityLifecycleCallbacks is what keeps
        // currentActivity updated.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Initialize Firebase Messaging
        initializeFirebase();

        // Initialize RevenueCat asynchronously
        initializeRevenueCat();
    }

    /**
     * On API 31+, the stored AppCompatDelegate mode NO means light, YES means dark, and any other
     * value keeps the current UiModeManager mode. On older versions, FOLLOW_SYSTEM follows the
     * system, NO means light, and every other value, including 0 and YES, means dark.
     */
    public final void applyNightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API 31+
            // If the service is unavailable, no mode is applied on these versions.
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            if (uiModeManager != null) {
                int appTheme = SaveData.getAppTheme(getApplicationContext());
                uiModeManager.setApplicationNightMode(appTheme == AppCompatDelegate.MODE_NIGHT_NO ? UiModeManager.MODE_NIGHT_NO : (appTheme == AppCompatDelegate.MODE_NIGHT_YES ? UiModeManager.MODE_NIGHT_YES : uiModeManager.getNightMode()));
            }
        } else {
            // Here the mode is set as the AppCompat default and not through UiModeManager, so it
            // applies to AppCompat components.
            int appTheme = SaveData.getAppTheme(getApplicationContext());
            AppCompatDelegate.setDefaultNightMode(appTheme == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : (appTheme == AppCompatDelegate.MODE_NIGHT_NO ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES));
        }
    }

    /**
     * initializeApp has to run before FirebaseMessaging.getInstance(). The token arrives later,
     * and its listener runs on the executor, not the main thread. Only exceptions thrown while
     * starting the request are caught here; onTokenReceived handles a failed token task.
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
        // Queued on the executor, so onCreate does not wait for RevenueCat setup. It runs after
        // any work queued before it.
        executor.execute(() -> configurePurchases());
    }

    public final void configurePurchases() {
        // Errors from building the configuration or from Purchases.configure are logged and not
        // rethrown, so app startup continues.
        try {
            PurchasesConfiguration.Builder purchasesConfigurationBuilder = new PurchasesConfiguration.Builder(this, "goog_REVENUECAT_API_KEY");

            Purchases.configure(purchasesConfigurationBuilder.build());
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error configuring Purchases: ", e);
        }
    }

    /**
     * Each created activity becomes currentActivity at once, even before it is started.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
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

    /**
     * Called when the process as a whole comes to the foreground, not once per activity. An ad is
     * requested only for users who are not premium, and only once both billingHelper and
     * currentActivity are set.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        Log.e(LOG_TAG, "onStart: ");
        if (!isPremium && billingHelper != null && currentActivity != null) {
            billingHelper.showAdIfAvailable(currentActivity);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * shutdown lets tasks already queued finish but rejects new ones, so a later executor.execute
     * call, as in initializeRevenueCat, would throw RejectedExecutionException.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Instance lists, unlike the static ones above. Both start null, and nothing in this class
     * assigns them.
     */
    public List templateList;
    public List categoryList;
}
