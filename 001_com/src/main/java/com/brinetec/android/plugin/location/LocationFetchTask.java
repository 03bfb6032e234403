/*
 * Finds a cached position on a separate thread started by LocationHelper.start. It picks a
 * provider and polls getLastKnownLocation every 10 ms until a fix appears or the helper's shared
 * attempts counter reaches 1000. It then stores the fix through LocationHelper.savePoint, unless
 * the update listener has already set located.
 */
package com.brinetec.android.plugin.location;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

final class LocationFetchTask implements Runnable {
    final LocationHelper helper;

    LocationFetchTask(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String str = null;
        str = this.helper.locationManager.getBestProvider(criteria, true);
        if (str == null) {
            str = LocationManager.GPS_PROVIDER;
        }
        // An enabled GPS provider replaces whatever getBestProvider chose.
        if ((str != null) && (this.helper.isGpsEnabled()))//未关闭GPS
        {
            str = LocationManager.GPS_PROVIDER;
        }
        Location location = null;
        // 轮询最后已知位置，最多1000次
        while ((location == null) && (this.helper.attempts < 1000)) {
            location = this.helper.locationManager.getLastKnownLocation(str);
            LocationHelper helper = this.helper;
            helper.attempts++;
            try {
                // At 10 ms a pause, 1000 attempts bound the wait at about 10 seconds plus lookup
                // time; an interrupt is only logged and polling continues.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if ((location != null) && (!this.helper.located)) {
            LocationHelper.point = new LocationPoint();
            LocationHelper.point.longitude = location.getLongitude();
            LocationHelper.point.latitude = location.getLatitude();
            LocationHelper.savePoint(LocationHelper.point);
        }
    }
}
