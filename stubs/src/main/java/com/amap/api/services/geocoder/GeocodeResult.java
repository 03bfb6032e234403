/*
 * Stand-in for the AMap search SDK's GeocodeResult: the type that
 * OnGeocodeSearchListener.onGeocodeSearched takes (no caller geocodes an address; only reverse
 * geocoding is asked for).
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {

    GeocodeResult() {
    }
}
