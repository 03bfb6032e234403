/*
 * Carries one location result as mutable fields that callers fill one by one through setters: the
 * coordinates plus province, city, address and city code. Strings that are never set stay null,
 * and coordinates that are never set read as 0.0.
 */
package com.beltetia.wllocation;

import java.io.Serializable;

/**
 * 定位结果：经纬度及地址信息。可序列化，以便通过Intent传递。
 */
public class WLLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Degrees in whichever coordinate system the caller used; the object does not record which one
	 * that was.
	 */
	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String address;
	private String cityCode;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
