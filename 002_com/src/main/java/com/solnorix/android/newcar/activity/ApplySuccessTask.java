/*
 * Completion task for a loan application. On success it runs the parent's success handling, opens
 * the success screen with the order number, then closes the apply-loan screen.
 */
package com.solnorix.android.newcar.activity;

import android.app.Activity;
import android.content.Intent;

import com.solnorix.android.newcar.task.CompleteOrderTask;

class ApplySuccessTask extends CompleteOrderTask {
  final ApplyLoanSubmitListener listener;

  ApplySuccessTask(ApplyLoanSubmitListener l, Activity activity) {
    super(activity);
    listener = l;
  }

  protected void navigateToSuccess(Void v) {
    // This calls super.onSucceed, because this class's own onSucceed would call back into this
    // method.
    super.onSucceed(v);
    Intent i = new Intent(listener.activity, ApplySuccActivity.class);
    i.putExtra("orderNo", listener.activity.order.orderNo);
    listener.activity.startActivity(i);
    listener.activity.finish();
  }

  @Override
  protected void onSucceed(Void result) {
    navigateToSuccess(result);
  }
}
