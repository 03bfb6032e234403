/*
 * Runs on whatever thread executes it, logs that auto sign-in has started, and hands control to
 * the splash activity's prepareStart, which does the actual work.
 */
package com.solnorix.android.activity;

import com.solnorix.commons.utils.LogUtils;

class AutoSignInRunnable implements Runnable {

    final MerchantSplashActivity splashActivity;

    AutoSignInRunnable(MerchantSplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        LogUtils.info("ServiceInvoker", "autoSignIn start");
        splashActivity.prepareStart();

    }

}
