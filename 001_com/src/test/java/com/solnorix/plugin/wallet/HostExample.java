package com.solnorix.plugin.wallet;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.solnorix.android.osgiservice.ConfigurationServiceImpl;
import com.solnorix.host.ConfigurationService;
import com.solnorix.host.HostLoginService;
import com.solnorix.plugin.wallet.sdk.WalletHelper;

import org.apkplug.app.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import backend.BackendServer;
import backend.MerchantState;

/**
 * The host's part, as the README's example runs it under Robolectric: starts the plug-in framework,
 * registers the host services the plug-in looks up, starts the plug-in, and hands the wallet's entry
 * screen the host session's tk and start mode, as WalletHelper.openWallet does, when it is opened
 * (by the launcher: -Dlaunch.activity=com.solnorix.plugin.wallet.PluginBridgeActivity).
 * The host session is the seeded merchant's, opened at the back-end stand-in.
 */
public class HostExample implements Runnable {

    /**
     * A login service of the example's own in place of the host's HostLoginServiceImpl, which needs the merchant
     * app's resources, and the plug-in's resource table lacks them: a new session of the seeded merchant, its tk
     * URL-encoded as the host hands it.
     */
    public static class HostLogin implements HostLoginService {
        @Override
        public void loginAsync(HostLoginCallback callback) {
            try {
                callback.onSuccess(URLEncoder.encode(hostTk(), "UTF-8"));
            } catch (Exception e) {
                callback.onError();
            }
        }
    }

    static String hostTk() {
        MerchantState merchants = BackendServer.state().merchant;
        return merchants.login(merchants.merchant(MerchantState.SEED_MOBILE), "host-example").tk;
    }

    @Override
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        BundleContext ctx = FrameworkFactory.getInstance().start(app).getSystemBundleContext();
        ctx.registerService(ConfigurationService.class, new ConfigurationServiceImpl(), null);
        ctx.registerService(HostLoginService.class, new HostLogin(), null);
        try {
            new PluginActivator().start(ctx);
        } catch (Exception e) {
            throw new IllegalStateException("wallet plug-in did not start", e);
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof PluginBridgeActivity && !activity.getIntent().hasExtra(WalletHelper.EXTRA_TK)) {
                    activity.getIntent().putExtra(WalletHelper.EXTRA_TK, hostTk())
                            .putExtra(WalletHelper.EXTRA_START_MODE, WalletHelper.START_WALLET_MAIN)
                            .putExtra(WalletHelper.EXTRA_PARAM, new Bundle());
                }
            }

            public void onActivityCreated(Activity a, Bundle b) {
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
            }
        });
    }
}
