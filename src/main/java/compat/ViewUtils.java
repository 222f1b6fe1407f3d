package compat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * A list inside a scroll view is not scrolled by itself when scrollable is false: the scroll
     * view around it scrolls the whole page.
     */
    public static void setRecyclerScrollable(RecyclerView recyclerView, boolean scrollable) {
        recyclerView.setNestedScrollingEnabled(scrollable);
        recyclerView.setOverScrollMode(scrollable ? View.OVER_SCROLL_IF_CONTENT_SCROLLS : View.OVER_SCROLL_NEVER);
    }
}
