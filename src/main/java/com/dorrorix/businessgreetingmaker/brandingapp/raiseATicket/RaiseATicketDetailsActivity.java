/*
 * Lets a user fill in and send a support ticket for one subcategory, with an optional voice note
 * and any number of picked images. onCreate reads the category title and subcategory from the
 * launching Intent, registers the photo picker, builds the API service and hands off to initView,
 * which finds the views, wipes the recording folder and wires every listener. The record button
 * asks for microphone permission before onRecordClick starts a MediaRecorder; the stop icon ends
 * it, checks its length and keeps it as audioFile, which playAudio replays from the same fixed
 * path. Each picked image adds one path to attachmentPaths and one chip to chipGroup in the same
 * order, and removeAttachment relies on that matching order. submitTicket checks the title and
 * description, then sends the text fields, images and audio as one multipart request and, on
 * success, clears the form and shows a dialog that leads to MyTicketsActivity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Runnable so that playAudio can start a background thread whose run method moves the
 * seek bar while the recording plays.
 */
public class RaiseATicketDetailsActivity extends BaseActivity implements Runnable{
    /**
     * Created in onCreate, replaced by a fresh player on each play in playAudio, and set to null
     * by releasePlayer, the back handler and onDestroy, so every use checks it for null first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Holds the mm:ss length of the kept recording, or null when no recording is kept.
     */
    public String durationText;
    public Chronometer chronometer;
    public AppCompatSeekBar seekBar;
    public Handler seekHandler;
    public Runnable seekRunnable;
    /**
     * Private app folder holding the single recording file; the stop handler and playAudio build
     * the file path from it, and getAudioFileName builds the same path on its own.
     */
    public String recordDirPath;
    public AppCompatTextView categoryNameView;
    public AppCompatTextView charCountView;
    public AppCompatTextView attachHintView;
    public AppCompatTextView recordButton;
    public AppCompatEditText titleInput;
    public File recordDir;
    public AppCompatEditText descriptionInput;
    /**
     * Registered in onCreate; used by pickImage whenever the system photo picker is available.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher;
    public ChipGroup chipGroup;
    public RelativeLayout attachmentsContainer;
    public CardView submitCard;
    public LinearLayout loadingLayout;
    public HorizontalScrollView attachmentScroll;
    public String categoryTitle;
    public RaiseATicketsModel.Subcategory subcategory;
    public APIInterface apiService;
    /**
     * Last picked image; it only supplies the chip label and is cleared when any chip is removed.
     */
    public File attachmentFile;
    /**
     * Set only when the stop handler accepts a recording longer than one second; submitTicket
     * uploads it when it is not null.
     */
    public File audioFile;
    public MediaRecorder recorder;
    public LinearLayout playbackLayout;
    public LinearLayout recordingLayout;
    public LinearLayout recordToggleLayout;
    public AppCompatImageView playButton;
    public AppCompatImageView deleteAudioButton;
    public AppCompatImageView micIcon;
    public AppCompatImageView stopRecordButton;
    public AppCompatTextView timerText;
    /**
     * Holds one path per chip in chipGroup, in the same order, so a chip's position in the group
     * is also its index here.
     */
    public final ArrayList<String> attachmentPaths = new ArrayList<>();
    /**
     * Uptime in milliseconds when the current recording started, set only after
     * MediaRecorder.start succeeds.
     */
    public long startTime = 0L;
    public final Handler timerHandler = new Handler();
    public long timeInMilliseconds = 0L;
    public long timeSwapBuff = 0L;
    public long updateTime = 0L;
    /**
     * Set by playAudio when a tap stopped playback, so the same call does not go on to start it
     * again; cleared at the end of that call.
     */
    public boolean justStopped = false;
    /**
     * Asked for before picking images below API 33, or whenever the photo picker is unavailable.
     */
    public final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public final String[] audioPermissions = {"android.permission.RECORD_AUDIO"};

    // Updates the recording timer text while recording is in progress
    public final Runnable updateTimerThread = new Runnable() {
        @Override
        public void run() {
            // Elapsed time since the recording began; for example 75,400 ms gives secs 75, then
            // mins 1 and secs 15, shown as "01:15".
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updateTime = timeSwapBuff + timeInMilliseconds;
            int secs = (int) (updateTime / 1000L);
            int mins = secs / 60;
            secs = secs % 60;
            if (timerText != null) {
                timerText.setText(String.format("%02d", mins) + ":" + String.format("%02d", secs));
            }
            // Re-posts itself with no delay, so the text keeps updating until stopRecording
            // removes this callback.
            timerHandler.postDelayed(this, 0L);
        }
    };

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires; pickImage uses it only when the photo picker is
     * unavailable.
     */
    public final ActivityResultLauncher<Intent> legacyPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    // A result can come back with no Intent, so the data is read only when
                    // present.
                    final Uri uri = result.getData() != null ? result.getData().getData() : null;

                    if (uri != null) {
                        // When AppUtil.getPathFromUri yields no file path, the pick is dropped
                        // without any message.
                        String path = AppUtil.getPathFromUri(this, uri);
                        if (path != null) {
                            attachmentScroll.setVisibility(View.VISIBLE);
                            attachHintView.setVisibility(View.GONE);
                            attachmentsContainer.setVisibility(View.VISIBLE);

                            attachmentFile = new File(path);
                            // The path is appended just as the chip is appended below, which keeps
                            // list indexes and chip positions matched.
                            attachmentPaths.add(path);

                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            // Inflated with no parent; the whole inflated view is what gets added
                            // to chipGroup.
                            final View view = inflater.inflate(2131558569, null);

                            Chip chip = view.findViewById(R.id.chip);
                            chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099713)));
                            chip.setCloseIconResource(2131231639);
                            chip.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099743)));
                            chip.setText(attachmentFile.getName());

                            // The close icon hands the Chip itself to removeAttachment, which
                            // finds its position in the group.
                            chip.setOnCloseIconClickListener(v -> removeAttachment(v));

                            chipGroup.addView(view);

                            // The list was just added to, so it holds at least one path and the
                            // visible branch is the one taken.
                            if (!attachmentPaths.isEmpty()) {
                                attachmentsContainer.setVisibility(View.VISIBLE);
                                attachHintView.setVisibility(View.GONE);
                                attachmentScroll.setVisibility(View.VISIBLE);
                            } else {
                                attachmentsContainer.setVisibility(View.GONE);
                                attachHintView.setVisibility(View.VISIBLE);
                                attachmentScroll.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558493);

        // Registered in onCreate, before the activity is started, with the same chip handling as
        // the legacy picker result.
        photoPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(), uri -> {
                    if (uri != null) {
                        // A null path, as in the legacy result, drops the pick without a message.
                        String path = AppUtil.getPathFromUri(this, uri);
                        if (path != null) {
                            attachmentScroll.setVisibility(View.VISIBLE);
                            attachHintView.setVisibility(View.GONE);
                            attachmentsContainer.setVisibility(View.VISIBLE);

                            attachmentFile = new File(path);
                            attachmentPaths.add(path);

                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            final View view = inflater.inflate(2131558569, null);

                            Chip chip = view.findViewById(R.id.chip);
                            chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099713)));
                            chip.setCloseIconResource(2131231639);
                            chip.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(this, 2131099743)));
                            chip.setText(attachmentFile.getName());

                            chip.setOnCloseIconClickListener(v -> removeAttachment(v));

                            chipGroup.addView(view);

                            if (!attachmentPaths.isEmpty()) {
                                attachmentsContainer.setVisibility(View.VISIBLE);
                                attachHintView.setVisibility(View.GONE);
                                attachmentScroll.setVisibility(View.VISIBLE);
                            } else {
                                attachmentsContainer.setVisibility(View.GONE);
                                attachHintView.setVisibility(View.VISIBLE);
                                attachmentScroll.setVisibility(View.GONE);
                            }
                        }
                    }
                }
        );

        apiService = APIClient.getClient().create(APIInterface.class);
        // The category title is shown in the header; the subcategory supplies the name in initView
        // and both ids in submitTicket.
        categoryTitle = getIntent().getStringExtra("cat_title");
        // initView calls getName on this right away, so the launching Intent must carry it.
        subcategory = getIntent().getParcelableExtra("subcategory_model");
        // Gives the seek bar, delete and back handlers a player to work on before anything is
        // played.
        mediaPlayer = new MediaPlayer();

        // Runs after the launchers, extras and API service are set, since the listeners it wires
        // use all of them.
        initView();
    }

    /**
     * Finds every view, clears any leftover recording and wires the record, stop, play, seek,
     * delete, attach, submit and back listeners.
     */
    private void initView() {
        ((AppCompatTextView) findViewById(R.id.title_text)).setText(categoryTitle);
        // Routes through the dispatcher so the callback registered at the end of this method stops
        // playback before finishing.
        findViewById(R.id.back_button).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        categoryNameView = findViewById(R.id.sub_category_text);
        charCountView = findViewById(R.id.char_count_text);
        attachHintView = findViewById(R.id.tap_to_attach_text);
        recordButton = findViewById(R.id.record_button);
        titleInput = findViewById(R.id.ticket_title_input);
        descriptionInput = findViewById(R.id.ticket_description);
        chipGroup = findViewById(R.id.chip_group);
        attachmentsContainer = findViewById(R.id.attach_linear);
        submitCard = findViewById(R.id.submit_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        attachmentScroll = findViewById(R.id.attach_scroll);
        playbackLayout = findViewById(R.id.playback_layout);
        playButton = findViewById(R.id.play_button);
        timerText = findViewById(R.id.timer_text);
        recordingLayout = findViewById(R.id.recording_layout);
        deleteAudioButton = findViewById(R.id.delete_audio);
        recordToggleLayout = findViewById(R.id.record_toggle);
        micIcon = findViewById(R.id.mic_icon);
        chronometer = findViewById(R.id.chronometer);
        seekBar = findViewById(R.id.seekBar);
        stopRecordButton = findViewById(R.id.stop_icon);
        seekHandler = new Handler();
        categoryNameView.setText(subcategory.getName());
        descriptionInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Counts characters after each edit; 250 characters gives "250/1000". The counter
                // does not cap the text itself.
                String charLeft = s.toString().length() + "/1000";
                charCountView.setText(charLeft);
            }
        });
        // Every tap checks RECORD_AUDIO through Dexter; onRecordClick runs only when the
        // permission is granted.
        recordButton.setOnClickListener(view -> Dexter.withContext(RaiseATicketDetailsActivity.this)
                .withPermissions(Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing a custom rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            onRecordClick();
                        }

                        // When the permission is permanently denied, only a toast is shown and
                        // nothing opens.
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(getApplicationContext(), "Please Allow Record Audio Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check());

        recordDirPath = getFilesDir().getAbsolutePath() + File.separator + "PRESS_RECORD_AUDIO";
        recordDir = new File(recordDirPath);
        // Removes a recording left from an earlier session; deleteFiles deletes the folder itself
        // too, which is why it is created again below.
        if (recordDir.exists()) {
            deleteFiles(recordDir);
        }
        audioFile = null;
        durationText = null;
        if (!recordDir.exists()) {
            recordDir.mkdir();
        }

        // Forwards to the record button so the tap goes through the same permission check.
        recordToggleLayout.setOnClickListener(v -> recordButton.performClick());
        // Switches to the playback layout first, then ends the recording and decides whether to
        // keep it.
        stopRecordButton.setOnClickListener(v -> {
            Objects.requireNonNull(recordButton).setVisibility(View.GONE);
            Objects.requireNonNull(recordingLayout).setVisibility(View.GONE);
            Objects.requireNonNull(playbackLayout).setVisibility(View.VISIBLE);
            recordToggleLayout.setBackground(getDrawable(2131230993));
            micIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(2131099846)));
            micIcon.setVisibility(View.GONE);
            // The recorder must be stopped and released before the file's duration can be read.
            stopRecording();
            try {
                if (recordDir.exists()) {
                    // Released in the finally block so the retriever is freed even if reading the
                    // duration throws.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    long duration;
                    try {
                        retriever.setDataSource(this, Uri.parse(recordDirPath + File.separator + "Temp_Recorded_Audio.mp3"));
                        // If the duration entry is missing, parseLong throws a
                        // NumberFormatException, which the catch below turns into a failed
                        // recording.
                        duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } finally {
                        retriever.release();
                    }
                    // Only recordings longer than one second are kept; 850 ms is dropped, while
                    // 4,200 ms becomes "00:04".
                    if (duration > 1000L) {
                        durationText = formatDuration((int) duration);
                        // A RuntimeException or IOException anywhere in this block falls to the
                        // catch below, which keeps no recording.
                        AudioFileConverter.getInstance()
                                .setFile(new File(recordDirPath + File.separator + "Temp_Recorded_Audio.mp3"))
                                .setFormat(AudioFileFormat.MP3)
                                .convert();
                        // Points at the same fixed file path that was recorded to and checked
                        // above.
                        audioFile = new File(recordDirPath + File.separator + "Temp_Recorded_Audio.mp3");
                        Objects.requireNonNull(timerText).setText(durationText);
                    } else {
                        if (recordDir.exists()) {
                            // A short recording wipes the whole folder; getAudioFileName creates
                            // it again before the next recording.
                            deleteFiles(recordDir);
                        }
                        dropRecording("Please Record Audio More Than 1 Second !");
                    }
                } else {
                    // With no folder there is nothing to measure, so only the timer is reset and
                    // audioFile is left as it was.
                    Objects.requireNonNull(timerText).setText("00:00");
                }
            } catch (RuntimeException | IOException e) {
                dropRecording("Recording Failed, Please Try Again !");
            }
        });
        playButton.setOnClickListener(v -> playAudio());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags move the player; setProgress calls from code report fromUser as
                // false and so do not seek.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seeks once more on release, but only while the player is running.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(bar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }
        });
        // Stops playback, deletes the recording folder, clears the kept audio and restores the
        // record button so a new recording can be made.
        Objects.requireNonNull(deleteAudioButton).setOnClickListener(v -> {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            if (recordDir.exists()) {
                deleteFiles(recordDir);
            }
            audioFile = null;
            durationText = null;
            micIcon.setVisibility(View.VISIBLE);
            playButton.setImageResource(2131231831);
            Objects.requireNonNull(recordButton).setVisibility(View.VISIBLE);
            Objects.requireNonNull(recordingLayout).setVisibility(View.GONE);
            Objects.requireNonNull(playbackLayout).setVisibility(View.GONE);
        });

        // On a fresh start the list is empty, so this shows the hint and hides the attachment
        // strip.
        if (!attachmentPaths.isEmpty()) {
            attachmentsContainer.setVisibility(View.VISIBLE);
            attachHintView.setVisibility(View.GONE);
            attachmentScroll.setVisibility(View.VISIBLE);
        } else {
            attachmentsContainer.setVisibility(View.GONE);
            attachHintView.setVisibility(View.VISIBLE);
            attachmentScroll.setVisibility(View.GONE);
        }

        // Both the hint and the attachment strip open the picker, so more images can be added
        // after the first.
        attachHintView.setOnClickListener(v -> pickImage());
        attachmentsContainer.setOnClickListener(v -> pickImage());
        // Submission goes through submitTicket, which checks connectivity and the required fields
        // first.
        submitCard.setOnClickListener(view -> submitTicket());

        // Back stops the seek callbacks and a playing player, then finishes; a player that is not
        // playing is released later in onDestroy.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (seekRunnable != null) {
                    seekHandler.removeCallbacks(seekRunnable);
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                finish();
            }
        });
    }

    /**
     * Clears every input and the kept audio reference after a successful submission, returning the
     * screen to its empty state.
     */
    private void resetForm() {
        // Chips and paths are cleared together so later picks start matched again at index zero.
        chipGroup.removeAllViews();
        attachmentPaths.clear();
        attachmentFile = null;
        audioFile = null;
        durationText = null;
        descriptionInput.setText("");
        titleInput.setText("");
        titleInput.requestFocus();
        attachHintView.setVisibility(View.VISIBLE);
        attachmentsContainer.setVisibility(View.GONE);
        Objects.requireNonNull(recordButton).setVisibility(View.VISIBLE);
        Objects.requireNonNull(recordingLayout).setVisibility(View.GONE);
        Objects.requireNonNull(playbackLayout).setVisibility(View.GONE);
        micIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the same path as recordDirPath, creating the folder again if a delete removed it, and
     * returns the file path given to MediaRecorder.
     */
    private String getAudioFileName() {
        String path = getFilesDir().getAbsolutePath() + File.separator + "PRESS_RECORD_AUDIO";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath() + "/Temp_Recorded_Audio.mp3";
    }

    /** Keeps no recording, shows the record button again and tells the user why. */
    private void dropRecording(String message) {
        audioFile = null;
        durationText = null;
        Objects.requireNonNull(recordButton).setVisibility(View.VISIBLE);
        Objects.requireNonNull(recordingLayout).setVisibility(View.GONE);
        Objects.requireNonNull(playbackLayout).setVisibility(View.GONE);
        micIcon.setVisibility(View.VISIBLE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the source, output format, encoder and output file in that order, the order
     * MediaRecorder needs before prepare.
     */
    private void startRecording() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(getAudioFileName());
        try {
            recorder.prepare();
            recorder.start();
            // The timer starts counting only after recording has actually begun.
            startTime = SystemClock.uptimeMillis();
            timerHandler.postDelayed(updateTimerThread, 0L);
        } catch (RuntimeException | IOException e) {
            recorder.release();
            recorder = null;
            Objects.requireNonNull(recordButton).setVisibility(View.VISIBLE);
            Objects.requireNonNull(recordingLayout).setVisibility(View.GONE);
            Objects.requireNonNull(playbackLayout).setVisibility(View.GONE);
            Toast.makeText(this, "Recording Failed, Please Try Again !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when no recorder exists, which lets submitTicket and onDestroy call it without
     * checking first.
     */
    private void stopRecording() {
        if (recorder != null) {
            timerHandler.removeCallbacks(updateTimerThread);
            try {
                // MediaRecorder.stop throws a RuntimeException when no audio data was captured; it
                // is ignored here and the recorder is still reset and released.
                recorder.stop();
                timeSwapBuff += timeInMilliseconds;
            } catch (RuntimeException e) {
            }
            recorder.reset();
            recorder.release();
            recorder = null;
            seekBar.setProgress(0);
            seekHandler.removeCallbacksAndMessages(null);
            // The counters are zeroed so the next recording's timer starts from 00:00.
            timeInMilliseconds = 0L;
            timeSwapBuff = 0L;
            updateTime = 0L;
        }
    }

    // Formats milliseconds as mm:ss, or h:mm:ss when at least an hour
    public static String formatDuration(int millis) {
        // Only values between zero and one day are formatted; anything else, such as 0 or a
        // negative value, gives "00:00". For example 3,725,000 ms gives 3,725 seconds, so hours 1,
        // minutes 2, seconds 5, shown as "1:02:05".
        if (millis > 0 && millis < 86400000) {
            int totalSeconds = millis / 1000;
            int seconds = totalSeconds % 60;
            int minutes = totalSeconds / 60 % 60;
            int hours = totalSeconds / 3600;
            StringBuilder builder = new StringBuilder();
            // Formats with the default locale's digits.
            Formatter formatter = new Formatter(builder, Locale.getDefault());
            if (hours > 0) {
                return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            }
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
        return "00:00";
    }

    /**
     * Deletes children before their folder, because File.delete fails on a folder that is not
     * empty; it returns false at the first failed delete, and also deletes the given folder or
     * file itself.
     */
    private boolean deleteFiles(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteFiles(new File(file, child))) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * The view is the Chip whose close icon was tapped; its position in chipGroup is used as the
     * index into attachmentPaths.
     */
    public final void removeAttachment(View view) {
        Chip chip = (Chip) view;
        // The index is read before removeView, since afterwards the view is no longer a child of
        // the group.
        int index = chipGroup.indexOfChild(view);
        chipGroup.removeView(chip);
        attachmentPaths.remove(index);
        attachmentFile = null;
        // Shows the hint again once the last attachment is gone.
        if (!attachmentPaths.isEmpty()) {
            attachmentsContainer.setVisibility(View.VISIBLE);
            attachHintView.setVisibility(View.GONE);
            attachmentScroll.setVisibility(View.VISIBLE);
        } else {
            attachmentsContainer.setVisibility(View.GONE);
            attachHintView.setVisibility(View.VISIBLE);
            attachmentScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Stops any recording still running, then checks connectivity and both required fields before
     * sending.
     */
    public final void submitTicket() {
        stopRecording();
        if (!AppUtil.isOnline(this)) {
            // When offline, shows DialogExit with a callback that runs submitTicket again, and
            // sends nothing.
            new DialogExit(this, () -> submitTicket()).show(getSupportFragmentManager(), "");
            return;
        }
        // Only a completely empty title is rejected; spaces alone pass.
        if (Objects.requireNonNull(titleInput.getText()).toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter Title !", Toast.LENGTH_SHORT).show();
            titleInput.requestFocus();
            return;
        }
        if (Objects.requireNonNull(descriptionInput.getText()).toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter Description !", Toast.LENGTH_SHORT).show();
            descriptionInput.requestFocus();
            return;
        }
        // Hides the submit button while the request runs, so it cannot be tapped twice; both
        // callbacks undo this.
        loadingLayout.setVisibility(View.VISIBLE);
        submitCard.setVisibility(View.GONE);
        if (AppUtil.isOnline(this)) {
            // Each text field goes as its own text/plain part.
            RequestBody mainIdBody = RequestBody.create(String.valueOf(subcategory.getMainId()), MediaType.parse("text/plain"));
            RequestBody subcategoryIdBody = RequestBody.create(String.valueOf(subcategory.getId()), MediaType.parse("text/plain"));
            RequestBody titleBody = RequestBody.create(titleInput.getText().toString(), MediaType.parse("text/plain"));
            RequestBody descriptionBody = RequestBody.create(descriptionInput.getText().toString(), MediaType.parse("text/plain"));
            RequestBody userBody = RequestBody.create(String.valueOf(55), MediaType.parse("text/plain"));
            MultipartBody.Part[] mediaParts;
            // Builds one part per path under the same field name, so two images give two "media[]"
            // parts; with no images the array is null.
            if (attachmentPaths != null && !attachmentPaths.isEmpty()) {
                int size = attachmentPaths.size();
                mediaParts = new MultipartBody.Part[size];
                for (int i = 0; i < size; i++) {
                    File file = new File(attachmentPaths.get(i));
                    RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/*"));
                    mediaParts[i] = MultipartBody.Part.createFormData("media[]", file.getName(), fileBody);
                }
            } else {
                mediaParts = null;
            }
            MultipartBody.Part audioPart;
            // Audio is added only when the stop handler kept a recording.
            if (audioFile != null) {
                RequestBody audioBody = RequestBody.create(audioFile, MediaType.parse("audio/*"));
                audioPart = MultipartBody.Part.createFormData("audio", audioFile.getName(), audioBody);
            } else {
                audioPart = null;
            }
            // Sends the request asynchronously; one of the callbacks below restores the screen
            // when it finishes.
            apiService.raiseTicket(getResources().getString(2131951616) + DorroRixApplication.emptyText,
                    mainIdBody, subcategoryIdBody, titleBody, descriptionBody, null, userBody, mediaParts, audioPart)
                    .enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {
                            // On a network failure the submit button comes back and a message from
                            // the string resources is shown.
                            loadingLayout.setVisibility(View.GONE);
                            submitCard.setVisibility(View.VISIBLE);
                            Toast.makeText(RaiseATicketDetailsActivity.this, getResources().getString(2131952532), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                            try {
                                // Success needs an HTTP success code, a body, and the body's flag
                                // set; an empty server message is replaced by a default text.
                                if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                                    if (response.body().getMessage().isEmpty()) {
                                        showSuccessDialog("Raise A Ticket Successfully");
                                    } else {
                                        showSuccessDialog(response.body().getMessage());
                                    }
                                    // The form is cleared after the dialog is created, so the
                                    // dialog's own text is not affected.
                                    resetForm();
                                } else {
                                    // On rejection the server's message is shown, or a fallback
                                    // string when there is no body.
                                    submitCard.setVisibility(View.VISIBLE);
                                    Toast.makeText(RaiseATicketDetailsActivity.this,
                                            response.body() != null ? response.body().getMessage()
                                                    : getResources().getString(2131952532), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }
                            // Runs after the try block, so the loading view is hidden even if
                            // handling the response threw.
                            loadingLayout.setVisibility(View.GONE);
                        }
                    });
        } else {
            loadingLayout.setVisibility(View.GONE);
            submitCard.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(2131952234), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Assumes a non-null player; playAudio calls it only after checking that one exists and is
     * playing.
     */
    public final void releasePlayer() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Shows a dialog that can't be dismissed by back or an outside tap, so only its buttons close
     * it.
     */
    public final void showSuccessDialog(String message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(2131558658);
        Window window = dialog.getWindow();
        // Full width, with height fitted to content.
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A color value of 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AppCompatImageView iconView = dialog.findViewById(2131362596);
        AppCompatTextView titleView = dialog.findViewById(R.id.title_text);
        AppCompatTextView messageView = dialog.findViewById(2131363707);
        AppCompatTextView cancelView = dialog.findViewById(2131363723);
        AppCompatTextView okView = dialog.findViewById(2131363745);
        View firstButtonLayout = dialog.findViewById(2131362081);
        View secondButtonLayout = dialog.findViewById(2131362084);
        iconView.setImageResource(2131231930);
        titleView.setText(getString(2131952343));
        messageView.setText(message);
        cancelView.setText(getString(2131951762));
        okView.setText(getString(2131952259));
        // Cancel only closes the dialog, leaving the cleared form open for another ticket.
        cancelView.setOnClickListener(v -> dialog.dismiss());
        // Both button areas close the dialog, open the ticket list and finish this screen.
        secondButtonLayout.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, MyTicketsActivity.class));
            finish();
        });
        firstButtonLayout.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, MyTicketsActivity.class));
            finish();
        });
        // Skips showing the dialog when the activity is already finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Uses one of three paths: the photo picker with no permission request on API 33 and up, the
     * photo picker after storage permission below API 33, or the legacy PICK intent after storage
     * permission when the photo picker is unavailable.
     */
    public final void pickImage() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            } else {
                Dexter.withContext(this).withPermissions(storagePermissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                            return;
                        }
                        // On a permanent denial, hands off to AppUtil.appPermissionPageOpen and
                        // shows a toast instead of opening the picker.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(RaiseATicketDetailsActivity.this);
                            Toast.makeText(getApplicationContext(),
                                    "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
            return;
        }
        Dexter.withContext(this).withPermissions(storagePermissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    legacyPickerLauncher.launch(intent);
                    return;
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    AppUtil.appPermissionPageOpen(RaiseATicketDetailsActivity.this);
                    Toast.makeText(getApplicationContext(),
                            "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                }
            }
        }).check();
    }

    /**
     * Acts as a toggle: a tap while playing stops and releases the player; otherwise a fresh
     * player is built from the fixed recording path, sized onto the seek bar, started and tracked
     * by a background thread.
     */
    public void playAudio() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                releasePlayer();
                seekBar.setProgress(0);
                justStopped = true;
                playButton.setImageResource(2131231831);
            }
            // Set only when this same call has just stopped playback, which keeps a stopping tap
            // from starting playback again.
            if (!justStopped) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                playButton.setImageResource(2131231812);
                mediaPlayer = new MediaPlayer();
                // If the folder is missing or prepare fails, start below throws on an unprepared
                // player and the outer catch ends the call quietly.
                if (recordDir.exists()) {
                    try {
                        mediaPlayer.setDataSource(recordDirPath + File.separator + "Temp_Recorded_Audio.mp3");
                        mediaPlayer.prepare();
                        seekBar.setProgress(0);
                        seekBar.setMax(mediaPlayer.getDuration());
                    } catch (IOException e) {
                    }
                }
                mediaPlayer.start();
                // When playback ends, a new player is prepared from the same file and the seek bar
                // and play icon are reset.
                mediaPlayer.setOnCompletionListener(mp -> {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    if (recordDir.exists()) {
                        try {
                            mediaPlayer.setDataSource(recordDirPath + File.separator + "Temp_Recorded_Audio.mp3");
                            mediaPlayer.prepare();
                            seekBar.setProgress(0);
                            seekBar.setMax(mediaPlayer.getDuration());
                        } catch (IOException e) {
                        }
                    }
                    playButton.setImageResource(2131231831);
                });
                // Runs this activity's run method on a new thread to move the seek bar.
                new Thread(this).start();
            }
            // Cleared so the next tap can start playback again.
            justStopped = false;
        } catch (Exception e) {
        }
    }

    /**
     * Ignored while a recording is held in the playback layout, so the user must delete it before
     * recording again.
     */
    public void onRecordClick() {
        if (playbackLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        recordToggleLayout.setBackground(getDrawable(2131230994));
        micIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(2131099852)));
        micIcon.setVisibility(View.VISIBLE);
        // Starts only from the idle state, so a second tap while recording does not start another
        // recorder.
        if (recordButton.getVisibility() == View.VISIBLE) {
            Objects.requireNonNull(recordButton).setVisibility(View.GONE);
            Objects.requireNonNull(recordingLayout).setVisibility(View.VISIBLE);
            Objects.requireNonNull(playbackLayout).setVisibility(View.GONE);
            startRecording();
        }
    }

    /**
     * Stops the seek callbacks, releases the player and ends any recording before the activity is
     * torn down.
     */
    @Override
    public void onDestroy() {
        if (seekRunnable != null) {
            seekHandler.removeCallbacks(seekRunnable);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopRecording();
        super.onDestroy();
    }

    // Moves the seek bar along with playback once per second
    @Override
    public void run() {
        try {
            // Reads position and duration once, then every second moves the seek bar until
            // playback stops; a released or null player throws and the outer catch ends the
            // thread.
            int currentPosition = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();
            while (mediaPlayer != null && mediaPlayer.isPlaying() && currentPosition < total) {
                try {
                    Thread.sleep(1000L);
                    // Sleeps first and reads after, so a 5,000 ms recording gets about five
                    // updates.
                    currentPosition = mediaPlayer.getCurrentPosition();
                } catch (Exception e) {
                    return;
                }
                seekBar.setProgress(currentPosition);
            }
        } catch (Exception e) {
        }
    }

}
