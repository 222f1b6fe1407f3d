/*
 * A width and height pair naming a collage aspect ratio, adding nothing to Size.
 */
package collage;

import video.Size;

public class PuzzleRatio extends Size {

    public PuzzleRatio(int width, int height) {
        super(width, height);
    }
}
