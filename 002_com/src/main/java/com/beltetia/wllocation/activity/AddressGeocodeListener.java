/*
 * Receives reverse-geocode answers for WLAddressCollectionActivity and passes the province, city,
 * city code and formatted address to its showAddress. On any failure it calls showAddress with
 * four nulls and shows a short failure toast. Forward geocode answers are ignored.
 */
package com.beltetia.wllocation.activity;

import android.widget.Toast;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.beltetia.wllocation.ResourceIds;

/**
 * Reverse geocoding result of the address screen: it names the place under the map's centre.
 */
class AddressGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    private final WLAddressCollectionActivity activity;

    AddressGeocodeListener(WLAddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 0 with a non-null result and address counts as success; a null result or
        // address is treated as a failure even when the code is 0.
        if (rCode == 0 && result != null && result.getRegeocodeAddress() != null) {
            RegeocodeAddress address = result.getRegeocodeAddress();
            activity.showAddress(address.getProvince(), address.getCity(), address.getCityCode(),
                    address.getFormatAddress());
        } else {
            activity.showAddress(null, null, null, null);
            Toast.makeText(activity, activity.getString(ResourceIds.String.request_address_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }
}
