/*
 * Holds a PuzzleLayout and a list of PuzzlePiece in area order, with piece i drawn into area i.
 * onDraw maps each area from the layout's unit square into collageRect and insets it by the piece
 * padding. It then fills the area with the photo through a BitmapShader whose matrix is the
 * centre-crop fit followed by the piece's own matrix. Touches go through the ScaleGestureDetector
 * and then onTouchEvent, which share selected, downIndex and moved to tell taps from drags and
 * pinches. Drags and pinches change only the selected piece's matrix, and springBack animates it
 * back when the photo is left smaller than its fill.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import video.Size;

/**
 * Shows the photos of a collage, one per area of its PuzzleLayout, each centre-cropped into its
 * area with the piece padding around it and the piece radian on its corners. A tap selects a
 * piece (a second tap, or a tap outside the pieces, unselects it); the selected piece's photo is
 * dragged with one finger and zoomed with two, and springs back when zoomed out below its fill.
 */
public class PuzzleView extends View {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    public interface OnPieceUnSelectedListener {
        void onPieceUnSelected();
    }

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    /**
     * Index of the selected piece, or -1 for none.
     */
    private int selected = -1;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private float piecePadding;
    private float pieceRadian;
    private int lineColor = Color.WHITE;
    private int selectedLineColor = Color.WHITE;
    private int handleBarColor = Color.WHITE;
    /**
     * Length of the spring-back animation, in ms.
     */
    private int animateDuration = 300;
    /** What the background was last set from: 0 a colour, 1 a drawable resource, 2 a blurred photo. */
    private int backgroundResourceMode;
    private Size aspectRatio;
    private OnPieceSelectedListener onPieceSelectedListener;
    private OnPieceUnSelectedListener onPieceUnSelectedListener;

    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * Distance in pixels a finger must move from its down point before the gesture counts as a
     * drag rather than a tap.
     */
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean moved;
    /**
     * The piece under the finger at ACTION_DOWN, or -1; a drag moves the selected piece only when
     * it started on that piece.
     */
    private int downIndex = -1;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch with no piece selected is not consumed. The scale is posted around the
                // fingers' focus so the point under them stays put, and moved is set so that a
                // release after a pinch is not read as a tap.
                if (selected < 0 || selected >= pieces.size()) return false;
                pieces.get(selected).matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                moved = true;
                invalidate();
                return true;
            }
        });
    }

    /** Shows a new layout with no pieces in it yet. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        // Clearing first means no old piece is carried into the new layout.
        pieces.clear();
        selected = -1;
        updateLayout(layout);
    }

    /** Shows a new layout and keeps the pieces that fit its areas, refitted to them. */
    public void updateLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        puzzleLayout.setPadding(piecePadding);
        puzzleLayout.setRadian(pieceRadian);
        while (pieces.size() > layout.getAreaCount()) pieces.remove(pieces.size() - 1);
        // The user's pan and zoom are reset, since they were set against the old area shapes.
        for (PuzzlePiece piece : pieces) piece.matrix.reset();
        if (selected >= pieces.size()) selected = -1;
        invalidate();
    }

    /** Fills the next empty area; a piece beyond the layout's areas is dropped. */
    public void addPiece(Bitmap bitmap) {
        if (puzzleLayout == null || pieces.size() >= puzzleLayout.getAreaCount()) return;
        pieces.add(new PuzzlePiece(new BitmapDrawable(getResources(), bitmap)));
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) addPiece(bitmap);
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return pieces;
    }

    public void clearSelection() {
        selected = -1;
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        if (puzzleLayout != null) puzzleLayout.setPadding(padding);
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        if (puzzleLayout != null) puzzleLayout.setRadian(radian);
        invalidate();
    }

    public void setAspectRatio(Size ratio) {
        aspectRatio = ratio;
        invalidate();
    }

    public void setBackgroundResourceMode(int mode) {
        backgroundResourceMode = mode;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        linePaint.setStrokeWidth(lineSize);
        invalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedLineColor = color;
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handleBarColor = color;
        invalidate();
    }

    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        onPieceSelectedListener = listener;
    }

    public void setOnPieceUnSelectedListener(OnPieceUnSelectedListener listener) {
        onPieceUnSelectedListener = listener;
    }

    /** The collage's rectangle: the view less its padding, narrowed to the aspect ratio if set. */
    private RectF collageRect() {
        RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (aspectRatio != null && aspectRatio.getWidth() > 0 && aspectRatio.getHeight() > 0) {
            float ratio = aspectRatio.getAspectRatio();
            // Fits the largest rectangle of that width-to-height ratio into the padded view and
            // centres it: a 1000×800 space with ratio 0.5 gives w = min(1000, 400) = 400 and h =
            // 800.
            float w = Math.min(rect.width(), rect.height() * ratio), h = w / ratio;
            rect.set(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2);
        }
        return rect;
    }

    private PointF[] mapArea(int position, RectF rect) {
        PointF[] area = puzzleLayout.getArea(position);
        PointF[] mapped = new PointF[area.length];
        for (int i = 0; i < area.length; i++) mapped[i] = new PointF(rect.left + area[i].x * rect.width(), rect.top + area[i].y * rect.height());
        return mapped;
    }

    /** The polygon moved inwards by inset on every edge (each vertex where two moved edges meet). */
    private static Path insetPath(PointF[] polygon, float inset) {
        int n = polygon.length;
        // The average of the vertices serves as an inner point of the convex polygon and is used
        // to turn each edge normal inwards.
        float cx = 0, cy = 0;
        for (PointF p : polygon) {
            cx += p.x / n;
            cy += p.y / n;
        }
        float[][] edges = new float[n][4];
        for (int i = 0; i < n; i++) {
            PointF a = polygon[i], b = polygon[(i + 1) % n];
            float dx = b.x - a.x, dy = b.y - a.y, len = (float) Math.hypot(dx, dy);
            // The unit normal of the edge; a zero-length edge gets no normal and is not moved.
            float nx = len == 0 ? 0 : -dy / len, ny = len == 0 ? 0 : dx / len;
            if (nx * (cx - a.x) + ny * (cy - a.y) < 0) {
                nx = -nx;
                ny = -ny;
            }
            // Each edge is kept as a point moved by inset along its inward normal, plus the edge's
            // direction.
            edges[i] = new float[]{a.x + nx * inset, a.y + ny * inset, dx, dy};
        }
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float[] e1 = edges[(i + n - 1) % n], e2 = edges[i];
            // Each new vertex is where the previous moved edge and the current one cross, found by
            // solving the two line equations; for parallel edges it keeps the current edge's moved
            // start. For a 100-pixel square and an inset of 10, the corners land at 10 and 90 on
            // each axis.
            float cross = e1[2] * e2[3] - e1[3] * e2[2];
            float x = e2[0], y = e2[1];
            if (Math.abs(cross) > 1e-6f) {
                float t = ((e2[0] - e1[0]) * e2[3] - (e2[1] - e1[1]) * e2[2]) / cross;
                x = e1[0] + t * e1[2];
                y = e1[1] + t * e1[3];
            }
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) return;
        RectF rect = collageRect();
        // The corner effect rounds the corners of the inset path by pieceRadian pixels as it is
        // filled.
        piecePaint.setPathEffect(pieceRadian > 0 ? new CornerPathEffect(pieceRadian) : null);
        // Only areas that hold a piece are drawn, so empty areas show the background.
        for (int i = 0; i < pieces.size(); i++) {
            Path path = insetPath(mapArea(i, rect), piecePadding);
            Bitmap bitmap = pieces.get(i).getBitmap();
            RectF box = new RectF();
            path.computeBounds(box, true);
            // The centre-crop fit takes the larger ratio so the photo covers the box on both axes.
            // A 200×100 box and a 400×400 photo give a scale of 0.5 and a centred 200×200 image,
            // so 50 pixels are cut off at the top and at the bottom.
            float scale = Math.max(box.width() / bitmap.getWidth(), box.height() / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(box.centerX() - bitmap.getWidth() * scale / 2, box.centerY() - bitmap.getHeight() * scale / 2);
            // The piece's matrix is applied after the fit, in view pixels, so an identity matrix
            // shows the plain centre crop.
            matrix.postConcat(pieces.get(i).matrix);
            // CLAMP repeats the photo's edge pixels where a pan or zoom-out leaves part of the
            // path uncovered.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            piecePaint.setShader(shader);
            canvas.drawPath(path, piecePaint);
        }
        piecePaint.setShader(null);
        linePaint.setColor(lineColor);
        if (needDrawLine) {
            for (Line line : puzzleLayout.getLines()) {
                // Dividing lines are stored in unit-square coordinates and mapped into the collage
                // rectangle the same way as the areas.
                canvas.drawLine(rect.left + line.start.x * rect.width(), rect.top + line.start.y * rect.height(),
                        rect.left + line.end.x * rect.width(), rect.top + line.end.y * rect.height(), linePaint);
            }
        }
        if (needDrawOuterLine) canvas.drawRect(rect, linePaint);
        if (selected >= 0 && selected < pieces.size()) {
            PointF[] polygon = mapArea(selected, rect);
            linePaint.setColor(selectedLineColor);
            // The outline follows the inset shape, but the edge marks below sit on the midpoints
            // of the area's edges before the inset.
            canvas.drawPath(insetPath(polygon, piecePadding), linePaint);
            // A bar at the middle of each edge of the selected piece.
            linePaint.setColor(handleBarColor);
            for (int i = 0; i < polygon.length; i++) {
                PointF a = polygon[i], b = polygon[(i + 1) % polygon.length];
                // Each mark's radius is twice the stroke width, so it grows with setLineSize.
                canvas.drawCircle((a.x + b.x) / 2, (a.y + b.y) / 2, linePaint.getStrokeWidth() * 2, linePaint);
            }
        }
    }

    private int pieceAt(float x, float y) {
        RectF rect = collageRect();
        for (int i = 0; i < pieces.size(); i++) {
            PointF[] polygon = mapArea(i, rect);
            boolean positive = false, negative = false;
            for (int j = 0; j < polygon.length; j++) {
                PointF a = polygon[j], b = polygon[(j + 1) % polygon.length];
                // A point is inside a convex polygon when it lies on the same side of every edge,
                // so the cross products never take both signs; a point on an edge gives zero and
                // counts as inside. The first matching piece wins, and only areas that hold a
                // piece are tested.
                float side = (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x);
                if (side > 0) positive = true;
                if (side < 0) negative = true;
            }
            if (!(positive && negative)) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off or no layout, the event is left unconsumed.
        if (!touchEnable || puzzleLayout == null) return false;
        // Every event goes to the scale detector first, so a pinch updates the matrix and moved
        // before the switch below reads them.
        scaleDetector.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                downIndex = pieceAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > touchSlop) moved = true;
                // A one-finger drag pans the selected piece only when it began on that piece.
                // lastX and lastY are updated on every move so that the next delta starts from
                // here.
                if (event.getPointerCount() == 1 && selected >= 0 && selected == downIndex && moved) {
                    pieces.get(selected).matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // A release without movement is a tap. A tap on an unselected piece selects it; a
                // tap on the selected piece or outside all pieces clears the selection and calls
                // the unselect listener, even when nothing was selected.
                if (!moved) {
                    if (downIndex >= 0 && downIndex != selected) {
                        selected = downIndex;
                        if (onPieceSelectedListener != null) onPieceSelectedListener.onPieceSelected(pieces.get(selected), selected);
                    } else {
                        selected = -1;
                        if (onPieceUnSelectedListener != null) onPieceUnSelectedListener.onPieceUnSelected();
                    }
                    invalidate();
                } else if (selected >= 0) {
                    // After a drag or a pinch, a zoomed-out photo is sent back to its fill.
                    springBack(pieces.get(selected));
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /** A photo zoomed out below its fill goes back to filling its area. */
    private void springBack(PuzzlePiece piece) {
        float[] from = new float[9];
        piece.matrix.getValues(from);
        // Scale 1 in the piece's matrix is the fill, so only a photo zoomed out below it animates
        // back.
        if (from[Matrix.MSCALE_X] >= 1) return;
        float[] to = new float[9];
        new Matrix().getValues(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(animateDuration);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            float[] values = new float[9];
            // Each of the nine values moves linearly towards the identity, which also undoes the
            // pan; a scale of 0.8 is 0.9 halfway through.
            for (int i = 0; i < 9; i++) values[i] = from[i] + (to[i] - from[i]) * f;
            piece.matrix.setValues(values);
            invalidate();
        });
        animator.start();
    }
}
