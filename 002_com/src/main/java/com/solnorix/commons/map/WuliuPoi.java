/*
 * Serializable bean for one point of interest: longitude, latitude, name, address, a ready-made
 * distance string and the resource id of its marker icon. It has only getters and setters with no
 * checks, so unset strings stay null and unset numbers stay 0.
 */
package com.solnorix.commons.map;

import java.io.Serializable;

/**
 * POI数据模型
 */

public class WuliuPoi implements Serializable {
    private double mLon;
    private double mLat;
    /** 图标 ID */
    private int mPoiBitMapResId;
    private String name;
    private String mAddress;
    /**
     * Held as text, so the caller decides any unit and rounding.
     */
    private String distance;

    public String getAddress() {
        return mAddress;
    }

    public String getDistance() {
        return distance;
    }

    public double getLat() {
        return mLat;
    }

    public double getLon() {
        return mLon;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取icon的resource id
     */
    public int getPoiBitmapResId() {
        return mPoiBitMapResId;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLat(double lat) {
        this.mLat = lat;
    }

    public void setLon(double lon) {
        this.mLon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置Mark图标
     */
    public void setPoiBitmapResId(int poiBitMapResId) {
        // Stored as given; 0, the default, is never a valid resource id.
        this.mPoiBitMapResId = poiBitMapResId;
    }
}
