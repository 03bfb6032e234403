/*
 * Runs the VipCheckTask request with a progress dialog and keeps a reference to the SignInTask
 * that created it.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;

class MerchantTask extends VipCheckTask {
    final SignInTask signInTask;
    MerchantTask( SignInTask signInTask, final Activity activity) {
        super(activity);
        this.signInTask = signInTask;
    }


    @Override
    protected boolean isShowProgressDialog() {
        return true;
    }
}
