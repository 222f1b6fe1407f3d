package com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The areas of a collage, as convex polygons in the unit square (0..1 on both axes). A layout
 * starts as one area, the whole square, and apply() cuts it with lines. After each cut the areas
 * are ordered top to bottom, then left to right, so a cut can shift the indices later cuts see.
 * Padding and radian are in view pixels: the gap around each area and the rounding of its corners.
 */
public abstract class PuzzleLayout {

    /** A copy of a layout's areas and lines, from which PuzzleLayoutHelper makes a new layout. */
    public static class Info {
        final List<PointF[]> areas = new ArrayList<>();
        final List<Line> lines = new ArrayList<>();
    }

    private static final float EPS = 1e-5f;

    private final List<PointF[]> areas = new ArrayList<>();
    private final List<Line> lines = new ArrayList<>();
    private boolean built;
    private float padding;
    private float radian;

    /** Adds the layout's lines with the protected cut methods. */
    public abstract void apply();

    private void build() {
        if (built) return;
        built = true;
        areas.add(new PointF[]{new PointF(0, 0), new PointF(1, 0), new PointF(1, 1), new PointF(0, 1)});
        apply();
    }

    public int getAreaCount() {
        build();
        return areas.size();
    }

    public PointF[] getArea(int position) {
        build();
        return areas.get(position);
    }

    public List<Line> getLines() {
        build();
        return lines;
    }

    public Info getInfo() {
        build();
        Info info = new Info();
        for (PointF[] area : areas) info.areas.add(copy(area));
        for (Line line : lines) info.lines.add(new Line(new PointF(line.start.x, line.start.y), new PointF(line.end.x, line.end.y)));
        return info;
    }

    protected void restore(Info info) {
        areas.clear();
        lines.clear();
        for (PointF[] area : info.areas) areas.add(copy(area));
        lines.addAll(info.lines);
    }

    public float getPadding() {
        return padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public float getRadian() {
        return radian;
    }

    public void setRadian(float radian) {
        this.radian = radian;
    }

    /** Cuts the area with a straight line at ratio of its height (HORIZONTAL) or width (VERTICAL). */
    protected void addLine(int position, Line.Direction direction, float ratio) {
        cut(position, lineOf(direction, ratio, ratio));
    }

    /** Cuts the area into rows × columns equal parts. */
    protected void cutEqualParts(int position, int rows, int columns) {
        List<float[]> cuts = new ArrayList<>();
        for (int i = 1; i < rows; i++) cuts.add(lineOf(Line.Direction.HORIZONTAL, (float) i / rows, (float) i / rows));
        for (int i = 1; i < columns; i++) cuts.add(lineOf(Line.Direction.VERTICAL, (float) i / columns, (float) i / columns));
        cut(position, cuts.toArray(new float[0][]));
    }

    /** {direction (1 vertical, 0 horizontal), start ratio, end ratio} for cut(). */
    protected static float[] lineOf(Line.Direction direction, float startRatio, float endRatio) {
        return new float[]{direction == Line.Direction.VERTICAL ? 1 : 0, startRatio, endRatio};
    }

    /**
     * Cuts the area at position, and every part that an earlier line of the same call made, with
     * each line in turn. The lines are placed by the ratios of the area's bounds before the cut. An
     * index out of range cuts nothing.
     */
    protected void cut(int position, float[]... cuts) {
        build();
        if (position < 0 || position >= areas.size()) return;
        PointF[] area = areas.remove(position);
        float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -Float.MAX_VALUE, b = -Float.MAX_VALUE;
        for (PointF p : area) {
            l = Math.min(l, p.x);
            t = Math.min(t, p.y);
            r = Math.max(r, p.x);
            b = Math.max(b, p.y);
        }
        List<PointF[]> parts = new ArrayList<>();
        parts.add(area);
        for (float[] c : cuts) {
            PointF p, q;
            if (c[0] == 1) {
                p = new PointF(l + c[1] * (r - l), t);
                q = new PointF(l + c[2] * (r - l), b);
            } else {
                p = new PointF(l, t + c[1] * (b - t));
                q = new PointF(r, t + c[2] * (b - t));
            }
            List<PointF[]> next = new ArrayList<>();
            for (PointF[] part : parts) next.addAll(split(part, p, q));
            parts = next;
        }
        areas.addAll(parts);
        Collections.sort(areas, Comparator.<PointF[]>comparingInt(a -> Math.round(min(a, false) * 1000))
                .thenComparingInt(a -> Math.round(min(a, true) * 1000)));
    }

    private static float min(PointF[] polygon, boolean x) {
        float m = Float.MAX_VALUE;
        for (PointF p : polygon) m = Math.min(m, x ? p.x : p.y);
        return m;
    }

    /** The two sides of a convex polygon cut by the line through p and q, or the polygon itself. */
    private List<PointF[]> split(PointF[] polygon, PointF p, PointF q) {
        List<PointF> left = new ArrayList<>(), right = new ArrayList<>(), hits = new ArrayList<>();
        int n = polygon.length;
        for (int i = 0; i < n; i++) {
            PointF v = polygon[i], w = polygon[(i + 1) % n];
            float sv = side(p, q, v), sw = side(p, q, w);
            if (sv >= -EPS) left.add(v);
            if (sv <= EPS) right.add(v);
            if (Math.abs(sv) <= EPS) hits.add(v);
            if ((sv > EPS && sw < -EPS) || (sv < -EPS && sw > EPS)) {
                float k = sv / (sv - sw);
                PointF x = new PointF(v.x + k * (w.x - v.x), v.y + k * (w.y - v.y));
                left.add(x);
                right.add(x);
                hits.add(x);
            }
        }
        List<PointF[]> result = new ArrayList<>();
        if (left.size() < 3 || right.size() < 3 || hits.size() < 2) {
            result.add(polygon);
            return result;
        }
        lines.add(new Line(hits.get(0), hits.get(1)));
        result.add(left.toArray(new PointF[0]));
        result.add(right.toArray(new PointF[0]));
        return result;
    }

    private static float side(PointF p, PointF q, PointF v) {
        return (q.x - p.x) * (v.y - p.y) - (q.y - p.y) * (v.x - p.x);
    }

    private static PointF[] copy(PointF[] polygon) {
        PointF[] copy = new PointF[polygon.length];
        for (int i = 0; i < polygon.length; i++) copy[i] = new PointF(polygon[i].x, polygon[i].y);
        return copy;
    }
}
