package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.dorrorix.businessgreetingmaker.brandingapp.R;

/**
 * Runs TrimMusicActivity's audio cut off the UI thread. On success the trimmed file goes back to
 * the caller as "trimMusicPath" and the screen closes; on failure the screen stays with a toast.
 */
public class FFmpegAudioRunnable implements Runnable {

    private final Activity activity;
    private final String[] command;
    private final String file;

    public FFmpegAudioRunnable(Activity activity, String[] command, String file) {
        this.activity = activity;
        this.command = command;
        this.file = file;
    }

    @Override
    public void run() {
        int rc = FFmpeg.execute(command);
        activity.runOnUiThread(() -> {
            if (rc == 0) {
                Intent intent = new Intent();
                intent.putExtra("trimMusicPath", file);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Toast.makeText(activity, activity.getString(R.string.text_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
