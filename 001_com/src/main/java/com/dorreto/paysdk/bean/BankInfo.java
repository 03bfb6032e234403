/*
 * Parcelable pair of bank id and name, so banks can be passed through Intent extras. The Parcel
 * constructor reads the strings in the order writeToParcel writes them, id then name. Adding a
 * field means changing both places in step, or the values shift.
 */
package com.dorreto.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现可选的银行
 */
public class BankInfo implements Parcelable {
    private String bankId;// 银行id
    private String bankName;// 银行名称

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    protected BankInfo(Parcel in) {
        bankId = in.readString();
        bankName = in.readString();
    }

    public BankInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankId);
        dest.writeString(bankName);
    }

    /**
     * Required by Parcelable: Android looks up this static field by name to rebuild single
     * instances and arrays.
     */
    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
