package com.solnorix.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * RefreshListView with paging: it builds the page parameters of the next request, counts the
 * pages loaded and switches loading more off once a page comes back short.
 */
public class SwipeMenuListView extends RefreshListView {

    private Page page = new Page(1, 20, null, null);

    /**
     * Number of the last page loaded; one below the first page while nothing is loaded.
     */
    private int loadedPage = page.firstPage - 1;

    public SwipeMenuListView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        setonHeaderRefreshListener(listener);
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        setonFooterRefreshListener(listener);
    }

    /**
     * Puts the list back to its start: no page loaded, header and footer hidden, loading more on.
     */
    public void initRefresh() {
        loadedPage = page.firstPage - 1;
        currentPage = page.firstPage;
        changeHeaderState(DONE);
        setRefreshFooterEnable(true);
    }

    /**
     * Sets the paging; the list counts its pages again from the new first page.
     */
    public void setPage(Page page) {
        this.page = page;
        loadedPage = page.firstPage - 1;
        currentPage = page.firstPage;
    }

    /**
     * True while no page has been loaded, so the page asked for is the first one.
     */
    public boolean isFirstPage() {
        return loadedPage < page.firstPage;
    }

    /**
     * The page number and size of the next request: the first page when refresh is true,
     * otherwise the page after the last one loaded.
     */
    public Map<String, Object> getPageParams(boolean refresh) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(page.pageNumberKey, refresh ? page.firstPage : loadedPage + 1);
        params.put(page.pageSizeKey, page.pageSize);
        return params;
    }

    /**
     * Records a page that came back with count rows; a refresh starts counting again.
     *
     * @return true if the page was full, so another may follow
     */
    public boolean onPageLoaded(int count, boolean refresh) {
        if (refresh) {
            loadedPage = page.firstPage - 1;
        }
        if (count > 0) {
            loadedPage++;
        }
        currentPage = Math.max(loadedPage, page.firstPage);
        final boolean hasMore = count >= page.pageSize;
        onFooterRefreshComplete();
        loadMoreEnabled = hasMore;
        if (!hasMore && !isFirstPage()) {
            showNoMoreData();
        }
        return hasMore;
    }

    /**
     * A failed load: the header and footer go back to rest and the pages loaded stay as they were.
     */
    public void onRefreshFailed() {
        changeHeaderState(DONE);
        onFooterRefreshComplete();
    }

    public void stopRefresh() {
        onHeaderRefreshComplete();
    }

    public void stopLoadMore() {
        onFooterRefreshComplete();
    }

    public void showNoMoreData() {
        showFooterNoMore();
    }

    /**
     * Switches loading more on or off. Switching it on also puts the footer back to its hidden
     * loading state; switching it off leaves the footer as it is shown.
     */
    public void setRefreshFooterEnable(boolean enable) {
        loadMoreEnabled = enable;
        if (enable) {
            onFooterRefreshComplete();
        }
    }
}
