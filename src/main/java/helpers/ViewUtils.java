/*
 * Static helpers that turn dp into pixels and load a drawable as a bitmap of a given size.
 */
package helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: at density 2.75, 40 dp gives 110 px and 4 dp gives 11 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The drawable resource decoded and scaled to width × height. */
    public static Bitmap loadScaledBitmap(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Each size is at least 1, as createScaledBitmap rejects zero or negative sizes; true
        // turns on filtering for smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }
}
