/*
 * Holds the one registered ServerEnvProvider and fails fast. Registering null throws
 * IllegalArgumentException, and getInstance throws IllegalStateException until a provider is
 * registered. WeiXinPayUtil reads the env through it during its first init, so registration must
 * come before that.
 */
package com.dorreto.paysdk.provider;

import com.dorreto.ofa.log.Logger;

public abstract class ServerEnvProvider {

    private static final String TAG = "ServerEnvProvider";

    public enum ServerEnv {TEST, DEV, PRO}

    private static ServerEnvProvider sProvider;

    public static void registerServerEnvProvider(ServerEnvProvider provider){
        if(provider == null){
            Logger.e(TAG, "provider should not be null");
            throw new IllegalArgumentException("provider should not be null");
        }
        sProvider = provider;
    }

    public static ServerEnvProvider getInstance(){
        if(sProvider == null){
            Logger.e(TAG, "provider is null, please call registerServerEnvProvider first");
            throw new IllegalStateException("provider is null, please call registerServerEnvProvider first");
        }
        return sProvider;
    }

    public abstract ServerEnv getServerEnv();
}
