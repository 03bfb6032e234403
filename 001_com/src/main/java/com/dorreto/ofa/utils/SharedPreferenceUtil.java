/*
 * Static helpers that read and write single values in private SharedPreferences files. Each call
 * resolves a context, the one from init or else ContextHolder's, and throws IllegalStateException
 * if neither exists. Writes use commit, so each write finishes before the call returns and blocks
 * the calling thread meanwhile. Methods without a file name use the file named after the app's
 * package.
 */
package com.dorreto.ofa.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnorix.commons.utils.ContextHolder;

/**
 * SharedPreferences 读写。使用前由 VFinApplication 调用 init 传入 Context（没有 init 时使用
 * ContextHolder 中的 Context）；不带文件名的方法使用以应用包名命名的文件。
 */
public class SharedPreferenceUtil {

	private static Context sContext;

	public static void init(Context context) {
		// The application context is kept when there is one, so a short-lived context such as an
		// activity is not held by this static field.
		sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	private static Context getContext() {
		Context context = sContext != null ? sContext : ContextHolder.getContext();
		if (context == null) {
			throw new IllegalStateException("SharedPreferenceUtil not init");
		}
		return context;
	}

	private static SharedPreferences getSP(String spName) {
		return getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
	}

	private static String defaultName() {
		return getContext().getPackageName();
	}

	public static void setStringDataIntoSP(String key, String value) {
		setStringDataIntoSP(defaultName(), key, value);
	}

	public static void setStringDataIntoSP(String spName, String key, String value) {
		getSP(spName).edit().putString(key, value).commit();
	}

	public static String getStringValueFromSP(String key) {
		return getStringValueFromSP(defaultName(), key);
	}

	/**
	 * 不存在时返回 null
	 */
	public static String getStringValueFromSP(String spName, String key) {
		return getStringValueFromSP(spName, key, null);
	}

	public static String getStringValueFromSP(String spName, String key, String defaultValue) {
		// A missing key returns defaultValue; a key stored with another type makes
		// SharedPreferences throw ClassCastException.
		return getSP(spName).getString(key, defaultValue);
	}

	public static void setIntDataIntoSP(String spName, String key, int value) {
		getSP(spName).edit().putInt(key, value).commit();
	}

	public static int getIntValueFromSP(String spName, String key, int defaultValue) {
		return getSP(spName).getInt(key, defaultValue);
	}

	public static void setBooleanDataIntoSP(String spName, String key, boolean value) {
		getSP(spName).edit().putBoolean(key, value).commit();
	}

	public static boolean getBooleanValueFromSP(String spName, String key, boolean defaultValue) {
		return getSP(spName).getBoolean(key, defaultValue);
	}
}
