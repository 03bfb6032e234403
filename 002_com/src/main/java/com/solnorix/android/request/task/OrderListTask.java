/*
 * Loads orders from /cp/m/orderList.do on the MNG host as a secured action with no progress
 * dialog. The reply is parsed by a ListParser built around OrderInfoParser into a List<OrderInfo>.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.android.bean.OrderInfo;
import com.solnorix.android.nearby.OrderInfoParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.ListParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

import java.util.List;

/**
 * 获取订单列表
 */
public class OrderListTask extends BaseWLQQTask<List<OrderInfo>> {

    public OrderListTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MNG;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/cp/m/orderList.do";
    }

    /**
     * Declared with the raw Parser type, so the compiler does not check that the parser's output
     * matches List<OrderInfo>; that match must be kept by hand.
     */
    @Override
    public Parser getResultParser() {
        return ListParser.of(OrderInfoParser.getInstance());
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
