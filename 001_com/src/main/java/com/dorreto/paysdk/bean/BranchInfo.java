/*
 * Parcelable bank branch with a String code and name. The Parcel constructor and writeToParcel
 * both use the order no, then sName, and must stay matched. The accessor names follow the field
 * sName literally.
 */
package com.dorreto.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行支行
 */
public class BranchInfo implements Parcelable {
    private String no;// 支行编码
    private String sName;// 支行名称

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    /**
     * Reads must follow the write order; reversing them would put the name in the code field.
     */
    protected BranchInfo(Parcel in) {
        no = in.readString();
        sName = in.readString();
    }

    public BranchInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(no);
        dest.writeString(sName);
    }

    /**
     * Android looks up this field by name to rebuild branches and arrays.
     */
    public static final Creator<BranchInfo> CREATOR = new Creator<BranchInfo>() {
        @Override
        public BranchInfo createFromParcel(Parcel in) {
            return new BranchInfo(in);
        }

        @Override
        public BranchInfo[] newArray(int size) {
            return new BranchInfo[size];
        }
    };
}
