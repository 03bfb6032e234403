/*
 * Wraps SharedPreferences: the current uid lives in one shared file, and per-user values live in a
 * file named by the caller, with an empty name mapped to DEFAULT_NAME. Objects are saved as Gson
 * JSON plus their class name under a second key, so readObject can rebuild them without a type
 * argument. Every write uses commit, which writes to disk before returning.
 */
package com.dorreto.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 用户数据存储。当前用户 uid 存在公共文件里；每个用户的数据存在以 uid 命名的文件里
 * （uid 为空时用 DEFAULT_NAME），对象以 JSON 和类名保存。
 */
public class VFPreferencesUtils {

	private static final String COMMON_FILE = "vf_preferences";
	private static final String KEY_UID = "uid";
	private static final String DEFAULT_NAME = "vf_user_default";
	private static final String CLASS_SUFFIX = "#class";

	private static SharedPreferences getSP(Context context, String name) {
		// A null and an empty name both select DEFAULT_NAME, so such callers share one file.
		return context.getSharedPreferences(TextUtils.isEmpty(name) ? DEFAULT_NAME : name, Context.MODE_PRIVATE);
	}

	public static String getUID(Context context) {
		return getSP(context, COMMON_FILE).getString(KEY_UID, null);
	}

	public static void putUID(Context context, String uid) {
		getSP(context, COMMON_FILE).edit().putString(KEY_UID, uid).commit();
	}

	public static String getString(Context context, String name, String key, String defValue) {
		return getSP(context, name).getString(key, defValue);
	}

	public static void putString(Context context, String name, String key, String value) {
		getSP(context, name).edit().putString(key, value).commit();
	}

	/**
	 * 清空该用户文件中的所有数据
	 */
	public static void clearSharePreVlaue(Context context, String name) {
		getSP(context, name).edit().clear().commit();
	}

	/**
	 * 保存对象（JSON），null 删除已保存的对象
	 */
	public static void saveObject(Context context, String name, String key, Object object) {
		SharedPreferences.Editor editor = getSP(context, name).edit();
		if (object == null) {
			// Removing both keys keeps the JSON and the class name in step.
			editor.remove(key).remove(key + CLASS_SUFFIX);
		} else {
			editor.putString(key, new Gson().toJson(object));
			// The class name goes under key#class, e.g. key user also writes user#class.
			editor.putString(key + CLASS_SUFFIX, object.getClass().getName());
		}
		editor.commit();
	}

	/**
	 * 读取 saveObject 保存的对象，没有或无法解析时返回 null
	 */
	public static Object readObject(Context context, String name, String key) {
		SharedPreferences sp = getSP(context, name);
		String json = sp.getString(key, null);
		String className = sp.getString(key + CLASS_SUFFIX, null);
		if (json == null || className == null) {
			return null;
		}
		try {
			// The class must still exist under the saved name; a missing class or JSON that Gson
			// cannot parse returns null.
			return new Gson().fromJson(json, Class.forName(className));
		} catch (Exception e) {
			return null;
		}
	}
}
