/*
 * Keeps one process-wide proxy strategy and moves it from NULL to AUTO, then to a stored SCAN or
 * MANUAL choice, as retryable request failures arrive. HostProvider reads the current address
 * through getProxyHost and the active flag through isProxyActive. Every switch to a non-NULL type
 * is reported through ProxyReporter. resetProxy and disableProxy return to NULL, and an online
 * parameter can turn the whole feature off at construction.
 */
package com.solnorix.commons.proxy.b;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.proxy.a.ProxyHelper;
import com.solnorix.commons.proxy.c.ProxyStrategy;
import com.solnorix.commons.proxy.c.a.AutoProxyStrategy;
import com.solnorix.commons.proxy.c.a.ManualProxyStrategy;
import com.solnorix.commons.proxy.c.a.NullProxyStrategy;
import com.solnorix.commons.proxy.c.a.ScanProxyStrategy;
import com.solnorix.commons.proxy.common.ProxyType;
import com.solnorix.commons.proxy.d.ProxyReporter;
import com.solnorix.commons.utils.AppSettings;
import com.solnorix.commons.utils.HostProvider;
import com.solnorix.commons.utils.LogUtils;

/**
 * Proxy manager.
 * Main class to handle the life cycle of proxies.
 */
public class ProxyManager implements HostProvider.ProxyConfig {
    private static final ProxyManager INSTANCE = new ProxyManager();
    private ProxyStrategy strategy;
    private boolean proxyActive = false;
    private boolean enabled = true; //whether the proxy feature is enabled or not

    private ProxyManager() {
        String isEnableProxy = MobclickAgent.getConfigParams(BelteTiaApplication.getAppContext(),
                "isEnableProxy");
        // Only the exact string "false" clears the flag; a missing or any other value leaves the
        // feature on.
        if("false".equals(isEnableProxy)) {
            enabled = false;
        }
        resetProxy();
    }

    public static ProxyManager getInstance() {
        return INSTANCE;
    }

    private void switchStrategy(ProxyType type) {
        if (type == ProxyType.AUTO) {
            // Building an AutoProxyStrategy pings candidate hosts in its constructor, so this
            // switch can take time on the calling thread.
            strategy = new AutoProxyStrategy();
        } else if (type == ProxyType.SCAN) {
            strategy = new ScanProxyStrategy();
        } else if (type == ProxyType.MANUAL) {
            strategy = new ManualProxyStrategy();
        } else {
            strategy = new NullProxyStrategy();
        }
        if (type != ProxyType.NULL) {
            ProxyReporter.getInstance().reportProxySwitch(type);
        }
    }

    private void setProxyActive(boolean proxyActive) {
        this.proxyActive = proxyActive;
    }

    private boolean isSwitchableError(Exception e) {
        return ProxyHelper.isRetryable(e);
    }

    private boolean applyStoredProxyType() {
        String proxyType = AppSettings.getProxyType();
        if (ProxyType.SCAN.name().equalsIgnoreCase(proxyType)) {
            switchStrategy(ProxyType.SCAN);
            return true;
        }
        if (ProxyType.MANUAL.name().equalsIgnoreCase(proxyType)) {
            switchStrategy(ProxyType.MANUAL);
            return true;
        }
        switchStrategy(ProxyType.NULL);
        return false;
    }

    public boolean handleRequestFailure(Exception e) {
        // Returns true only when a new strategy was chosen for the caller to retry with. SCAN and
        // MANUAL are final steps, so a further failure while on either returns false.
        if (isSwitchableError(e)&&enabled) {
            // proxyActive is set as soon as a switchable error is seen, even when this call then
            // returns false.
            setProxyActive(true);
            ProxyType currentType = strategy.getType();
            if (currentType == ProxyType.NULL) {
                switchStrategy(ProxyType.AUTO);
                return true;
            } else if (currentType == ProxyType.AUTO) {
                // From AUTO, the stored setting decides. SCAN or MANUAL returns true; anything
                // else drops back to NULL and returns false, so the next failure starts over at
                // AUTO.
                return applyStoredProxyType();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public String getProxyHost() {
        String proxyHost = strategy.getAddress();
        LogUtils.debug(ProxyManager.class.getSimpleName(), "getProxyHost-->" + proxyHost);
        // An AUTO strategy whose pings all failed has no address, so the stored SCAN or MANUAL
        // choice is tried instead. If neither is stored, the strategy becomes NULL and null is
        // returned.
        if (TextUtils.isEmpty(proxyHost) && strategy.getType() == ProxyType.AUTO) {
            applyStoredProxyType();
            proxyHost = strategy.getAddress();
        }
        return proxyHost;
    }

    @Override
    public boolean isProxyActive() {
        return proxyActive;
    }

    public void resetProxy() {
        switchStrategy(ProxyType.NULL);
    }

    public void disableProxy() {
        // Unlike resetProxy, this also clears proxyActive.
        resetProxy();
        proxyActive = false;
    }

    public ProxyStrategy getStrategy() {
        return strategy;
    }
}
