/*
 * Checks that Vector2D.angleBetween gives the signed angle in degrees from its first vector to its
 * second, and that it leaves the vectors it is given scaled to unit length.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.BgRemover;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Vector2DTest {

    @Test
    public void angleBetweenGivesSignedDegreesAndNormalizes() {
        Vector2D a = new Vector2D();
        a.set(3, 0);
        Vector2D b = new Vector2D();
        b.set(0, 2);
        assertEquals(90f, Vector2D.angleBetween(a, b), 1e-4f);
        assertEquals(-90f, Vector2D.angleBetween(b, a), 1e-4f);
        // (3, 0) has become (1, 0) after the two calls.
        assertEquals(1f, a.x, 1e-6f);
    }
}
