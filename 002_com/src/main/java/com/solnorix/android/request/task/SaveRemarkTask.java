/*
 * Posts to /mobile/voip/save-remark.do on the VOIP host and yields no value, reading the reply
 * with EmptyResultParser.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.EmptyResultParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class SaveRemarkTask extends BaseWLQQTask<Void>{

    public SaveRemarkTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.VOIP;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/voip/save-remark.do";
    }

    @Override
    public Parser<Void> getResultParser() {
        return EmptyResultParser.getInstance();
    }

    /**
     * This returns false, unlike the other VOIP-host tasks beside it, which return true; changing
     * it changes how the base task treats this request.
     */
    @Override
    public boolean isSecuredAction() {
        return false;
    }
}
