/*
 * Defines two preset cuttings chosen by style: one horizontal or one vertical slanted cut, both
 * with the ratio pair 0.56f and 0.44f. Style 1 is the last case, so it needs no break.
 */
package app.collage.layout;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.Line.Direction;

public class TwoSplitLayout extends PresetLayout {


    public TwoSplitLayout(int style) {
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
        }
    }
}
