/*
 * Plain holder for checkout order data: the source, the source order number, the payment amount
 * and the payee, each kept as a string with a get/set pair.
 */
package com.dorreto.paysdk;

/**
 * 收银台类
 */
public class VFPaymentInfo {
	private String source;// 来源
	private String voucherId;// 来源订单号
	/**
	 * The amount is kept as text, so nothing here parses, checks or normalises it.
	 */
	private String payMoney;// 支付金额
	private String payee;// 收款方

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getVoucherId() {
		return voucherId;
	}

	public void setVoucherId(String voucherId) {
		this.voucherId = voucherId;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}
}
