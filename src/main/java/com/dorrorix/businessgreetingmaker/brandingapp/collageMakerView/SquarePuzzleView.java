/*
 * Makes a PuzzleView square by letting the parent measure it as usual and then overriding the
 * measured height with the measured width.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView;

import android.content.Context;
import android.util.AttributeSet;

/** A PuzzleView as tall as it is wide, for the layout thumbnails. */
public class SquarePuzzleView extends PuzzleView {

    public SquarePuzzleView(Context context) {
        super(context);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super so that whatever height spec the parent gave is discarded; a parent
        // offering less height still gets a square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
