package com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView;

import android.graphics.PointF;

/**
 * A dividing line of a PuzzleLayout, from one edge of the area it cut to the other, in the
 * layout's unit square (0..1 on both axes).
 */
public class Line {

    public enum Direction {HORIZONTAL, VERTICAL}

    public final PointF start;
    public final PointF end;

    public Line(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }
}
