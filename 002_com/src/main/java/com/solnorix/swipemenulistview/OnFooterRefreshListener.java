package com.solnorix.swipemenulistview;

/**
 * Called when the list is scrolled to its footer and more rows may be loaded.
 */
public interface OnFooterRefreshListener {
    void onFooterRefresh();
}
