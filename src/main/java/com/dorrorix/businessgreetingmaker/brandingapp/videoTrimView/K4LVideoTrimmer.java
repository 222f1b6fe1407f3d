/*
 * Builds its own layout in code: a preview that toggles playback on tap, a range label, a slice
 * bar, and Cancel and Save buttons. setVideoURI loads the player and reads the duration from file
 * metadata or, failing that, from the player's first update. setDuration takes the first positive
 * duration, sets up the bar and tells the K4L listener the video is ready. Drags pass through
 * seekBarValueChanged, which caps the range, and Save runs FFmpeg on a worker thread, then reports
 * to the trim listener on the main thread.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.videoTrimView;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.dorrorix.businessgreetingmaker.brandingapp.videoCropView.VideoSliceSeekBar;

import java.io.File;
import java.util.Locale;

import interfaces.OnK4LVideoListener;
import interfaces.OnTrimVideoListener;
import player.VideoPlayer;

/**
 * Video trimmer: previews the video, lets the user pick a range of at most the maximum duration,
 * and on Save cuts that range with FFmpeg into the app's BRAND_FX_TRIM_VIDEO folder.
 */
public class K4LVideoTrimmer extends LinearLayout implements VideoPlayer.VideoPlayerListener,
        VideoSliceSeekBar.SeekBarChangeListener {

    private final TextureView textureView;
    private final TextView tvInformation;
    private final VideoSliceSeekBar seekBar;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoPlayer videoPlayer;
    private Uri videoUri;
    /**
     * A value of 0 means no limit, since both places that use it check for a positive value. It
     * must be set before the duration arrives for the first range to respect it.
     */
    private long maxDurationMs;
    /**
     * Stays 0 until a positive duration arrives; after that it is fixed, so later reports are
     * ignored.
     */
    private long durationMs;
    private OnTrimVideoListener onTrimVideoListener;
    private OnK4LVideoListener onK4LVideoListener;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        // Height 0 with weight 1 gives the preview whatever height the label, bar and buttons
        // leave.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        textureView.setOnClickListener(v -> playPause());
        tvInformation = new TextView(context);
        tvInformation.setTextColor(Color.WHITE);
        tvInformation.setGravity(Gravity.CENTER);
        addView(tvInformation, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new VideoSliceSeekBar(context);
        seekBar.setSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        LinearLayout buttons = new LinearLayout(context);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView btnCancel = button(context, "Cancel");
        buttons.addView(btnCancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnCancel.setOnClickListener(v -> {
            if (onTrimVideoListener != null) {
                onTrimVideoListener.cancelAction();
            }
        });
        TextView btnSave = button(context, "Save");
        buttons.addView(btnSave, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnSave.setOnClickListener(v -> trim());
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#1E3A8A"));
        button.setGravity(Gravity.CENTER);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** In seconds. */
    public void setMaxDuration(int maxDuration) {
        maxDurationMs = maxDuration * 1000L;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        this.onTrimVideoListener = onTrimVideoListener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener onK4LVideoListener) {
        this.onK4LVideoListener = onK4LVideoListener;
    }

    public void setVideoInformationVisibility(boolean visible) {
        tvInformation.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
        // The player is created once and reused, so a second call only loads the new path into it.
        if (videoPlayer == null) {
            videoPlayer = new VideoPlayer(getContext());
            videoPlayer.getExoPlayer().setVideoTextureView(textureView);
            videoPlayer.setListener(this);
        }
        videoPlayer.load(getContext(), videoUri.getPath());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Reads videoUri.getPath() as a file path, as the player load and the FFmpeg input do.
            // If this throws, the duration comes from onFirstTimeUpdate instead.
            retriever.setDataSource(videoUri.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                setDuration(Long.parseLong(duration));
            }
        } catch (RuntimeException ignored) {
            // the player reports the duration once it is ready
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }

    /** Stops the preview; the screen decides what to do next. */
    public void cancel() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    private void setDuration(long duration) {
        // Accepts only the first positive duration, so the metadata and the player's first update
        // can't both reset the range.
        if (durationMs > 0 || duration <= 0) {
            return;
        }
        durationMs = duration;
        seekBar.setMaxValue(duration);
        seekBar.setLeftProgress(0);
        // For a 95-second video and a 30-second maximum, the range starts at 0 to 30000 ms and the
        // label reads "0.0 s - 30.0 s (30.0 s)".
        seekBar.setRightProgress(maxDurationMs > 0 ? Math.min(duration, maxDurationMs) : duration);
        showInformation();
        if (onK4LVideoListener != null) {
            onK4LVideoListener.onVideoPrepared();
        }
    }

    private void showInformation() {
        tvInformation.setText(String.format(Locale.US, "%.1f s - %.1f s (%.1f s)", seekBar.getLeftProgress() / 1000f,
                seekBar.getRightProgress() / 1000f, (seekBar.getRightProgress() - seekBar.getLeftProgress()) / 1000f));
    }

    private void playPause() {
        if (videoPlayer == null) {
            return;
        }
        // Starting playback always jumps to the left thumb first, so the preview plays the chosen
        // range from its start; pausing leaves the position alone.
        if (!videoPlayer.isPlaying()) {
            videoPlayer.seekTo(seekBar.getLeftProgress());
        }
        videoPlayer.setPlaying(!videoPlayer.isPlaying());
    }

    @Override
    public void onFirstTimeUpdate(long duration, long position) {
        setDuration(duration);
    }

    @Override
    public void onProgressUpdate(long currentPosition, long bufferedPosition, long duration) {
        seekBar.setCurrentPosition(currentPosition);
        // Pauses once playback reaches the right thumb, so the preview stays inside the range.
        if (videoPlayer != null && videoPlayer.isPlaying() && currentPosition >= seekBar.getRightProgress()) {
            videoPlayer.setPlaying(false);
        }
    }

    @Override
    public void seekBarValueChanged(long leftThumb, long rightThumb) {
        // The range never grows past the maximum: the thumb not dragged follows.
        if (maxDurationMs > 0 && rightThumb - leftThumb > maxDurationMs) {
            // With a 30 s maximum and the left thumb at 10000, dragging the right thumb to 45000
            // moves the left thumb to 15000. Dragging the left thumb instead pulls the right thumb
            // to left + 30000, capped at the video length by setRightProgress.
            if (seekBar.getSelectedThumb() == VideoSliceSeekBar.LEFT_THUMB) {
                seekBar.setRightProgress(leftThumb + maxDurationMs);
            } else {
                seekBar.setLeftProgress(rightThumb - maxDurationMs);
            }
        }
        if (videoPlayer != null) {
            videoPlayer.seekTo(seekBar.getLeftProgress());
        }
        showInformation();
    }

    private void trim() {
        if (videoUri == null) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.setPlaying(false);
        }
        if (onTrimVideoListener != null) {
            onTrimVideoListener.onTrimStarted();
        }
        File folder = new File(getContext().getFilesDir(), "BRAND_FX_TRIM_VIDEO");
        folder.mkdirs();
        File output = new File(folder, "DorroRix_Trim_" + System.currentTimeMillis() + ".mp4");
        // Times are given in seconds with three decimals, so 12500 ms becomes "12.500". Placing
        // -ss before -i seeks in the input, and -t is the clip length, not the end time.
        String start = String.format(Locale.US, "%.3f", seekBar.getLeftProgress() / 1000.0);
        String length = String.format(Locale.US, "%.3f", (seekBar.getRightProgress() - seekBar.getLeftProgress()) / 1000.0);
        // -y overwrites without asking. The video is re-encoded with libx264 at the ultrafast
        // preset in yuv420p, so the cut starts at the requested time instead of the nearest
        // keyframe.
        String[] command = {"-y", "-ss", start, "-i", videoUri.getPath(), "-t", length,
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", output.getAbsolutePath()};
        new Thread(() -> {
            // FFmpeg.execute blocks until FFmpeg finishes, so it runs on its own thread; the
            // result is posted back to the main thread for the listener.
            int returnCode = FFmpeg.execute(command);
            mainHandler.post(() -> {
                // The listener is read when FFmpeg finishes, so a listener cleared or replaced in
                // the meantime decides who gets the result, if anyone.
                if (onTrimVideoListener == null) {
                    return;
                }
                // Success needs both exit code 0 and a non-empty output file.
                if (returnCode == 0 && output.length() > 0) {
                    onTrimVideoListener.getResult(Uri.fromFile(output));
                } else {
                    onTrimVideoListener.onError("Trimming failed (" + returnCode + ")");
                }
            });
        }).start();
    }
}
