/*
 * Lets the user pick a region of a bitmap and returns it as a new bitmap. The given bitmap is kept
 * as source, and image is rebuilt from it by applying the rotation and then the flips. The crop
 * window, cropRect, is kept in image's pixel coordinates and is recentred whenever the image or
 * the size rules change. onDraw maps image pixels to the view with a fit-centre scale and offset,
 * and onTouchEvent inverts that same mapping, so touches land correctly only after a draw has set
 * it. getCroppedImageAsync takes a snapshot of the state and cuts the bitmap on a background
 * thread.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The crop view of CropImageActivity: shows a bitmap fitted into the view with a crop window over
 * it. The window is dragged to move it and dragged at a corner to resize it; it keeps the aspect
 * ratio when one is set and stays between the min and max result sizes (in image pixels).
 * Rotation and flips apply to the image itself, so the crop is taken from what the user sees.
 */
public class CropImageView extends View {

    /**
     * OVAL makes the pixels outside the inscribed oval transparent and dims the view around an
     * oval hole instead of a rectangular one.
     */
    public enum CropShape {RECTANGLE, OVAL}

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * Static, so every CropImageView shares it: all crops run one at a time, in the order they
     * were requested.
     */
    private static final ExecutorService CROP_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Never rotated or flipped itself, so each turn or flip is computed from the original bitmap
     * rather than from the previous result.
     */
    private Bitmap source;
    private Bitmap image;
    private int rotation = 0;
    private boolean flipHorizontally, flipVertically;
    /**
     * In pixels of image, not of the view; onDraw and onTouchEvent convert between the two with
     * scale and the offsets.
     */
    private final RectF cropRect = new RectF();
    /**
     * A fixed ratio applies only when both are above zero; zero means width and height resize
     * independently.
     */
    private int aspectX = 0, aspectY = 0;
    private CropShape cropShape = CropShape.RECTANGLE;
    private int minWidth = 1, minHeight = 1, maxWidth = Integer.MAX_VALUE, maxHeight = Integer.MAX_VALUE;
    private OnCropImageCompleteListener listener;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    /**
     * Written by onDraw and read by onTouchEvent; until the first draw they hold 1 and 0.
     */
    private float scale = 1f, offsetX, offsetY;
    /**
     * Index returned by cornerAt for the corner being dragged, or -1 when a drag moves the whole
     * window.
     */
    private int dragCorner = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        // Even-odd filling paints the image rectangle but leaves the window nested inside it
        // unpainted, which is how only the area outside the crop gets dimmed.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        // A new bitmap starts upright and unflipped, with the window recentred on it.
        rotation = 0;
        flipHorizontally = flipVertically = false;
        updateImage();
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        resetCropRect();
    }

    public void clearAspectRatio() {
        aspectX = aspectY = 0;
        // Only redraws: the current window keeps its shape, and later corner drags resize it
        // freely.
        invalidate();
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
        invalidate();
    }

    public void setMinCropResultSize(int width, int height) {
        // Values below 1 are raised to 1, so the minimum is never zero or negative.
        minWidth = Math.max(1, width);
        minHeight = Math.max(1, height);
        resetCropRect();
    }

    public void setMaxCropResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        resetCropRect();
    }

    public void rotateImage(int degrees) {
        // With exactly one flip the image is mirrored, and a rotation applied before the mirror
        // turns the opposite way on screen, so the angle is negated. The double modulo keeps the
        // result in [0, 360): rotation 0, degrees 90 and one flip give (-90 % 360 + 360) % 360 =
        // 270.
        rotation = ((rotation + (flipHorizontally != flipVertically ? -degrees : degrees)) % 360 + 360) % 360;
        updateImage();
        // A quarter turn swaps the image's width and height, so the old window may no longer fit
        // and is rebuilt.
        resetCropRect();
    }

    public void flipImageHorizontally() {
        flipHorizontally = !flipHorizontally;
        updateImage();
        // A flip keeps the image size, so the window is mirrored to cover the same pixels: with
        // width 1000, a window spanning 100..300 becomes 700..900.
        if (image != null) cropRect.set(image.getWidth() - cropRect.right, cropRect.top, image.getWidth() - cropRect.left, cropRect.bottom);
        invalidate();
    }

    public void flipImageVertically() {
        flipVertically = !flipVertically;
        updateImage();
        if (image != null) cropRect.set(cropRect.left, image.getHeight() - cropRect.bottom, cropRect.right, image.getHeight() - cropRect.top);
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Crops off the UI thread and hands the result to the listener on the UI thread. */
    public void getCroppedImageAsync() {
        // With no bitmap the call returns without cropping and without calling the listener.
        if (image == null) return;
        final Bitmap from = image;
        // These copies are taken on the UI thread, so moving the window or changing the shape
        // while the crop runs does not alter the result.
        final RectF rect = new RectF(cropRect);
        final CropShape shape = cropShape;
        final Handler handler = new Handler(Looper.getMainLooper());
        CROP_EXECUTOR.execute(() -> {
            Bitmap cropped = crop(from, rect, shape);
            handler.post(() -> {
                // The listener is read when the result arrives, so whichever listener is set at
                // that moment receives it.
                if (listener != null) listener.onCropImageComplete(this, new CropResult(cropped));
            });
        });
    }

    static Bitmap crop(Bitmap from, RectF rect, CropShape shape) {
        // Rounds the window to whole pixels and clamps it into the bitmap, with width and height
        // at least 1: bitmap width 1000, left 899.6 and width 200.4 give left 900 and width
        // min(100, 200) = 100.
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int width = Math.max(1, Math.min(from.getWidth() - left, Math.round(rect.width())));
        int height = Math.max(1, Math.min(from.getHeight() - top, Math.round(rect.height())));
        Bitmap cropped = Bitmap.createBitmap(from, left, top, width, height);
        if (shape != CropShape.OVAL) return cropped;
        // Outside the oval the result is transparent.
        Bitmap oval = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The oval is drawn opaque into a transparent bitmap; SRC_IN then keeps the cropped pixels
        // only where the oval has coverage, which also gives anti-aliased edges.
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }

    private void updateImage() {
        if (source == null) {
            image = null;
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        // With no rotation and no flip the source is reused as it is; otherwise a new filtered
        // bitmap is built, and its width and height swap at 90 or 270 degrees.
        image = matrix.isIdentity() ? source : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** The largest centred window of the aspect ratio that fits the image and the result sizes. */
    private void resetCropRect() {
        if (image != null) {
            float w = image.getWidth(), h = image.getHeight();
            float cw = w, ch = h;
            if (aspectX > 0 && aspectY > 0) {
                // The window takes the full height when the image is wider than the ratio, and the
                // full width otherwise: a 1000x500 image with a 1:1 ratio gives 500x500.
                if (w / h > (float) aspectX / aspectY) cw = h * aspectX / aspectY;
                else ch = w * aspectY / aspectX;
            }
            // This step only shrinks the window, to respect the maximum size: a 300x300 maximum
            // turns 500x500 into 300x300.
            float s = Math.min(1f, Math.min(maxWidth / cw, maxHeight / ch));
            cw *= s;
            ch *= s;
            // This step grows the window to the minimum size, but never past the image, so the
            // minimum wins over the maximum and the image bounds win over both.
            s = Math.min(Math.max(1f, Math.max(minWidth / cw, minHeight / ch)), Math.min(w / cw, h / ch));
            cw *= s;
            ch *= s;
            // Centred: a 500x500 window on a 1000x500 image gives 250, 0, 750, 500.
            cropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) return;
        // Fit-centre: the whole image is shown, with the spare space split evenly on the side that
        // has room to spare.
        scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        offsetX = (getWidth() - image.getWidth() * scale) / 2;
        offsetY = (getHeight() - image.getHeight() * scale) / 2;
        RectF imageRect = new RectF(offsetX, offsetY, offsetX + image.getWidth() * scale, offsetY + image.getHeight() * scale);
        canvas.drawBitmap(image, null, imageRect, bitmapPaint);
        RectF window = new RectF(offsetX + cropRect.left * scale, offsetY + cropRect.top * scale,
                offsetX + cropRect.right * scale, offsetY + cropRect.bottom * scale);
        dimPath.reset();
        dimPath.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) dimPath.addOval(window, Path.Direction.CW);
        else dimPath.addRect(window, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        if (cropShape == CropShape.OVAL) canvas.drawOval(window, borderPaint);
        // Runs for both shapes, so an oval crop shows its outline inside its bounding rectangle.
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero scale, from a view that has no size, would make the coordinate conversion divide
        // by zero.
        if (image == null || scale <= 0) return false;
        // Converts view coordinates to image pixels: offsetX 20 and scale 0.5 turn a touch at x
        // 120 into (120 - 20) / 0.5 = 200.
        float x = (event.getX() - offsetX) / scale, y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The 24 dp slop is divided by scale so the grab area keeps the same size on
                // screen at any zoom.
                dragCorner = cornerAt(x, y, 24 * getResources().getDisplayMetrics().density / scale);
                lastX = x;
                lastY = y;
                // Refuses touches outside the window and its corners, so the rest of that gesture
                // is not tracked.
                return dragCorner >= 0 || cropRect.contains(x, y);
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) resizeTo(x, y);
                else moveBy(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and every other action end a corner drag.
                dragCorner = -1;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y, float slop) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < 4; i++) {
            // Uses a square hit area around each corner and checks the corners in order, so when
            // corners lie within the slop of each other the lowest index wins.
            if (Math.abs(x - corners[i][0]) <= slop && Math.abs(y - corners[i][1]) <= slop) return i;
        }
        return -1;
    }

    private void moveBy(float dx, float dy) {
        // Clamps the delta so the window stops at the image edges without changing size: left 10
        // and dx -30 give dx -10.
        dx = Math.max(-cropRect.left, Math.min(image.getWidth() - cropRect.right, dx));
        dy = Math.max(-cropRect.top, Math.min(image.getHeight() - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    private void resizeTo(float x, float y) {
        boolean left = dragCorner == 0 || dragCorner == 3, top = dragCorner == 0 || dragCorner == 1;
        // The corner opposite the dragged one stays fixed, and room is the space from it to the
        // image edge on the dragged side.
        float fixedX = left ? cropRect.right : cropRect.left, fixedY = top ? cropRect.bottom : cropRect.top;
        float room = left ? fixedX : image.getWidth() - fixedX, roomY = top ? fixedY : image.getHeight() - fixedY;
        // Both limits are capped by room so the window cannot leave the image, and room wins when
        // it is below the minimum. Because the distance is absolute, dragging past the fixed
        // corner still grows the window on the original side.
        float w = clamp(Math.abs(x - fixedX), Math.min(minWidth, room), Math.min(maxWidth, room));
        float h = clamp(Math.abs(y - fixedY), Math.min(minHeight, roomY), Math.min(maxHeight, roomY));
        if (aspectX > 0 && aspectY > 0) {
            // With a ratio the width leads and the height follows; a height that does not fit is
            // capped and the width recomputed: at 16:9, width 320 with roomY 90 gives height 90
            // and width 160.
            h = w * aspectY / aspectX;
            if (h > roomY) {
                h = roomY;
                w = h * aspectX / aspectY;
            }
        }
        cropRect.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY, left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
