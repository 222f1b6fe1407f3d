/*
 * Holds the size and config for newly created frame bitmaps, plus a stack of bitmaps that
 * FrameRenderTask pops before it creates any.
 */
package video;

import android.graphics.Bitmap;
import android.os.Handler;

import java.util.Stack;

public final class BitmapPool {
    public final int height;
    public final Bitmap.Config config;
    public final Stack<Bitmap> pool = new Stack<>();
    public final int width;

    public BitmapPool(int width, int height, Bitmap.Config config) {
        // new Handler() needs a Looper on the calling thread and throws otherwise; the handler is
        // not kept.
        new Handler();
        this.width = width;
        this.height = height;
        this.config = config;
    }
}
