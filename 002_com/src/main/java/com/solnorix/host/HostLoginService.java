package com.solnorix.host;

/**
 * Lets a plugin ask the host to log in again, for instance after the plugin's own session timed
 * out. The result arrives through the callback.
 */
public interface HostLoginService {

    /**
     * Result of a host login.
     */
    interface HostLoginCallback {
        /**
         * @param tk the host's new session token (URL-encoded, may be null)
         */
        void onSuccess(String tk);

        void onError();
    }

    void loginAsync(HostLoginCallback callback);
}
