package com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView;

/** Builds layouts from the Info of another layout. */
public final class PuzzleLayoutHelper {

    private PuzzleLayoutHelper() {
    }

    /** A new layout with the same areas and lines as the one the info came from. */
    public static PuzzleLayout createLayout(PuzzleLayout.Info info) {
        return new PuzzleLayout() {
            @Override
            public void apply() {
                restore(info);
            }
        };
    }
}
