/*
 * Pulling the list header reloads orders with clear set to true, so showOrders replaces the rows
 * when results arrive.
 */
package com.solnorix.android.newcar.activity;

import com.solnorix.swipemenulistview.OnHeaderRefreshListener;

class ListHeaderRefreshListener implements OnHeaderRefreshListener {
  final NewCarOrderListActivity activity;

  ListHeaderRefreshListener(NewCarOrderListActivity a) {
    activity = a;
  }

  @Override
  public void onHeaderRefresh() {
    activity.loadOrders(true);
  }
}
