/*
 * Defines four preset cuttings chosen by style: a horizontal or a vertical slanted cut, a cross
 * that uses the same 0.56f and 0.44f ratios, or a cutEqualParts call; any other style adds
 * nothing.
 */
package app.collage.layout;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.Line.Direction;

public class TwoPartLayout extends PresetLayout {
    public TwoPartLayout(int style) {
        super(style);
    }

    @Override
    public void apply() {
        switch (style) {
            case 0:
                addSlantedLine(0, Direction.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 1:
                addSlantedLine(0, Direction.VERTICAL, 0.56f, 0.44f);
                break;
            case 2:
                addCross(0, 0.56f, 0.44f, 0.56f, 0.44f);
                break;
            case 3:
                cutEqualParts(0,1,2);
                break;
        }
    }


}
