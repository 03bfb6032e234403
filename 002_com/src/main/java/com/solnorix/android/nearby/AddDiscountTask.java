/*
 * Posts a new seller promotion to the add-discount endpoint on the MTA host as a secured request.
 * A progress dialog shows while it runs, and the response body comes back as a plain String.
 */
package com.solnorix.android.nearby;

import android.app.Activity;

import com.solnorix.commons.control.task.BaseWLQQTask;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.parser.StringParser;
import com.solnorix.commons.utils.HostProvider;

/**
 * 添加商家促销信息 异步任务
 */
public class AddDiscountTask extends BaseWLQQTask<String> {

    public AddDiscountTask(Activity activity) {
        super(activity);
        
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MTA;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mta/mobile/discount/add-discount.do";
    }

    @Override
    public Parser<String> getResultParser() {
        // StringParser keeps the raw response text, so callers read the server reply themselves.
        return StringParser.getInstance();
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
