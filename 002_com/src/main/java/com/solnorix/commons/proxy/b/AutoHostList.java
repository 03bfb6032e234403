/*
 * Reads the candidate proxy hosts once, when the single instance is first built, from a
 * comma-separated app setting.
 */
package com.solnorix.commons.proxy.b;

import com.solnorix.commons.app.AppConfig;

/**
 * 自动代理的候选地址("host:port")，来自在线参数 auto_proxy_hosts，以','分隔
 */
public class AutoHostList extends ProxyHostList {

    private static AutoHostList instance;

    private AutoHostList() {
        String value = AppConfig.getString("auto_proxy_hosts", "");
        // Example: "a:1, ,b:2" yields a:1 and b:2. Later changes to the setting are not seen.
        for (String host : value.split(",")) {
            if (host.trim().length() > 0) {
                hosts.add(host.trim());
            }
        }
    }

    public static synchronized AutoHostList getInstance() {
        if (instance == null) {
            instance = new AutoHostList();
        }
        return instance;
    }
}
