/*
 * Loads the next page in LOAD_MORE mode when the footer is pulled up, then records the gesture to
 * analytics under the view's track name.
 */
package com.solnorix.android.view;

import com.solnorix.analytics.AnalyticsTracker;
import com.solnorix.swipemenulistview.OnFooterRefreshListener;

/**
 * 上拉加载
 */
class PullUpRefreshListener implements OnFooterRefreshListener {

    PullUpRefreshListener(BillInfoView billInfoView) {
        this.view = billInfoView;
    }

    final BillInfoView view;

    @Override
    public void onFooterRefresh() {
        view.loadData(false, BillInfoView.LoadingMode.LOAD_MORE);
        AnalyticsTracker.getInstance().trackEvent("transaction", view.trackName, "pull_up_refresh", "refresh");
    }
}
