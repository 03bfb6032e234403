/*
 * Maps real-name states to status strings; LOCKPAYPWD carries a message text, not a digit code.
 */
package com.dorreto.wallet.common;

/**
 * 是否实名认证
 */
public enum RealNameEnum {
	YES("1"),

	NO("0"),
	
	LOCKPAYPWD("支付密码被锁定");

	private String status;

	private RealNameEnum(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
