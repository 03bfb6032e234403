/*
 * Splits a raw Alipay result string on semicolons and keeps the text inside the braces of each
 * resultStatus, result and memo segment; a null or empty string leaves all three fields null.
 */
package com.dorreto.paysdk.pay.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析形如 resultStatus={9000};memo={...};result={...} 的结果串。
 * resultStatus：9000 成功，8000 结果确认中，其他为失败或取消。
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			}
			// A resultStatus segment also starts with result and reaches this branch, but gatValue
			// returns null because it needs the exact prefix result={; with the usual order, the
			// later result segment sets the final value.
			if (resultParam.startsWith("result")) {
				result = gatValue(resultParam, "result");
			}
			if (resultParam.startsWith("memo")) {
				memo = gatValue(resultParam, "memo");
			}
		}
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}

	/**
	 * Takes the text between the key={ prefix and the last closing brace, e.g. resultStatus={9000}
	 * gives 9000 (prefix length 14, brace at 18); returns null when the prefix is missing or no
	 * brace follows it.
	 */
	private String gatValue(String content, String key) {
		String prefix = key + "={";
		if (!content.startsWith(prefix)) {
			return null;
		}
		int end = content.lastIndexOf("}");
		return end < prefix.length() ? null : content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
