/*
 * Carries a voucher's nine string fields and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and CREATOR reads them back in that
 * same order into a new instance, so the two lists must always change together. Amounts and the
 * balance are kept as strings, not numbers, and are never parsed here.
 */
package com.dorreto.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 凭证信息
 */
public class VoucherInfo implements Parcelable {
    private String instid; // 银行id
    private String bankMoney;  //非余额金额
    private String balanceMoney; //余额金额
    private String note;
    private String paymentMode;
    private String payee;
    private String voucherid;
    private String balance; //余额
    private String backCode;

    public String getInstid() {
        return instid; 
    }
    public void setInstid(String instid) {
        this.instid = instid;
    }
    public String getBankMoney() {
        return bankMoney; 
    }
    public void setBankMoney(String bankMoney) {
        this.bankMoney = bankMoney;
    }
    public String getBalanceMoney() {
        return balanceMoney;
    }
    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public String getPaymentMode() {
        return paymentMode;
    }
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }
    public String getPayee() {
        return payee;
    }
    public void setPayee(String payee) {
        this.payee = payee;
    }
    public String getVoucherid() {
        return voucherid;
    }
    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }
    public String getBalance() {
        return balance;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }
    
    
    public String getBackCode() {
		return backCode;
	}
	public void setBackCode(String backCode) {
		this.backCode = backCode;
	}
	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the nine writeString calls must match the nine readString
        // calls in createFromParcel one for one, or each field would receive its neighbour's
        // value. A null field is written as null and read back as null.
        dest.writeString(instid);
        dest.writeString(bankMoney);
        dest.writeString(balanceMoney);
        dest.writeString(note);
        dest.writeString(paymentMode);
        dest.writeString(payee);
        dest.writeString(voucherid);
        dest.writeString(balance);
        dest.writeString(backCode);
    }
    
    /**
     * The Parcelable contract requires a static field named CREATOR; Android looks it up to
     * rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<VoucherInfo> CREATOR = new Creator<VoucherInfo>() {

        @Override
        public VoucherInfo createFromParcel(Parcel source) {
            // Fields are assigned directly, one per read, so the reads happen in exactly the write
            // order; the default constructor leaves nothing else to initialise.
            VoucherInfo voucherInfo = new VoucherInfo();
            voucherInfo.instid = source.readString();
            voucherInfo.bankMoney = source.readString();
            voucherInfo.balanceMoney = source.readString();
            voucherInfo.note = source.readString();
            voucherInfo.paymentMode = source.readString();
            voucherInfo.payee = source.readString();
            voucherInfo.voucherid = source.readString();
            voucherInfo.balance = source.readString();
            voucherInfo.backCode = source.readString();
            return voucherInfo;
        }

        @Override
        public VoucherInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform fills when
            // unparcelling arrays.
            return new VoucherInfo[size];
        }
    };
    
    @Override
    public String toString() {
        // Lists seven of the nine fields, leaving out balanceMoney and backCode, and ends with
        // CREATOR's default object string.
        return "VoucherInfo [instid=" + instid + ", bankMoney=" + bankMoney
                + ", note=" + note + ", paymentMode=" + paymentMode + ", payee="
                + payee + ", voucherid=" + voucherid + ", balance=" + balance
                + ", CREATOR=" + CREATOR + "]";
    }
}
