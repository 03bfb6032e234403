/*
 * Posts to /mobile/voip/request-callback.do on the VOIP host and turns the reply into a
 * CallResponse through CallResponseParser.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.android.bean.CallResponse;
import com.solnorix.android.nearby.CallResponseParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

/**
 * The request is secured, and the progress dialog follows the base default because
 * isShowProgressDialog is not overridden.
 */
public class CallbackRequestTask extends BaseWLQQTask<CallResponse>{

    public CallbackRequestTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.VOIP;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/voip/request-callback.do";
    }

    @Override
    public Parser<CallResponse> getResultParser() {
        return CallResponseParser.getInstance();
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }
}
