/*
 * Downloads a zip file on an AsyncTask background thread while an uncancelable "downloading"
 * dialog is shown, then unzips it into a folder next to it, deletes the zip and calls the
 * callback. execute takes the URL and the local target path. onPreExecute builds the dialog on the
 * UI thread, and doInBackground copies the response to disk. It sets zipFilePath only when the
 * whole copy succeeds, and onPostExecute uses that field, not the returned string, to choose
 * between unzipping and the error toast.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

public class DownloadZipFileFromURL extends AsyncTask<String, String, String> {

    public NextActivityCallback nextActivityCallback;
    /**
     * Set only after a complete copy. The returned string can be an error message, so
     * onPostExecute tests this field for null to detect failure.
     */
    String zipFilePath ;
    Activity activity ;
    /**
     * Static, so other code can reach the dialog. Each onPreExecute replaces it, so with two tasks
     * running it refers only to the newest dialog.
     */
    public static Dialog dialogDownload;

    public DownloadZipFileFromURL(Activity activity, NextActivityCallback nextActivityCallback) {
        this.activity = activity;
        this.nextActivityCallback = nextActivityCallback;
    }

    public void dialogDownloadCustomPost(Activity activity) {
        dialogDownload = new Dialog(activity);
        dialogDownload.setContentView(R.layout.dialog_downloading);
        dialogDownload.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialogDownload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDownload.setCanceledOnTouchOutside(false);
        dialogDownload.setCancelable(false);
        AppCompatTextView appCompatTextView = dialogDownload.findViewById(R.id.txtMessage);
        appCompatTextView.setText(activity.getString(R.string.please_wait_downloading));
        // Showing is skipped while the activity is finishing, since a dialog cannot attach to a
        // window that is going away.
        if(!activity.isFinishing()){
            dialogDownload.show();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        dialogDownloadCustomPost(activity);
    }

    @Override
    public String doInBackground(String... f_url) {
        int count;
        java.io.InputStream input = null;
        java.io.OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // f_url[0] is the source URL and f_url[1] the local target path. Passing fewer than
            // two arguments throws inside the try, so it ends as a caught failure.
            java.net.URL url = new java.net.URL(f_url[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }
            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            //download the file
            input = connection.getInputStream();
            File myFile = new File(f_url[1]);
            // createNewFile returns false if the file already exists. The FileOutputStream below
            // then truncates it, so an older file at that path is overwritten.
            myFile.createNewFile();
            output = new FileOutputStream(f_url[1]);
            byte data[] = new byte[4096];
            long total = 0;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress("" + (int) (total * 100 / fileLength));

                output.write(data, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error text is returned, but zipFilePath stays null, so onPostExecute takes the
            // failure branch.
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }

            if (connection != null)
                connection.disconnect();
        }
        File myFile = new File(f_url[1]);
        zipFilePath = myFile.getAbsolutePath();
        return myFile.getAbsolutePath();
    }

    @Override
    public void onPostExecute(String result){
        try {
            if (null != zipFilePath) {
                // The zip path minus ".zip" becomes the unzip folder, for example /x/a.zip becomes
                // /x/a. replace removes every occurrence, so /x/b.zip/a.zip becomes /x/b/a.
                result = result.replace(".zip", "");
                UnzipUtility unzipUtility = new UnzipUtility(activity);
                try {
                    unzipUtility.unzip(zipFilePath, result, () -> {
                        // The zip is deleted only after unpacking has called back, and the next
                        // step starts after that.
                        if (new File(zipFilePath).exists()) {
                            new File(zipFilePath).delete();
                        }
                        nextActivityCallback.callNextActivityCallback();
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (dialogDownload != null) {
                    dialogDownload.dismiss();
                }
                Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    public interface NextActivityCallback {
        void callNextActivityCallback();
    }
}
