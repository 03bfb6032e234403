/*
 * Holds one latitude and longitude pair that cannot change after construction; CoordinateConverter
 * returns its result in this form, and being Serializable lets it travel in an Intent.
 */
package com.beltetia.wllocation;

import java.io.Serializable;

/**
 * 经纬度点，可序列化，以便通过Intent传递。
 */
public class WLLatLonPoint implements Serializable {

	private static final long serialVersionUID = 1L;

	private final double latitude;
	private final double longitude;

	public WLLatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
