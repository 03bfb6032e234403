/*
 * Requests /mobile/vehicle/bank.do from the LOC host as a secured action and returns the reply as
 * a String via StringParser, leaving any further decoding to the caller. The progress dialog
 * follows the base default.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.parser.StringParser;
import com.solnorix.commons.utils.HostProvider;

public class VehicleBankTask extends BaseWLQQTask<String>{

    public VehicleBankTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.LOC;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/vehicle/bank.do";
    }

    @Override
    public Parser<String> getResultParser() {
        return StringParser.getInstance();
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }
}
