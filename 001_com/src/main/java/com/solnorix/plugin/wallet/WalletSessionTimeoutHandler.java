/*
 * Recovers from a session timeout in two asynchronous steps. First it asks the host's
 * HostLoginService to log in again. Then it uses the returned token to auto-log into the wallet
 * SDK. The OnErrorCallback, when not null, receives exactly one SESSION_TIMEOUT call telling
 * whether recovery succeeded. Every failure path reports false.
 */
package com.solnorix.plugin.wallet;

import android.content.Context;
import android.util.Log;

import com.dorreto.paysdk.http.ErrorCode;
import com.dorreto.paysdk.http.ErrorHandler;
import com.dorreto.paysdk.http.OnErrorCallback;
import com.dorreto.wallet.sdk.LoginByThirdParty;
import com.dorreto.wallet.sdk.WalletLoginListener;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.host.HostLoginService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.commons.lang.StringUtils;
import org.apkplug.Bundle.OSGIServiceAgent;
import org.osgi.framework.BundleContext;

public class WalletSessionTimeoutHandler extends ErrorHandler {
    private static final String TAG = "WalletSessionTimeout";

    @Override
    public void handleError(final Context context, ErrorCode errorCode, final OnErrorCallback callback) {
        //调用宿主服务实现交易钱包登录服务
        BundleContext bundleContext = BundleContextHolder.getInstance().getBundleContext();

        // Without a context or host login service, or if the lookup throws, the callback reports
        // SESSION_TIMEOUT as not recovered.
        if (bundleContext != null) {
            // The agent resolves HostLoginService in real time on each call and applies no filter.
            OSGIServiceAgent<HostLoginService> osAgent = new OSGIServiceAgent<>(bundleContext, HostLoginService.class, null, OSGIServiceAgent.real_time);

            try {
                HostLoginService hostLoginService = osAgent.getService();
                if (hostLoginService != null) {
                    // loginAsync returns before the outcome is known. The callback is then
                    // answered from onSuccess through autoLoginWallet, or from onError.
                    hostLoginService.loginAsync(new HostLoginService.HostLoginCallback() {
                        @Override
                        public void onSuccess(String tk) {
                            Log.d(TAG,"host re-login success");
                            autoLoginWallet(context, tk, callback);
                        }

                        @Override
                        public void onError() {
                            LogUtils.debug(TAG, "host re-login failure");
                            if (null != callback) {
                                callback.errorCallback(false, ErrorCode.SESSION_TIMEOUT);
                            }
                        }
                    });
                    // Returning here stops the fallback below from also reporting failure while
                    // the async login is still pending.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != callback) {
            callback.errorCallback(false, ErrorCode.SESSION_TIMEOUT);
        }
    }

    /**
     * A blank or null token skips the wallet request and reports failure at once.
     */
    private void autoLoginWallet(final Context context, String tk, final OnErrorCallback callback) {
        if (StringUtils.isNotBlank(tk)) {

            //对宿主登录返回的tk进行解码
            try {
                // The host returns the token URL-encoded. If UTF-8 decoding is unsupported, the
                // exception is logged and the raw token is used.
                tk = URLDecoder.decode(tk, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //钱包SDK自动登录
            LoginByThirdParty.loginByThirdPartyRequest(context,
                    tk,
                    LoginByThirdParty.StartMode.AUTO_LOGIN,
                    null,
                    new WalletLoginListener() {
                        @Override
                        public void onFinished(String s) {
                            // Only the exact string "success" counts as recovered. For example,
                            // null or an error text reports false.
                            boolean isSuccess = "success".equals(s);
                            LogUtils.debug(TAG,"wallet re-login is " + (isSuccess ? "success" : "failure"));
                            if (null != callback) {
                                callback.errorCallback(isSuccess, ErrorCode.SESSION_TIMEOUT);
                            }
                        }
                    });

        } else {
            // The log text says null, but this branch is also taken for an empty or
            // whitespace-only token.
            LogUtils.debug(TAG,"wallet re-login is failure||tk is null");
            if (null != callback) {
                callback.errorCallback(false, ErrorCode.SESSION_TIMEOUT);
            }
        }

    }
}
