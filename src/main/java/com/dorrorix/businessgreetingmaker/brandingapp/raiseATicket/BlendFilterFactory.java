/*
 * Builds a BlendModeColorFilter that tints with the given ARGB color using the given blend mode,
 * through one static call.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendFilterFactory {
    public static BlendModeColorFilter createColorFilter(int color,
                                                         BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

}
