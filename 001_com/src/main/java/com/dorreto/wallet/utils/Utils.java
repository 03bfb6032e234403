/*
 * Static helpers for the wallet screens: masking and checking phone numbers, turning trade type
 * and status codes into display text, signing and formatting amounts and times, checking ID
 * numbers, and locating a directory on external storage. The methods keep no state and build each
 * result from their arguments and the platform or library calls they wrap.
 */
package com.dorreto.wallet.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dorreto.wallet.bean.AmountInfo;
import com.dorreto.wallet.bean.TradeInfo;
import com.dorreto.wallet.enums.TransactionTradeType;
import com.solnorix.commons.utils.IdCardValidator;

import org.apache.commons.lang.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 钱包通用工具方法
 */
public class Utils {

	/** 手机号：1 开头的 11 位数字 */
	private static final String MOBILE_REG = "^1[3-9]\\d{9}$";

	/** 交易时间的显示格式 */
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** 本地文件目录（头像等），位于存储卡下 */
	private static final String WALLET_DIR = "/vfin_wallet";

	/**
	 * 隐藏手机号中间四位，如 13812345678 显示为 138****5678；不是 11 位时原样返回
	 */
	public static String changePhone(String phone) {
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/**
	 * 是否为手机号
	 */
	public static boolean isCheckMobile(String mobile) {
		return match(MOBILE_REG, mobile);
	}

	/**
	 * 整个字符串是否符合正则，null 不符合
	 */
	public static boolean match(String regex, String str) {
		if (str == null) {
			return false;
		}
		// The pattern is compiled again on every call, and matches() requires the whole string to
		// fit, not just part of it.
		return Pattern.compile(regex).matcher(str).matches();
	}

	/**
	 * 交易类型编码转为显示文字，未知编码原样返回
	 */
	public static String getTradeType(String tradeType) {
		TransactionTradeType type = TransactionTradeType.getByCode(tradeType);
		// A null code with no matching type gives an empty string rather than null.
		return type == null ? (tradeType == null ? "" : tradeType) : type.getMessage();
	}

	/**
	 * 交易状态（TransactionStatusEnum 的名称）转为显示文字，未知状态原样返回
	 */
	public static String getTradeStatus(String status) {
		TransactionStatusEnum statusEnum = getStatusEnum(status);
		return statusEnum == null ? (status == null ? "" : status) : statusEnum.getTradeStatus();
	}

	/**
	 * 交易是否已成功
	 */
	public static boolean getSuccessStatus(String status) {
		return getStatusEnum(status) == TransactionStatusEnum.PAYSUCCESS;
	}

	private static TransactionStatusEnum getStatusEnum(String status) {
		if (TextUtils.isEmpty(status)) {
			return null;
		}
		for (TransactionStatusEnum e : TransactionStatusEnum.values()) {
			// Matching is by enum name, ignoring case and surrounding spaces, so " paysuccess "
			// finds PAYSUCCESS.
			if (e.name().equalsIgnoreCase(status.trim())) {
				return e;
			}
		}
		return null;
	}

	/**
	 * 交易金额的显示：充值和收单退款为收入（+），其余为支出（-）。取支出金额，没有时取交易金额
	 */
	public static String getPayAmount(String tradeType, TradeInfo tradeInfo) {
		if (tradeInfo == null) {
			return "";
		}
		AmountInfo amount = tradeInfo.getPayAmount();
		// An AmountInfo whose value is null counts as missing, the same as a null AmountInfo.
		if (amount == null || amount.getAmount() == null) {
			amount = tradeInfo.getTradeAmount();
		}
		if (amount == null || amount.getAmount() == null) {
			return "";
		}
		TransactionTradeType type = TransactionTradeType.getByCode(tradeType);
		// An unknown or null trade type gets the "-" sign, because only these two types count as
		// income.
		boolean income = type == TransactionTradeType.TYPE_RECHARE
				|| type == TransactionTradeType.TYPE_REFUND_TRASACTION;
		return (income ? "+" : "-") + amount.getAmountToString();
	}

	/**
	 * 毫秒时间转为 yyyy-MM-dd HH:mm:ss
	 */
	public static String formatTime(long time) {
		// A new formatter is built for each call, so no formatter instance is shared between
		// calls; it formats in the device's default time zone.
		return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date(time));
	}

	/**
	 * 校验身份证号，合法时返回空字符串，否则返回错误提示
	 */
	public static String IDCardValidate(String idCard) {
		if (TextUtils.isEmpty(idCard)) {
			return "请输入身份证号码";
		}
		// The checks run in order, so the first failure decides the message; an empty return means
		// all three checks passed.
		if (!IdCardValidator.lengthCheck(idCard)) {
			return "身份证号码长度应该为15位或18位";
		}
		if (!IdCardValidator.check(idCard)) {
			return "身份证号码无效，请重新输入";
		}
		return "";
	}

	/**
	 * 比较两个字符串，返回第二个字符串中与第一个不同的部分（从第一个不同的字符开始）
	 */
	public static String difference(String str1, String str2) {
		// In commons-lang, equal strings give "", and a null on either side returns the other
		// string; e.g. "1234" and "1234 5" give " 5".
		return StringUtils.difference(str1, str2);
	}

	/**
	 * 本地文件的根目录（存储卡根目录）
	 */
	public static String getDatabasePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 创建钱包的本地目录
	 */
	public static void initDirectory() {
		if (isSdcardReady()) {
			// The directory is the storage root plus /vfin_wallet. Nothing is created when storage
			// is not mounted.
			File dir = new File(getDatabasePath() + WALLET_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
	}

	/**
	 * 存储卡是否可用
	 */
	public static boolean isSdcardReady() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 系统版本号（API level）
	 */
	public static int getSystemVersionCode() {
		return Build.VERSION.SDK_INT;
	}
}
