package com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * One photo of a PuzzleView. The photo fills its area centre-cropped; matrix holds the user's pan
 * and zoom on top of that, in view pixels.
 */
public class PuzzlePiece {
    private final Drawable drawable;
    final Matrix matrix = new Matrix();

    public PuzzlePiece(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    Bitmap getBitmap() {
        return ((BitmapDrawable) drawable).getBitmap();
    }
}
