package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.commons.control.task.MembershipCheckCallback;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.control.task.SignInTask;

import java.util.HashMap;

class SplashRequestTask extends SignInTask {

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

    /**
     * 自动登录后的会员判断：会员有效时进入首页，否则由启动页转到登录页
     */
    @Override
    public void getMerChantTask() {
        new MembershipCheckCallback(activity, activity)
                .execute(new RequestParams2(new HashMap<String, Object>()));
    }
}
