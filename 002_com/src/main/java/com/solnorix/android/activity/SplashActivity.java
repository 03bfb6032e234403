package com.solnorix.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.control.task.LoginNavigator;
import com.solnorix.commons.utils.LogUtils;

/**
 * 启动页基类
 * <p>The subclass shows its splash and calls {@link #prepareStart()} when it is ready; it either
 * signs in with the saved credential or goes on with {@link #startNextActivity()}, which opens the
 * login screen once and closes the splash. A failed automatic sign-in ends there too, and so does a
 * sign-in whose membership check fails (as the check's {@link LoginNavigator}).</p>
 */
public abstract class SplashActivity extends Activity implements LoginNavigator {

    private static final String TAG = "SplashActivity";

    private boolean nextActivityStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nextActivityStarted = false;
    }

    /**
     * 启动渠道
     */
    protected abstract String getChannelName();

    /**
     * 启动前的准备，子类在此决定是否自动登录
     */
    protected void prepareStart() {
        LogUtils.info(TAG, "prepare start, channel: " + getChannelName());
    }

    /**
     * 打开登录页并关闭启动页；只执行一次，启动页已关闭时不再打开
     */
    protected void startNextActivity() {
        if (nextActivityStarted || isFinishing()) {
            return;
        }
        nextActivityStarted = true;
        Class loginActivityClass = ((BelteTiaApplication) getApplication()).getLoginActivityClass();
        startActivity(new Intent(this, loginActivityClass));
        finish();
    }

    @Override
    public void goLoginActivity() {
        startNextActivity();
    }

    /**
     * 自动登录失败：转到登录页手动登录
     */
    protected void onAutoSignInFailed() {
        LogUtils.info(TAG, "auto sign-in failed");
        startNextActivity();
    }
}
