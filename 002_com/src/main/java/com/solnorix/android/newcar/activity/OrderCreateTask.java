/*
 * Order-creation task used by the introduction screen. On success it runs the parent's success
 * handling, opens the loan application screen with the order under "OrderInfo", then closes the
 * introduction screen.
 */
package com.solnorix.android.newcar.activity;

import android.app.Activity;
import android.content.Intent;

import com.solnorix.android.newcar.bean.BaseOrder;
import com.solnorix.android.newcar.task.CreateOrderTask;

class OrderCreateTask extends CreateOrderTask {
  final IntroductionSubmitListener parent;

  OrderCreateTask(IntroductionSubmitListener p, Activity activity) {
    super(activity);
    parent = p;
  }

  protected void navigateToApply(BaseOrder order) {
    // This calls super.onSucceed, because this class's own onSucceed calls back into this method.
    super.onSucceed(order);
    Intent i = new Intent(parent.activity, ApplyLoanActivity.class);
    i.putExtra("OrderInfo", order);
    parent.activity.startActivity(i);
    parent.activity.finish();
  }

  @Override
  protected void onSucceed(BaseOrder order) {
    navigateToApply(order);
  }
}
