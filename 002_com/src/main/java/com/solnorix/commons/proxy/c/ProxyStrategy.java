/*
 * Contract for a proxy source: its current address, which may be null, and its type.
 */
package com.solnorix.commons.proxy.c;

import com.solnorix.commons.proxy.common.ProxyType;

public interface ProxyStrategy {
	String getAddress();
	ProxyType getType();
}
