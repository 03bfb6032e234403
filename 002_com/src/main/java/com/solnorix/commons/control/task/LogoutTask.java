package com.solnorix.commons.control.task;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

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

import java.util.HashMap;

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
     * The base success handling runs first. The login activity is started from mActivity before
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
        // With no activity, no login screen is started, but the local login state is still cleared
        // and all activities are finished.
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, ((BelteTiaApplication)mActivity.getApplication()).getLoginActivityClass());
            mActivity.startActivity(intent);
        }
        ActivityStack.getInstance().finishAll();
    }

    /**
     * 注销当前账户
     */
    public void logout() {
        execute(new RequestParams2(new HashMap<String, Object>()));
    }

    /**
     * 首页按返回键时注销
     *
     * @return true when the key was taken (Back pressed down), false otherwise
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            logout();
            return true;
        }
        return false;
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
