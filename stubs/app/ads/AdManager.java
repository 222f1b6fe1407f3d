package app.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the app's ad service (Google Mobile Ads: interstitial, rewarded, banner and native
 * ads, with unit ids from the splash API). No ad is loaded or shown here: every "show an ad, then"
 * call goes straight on with the caller's action, a rewarded ad counts as watched, and banner and
 * native containers stay empty.
 */
public class AdManager {

    /**
     * The action to run once the ad is closed.
     */
    public interface Callback {
        void run();
    }

    public static void showBannerAd(Activity activity, View container) {
    }

    public static void showNativeAd(Activity activity, View container) {
    }

    public static void showRewardedAd(Activity activity, Runnable onRewarded) {
        onRewarded.run();
    }

    public static void runAfterAd(Activity activity, Callback callback) {
        callback.run();
    }

    public static void showAd(Activity activity, Runnable action) {
        action.run();
    }

    public static void showAdThen(Activity activity, Runnable action) {
        action.run();
    }

    public static void showAdThenRun(Activity activity, Runnable action) {
        action.run();
    }

    public static void showAdAndRun(Activity activity, Runnable action) {
        action.run();
    }

    public static void showAdAndContinue(Activity activity, Runnable action) {
        action.run();
    }

    public static void showAdBeforeDownload(Activity activity, Runnable action) {
        action.run();
    }

    public static void showAdBeforeShare(Activity activity, Runnable action) {
        action.run();
    }

    public static void showInterstitial(Activity activity, Runnable action) {
        action.run();
    }

    public static void showInterstitialAd(Activity activity, Runnable action) {
        action.run();
    }

    public static void showInterstitialThen(Activity activity, Runnable action) {
        action.run();
    }

    public static void showInterstitialThenRun(Activity activity, Runnable action) {
        action.run();
    }

    public static void runAction(Activity activity, Runnable action) {
        action.run();
    }

    public static void runWithAd(Activity activity, Runnable action) {
        action.run();
    }
}
