/*
 * Secured request to the single-order fetch path on the TRUCK_UOMS host, with a progress dialog
 * shown. The JSON object reply becomes one NewCarOrderBean through the shared NewCarOrderParser
 * instance, which is stateless, so one instance serves every task.
 */
package com.solnorix.android.newcar.task;

import android.app.Activity;

import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.android.newcar.parser.NewCarOrderParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class GetOrderTask extends BaseWLQQTask<NewCarOrderBean> {

  public GetOrderTask(Activity context) {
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
    return "/m/wishOrder/get";
  }

  @Override
  public boolean isSecuredAction() {
    return true;
  }

  @Override
  public Parser<NewCarOrderBean> getResultParser() {
    return NewCarOrderParser.getInstance();
  }
}
