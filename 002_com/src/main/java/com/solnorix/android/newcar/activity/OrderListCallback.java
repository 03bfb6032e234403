/*
 * Delivers an order list page to NewCarOrderListActivity. Results go to showOrders with the
 * refresh flag from the request, and errors tell the list view its refresh failed.
 */
package com.solnorix.android.newcar.activity;

import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.commons.control.task.TaskResult;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.net.TaskCallback;

import java.util.List;

class OrderListCallback implements TaskCallback<List<NewCarOrderBean>> {
  final NewCarOrderListActivity activity;
  /**
   * True for header refreshes and the first load, in which case results replace the shown rows.
   */
  final boolean refresh;

  OrderListCallback(NewCarOrderListActivity act, boolean r) {
    activity = act;
    refresh = r;
  }

  @Override
  public void onError(ErrorCode errorCode, TaskResult.Status status, Throwable throwable) {
    // On error showOrders is skipped, so the current rows and empty view stay unchanged.
    activity.orderList.onRefreshFailed();
  }

  @Override
  public void onResult(List<NewCarOrderBean> result) {
    activity.showOrders(result, refresh);
  }
}
