/*
 * Validates and formats user input for the SDK screens. ID card, mobile and phone masking delegate
 * to the wallet utilities, while names, amounts and card numbers are handled here with a regex and
 * BigDecimal. showPromptDialog builds a VFShowDialog that confirms leaving a screen.
 */
package com.dorreto.paysdk.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * SDK 页面的校验和格式化工具。手机号、身份证号的校验与钱包共用 com.dorreto.wallet.utils.Utils。
 */
public class Utils {

	/** 单笔金额上限（元） */
	public static final BigDecimal HIGHEST_MONEY = new BigDecimal("1000000");

	/** 姓名：2 到 20 个汉字（可含间隔号“·”），或 2 到 40 个英文字母（可含空格和点） */
	private static final Pattern NAME_PATTERN = Pattern
			.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·•]{0,18}[\\u4e00-\\u9fa5]$|^[a-zA-Z][a-zA-Z .]{0,38}[a-zA-Z]$");

	/**
	 * 校验身份证号，合法时返回空字符串，否则返回错误提示
	 */
	public static String IDCardValidate(String idCard) {
		return com.dorreto.wallet.utils.Utils.IDCardValidate(idCard);
	}

	/**
	 * 是否为手机号
	 */
	public static boolean isCheckMobile(String mobile) {
		return com.dorreto.wallet.utils.Utils.isCheckMobile(mobile);
	}

	/**
	 * 隐藏手机号中间四位，如 13812345678 显示为 138****5678
	 */
	public static String changePhone(String phone) {
		return com.dorreto.wallet.utils.Utils.changePhone(phone);
	}

	/**
	 * 是否为合法姓名
	 */
	public static boolean isCheckName(String name) {
		// First and last characters must be Chinese characters or letters, so 张三 and Li Lei match,
		// but ·张 or a name ending in a space do not; null returns false.
		return name != null && NAME_PATTERN.matcher(name).matches();
	}

	/**
	 * 金额保留两位小数（四舍五入），如 "12.5" 为 "12.50"；空值为 "0.00"，不是数字时原样返回
	 */
	public static String formatMoney(String money) {
		// The text null is treated like an empty value.
		if (TextUtils.isEmpty(money) || "null".equals(money)) {
			return "0.00";
		}
		try {
			// The input is trimmed first; HALF_UP rounds 1.005 to 1.01, and toPlainString avoids
			// exponent form, so 1E+3 gives 1000.00.
			return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return money;
		}
	}

	/**
	 * 银行卡号的后四位（不足四位时返回全部），用于“尾号xxxx”显示
	 */
	public static String formatCardNumber(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		// Only outer spaces are trimmed; 6222021234567890 gives 7890 and 123 gives 123.
		String number = cardNo.trim();
		return number.length() <= 4 ? number : number.substring(number.length() - 4);
	}

	/**
	 * 金额没有超过单笔上限 HIGHEST_MONEY 时返回 true
	 */
	public static boolean checkMoneyOverHighestMoney(BigDecimal money) {
		// Exactly 1000000 still passes; null fails.
		return money != null && money.compareTo(HIGHEST_MONEY) <= 0;
	}

	/**
	 * 退出确认：确定后关闭当前页面，取消只关闭对话框
	 */
	public static void showPromptDialog(final Activity activity) {
		VFShowDialog dialog = new VFShowDialog(activity);
		dialog.setContent("您确定放弃此操作吗?");
		dialog.setOKText("确定");
		dialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {
			@Override
			public void onComplete(DialogInterface dialog) {
				dialog.dismiss();
				// Finishes the activity that was passed in once the confirm button is pressed.
				activity.finish();
			}

			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
