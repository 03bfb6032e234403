/*
 * Signs in again on request by running a SignInTask with no activity and empty parameters, then
 * reports the outcome to the given callback. On success, handleLoginInfo runs first and the
 * session token, or null, is then passed on. On failure, the base error handling runs before the
 * callback is told.
 */
package com.solnorix.android.osgiservice;

import android.util.Log;

import com.solnorix.commons.bean.LoginResponse;
import com.solnorix.commons.control.task.SignInTask;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.host.HostLoginService;

import java.util.HashMap;

public class HostLoginServiceImpl implements HostLoginService {
    private static final String TAG = "HostLoginServiceImpl";

    @Override public void loginAsync(final HostLoginCallback callback) {
        Log.d(TAG,"loginAsync");
        new SignInTask(null) {
            @Override protected void onSucceed(LoginResponse loginResponse) {
                handleLoginInfo(loginResponse);
                // tk stays null when the response or its session is missing, and the callback
                // receives that null.
                String tk =null;
                if(loginResponse !=null && loginResponse.getSession() !=null) {
                    tk = loginResponse.getSession().getTk();
                }
                LogUtils.debug(TAG,"wlqq re-login success||tk is"+ tk);
                if(callback!=null) {
                    callback.onSuccess(tk);
                }
            }

            @Override protected void onError() {
                super.onError();
                LogUtils.debug(TAG,"wlqq re-login failure");
                if(callback!=null){
                    callback.onError();
                }
            }
        }.execute(new RequestParams2(new HashMap<String, Object>()));
    }
}
