/*
 * Defines six preset cuttings of two lines each, chosen by style in apply(). Styles 0 to 3 pair
 * one straight half cut with one slanted cut in the other direction at index 0 or 1. Styles 4 and
 * 5 use two slanted cuts.
 */
package app.collage.layout;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.Line.Direction;

public class SixGridLayout extends PresetLayout {

    public SixGridLayout(int style) {
        super(style);
    }

    @Override
    public void apply() {
        switch (style) {
            case 0:
                addLine(0, Direction.HORIZONTAL, 0.5f);
                // The ratio pair 0.56f and 0.44f adds up to 1 and sits 0.06 either side of 0.5;
                // the two-part layouts use the same pair.
                addSlantedLine(0, Direction.VERTICAL, 0.56f, 0.44f);
                break;
            case 1:
                addLine(0, Direction.HORIZONTAL, 0.5f);
                addSlantedLine(1, Direction.VERTICAL, 0.56f, 0.44f);
                break;
            case 2:
                addLine(0, Direction.VERTICAL, 0.5f);
                addSlantedLine(0, Direction.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 3:
                addLine(0, Direction.VERTICAL, 0.5f);
                addSlantedLine(1, Direction.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 4:
                // Here the horizontal pair is reversed to 0.44f then 0.56f, the opposite order to
                // the vertical pair on the next line.
                addSlantedLine(0, Direction.HORIZONTAL, 0.44f, 0.56f);
                addSlantedLine(0, Direction.VERTICAL, 0.56f, 0.44f);
                break;
            case 5:
                addSlantedLine(0, Direction.VERTICAL, 0.56f, 0.44f);
                addSlantedLine(1, Direction.HORIZONTAL, 0.44f, 0.56f);
                break;
        }
    }
}
