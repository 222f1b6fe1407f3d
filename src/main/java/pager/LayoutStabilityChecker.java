/*
 * Decides whether a LinearLayoutManager's children are mid-animation in a way that makes the
 * current layout unreliable. isContiguous measures each child's span along the scroll axis,
 * margins included, and checks that the spans tile with no gaps or overlaps. isLayoutChanging
 * walks a view tree looking for a running LayoutTransition. isUnstable combines the two, so a
 * layout counts as unstable only while some child is animating and the children either fail to
 * tile or number at most one.
 */
package pager;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Checks if the layout is stable or not
 */
public final class LayoutStabilityChecker {
    /**
     * Used for children whose layout params carry no margins, so their span reduces to their raw
     * edges.
     */
    public static final ViewGroup.MarginLayoutParams emptyMargins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    static {
        emptyMargins.setMargins(0, 0, 0, 0);
    }

    public LinearLayoutManager layoutManager;

    public LayoutStabilityChecker(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Depth-first search that returns true at the first ViewGroup whose transition reports a
     * layout change, checking a group before its children; any non-ViewGroup, including null,
     * yields false.
     */
    public static boolean isLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition transition = viewGroup.getLayoutTransition();
            if (transition != null && transition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (isLayoutChanging(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isContiguous() {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return true;
        }
        boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        int[][] childBoundary = new int[childCount][2]; // left/top, right/bottom
        for (int i = 0; i < childCount; ++i) {
            View child = layoutManager.getChildAt(i);
            // A null child aborts the check with IllegalStateException rather than being skipped.
            if (child == null) {
                throw new IllegalStateException("null view contained in the view hierarchy");
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            ViewGroup.MarginLayoutParams margin = (lp instanceof ViewGroup.MarginLayoutParams)
                    ? (ViewGroup.MarginLayoutParams) lp
                    : emptyMargins;
            // Example: vertical children 100 tall at tops -30 and 70, without margins, give spans
            // [-30,70] and [70,170].
            childBoundary[i][0] = horizontal ? child.getLeft() - margin.leftMargin : child.getTop() - margin.topMargin;
            childBoundary[i][1] = horizontal ? child.getRight() + margin.rightMargin : child.getBottom() + margin.bottomMargin;
        }
        Arrays.sort(childBoundary, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                return lhs[0] - rhs[0];
            }
        });
        for (int i = 1; i < childCount; i++) {
            // Sorted neighbours must meet exactly, so even a one-pixel gap or overlap returns
            // false.
            if (childBoundary[i - 1][1] != childBoundary[i][0]) {
                return false;
            }
        }
        // The first span must start at or before 0, and the last span's end must reach at least
        // the first child's length; in the example -30 <= 0 and 170 >= 100, so the result is true.
        return childBoundary[0][0] <= 0 &&
                childBoundary[childCount - 1][1] >= childBoundary[0][1] - childBoundary[0][0];
    }

    public final boolean hasChangingChild() {
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            if (isLayoutChanging(layoutManager.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean isUnstable() {
        // With no children isContiguous is true, but the count test also passes and
        // hasChangingChild finds nothing, so the result is false.
        return (!isContiguous() || layoutManager.getChildCount() <= 1) && hasChangingChild();
    }
}
