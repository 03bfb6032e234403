/*
 * Maps account states to integer codes that combine bitwise, so FORBID_IN_OUT's 3 equals
 * FORBID_OUT 1 OR FORBID_IN 2.
 */
package com.dorreto.paysdk.type;

/**   
 * 账户状态枚举类
 */
public enum VFAccountStatusEnum {
	//状态做位运算
//	正常=0;禁止转出=1;禁止转入=2;转入转出=3;
	NORMAL(0),
	FORBID_OUT(1),
	FORBID_IN(2),
	FORBID_IN_OUT(3);
	private int code;

	private VFAccountStatusEnum(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int payCode) {
		this.code = payCode;
	}
	
	
}
