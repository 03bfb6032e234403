/*
 * Read-only view of a session as a numeric id and a token.
 */
package com.solnorix.commons.control.task.api;

public interface SessionInfo {

    long getSessionId();

    String getSessionToken();

}
