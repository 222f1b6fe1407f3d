/*
 * Checks that `BlendFilterFactory.createColorFilter` returns a `BlendModeColorFilter` carrying
 * exactly the colour and blend mode it was given.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import static org.junit.Assert.assertEquals;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlendFilterFactoryTest {

    @Test
    public void filterCarriesTheColourAndMode() {
        // Red with SRC_ATOP is enough to tell the two arguments apart in the result.
        BlendModeColorFilter f = BlendFilterFactory.createColorFilter(Color.RED, BlendMode.SRC_ATOP);
        assertEquals(Color.RED, f.getColor());
        assertEquals(BlendMode.SRC_ATOP, f.getMode());
    }
}
