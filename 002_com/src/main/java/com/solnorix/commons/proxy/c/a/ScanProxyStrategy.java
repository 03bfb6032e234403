/*
 * Supplies the scan proxy address stored in AppSettings. The address is read on each getAddress
 * call rather than cached, so an updated setting is picked up at once.
 */
package com.solnorix.commons.proxy.c.a;

import com.solnorix.commons.proxy.c.ProxyStrategy;
import com.solnorix.commons.proxy.common.ProxyType;
import com.solnorix.commons.utils.AppSettings;
import com.solnorix.commons.utils.LogUtils;

public class ScanProxyStrategy implements ProxyStrategy {
	@Override
	public String getAddress() {
		String address = AppSettings.getScanProxyAddress();
		LogUtils.debug(ScanProxyStrategy.class.getSimpleName(), "scan proxy address-->" + address);
		return address;
	}

	@Override
	public ProxyType getType() {
		return ProxyType.SCAN;
	}
}
