/*
 * Stores wallet user settings as SharedPreferences strings and booleans through
 * SharedPreferenceUtil. Methods that take only a key use a file named after the app's package
 * name. Overloads taking spName write to a file the caller chooses, which is what the gesture
 * methods use. Helpers such as saveUid or getMobile only bind a fixed key to saveString or
 * getString.
 */
package com.dorreto.wallet.common;

import android.text.TextUtils;

import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.wallet.app.IApplication;

/**
 * 用户数据本地存储类（钱包）
 */
public class UserLocalStorage {

	public static final String KEY_UID = "uid";
	public static final String KEY_TOKEN = "token";
	public static final String KEY_ENCRYPT_TICKET = "encrypt_ticket";
	public static final String KEY_MOBILE = "mobile";
	public static final String KEY_LOGIN_TYPE = "login_type";
	public static final String KEY_GESTURE_PWD = "gesture_pwd";
	public static final String KEY_PAY_PWD_STATUS = "pay_pwd_status";
	/**
	 * The stored key text is spelled gesture_swith; renaming it would make previously saved
	 * switches read as the default false.
	 */
	public static final String KEY_GESTURE_SWITCH = "gesture_swith";

	private static UserLocalStorage instance = new UserLocalStorage();

	/**
	 * The instance is built at class load, so this method never creates one and only returns the
	 * existing object.
	 */
	public synchronized static UserLocalStorage getInstance() {
		return instance;
	}

	public void saveString(String key, String value) {
		// An empty or null key makes the save do nothing. A null value is stored as an empty
		// string, so getString cannot tell a saved null apart from a key that was never set.
		if (!TextUtils.isEmpty(key)) {
			if (value == null) {
				value = "";
			}
			SharedPreferenceUtil.setStringDataIntoSP(IApplication
					.getInstance().context.getPackageName(), key, value);
		}
	}

	public void saveString(String spName, String key, String value) {
		if (!TextUtils.isEmpty(key)) {
			if (value == null) {
				value = "";
			}
			SharedPreferenceUtil.setStringDataIntoSP(spName, key, value);
		}
	}

	public String getString(String key) {
		// An empty key returns an empty string without touching storage, and a key that is not
		// stored also reads back as an empty string.
		if (TextUtils.isEmpty(key)) {
			return "";
		}
		return SharedPreferenceUtil.getStringValueFromSP(IApplication
				.getInstance().context.getPackageName(), key, "");
	}

	public String getString(String spName, String key) {
		if (TextUtils.isEmpty(key)) {
			return "";
		}
		return SharedPreferenceUtil.getStringValueFromSP(spName, key, "");
	}

	public void saveUid(String uid) {
		saveString(KEY_UID, uid);
	}

	public String getUid() {
		return getString(KEY_UID);
	}

	public void saveToken(String token) {
		saveString(KEY_TOKEN, token);
	}

	public String getToken() {
		return getString(KEY_TOKEN);
	}

	public void saveLoginTicket(String encryptTicket) {
		saveString(KEY_ENCRYPT_TICKET, encryptTicket);
	}

	public String getLoginTicket() {
		return getString(KEY_ENCRYPT_TICKET);
	}

	public void saveMobile(String mobile) {
		saveString(KEY_MOBILE, mobile);
	}

	public String getMobile() {
		return getString(KEY_MOBILE);
	}
	
	public void saveLoginType(String loginType) {
		saveString(KEY_LOGIN_TYPE, loginType);
	}
	
	public String getLoginType() {
		return getString(KEY_LOGIN_TYPE);
	}
	
	public void saveGesturePwd(String spName, String gesturePwd) {
		saveString(spName, KEY_GESTURE_PWD, gesturePwd);
	}

	public String getGesturePwd(String spName) {
		return getString(spName, KEY_GESTURE_PWD);
	}
	
	public void savePayPwdStatus(String payPwdStatus) {
		saveString(KEY_PAY_PWD_STATUS, payPwdStatus);
	}

	public String getPayPwdStatus() {
		return getString(KEY_PAY_PWD_STATUS);
	}
	
	/**
	 * Booleans go straight to SharedPreferenceUtil, bypassing the key and null checks that
	 * saveString applies.
	 */
	public void saveGesturePwdSwitch(String spName, boolean bSwithch) {
		SharedPreferenceUtil.setBooleanDataIntoSP(spName, KEY_GESTURE_SWITCH, bSwithch);
	}

	public boolean getGesturePwdSwitch(String spName) {
		return SharedPreferenceUtil.getBooleanValueFromSP(spName, KEY_GESTURE_SWITCH, false);
	}
}
