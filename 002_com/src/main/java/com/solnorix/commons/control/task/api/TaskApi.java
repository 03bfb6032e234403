/*
 * Describes a remote task: its host and service URL, whether it encrypts or is secured, which API
 * names need no session, and the parser that turns responses into T.
 */
package com.solnorix.commons.control.task.api;

public interface TaskApi<T> {
    public String getHost();

    public boolean isEncrypt();

    public boolean isSecuredAction();

    public com.solnorix.commons.parser.Parser<T> getResultParser();

    public boolean isNoSessionApi(String apiName);

    public String getDispatchApi();

    public void actionIntent(Object... param);

    String getRemoteServiceAPIUrl();
}
