/*
 * Maps each lock pattern cell to the digit row*3+column and back, so that a pattern can be stored
 * as a string. It also erases the stored gesture password and its switch for the saved mobile
 * number.
 */
package com.dorreto.wallet.view;

import android.content.Context;
import android.text.TextUtils;

import com.dorreto.wallet.common.UserLocalStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势图案工具：图案与字符串互转（每个点记为 行*3+列 的一位数字），以及清除已保存的手势密码
 */
public class LockPatternUtils {

	private Context mContext;

	public LockPatternUtils(Context context) {
		mContext = context;
	}

	/**
	 * 把字符串还原为图案，null 或空字符串返回空列表，非法字符被忽略
	 */
	public static List<LockPatternView.Cell> stringToPattern(String string) {
		List<LockPatternView.Cell> result = new ArrayList<LockPatternView.Cell>();
		if (TextUtils.isEmpty(string)) {
			return result;
		}
		for (int i = 0; i < string.length(); i++) {
			int b = string.charAt(i) - '0';
			if (b >= 0 && b < 9) {
				// Digit b gives row b/3 and column b%3; e.g. "048" gives (0,0), (1,1), (2,2).
				// Repeated digits are kept.
				result.add(LockPatternView.Cell.of(b / 3, b % 3));
			}
		}
		return result;
	}

	/**
	 * 把图案转为字符串，null 返回空字符串
	 */
	public static String patternToString(List<LockPatternView.Cell> pattern) {
		if (pattern == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(pattern.size());
		for (LockPatternView.Cell cell : pattern) {
			sb.append(cell.getRow() * 3 + cell.getColumn());
		}
		return sb.toString();
	}

	/**
	 * 清除当前手机号保存的手势密码，并关闭手势密码开关
	 */
	public void clearLock() {
		String mobile = UserLocalStorage.getInstance().getMobile();
		// When no mobile number is saved, nothing is changed.
		if (!TextUtils.isEmpty(mobile)) {
			UserLocalStorage.getInstance().saveGesturePwd(mobile, "");
			UserLocalStorage.getInstance().saveGesturePwdSwitch(mobile, false);
		}
	}
}
