/*
 * Sign-in task for the splash screen. It returns the activity's channel name as its remote service
 * URL and keeps the login result. After sign-in it runs a membership check, and the check's
 * goToMain path also hands that result to the task's listener.
 */
package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.commons.bean.LoginResponse;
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
        return activity.getChannelName();
    }

    /**
     * 登录结果，会员判断通过后交给监听器(SignInCallback)
     */
    private LoginResponse signedIn;

    @Override
    protected void onSucceed(LoginResponse result) {
        // The result is stored before delegating so the membership callback can pass it on; until
        // a success arrives it stays null.
        signedIn = result;
        super.onSucceed(result);
    }

    /**
     * 自动登录后的会员判断：会员有效时进入首页并通知监听器，否则由启动页转到登录页
     */
    @Override
    public void getMerChantTask() {
        new MembershipCheckCallback(activity, activity) {
            @Override
            public void goToMain() {
                super.goToMain();
                if (SplashRequestTask.this.getListener() != null) {
                    SplashRequestTask.this.getListener().onResult(signedIn);
                }
            }
        }.execute(new RequestParams2(new HashMap<String, Object>()));
    }
}
