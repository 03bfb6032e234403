/*
 * Static helpers over coordinates: the great-circle distance in meters, the bounds that cover a
 * list of WLPoi, and the conversion of AMap PoiItem results to WLPoi.
 */
package com.beltetia.wllocation.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.beltetia.wllocation.WLPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * 距离计算及POI转换工具。
 */
public class DistanceCalculator {

	/**
	 * 地球平均半径，单位米
	 */
	private static final double EARTH_RADIUS = 6371000.0;

	/**
	 * 两点间的球面距离（半正矢公式）。注意参数顺序：先经度后纬度。
	 *
	 * @return 距离，单位米
	 */
	public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double dLat = radLat2 - radLat1;
		// Example: getDistance(0, 0, 1, 0), one degree of longitude on the equator, gives a =
		// sin²(0.008727) ≈ 7.6e-5 and a distance of about 111,195 m.
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// min(1, ...) stops rounding from pushing sqrt(a) above 1 for nearly antipodal points,
		// where asin would return NaN.
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
	}

	/**
	 * 包含全部POI的最小经纬度范围。列表不能为空。
	 */
	public static LatLngBounds getBounds(List<WLPoi> pois) {
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (WLPoi poi : pois) {
			builder.include(new LatLng(poi.getLatitude(), poi.getLongitude()));
		}
		return builder.build();
	}

	/**
	 * 将高德搜索结果转换为WLPoi；null得到空列表，没有坐标的结果被跳过。
	 */
	public static List<WLPoi> toWLPois(List<PoiItem> items) {
		List<WLPoi> pois = new ArrayList<WLPoi>();
		if (items == null) {
			return pois;
		}
		for (PoiItem item : items) {
			LatLonPoint point = item.getLatLonPoint();
			if (point == null) {
				continue;
			}
			WLPoi poi = new WLPoi(item.getPoiId(), item.getTitle(), item.getSnippet(), item.getTel(),
					point.getLatitude(), point.getLongitude());
			// 搜索结果带有到中心点的距离时先用它，定位后再由调用方按当前位置重新计算
			if (item.getDistance() > 0) {
				// Only a positive distance is copied; otherwise the WLPoi keeps the distance its
				// constructor gave it.
				poi.setDistance(item.getDistance());
			}
			pois.add(poi);
		}
		return pois;
	}
}
