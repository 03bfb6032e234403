/*
 * Carries a contact name and account between screens as a Parcelable. writeToParcel writes the
 * name then the account, and the Parcel constructor reads them back in that same order, so the two
 * must change together. CREATOR is what Android uses to rebuild single instances and arrays.
 */
package com.dorreto.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转账联系人：名称和账号，在选择页面之间以 Parcelable 传递
 *
 */
public class ContactInfo implements Parcelable {
    private String name; // 联系人名称
    private String account; // 钱包账号或银行卡号

    public ContactInfo() {
    }

    public ContactInfo(String name, String account) {
        this.name = name;
        this.account = account;
    }

    protected ContactInfo(Parcel in) {
        name = in.readString();
        account = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(account);
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
}
