/*
 * Sign-in step run when a shop request reports that the account needs activation. On success it
 * records the activation, caches the returned user id, session and profile, then resends the
 * request that triggered it; on error it only closes the loading dialog.
 */
package com.solnorix.shop.http;

import android.app.Activity;

import com.solnorix.commons.app.PreferenceStore;
import com.solnorix.commons.bean.LoginResponse;
import com.solnorix.commons.bean.Session;
import com.solnorix.commons.bean.UserProfile;
import com.solnorix.commons.control.task.SignInTask;
import com.solnorix.commons.data.LoginConfig;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.exception.ErrorCode;

class ActivateTask extends SignInTask {
    final BaseShopHttpTask task;
    ActivateTask(BaseShopHttpTask task, Activity activity) {
        super(activity);
        this.task = task;
    }

    @Override
    protected void onError(ErrorCode error) {
        super.onError(error);

        task.dismissDialog();
    }

    @Override
    protected void onSucceed(LoginResponse response) {

        PreferenceStore.putBooleanPref("ACTIVATED", true);

        Session session = response.getSession();
        UserProfile profile = response.getProfile();
        UserCache.setUserId(profile.getId());
        UserCache.setSession(session);
        UserCache.setProfile(profile);

        // The common parameters are added again so st and sid are overwritten with the new
        // session's values before resending.
        if (task.requestData != null) {
            // send request
            task.addCommonParams(task.requestData);
            task.sendRequest(task.requestData);
        }
    }

    /**
     * 激活帐号
     */
    @Override
    public String getRemoteServiceAPIUrl() {
        return LoginConfig.getInstance().getLoginPath();
    }
}
