/*
 * Requests sellers near the driver from the MTA host as a secured call with no progress dialog.
 * The response is parsed into a list of Store by ListParser wrapping StoreParser.
 * NearbyStoresCallback extends this task to feed the nearby list.
 */
package com.solnorix.android.nearby.task;

import android.app.Activity;

import com.solnorix.android.bean.neaby.Store;
import com.solnorix.android.nearby.StoreParser;
import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.ListParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

import java.util.List;

/**
 * Nearby stores task.
 */
public class NearbyStoresTask extends BaseWLQQTask<List<Store>> {

    public NearbyStoresTask(Activity activity) {
        super(activity);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MTA;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        // The path is sent exactly as spelled, including nearyby.
        return "/mta/mobile/seller/get-nearyby-sellers-by-driver.do";
    }

    @Override
    public Parser<List<Store>> getResultParser() {
        return ListParser.of(StoreParser.getInstance());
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
