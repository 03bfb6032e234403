/*
 * Session id and token, together with a check of whether the session is still valid.
 */
package com.solnorix.commons.control.task.api;

public interface SessionPolicy extends SessionInfo {

    boolean isValid();

}
