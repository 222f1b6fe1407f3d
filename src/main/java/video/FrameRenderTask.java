/*
 * Renders one export frame and hands it on for encoding. run, on the UI thread, moves the
 * animation to frameCounter, draws the layout view into a pooled or new bitmap, copies that into a
 * full-size ARGB_8888 bitmap stored in frameBitmap, reports progress, then starts a thread running
 * encodeAndRecycle. That thread records the frame, recycles the bitmap, advances frameCounter and
 * finally sets frameReady.
 */
package video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import media.AnimatedVideoExporter;

public final class FrameRenderTask implements Runnable {
    public static final String tag = "e";
    public final AnimatedVideoExporter.ExportThread frameState;
    public final float totalFrames;

    public FrameRenderTask(AnimatedVideoExporter.ExportThread exportThread, float totalFrames) {
        this.frameState = exportThread;
        this.totalFrames = totalFrames;

    }

    public final void encodeAndRecycle() {
        // Once the shared failed flag is set, frames are no longer recorded or counted, but
        // frameReady is still raised.
        if (!AnimatedVideoExporter.failed) {
            try {
                final AnimatedVideoExporter.ExportThread exportThread = this.frameState;
                // With no recorder or no bitmap, nothing is recorded, yet the counter still
                // advances.
                if (!(exportThread.recorder == null || exportThread.frameBitmap == null)) {
                    exportThread.recorder.record(exportThread.converter.toFrame(exportThread.frameBitmap));
                    if (frameState.frameBitmap != null && !frameState.frameBitmap.isRecycled()) {
                        frameState.frameBitmap.recycle();
                    }
                }

                frameState.frameBitmap = null;
                frameState.frameCounter++;
            } catch (Exception e) {
                // Any recording error sets the shared failed flag, which stops recording for every
                // later frame; this frame's counter step is skipped.
                Log.e(tag, "Exception run: " + e.getLocalizedMessage());
                AnimatedVideoExporter.failed = true;
            }
        }
        frameState.frameReady = true;
    }

    @Override
    public void run() {
        AnimatedVideoExporter.animationView.setFrame(this.frameState.frameCounter);
        BitmapPool bitmapPool = this.frameState.frameRenderer;
        final Bitmap acquireBitmap;
        if (bitmapPool.pool.isEmpty()) {
            acquireBitmap = Bitmap.createBitmap(bitmapPool.width, bitmapPool.height, bitmapPool.config);
        } else {
            acquireBitmap = bitmapPool.pool.pop();
        }
        final Canvas canvas = new Canvas(acquireBitmap);
        // Forces the view to exactly the output size at the origin before drawing, so the capture
        // matches the export dimensions.
        AnimatedVideoExporter.layoutView.layout(0, 0, AnimatedVideoExporter.width, AnimatedVideoExporter.height);
        AnimatedVideoExporter.layoutView.draw(canvas);
        this.frameState.frameBitmap = acquireBitmap;


        Bitmap bitmap = Bitmap.createBitmap(AnimatedVideoExporter.width, AnimatedVideoExporter.height, Bitmap.Config.ARGB_8888);

        // Draw the rendered frame onto the full-size output bitmap
        Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        new Canvas(bitmap).drawBitmap(acquireBitmap, 0, 0, paint);


        Matrix matrix = new Matrix();

        int x = 25;
        int y = 28;
        matrix.postTranslate(x, y);

        // The ARGB_8888 copy replaces the pooled bitmap, so toFrame sees 4 channels and
        // encodeAndRecycle recycles the copy.
        this.frameState.frameBitmap = bitmap;
        // Example: frame 45 of 90 gives 50, and values past the total are clamped to 100. A total
        // of 0 gives Infinity, which is cast to Integer.MAX_VALUE and clamped, or NaN on frame 0,
        // which is cast to 0.
        int progress = (int) (((float) this.frameState.frameCounter / this.totalFrames) * 100.0f);
        if (progress > 100) {
            progress = 100;
        }
        SaveProcessUi encoder = AnimatedVideoExporter.encoder;
        if (encoder != null) {
            encoder.updateProgress(progress);
        }
        new Thread(() -> encodeAndRecycle()).start();
    }
}
