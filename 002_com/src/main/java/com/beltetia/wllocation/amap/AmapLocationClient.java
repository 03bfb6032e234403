/*
 * Wraps the AMap location SDK behind LocationClientBase. start() requests location data for a
 * provider chosen from the option's mode, and the inner receiver copies each usable fix into a new
 * WLLocation. It fills a missing address by reverse geocoding when asked, then deliverResult()
 * stops updates, converts coordinates if needed and hands the location to the listener. The
 * inherited location field is shared with ReverseGeocodeListener, which writes into it before
 * calling deliverResult. Failures stop the client and report through listener.onError.
 */
package com.beltetia.wllocation.amap;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.beltetia.wllocation.CoordinateConverter;
import com.beltetia.wllocation.LocationClientBase;
import com.beltetia.wllocation.LocationListener2;
import com.beltetia.wllocation.WLLatLonPoint;
import com.beltetia.wllocation.WLLocation;
import com.beltetia.wllocation.WLLocationClientOption;

public class AmapLocationClient extends LocationClientBase {
    private LocationManagerProxy locationManager;
    private AmapLocationReceiver locationListener;

    public AmapLocationClient(Context context) {
        this.context = context;
    }

    /**
     * Maps the option's mode to an AMap provider name: DEVICE gives "gps", NETWORK gives
     * "network", and HYBRID or any other mode gives "lbs".
     */
    private String modeToProvider(WLLocationClientOption.WLLocationMode mode) {
        String provider;
        switch (mode) {
            case DEVICE:
                provider = "gps";
                break;
            case HYBRID:
                provider = "lbs";
                break;
            case NETWORK:
                provider = "network";
                break;
            default:
                provider = "lbs";
        }
        return provider;
    }

    /**
     * Updates are stopped before the listener is notified of the error.
     */
    private void onLocationFailed(int code, String message) {
        stop();
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    /**
     * 将高德地图SDK中的AMapLocation转换为公司内使用的WLLocation
     */
    private void copyLocation(AMapLocation fromLocation, WLLocation toLocation) {
        // A null on either side leaves toLocation unchanged.
        if (fromLocation == null || toLocation == null)
            return;
        toLocation.setLatitude(fromLocation.getLatitude());
        toLocation.setLongitude(fromLocation.getLongitude());
        toLocation.setProvince(fromLocation.getProvince());
        toLocation.setCity(fromLocation.getCity());
        toLocation.setAddress(fromLocation.getAddress());
        toLocation.setCityCode(fromLocation.getCityCode());
    }

    private void convertCoordinates(WLLocation location) {
        WLLatLonPoint point = CoordinateConverter.convert(location.getLatitude(), location.getLongitude());
        location.setLatitude(point.getLatitude());
        location.setLongitude(point.getLongitude());
    }

    private void requestLocation() {
        locationManager = LocationManagerProxy.getInstance(context);
        locationListener = new AmapLocationReceiver();
        // A missing option is replaced by a default one, so deliverResult can read the coordinate
        // type from it later.
        if (option == null) {
            option = new WLLocationClientOption();
        }
        String provider = modeToProvider(option.getLocationMode());
        locationManager.requestLocationData(provider, -1, 15, locationListener);
        locationManager.setGpsEnable(false);
    }

    private void reverseGeocode() {
        GeocodeSearch search = new GeocodeSearch(context);
        LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
        // Asks for addresses within 200 metres of the fix, in "autonavi" coordinates; the answer
        // arrives asynchronously through ReverseGeocodeListener.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");
        // 异步方式获取反向地理解析的结果
        search.setOnGeocodeSearchListener(new ReverseGeocodeListener(this));
        search.getFromLocationAsyn(query);
    }

    final void deliverResult() {
        stop();
        if (listener != null) {
            // Conversion runs only when the coordinate type is exactly "bd0911"; any other type
            // delivers the coordinates as received.
            if (option.getCoordinateType().equals("bd0911"))
                convertCoordinates(location);
            listener.onLocation(location);
        }
    }

    @Override
    public void start() {
        requestLocation();
    }

    @Override
    public void setOption(WLLocationClientOption option) {
        this.option = option;
    }

    @Override
    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void stop() {
        // The null check means that calling stop() again, or before start(), only resets the
        // field.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager.destroy();
        }
        locationManager = null;
    }

    private class AmapLocationReceiver implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A fix counts as missing when both coordinates are below 0.1. For example, 0.0, 0.0
            // fails with code 1, while 0.05, 116.4 passes because the longitude is large.
            if (amapLocation.getLatitude() < .1 && amapLocation.getLongitude() < .1) {
                onLocationFailed(1, "lat==0,lon==0");
            } else {
                location = new WLLocation();
                copyLocation(amapLocation, location);
                // With needAddress set, a fix missing its address or city is reverse-geocoded
                // before delivery. Otherwise it is delivered at once.
                if (option != null && option.needAddress) {
                    if (location.getAddress() == null || location.getCity() == null) {
                        reverseGeocode();
                    } else {
                        deliverResult();
                    }
                } else {
                    deliverResult();
                }
            }
        }

        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }
    }
}
