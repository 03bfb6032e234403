/*
 * Defines the request that posts to /mobile/product/buy-via-card.do on the MTA host. It yields no
 * value, because the result type is Void and the reply is read by EmptyResultParser.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.EmptyResultParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

/**
 * isShowProgressDialog is not overridden, so the base task decides whether a dialog appears.
 */
public class BuyViaCardTask extends BaseWLQQTask<Void>{

    public BuyViaCardTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MTA;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mobile/product/buy-via-card.do";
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
