/*
 * Stands for a direct connection: it has no proxy address and type NULL, which ProxyManager treats
 * as the starting state.
 */
package com.solnorix.commons.proxy.c.a;

import com.solnorix.commons.proxy.c.ProxyStrategy;
import com.solnorix.commons.proxy.common.ProxyType;

public class NullProxyStrategy implements ProxyStrategy {
    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public ProxyType getType() {
        return ProxyType.NULL;
    }
}
