/*
 * Three String fields naming the bank and card type for a card number prefix, with plain setters
 * and getters. Unset fields are null. Unlike BankInfo, this class is not Parcelable.
 */
package com.dorreto.paysdk.bean;

/**
 * 卡 bin 信息
 */
public class CardBinInfo {
    private String bankCode;// 银行编码
    private String bankName;// 银行名称
    private String cardType;// 卡类型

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

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

}
