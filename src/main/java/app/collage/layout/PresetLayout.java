/*
 * Base for the preset layouts: it stores the style number that each subclass's apply() switches
 * on.
 */
package app.collage.layout;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.slant.SlantLayout;

public abstract class PresetLayout extends SlantLayout {
    /**
     * Public and not final, so a change made before apply() alters which case runs.
     */
    public int style;

    public PresetLayout(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
