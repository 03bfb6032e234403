/*
 * Logs in the user. execute fills the parameter map with the saved credentials and device and
 * client fields before the base request runs. Failures of server errors (status 500 and up) may
 * retry through a proxy that ProxyManager approves. On success, handleLoginInfo stores the session
 * and profile and then starts a MerchantTask. Login start, success and failure are reported to
 * ProxyReporter, and an error resets the proxy strategy.
 */
package com.solnorix.commons.control.task;

import android.app.Activity;
import android.text.TextUtils;

import com.solnorix.commons.app.PreferenceStore;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.bean.LoginResponse;
import com.solnorix.commons.bean.Session;
import com.solnorix.commons.bean.UserProfile;
import com.solnorix.commons.data.LoginConfig;
import com.solnorix.commons.data.SavedCredential;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.location.LocationAlarms;
import com.solnorix.commons.parser.LoginResponseParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.proxy.b.ProxyManager;
import com.solnorix.commons.proxy.d.ProxyReporter;
import com.solnorix.commons.utils.AppUtils;
import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.commons.utils.DeviceIdUtils;
import com.solnorix.commons.utils.HostProvider;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.commons.ResourceIds;
import com.solnorix.http.HttpClientManager;
import com.solnorix.http.bean.HttpHostProxy;

import java.util.HashMap;
import java.util.Map;

public class SignInTask extends BaseWLQQTask<LoginResponse> {
    /**
     * Counts failed attempts for this task instance and is not reset in this class. It limits how
     * many proxy retries onHandleResponseFailure starts.
     */
    private int count=0;//用于记录登陆时请求失败次数
    public SignInTask(final Activity activity) {
        super(activity);
        //注册了服务过期处理器
        registerExceptionHandler(ErrorCode.SERVICE_EXPIRED,
                new com.solnorix.commons.control.handler.ServiceExpiredHandler.DefaultHandler());
        //注册未认证设备异常处理器
        registerExceptionHandler(ErrorCode.UNAUTHORIZED_DEVICE,
                com.solnorix.commons.control.handler.UnauthorizedDeviceHandler.getInstance());
        //注册用户不存在异常处理器
        registerExceptionHandler(ErrorCode.USER_NOT_EXIST,
                com.solnorix.commons.control.handler.UserNotExistHandler.getInstance());

    }

    /**
     * The constructor above registers handlers for service-expired, unauthorized-device and
     * user-not-exist errors before any request runs.
     */
    @Override
    public BaseWLQQTask<LoginResponse> execute(RequestParams2 params) {
        // A null argument gets an empty map so the fields below can still be added.
        if (params == null) {
            params = new RequestParams2(new HashMap<String, Object>());
        }
        //一些参数由SignInTask来指定
        Map<String, Object> paramsMap = params.getParameters();
        // 自动登录和重新登录时不带账号，使用保存的账号和密码
        SavedCredential credential = SavedCredential.getInstance();
        // Saved credentials are used only when the caller gave no "username", so an explicit login
        // is never replaced.
        if (!paramsMap.containsKey("username") && credential.isValid()) {
            paramsMap.put("username", credential.getLoginName());
            paramsMap.put("password", credential.getSaved());
        }
        // The fields below are put unconditionally and overwrite any caller values with the same
        // keys.
        paramsMap.put("client", AppUtils.getClientType());
        paramsMap.put("version", AppUtils.getVersionName(BelteTiaApplication.getAppContext()));
        paramsMap.put("vc", AppUtils.getVersionCode(BelteTiaApplication.getAppContext()));
        paramsMap.put("dfp", DeviceIdUtils.getDeviceId());
        paramsMap.put("appClientId", 149);
        paramsMap.put("appClientFlag", BelteTiaApplication.getAppContext().getPackageName());
        paramsMap.put("deviceType", "ANDROID");
        // isEncrypt is sent as "1" when LoginConfig has RSA enabled and "0" otherwise.
        paramsMap.put("isEncrypt", LoginConfig.getInstance().isRsaEnabled() ? String.valueOf(1) : String.valueOf(0));
        paramsMap.put("domainId", String.valueOf(1));
        // LoginConfig may add further device fields to the same map before the request is sent.
        LoginConfig.getInstance().addDeviceParams(ContextHolder.getContext(),paramsMap);
        return super.execute(params);
    }

    @Override
    protected boolean onHandleResponseFailure(int statusCode, final Throwable error) {
        if(error instanceof Exception){
            // The check is made before count increments, so it passes for counts 0 through 3,
            // which allows up to four proxy retries. A retry also needs status 500 or above, and
            // ProxyManager must accept the failure.
            if(count ++ <= 3){
                // 重新登录
                if (statusCode >= 500 && ProxyManager.getInstance().handleRequestFailure((Exception) error)) {
                    // The retry installs a proxy built from the host list, re-runs the request and
                    // returns false. Every other case falls back to the base handling.
                    LogUtils.debug("SignInTask","re execute login task");
                    HttpHostProxy httpHostProxy = createProxy();
                    LogUtils.debug("SignInTask","create proxy host --> " + httpHostProxy);
                    HttpClientManager.getInstance().setProxy(httpHostProxy);
                    reExecute();
                    return false;
                }
            }
        }
        return super.onHandleResponseFailure(statusCode,error);
    }

    /**
     * Builds the proxy from the second entry of the host list for this task's host type, which
     * must be in "host:port" form.
     */
    private HttpHostProxy createProxy() {
        String[] proxyArr = HostProvider.getHosts(getHostType());
        String address = proxyArr[1];
        if (!TextUtils.isEmpty(address)) {
            String[] pair = address.split(":");
            // Example: "abc:8080" gives host "abc" and port 8080. A value without exactly one ":"
            // gives null.
            if (pair.length == 2) {
                int port;
                String host = pair[0];
                try {
                    port = Integer.parseInt(pair[1]);
                } catch (NumberFormatException e) {
                    // A port that is not a number falls back to 80.
                    port = 80;
                    e.printStackTrace();
                }
                LogUtils.debug("SignInTask","use proxy address -->" + address);
                return new HttpHostProxy(host, port);
            }
        }

        // An empty or malformed address returns null, and that null is still passed to setProxy.
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();

        ProxyReporter.getInstance().reportLoginStart();
    }

    @Override
    public String getRemoteServiceAPIUrl() {
        return LoginConfig.getInstance().getLoginPath();
    }

    @Override
    public Parser<LoginResponse> getResultParser() {
        return LoginResponseParser.getInstance();
    }

    @Override
    protected void onSucceed(LoginResponse result) {
        handleLoginInfo(result);
    }

    @Override
    protected void onError(ErrorCode errorCode) {
        // Base error handling runs first. Then the failure is reported with the current strategy
        // type, using "" when errorCode is null.
        super.onError(errorCode);

        // resetProxy comes after the report, so the report still names the strategy that failed.
        ProxyReporter.getInstance().reportLoginFailure(
                ProxyManager.getInstance().getStrategy().getType(),
                errorCode == null ? "" : errorCode.getCode());
        //当登录出错时，重置代理策略
        ProxyManager.getInstance().resetProxy();
    }

    /**
     * Expects a response with a non-null profile, whose id is read directly.
     */
    protected void handleLoginInfo(LoginResponse result) {
        //激活账户
        PreferenceStore.putBooleanPref("ACTIVATED", true);
        BelteTiaApplication.setLoggedOn(true);

        final Session session = result.getSession();
        final UserProfile profile = result.getProfile();

        // Session and profile are cached before location scheduling and the success report, so
        // later steps can see the user as logged in.
        UserCache.setUserId(profile.getId());
        UserCache.setSession(session);
        UserCache.setUserProfile(profile);

        LocationAlarms.scheduleAutoLocation(BelteTiaApplication.getAppContext());



        trackLoginSuccess();

        // The merchant check runs only after a successful login.
        getMerChantTask();

    }
    public void getMerChantTask(){
        // The merchant task uses the same activity and an empty parameter map.
        MerchantTask merchantTask = new MerchantTask(this,mActivity);
        merchantTask.execute(new RequestParams2(new HashMap<String, Object>()));
    }

    private void trackLoginSuccess() {
        ProxyReporter.getInstance().reportLoginSuccess(
                ProxyManager.getInstance().getStrategy().getType());
    }

    @Override
    protected boolean isShowProgressDialog() {
        return true;
    }

    @Override
    protected String getProgressDialogMessage() {
        // Reads the message through mActivity, so this needs a non-null activity when the dialog
        // is shown.
        return mActivity.getString(ResourceIds.StringRes.msg_logining);
    }

    @Override
    protected HostProvider.HostType getHostType() {
        return HostProvider.HostType.SSO
                ;
    }

    @Override
    public boolean isSecuredAction() {
        // Sign-in reports itself as not secured, while LogoutTask returns true.
        return false;
    }
}
