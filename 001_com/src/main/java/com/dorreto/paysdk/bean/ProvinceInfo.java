/*
 * A Parcelable value holding a province id and name so it can be passed between Android
 * components; writeToParcel and the Parcel constructor must keep the same field order, the int
 * before the string.
 */
package com.dorreto.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省份
 */
public class ProvinceInfo implements Parcelable {
    private int provId;// 省id
    private String provName;// 省名

    public int getProvId() {
        return provId;
    }

    public void setProvId(int provId) {
        this.provId = provId;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    /**
     * Reads in the order writeToParcel writes; swapping the two reads would misread the data.
     */
    protected ProvinceInfo(Parcel in) {
        provId = in.readInt();
        provName = in.readString();
    }

    public ProvinceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(provId);
        dest.writeString(provName);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to create
     * typed arrays of them.
     */
    public static final Creator<ProvinceInfo> CREATOR = new Creator<ProvinceInfo>() {
        @Override
        public ProvinceInfo createFromParcel(Parcel in) {
            return new ProvinceInfo(in);
        }

        @Override
        public ProvinceInfo[] newArray(int size) {
            return new ProvinceInfo[size];
        }
    };
}
