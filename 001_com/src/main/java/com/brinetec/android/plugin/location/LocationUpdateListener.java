/*
 * Handles the first position update from network or GPS: it unregisters both listeners, saves the
 * point and sends the helper's handler a JSON message with errCode 0, lng and lat. It then quits
 * the helper's looper, wakes a thread waiting on the looper thread, and sets located so that
 * LocationFetchTask skips its own save. Any exception on that path is reported instead as errCode
 * 1 with zero coordinates.
 */
package com.brinetec.android.plugin.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class LocationUpdateListener implements LocationListener {
    final LocationHelper helper;

    LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.helper.removeUpdates();
        try {
            // Holding the looper thread's monitor is required by the notify call below; a null
            // looperThread throws here and lands in the error branch.
            synchronized (this.helper.looperThread) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                LocationHelper.point = new LocationPoint();
                LocationHelper.point.latitude = latitude;
                LocationHelper.point.longitude = longitude;
                LocationHelper.savePoint(LocationHelper.point);
                JSONObject json = new JSONObject();
                json.put("errCode", 0);
                json.put("errMsg", "");
                json.put("lng", longitude);
                json.put("lat", latitude);
                Message msg = new Message();
                msg.obj = json;
                // Success and error both use what 0, so the receiver tells them apart by errCode.
                msg.what = 0;
                if (this.helper.handler != null) {
                    this.helper.handler.sendMessage(msg);
                }
                this.helper.looper.quit();
                this.helper.looperThread.notify();
                this.helper.located = true;
            }
        } catch (Exception e) {
            JSONObject json = new JSONObject();
            try {
                json.put("errCode", 1);
                json.put("errMsg", "定位出错");
                json.put("lng", 0);
                json.put("lat", 0);
                json.put("adress", "''");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            Message msg = new Message();
            msg.obj = json;
            msg.what = 0;
            if (this.helper.handler != null) {
                this.helper.handler.sendMessage(msg);
            }
            e.printStackTrace();
        }
    }

    @Override
    public final void onProviderDisabled(String s) {
    }

    @Override
    public final void onProviderEnabled(String s) {
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }
}
