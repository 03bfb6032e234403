/*
 * Parcelable cashier channel item with four String fields. writeToParcel and the Parcel
 * constructor use the same order: bankCode, bankName, cardType, instId. The two CARD_TYPE
 * constants give fixed cardType texts, but the setter does not restrict cardType to them.
 */
package com.dorreto.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收银台的银行（支付渠道）项
 */
public class BankListItem implements Parcelable {
    /** 卡类型：贷记卡、准贷记卡 */
    public static final String CARD_TYPE_CC = "CC";
    public static final String CARD_TYPE_GC = "GC";

    private String bankCode;// 银行编码
    private String bankName;// 银行名称
    private String cardType;// 卡类型
    private String instId;// 支付机构id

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

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    /**
     * A Parcel carries no field names, so these reads must match the write order exactly. Swapping
     * two of them would silently exchange values, such as bankName and cardType.
     */
    protected BankListItem(Parcel in) {
        bankCode = in.readString();
        bankName = in.readString();
        cardType = in.readString();
        instId = in.readString();
    }

    public BankListItem() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(cardType);
        dest.writeString(instId);
    }

    /**
     * Android finds this field by name to rebuild items and arrays from a parcel.
     */
    public static final Creator<BankListItem> CREATOR = new Creator<BankListItem>() {
        @Override
        public BankListItem createFromParcel(Parcel in) {
            return new BankListItem(in);
        }

        @Override
        public BankListItem[] newArray(int size) {
            return new BankListItem[size];
        }
    };
}
