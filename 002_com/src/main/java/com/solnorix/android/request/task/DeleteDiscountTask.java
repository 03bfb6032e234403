/*
 * Posts to /mta/mobile/discount/delete-discount.do on the MTA host as a secured action behind a
 * progress dialog. The result is Void, read by EmptyResultParser.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.EmptyResultParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class DeleteDiscountTask extends BaseWLQQTask<Void>{

    public DeleteDiscountTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MTA;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        // This path starts with /mta, unlike the /mobile path that BuyViaCardTask uses on the same
        // MTA host type.
        return "/mta/mobile/discount/delete-discount.do";
    }

    @Override
    public Parser<Void> getResultParser() {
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
