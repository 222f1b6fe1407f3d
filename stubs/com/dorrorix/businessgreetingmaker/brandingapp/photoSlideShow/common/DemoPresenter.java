// Stand-in for the slideshow renderer's presenter (photoSlideShow.*, a GL engine that no served
// package has and that is not rebuilt here). It keeps the chosen photos and music and, on
// saveVideo, really writes the MP4: each photo for PhotoSlideShowActivity.duration ms in the order
// chosen, the editor's overlay layers drawn over them, the music under them, encoded by ffmpeg
// through the mobile-ffmpeg stand-in. Filters and transitions are not rendered.
package com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget.FilterItem;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget.MovieFilterView;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget.MovieTransferView;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget.TransferItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DemoPresenter implements MovieFilterView.FilterCallback, MovieTransferView.TransferCallback {

    /** Preview playback state; the stand-in has no preview to play. */
    public static class MoviePlayer {
        public void pause() {
        }

        public void stop() {
        }
    }

    public static MoviePlayer mPhotoMoviePlayer;
    private IDemoView view;
    private final List<String> photos = new ArrayList<>();
    private Uri music;

    public void attachView(IDemoView view) {
        this.view = view;
        mPhotoMoviePlayer = new MoviePlayer();
        view.setFilters(Arrays.asList(new FilterItem("None")));
        view.setTransfers(Arrays.asList(new TransferItem("None")));
    }

    public void detachView() {
        view = null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onPhotoPick(ArrayList<String> paths) {
        photos.clear();
        photos.addAll(paths);
    }

    public void setMusic(Uri music) {
        this.music = music;
    }

    /** Draws both overlay layers into one PNG of their size, then encodes on a worker thread. */
    public void saveVideo(RelativeLayout rlMain, RelativeLayout rlSub) {
        Activity activity = view.getActivity();
        int width = Math.max(2, rlMain.getWidth() / 2 * 2);
        int height = Math.max(2, rlMain.getHeight() / 2 * 2);
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        rlMain.draw(canvas);
        if (rlSub.getParent() != rlMain) {
            rlSub.draw(canvas);
        }
        List<String> frames = new ArrayList<>(photos);
        int duration = photoDuration(activity);
        Uri audio = music;
        new Thread(() -> {
            File folder = new File(AllConstants.getSavePathCustom());
            folder.mkdirs();
            File out = new File(folder, "DorroRix_" + System.currentTimeMillis() + ".mp4");
            boolean done = false;
            try {
                File overlayFile = new File(activity.getCacheDir(), "SlideShowOverlay.png");
                try (FileOutputStream stream = new FileOutputStream(overlayFile)) {
                    overlay.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                done = encode(frames, duration, overlayFile, audio, width, height, out) == 0 && out.length() > 0;
            } catch (IOException ignored) {
            }
            boolean saved = done;
            activity.runOnUiThread(() -> {
                if (saved) {
                    AppUtil.scanFile(activity, out.getAbsolutePath());
                    Intent intent = new Intent().setClassName(activity, activity.getPackageName() + ".activity.ShareActivity");
                    intent.putExtra(AllConstants.FILEPATH, out.getAbsolutePath());
                    intent.putExtra(AllConstants.CHECK_VIDEO, true);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /** The screen's static photo duration in ms (PhotoSlideShowActivity.duration), read by name. */
    private static int photoDuration(Activity activity) {
        try {
            return activity.getClass().getField("duration").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 3000;
        }
    }

    /** Photos scaled and padded to the overlay's size, joined in order, overlay on top, music looped and cut. */
    private static int encode(List<String> frames, int duration, File overlay, Uri audio, int width, int height, File out) {
        double seconds = duration / 1000.0;
        List<String> args = new ArrayList<>(Arrays.asList("-y"));
        StringBuilder filter = new StringBuilder();
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < frames.size(); i++) {
            args.addAll(Arrays.asList("-loop", "1", "-framerate", "25", "-t", String.valueOf(seconds), "-i", frames.get(i)));
            filter.append("[").append(i).append(":v]scale=").append(width).append(":").append(height)
                    .append(":force_original_aspect_ratio=decrease,pad=").append(width).append(":").append(height)
                    .append(":(ow-iw)/2:(oh-ih)/2,setsar=1,format=yuv420p[p").append(i).append("];");
            joined.append("[p").append(i).append("]");
        }
        int overlayIndex = frames.size();
        args.addAll(Arrays.asList("-i", overlay.getAbsolutePath()));
        filter.append(joined).append("concat=n=").append(frames.size()).append(":v=1:a=0[movie];[movie][")
                .append(overlayIndex).append(":v]overlay=0:0,format=yuv420p[v]");
        if (audio != null) {
            args.addAll(Arrays.asList("-stream_loop", "-1", "-i", audio.getPath()));
        }
        args.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[v]"));
        if (audio != null) {
            args.addAll(Arrays.asList("-map", (overlayIndex + 1) + ":a", "-c:a", "aac"));
        }
        args.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", "-r", "25",
                "-t", String.valueOf(seconds * frames.size()), out.getAbsolutePath()));
        return FFmpeg.execute(args.toArray(new String[0]));
    }
}
