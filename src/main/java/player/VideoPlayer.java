/*
 * Wraps one ExoPlayer, built in the constructor and handed out by getExoPlayer. load sets a file
 * and prepares it. The first time playback reaches the ready state with a listener set, the
 * listener gets the duration and position. setPlaying switches play-when-ready and starts a
 * main-thread loop that reports progress every 100 ms while play-when-ready holds. release stops
 * the loop, then the player.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.File;

/**
 * ExoPlayer wrapper for the video crop and trim screens: loads one file, plays or pauses it, seeks,
 * and reports the duration once it is known and the position while it plays.
 */
public class VideoPlayer {

    public interface VideoPlayerListener {
        void onFirstTimeUpdate(long duration, long position);

        void onProgressUpdate(long currentPosition, long bufferedPosition, long duration);
    }

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final ExoPlayer exoPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoPlayerListener listener;
    /**
     * It is never reset, so a second load on the same instance reports no duration again. If no
     * listener is set at the first ready state, a later ready state can still report.
     */
    private boolean durationReported;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onProgressUpdate(exoPlayer.getCurrentPosition(), exoPlayer.getBufferedPosition(), exoPlayer.getDuration());
            }
            // After a pause the last run still reports, then doesn't post itself again, which ends
            // the loop.
            if (exoPlayer.getPlayWhenReady()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VideoPlayer(Context context) {
        exoPlayer = new ExoPlayer.Builder(context).build();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY && !durationReported && listener != null) {
                    durationReported = true;
                    listener.onFirstTimeUpdate(exoPlayer.getDuration(), exoPlayer.getCurrentPosition());
                }
            }
        });
    }

    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public void load(Context context, String path) {
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
        exoPlayer.prepare();
    }

    public void setListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return exoPlayer.getPlayWhenReady();
    }

    public void setPlaying(boolean playing) {
        exoPlayer.setPlayWhenReady(playing);
        // Removing before posting keeps a single loop; two calls of setPlaying(true) would
        // otherwise run two loops side by side.
        handler.removeCallbacks(progressUpdate);
        if (playing) {
            handler.post(progressUpdate);
        }
    }

    public void seekTo(long position) {
        exoPlayer.seekTo(position);
    }

    public void release() {
        // A pending run is dropped first, so it can't query the player after release.
        handler.removeCallbacks(progressUpdate);
        exoPlayer.release();
    }
}
