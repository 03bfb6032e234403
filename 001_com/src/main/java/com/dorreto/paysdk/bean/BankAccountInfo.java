/*
 * Mutable holder of a card's details for quick payment, with no checks and no masking. All eleven
 * fields are Strings, including card type and trade type, so values that look numeric are kept as
 * text. Nothing here ties the credit-card-only fields to cardType, so they may be set or left null
 * for any card.
 */
package com.dorreto.paysdk.bean;

/**
 * 快捷支付的银行卡信息
 */
public class BankAccountInfo {
    private String bankAccountNum;// 卡号
    private String bankCode;// 银行编码
    private String bankName;// 银行名称
    private String bankcardId;// 绑卡协议号
    private String cardType;// 卡类型
    /**
     * Held as plain text with a public getter. No toString is defined, so printing the object
     * shows only the class name and hash, not this value.
     */
    private String cvvr;// 信用卡安全码
    private String idCardNo;// 身份证号
    private String mobile;// 预留手机号
    private String realName;// 姓名
    /**
     * Kept as free text; the format, such as the order of month and year, is not fixed by this
     * class.
     */
    private String validityTime;// 信用卡有效期
    private String tradeType;// 交易类型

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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankcardId() {
        return bankcardId;
    }

    public void setBankcardId(String bankcardId) {
        this.bankcardId = bankcardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCvvr() {
        return cvvr;
    }

    public void setCvvr(String cvvr) {
        this.cvvr = cvvr;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

}
