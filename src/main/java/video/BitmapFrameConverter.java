/*
 * Converts Android bitmaps into JavaCV frames of unsigned bytes, reusing the inherited frame while
 * size and channel count stay the same. The returned Frame is shared, so the next toFrame call
 * overwrites its pixels.
 */
package video;

import android.graphics.Bitmap;
import android.util.Log;

import org.bytedeco.javacv.Frame;

public final class BitmapFrameConverter extends FrameHolder {

    public static final String tag = "b";

    /**
     * Maps each Bitmap.Config ordinal to a case number for toFrame; configs not set here keep 0
     * and fall to the default branch.
     */
    public abstract static class ConfigIndex {
        public static final int[] configIndices;

        static {
            configIndices = new int[Bitmap.Config.values().length];
            configIndices[Bitmap.Config.ALPHA_8.ordinal()] = 1;
            configIndices[Bitmap.Config.RGB_565.ordinal()] = 2;
            configIndices[Bitmap.Config.ARGB_4444.ordinal()] = 3;
            // If ARGB_8888 is absent at runtime, the error is logged and its entry stays 0.
            try {
                configIndices[Bitmap.Config.ARGB_8888.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                Log.e(BitmapFrameConverter.getTag(), "NoSuchFieldError static initializer: " + e.getLocalizedMessage());
            }
        }
    }

    public static String getTag() {
        return tag;
    }

    public Frame toFrame(Bitmap bitmap) {
        int channels;
        // The channel count equals the config's bytes per pixel, so a 1080x1920 ARGB_8888 bitmap
        // gets 4 channels and RGB_565 gets 2.
        switch (ConfigIndex.configIndices[bitmap.getConfig().ordinal()]) {
            case 1:
                channels = 1;
                break;
            case 2:
            case 3:
                channels = 2;
                break;
            case 4:
                channels = 4;
                break;
            default:
                channels = 0;
                break;
        }
        if (this.frame == null || this.frame.imageWidth != bitmap.getWidth() || this.frame.imageHeight != bitmap.getHeight() || this.frame.imageChannels != channels) {
            this.frame = new Frame(bitmap.getWidth(), bitmap.getHeight(), Frame.DEPTH_UBYTE, channels);
        }
        // Rewinds the first image buffer to position 0 so each copy starts at the first pixel.
        bitmap.copyPixelsToBuffer(this.frame.image[0].position(0));
        return this.frame;
    }
}
