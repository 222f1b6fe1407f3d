/*
 * Defines two preset cuttings of the inherited slant layout, picked by the style number given at
 * construction; apply() makes that style's line calls in the order written, and any other style
 * adds nothing.
 */
package app.collage.layout;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.Line.Direction;

public class FiveGridLayout extends PresetLayout {

    public FiveGridLayout(int style) {
        super(style);
    }

    @Override
    public void apply() {
        switch (style) {

            case 0:
                // 0.33333334f is the float closest to one third.
                addLine(0, Direction.VERTICAL, 0.33333334f);
                addLine(1, Direction.VERTICAL, 0.5f);
                // Style 0 uses two vertical straight cuts and three horizontal slanted cuts. Style
                // 1 swaps the directions and uses indexes 0, 2 and 4.
                addSlantedLine(0, Direction.HORIZONTAL, 0.7f, 0.7f);
                addSlantedLine(1, Direction.HORIZONTAL, 0.5f, 0.5f);
                addSlantedLine(2, Direction.HORIZONTAL, 0.3f, 0.3f);
                break;
            case 1:
                addLine(0, Direction.HORIZONTAL, 0.33333334f);
                addLine(1, Direction.HORIZONTAL, 0.5f);
                addSlantedLine(0, Direction.VERTICAL, 0.3f, 0.3f);
                addSlantedLine(2, Direction.VERTICAL, 0.5f, 0.5f);
                addSlantedLine(4, Direction.VERTICAL, 0.7f, 0.7f);


                break;
        }

    }
}
