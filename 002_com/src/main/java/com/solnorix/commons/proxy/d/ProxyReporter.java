/*
 * Sends proxy and login events to the Tracker2 tracker. Each event is tagged with a platform label
 * built from a string resource plus the app version, and its label names the proxy type, with NULL
 * reported as "main". Login events are sent only when the network is available, while proxy switch
 * events are sent unconditionally.
 */
package com.solnorix.commons.proxy.d;

import android.content.Context;
import android.text.TextUtils;

import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.ResourceIds;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.proxy.common.ProxyType;
import com.solnorix.commons.utils.AppUtils;
import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.commons.utils.NetworkUtils;

import java.util.HashMap;

public class ProxyReporter {
	private static ProxyReporter instance;

	private ProxyReporter() {
	}

	public static ProxyReporter getInstance() {
		if (instance == null) {
			instance = new ProxyReporter();
		}
		return instance;
	}

	private HashMap<String, Object> buildReasonParams(String reason) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// An empty or null reason is replaced by a resource fallback string, so the parameter is
		// never blank.
		params.put("reason", TextUtils.isEmpty(reason) ? ContextHolder.getContext().getResources().getString(ResourceIds.StringRes.unknown1) : reason);
		return params;
	}

	private String typeName(ProxyType type) {
		// For example, AUTO gives "auto", while NULL or a null argument falls through to "main".
		return type == ProxyType.AUTO ? "auto" : type == ProxyType.SCAN ? "scan" : type == ProxyType.MANUAL ? "manual" : "main";
	}

	private HashMap<String, Object> buildBaseParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("platform", getPlatformName());
		return params;
	}

	private String getPlatformName() {
		Context context = BelteTiaApplication.getAppContext();
		return context.getString(ResourceIds.StringRes.platform) + AppUtils.getAppVersion(context);
	}

	public void reportLoginSuccess(ProxyType type) {
		if (NetworkUtils.isNetworkAvailable()) {
			Tracker2.getInstance().trackEvent("login_success", typeName(type), buildBaseParams());
		}
	}

	public void reportLoginFailure(ProxyType type, String reason) {
		if (NetworkUtils.isNetworkAvailable()) {
			HashMap<String, Object> params = buildBaseParams();
			// The reason is merged into the base map, so the event carries both the platform and
			// the reason.
			params.putAll(buildReasonParams(reason));
			Tracker2.getInstance().trackEvent("login_fail", typeName(type), params);
		}
	}

	public void reportLoginStart() {
		if (NetworkUtils.isNetworkAvailable()) {
			Tracker2.getInstance().trackEvent("login_start", "login", buildBaseParams());
		}
	}

	public void reportProxySwitch(ProxyType type) {
		// There is no network check here, unlike the login reports.
		Tracker2.getInstance().trackEvent("switch_proxy", typeName(type), buildBaseParams());
	}
}
