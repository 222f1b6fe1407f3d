/*
 * Builds its two children in code and drives both from one MediaPlayer. A tap cycles through
 * prepare and play, pause, and resume. While playing, a runnable posted on the view pushes the
 * current position into the seek bar every 200 ms, and dragging the bar seeks the player.
 * Detaching from the window stops the updates and releases the player.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.io.IOException;

/**
 * Voice-note player of a chat row: a play/pause button and a PlayerVisualizerSeekbar that follows
 * and seeks the playback. The MediaPlayer is built on the first tap, from the path or URL given to
 * setAudio.
 */
public class VoicePlayerView extends LinearLayout {
    private final AppCompatImageView playButton;
    private final PlayerVisualizerSeekbar seekBar;
    private MediaPlayer mediaPlayer;
    private String audio;
    /**
     * True only once the asynchronous prepare has finished; taps before that are ignored, so start
     * is never called on a player that is still preparing.
     */
    private boolean prepared;
    /**
     * Reposts itself only while the player is playing, so pausing or completion ends the loop;
     * start posts it again.
     */
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                showProgress(mediaPlayer.getCurrentPosition());
                postDelayed(this, 200);
            }
        }
    };

    public VoicePlayerView(Context context) {
        this(context, null);
    }

    public VoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new AppCompatImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new PlayerVisualizerSeekbar(context);
        // Width 0 with weight 1 lets the bar take all the width the button leaves.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        playButton.setOnClickListener(v -> togglePlay());
        seekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar bar, int progress, boolean fromUser) {
                // The fromUser check keeps the bar's own setProgress calls from showProgress from
                // seeking the player to where it already is.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    showProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar bar) {
            }
        });
    }

    /**
     * A new source drops the player of the previous one.
     */
    public void setAudio(String audio) {
        // The same path keeps its player; only the bar and the button icon are reset.
        if (mediaPlayer != null && !audio.equals(this.audio)) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        this.audio = audio;
        seekBar.setProgress(0);
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * Null until the first tap, and again after a source change or a detach.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Takes a color resource id and resolves it against this view's context; invalidate redraws
     * the bar in the new color.
     */
    public void setVisualizationPlayedColor(int colorRes) {
        seekBar.playedPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        seekBar.invalidate();
    }

    public void setVisualizationNotPlayedColor(int colorRes) {
        seekBar.unplayedPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        seekBar.invalidate();
    }

    private void togglePlay() {
        if (audio == null) {
            return;
        }
        // No player yet, so one is built. If setDataSource fails, the player is released and the
        // field cleared, so the next tap tries again.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            prepared = false;
            try {
                mediaPlayer.setDataSource(audio);
            } catch (IOException | RuntimeException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }
            // The duration in milliseconds becomes the bar's max, so progress values are player
            // positions.
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                seekBar.setMax(mp.getDuration());
                start();
            });
            // The progress loop stops because isPlaying is now false. A later tap takes the
            // prepared branch, and start after completion plays from the beginning.
            mediaPlayer.setOnCompletionListener(mp -> {
                playButton.setImageResource(android.R.drawable.ic_media_play);
                showProgress(0);
            });
            mediaPlayer.prepareAsync();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(android.R.drawable.ic_media_play);
        } else if (prepared) {
            start();
        }
    }

    private void start() {
        mediaPlayer.start();
        playButton.setImageResource(android.R.drawable.ic_media_pause);
        post(progressUpdate);
    }

    private void showProgress(int position) {
        seekBar.setProgress(position);
        // The width is cast before multiplying so the product is a float. Width 600 at position
        // 15000 of max 60000 gives 150, while an int product such as 1080 × 3,000,000 would
        // overflow. A max of 0 gives 0 instead of dividing by zero.
        seekBar.progressX = seekBar.getMax() > 0 ? (float) seekBar.getWidth() * position / seekBar.getMax() : 0;
        seekBar.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed first so a pending update cannot touch the player released next; a reattached
        // view builds a new player on the next tap.
        removeCallbacks(progressUpdate);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDetachedFromWindow();
    }
}
