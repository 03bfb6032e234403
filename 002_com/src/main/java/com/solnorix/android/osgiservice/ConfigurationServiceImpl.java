/*
 * Answers host configuration queries with fixed values: the PRO wallet environment and the fully
 * qualified class name of LoginActivity.
 */
package com.solnorix.android.osgiservice;

import com.solnorix.android.activity.LoginActivity;
import com.solnorix.host.ConfigurationService;

public class ConfigurationServiceImpl implements ConfigurationService {

	@Override public PluginWalletEnv getPluginWalletEnv() {
		return PluginWalletEnv.PRO;
	}

    @Override
    public String getLoginActivity() {
        return LoginActivity.class.getName();
    }
}
