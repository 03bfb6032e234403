/*
 * Reads a device identifier and the app's version name, each with a fallback when the first source
 * gives nothing.
 */
package com.dorreto.ofa.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class PhoneUtil {

	/**
	 * 设备号：取 TelephonyManager 的设备号，没有权限或取不到时用 ANDROID_ID，都没有时返回 null
	 */
	public static String getDeviceId(Context context) {
		String deviceId = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				deviceId = tm.getDeviceId();
			}
		} catch (Exception e) {
			// 没有 READ_PHONE_STATE 权限
		}
		// An empty id is treated like a missing one. ANDROID_ID may itself be null, and then null
		// is returned.
		if (deviceId == null || deviceId.length() == 0) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}

	/**
	 * 当前应用的版本名，取不到时返回空字符串
	 */
	public static String getCurrentVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// A package with no versionName gives "" rather than null.
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
