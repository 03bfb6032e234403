/*
 * Stand-in for the AMap search SDK's RegeocodeAddress: what lies at a point (formatted address,
 * province, city, district and codes), taken from the stand-in place list; empty outside its
 * cities.
 */
package com.amap.api.services.geocoder;

import geo.Places;

public class RegeocodeAddress {
    private final Places.Area area;

    RegeocodeAddress(Places.Area area) {
        this.area = area;
    }

    public String getFormatAddress() {
        return area.formatted();
    }

    public String getProvince() {
        return area.province();
    }

    public String getCity() {
        return area.cityName();
    }

    public String getDistrict() {
        return area.district;
    }

    public String getCityCode() {
        return area.cityCode();
    }

    public String getAdCode() {
        return area.adCode;
    }
}
