/*
 * Maps wallet and company user kinds to the int codes 0 and 1, read through getTemp.
 */
package com.dorreto.wallet.common;

/**
 * 是否是临时用户
 */
public enum TempEnum {
	WALLET(0),

	COMPANY(1);

	private int temp;

	private TempEnum(int temp) {
		this.temp = temp;
	}

	public int getTemp() {
		return temp;
	}
}
