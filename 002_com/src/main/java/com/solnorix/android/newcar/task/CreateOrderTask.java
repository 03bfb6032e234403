/*
 * Secured request to the merchant order-creation path on the TRUCK_UOMS host, with a progress
 * dialog shown while it runs. BaseOrderParser reads the response, so the caller gets back only the
 * new order number.
 */
package com.solnorix.android.newcar.task;

import android.app.Activity;

import com.solnorix.android.newcar.bean.BaseOrder;
import com.solnorix.android.newcar.parser.BaseOrderParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class CreateOrderTask extends BaseWLQQTask<BaseOrder> {

  public CreateOrderTask(Activity context) {
    super(context);
  }

  @Override
  protected boolean isShowProgressDialog() {
    return true;
  }

  @Override
  protected HostProvider.HostType getHostType() {
    return HostProvider.HostType.TRUCK_UOMS;
  }

  @Override
  public String getRemoteServiceAPIUrl() {
    return "/m/wishOrder/createMerchant";
  }

  @Override
  public boolean isSecuredAction() {
    return true;
  }

  @Override
  public Parser<BaseOrder> getResultParser() {
    // BaseOrderParser has no fields, so a fresh instance per call carries nothing over from
    // earlier calls.
    return new BaseOrderParser();
  }
}
