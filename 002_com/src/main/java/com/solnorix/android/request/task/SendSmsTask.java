/*
 * Posts to /mobile/sms/request-send-sms.do on the LOC host as a secured action with a progress
 * dialog. The reply is parsed into an SmsModelInfo through SmsModelInfoParser.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.android.bean.SmsModelInfo;
import com.solnorix.android.nearby.SmsModelInfoParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

/**
 * The result here is a parsed SmsModelInfo, whereas ConsignorSendTask on the same host yields
 * Void.
 */
public class SendSmsTask extends BaseWLQQTask<SmsModelInfo>{
    public SendSmsTask(Activity reference) {
        super(reference);
    }

    @Override
    public Parser<SmsModelInfo> getResultParser() {
        return SmsModelInfoParser.getInstance();
    }
    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/sms/request-send-sms.do";
    }


    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.LOC;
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
