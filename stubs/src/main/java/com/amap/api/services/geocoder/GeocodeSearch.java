/*
 * Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding from the stand-in place list
 * (geo.Places): the city whose area covers the point, its district, and the nearest place within
 * the query radius; the result reaches the listener on the main looper with code 0, or the
 * invalid-parameter code for a query without a point.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;

import geo.MainThread;
import geo.Places;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The point's coordinates are taken in the map's system whatever the query's type says. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        RegeocodeResult result = null;
        int code = AMapException.CODE_INVALID_PARAMETER;
        if (query != null && query.getPoint() != null) {
            Places.Area area = Places.areaAt(query.getPoint().getLatitude(),
                    query.getPoint().getLongitude(), Math.max(0f, query.getRadius()));
            result = new RegeocodeResult(new RegeocodeAddress(area));
            code = AMapException.CODE_SUCCESS;
        }
        final RegeocodeResult answer = result;
        final int rCode = code;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer, rCode);
                }
            }
        });
    }
}
