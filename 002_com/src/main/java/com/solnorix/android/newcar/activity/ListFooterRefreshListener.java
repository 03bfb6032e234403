/*
 * Pulling the list footer loads more orders with clear set to false, so results are appended to
 * the shown rows.
 */
package com.solnorix.android.newcar.activity;

import com.solnorix.swipemenulistview.OnFooterRefreshListener;

class ListFooterRefreshListener implements OnFooterRefreshListener {
  final NewCarOrderListActivity activity;

  ListFooterRefreshListener(NewCarOrderListActivity a) {
    activity = a;
  }

  @Override
  public void onFooterRefresh() {
    activity.loadOrders(false);
  }
}
