/*
 * Sign-in task used by the login button. Its only change is to take the endpoint path from
 * LoginConfig.
 */
package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.commons.control.task.SignInTask;
import com.solnorix.commons.data.LoginConfig;

class LoginTask extends SignInTask {

    /**
     * Stored but never read in this class.
     */
    final LoginClickListener loginClickListener;

    LoginTask(LoginClickListener loginClickListener, Activity activity) {
        super(activity);
        this.loginClickListener = loginClickListener;
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return LoginConfig.getInstance()
                .getLoginPath();
    }

}
