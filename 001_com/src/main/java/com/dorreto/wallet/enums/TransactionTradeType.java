/*
 * Maps each trade type to a string code and a display message, and finds a constant by its code.
 * getByCode compares codes as exact strings, so "1" and "01" give different constants. It returns
 * null for a null, empty or unmatched code.
 */
package com.dorreto.wallet.enums;

import android.text.TextUtils;

/**
 * 交易类型枚举
 * 
 */
public enum TransactionTradeType {

	TYPE_RECHARE("1", "充值"), TYPE_WITHDRAW("2", "提现"), TYPE_TRANSFER("3",
			"转账"), TYPE_PAYMENT("4", "支付"), TYPE_TRANSFER_TO_CARD("5",
			"转账到银行卡"), TYPE_COMMON_TRANSFER("01", "普通转账交易"), TYPE_IMMEDIATELY_ARRVAIL(
			"11", "即时到账收单交易"), TYPE_GUARANTEE_TRANSACTION("12", "担保收单交易"), TYPE_ORDER_TRASACTION(
			"13", "下订收单交易"), TYPE_REFUND_TRASACTION("14", "收单退款交易"), TYPE_COMBINED_PAYMENT(
			"15", "合并支付");

	private String code;
	private String message;

	private TransactionTradeType(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static TransactionTradeType getByCode(String code) {
		if (!TextUtils.isEmpty(code)) {
			for (TransactionTradeType e : TransactionTradeType.values()) {
				if (e.getCode().equals(code)) {
					return e;
				}
			}
		}
		return null;
	}
}
