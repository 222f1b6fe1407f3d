/*
 * Removes an image's background as a chain of steps, each handing on to the next. onCreate uploads
 * the file as multipart part "image" with an empty text part. The callback decrypts the reply and
 * reads its "image" URL. download copies that URL on a plain thread into a uniquely named cache
 * PNG. openEditor checks that the file decodes before it launches the editor. Any step that fails
 * ends in failed, which shows a toast and closes the screen. Without isFromEdit the screen closes
 * once the editor opens; with it, the screen waits for the editor's result.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the image at FILEPATH to the removeBackground endpoint, downloads the cut-out it returns
 * and opens RemoveBackgroundEditActivity with it. With isFromEdit the edited PNG comes back as this
 * screen's result, its bitmap in DorroRixApplication.logoBitmap, for the calling editor.
 */
public class RemoveBackground2Activity extends BaseActivity {

    /**
     * Read once in onCreate; openEditor uses it to choose between waiting for a result and closing
     * at once.
     */
    private boolean isFromEdit;

    /**
     * Registered as a field initializer, so it exists before the activity is started, as result
     * registration requires.
     */
    private final ActivityResultLauncher<Intent> editResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled editor or one with no data just finishes, leaving the caller
                // RESULT_CANCELED.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    // The intent the editor returned is passed on unchanged as this screen's
                    // result.
                    DorroRixApplication.logoBitmap = BitmapFactory.decodeFile(result.getData().getStringExtra(AllConstants.FILEPATH));
                    setResult(RESULT_OK, result.getData());
                }
                finish();
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_background2);
        String filePath = getIntent().getStringExtra(AllConstants.FILEPATH);
        isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);
        // A missing extra or a file that does not exist fails at once, before any request is sent.
        if (filePath == null || !new File(filePath).exists()) {
            failed(null);
            return;
        }
        File file = new File(filePath);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(file, MediaType.parse("image/*")));
        // The accessKey part is sent as empty plain text.
        RequestBody accessKey = RequestBody.create("", MediaType.parse("text/plain"));
        APIClient.getClient().create(APIInterface.class)
                .removeBackground(getString(R.string.key) + DorroRixApplication.emptyText, image, accessKey)
                .enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            try {
                                String data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                // A reply that is not a JSON object, or that lacks "image", throws
                                // a RuntimeException, which is caught below.
                                download(JsonParser.parseString(data).getAsJsonObject().get("image").getAsString());
                            } catch (RuntimeException e) {
                                runOnUiThread(() -> failed(null));
                            }
                        } else {
                            // A null body or message falls back to the fixed text in failed.
                            String message = response.body() != null ? response.body().getMessage() : null;
                            runOnUiThread(() -> failed(message));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        runOnUiThread(() -> failed(null));
                    }
                });
    }

    private void download(String url) {
        // The timestamp name keeps successive cut-outs from overwriting each other.
        File cutOut = new File(getCacheDir(), "removed_bg_" + System.currentTimeMillis() + ".png");
        // Runs off the UI thread because Android forbids network I/O on the main thread.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(cutOut)) {
                byte[] buffer = new byte[8192];
                int length;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                // Goes back to the UI thread to start the editor activity.
                runOnUiThread(() -> openEditor(cutOut.getAbsolutePath()));
            } catch (Exception e) {
                runOnUiThread(() -> failed(null));
            }
        }).start();
    }

    private void openEditor(String cutOutPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image's size without loading pixels; a file that does not decode leaves a
        // width or height of -1 and fails.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cutOutPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            failed(null);
            return;
        }
        Intent intent = new Intent(this, RemoveBackgroundEditActivity.class);
        intent.putExtra("removedBgImagePath", cutOutPath);
        intent.putExtra("selectedImageWidth", options.outWidth);
        intent.putExtra("selectedImageHeight", options.outHeight);
        intent.putExtra("isFromEdit", isFromEdit);
        // Only the edit flow stays open, to pass the edited image back to its caller.
        if (isFromEdit) {
            editResultLauncher.launch(intent);
        } else {
            startActivity(intent);
            finish();
        }
    }

    private void failed(String message) {
        // A late callback after the screen has closed neither shows a toast nor calls finish
        // again.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // An empty server message is treated like a missing one and replaced by the fixed text.
        Toast.makeText(getApplicationContext(), message != null && !message.isEmpty() ? message
                : "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
        finish();
    }
}
