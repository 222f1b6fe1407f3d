package puzzle;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

import tiled.TiledPuzzleLayout;

/** The straight layouts offered for a number of photos, next to the slanted presets. */
public final class PuzzleLayoutFactory {

    private PuzzleLayoutFactory() {
    }

    /** Rows and columns for any count; a grid too from four photos on. */
    public static List<PuzzleLayout> getLayouts(int photoCount) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        if (photoCount < 1) return layouts;
        int styles = photoCount >= 4 ? 3 : 2;
        for (int style = 0; style < styles; style++) layouts.add(new TiledPuzzleLayout(photoCount, style));
        return layouts;
    }
}
