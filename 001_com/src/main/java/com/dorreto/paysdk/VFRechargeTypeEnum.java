/*
 * Two recharge channels with integer codes, plus a conversion from an int code and one to a fixed
 * label string; VFRecharge uses build to route requests.
 */
package com.dorreto.paysdk;

public enum VFRechargeTypeEnum {
	QPAY(0), ONLINE_BANK(1);

	private int rechargeType;
	public static String STRING_QPAY = "QPAY";
	public static String STRING_ONLINE_BANK = "ONLINE_BANK";
	
	/**
	 * Any code other than 0, including negatives, maps to ONLINE_BANK; e.g. 1 and 5 both give
	 * ONLINE_BANK.
	 */
	public static VFRechargeTypeEnum build(int rechargeType) {
		if (rechargeType == 0) {
			return VFRechargeTypeEnum.QPAY;
		}
		return VFRechargeTypeEnum.ONLINE_BANK;
	}
	
	/**
	 * Only QPAY is tested, so a null argument returns the ONLINE_BANK label.
	 */
	public static String toString(VFRechargeTypeEnum rechargeTypeEnum) {
		if (rechargeTypeEnum == VFRechargeTypeEnum.QPAY) {
			return STRING_QPAY;
		} 
		return STRING_ONLINE_BANK;
	}
	private VFRechargeTypeEnum(int rechargeType) {
		this.rechargeType = rechargeType;
	}

	public int getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(int rechargeType) {
		this.rechargeType = rechargeType;
	}
	
}
