/*
 * Lets the user choose a time range and a fixed-aspect crop rectangle on a local video file, cuts
 * that part with FFmpeg, and opens TrimVideoActivity on the result. Whatever path that screen
 * returns is passed back to this screen's caller. onCreate builds the toolbar, crop view and
 * player. Once the player reports the clip's duration, the slice seek bar spans the whole clip,
 * and its thumbs then bound seeking and playback. The crop runs on a single background executor
 * behind a blocking dialog. Success launches the next screen through the result launcher; each
 * failure path dismisses a showing dialog and shows a toast.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.videoCropView.CropVideoView;
import com.dorrorix.businessgreetingmaker.brandingapp.videoCropView.VideoSliceSeekBar;
import com.google.android.exoplayer2.util.Util;

import player.VideoPlayer;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as both the player's listener and the seek bar's listener, so progress reports and thumb
 * moves land on the same instance that holds the player and the bar.
 */
public class CropVideoActivity extends BaseActivity implements
        VideoPlayer.VideoPlayerListener, VideoSliceSeekBar.SeekBarChangeListener {

    private VideoPlayer mVideoPlayer;

    private CropVideoView mCropVideoView;
    private VideoSliceSeekBar mTmbProgress;

    private StringBuilder formatBuilder;
    private Formatter formatter;

    /**
     * Path read from the "videoUri" extra; it is used both as a File path and as the FFmpeg input.
     */
    private String videoUri;
    /**
     * Holds the state that the last playPause left the player in, so onStart can resume playback
     * after the activity returns to the foreground.
     */
    private boolean isVideoPlaying = false;
    /**
     * Replaced by a new dialog on every crop run; onStart and the crop callbacks only check the
     * latest one.
     */
    private Dialog dialogCropVideo;
    // FOR TRIM VIDEO
    private final ActivityResultLauncher videoCropResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleVideoCropResult(result));

    /**
     * Deletes children first because a directory must be empty before its own delete can succeed.
     * It stops at the first child that fails and returns false, leaving the remaining entries in
     * place. A null list is treated as having no children.
     */
    private boolean deleteFiles(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteFiles(new File(file, child));
                    if (!success) {
                        return false;
                    }
                }
            }

        }
        // The directory is now empty or this is a file so delete it
        return file.delete();
    }

    /**
     * The dialog cannot be cancelled by touch or back, so the user cannot leave it while FFmpeg
     * runs; it is only dismissed from code.
     */
    private void dialogCropVideo() {
        dialogCropVideo = new Dialog(this);
        dialogCropVideo.setContentView(R.layout.dialog_trim_video);
        Objects.requireNonNull(dialogCropVideo.getWindow())
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogCropVideo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCropVideo.setCanceledOnTouchOutside(false);
        dialogCropVideo.setCancelable(false);
        if (!(isFinishing() || isDestroyed()))
            dialogCropVideo.show();

    }

    /**
     * A missing file ends the screen with RESULT_CANCELED before any player is built. Otherwise
     * the view gets the player before loading, and setVideoUri then reads the metadata and
     * schedules autoplay.
     */
    private void initPlayer(String videoUri) {
        File file = new File(videoUri);
        if (!file.exists()) {
            Toast.makeText(CropVideoActivity.this, "File doesn't exists", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mVideoPlayer = new VideoPlayer(this);
        mCropVideoView.setPlayer(mVideoPlayer.getExoPlayer());
        mVideoPlayer.load(CropVideoActivity.this, videoUri);
        mVideoPlayer.setListener(this);
        setVideoUri(videoUri);
    }

    /**
     * Any result code other than RESULT_OK is ignored, which leaves this screen open so the user
     * can crop again. The "trimVideoPath" extra is forwarded under the key "cropVideoPath".
     */
    private void handleVideoCropResult(ActivityResult videoResult) {
        if (videoResult.getResultCode() == RESULT_OK) {
            Intent data = videoResult.getData();
            String trimVideoPath = data.getStringExtra("trimVideoPath");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("cropVideoPath", trimVideoPath);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    private void playPause() {
        // Set before toggling, so it holds the state the player will have afterwards.
        isVideoPlaying = !mVideoPlayer.isPlaying();
        if (mVideoPlayer.isPlaying()) {
            mVideoPlayer.setPlaying(!mVideoPlayer.isPlaying());
            mTmbProgress.setSliceBlocked(false);
            mTmbProgress.refreshSlices();
        } else {
            // Starting playback always jumps to the left thumb, so each play covers the selected
            // range from its start.
            mVideoPlayer.seekTo(mTmbProgress.getLeftProgress());
            mVideoPlayer.setPlaying(!mVideoPlayer.isPlaying());
            mTmbProgress.setCurrentPosition(mTmbProgress.getLeftProgress());
        }
    }

    /**
     * Tries three ways to open the source and ignores every failure. If none works, or any of
     * width, height or rotation is missing or not numeric, parseInt throws NumberFormatException
     * and the crop view keeps its previous dimensions.
     */
    private void setVideoUri(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, Uri.parse(path));
        } catch (RuntimeException ex) {
            try {
                retriever.setDataSource(this, Uri.parse(Uri.encode(path)));
            } catch (IllegalArgumentException | SecurityException ex1) {
                try {
                    retriever.setDataSource(path);
                } catch (RuntimeException ex3) {
                }
            } catch (Exception ex2) {
            }
        }
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        try {
            int rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            int videoWidth = Integer.parseInt(width);
            int videoHeight = Integer.parseInt(height);
            mCropVideoView.setVideoDimensions(videoWidth, videoHeight, rotation);
        } catch (NumberFormatException e) {
        }
        try {
            retriever.release();
        } catch (Exception e) {
        }
        // Starts playback automatically after 500 ms, through playPause, from the left thumb.
        new Handler(Looper.getMainLooper())
                .postDelayed(this::playPause, 500);
    }

    /**
     * A single thread runs crop jobs one at a time, in the order the done button submits them.
     */
    private final ExecutorService executorVideoCropFFMPEG = Executors.newSingleThreadExecutor();

    /**
     * Formats the whole seconds with ExoPlayer's helper and appends the milliseconds padded to
     * three digits. For example, 83,456 ms formats 83,000 and then appends ".456"; 7 ms appends
     * ".007".
     */
    private String ffmpegTime(long ms) {
        return Util.getStringForTime(formatBuilder, formatter, ms - ms % 1000) + "." +
                String.format(Locale.US, "%03d", ms % 1000);
    }

    private void videoCropFFMPEG() {

        executorVideoCropFFMPEG.submit(() -> {

            try {
                String cropDirPath = getFilesDir().getAbsolutePath() +
                        File.separator + "BRAND_FX_CROP_VIDEO";
                File dir = new File(cropDirPath);
                // Clears the app-private crop directory from earlier runs before this run starts.
                if (dir.exists()) {
                    deleteFiles(dir);
                }
                // The player and the dialog are touched on the main thread, while the rest of the
                // job stays on the worker.
                runOnUiThread(() -> {
                    mVideoPlayer.setPlaying(false);
                    dialogCropVideo();
                });
                Rect rect = mCropVideoView.getCropRect();
                // Putting -ss before -i seeks the input to the left thumb, and -t sets the length
                // to right minus left. For example, thumbs at 2,000 and 5,500 ms give a start of
                // 2,000 ms and a length of 3,500 ms. The crop filter takes width:height:x:y from
                // the crop rectangle, and -y overwrites the fixed output name on every run.
                String[] cropVideoQuery = {
                        "-y",
                        "-ss",
                        ffmpegTime(mTmbProgress.getLeftProgress()),
                        "-i",
                        videoUri,
                        "-t",
                        ffmpegTime(mTmbProgress.getRightProgress() - mTmbProgress.getLeftProgress()),
                        "-vf",
                        String.format(Locale.US, "crop=%d:%d:%d:%d:exact=0", rect.width(), rect.height(), rect.left, rect.top),
                        "-preset",
                        "ultrafast",
                        new File(AppUtil.getCropVideoPath(this)).getAbsolutePath() + "/DorroRix_Crop_Temp.mp4"
                };
                // Blocks this worker until FFmpeg finishes; any code other than success goes to
                // the outer catch.
                int returnCode = com.arthenica.mobileffmpeg.FFmpeg.execute(cropVideoQuery);
                if (returnCode != com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS) {
                    throw new IllegalStateException("Crop returned code " + returnCode);
                }
                String outputPath = new File(AppUtil.getCropVideoPath(this)).getAbsolutePath() + "/DorroRix_Crop_Temp.mp4";
                // The dialog is dismissed before the next screen is launched.
                runOnUiThread(() -> {
                    try {
                        if (!isDestroyed() || !isFinishing()) {
                            if (dialogCropVideo != null && dialogCropVideo.isShowing())
                                dialogCropVideo.dismiss();
                        }
                        Intent cropVideoIntent = new Intent(this, TrimVideoActivity.class);
                        cropVideoIntent.putExtra("cropVideoPath", outputPath);
                        if (videoCropResultLauncher != null) {
                            videoCropResultLauncher.launch(cropVideoIntent);
                        }
                    } catch (Exception e) {
                        runOnUiThread(() -> {
                            if (!isDestroyed() || !isFinishing()) {
                                if (dialogCropVideo != null && dialogCropVideo.isShowing()) {
                                    dialogCropVideo.dismiss();
                                }
                            }
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        });
                    }
                });

            } catch (Exception e) {
                runOnUiThread(() -> {
                    if (!isDestroyed() || !isFinishing()) {
                        if (dialogCropVideo != null && dialogCropVideo.isShowing())
                            dialogCropVideo.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * The formatter is created before the toolbar, so ffmpegTime has it before the done button can
     * be tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_video);
        AdManager.showBannerAd(CropVideoActivity.this, (ViewGroup) findViewById(R.id.bannerAdContainer));
        formatBuilder = new StringBuilder();
        // Only the ffmpeg times use this formatter, so its digits stay ASCII in every locale.
        formatter = new Formatter(formatBuilder, Locale.US);

        Intent intent = getIntent();
        videoUri = intent.getStringExtra("videoUri");

        setUpToolBar();

        // May finish the activity when the file is missing; the back callback is still registered
        // after that.
        setUpCropVideo(videoUri);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Back only finishes the screen without setting a result, so the caller gets the default
        // canceled result.
        onBackPressedDispatcher.addCallback(CropVideoActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

    }

    private void setUpToolBar() {
        View back = findViewById(R.id.back);
        // Routes the toolbar's back button through the dispatcher, so it runs the same callback as
        // the system back.
        back.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView title = findViewById(R.id.title);
        title.setText(getString(R.string.crop_video));
        AppCompatImageView done = findViewById(R.id.done);
        done.setVisibility(View.VISIBLE); // Show CROP UI
        done.setOnClickListener(view -> videoCropFFMPEG()); // CROP BUTTON ACTION
    }

    private void setUpCropVideo(String filePath) {
        mCropVideoView = findViewById(R.id.cropVideoView);
        mCropVideoView.setFixedAspectRatio(true);
        // The static postKind chooses the ratio: "image", in any letter case, gives 1:1, and any
        // other non-empty value gives 2:3. A null or empty value keeps the view's own ratio.
        if (DorroRixApplication.postKind != null && !DorroRixApplication.postKind.equalsIgnoreCase("")) {
            if (DorroRixApplication.postKind.equalsIgnoreCase("image")) {
                mCropVideoView.setAspectRatio(1, 1);
            } else {
                mCropVideoView.setAspectRatio(2, 3);
            }
        }

        mTmbProgress = findViewById(R.id.timeLineBar);
        initPlayer(filePath);
    }

    @Override
    public void onDestroy() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        if (dialogCropVideo != null) {
            dialogCropVideo.dismiss();
        }
        if (executorVideoCropFFMPEG != null) {
            // shutdown refuses new crop jobs but lets a running one finish.
            executorVideoCropFFMPEG.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Sets the selection to the whole clip with no minimum gap, so the thumbs can meet. The
     * listener is attached only here, once the duration is known.
     */
    @Override
    public void onFirstTimeUpdate(long duration, long position) {
        mTmbProgress.setSeekBarChangeListener(this);
        mTmbProgress.setMaxValue(duration);
        mTmbProgress.setLeftProgress(0);
        mTmbProgress.setRightProgress(duration);
        mTmbProgress.setProgressMinDiff(0);
    }

    @Override
    public void onProgressUpdate(long currentPosition, long bufferedPosition, long duration) {
        mTmbProgress.setCurrentPosition(currentPosition);

        // The whole condition reduces to pausing only while playing once the position reaches the
        // right thumb. For example, with a selection of 2,000–5,000 ms, a report at 5,010 ms
        // pauses, and the next play restarts at 2,000.
        if (mVideoPlayer.isPlaying() && currentPosition >= mTmbProgress.getRightProgress() || !mVideoPlayer.isPlaying()) {
            if (mVideoPlayer.isPlaying()) {
                playPause();
            }
        }
        mTmbProgress.setSliceBlocked(false);
        mTmbProgress.refreshSlices();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the preview paused while a crop is in progress; otherwise it resumes only if the
        // last playPause left it playing.
        if (dialogCropVideo != null && dialogCropVideo.isShowing()) {
            mVideoPlayer.setPlaying(false);
        } else {
            if (isVideoPlaying) {
                mVideoPlayer.setPlaying(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mVideoPlayer.setPlaying(false);
    }

    @Override
    public void seekBarValueChanged(long leftThumb, long rightThumb) {
        // Only when thumb 1 is selected does the preview seek, and it jumps to the left value.
        if (mTmbProgress.getSelectedThumb() == 1) {
            mVideoPlayer.seekTo(leftThumb);
        }
    }
}
