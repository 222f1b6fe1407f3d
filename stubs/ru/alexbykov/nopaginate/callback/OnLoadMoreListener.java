package ru.alexbykov.nopaginate.callback;

/**
 * Stand-in for NoPaginate's load-more callback (the library is not served here).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
