package tiled;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.PuzzleLayout;

/**
 * Straight collage layouts of equal tiles for a number of photos: style 0 is one row of columns,
 * style 1 one column of rows, style 2 a grid whose rows share the photos as evenly as they can.
 */
public class TiledPuzzleLayout extends PuzzleLayout {
    private final int count;
    private final int style;

    public TiledPuzzleLayout(int count, int style) {
        this.count = count;
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    @Override
    public void apply() {
        if (style == 0) {
            cutEqualParts(0, 1, count);
        } else if (style == 1) {
            cutEqualParts(0, count, 1);
        } else {
            int rows = (int) Math.round(Math.sqrt(count));
            cutEqualParts(0, rows, 1);
            // Rows are cut top first; the row below starts after the tiles of the rows above.
            int position = 0;
            for (int row = 0; row < rows; row++) {
                int columns = count / rows + (row < count % rows ? 1 : 0);
                cutEqualParts(position, 1, columns);
                position += columns;
            }
        }
    }
}
