/*
 * Builds the list of preset layouts offered for a size code, with one instance for each style
 * number. apply() is not called here.
 */
package app.collage.layout;

import java.util.ArrayList;
import java.util.List;

public abstract class LayoutFactory {
    /**
     * Each loop bound equals the number of cases in that class's apply(); for example, size 4
     * yields SplitLayoutPreset styles 0 through 6, which is seven items. Size 5, size 0 and any
     * other code match no case and return an empty list. The list is raw and holds PresetLayout
     * subclasses.
     */
    public static List createLayouts(int size) {
        List layouts = new ArrayList();
        switch (size) {
            case 1:
                for (int i = 0; i < 4; i++) {
                    layouts.add(new TwoPartLayout(i));
                }
                break;
            case 2:
                for (int i = 0; i < 2; i++) {
                    layouts.add(new TwoSplitLayout(i));
                }
                break;
            case 3:
                for (int i = 0; i < 6; i++) {
                    layouts.add(new SixGridLayout(i));
                }
                break;
            case 4:
                for (int i = 0; i < 7; i++) {
                    layouts.add(new SplitLayoutPreset(i));
                }
                break;
            case 6:
                for (int i = 0; i < 2; i++) {
                    layouts.add(new FiveGridLayout(i));
                }
                break;
            case 7:
                for (int i = 0; i < 1; i++) {
                    layouts.add(new FourGridLayout(i));
                }
                break;

        }
        return layouts;
    }

}
