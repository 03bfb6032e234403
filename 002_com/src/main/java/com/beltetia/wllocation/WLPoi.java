/*
 * Describes one point of interest. Its identity fields are fixed, while the distance and map index
 * stay mutable so a list can be re-sorted and renumbered. The field and image lists are final
 * ArrayLists returned as they are, so callers add to them in place and they serialize with the
 * POI. Equality and hashing go by id when either side has one, and otherwise by coordinates and
 * title.
 */
package com.beltetia.wllocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣点（POI）：名称、地址、电话、坐标，以及附加字段和图片。可序列化，以便通过Intent传递。
 */
public class WLPoi implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;
	private final String title;
	private final String address;
	private final String phone;
	private final double latitude;
	private final double longitude;
	/**
	 * 与当前位置的距离，单位米
	 */
	private double distance;
	/**
	 * 在地图上的序号，从1开始；0表示没有序号
	 */
	private int tempIndex;
	private final ArrayList<WLPoiField> poiFieldList = new ArrayList<WLPoiField>();
	private final ArrayList<WLPoiImage> poiImageList = new ArrayList<WLPoiImage>();

	/**
	 * @param id        POI的编号，可为null
	 * @param title     名称
	 * @param address   地址
	 * @param phone     电话，多个号码以";"分隔
	 * @param latitude  纬度
	 * @param longitude 经度
	 */
	public WLPoi(String id, String title, String address, String phone, double latitude, double longitude) {
		this.id = id;
		this.title = title;
		this.address = address;
		this.phone = phone;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getTempIndex() {
		return tempIndex;
	}

	public void setTempIndex(int tempIndex) {
		this.tempIndex = tempIndex;
	}

	/**
	 * 返回的列表即POI自身的列表，可直接添加字段。
	 */
	public List<WLPoiField> getPoiFieldList() {
		return poiFieldList;
	}

	/**
	 * 返回的列表可序列化，可直接放入Intent；添加图片也直接作用于POI。
	 */
	public List<WLPoiImage> getPoiImageList() {
		return poiImageList;
	}

	/**
	 * 有编号时按编号比较；否则按名称和坐标比较。序号和距离不参与比较，所以重新编号后仍是同一个POI。
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof WLPoi)) {
			return false;
		}
		WLPoi other = (WLPoi) o;
		// If only one side has an id, the two are unequal; for example, a POI with id "A" against
		// one with a null id and the same coordinates gives false.
		if (id != null || other.id != null) {
			return id != null && id.equals(other.id);
		}
		// Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
		return Double.compare(latitude, other.latitude) == 0
				&& Double.compare(longitude, other.longitude) == 0
				&& (title == null ? other.title == null : title.equals(other.title));
	}

	@Override
	public int hashCode() {
		if (id != null) {
			return id.hashCode();
		}
		// Mixes the bit patterns of both coordinates, folds the 64 bits down to 32, then adds the
		// title hash, reading the same fields equals compares so that equal POIs hash alike.
		long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
		return (int) (bits ^ (bits >>> 32)) * 31 + (title == null ? 0 : title.hashCode());
	}
}
