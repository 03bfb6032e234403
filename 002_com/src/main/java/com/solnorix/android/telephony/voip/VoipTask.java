package com.solnorix.android.telephony.voip;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.parser.StringParser;
import com.solnorix.commons.utils.HostProvider;

/**
 * Reads the net call service notes from the VOIP host. The reply is an HTML string that the
 * caller shows as it is.
 */
public class VoipTask extends BaseWLQQTask<String> {

    public VoipTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.VOIP;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/voip/voip-clause.do";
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
