/*
 * Secured request to the order list path on the TRUCK_UOMS host; its JSON array reply becomes a
 * list of NewCarOrderBean through the shared, stateless list parser.
 */
package com.solnorix.android.newcar.task;

import android.app.Activity;

import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.android.newcar.parser.NewCarOrderListParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

import java.util.List;

public class ListOrderTask extends BaseWLQQTask<List<NewCarOrderBean>> {

  public ListOrderTask(Activity context) {
    super(context);
  }

  /**
   * Unlike the create and get order tasks, listing shows no progress dialog.
   */
  @Override
  protected boolean isShowProgressDialog() {
    return false;
  }

  @Override
  protected HostProvider.HostType getHostType() {
    return HostProvider.HostType.TRUCK_UOMS;
  }

  @Override
  public String getRemoteServiceAPIUrl() {
    return "/m/wishOrder/list";
  }

  @Override
  public boolean isSecuredAction() {
    return true;
  }

  @Override
  public Parser<List<NewCarOrderBean>> getResultParser() {
    return NewCarOrderListParser.getInstance();
  }
}
