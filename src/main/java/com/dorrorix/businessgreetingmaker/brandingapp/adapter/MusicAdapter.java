/*
 * Lists music tracks with an inline play/pause preview, and on a row tap hands a local copy of the
 * chosen track back to the host activity. Preview state is shared by all rows through selectedPos
 * and isPlaying. A play-button tap only updates those fields and calls notifyDataSetChanged, and
 * onBindViewHolder then calls playAudio for the selected row and resets every other row to idle.
 * One MediaPlayer and one Handler runnable drive the preview and its progress bar, and they are
 * paused or released before a new preview or a row tap. Tracks not yet in the download folder are
 * fetched on a single-thread executor, and the same trim-or-return choice is then made as for
 * cached files.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TrimMusicActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.model.MusicAudio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {

    /**
     * Rows shown now; filterList replaces this reference, so after filtering it is no longer the
     * list given to the constructor.
     */
    private List<MusicAudio> faqsDataModelList;
    private final Activity activity;
    private static String TAG = "MusicAdapter";

    /**
     * Position of the row whose preview is selected, or -1 before any play tap; together with
     * isPlaying it decides each row's icon and whether binding starts playback.
     */
    int selectedPos = -1;
    private boolean isPlaying = false;

    private MediaPlayer mediaPlayer = null;
    private Runnable runnableMusicPlay;

    /**
     * Built without a Looper argument, so it posts to the thread that created the adapter; the
     * progress runnable is removed from it before each new preview, pause or release.
     */
    private final Handler handlerMusicPlay = new Handler();
    /**
     * Single download worker; a row tap shuts it down, and DownloadVideoFileFromURL builds a new
     * one when it finds it shut down.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    private Dialog dialogDownload;
    /**
     * Set before a download is submitted and cleared in both the success and failure callbacks, so
     * row taps for uncached tracks are ignored while one is running.
     */
    private boolean isDownloading = false;

    public MusicAdapter(Activity activity, List<MusicAudio> faqsDataModelList) {

        this.activity = activity;
        this.faqsDataModelList = faqsDataModelList;
    }

    /**
     * Builds a new non-cancelable progress dialog on each call and keeps it in dialogDownload for
     * the download callbacks to dismiss; it is built but not shown when the activity is finishing.
     */
    private void dialogDownloadAudio() {
        dialogDownload = new Dialog(activity);
        dialogDownload.setContentView(R.layout.dialog_download);
        Objects.requireNonNull(dialogDownload.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogDownload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDownload.setCanceledOnTouchOutside(false);
        dialogDownload.setCancelable(false);

        AppCompatTextView tvText = dialogDownload.findViewById(R.id.tvText);
        tvText.setText(activity.getString(R.string.downloading_));
        if (!activity.isFinishing()) {
            dialogDownload.show();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvMusicName;
        private final AppCompatTextView tvMusicSize;
        private final AppCompatImageView ivPlayPause;
        private final ProgressBar pbPlay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMusicName = itemView.findViewById(R.id.tvMusicName);
            tvMusicSize = itemView.findViewById(R.id.tvMusicSize);
            ivPlayPause = itemView.findViewById(R.id.ivPlayPause);
            pbPlay = itemView.findViewById(R.id.pbPlay);
        }
    }

    /**
     * Replaces any previous player with a new one for the given path or URL and prepares it
     * asynchronously, so playback and progress updates begin only in the prepared listener; any
     * setup exception releases the player and returns the row to its play icon with the bar
     * hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void playAudio(ViewHolder holder, String Audio) {
        try {
            // Cancels the previous row's progress runnable before its player is released.
            handlerMusicPlay.removeCallbacks(runnableMusicPlay);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_MUSIC).build());

            mediaPlayer.setOnPreparedListener(mp -> {
                try {
                    mediaPlayer = mp;
                    mediaPlayer.start();
                    // Duration and current position are both in milliseconds, so the bar's max and
                    // progress share one scale; a 180000 ms track fills the bar when progress
                    // reaches 180000.
                    holder.pbPlay.setMax(this.mediaPlayer.getDuration());

                    // Updates the progress bar once per second while playing
                    runnableMusicPlay = new Runnable() {
                        @Override
                        public void run() {
                            if (mediaPlayer != null) {
                                int currentPosition = mediaPlayer.getCurrentPosition();
                                activity.runOnUiThread(() -> {
                                    holder.pbPlay.setProgress(currentPosition);
                                });
                                // Re-posts itself, so updates continue until removeCallbacks runs
                                // or mediaPlayer becomes null.
                                handlerMusicPlay.postDelayed(runnableMusicPlay, 1000);
                            }
                        }
                    };
                    handlerMusicPlay.postDelayed(runnableMusicPlay, 1000);
                } catch (Exception ignored) {
                }
            });

            mediaPlayer.setDataSource(Audio);
            mediaPlayer.prepareAsync();

            if (mediaPlayer != null) {
                // On completion pauseAudio clears isPlaying and cancels updates, the rebind shows
                // idle rows, and the row is reset directly as well.
                mediaPlayer.setOnCompletionListener(mp -> {
                    pauseAudio();
                    notifyDataSetChanged();
                    holder.ivPlayPause.setImageResource(R.drawable.ic_music_play);
                    holder.pbPlay.setProgress(0);
                    holder.pbPlay.setVisibility(View.GONE);
                });
            }
            // The bar appears at zero right away, before preparation finishes.
            holder.pbPlay.setVisibility(View.VISIBLE);
            holder.pbPlay.setProgress(0);
        } catch (Exception ignored) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isPlaying = false;
            holder.ivPlayPause.setImageResource(R.drawable.ic_music_play);
            holder.pbPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the player unreleased; it cancels the progress runnable and clears isPlaying, so the
     * next bind shows the play icon for the selected row.
     */
    private void pauseAudio() {
        handlerMusicPlay.removeCallbacks(runnableMusicPlay);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        isPlaying = false;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tvMusicName.setText(faqsDataModelList.get(position).getName());
        holder.tvMusicSize.setText(faqsDataModelList.get(position).getDuration());

        // The pause icon and a call to playAudio happen only for the selected row while isPlaying
        // is true; the other two branches give the same idle look.
        if (selectedPos == position) {
            if (isPlaying) {
                holder.ivPlayPause.setImageResource(R.drawable.ic_music_pause);
                playAudio(holder, faqsDataModelList.get(position).getAudioFile());
            } else {
                holder.pbPlay.setProgress(0);
                holder.pbPlay.setVisibility(View.GONE);
                holder.ivPlayPause.setImageResource(R.drawable.ic_music_play);
            }
        } else {
            holder.pbPlay.setProgress(0);
            holder.pbPlay.setVisibility(View.GONE);
            holder.ivPlayPause.setImageResource(R.drawable.ic_music_play);
        }

        // Tapping the playing row pauses it. Any other tap releases the current player, selects
        // this row and leaves playback to the rebind. Example: row 2 playing, tap row 5 gives
        // release, selectedPos = 5, isPlaying = true, then onBindViewHolder calls playAudio for
        // row 5.
        holder.ivPlayPause.setOnClickListener(v -> {
            if (selectedPos == position && isPlaying) {
                pauseAudio();
                notifyDataSetChanged();
            } else {
                handlerMusicPlay.removeCallbacks(runnableMusicPlay);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlaying = false;
                }

                selectedPos = position;
                isPlaying = true;
                notifyDataSetChanged();
            }
        });

        // Stops any preview, then looks for a cached copy named after the track with an .mp3
        // extension. trimPickedMusic chooses between opening the trim screen (request code 1011) and
        // returning the path as this activity's result.
        holder.itemView.setOnClickListener(v -> {
            // The preview is stopped and the rows redrawn before the tap is handled, whether the
            // file is cached or must be downloaded.
            releaseMediaPlayer();
            notifyDataSetChanged();
            // For example, a track named "Intro.wav" is looked up as "Intro.mp3" in the download
            // folder.
            String path = AppUtil.getAudioDownload(activity) + ensureMp3Extension(faqsDataModelList.get(position).getName());
            File file = new File(path);
            if (file.exists()) {
                if (DorroRixApplication.trimPickedMusic) {
                    Intent intent = new Intent(activity, TrimMusicActivity.class);
                    intent.putExtra("musicPath", file.getAbsolutePath());
                    activity.startActivityForResult(intent, 1011);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("musicPath", file.getAbsolutePath());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else if (!isDownloading) {
                isDownloading = true;
                if (executorService != null) {
                    // shutdown lets submitted work finish but refuses new tasks, which makes the
                    // next call create a fresh executor for this download.
                    executorService.shutdown();
                }
                DownloadVideoFileFromURL(faqsDataModelList.get(position).getAudioFile(), file);
            }
        });
    }

    /**
     * Streams fileURL into the target file on the executor while the progress dialog shows, with
     * all UI work posted through runOnUiThread. On success it opens the trim screen or returns the
     * path, as a cached tap does. On any exception it deletes the file, dismisses the dialog,
     * clears isDownloading and shows a retry toast.
     */
    public void DownloadVideoFileFromURL(String fileURL, final File directory) {
        if (executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.submit(() -> {
            activity.runOnUiThread(this::dialogDownloadAudio);
            HttpURLConnection urlConnection = null;
            try {

                URL url = new URL(fileURL);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                // Try-with-resources closes both streams before the finally block disconnects.
                try (FileOutputStream fileOutput = new FileOutputStream(directory.getAbsolutePath());
                     InputStream inputStream = urlConnection.getInputStream()) {

                    byte[] buffer = new byte[1024];
                    int bufferLength;

                    // read returns -1 at end of stream; writing only bufferLength bytes keeps a
                    // short final read from adding leftover buffer bytes.
                    while ((bufferLength = inputStream.read(buffer)) != -1) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                }

            } catch (final Exception e) {
                // Drop the partial file so it is not taken for a finished download later
                directory.delete();
                activity.runOnUiThread(() -> {
                    isDownloading = false;
                    // This check runs after background work, when the dialog may already be gone
                    // or the activity destroyed.
                    if (dialogDownload != null && dialogDownload.isShowing() && !activity.isDestroyed()) {
                        dialogDownload.dismiss();
                    }
                    Toast.makeText(activity, activity.getResources().getString(R.string.text_try_again), Toast.LENGTH_SHORT).show();
                });
                // The return skips the success callback below; the finally block still
                // disconnects.
                return;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Reached only when the whole response has been written without an exception.
            activity.runOnUiThread(() -> {
                isDownloading = false;
                if (dialogDownload != null && dialogDownload.isShowing() && !activity.isDestroyed()) {
                    dialogDownload.dismiss();
                }
                if (DorroRixApplication.trimPickedMusic) {
                    Intent intent = new Intent(activity, TrimMusicActivity.class);
                    intent.putExtra("musicPath", directory.getAbsolutePath());
                    activity.startActivityForResult(intent, 1011);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("musicPath", directory.getAbsolutePath());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        });
    }

    /**
     * Case-insensitive check that every keyword occurs somewhere in filename, in any order; an
     * empty array gives true. Example: "Happy Birthday Song" with ["birth", "song"] gives true,
     * and with ["birth", "party"] gives false.
     */
    public boolean containsAllKeywords(String filename, String[] keywords) {
        String lowerCaseFilename = filename.toLowerCase();
        for (String keyword : keywords) {
            if (!lowerCaseFilename.contains(keyword.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces whatever follows the last dot with .mp3, or appends .mp3 when there is no dot:
     * "a.b.wav" gives "a.b.mp3", "track" gives "track.mp3" and "x." gives "x.mp3".
     */
    public String ensureMp3Extension(String filename) {
        int lastDotIndex = filename.lastIndexOf(".");
        if (lastDotIndex == -1) {
            return filename + ".mp3";
        } else {
            return filename.substring(0, lastDotIndex) + ".mp3";
        }
    }

    /**
     * Splits text on single spaces and keeps tracks whose name contains every piece, then displays
     * the matches through filterList. An empty text splits into one empty string, which every name
     * contains, so all named tracks are kept. Any exception leaves the displayed list unchanged.
     */
    public void filter(String text, List<MusicAudio> list) {
        try {
            List<String> uniqueDocumentNames = new ArrayList<>();
            List<MusicAudio> filterList = new ArrayList<>();
            String[] keywords = text.split(" ");
            for (MusicAudio audioAssets : list) {
                // Tracks with an empty name are dropped even when text is empty.
                if (!audioAssets.getName().isEmpty()) {
                    String currentName = audioAssets.getName();

                    if (containsAllKeywords(currentName.toLowerCase().trim(), keywords)) {
                        uniqueDocumentNames.add(currentName);
                        filterList.add(audioAssets);
                    }
                }
            }
            filterList(filterList);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterList(List<MusicAudio> filterList) {
        // The given list itself becomes the displayed data, so later changes to it show on the
        // next rebind.
        this.faqsDataModelList = filterList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (faqsDataModelList != null) ? faqsDataModelList.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_music, parent, false));
    }

    /**
     * Cancels progress updates, then pauses, releases and clears the shared player; with no player
     * it only clears isPlaying.
     */
    public void releaseMediaPlayer() {
        handlerMusicPlay.removeCallbacks(runnableMusicPlay);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
    }
}
