/*
 * Callers hand over a bitmap with initWithBitmap, set a config, run processFilters and then read
 * getResultBitmap. Until a blur config is processed, the result is the source bitmap object
 * itself. A blur builds a new ARGB_8888 bitmap from two rounds of horizontal-then-vertical box
 * blur, with a radius of one twentieth of the shorter side (at least 1).
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.Locale;

/**
 * Stand-in for gpuimage-plus's CGEImageHandler (not served to this build), on the CPU. It knows the
 * one filter config the app sends, "@blur lerp T": the image blended towards a strong box blur by
 * T (0 keeps it, 1 is the full blur). Any other config leaves the image as it is.
 */
public class CGEImageHandler {
    private Bitmap source;
    private String config = "";
    private Bitmap result;

    public boolean initWithBitmap(Bitmap bitmap) {
        source = bitmap;
        result = bitmap;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
        this.config = config == null ? "" : config.trim().toLowerCase(Locale.ROOT);
    }

    public void processFilters() {
        if (source == null) return;
        String[] parts = config.split("\\s+");
        if (parts.length < 3 || !parts[0].equals("@blur") || !parts[1].equals("lerp")) {
            result = source;
            return;
        }
        float t = Math.max(0f, Math.min(1f, Float.parseFloat(parts[2])));
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] blurred = pixels.clone();
        int radius = Math.max(1, Math.min(w, h) / 20);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(blurred, w, h, radius, true);
            boxBlur(blurred, w, h, radius, false);
        }
        for (int i = 0; i < pixels.length; i++) pixels[i] = lerp(pixels[i], blurred[i], t);
        result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public Bitmap getResultBitmap() {
        return result;
    }

    /** One pass of a running-sum box blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] pixels, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w, length = horizontal ? w : h;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) line[i] = pixels[horizontal ? l * w + i : i * w + l];
            long[] sum = new long[4];
            for (int i = -radius; i <= radius; i++) add(sum, line[clamp(i, length)], 1);
            for (int i = 0; i < length; i++) {
                int n = 2 * radius + 1;
                int value = (int) (sum[0] / n) << 24 | (int) (sum[1] / n) << 16 | (int) (sum[2] / n) << 8 | (int) (sum[3] / n);
                pixels[horizontal ? l * w + i : i * w + l] = value;
                add(sum, line[clamp(i + radius + 1, length)], 1);
                add(sum, line[clamp(i - radius, length)], -1);
            }
        }
    }

    private static void add(long[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xFF);
        sum[2] += sign * ((color >> 8) & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }

    private static int lerp(int a, int b, float t) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF, cb = (b >>> shift) & 0xFF;
            result |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return result;
    }
}
