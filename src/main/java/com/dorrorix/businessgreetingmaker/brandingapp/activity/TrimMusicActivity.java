/*
 * Lets the user preview the audio file named by the "musicPath" intent extra, pick a start and end
 * point on a range seek bar, and cut that span into a fixed-name MP3 by running an FFmpeg command
 * on a background thread. onCreate binds the views and calls setMediaPlayer, whose prepared
 * callback sets the initial range to the whole track and sizes both bars. Playing starts a
 * runnable that polls every 100 ms, and Next stops it before saving. thumbStart and thumbEnd, in
 * milliseconds, are shared by the range listener, the polling runnable and saveMusic.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.view.RangeSeekBar;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class TrimMusicActivity extends BaseActivity {
    /**
     * Main-thread handler that reposts the polling runnable, so the view updates inside it run on
     * the UI thread.
     */
    private final Handler handler = new Handler();
    private MediaPlayer mPlayer;
    /**
     * Set only by the prepared callback; until then play clicks do nothing.
     */
    private boolean prepared;
    /**
     * Current polling task, kept so back, pause and Next can remove it with removeCallbacks.
     */
    private Runnable runnable;
    private AppCompatImageView ivPlayPause;
    private AppCompatSeekBar sbMusic;
    private AppCompatTextView tvTrimCompleteStart;
    private AppCompatTextView tvTrimCompleteEnd;
    private AppCompatTextView tvAudioDuration;
    private RangeSeekBar rangeSeekBar;
    private AppCompatTextView tvRightPointerMusic;
    private AppCompatTextView tvLeftPointerMusic;
    private File file;
    /**
     * Selected range start and end in milliseconds; the prepared callback resets them to 0 and the
     * track duration.
     */
    private int thumbStart;
    private int thumbEnd;
    private boolean mIsPlaying;

    /**
     * Picks the play or pause icon and its content description from mIsPlaying.
     */
    private void enableDisableButtons() {
        if (mIsPlaying) {
            ivPlayPause.setImageResource(R.drawable.ic_video_pause);
            ivPlayPause.setContentDescription("stop");
        } else {
            ivPlayPause.setImageResource(R.drawable.ic_video_play);
            ivPlayPause.setContentDescription("play");
        }
    }

    /**
     * FFmpeg runs on a new thread so the UI thread is not blocked while the audio is cut.
     */
    private void execFFmpegBinaryAudio(final String[] command, String file) {
        FFmpegAudioRunnable ffmpegAudioRunnable = new FFmpegAudioRunnable(this, command, file);
        new Thread(ffmpegAudioRunnable).start();
    }

    /**
     * Creates the trim directory if it is missing and returns one fixed file name, so each save
     * replaces the last output (the command passes -y).
     */
    private String filePath() {
        File fileNew = new File(AppUtil.getTrimAudioPath(TrimMusicActivity.this));
        if (!fileNew.exists()) {
            fileNew.mkdirs();
        }
        File outputFile = new File(fileNew, "DorroRix_Trim_Music_Temp.mp3");
        return outputFile.getAbsolutePath();
    }

    /**
     * Synchronized because several paths reach it: the completion listener, the polling runnable,
     * Next, onPause and onStop.
     */
    private synchronized void handlePause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        mIsPlaying = false;
        enableDisableButtons();
    }

    private void onNextClick() {
        if (file == null) {
            Toast.makeText(this, "Please Select Audio !", Toast.LENGTH_SHORT).show();
        } else {
            // The polling task is removed before pausing so it cannot go on moving the progress
            // bar.
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            handlePause();
            saveMusic();
        }
    }

    private void onPlayPauseClick() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            ivPlayPause.setImageResource(R.drawable.ic_video_play);
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        } else if (prepared) {

            // The icon is set here directly rather than through enableDisableButtons.
            mPlayer.start();
            ivPlayPause.setImageResource(R.drawable.ic_video_pause);

            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mPlayer != null) {
                            // Once playback passes the range end, it pauses and rewinds to
                            // thumbStart and does not repost, which ends the loop.
                            if (mPlayer.getCurrentPosition() > thumbEnd) {
                                handlePause();
                                mPlayer.seekTo(thumbStart);
                            } else {
                                tvTrimCompleteStart.setText(getFormattedStrFromSec(mPlayer.getCurrentPosition() / 1000));
                                sbMusic.setProgress(mPlayer.getCurrentPosition());
                                handler.postDelayed(this, 100);
                            }
                        }
                    } catch (IllegalStateException ise) {
                        ise.printStackTrace();
                    }

                }
            };
            handler.postDelayed(runnable, 100);
        }
    }


    /**
     * The span is cut only when it is under 30 whole seconds. For example, a start of 12500 and an
     * end of 32000 give a difference of 19500, so 19 seconds and the arguments -ss 12 -t 19;
     * integer division drops the sub-second parts. A difference of 30000 is rejected.
     */
    private void saveMusic() {
        String outputFile = filePath();
        int difference = thumbEnd - thumbStart;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
        if (seconds < 30) {
            // -acodec copy cuts the stream without re-encoding it.
            String[] complexCommand = {"-y", "-ss", "" + thumbStart / 1000, "-t", "" + difference / 1000, "-i", file.getAbsolutePath(), "-acodec", "copy", outputFile};
            execFFmpegBinaryAudio(complexCommand, outputFile);
        } else {
            Toast.makeText(this, "Please select audio less than 30 seconds !", Toast.LENGTH_SHORT).show();
        }
    }


    @SuppressLint("SetTextI18n")
    private void setMediaPlayer() {
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mPlayer.setDataSource(file.getAbsolutePath());
            mPlayer.prepareAsync();
            // The prepared callback fills the range bar with the whole track, keeps the thumbs at
            // least 5000 ms apart, and sets the labels.
            mPlayer.setOnPreparedListener(mPlayer -> {
                prepared = true;
                this.mPlayer = mPlayer;
                thumbStart = 0;
                thumbEnd = mPlayer.getDuration();

                rangeSeekBar.setMax(this.mPlayer.getDuration());
                rangeSeekBar.setEndProgress(this.mPlayer.getDuration());
                rangeSeekBar.setStartProgress(0);
                rangeSeekBar.setMinDifference(5000);
                rangeSeekBar.setTrackColor(getResources().getColor(R.color.colorGray));

                sbMusic.setMax(this.mPlayer.getDuration());

                tvTrimCompleteStart.setText("00:00");

                tvLeftPointerMusic.setText(getTimeForTrackFormat(0, true));
                tvRightPointerMusic.setText(getTimeForTrackFormat(this.mPlayer.getDuration(), true));

                tvTrimCompleteEnd.setText(getTimeForTrackFormat(this.mPlayer.getDuration(), true));
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to load audio !", Toast.LENGTH_SHORT).show();
            // If the data source cannot be set, the screen closes with a toast.
            finish();
        }
        mPlayer.setOnCompletionListener(mp -> handlePause());
        // Each thumb move updates the labels, seeks the player to the new start and stores both
        // values for the runnable and saveMusic.
        rangeSeekBar.setOnRangeSeekBarListener((bar, thumbStart, thumbEnd) -> {
            tvLeftPointerMusic.setText(getTimeForTrackFormat(thumbStart, true));
            tvRightPointerMusic.setText(getTimeForTrackFormat(thumbEnd, true));
            mPlayer.seekTo(thumbStart);

            TrimMusicActivity.this.thumbStart = thumbStart;
            TrimMusicActivity.this.thumbEnd = thumbEnd;

            long seconds = TimeUnit.MILLISECONDS.toSeconds(thumbEnd - thumbStart);
            tvAudioDuration.setVisibility(View.VISIBLE);
            runOnUiThread(() -> tvAudioDuration.setText(seconds + " Sec "));

        });
    }

    /**
     * Formats whole seconds as zero-padded mm:ss; for example, 75 gives "01:15".
     */
    public String getFormattedStrFromSec(int totalSecs) {
        String minutes = "";
        String seconds = "";
        int m = totalSecs / 60;
        minutes = m < 10 ? "0" + m : "" + m;
        int s = totalSecs % 60;
        seconds = s < 10 ? "0" + s : "" + s;
        return minutes + ":" + seconds;
    }

    /**
     * Splits milliseconds into hours, total minutes and leftover seconds. For example, 125000
     * gives hours 0, minutes 2 and seconds 5, so "02:05". 3725000 gives "1:2:05", because the
     * minutes are not padded once there is an hour part.
     */
    public String getTimeForTrackFormat(int timeInMilli, boolean show_milli) {
        int hours = timeInMilli / 3600000;
        int minutes = timeInMilli / 60000;
        int seconds = (timeInMilli - (minutes * 60 * 1000)) / 1000;
        String time = "";
        if (hours == 0) {
            // The leading zero is added only when show_milli is true and the track is under an
            // hour.
            time += show_milli && minutes < 10 ? "0" : "";
            time += (minutes % 60) + ":";
        } else {
            time += hours + ":" + (minutes % 60) + ":";
        }
        if (seconds < 10) {
            time += "0" + seconds;
        } else {
            time += "" + seconds;
        }
        return time;
    }

    @Override
    public void onBackPressed() {
        // Polling is stopped before finishing so no posted task touches the views after exit.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (mPlayer != null) {
            mPlayer.pause();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_music);
        file = new File(getIntent().getStringExtra("musicPath"));

        AppCompatTextView tvAudioName = findViewById(R.id.tvAudioName);
        tvAudioName.setText(file.getName());

        ivPlayPause = findViewById(R.id.ivPlayPause);
        sbMusic = findViewById(R.id.sbMusic);
        tvTrimCompleteStart = findViewById(R.id.tvTrimCompleteStart);
        tvTrimCompleteEnd = findViewById(R.id.tvTrimCompleteEnd);
        rangeSeekBar = findViewById(R.id.rangeSeekBar);
        tvRightPointerMusic = findViewById(R.id.tvRightPointerMusic);
        tvLeftPointerMusic = findViewById(R.id.tvLeftPointerMusic);
        tvAudioDuration = findViewById(R.id.tvAudioDuration);
        sbMusic.setEnabled(false);


        ivPlayPause.setOnClickListener(v -> onPlayPauseClick());
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));

        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.trim_music));

        AppCompatImageView ivNext = findViewById(R.id.ivNext);
        ivNext.setVisibility(View.VISIBLE);
        ivNext.setOnClickListener(v -> onNextClick());

        setMediaPlayer();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            // Releases the native player resources; the field is cleared so later null checks skip
            // it.
            mPlayer.release();
            mPlayer = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer.isPlaying()) {
            handlePause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayer.isPlaying()) {
            handlePause();
        }
    }
}
