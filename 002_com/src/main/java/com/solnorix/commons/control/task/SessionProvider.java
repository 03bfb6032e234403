/*
 * Reads the login session from UserCache on every call; isValid only checks that it is present.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.control.task.api.SessionPolicy;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.utils.LogUtils;

/**
 * session提供策略
 */
final class SessionProvider implements SessionPolicy {

    @Override
    public boolean isValid() {
        return UserCache.getSession() != null;
    }

    @Override
    public long getSessionId() {
        // Returns 0 and logs an error when there is no session.
        long sessionId = 0;
        if (isValid()) {
            // The session is read twice, once in isValid and again here.
            sessionId = UserCache.getSession().getId();
        } else {
            LogUtils.error("BaseWLQQTask", "session is null from AuthenticationHolder.getSession()");
        }
        return sessionId;
    }

    @Override
    public String getSessionToken() {
        // Returns an empty token and logs an error when there is no session.
        String sessionToken = "";
        if (isValid()) {
            sessionToken = UserCache.getSession().getToken();
        } else {
            LogUtils.error("BaseWLQQTask", "session is null from AuthenticationHolder.getSession()");
        }
        return sessionToken;
    }
}
