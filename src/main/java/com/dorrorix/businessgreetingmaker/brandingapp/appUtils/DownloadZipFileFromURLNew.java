/*
 * Performs the same download-then-unzip flow as the AsyncTask version, using a single-thread
 * executor. downloadFile puts the dialog on the UI thread, runs doInBackground on the executor and
 * posts the result back to the UI thread. onPostExecute then unzips next to the zip, deletes the
 * zip, calls the callback and dismisses the dialog. Every failure path dismisses the dialog and
 * shows the something_went_wrong toast. The executor and dialog are static, so they are shared by
 * all instances.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadZipFileFromURLNew {

    private static final String TAG = DownloadZipFileFromURLNew.class.getSimpleName();
    private final Activity activity;
    private final NextActivityCallback nextActivityCallback;
    String zipFilePath;
    public static Dialog dialogDownload;

    /**
     * Shared by all instances. Every instance submits downloads to whichever executor the latest
     * constructor created.
     */
    private static ExecutorService executorService;

    public DownloadZipFileFromURLNew(Activity activity, NextActivityCallback nextActivityCallback) {
        this.activity = activity;
        this.nextActivityCallback = nextActivityCallback;

        // Shutdown any existing executor service
        if (executorService != null) {
            // shutdown stops the old executor from taking new tasks without interrupting a running
            // download, which still finishes and posts its result.
            executorService.shutdown();
        }
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Runs on the executor thread. It returns the absolute file path on success, null on any
     * exception, or an HTTP error message for a non-200 response.
     */
    private String doInBackground(String url, String filePath) {
        int count;
        String result = null;
        java.io.InputStream input = null;
        java.io.OutputStream output = null;
        HttpURLConnection connection = null;

        try {
            java.net.URL urlObj = new java.net.URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();
            connection.connect();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }

            input = connection.getInputStream();
            int fileLength = connection.getContentLength();

            File outputFile = new File(filePath);
            outputFile.createNewFile();
            output = new FileOutputStream(filePath);

            byte[] data = new byte[4096];
            long total = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                if (fileLength > 0) {
                    // For example, 3,000,000 of 6,000,000 bytes gives 50. total is a long, so
                    // total * 100 does not overflow int, which an int total would for files above
                    // about 21 million bytes.
                    final int progress = (int) (total * 100 / fileLength);
                    Log.e(TAG, "doInBackground progress: " + progress);
                }
                output.write(data, 0, count);
            }

            result = new File(filePath).getAbsolutePath();

        } catch (Exception e) {
            Log.e(TAG, "Exception doInBackground: " + e.getLocalizedMessage());
            // null tells downloadFile that the download failed, so it shows the toast without
            // calling onPostExecute.
            return null;
        } finally {
            try {
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (IOException e) {
                Log.e(TAG, "IOException doInBackground: " + e.getLocalizedMessage());
            }
            if (connection != null) connection.disconnect();
        }

        zipFilePath = result;
        return result;
    }

    /**
     * Runs on the UI thread. On success the dialog is dismissed only after the unzip callback has
     * deleted the zip and run nextActivityCallback.
     */
    private void onPostExecute(String result) {
        try {
            zipFilePath = result;
            if (zipFilePath != null) {
                // For example, /x/a.zip unzips into /x/a. Every ".zip" in the path is removed, not
                // only the last one.
                String unzipPath = result.replace(".zip", "");
                UnzipUtility unzipUtility = new UnzipUtility(activity);

                try {
                    unzipUtility.unzip(zipFilePath, unzipPath, () -> {
                        if (new File(zipFilePath).exists()) {
                            new File(zipFilePath).delete();
                        }
                        nextActivityCallback.callNextActivityCallback();
                        if (dialogDownload != null) {
                            dialogDownload.dismiss();
                        }
                    });
                } catch (Exception e) {
                    if (dialogDownload != null) {
                        dialogDownload.dismiss();
                    }
                    Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (dialogDownload != null) {
                    dialogDownload.dismiss();
                }
                Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (dialogDownload != null) {
                dialogDownload.dismiss();
            }
            Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    public void dialogDownloadCustomPost(Activity activity) {
        dialogDownload = new Dialog(activity);
        dialogDownload.setContentView(R.layout.dialog_downloading);
        Objects.requireNonNull(dialogDownload.getWindow()).setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialogDownload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDownload.setCanceledOnTouchOutside(false);
        dialogDownload.setCancelable(false);
        AppCompatTextView appCompatTextView = dialogDownload.findViewById(R.id.txtMessage);
        appCompatTextView.setText(activity.getString(R.string.please_wait_downloading));
        // Showing is skipped while the activity is finishing, since a dialog cannot attach to a
        // window that is going away.
        if (!activity.isFinishing()) {
            dialogDownload.show();
        }
    }

    public void downloadFile(String url, String filePath) {
        // Called on the UI thread, this runs at once, so the dialog exists before the task is
        // queued. Called from another thread, it is only posted, and the download may start first.
        activity.runOnUiThread(() -> dialogDownloadCustomPost(activity));

        executorService.execute(() -> {
            String result = doInBackground(url, filePath);
            // The existence check filters out the non-null HTTP error text, which names no file,
            // as well as a null result.
            if (result != null && new File(result).exists()) {
                activity.runOnUiThread(() -> onPostExecute(result));
            } else {
                activity.runOnUiThread(() -> {
                    if (dialogDownload != null) {
                        dialogDownload.dismiss();
                    }
                    Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    public interface NextActivityCallback {
        void callNextActivityCallback();
    }
}
