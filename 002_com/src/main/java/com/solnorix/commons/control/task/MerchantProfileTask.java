/*
 * Requests the merchant profile from the MTA host at a fixed path, parses the reply with the
 * MerchanInfoParser singleton and marks the call as secured.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;

import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.parser.MerchanInfoParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

/**
 * <p>该类主要用于获取商户信息</p>
 * <p>使用例子请参照作为基类的{@link BaseWLQQTask}内注释</p>
 * @see BaseWLQQTask
 */
public class MerchantProfileTask extends BaseWLQQTask<MerchanInfo> {

    public MerchantProfileTask(Activity activity) {
        super(activity);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.MTA;
    }

    /**
     * Fixed path sent to the MTA host; TaskHttpTask also reports it to HttpStateTracker.
     */
    @Override
    public String getRemoteServiceAPIUrl() {
        return "/mta/mobile/seller/get-my-profile.do";
    }

    @Override
    public Parser<MerchanInfo> getResultParser() {
        return MerchanInfoParser.getInstance();
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }

    /**
     * No progress dialog by default; VipCheckTask turns it back on.
     */
    @Override
    protected boolean isShowProgressDialog() {
        return false;
    }
}
