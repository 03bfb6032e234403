/*
 * Fetches one MyStoreDetail from /mta/mobile/seller/get-seller-detail.do on the MTA host, secured
 * and behind a progress dialog, through MyStoreDetailParser.
 */
package com.solnorix.android.request.task;

import android.app.Activity;

import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.android.nearby.MyStoreDetailParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

public class SellerDetailTask extends BaseWLQQTask<MyStoreDetail> {

    public SellerDetailTask(Activity reference) {
        super(reference);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MTA;
    }

    /**
     * It uses the same /mta/mobile/seller prefix as the update-seller.do path in UpdateSellerTask.
     */
    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mta/mobile/seller/get-seller-detail.do";
    }

    @Override
    public Parser<MyStoreDetail> getResultParser() {
        return MyStoreDetailParser.getInstance();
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
