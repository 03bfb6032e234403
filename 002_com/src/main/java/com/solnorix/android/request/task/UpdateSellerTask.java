/*
 * Posts to /mta/mobile/seller/update-seller.do on the MTA host as a secured action. The result is
 * Void, read by EmptyResultParser, and the progress dialog is left to the base default.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.EmptyResultParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class UpdateSellerTask extends BaseWLQQTask<Void>{

    public UpdateSellerTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MTA;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mta/mobile/seller/update-seller.do";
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
