package app.design.base.core.paging.controller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.design.base.core.paging.item.ErrorItem;
import app.design.base.core.paging.item.LoadingItem;

/**
 * Asks for the next page when the list is scrolled to within threshold items of its end, unless a
 * page is loading or there are no more. Loading starts when onLoadMore is asked; the caller ends it
 * with showLoading(false). The error and loading items name the rows for those states; no extra
 * row is added to the list for them.
 */
public class PaginationController {
    private final Runnable onLoadMore;
    private final int threshold;
    private boolean loading;
    private boolean noMoreItems;

    public PaginationController(RecyclerView recyclerView, Runnable onLoadMore, int threshold, ErrorItem errorItem, LoadingItem loadingItem) {
        this.onLoadMore = onLoadMore;
        this.threshold = threshold;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (!(manager instanceof LinearLayoutManager) || loading || noMoreItems) return;
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                if (last >= manager.getItemCount() - 1 - threshold) {
                    loading = true;
                    PaginationController.this.onLoadMore.run();
                }
            }
        });
    }

    public void showLoading(boolean show) {
        loading = show;
    }

    public void setNoMoreItems(boolean noMore) {
        noMoreItems = noMore;
    }
}
