package com.solnorix.android.account;

import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.control.task.MerchantProfileTask;
import com.solnorix.commons.control.task.RequestParams2;

import java.util.HashMap;

/**
 * 刷新账户信息。After a recharge the balances change: the merchant profile (call balance,
 * membership) is fetched again in the background, with no screen attached, and stored for the
 * screens that show it.
 */
public class AccountRefresher {

    public static void refresh() {
        new ProfileRefreshTask().execute(new RequestParams2(new HashMap<String, Object>()));
    }

    static class ProfileRefreshTask extends MerchantProfileTask {

        ProfileRefreshTask() {
            super(null);
        }

        @Override
        protected void onSucceed(MerchanInfo merchanInfo) {
            super.onSucceed(merchanInfo);
            if (merchanInfo != null) {
                MerchantInfoStore.saveMerchantInfo(merchanInfo);
            }
        }
    }
}
