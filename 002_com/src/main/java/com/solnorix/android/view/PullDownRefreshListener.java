/*
 * Reloads the bill list in REFRESH mode when the header is pulled down, then records the gesture
 * to analytics under the view's track name.
 */
package com.solnorix.android.view;

import com.solnorix.analytics.AnalyticsTracker;
import com.solnorix.swipemenulistview.OnHeaderRefreshListener;

/**
 * 下拉刷新
 */
class PullDownRefreshListener implements OnHeaderRefreshListener {

    PullDownRefreshListener(BillInfoView billInfoView) {
        this.view = billInfoView;
    }

    final BillInfoView view;

    @Override
    public void onHeaderRefresh() {
        view.loadData(false, BillInfoView.LoadingMode.REFRESH);
        AnalyticsTracker.getInstance().trackEvent("transaction", view.trackName, "pull_down_refresh", "refresh");
    }
}
