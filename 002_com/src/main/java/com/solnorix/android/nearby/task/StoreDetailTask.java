package com.solnorix.android.nearby.task;

import android.app.Activity;

import com.solnorix.android.bean.neaby.StoreDetail;
import com.solnorix.android.nearby.StoreDetailParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

/**
 * 商家详情的异步任务
 */
public class StoreDetailTask extends BaseWLQQTask<StoreDetail> {

    /**
     * Built with the hosting Activity, which BaseWLQQTask receives for this request.
     */
    public StoreDetailTask(Activity activity) {
        super(activity);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MTA;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mta/mobile/seller/get-seller-detail-by-driver.do";
    }

    @Override
    public Parser<StoreDetail> getResultParser() {
        // The shared StoreDetailParser instance turns the response into one StoreDetail.
        return StoreDetailParser.getInstance();
    }

    /**
     * Returns true, so BaseWLQQTask handles this seller detail request as a secured action.
     */
    @Override
    public boolean isSecuredAction() {
        return true;
    }

}
