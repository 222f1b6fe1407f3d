package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.app.Activity;

import java.io.IOException;

/**
 * Unpacks a downloaded template ZIP into its folder, then runs the given completion step.
 */
public class UnzipUtility {
    private final Activity activity;

    public UnzipUtility(Activity activity) {
        this.activity = activity;
    }

    public void unzip(String zipFilePath, String destDirectory, Runnable onDone) throws IOException {
        FileZipOperation.unzip(zipFilePath, destDirectory);
        activity.runOnUiThread(onDone);
    }
}
