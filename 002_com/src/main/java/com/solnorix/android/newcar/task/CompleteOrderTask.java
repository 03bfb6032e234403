/*
 * Secured request to the order completion path on the TRUCK_UOMS host. The reply carries no
 * payload, so it is read with the shared empty-result parser and the task's result type is Void.
 * It keeps the base class's progress-dialog setting.
 */
package com.solnorix.android.newcar.task;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.EmptyResultParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class CompleteOrderTask extends BaseWLQQTask<Void> {

  public CompleteOrderTask(Activity context) {
    super(context);
  }

  @Override
  protected HostProvider.HostType getHostType() {
    return HostProvider.HostType.TRUCK_UOMS;
  }

  @Override
  public String getRemoteServiceAPIUrl() {
    return "/m/wishOrder/complete";
  }

  @Override
  public boolean isSecuredAction() {
    return true;
  }

  @Override
  public Parser<Void> getResultParser() {
    return EmptyResultParser.getInstance();
  }
}
