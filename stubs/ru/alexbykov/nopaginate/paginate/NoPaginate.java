package ru.alexbykov.nopaginate.paginate;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;

/**
 * Stand-in for NoPaginate (ru.alexbykov.nopaginate, not served here): a scroll listener on the
 * list that calls the load-more callback when the last item comes near the end of the screen,
 * until setNoMoreItems(true). Only the members the app calls.
 */
public class NoPaginate {
    /** How close to the end of the list (in items) loading starts. */
    private static final int THRESHOLD = 2;

    private final RecyclerView recyclerView;
    private final OnLoadMoreListener onLoadMoreListener;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            checkEnd();
        }
    };
    private boolean noMoreItems;

    NoPaginate(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        this.recyclerView = recyclerView;
        this.onLoadMoreListener = onLoadMoreListener;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public static NoPaginateBuilder with(RecyclerView recyclerView) {
        return new NoPaginateBuilder(recyclerView);
    }

    /**
     * The library shows or hides a loading row at the end of the list; this stand-in has none.
     */
    public void showLoading(boolean show) {
    }

    public void setNoMoreItems(boolean noMoreItems) {
        this.noMoreItems = noMoreItems;
        if (noMoreItems) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    /** Stops watching the list's scrolling. */
    public void unbind() {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    private void checkEnd() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (noMoreItems || onLoadMoreListener == null || !(layoutManager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= adapter.getItemCount() - 1 - THRESHOLD) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
