package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Tiny media for the tests: solid photos, and videos made and inspected with the machine's ffmpeg/ffprobe. */
public final class MediaFiles {

    private MediaFiles() {
    }

    /** A 120x90 PNG of one colour in the app's cache folder; its path. */
    public static String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** A test-pattern video of the given size and length (10 frames a second). */
    static File video(File dir, int width, int height, int seconds) throws Exception {
        File file = new File(dir, "clip_" + width + "x" + height + ".mp4");
        run("ffmpeg", "-nostdin", "-y", "-f", "lavfi", "-i",
                "testsrc=size=" + width + "x" + height + ":rate=10:duration=" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", file.getAbsolutePath());
        return file;
    }

    /** "width,height,duration" of the first video stream, read by ffprobe (which must exit 0). */
    static String probe(File file) throws Exception {
        return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height:format=duration", "-of", "csv=p=0:s=,", file.getAbsolutePath()).trim().replace("\n", ",");
    }

    /** The codec types of the file's streams, in order, such as "video,audio". */
    static String streamTypes(File file) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                file.getAbsolutePath()).trim().replace("\n", ",");
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(false).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed: " + err);
        }
        return out;
    }
}
