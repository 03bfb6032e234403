/*
 * Supplies a request's URL, headers and params from a TaskApi config, a param map and a
 * KeyEncryptor. Params pass through a chain of decorators: common params when the API is secured,
 * then parameter encryption and session encryption when it is encrypted, and the last decorator's
 * params are what is sent. A null apiConfig counts as both secured and encrypted. The URL is host
 * plus dispatch api for encrypted requests, and host plus service url otherwise.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.control.task.api.KeyEncryptor;
import com.solnorix.commons.control.task.api.SessionPolicy;
import com.solnorix.commons.control.task.api.TaskApi;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.http.request.BaseRequestData;
import com.solnorix.http.request.RequestData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 请求参数装饰类
 *
 */
public class RequestParamsDecorator implements RequestData {
    /**
     * Key source handed to SessionEncryptDecorator in buildParams.
     */
    private KeyEncryptor session;

    private TaskApi apiConfig;

    private Map<String, Object> params;

    /**
     * Session policy passed to the common-param and session-encrypt decorators. It stays null
     * unless setCallback is called first.
     */
    private SessionPolicy callback;

    /**
     * 构造函数
     *
     * @param apiConfig
     * @param params
     * @param session
     */
    public RequestParamsDecorator(TaskApi apiConfig, Map<String, Object> params, KeyEncryptor session) {
        this.apiConfig = apiConfig;
        this.params = params;
        this.session = session;
    }

    /**
     * 判断该请求是否安全
     *
     * @return
     */
    private boolean isSecured() {
        return apiConfig == null || apiConfig.isSecuredAction();
    }

    /**
     * 判断该请求是否加密
     *
     * @return
     */
    private boolean isEncrypted() {
        return apiConfig == null || apiConfig.isEncrypt();
    }

    /**
     * 返回该请求的服务地址
     *
     * @return
     */
    private String getServiceUrl() {
        return (apiConfig == null) ? null : apiConfig.getRemoteServiceAPIUrl();
    }

    /**
     * 构建Url
     *
     * @return
     */
    private String buildUrl() {
        String host;
        String api;
        String url;
        String service = getServiceUrl();
        // Without a config, host is empty and api falls back to the service url.
        host = (apiConfig == null) ? "" : apiConfig.getHost();
        api = (apiConfig == null) ? service : apiConfig.getDispatchApi();

        LogUtils.debug(TAG, String.format("buildUrl host-->%s || api-->%s", host, service));
        if (isEncrypted()) {
            url = new StringBuilder(host).append(api).toString();
        } else {
            url = new StringBuilder(host).append(service).toString();
        }
        LogUtils.debug(TAG, "buildUrl-->url:" + url);

        return url;
    }

    public SessionPolicy getCallback() {
        return callback;
    }

    public void setCallback(SessionPolicy callback) {
        this.callback = callback;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>(1);
        // Each call makes a fresh random UUID, so each call to getHeaders returns a different
        // value.
        headers.put("uuid", UUID.randomUUID().toString());
        return headers;
    }

    @Override
    public Map<String, Object> getParams() {
        // The params are rebuilt on every call and nothing is cached, so repeated calls redo the
        // decoration and encryption.
        return buildParams();
    }

    @Override
    public String getUrl() {
        return buildUrl();
    }

    /**
     * 构建请求参数
     *
     * @return
     */
    protected Map<String, Object> buildParams() {
        Map<String, Object> httpParams;
        String service = getServiceUrl();

        RequestData requestData = new BaseRequestData(params);
        LogUtils.debug(TAG, "user pass request params-->" + requestData.getParams());

        // CommonParamDecorator is a shared singleton whose session is set and then used. Locking
        // on the class keeps another thread from swapping that session between those two steps.
        synchronized (CommonParamDecorator.class) {
            CommonParamDecorator commonParamDecorator = null;
            if (isSecured()) {
                commonParamDecorator = CommonParamDecorator.getInstance();
                commonParamDecorator.setSession(getCallback());
                commonParamDecorator.decorate(requestData);
            }
            if (isEncrypted()) {
                //请求参数加密
                ParamEncryptDecorator paramEncryptDecorator = new ParamEncryptDecorator(service);
                // Encrypts the common-param decorator's output when one was made, and the raw
                // params otherwise.
                paramEncryptDecorator.decorate(commonParamDecorator == null ? requestData : commonParamDecorator);

                // exclude is true only when a config exists and marks this service as a no-session
                // API.
                boolean exclude = apiConfig != null && apiConfig.isNoSessionApi(service);
                SessionEncryptDecorator sessionEncryptDecorator = new SessionEncryptDecorator(session, exclude);
                sessionEncryptDecorator.setSession(getCallback());
                sessionEncryptDecorator.decorate(paramEncryptDecorator);

                httpParams = sessionEncryptDecorator.getParams();
                LogUtils.debug(TAG, "sessionEncryptDecorator-->" + httpParams);
            } else {
                // Unencrypted requests send the common-param output if the API is secured, and the
                // raw params otherwise.
                requestData = (commonParamDecorator != null ? commonParamDecorator : requestData);

                httpParams = requestData.getParams();
                LogUtils.debug(TAG, "none encrypt params-->" + httpParams);
            }
        }
        return httpParams;
    }

    private static final String TAG = "WLQQRequestParamsDecorator";
}
