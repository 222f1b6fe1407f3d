/*
 * Immutable pair of width and height.
 */
package video;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Uses float division, so 1080x1920 gives 0.5625; a zero height gives infinity or NaN instead
     * of throwing.
     */
    public float getAspectRatio() {
        return ((float) width) / ((float) height);
    }

    public int getWidth() {
        return width;
    }
}
