/*
 * Defines seven preset cuttings, chosen by style in apply(), each made of three line calls. Styles
 * 0 to 3 start with one straight cut and add two slanted cuts in the other direction. Styles 4 and
 * 5 use two straight cuts and one slanted cut. Style 6 uses only slanted cuts.
 */
package app.collage.layout;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.Line.Direction;

public class SplitLayoutPreset extends PresetLayout {

    public SplitLayoutPreset(int style) {
        super(style);
    }

    @Override
    public void apply() {
        switch (style) {
            case 0:
                addLine(0, Direction.HORIZONTAL, 0.5f);
                // Both ratios in each pair here have the same value. The second slanted cut uses
                // index 2, while style 1 uses index 1.
                addSlantedLine(0, Direction.VERTICAL, 0.3f, 0.3f);
                addSlantedLine(2, Direction.VERTICAL, 0.7f, 0.7f);
                break;
            case 1:
                addLine(0, Direction.VERTICAL, 0.5f);
                addSlantedLine(0, Direction.HORIZONTAL, 0.3f, 0.3f);
                addSlantedLine(1, Direction.HORIZONTAL, 0.7f, 0.7f);
                break;
            case 2:
                // 0.6666667f and 0.33333334f are the floats nearest two thirds and one third;
                // styles 2 and 3 use one of these values for every ratio.
                addLine(0, Direction.HORIZONTAL, 0.6666667f);
                addSlantedLine(0, Direction.VERTICAL, 0.6666667f, 0.6666667f);
                addSlantedLine(2, Direction.VERTICAL, 0.6666667f, 0.6666667f);
                break;
            case 3:
                addLine(0, Direction.HORIZONTAL, 0.33333334f);
                addSlantedLine(0, Direction.VERTICAL, 0.33333334f, 0.33333334f);
                addSlantedLine(2, Direction.VERTICAL, 0.33333334f, 0.33333334f);
                break;
            case 4:
                addLine(0, Direction.HORIZONTAL, 0.33333334f);
                addLine(1, Direction.HORIZONTAL, 0.5f);
                addSlantedLine(1, Direction.VERTICAL, 0.5f, 0.5f);
                break;
            case 5:
                addLine(0, Direction.VERTICAL, 0.33333334f);
                addLine(1, Direction.VERTICAL, 0.5f);
                addSlantedLine(1, Direction.HORIZONTAL, 0.5f, 0.5f);
                break;
            case 6:
                // Style 6 is the only style here with unequal ratio pairs: 0.7f to 0.3f, then 0.3f
                // to 0.5f, then 0.5f to 0.7f.
                addSlantedLine(0, Direction.HORIZONTAL, 0.7f, 0.3f);
                addSlantedLine(0, Direction.VERTICAL, 0.3f, 0.5f);
                addSlantedLine(2, Direction.VERTICAL, 0.5f, 0.7f);
                break;
        }
    }
}
