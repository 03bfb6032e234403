/*
 * Holds the location request settings, with defaults of hybrid mode, no address, gcj02 coordinates
 * and GPS not opened.
 */
package com.beltetia.wllocation;

/**
 * 定位参数。默认：混合定位、不需要地址、高德坐标系（gcj02）。
 */
public class WLLocationClientOption {

	/**
	 * 定位方式
	 */
	public enum WLLocationMode {
		/**
		 * 仅用设备（GPS）定位
		 */
		DEVICE,
		/**
		 * 网络与设备混合定位
		 */
		HYBRID,
		/**
		 * 仅用网络定位
		 */
		NETWORK
	}

	/**
	 * 是否需要地址；为true时，定位结果缺少地址或城市会再做一次逆地理编码。
	 */
	public boolean needAddress = false;
	private WLLocationMode locationMode = WLLocationMode.HYBRID;
	/**
	 * The default coordinate system name; per the getter's doc, a caller wanting BD-09 sets it to
	 * "bd0911".
	 */
	private String coordinateType = "gcj02";
	private boolean openGps = false;

	/**
	 * Writes the same public field that callers can also set directly.
	 */
	public void setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public WLLocationMode getLocationMode() {
		return locationMode;
	}

	public void setLocationMode(WLLocationMode locationMode) {
		this.locationMode = locationMode;
	}

	/**
	 * @return 坐标系，"gcj02"（高德）或 "bd0911"（百度）
	 */
	public String getCoordinateType() {
		return coordinateType;
	}

	public void setCoordinateType(String coordinateType) {
		this.coordinateType = coordinateType;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}
}
