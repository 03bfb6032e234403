/*
 * Holds one process-wide LoginActivityProvider. Registering stores whatever is passed, even null.
 * getInstance returns it and only logs a warning when it is null, so callers must check the result
 * themselves.
 */
package com.dorreto.paysdk.provider;

import com.dorreto.ofa.log.Logger;

public abstract class LoginActivityProvider {

    private static final String TAG = "LoginActivityProvider";

    private static LoginActivityProvider sProvider;

    public static void registerLoginActivityProvider(LoginActivityProvider provider){
        if(provider == null) {
            Logger.w(TAG, "LoginActivityProvider is null");
        }

        sProvider = provider;
    }

    public static LoginActivityProvider getInstance(){
        if(sProvider == null){
            Logger.w(TAG, "LoginActivityProvider is null");
        }

        return sProvider;
    }

    public abstract String getLoginActivityFullClassName();
}
