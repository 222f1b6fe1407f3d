package helpers;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Outlines a view as its bounds with rounded corners of the given radius (pixels). */
public class RoundedOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public RoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
