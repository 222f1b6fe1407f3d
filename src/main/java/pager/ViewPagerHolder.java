/*
 * Groups a ViewPager2 with its scroll event adapter and RecyclerView so callers can reach all
 * three together.
 */
package pager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.ScrollEventAdapter;

public final class ViewPagerHolder {
    public final ViewPager2 viewPager;
    public final ScrollEventAdapter scrollAdapter;
    public final RecyclerView recyclerView;

    public ViewPagerHolder(ViewPager2 viewPager, ScrollEventAdapter scrollAdapter, RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.scrollAdapter = scrollAdapter;
        this.recyclerView = recyclerView;
    }

    /**
     * True only while the scroll adapter reports that a fake drag is in progress.
     */
    public boolean canScroll() {
        return scrollAdapter.isFakeDragging();
    }
}
