/*
 * Fetches a BillInfo from /cp/m/orderSum.do on the MNG host, secured and with no progress dialog,
 * using BillInfoParser.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.android.bean.BillInfo;
import com.solnorix.android.nearby.BillInfoParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

/**
 * 总成交额
 */
public class OrderSumTask extends BaseWLQQTask<BillInfo>{

    public OrderSumTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MNG;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/cp/m/orderSum.do";
    }

    /**
     * This returns the raw Parser type, so nothing at compile time ties the parser's output to the
     * BillInfo result type.
     */
    @Override
    public Parser getResultParser() {
        return BillInfoParser.getInstance();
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
