/*
 * Requests /mobile/vehicle/online-vehicle.do from the LOC host as a secured action and turns the
 * reply into one OnlineVehicleBean via OnlineVehicleBeanParser. No progress dialog is shown.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.android.bean.OnlineVehicleBean;
import com.solnorix.android.nearby.OnlineVehicleBeanParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class OnlineVehicleTask extends BaseWLQQTask<OnlineVehicleBean> {

    public OnlineVehicleTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.LOC;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/vehicle/online-vehicle.do";
    }

    @Override
    public Parser<OnlineVehicleBean> getResultParser() {
        // The result is a single bean, not a list; switching to a list parser would also mean
        // changing the class's generic type.
        return OnlineVehicleBeanParser.getInstance();
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }

    @Override
    protected boolean isShowProgressDialog() {
        return false;
    }
}
