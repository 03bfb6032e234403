/*
 * Session policy that reports itself valid on every check and returns fixed session values, with
 * zero as the session id.
 */
package com.solnorix.commons.control.task.api;

public class DefaultSessionPolicy implements SessionPolicy {

    /**
     * 永远都有效的会话策略
     *
     * @return true
     */
    public boolean isValid() {
        return true;
    }

    public long getSessionId() {
        return 0L;
    }

    public String getSessionToken() {
        return "";
    }

}
