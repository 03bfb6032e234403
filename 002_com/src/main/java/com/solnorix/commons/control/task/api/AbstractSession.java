/*
 * Implements the session id and token getters by delegating to the abstract getNoSessionId and
 * getNoSessionToken, which each subclass must supply.
 */
package com.solnorix.commons.control.task.api;

public abstract class AbstractSession implements SessionInfo {

    abstract public long getNoSessionId();

    abstract public String getNoSessionToken();

    @Override
    public long getSessionId() {
        return getNoSessionId();
    }

    @Override
    public String getSessionToken() {
        return getNoSessionToken();
    }
}
