/*
 * Plain bank card record with a getter and setter per field and a toString for display or logging.
 * It holds the bank name and code, card number and type, a card id, the branch number and name, a
 * pay attribute and a masked mobile number.
 */
package com.dorreto.wallet.bean;

/**
 * 卡信息
 *
 */
public class CardInfo {
    /**
     * Every field starts as null, and setters store values without validation or trimming.
     */
    private String bankName; // 银行名称
    private String cardNo; // 卡号
    private String cardType; // 卡类型
    private String bankCode; // 银行代码
    private String bankcardId;
	private String branchNo;
	private String bankBranch;
	private String payAttribute;
	/**
	 * Stored exactly as set; nothing in this class masks the value.
	 */
	private String mobileMask;
	
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankcardId() {
		return bankcardId;
	}

	public void setBankcardId(String bankcardId) {
		this.bankcardId = bankcardId;
	}

	public String getBranchNo() {
		return branchNo;
	}

	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}

	public String getPayAttribute() {
		return payAttribute;
	}

	public void setPayAttribute(String payAttribute) {
		this.payAttribute = payAttribute;
	}

	public String getMobileMask() {
		return mobileMask;
	}

	public void setMobileMask(String mobileMask) {
		this.mobileMask = mobileMask;
	}

	/**
	 * Prints every field in declaration order; unset fields appear as the text null.
	 */
	@Override
	public String toString() {
		return "CardInfo [bankName=" + bankName + ", cardNo=" + cardNo
				+ ", cardType=" + cardType + ", bankCode=" + bankCode
				+ ", bankcardId=" + bankcardId + ", branchNo=" + branchNo
				+ ", bankBranch=" + bankBranch + ", payAttribute="
				+ payAttribute + ", mobileMask=" + mobileMask + "]";
	}
    
}
