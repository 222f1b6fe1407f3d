package ru.alexbykov.nopaginate.paginate;

import androidx.recyclerview.widget.RecyclerView;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;

/**
 * Stand-in for NoPaginate's builder (the library is not served here): only the members the app
 * calls.
 */
public class NoPaginateBuilder {
    private final RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;

    NoPaginateBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public NoPaginateBuilder setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }

    public NoPaginate build() {
        return new NoPaginate(recyclerView, onLoadMoreListener);
    }
}
