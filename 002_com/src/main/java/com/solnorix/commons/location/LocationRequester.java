/*
 * Wraps a location client set up to return addresses in hybrid mode, and wires a
 * RetryLocationListener back to itself. requestLocation starts the client. After a stored fix, the
 * listener calls onRequestSuccess and then stopLocation. After each error it counts a retry in
 * retryCount and calls onRequestFailed, stopping the client once more than 3 errors have been
 * counted. The client's strategy string comes from a remote config parameter.
 */
package com.solnorix.commons.location;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.utils.LogUtils;
import com.beltetia.wllocation.LocationClient2;
import com.beltetia.wllocation.LocationListener2;
import com.beltetia.wllocation.WLLocationClientOption;

public class LocationRequester {

    private static final String TAG = LocationRequester.class
            .getSimpleName();
    private LocationClient2 locClient;
    private boolean oneShot;
    /**
     * Package-private so RetryLocationListener can count errors on it; stopLocation sets it back
     * to 0.
     */
    int retryCount;

    public LocationRequester(boolean one_shot) {
        this.oneShot = one_shot;
        // locClient is a new instance field and still null here, so this branch always runs and
        // each requester builds its own client.
        if (locClient == null) {

            String strategy = MobclickAgent.getConfigParams(BelteTiaApplication.getAppContext(),"locationStrategy");
            locClient = new LocationClient2(BelteTiaApplication.getAppContext(), strategy);

            WLLocationClientOption option = new WLLocationClientOption();

            option.setNeedAddress(true);
            option.setLocationMode(WLLocationClientOption.WLLocationMode.HYBRID);
            option.setCoordinateType("bd0911");
            locClient.setOption(option);
        }

        LocationListener2 locationListener = new RetryLocationListener(this);
        locClient.setListener(locationListener);
    }


    /**
     * Setting retryCount back to 0 here means a later requestLocation starts with a fresh set of
     * retries.
     */
    final void stopLocation() {
        retryCount = 0;

        if (locClient != null) {
            locClient.stop();
            Log.v(TAG, "stop  mLocClient");
        }
    }

    public void onRequestSuccess() {
        LogUtils.debug(TAG, "request location success!");
    }

    public void requestLocation() {
        if (locClient != null) {
            locClient.start();
        }
    }

    public void onRequestFailed() {
        LogUtils.error(TAG, "request location failed!");
    }
}
