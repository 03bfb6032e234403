package com.solnorix.commons.control.task;

import android.app.Activity;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.solnorix.commons.app.PreferenceStore;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.bean.Session;
import com.solnorix.commons.bean.UserProfile;
import com.solnorix.commons.data.LoginConfig;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.manager.ActivityStack;
import com.solnorix.commons.parser.EmptyResultParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.HostProvider;

/**
 * Logs out via the SSO host, then clears the account flag, login config, cached user and session,
 * and closes every activity.
 */
public class LogoutTask extends BaseWLQQTask {

    public LogoutTask(Activity activity) {
        super(activity);
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return "/common/auth/logout.do";
    }

    @Override
    public Parser<Void> getResultParser() {
        return EmptyResultParser.getInstance();
    }

    @Override
    protected boolean isShowProgressDialog() {
        return true;
    }

    @Override
    protected void onSucceed(Object result) {
        handleLogout((Void) result);
    }


    /**
     * The base success handling runs first. The home activity is started from mActivity before
     * finishAll, while mActivity can still serve as the context.
     */
    protected void handleLogout(Void result) {
        super.onSucceed(result);

        //停用账户
        PreferenceStore.putBooleanPref("ACTIVATED", false);
        MobclickAgent.onKillProcess(mActivity);

        LoginConfig.reset();
        BelteTiaApplication.setLoggedOn(false);
        UserCache.setUserProfile((UserProfile) null);
        UserCache.setSession((Session) null);
        // With no activity, no home screen is started, but the local login state is still cleared
        // and all activities are finished.
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, ((BelteTiaApplication)mActivity.getApplication()).getHomeActivityClass());
            mActivity.startActivity(intent);
        }
        ActivityStack.getInstance().finishAll();
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.SSO;
    }

    @Override
    public boolean isSecuredAction() {
        return true;
    }
}
