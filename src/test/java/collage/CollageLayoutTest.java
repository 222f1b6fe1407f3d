/*
 * One test checks the area count of the slanted presets and of the straight layouts. The other
 * draws a two-area PuzzleView into a bitmap and samples its pixels.
 */
package collage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.PuzzleLayout;
import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.PuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.collage.layout.LayoutFactory;
import puzzle.PuzzleLayoutFactory;
import video.Size;

/**
 * The collage's layouts cut the picture into one area per photo, and the collage view draws
 * each photo into its own area with the padding between them, which is what saving captures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageLayoutTest {

    @Test
    public void everyOfferedLayoutHasOneAreaPerPhoto() {
        // The slanted presets exist for these photo counts; later cuts depend on the order of the
        // areas an earlier cut leaves.
        for (int photos : new int[]{2, 3, 4, 6, 7}) {
            // createLayouts returns plain objects, cast to PuzzleLayout; the class name as the
            // assertion message names the preset that failed.
            for (Object layout : LayoutFactory.createLayouts(photos)) {
                assertEquals(layout.getClass().getSimpleName(), photos, ((PuzzleLayout) layout).getAreaCount());
            }
        }
        // Straight layouts for two to nine photos, with a grid style added from four photos on.
        for (int photos = 2; photos <= 9; photos++) {
            for (PuzzleLayout layout : PuzzleLayoutFactory.getLayouts(photos)) {
                assertEquals(photos, layout.getAreaCount());
            }
        }
    }

    private static Bitmap solid(int color) {
        // A solid 40x40 colour, so any pixel sampled in an area shows which photo was drawn there.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void photosAreDrawnIntoTheirAreasWithGapsBetween() {
        PuzzleView view = new PuzzleView(RuntimeEnvironment.getApplication());
        // Index 0 is style 0, one row of two columns: a left half and a right half.
        view.setPuzzleLayout(PuzzleLayoutFactory.getLayouts(2).get(0));
        view.setPiecePadding(10);
        view.setAspectRatio(new Size(1, 1));
        List<Bitmap> photos = new ArrayList<>();
        photos.add(solid(Color.RED));
        photos.add(solid(Color.BLUE));
        photos.add(solid(Color.GREEN));
        // Three photos for two areas: only two pieces are kept, and the extra photo is left out.
        view.addPieces(photos);
        assertEquals(2, view.getPuzzlePieces().size());

        // Fixing the view at exactly 200x200, matching the 1:1 ratio, makes the area bounds known.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap saved = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The white background shows through wherever padding leaves a gap.
        saved.eraseColor(Color.WHITE);
        view.draw(new Canvas(saved));

        // (50, 100) is the middle of the left half and (150, 100) of the right; (100, 100) lies on
        // the seam, inside the 10 px gap, and (3, 100) in the padding at the outer edge.
        assertEquals(Color.RED, saved.getPixel(50, 100));
        assertEquals(Color.BLUE, saved.getPixel(150, 100));
        assertEquals(Color.WHITE, saved.getPixel(100, 100));
        assertEquals(Color.WHITE, saved.getPixel(3, 100));
    }
}
