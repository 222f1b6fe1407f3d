package com.dorrorix.businessgreetingmaker.brandingapp.cropper;

import android.graphics.Bitmap;

/** Helpers for the results of CropImageView. */
public final class CropImage {

    private CropImage() {
    }

    /**
     * Gives the crop back upright in ARGB_8888. CropImageView has already applied the rotation and
     * flips, so only the pixel format is fixed here: an oval crop keeps its transparent corners.
     */
    public static Bitmap correctOrientation(Bitmap bitmap) {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) return bitmap;
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
