/*
 * Posts to /mobile/voip/update-voip-mobile.do on the VOIP host as a secured action. The result is
 * Void through EmptyResultParser, and the progress dialog follows the base default.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.EmptyResultParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class UpdateVoipMobileTask extends BaseWLQQTask<Void>{

    public UpdateVoipMobileTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.VOIP;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/voip/update-voip-mobile.do";
    }

    @Override
    public Parser<Void> getResultParser() {
        return EmptyResultParser.getInstance();
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }
}
