/*
 * Completes the reverse geocoding step started by AmapLocationClient: it fills address fields on
 * the client's location and then delivers it.
 */
package com.beltetia.wllocation.amap;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class ReverseGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    private final AmapLocationClient client;

    ReverseGeocodeListener(AmapLocationClient client) {
        this.client = client;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // The geocoder's address, province and city overwrite those on the client's current
        // location when the search succeeds.
        RegeocodeAddress addr = (rCode == 0 && regeocodeResult != null)
                ? regeocodeResult.getRegeocodeAddress() : null;
        // On a non-zero code, a null result or a null address, the location keeps whatever the
        // original fix held.
        if (addr != null) {
            client.location.setAddress(addr.getFormatAddress());
            client.location.setProvince(addr.getProvince());
            client.location.setCity(addr.getCity());
        }

        // deliverResult runs in every case, so a failed lookup still delivers the location to the
        // listener instead of reporting an error.
        client.deliverResult();
    }
}
