/*
 * Renders a Lottie animation into an H.264 MP4 file and can mix in a slice of an audio track. The
 * constructor measures the layout, loads the animation JSON and installs the font, text and image
 * delegates. When the composition arrives, CompositionLoadListener sets up playback and starts
 * ExportThread. That thread opens an FFmpegFrameRecorder and copies audio from a
 * StreamFrameGrabber. It then asks the UI thread for one frame at a time through the frameReady
 * flag, closes the recorder and reports back on the UI thread. All shared state is held in static
 * fields, so building a second exporter overwrites the first one's state.
 */
package media;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoEditActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoSaveProcessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.animatedVideoUtils.FrameLayoutViewSize;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import export.ExportConfig;
import export.ImageAssetLoader;

import video.FileReadyNotifier;
import video.SaveProcessUi;
import video.FramePostTask;
import video.BitmapFrameConverter;
import video.BitmapPool;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.avformat;
import org.bytedeco.ffmpeg.global.avutil;

public class AnimatedVideoExporter {

    /**
     * Set by any failing step of the export thread. Once it is true, the frame loop stops at its
     * next handshake and closeRecorder skips stop(). Only the constructor resets it.
     */
    public static boolean failed;

    /**
     * Holds the animation length in whole seconds, rounded down, plus one, as computed in
     * onCompositionLoaded. seekAudio uses it to find where audio copying stops.
     */
    public static long durationMicros;

    /**
     * Frames per second. It is 60 until a composition loads, then it takes the composition's rate
     * truncated to an int. The recorder uses it as its frame rate.
     */
    public static int frameRate = 60;

    public static final String TAG = "AnimatedVideoExporter";

    /**
     * Container of the animation. animationView is its child with id animation_view.
     */
    public static FrameLayoutViewSize layoutView;

    public static LottieAnimationView animationView;

    /**
     * Output video size, taken from the layout's measured size in the constructor and passed to
     * the recorder.
     */
    public static int width;

    public static int height;

    /**
     * Host activity. The export thread posts all of its UI work here through runOnUiThread.
     */
    public static AnimatedVideoSaveProcessActivity activity;

    /**
     * Created when the composition loads. notifyFinished uses it to show a toast or share the
     * file, and does nothing while it is null.
     */
    public static SaveProcessUi encoder;

    /**
     * All setup runs synchronously, but the export itself starts only from the composition
     * listener. If the animation file is absent, nothing is exported. If any step throws, the
     * exception is logged and no listener is attached, so nothing is exported and failed stays
     * false.
     */
    public AnimatedVideoExporter(AnimatedVideoSaveProcessActivity animatedVideoSaveProcessActivity, FrameLayoutViewSize frameLayoutViewSize) {
        activity = animatedVideoSaveProcessActivity;
        layoutView = frameLayoutViewSize;
        animationView = getLayoutView().findViewById(R.id.animation_view);
        // The raw ints act as MeasureSpecs whose mode bits are zero, which is UNSPECIFIED. The
        // layout therefore reports its own preferred size rather than exactly 1080 by 1920.
        getLayoutView().measure(1080, 1920);
        width = frameLayoutViewSize.getMeasuredWidth();
        height = frameLayoutViewSize.getMeasuredHeight();
        failed = false;
        File file = new File(ExportConfig.animationPath);
        if (file.exists()) {
            try {
                // A null cache key keeps this composition out of Lottie's composition cache.
                LottieTask compositionTask = LottieCompositionFactory.fromJsonInputStream(new FileInputStream(file), null);
                getAnimationView().setRenderMode(RenderMode.HARDWARE);
                List<String> list = AnimatedVideoEditActivity.animatedTextModelsEdited;
                // With no edited texts, each original text is mapped to itself. Otherwise the text
                // at index i maps to the edited entry at the same index, so
                // animatedTextModelsEdited must be at least as long as animatedTextModels, or the
                // constructor aborts before the listener is added. In both cases fonts and text
                // are set only when the fonts folder exists.
                if (list == null || list.isEmpty()) {
                    if (new File(AnimatedVideoEditActivity.stringPath + "/fonts").exists()) {
                        getAnimationView().setFontAssetDelegate(new FontAssetDelegate() {
                            @Override
                            public Typeface fetchFont(String fontFamily) {
                                try {
                                    return Typeface.createFromFile(AnimatedVideoEditActivity.stringPath + "/fonts/" + fontFamily + ".ttf");
                                } catch (Exception e) {
                                    Log.e(AnimatedVideoExporter.TAG, "Exception fetchFont: " + e.getLocalizedMessage());
                                    return Typeface.createFromAsset(animatedVideoSaveProcessActivity.getAssets(), "font/font_08.ttf");
                                }
                            }
                        });
                        TextDelegate textDelegate = new TextDelegate(getAnimationView());
                        for (int i = 0; i < AnimatedVideoEditActivity.animatedTextModels.size(); i++) {
                            textDelegate.setText(AnimatedVideoEditActivity.animatedTextModels.get(i).getTextValue(), AnimatedVideoEditActivity.animatedTextModels.get(i).getTextValue());
                        }
                        getAnimationView().setTextDelegate(textDelegate);
                    }
                } else if (new File(AnimatedVideoEditActivity.stringPath + "/fonts").exists()) {
                    getAnimationView().setFontAssetDelegate(new FontAssetDelegate() {
                        @Override
                        public Typeface fetchFont(String fontFamily) {
                            try {
                                return Typeface.createFromFile(AnimatedVideoEditActivity.stringPath + "/fonts/" + fontFamily + ".ttf");
                            } catch (Exception e) {
                                Log.e(AnimatedVideoExporter.TAG, "Exception fetchFont: " + e.getLocalizedMessage());
                                return Typeface.createFromAsset(animatedVideoSaveProcessActivity.getAssets(), "font/font_08.ttf");
                            }
                        }
                    });
                    TextDelegate textDelegate = new TextDelegate(getAnimationView());
                    for (int i = 0; i < AnimatedVideoEditActivity.animatedTextModels.size(); i++) {
                        textDelegate.setText(AnimatedVideoEditActivity.animatedTextModels.get(i).getTextValue(), AnimatedVideoEditActivity.animatedTextModelsEdited.get(i));
                    }
                    getAnimationView().setTextDelegate(textDelegate);
                }
                // Image assets that the animation references are resolved from
                // ExportConfig.imageDirectory.
                getAnimationView().setImageAssetDelegate(new ImageAssetLoader(new File(ExportConfig.imageDirectory).getAbsolutePath()));
                // Attached last because a task that has already finished calls the listener
                // straight away. Every delegate must be in place before the composition is set and
                // played.
                compositionTask.addListener(new CompositionLoadListener());
            } catch (Exception e) {
                Log.e(TAG, "Exception SaveAnimatedVideo: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Null-safe equality: null equals only null, and anything else defers to first.equals(second).
     */
    public static boolean equalsSafe(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * Plain string concatenation. A null value appends the text null.
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Deletes the file only below Android Q (API 29), and only when path is non-null and the file
     * exists. On newer versions it does nothing. Neither the result of delete() nor any exception
     * reaches the caller.
     */
    public final void deleteLegacyFile(String path) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && path != null) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception fileExists: " + e.getLocalizedMessage());
        }
    }
    public class CompositionLoadListener implements LottieListener {

        @Override
        public void onResult(Object result) {
            onCompositionLoaded((LottieComposition) result);
        }

        public void onCompositionLoaded(LottieComposition composition) {
            // A task that finished before addListener calls it at once and again from its posted
            // notify; the second call finds the composition set and starts no second export.
            if (animationView.getComposition() == composition) return;
            // Truncated to an int, so a 29.97 fps composition records at 29.
            frameRate = (int) composition.getFrameRate();
            animationView.getClass();
            animationView.setProgress(0.0f);
            animationView.setRepeatCount(0);
            animationView.setComposition(composition);
            // getMaxFrame reads the composition, so this line must follow setComposition. Example:
            // maxFrame 299 at 30 fps gives 299 / 30 = 9.97, which truncates to 9, plus one makes
            // 10.
            durationMicros = ((long) (Math.ceil((double) animationView.getMaxFrame()) / ((double) frameRate))) + 1;
            activity.getClass();
            // Created before the export thread starts, so notifyFinished can always reach it.
            encoder = new SaveProcessUi(activity);
            animationView.playAnimation();
            new ExportThread(AnimatedVideoExporter.this).start();
        }
    }

    public FrameLayoutViewSize getLayoutView() {
        FrameLayoutViewSize frameLayoutViewSize = layoutView;
        if (frameLayoutViewSize != null) {
            return frameLayoutViewSize;
        }
        return null;
    }

    public LottieAnimationView getAnimationView() {
        animationView.getClass();
        return animationView;
    }

    /**
     * Background worker that drives encoding. It owns the recorder and grabber, and passes itself
     * to FramePostTask and FileReadyNotifier, which run on the UI thread.
     */
    public final class ExportThread extends Thread {
        public final AnimatedVideoExporter owner;
        public BitmapFrameConverter converter;
        public int frameCounter;
        public StreamFrameGrabber grabber;
        public final File outputFile;
        public BitmapPool frameRenderer;
        public org.bytedeco.javacv.FFmpegFrameRecorder recorder;
        public Bitmap frameBitmap;
        public String statusMessage;
        /**
         * Handshake with the UI thread. The loop in run clears it before posting a frame task, and
         * it must become true again before the next task is posted. It is volatile so the polling
         * loop sees writes made on the UI thread.
         */
        public volatile boolean frameReady = true;

        public ExportThread(AnimatedVideoExporter exporter) {
            try {
                // A value of 0 turns off JavaCPP's caps on native memory, so native allocations by
                // the recorder and grabber are not refused for exceeding a limit.
                System.setProperty("org.bytedeco.javacpp.maxphysicalbytes", "0");
                System.setProperty("org.bytedeco.javacpp.maxbytes", "0");
            } catch (Exception e) {
                Log.e(TAG, "ExportVideo: " + e.getLocalizedMessage());
            }
            this.owner = exporter;
            File file = new File(AllConstants.getSavePathCustom());
            file.mkdirs();
            Locale locale = Locale.getDefault();
            // The name carries the start time to the second, so two exports begun in the same
            // second target the same file.
            final String fileName = "SampleBrand_" + new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(new Date()) + ".mp4";
            this.outputFile = new File(file.getPath() + "/" + fileName);
            this.statusMessage = "Failed to make Video";
            this.converter = new BitmapFrameConverter();
            // Fixed at 1080x1920 ARGB_8888, independent of the measured width and height that the
            // recorder uses.
            this.frameRenderer = new BitmapPool(1080, 1920, Bitmap.Config.ARGB_8888);
        }

        /**
         * Runs four phases in order: open the recorder and audio source, copy the audio slice,
         * request frames up to the last one, then close and report. A failure in any phase sets
         * failed, and both the frame loop and the closing step check it.
         */
        @Override
        public void run() {
            super.run();
            try {
                this.recorder = new org.bytedeco.javacv.FFmpegFrameRecorder(this.outputFile, width, height);
                this.recorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
                this.recorder.setFormat("mp4");
                this.recorder.setFrameRate(frameRate);
                this.recorder.setPixelFormat(avutil.AV_PIX_FMT_YUV420P);
                this.recorder.setVideoQuality(0.0d);
                // These options go to the x264 encoder. CRF 14 keeps quality high, ultrafast
                // favours encoding speed over file size, and stillimage tunes for frames that
                // change little.
                this.recorder.getVideoOptions().put("crf", "14");
                this.recorder.getVideoOptions().put("preset", "ultrafast");
                this.recorder.getVideoOptions().put("tune", "stillimage");
                // Audio settings are copied from the source before recorder.start(), because the
                // recorder creates its streams when it starts.
                if (ExportConfig.audioPath != null && !equalsSafe(ExportConfig.audioPath, "")) {
                    // throw null raises a NullPointerException, which the catch below turns into
                    // failed.
                    if (activity == null) throw null;
                    this.grabber = new StreamFrameGrabber(activity.getContentResolver().openInputStream(Uri.parse(concat("file://", ExportConfig.audioPath))));
                    this.grabber.start();
                    this.recorder.setSampleRate(this.grabber.getSampleRate());
                    this.recorder.setAudioChannels(this.grabber.getAudioChannels());
                    this.recorder.setAudioBitrate((int) this.grabber.audioCodecContext.bit_rate());
                }
                this.recorder.start();
            } catch (Exception e) {
                Log.e(AnimatedVideoExporter.TAG, "Exception run1: " + e.getLocalizedMessage());
                failed = true;
            }
            // Cleared here and set again by a UI-thread task. The first frame is therefore
            // requested only after the UI thread has run everything posted before that task.
            this.frameReady = false;
            this.statusMessage = "Failed to make Video";
            activity.getClass();
            activity.runOnUiThread(() -> signalFrameReady());

            // The audio slice is written before any video frame is requested. A seek or read error
            // marks the export failed, with the audio-format message.
            if (ExportConfig.audioPath != null && !equalsSafe(ExportConfig.audioPath, "")) {
                try {
                    seekAudio();
                } catch (Exception e2) {
                    failed = true;
                    this.statusMessage = "Audio Format is not Supported.";
                    Log.e(AnimatedVideoExporter.TAG, "Exception run2: " + e2.getLocalizedMessage());
                }
            }

            animationView.getClass();
            // getMaxFrame returns a float frame number. The loop runs while frameCounter, which
            // starts at 1, is below it. This method never advances frameCounter, so the loop ends
            // only when something else raises it, or when failed is true the next time frameReady
            // is seen.
            float frameCount = animationView.getMaxFrame();
            this.frameCounter = 1;
            while (this.frameCounter < frameCount) {
                if (this.frameReady) {
                    this.frameReady = false;
                    // Checked only when a frame request is due, so a failure is noticed at the
                    // next handshake.
                    if (failed) break;
                    activity.getClass();
                    activity.runOnUiThread(new FramePostTask(this, frameCount));
                }
                try {
                    // Polls every 40 ms instead of blocking on the UI thread.
                    Thread.sleep(40L);
                } catch (Exception e3) {
                    Log.e(AnimatedVideoExporter.TAG, "Exception run3: " + e3.getLocalizedMessage());
                }
            }

            // On failure, the recorder is released without stop(), FileReadyNotifier is posted,
            // and the activity is finished from this thread.
            if (failed) {
                try {
                    closeRecorder();
                } catch (Exception e4) {
                    Log.e(AnimatedVideoExporter.TAG, "Exception run4: " + e4.getLocalizedMessage());
                }
                activity.getClass();
                activity.runOnUiThread(new FileReadyNotifier(owner, this));
                if (activity != null) {
                    activity.finish();
                } else {
                    throw null;
                }
            } else {
                activity.getClass();
                try {
                    // An error while finalising the file still counts as a failed export, so
                    // notifyFinished reports statusMessage instead of sharing the file.
                    closeRecorder();
                } catch (Exception e5) {
                    failed = true;
                }

                if (activity != null) {
                    activity.runOnUiThread(() -> notifyFinished());
                } else {
                    throw null;
                }
            }
        }

        public final void signalFrameReady() {
            this.frameReady = true;
        }

        /**
         * Runs on the UI thread after the normal path. On failure, the output is deleted (only
         * below Android Q) and statusMessage is shown. Otherwise the file path goes to encoder for
         * sharing. Nothing happens while encoder is null.
         */
        public final void notifyFinished() {
            if (failed) {
                if (encoder != null) {
                    AnimatedVideoExporter.this.deleteLegacyFile(this.outputFile.getPath());
                    encoder.showToast(this.statusMessage);
                }
            } else if (encoder != null) {
                activity.getClass();
                encoder.shareFile(this.outputFile.getPath());
            }
        }

        /**
         * Moves the grabber to ExportConfig.durationSeconds seconds into the audio, then records
         * frames until the animation's length past that point. Example: a 5 s offset with
         * durationMicros of 10 seeks to 5,000,000 µs plus the stream start time, and copies up to
         * 15,000,000 µs.
         */
        public final void seekAudio() throws Exception {
            long timestamp = ExportConfig.durationSeconds * 1000000L;
            if (this.grabber.formatContext != null) {
                long seekTarget = (timestamp * 1000000L) / 1000000L;
                // The container's start time is added so the target counts from the first sample
                // rather than from zero.
                if (this.grabber.formatContext.start_time() != avutil.AV_NOPTS_VALUE) {
                    seekTarget += this.grabber.formatContext.start_time();
                }
                // With stream -1 the timestamp is in AV_TIME_BASE units (microseconds). Any
                // position is acceptable.
                int ret = avformat.avformat_seek_file(this.grabber.formatContext, -1, Long.MIN_VALUE, seekTarget, Long.MAX_VALUE, avformat.AVSEEK_FLAG_BACKWARD);
                if (ret < 0) {
                    throw new BaseGrabber.GrabberException(ret + "Could not seek file to timestamp " + seekTarget + ".");
                } else {
                    // A packet left over from before the seek is emptied and unreferenced, so the
                    // reads below start from the new position.
                    if (this.grabber.getPacket().size() > 0) {
                        this.grabber.getPacket().size(0);
                        avcodec.av_packet_unref(this.grabber.getPacket());
                    }
                    // Grab frames until the grabber's timestamp lands next to the target.
                    for (int i = 0; grabber.timestamp > (seekTarget + 1) && this.grabber.readFrame(true, true, false, false) != null && i < 1000; i++) {
                    }
                    // Each of the two loops stops after 1000 reads, or when readFrame returns
                    // null, so an unreachable target cannot loop forever.
                    for (int i2 = 0; grabber.timestamp < (seekTarget - 1) && this.grabber.readFrame(true, true, false, false) != null && i2 < 1000; i2++) {
                    }
                    this.grabber.endOfStream = true;
                }
            } else if (this.grabber.formatContext == null) {
                // Without a format context, no seek happens and only the grabber's timestamp is
                // set.
                this.grabber.timestamp = timestamp;
            } else {
                long seekTarget = (timestamp * 1000000L) / 1000000L;
                if (this.grabber.formatContext.start_time() != avutil.AV_NOPTS_VALUE) {
                    seekTarget += this.grabber.formatContext.start_time();
                }
                int ret = avformat.avformat_seek_file(this.grabber.formatContext, -1, Long.MIN_VALUE, seekTarget, Long.MAX_VALUE, avformat.AVSEEK_FLAG_BACKWARD);
                if (ret < 0) {
                    throw new BaseGrabber.GrabberException(ret + "Could not seek file to timestamp " + seekTarget + ".");
                } else {
                    if (this.grabber.videoCodecContext != null) {
                        avcodec.avcodec_flush_buffers(this.grabber.videoCodecContext);
                    }
                    if (this.grabber.audioCodecContext != null) {
                        avcodec.avcodec_flush_buffers(this.grabber.audioCodecContext);
                    }
                    if (this.grabber.audioPackets.size() > 0) {
                        this.grabber.audioPackets.size(0);
                        avcodec.av_packet_unref(this.grabber.audioPacket);
                    }
                    this.grabber.endOfStream = true;
                }
            }
            // Whole seconds at which audio copying stops: (durationMicros*1000 +
            // durationSeconds*1000)/1000, which is their sum. For example, 10 and 5 give 15.
            ExportConfig.totalSeconds = (int) ((durationMicros * 1000L) + (ExportConfig.durationSeconds * 1000)) / 1000;
            while (true) {
                org.bytedeco.javacv.Frame frame = this.grabber.readFrame(true, false, true, false);
                // Frames are recorded until the grabber runs dry or its timestamp passes
                // totalSeconds in microseconds. The first frame past that point is dropped.
                if (frame != null && this.grabber.timestamp <= ExportConfig.totalSeconds * 1000 * 1000L) {
                    this.recorder.record(frame);
                } else {
                    return;
                }
            }
        }

        public final void closeRecorder() throws Exception {
            // stop() is skipped after a failure, while release() always runs. Clearing the field makes a
            // second call do nothing.
            org.bytedeco.javacv.FFmpegFrameRecorder recorderVar = this.recorder;
            try {
                if (recorderVar != null) {
                    if (!failed) {
                        recorderVar.stop();
                    }
                    this.recorder.release();
                    this.recorder = null;
                }
            } finally {
                // The grabber is closed in this finally block, so it is released even when stop()
                // or release() throws.
                StreamFrameGrabber grabberVar = this.grabber;
                if (grabberVar != null) {
                    this.grabber = null;
                    grabberVar.close();
                }
            }
        }
    }
}
