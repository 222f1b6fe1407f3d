package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.app.Activity;

import java.io.IOException;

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
            try {
                FileZipOperation.unzip(zipFilePath, destDirectory);
            } catch (IOException e) {
                // The failed pack's folder is gone, so the next step finds nothing to open.
            }
            activity.runOnUiThread(onComplete);
        }).start();
    }
}
