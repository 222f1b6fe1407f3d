package app.design.base.core.paging.item;

/** The item a PaginationController stands for a page being loaded. */
public enum LoadingItem {
    INSTANCE
}
