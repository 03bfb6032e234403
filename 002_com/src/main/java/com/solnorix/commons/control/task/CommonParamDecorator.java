/*
 * Adds the session id, session token and device id to each request's parameters as "sid", "st" and
 * "dfp", and leaves the URL and headers as they are. One shared instance is reached through
 * getInstance. setSession picks the session whose values are sent, and until it is called a new
 * DefaultSessionPolicy supplies them.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.control.task.api.DefaultSessionPolicy;
import com.solnorix.commons.control.task.api.SessionPolicy;
import com.solnorix.commons.utils.DeviceIdUtils;
import com.solnorix.http.decorator.RequestDecorator;

import java.util.HashMap;
import java.util.Map;

public class CommonParamDecorator extends RequestDecorator {
    private SessionPolicy session;
    private static final CommonParamDecorator instance = new CommonParamDecorator();
    private CommonParamDecorator() {}

    @Override
    protected String decorateUrl(String url) {
        return url;
    }

    @Override
    protected Map<String, String> decorateHeaders(Map<String, String> headers) {
        return headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    protected Map<String, Object> decorateParams(Map<String, Object> params) {
        // A null map is replaced by a new one so the three entries can still be added. Caller
        // entries named "sid", "st" or "dfp" are overwritten.
        if (params == null) {
            params = new HashMap<String, Object>(3);
        }
        // session belongs to the shared singleton, so one setSession call affects every later
        // request that goes through this decorator.
        if(session != null) {
            params.put("sid", session.getSessionId());
            params.put("st", session.getSessionToken());
        } else {
            SessionPolicy defaultSession = new DefaultSessionPolicy();
            params.put("sid", defaultSession.getSessionId());
            params.put("st", defaultSession.getSessionToken());
        }
        params.put("dfp", DeviceIdUtils.getDeviceId());
        return params;
    }

    public void setSession(SessionPolicy session) {
        this.session = session;
    }

    public static CommonParamDecorator getInstance() {
        return instance;
    }
}
