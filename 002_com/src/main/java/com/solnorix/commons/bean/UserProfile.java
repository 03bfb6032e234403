/*
 * Plain mutable holder for the user's data, with a getter and setter per field and no checks; it
 * is Serializable so that it can be stored or passed whole.
 */
package com.solnorix.commons.bean;

import java.io.Serializable;

/**
 * The profile of the logged-in user (the merchant).
 */
public class UserProfile implements Serializable {

  /**
   * Keep this value so that serialized profiles still read back.
   */
  private static final long serialVersionUID = 3170623466715838421L;

  /**
   * Numeric fields stay 0 until set, and the strings stay null.
   */
  private long id;

  /**
   * The user type, see UserType.
   */
  private int userType;

  private String mobile;

  private String mobile1;

  private String mobile2;

  private String mobile3;

  /**
   * The ids are held as raw longs; nothing here checks them against any region list.
   */
  private long cityId;

  private long countyId;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getUserType() {
    return userType;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getMobile1() {
    return mobile1;
  }

  public void setMobile1(String mobile1) {
    this.mobile1 = mobile1;
  }

  public String getMobile2() {
    return mobile2;
  }

  public void setMobile2(String mobile2) {
    this.mobile2 = mobile2;
  }

  public String getMobile3() {
    return mobile3;
  }

  public void setMobile3(String mobile3) {
    this.mobile3 = mobile3;
  }

  public long getCityId() {
    return cityId;
  }

  public void setCityId(long cityId) {
    this.cityId = cityId;
  }

  public long getCountyId() {
    return countyId;
  }

  public void setCountyId(long countyId) {
    this.countyId = countyId;
  }
}
