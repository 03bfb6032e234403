/*
 * Loads an encrypted platform configuration string, reads two redirect URLs out of its decrypted
 * JSON, and keeps them in static fields. The string comes from the remote online parameter when
 * that is non-empty, and otherwise from a bundled string resource. loadConfig passes the raw
 * string to DESKeyInfoManager.init before decrypting it with DES and returns the plain text.
 * parseConfig is a separate call and must be given that decrypted text.
 */
package com.solnorix.commons.proxy.a;

import android.content.Context;
import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.umeng.analytics.MobclickAgent;
import com.solnorix.commons.ResourceIds;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.encypt.DESKeyInfoManager;
import com.solnorix.commons.encypt.DESUtils;
import com.solnorix.commons.utils.ContextHolder;

import org.json.JSONObject;

public class ProxyConfig {
	/**
	 * These stay empty until parseConfig runs, and optString leaves them empty when a key is
	 * absent from the JSON.
	 */
	public static String redirectHostFileUrl = "";
	public static String redirectAlternativeHostFileUrl = "";

	public static String loadConfig(Context context) {
		String platformConfigInfo = MobclickAgent.getConfigParams(BelteTiaApplication.getAppContext(),"platform_config_info");
		if(TextUtils.isEmpty(platformConfigInfo)) {
			platformConfigInfo = ContextHolder.getContext().getResources().getString(ResourceIds.StringRes.platform_config_info);
		}
		DESKeyInfoManager.getInstance().init(platformConfigInfo);
		return decryptConfig(context,platformConfigInfo);
	}

	public static String decryptConfig(Context context, String inConfigStr){
		String plainText = "";
		try {
			// Any decryption failure is only printed, so the caller gets an empty string rather
			// than an exception.
			plainText = DESUtils.doDecrypt(inConfigStr, DESUtils.getKey(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return plainText;
	}


	public static void parseConfig(String config) {
		try {
			JSONObject jsonObject = JSONObjectInstrumentation.init(config);
			ProxyConfig.redirectHostFileUrl =jsonObject.optString("redirect_host_file_url");
			ProxyConfig.redirectAlternativeHostFileUrl = jsonObject.optString("redirect_alternative_host_file_url");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
