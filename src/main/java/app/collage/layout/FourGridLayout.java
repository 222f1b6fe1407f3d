/*
 * Defines a single preset cutting for the inherited slant layout: only style 0 adds lines, two
 * vertical straight cuts and then four horizontal slanted cuts, and every other style adds
 * nothing.
 */
package app.collage.layout;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.Line.Direction;

public class FourGridLayout extends PresetLayout {


    public FourGridLayout(int style) {
        super(style);
    }

    @Override
    public void apply() {
        switch (style) {
            case 0:
                addLine(0, Direction.VERTICAL, 0.33333334f);
                addLine(1, Direction.VERTICAL, 0.5f);
                addSlantedLine(0, Direction.HORIZONTAL, 0.5f, 0.5f);
                addSlantedLine(1, Direction.HORIZONTAL, 0.33f, 0.33f);
                // Index 3 is used before index 2; the calls run in the order written.
                addSlantedLine(3, Direction.HORIZONTAL, 0.5f, 0.5f);
                addSlantedLine(2, Direction.HORIZONTAL, 0.5f, 0.5f);
                break;
        }
    }



}
