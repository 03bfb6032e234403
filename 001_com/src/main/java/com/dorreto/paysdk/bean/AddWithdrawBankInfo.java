/*
 * Plain mutable holder of a withdrawal card's details; every field is set and read on its own with
 * no checks. cardType is an int that reads 0 until set, which matches neither of its two named
 * values, while the String fields read null.
 */
package com.dorreto.paysdk.bean;

/**
 * 提现银行卡信息
 */
public class AddWithdrawBankInfo {
    private String bankAccountNum;// 卡号
    /**
     * Two parts are packed into one string here. Nothing in this class joins or splits them, so
     * callers must do both.
     */
    private String bankCode;// 银行id@银行名
    private int cardType;// 1 储蓄卡，2 信用卡
    private String realName;// 姓名
    private String province;// 省编码
    /**
     * Province, city and branch hold codes as text, not display names.
     */
    private String city;// 市编码
    private String branchCode;// 支行编码

    public String getBankAccountNum() {
        return bankAccountNum;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

}
