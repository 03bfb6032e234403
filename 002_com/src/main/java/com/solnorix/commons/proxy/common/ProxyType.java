/*
 * Proxy sources; ProxyManager moves from NULL to AUTO, then to SCAN or MANUAL.
 */
package com.solnorix.commons.proxy.common;

public enum ProxyType {
	NULL,
	AUTO,
	SCAN,
	MANUAL
}
