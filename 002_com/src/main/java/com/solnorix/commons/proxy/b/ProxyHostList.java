/*
 * Base class for host lists. It holds a mutable list that subclasses fill and that getHosts
 * returns directly.
 */
package com.solnorix.commons.proxy.b;

import java.util.ArrayList;
import java.util.List;

public abstract class ProxyHostList {
	protected final List<String> hosts = new ArrayList<String>();

	public List<String> getHosts() {
		return hosts;
	}
	
	public boolean isEmpty() {
		return hosts.isEmpty();
	}
}
