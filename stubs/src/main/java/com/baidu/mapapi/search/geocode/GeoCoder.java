/*
 * Stand-in for the Baidu search SDK's GeoCoder: reverse geocoding from the stand-in place list
 * (geo.Places): the city covering the position, its district and the place nearby (within 100 m);
 * posted to the listener on the main looper.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

import geo.MainThread;
import geo.Places;

public class GeoCoder {
    private static final double NEARBY_METRES = 100;

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** False after destroy; an option without a position is refused. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("option or location can not be null");
        }
        Places.Area area = Places.areaAt(option.location.latitude, option.location.longitude,
                NEARBY_METRES);
        final ReverseGeoCodeResult result;
        if (area.city == null) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND,
                    option.location, null, null);
        } else {
            ReverseGeoCodeResult.AddressComponent detail =
                    new ReverseGeoCodeResult.AddressComponent();
            detail.province = area.province();
            detail.city = area.cityName();
            detail.district = area.district;
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, option.location,
                    area.formatted(), detail);
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
