package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.commons.control.task.RemoteServiceTask;

class SplashRequestTask extends RemoteServiceTask {

    final MerchantSplashActivity activity;

    SplashRequestTask(MerchantSplashActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        // The request URL is whatever the splash activity reports as its channel name.
        return activity.getChannelName();
    }

}
