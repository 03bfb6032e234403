/*
 * Chooses one reachable proxy once, at construction, by trying hosts from the shared AutoHostList
 * in random order and pinging each. getAddress then returns that cached choice without checking it
 * again.
 */
package com.solnorix.commons.proxy.c.a;

import com.solnorix.commons.proxy.b.AutoHostList;
import com.solnorix.commons.proxy.c.ProxyStrategy;
import com.solnorix.commons.proxy.common.ProxyType;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.commons.utils.ReachabilityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AutoProxyStrategy implements ProxyStrategy {
	private Random random;
	private String address;
	private AutoHostList proxyHostList;

	public AutoProxyStrategy() {
		this.proxyHostList = AutoHostList.getInstance();
		this.random = new Random();
		// The choice is never refreshed, so picking again needs a new instance.
		this.address = selectWorkingAddress();
	}

	private String pickRandomHost(List<String> hosts) {
		if(hosts == null || hosts.isEmpty()) {
			return null;
		}
		int index = random.nextInt(hosts.size());
		String value = null;
		try {
			value = hosts.get(index);
		} catch (Exception e) {
			e.printStackTrace();
			// If the indexed lookup throws, the first candidate is used instead.
			value = hosts.get(0);
		}
		return value;
	}

	private String selectWorkingAddress() {
		if(proxyHostList.isEmpty()) {
			return null;
		}
		// Works on a copy, so removing unreachable hosts does not alter the shared list.
		List<String> candidates = new ArrayList<String>(proxyHostList.getHosts());
		String result = null;
		while(!candidates.isEmpty()) {
			LogUtils.debug(AutoProxyStrategy.class.getSimpleName(), "AutoProxyStrategy-->all proxy:" + candidates);
			String randomHost = pickRandomHost(candidates);
			LogUtils.debug(AutoProxyStrategy.class.getSimpleName(), "AutoProxyStrategy-->random proxy:" + randomHost);
			// A negative ping result marks a host unreachable and removes it. For example, with
			// hosts A, B and C where only C answers, failures are removed until C is picked. If no
			// host answers, the copy empties and null is returned.
			if(ReachabilityUtils.pingHost(randomHost) >= 0) {
				result = randomHost;
				break;
			} else {
				candidates.remove(randomHost);
			}
		}
		return result;
	}

	@Override
	public String getAddress() {
		LogUtils.debug(AutoProxyStrategy.class.getSimpleName(), "auto proxy address-->" + address);
		return address;
	}

	@Override
	public ProxyType getType() {
		return ProxyType.AUTO;
	}
}
