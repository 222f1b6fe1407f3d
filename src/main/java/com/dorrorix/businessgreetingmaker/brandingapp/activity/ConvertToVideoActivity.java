package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns the saved image at the "imagePath" extra into a short MP4 of that still image, saves it in
 * the custom save folder and opens ShareActivity with it as a video.
 */
public class ConvertToVideoActivity extends BaseActivity {

    // Length of the video made from the image, in seconds.
    private static final int VIDEO_SECONDS = 5;

    private final ExecutorService executorConvert = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_to_video);
        AppCompatTextView tvProgress = findViewById(R.id.tvProgress);
        String imagePath = getIntent().getStringExtra("imagePath");
        File folder = new File(AllConstants.getSavePathCustom());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String videoPath = folder.getAbsolutePath() + File.separator + "DorroRix_" + timeStamp + ".mp4";
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> {
            int percentage = Math.min(100, statistics.getTime() / 10 / VIDEO_SECONDS);
            runOnUiThread(() -> tvProgress.setText(percentage + "%"));
        });
        executorConvert.submit(() -> {
            // The still image is looped for the whole length; odd sizes are rounded down to even
            // ones, which H.264 in yuv420p needs.
            int returnCode = FFmpeg.execute(new String[]{"-y", "-loop", "1", "-i", imagePath,
                    "-t", String.valueOf(VIDEO_SECONDS), "-r", "25",
                    "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2",
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", videoPath});
            runOnUiThread(() -> {
                if (returnCode == Config.RETURN_CODE_SUCCESS && new File(videoPath).exists()) {
                    AppUtil.scanFile(this, videoPath);
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra(AllConstants.FILEPATH, videoPath);
                    intent.putExtra(AllConstants.CHECK_VIDEO, true);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
                finish();
            });
        });
    }

    @Override
    public void onDestroy() {
        Config.enableStatisticsCallback(null);
        executorConvert.shutdown();
        super.onDestroy();
    }
}
