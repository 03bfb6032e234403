/*
 * Passes a loaded order detail to the detail screen's bindOrder. Errors get no handling here, so a
 * failed load leaves the screen as it was.
 */
package com.solnorix.android.newcar.activity;

import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.commons.control.task.TaskResult;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.net.TaskCallback;

class OrderDetailCallback implements TaskCallback<NewCarOrderBean> {
  final NewCarOrderDetailActivity activity;

  OrderDetailCallback(NewCarOrderDetailActivity act) {
    activity = act;
  }

  @Override
  public void onResult(NewCarOrderBean result) {
    // The result is handed over as received, with no checks of its own.
    activity.bindOrder(result);
  }

  @Override
  public void onError(ErrorCode errorCode, TaskResult.Status status, Throwable throwable) {
  }
}
