/*
 * Receives location callbacks and keeps usable fixes as the current address in LocationCache,
 * stamped with the time they arrive. onLocation stores a valid fix and then calls the
 * onLocationStored hook, while onError calls the onLocationFailed hook. Both hooks are empty here,
 * so subclasses override them to react to success or failure.
 */
package com.solnorix.commons.location;

import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.utils.LogUtils;
import com.beltetia.wllocation.LocationListener2;
import com.beltetia.wllocation.WLLocation;

public class AddressLocationListener implements LocationListener2 {

    /**
     * Builds an AddressComponent with System.currentTimeMillis() as its time and replaces the
     * cached current address, logging the address text first.
     */
    private void storeUserAddress(double latitude, double longitude,
            String province, String city, String address) {

        LogUtils.info("WLocationListenerLog", "storeUserAddress location : "
                + address);

        LocationCache
                .setCurrentAddress(new AddressComponent(System.currentTimeMillis(), latitude,
                        longitude, province, city, address));
    }

    protected void onLocationStored() {

    }

    @Override
    public void onError(int errCode, String errMsg) {
        onLocationFailed();
    }

    @Override
    public void onLocation(WLLocation location) {
        LogUtils.info("WLocationListenerLog", "onReceiveLocation...");
        if (location == null) {
            // A null fix calls neither hook, so a subclass waiting for success or failure gets no
            // callback.
            return;
        }
        // A latitude or longitude equal to Double.MIN_VALUE is dropped: nothing is stored and
        // onLocationStored is not called.
        if (location.getLatitude() != Double.MIN_VALUE
                && location.getLongitude() != Double.MIN_VALUE) {

            storeUserAddress(location.getLatitude(), location.getLongitude(),
                    location.getProvince(), location.getCity(), location.getAddress());
            onLocationStored();
        }
    }

    protected void onLocationFailed() {

    }
}
