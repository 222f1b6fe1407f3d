/*
 * Edits a cut-out bitmap in place by touch. Every finger-down first pushes a copy of the bitmap
 * onto the undo stack. Erase mode then draws transparent strokes, restore mode draws strokes
 * filled from the unedited pixels, and auto mode runs a flood fill on a worker thread and writes
 * the result back on the UI thread. The view is measured to the bitmap's pixel size and draws it
 * at (0, 0), so touch coordinates are bitmap pixel coordinates. undo and redo swap whole bitmaps
 * between the two stacks and the live one, and applyThreshold reruns the last auto cut from the
 * snapshot taken before it.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.BgRemover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.dorrorix.businessgreetingmaker.brandingapp.activity.RemoveBackgroundEditActivity;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Eraser view over the cut-out of the background remover. Mode 0 ignores touch (zoom), 1 erases
 * along the finger, 2 (auto) clears the pixels joined to the tapped one whose colour is within the
 * threshold of it, 4 restores the original pixels along the finger. The brush sits offset pixels
 * below the finger. Every stroke or tap can be undone and redone.
 */
public class PerfectErase extends View {

    /**
     * The undo history keeps at most ten snapshots; saveUndo drops the oldest from the tail once
     * an eleventh is pushed.
     */
    private static final int MAX_UNDO = 10;

    public Dialog progressDialog;
    private final Activity activity;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both stacks hold whole ARGB_8888 bitmaps with the newest at the head; any new edit empties
     * the redo stack.
     */
    private final Deque<Bitmap> undoStack = new ArrayDeque<>();
    private final Deque<Bitmap> redoStack = new ArrayDeque<>();
    /**
     * Immutable copy of the source, used for restoring when the activity holds no shader.
     */
    private Bitmap original;
    private Bitmap bitmap;
    private Canvas canvas;
    private int mode;
    private int radius = 20;
    /**
     * Added to the touch y, so a positive value makes the brush work below the finger instead of
     * under it.
     */
    private int offset;
    private int threshold = 30;
    private boolean touchEnabled;
    private boolean touching;
    private float lastX, lastY;
    /**
     * Pixel of the last auto-cut tap; -1 means there is none to rerun, and applyThreshold then
     * returns at once.
     */
    private int autoX = -1, autoY = -1;

    public PerfectErase(Activity activity) {
        super(activity);
        this.activity = activity;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Round caps turn a zero-length line into a filled dot of half the stroke width, so a tap
        // without a move still erases or restores a circle.
        for (Paint paint : new Paint[]{erasePaint, restorePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(3);
        brushPaint.setColor(Color.RED);
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(new ProgressBar(activity));
        progressDialog.setCancelable(false);
    }

    /**
     * The immutable copy is for restoring and the mutable one receives every edit. History is
     * emptied because old snapshots belong to the previous image, and requestLayout is needed
     * because onMeasure takes the bitmap's size.
     */
    public void setImageBitmap(Bitmap source) {
        original = source.copy(Bitmap.Config.ARGB_8888, false);
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        undoStack.clear();
        redoStack.clear();
        requestLayout();
        invalidate();
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /** Redoes the last auto cut with the threshold now set. */
    public void applyThreshold() {
        // The head of the undo stack is the snapshot pushed on the auto-cut tap. Copying it brings
        // back the pixels from before the cut, and the fill reruns on them with the new threshold
        // while that one undo entry is kept. Any stroke or undo sets autoX to -1 and ends this.
        if (autoX < 0 || undoStack.isEmpty()) {
            return;
        }
        setBitmap(undoStack.peek().copy(Bitmap.Config.ARGB_8888, true));
        autoCut(autoX, autoY);
    }

    public void undo() {
        if (!undoStack.isEmpty()) {
            // The live bitmap moves to the redo stack without a copy, because setBitmap replaces
            // it rather than drawing on it.
            redoStack.push(bitmap);
            setBitmap(undoStack.pop());
            autoX = -1;
        }
    }

    public void redo() {
        if (!redoStack.isEmpty()) {
            // Redo pushes without saveUndo, so it neither trims the history nor empties the redo
            // stack.
            undoStack.push(bitmap);
            setBitmap(redoStack.pop());
        }
    }

    public Bitmap getFinalBitmap() {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private void setBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
        canvas = new Canvas(bitmap);
        invalidate();
    }

    private void saveUndo() {
        // Snapshot of the state before the coming edit. For example, with ten entries stored the
        // eleventh push makes eleven, and the loop removes the oldest to get back to ten.
        undoStack.push(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        while (undoStack.size() > MAX_UNDO) {
            undoStack.removeLast();
        }
        redoStack.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The view takes the exact bitmap size and ignores the parent's specs; onDraw does no
            // scaling, so one view pixel is one bitmap pixel.
            setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        if (bitmap == null) {
            return;
        }
        viewCanvas.drawBitmap(bitmap, 0, 0, null);
        if (touching && (mode == 1 || mode == 4)) {
            viewCanvas.drawCircle(lastX, lastY, radius, brushPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mode == 0 || bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY() + offset;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // One snapshot per finger-down in every drawing mode, so each whole stroke or tap
                // is a single undo step.
                saveUndo();
                // An auto tap draws no stroke and leaves touching false, so the later moves of the
                // same gesture do nothing.
                if (mode == 2) {
                    autoX = (int) x;
                    autoY = (int) y;
                    autoCut(autoX, autoY);
                    return true;
                }
                autoX = -1;
                touching = true;
                lastX = x;
                lastY = y;
                stroke(x, y, x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Each move draws the segment from the previous point, and the round joins and
                    // caps make the segments one continuous line.
                    stroke(lastX, lastY, x, y);
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private void stroke(float fromX, float fromY, float toX, float toY) {
        Paint paint = erasePaint;
        if (mode == 4) {
            // The activity keeps the original cut-out as a shader; without it the kept copy serves.
            BitmapShader shader = RemoveBackgroundEditActivity.bitmapShader;
            // A bitmap shader puts back the unedited pixel at each covered point. CLAMP only
            // matters outside the bitmap, because the view and the bitmap share coordinates.
            restorePaint.setShader(shader != null ? shader : new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint = restorePaint;
        }
        // The stroke width is the diameter, so radius 20 gives a 40-pixel-wide stroke.
        paint.setStrokeWidth(radius * 2f);
        canvas.drawLine(fromX, fromY, toX, toY, paint);
        invalidate();
    }

    /** Clears the pixels joined to (x, y) whose colour differs from it by at most the threshold. */
    private void autoCut(int x, int y) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // The tap y includes the offset and can fall outside the bitmap; such a point cuts
        // nothing.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
        // The bitmap being filled is kept so the result can be dropped if undo, redo or a new
        // image replaced it before the thread ends.
        Bitmap target = bitmap;
        new Thread(() -> {
            int[] pixels = new int[width * height];
            target.getPixels(pixels, 0, width, 0, 0, width, height);
            // Every neighbour is compared with this seed colour, not with the pixel it was reached
            // from, so a slow gradient cannot carry the fill past the threshold.
            int seed = pixels[y * width + x];
            boolean[] seen = new boolean[pixels.length];
            // A pixel is queued at most once because seen is set when it is queued, so one queue
            // slot per pixel cannot overflow.
            int[] queue = new int[pixels.length];
            int head = 0, tail = 0;
            queue[tail++] = y * width + x;
            seen[y * width + x] = true;
            while (head < tail) {
                int p = queue[head++];
                // The seed is cleared even if it is already transparent. Neighbours that are
                // already transparent are never queued, so erased areas bound the fill.
                pixels[p] = Color.TRANSPARENT;
                // Index to coordinates: with width 100, index 250 is x 50, y 2.
                int px = p % width, py = p / width;
                // The left, right, up and down neighbours, with -1 for any past an edge; the x
                // checks stop p + 1 wrapping from the last pixel of a row to the first pixel of
                // the next.
                int[] next = {px > 0 ? p - 1 : -1, px < width - 1 ? p + 1 : -1, py > 0 ? p - width : -1, py < height - 1 ? p + width : -1};
                for (int n : next) {
                    // Example with threshold 30: seed (200, 100, 50) and neighbour (220, 90, 60)
                    // differ by at most 20 per channel, so the neighbour is queued and cleared.
                    if (n >= 0 && !seen[n] && Color.alpha(pixels[n]) != 0 && distance(pixels[n], seed) <= threshold) {
                        seen[n] = true;
                        queue[tail++] = n;
                    }
                }
            }
            activity.runOnUiThread(() -> {
                if (target == bitmap) {
                    target.setPixels(pixels, 0, width, 0, 0, width, height);
                    invalidate();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            });
        }).start();
    }

    /**
     * The largest of the red, green and blue differences, from 0 to 255; alpha is ignored.
     */
    private static int distance(int a, int b) {
        return Math.max(Math.abs(Color.red(a) - Color.red(b)),
                Math.max(Math.abs(Color.green(a) - Color.green(b)), Math.abs(Color.blue(a) - Color.blue(b))));
    }
}
