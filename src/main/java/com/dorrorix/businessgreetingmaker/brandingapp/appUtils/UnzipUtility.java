package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.app.Activity;

/**
 * Unpacks a downloaded ZIP off the main thread, then runs the caller's next step on the UI thread.
 */
public class UnzipUtility {

    private final Activity activity;

    public UnzipUtility(Activity activity) {
        this.activity = activity;
    }

    public void unzip(String zipFilePath, String destDirectory, Runnable onComplete) {
        new Thread(() -> {
            FileZipOperation.unzip(zipFilePath, destDirectory);
            activity.runOnUiThread(onComplete);
        }).start();
    }
}
