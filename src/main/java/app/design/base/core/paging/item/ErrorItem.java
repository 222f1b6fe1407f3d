package app.design.base.core.paging.item;

/** The item a PaginationController stands for a failed page. */
public enum ErrorItem {
    INSTANCE
}
