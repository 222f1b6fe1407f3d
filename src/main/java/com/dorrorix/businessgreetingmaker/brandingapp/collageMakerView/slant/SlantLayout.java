package com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.slant;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.Line;
import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.PuzzleLayout;

/** A layout whose lines may be tilted: each end of a line sits at its own ratio of the area. */
public abstract class SlantLayout extends PuzzleLayout {

    /**
     * Cuts the area with a line from startRatio on one side to endRatio on the other: a HORIZONTAL
     * line runs from the left edge to the right edge at those ratios of the height, a VERTICAL one
     * from the top edge to the bottom edge at those ratios of the width.
     */
    protected void addSlantedLine(int position, Line.Direction direction, float startRatio, float endRatio) {
        cut(position, lineOf(direction, startRatio, endRatio));
    }

    /** Cuts the area into four with a horizontal and a vertical slanted line. */
    protected void addCross(int position, float horizontalStart, float horizontalEnd, float verticalStart, float verticalEnd) {
        cut(position, lineOf(Line.Direction.HORIZONTAL, horizontalStart, horizontalEnd),
                lineOf(Line.Direction.VERTICAL, verticalStart, verticalEnd));
    }
}
