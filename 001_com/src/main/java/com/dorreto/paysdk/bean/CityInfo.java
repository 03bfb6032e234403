/*
 * Parcelable city with an int id and a name. writeToParcel writes cityId as an int and then
 * cityName, and the constructor reads them in the same order. An unset cityId reads 0.
 */
package com.dorreto.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市
 */
public class CityInfo implements Parcelable {
    private int cityId;// 市id
    private String cityName;// 市名

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * readInt must match writeInt. Changing cityId to a String needs both sides changed together,
     * or the parcel is misread.
     */
    protected CityInfo(Parcel in) {
        cityId = in.readInt();
        cityName = in.readString();
    }

    public CityInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityId);
        dest.writeString(cityName);
    }

    /**
     * Android finds this field by name to rebuild cities and arrays.
     */
    public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel in) {
            return new CityInfo(in);
        }

        @Override
        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };
}
