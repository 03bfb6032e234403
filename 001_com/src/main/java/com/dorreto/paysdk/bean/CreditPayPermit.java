/*
 * Holds one string flag, read through isCreditPay, that starts as an empty string rather than
 * null.
 */
package com.dorreto.paysdk.bean;

public class CreditPayPermit {

	public String isCreditPay() {
		return isCreditPay;
	}

	public void setIsCreditPay(String isCreditPay) {
		this.isCreditPay = isCreditPay;
	}

	private String isCreditPay = "";
	
}
