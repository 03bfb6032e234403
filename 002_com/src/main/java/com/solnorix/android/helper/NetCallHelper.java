package com.solnorix.android.helper;

import com.solnorix.android.account.AccountRefresher;

/**
 * 网络电话。What follows a net call request the call-back service accepted.
 */
public class NetCallHelper {

    /**
     * The call is charged to the merchant's call balance, so the account is fetched again.
     */
    public static void onCallSucceeded() {
        AccountRefresher.refresh();
    }
}
