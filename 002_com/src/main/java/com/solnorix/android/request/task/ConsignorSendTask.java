/*
 * Posts to /mobile/sms/consignor-send.do on the LOC host as a secured action with a progress
 * dialog shown. It produces no result value, since the parser is EmptyResultParser.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.EmptyResultParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class ConsignorSendTask extends BaseWLQQTask<Void>{

    public ConsignorSendTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.LOC;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/sms/consignor-send.do";
    }

    /**
     * This returns the raw Parser type, so the compiler does not check it against the Void result;
     * any replacement must still yield nothing.
     */
    @Override
    public Parser getResultParser() {
        return EmptyResultParser.getInstance();
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }

    @Override
    protected boolean isShowProgressDialog() {
        return true;
    }
}
