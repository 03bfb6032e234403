/*
 * Parcelable record for one bank card: bank name, card number, card type, bank code, binding id,
 * branch number and name, pay attribute, masked phone, an int type and an extension string. Two
 * cards are equal when Utils.formatCardNumber gives the same string for both card numbers.
 * hashCode uses the same value, so lists and hash collections match cards by number rather than by
 * their other fields.
 */
package com.dorreto.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorreto.paysdk.utils.Utils;

public class CardInfo implements Parcelable {
    public static final int TYPE_DC = 0;
    public static final int TYPE_CC = 1;

    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 卡号信息
     */
    private String cardNo;
    /**
     * 卡类型
     */
    private String cardType;
    /**
     * 银行官方定义的卡编码
     */
    private String bankCode;
    /**
     * 绑卡协议号
     */
    private String bankcardId;
    /**
     * 银行分行行号
     */
    private String branchNo;
    /**
     * 银行分行名称
     */
    private String bankBranch;
    /**
     * 支付属性
     */
    private String payAttribute;
    /**
     * Read and written through getExtension and setExtension; it is parcelled last but left out of
     * toString.
     */
    private String extention;
    /**
     * 预留手机号掩码
     */
    private String mobileMask;
    /**
     * Any int is accepted; nothing here ties it to TYPE_DC or TYPE_CC.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(cardNo);
        dest.writeString(cardType);
        dest.writeString(bankCode);
        dest.writeString(bankcardId);
        dest.writeString(branchNo);
        dest.writeString(bankBranch);
        dest.writeString(payAttribute);
        dest.writeString(mobileMask);
        // The write order is nine strings, then type, then extention, and it must match
        // createFromParcel exactly. Swapping two string writes would put, say, the card number
        // into bankName on the receiving side.
        dest.writeInt(type);
        dest.writeString(extention);
    }

    public static Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            CardInfo info = new CardInfo();
            info.bankName = source.readString();
            info.cardNo = source.readString();
            info.cardType = source.readString();
            info.bankCode = source.readString();
            info.bankcardId = source.readString();
            info.branchNo = source.readString();
            info.bankBranch = source.readString();
            info.payAttribute = source.readString();
            info.mobileMask = source.readString();
            info.type = source.readInt();
            info.extention = source.readString();
            return info;
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Both card numbers must be non-null and o must be a CardInfo; otherwise only the same
        // instance counts as equal. For example, two CardInfo objects with the same cardNo but
        // different bankName are equal, while two with null cardNo are equal only if they are one
        // object.
        if(cardNo != null && o instanceof  CardInfo && ((CardInfo) o).cardNo != null) {
            String no1 = Utils.formatCardNumber(cardNo);
            String no2 = Utils.formatCardNumber(((CardInfo) o).cardNo);
            return no1.equals(no2);
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        if (cardNo != null) {
            // Uses the same formatted number as equals, so equal cards hash alike. Changing cardNo
            // after a card is stored in a HashSet or used as a HashMap key moves its hash, and the
            // entry can no longer be found.
            return Utils.formatCardNumber(cardNo).hashCode();
        }
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Leaves out mobileMask, type and extention.
        return "CardInfo [bankName=" + bankName + ", cardNo=" + cardNo
                + ", cardType=" + cardType + ", bankCode=" + bankCode
                + ", bankcardId=" + bankcardId + ", branchNo=" + branchNo
                + ", bankBranch=" + bankBranch + ", payAttribute="
                + payAttribute + "]";
    }

    public String getExtension() {
        return extention;
    }

    public void setExtension(String extension) {
        this.extention = extension;
    }
}
