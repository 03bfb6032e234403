/*
 * Reads a setting from /mobile/voip/get-setting-unit-price.do on the VOIP host as a secured action
 * with no progress dialog. The reply comes back as a String through StringParser, so any numeric
 * use must be parsed by the caller.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.parser.StringParser;
import com.solnorix.commons.utils.HostProvider;

public class UnitPriceTask extends BaseWLQQTask<String>{

    public UnitPriceTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.VOIP;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/voip/get-setting-unit-price.do";
    }

    @Override
    public Parser<String> getResultParser() {
        return StringParser.getInstance();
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
