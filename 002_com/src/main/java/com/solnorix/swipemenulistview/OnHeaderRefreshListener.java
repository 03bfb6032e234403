package com.solnorix.swipemenulistview;

/**
 * Called when the list's header is pulled down and released.
 */
public interface OnHeaderRefreshListener {
    void onHeaderRefresh();
}
