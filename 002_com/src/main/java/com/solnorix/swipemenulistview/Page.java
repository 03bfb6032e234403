package com.solnorix.swipemenulistview;

/**
 * Paging of a SwipeMenuListView: the first page number, the page size and the request keys under
 * which they are sent.
 */
public class Page {

    static final String DEFAULT_PAGE_NUMBER_KEY = "pn";
    static final String DEFAULT_PAGE_SIZE_KEY = "ps";

    final int firstPage;
    final int pageSize;
    final String pageNumberKey;
    final String pageSizeKey;

    /**
     * @param firstPage     number of the first page
     * @param pageSize      rows asked for per page
     * @param pageNumberKey request key of the page number; null means "pn"
     * @param pageSizeKey   request key of the page size; null means "ps"
     */
    public Page(int firstPage, int pageSize, String pageNumberKey, String pageSizeKey) {
        this.firstPage = firstPage;
        this.pageSize = pageSize;
        this.pageNumberKey = pageNumberKey == null ? DEFAULT_PAGE_NUMBER_KEY : pageNumberKey;
        this.pageSizeKey = pageSizeKey == null ? DEFAULT_PAGE_SIZE_KEY : pageSizeKey;
    }
}
