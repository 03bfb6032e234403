/*
 * Immutable value for one fix that can travel by Java serialization or as a Parcel; each field is
 * set once in the constructor.
 */
package com.solnorix.commons.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The result of one location fix: time, latitude and longitude (degrees), province, city and
 * the detailed address.
 */
public class AddressComponent implements Serializable, Parcelable {

  /**
   * Must stay the same for already serialized instances to read back.
   */
  private static final long serialVersionUID = 2816480963225174113L;

  private final long time;

  private final double latitude;

  private final double longitude;

  private final String province;

  private final String city;

  private final String address;

  public AddressComponent(long time, double latitude, double longitude, String province,
                          String city, String address) {
    this.time = time;
    this.latitude = latitude;
    this.longitude = longitude;
    this.province = province;
    this.city = city;
    this.address = address;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getProvince() {
    return province;
  }

  public String getCity() {
    return city;
  }

  public String getFormattedAddress() {
    return address;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order written here (time, latitude, longitude, then the three strings) is the order
    // CREATOR reads back; changing one side alone would swap values.
    dest.writeLong(time);
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
    dest.writeString(province);
    dest.writeString(city);
    dest.writeString(address);
  }

  public static final Creator<AddressComponent> CREATOR = new Creator<AddressComponent>() {
    @Override
    public AddressComponent createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the reads follow the constructor's parameter
      // order and match writeToParcel.
      return new AddressComponent(in.readLong(), in.readDouble(), in.readDouble(),
          in.readString(), in.readString(), in.readString());
    }

    @Override
    public AddressComponent[] newArray(int size) {
      // Used by Parcel to build arrays; the elements start null.
      return new AddressComponent[size];
    }
  };
}
