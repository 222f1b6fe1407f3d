/*
 * Checks the hue filter under Robolectric: a 90-degree turn changes the matrix but keeps greys
 * grey, and angles past 180 give the same matrix as 180.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorFilterGeneratorTest {

    @Test
    public void hueRotationKeepsGreysAndClampsTo180() {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) ColorFilterGenerator.adjustHue(90f)).getColorMatrix(m);
        float[] a = m.getArray();
        assertNotEquals(1f, a[0], 1e-3f);
        for (int row = 0; row < 3; row++) {
            // Row r keeps its red, green and blue weights at r*5 to r*5+2 of the 4x5 array, and a
            // sum of 1 leaves equal-channel greys unchanged, apart from any offset column.
            assertEquals(1f, a[row * 5] + a[row * 5 + 1] + a[row * 5 + 2], 1e-4f);
        }

        ColorMatrix over = new ColorMatrix();
        ColorMatrix max = new ColorMatrix();
        ColorFilterGenerator.adjustHue(over, 270f);
        ColorFilterGenerator.adjustHue(max, 180f);
        // A zero delta asks for exact equality, so 270 must clamp to 180 and not wrap round to
        // -90.
        assertArrayEquals(max.getArray(), over.getArray(), 0f);
    }
}
