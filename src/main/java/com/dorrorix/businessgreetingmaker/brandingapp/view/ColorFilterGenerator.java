/*
 * Builds color filters that rotate hue. The single-argument adjustHue starts from an identity
 * ColorMatrix, applies the rotation and wraps it in a ColorMatrixColorFilter. The two-argument
 * form post-concatenates the rotation onto the caller's matrix, so it composes with transforms
 * already in it.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.view;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {

    public static ColorFilter adjustHue(float degrees) {
        ColorMatrix colorMatrix = new ColorMatrix();
        adjustHue(colorMatrix, degrees);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    public static float cleanValue(float f) {
        // Clamps rather than wraps: 270 becomes 180, not -90.
        return Math.min(180.0f, Math.max(-180.0f, f));
    }

    /**
     * @param hue rotation in degrees, clamped to the range -180 to 180
     */
    public static void adjustHue(ColorMatrix cm, float hue) {
        hue = cleanValue(hue);
        // Degrees to radians, for example 90 gives pi/2, so cos is 0 and sin is 1.
        float filter = (hue / 180) * 3.1415927F;
        // A zero angle leaves the caller's matrix unchanged.
        if (filter != 0) {
            float cosVal = (float) Math.cos((double) filter);
            float sinVal = (float) Math.sin((double) filter);
            // Each RGB coefficient is the luminance weight plus cos and sin terms, so grey pixels
            // keep their value under any rotation.
            float lumR = 0.213F;
            float lumG = 0.715F;
            float lumB = 0.072F;

            float a = (lumR + (cosVal * (1 - lumR))) + (sinVal * (-lumR));
            float b = (lumG + (cosVal * -lumG)) + (sinVal * -lumG);
            float c = (lumB + (cosVal * -lumB)) + (sinVal * (1 - lumB));

            float d = (lumR + (cosVal * -lumR)) + (sinVal * 0.143f);
            float e = (lumG + (cosVal * (1 - lumG))) + (sinVal * 0.14f);
            float f = (lumB + (cosVal * -lumB)) + (sinVal * -0.283f);

            float g = (lumR + (cosVal * -lumR)) + (sinVal * (-(1 - lumR)));
            float h = (lumG + (cosVal * -lumG)) + (sinVal * lumG);
            float i = (lumB + (cosVal * (1 - lumB))) + (sinVal * lumB);

            // Alpha passes through unchanged and no channel gets an offset.
            ColorMatrix colorMatrix = new ColorMatrix(new float[]{a, b, c, 0.0F, 0.0F,
                    d, e, f, 0.0F, 0.0F,
                    g, h, i, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 1.0F});
            cm.postConcat(colorMatrix);
        }
    }
}
