/*
 * Applies the fixed GCJ-02 to BD-09 shift: small sine and cosine terms rotate the point's polar
 * form, then fixed offsets are added to longitude and latitude.
 */
package com.beltetia.wllocation;

/**
 * 坐标转换：将高德（GCJ-02）坐标转换为百度（BD-09）坐标。
 */
public class CoordinateConverter {

	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	/**
	 * @param lat GCJ-02纬度
	 * @param lon GCJ-02经度
	 * @return BD-09坐标
	 */
	public static WLLatLonPoint convert(double lat, double lon) {
		// Longitude is the x axis and latitude the y axis.
		double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
		double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
		double bdLon = z * Math.cos(theta) + 0.0065;
		double bdLat = z * Math.sin(theta) + 0.006;
		return new WLLatLonPoint(bdLat, bdLon);
	}
}
