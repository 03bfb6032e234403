/*
 * Supplies the user-entered proxy address from AppSettings. The address is read afresh on every
 * getAddress call, so a changed setting takes effect without switching strategy.
 */
package com.solnorix.commons.proxy.c.a;

import com.solnorix.commons.proxy.c.ProxyStrategy;
import com.solnorix.commons.proxy.common.ProxyType;
import com.solnorix.commons.utils.AppSettings;
import com.solnorix.commons.utils.LogUtils;

public class ManualProxyStrategy implements ProxyStrategy {
	@Override
	public String getAddress() {
		String address = AppSettings.getManualProxyAddress();
		LogUtils.debug(ManualProxyStrategy.class.getSimpleName(), "manual proxy address-->" + address);
		return address;
	}

	@Override
	public ProxyType getType() {
		return ProxyType.MANUAL;
	}
}
