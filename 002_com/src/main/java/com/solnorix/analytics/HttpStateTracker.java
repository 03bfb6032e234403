/*
 * Reports one HTTP request result to the shared Tracker2 instance as analytics events. track looks
 * up the cached province and a network description. It then sends a per-status-code event, a
 * per-URL event and, for status 200 only, a response-time bucket event. Tracker2.setInstance must
 * have been called first, since every method dereferences getInstance().
 */
package com.solnorix.analytics;

import com.solnorix.commons.data.LocationCache;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.commons.utils.NetworkUtils2;

import java.util.HashMap;

public class HttpStateTracker {

    private static void trackResponseTime(int errorCode, long time, String areaLocation, String network) {
        if (errorCode == 200) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Each bucket covers two seconds
            int bucketIndex = (int) (time / 2000L);
            bucketIndex = bucketIndex > ResponseTimes.Buckets.labels.length - 1 ? ResponseTimes.Buckets.labels.length - 1 : bucketIndex;
            // Keys carry the bucket label, e.g. "province_2-4s", so each bucket's values go under
            // their own keys.
            map.put("province_" + ResponseTimes.Buckets.labels[bucketIndex], areaLocation);
            map.put("network_" + ResponseTimes.Buckets.labels[bucketIndex], network);
            Tracker2.getInstance().trackEvent("api_reqeust_time_track", ResponseTimes.Buckets.labels[bucketIndex], map);
            LogUtils.debug("HttpStateTrackerHelper", "api_reqeust_time_track  " + map.toString());
        }
    }

    private static void trackUrl(int errorCode, String url, String areaLocation) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("province_" + errorCode, areaLocation);
        Tracker2.getInstance().trackEvent("api_reqeust_url_track", url, map);
        LogUtils.debug("HttpStateTrackerHelper", "api_reqeust_url_track  " + map.toString());
    }

    private static void trackCode(int errorCode, String areaLocation, String url, String network) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("province_" + errorCode, areaLocation);//分省,errorcode
        map.put("url_" + errorCode, url);//分url
        map.put("network_" + errorCode, network);//分网络和运营商
        Tracker2.getInstance().trackEvent("api_reqeust_code_track", String.valueOf(errorCode), map);
        LogUtils.debug("HttpStateTrackerHelper", "api_reqeust_code_track  " + map.toString());
    }

    public static void track(String url, int errorCode, long time) {
        String areaLocation = LocationCache.getCachedProvince();
        String operatorNetwork = "UNKNOWN";
        String network;
        try {
            String operatorName = NetworkUtils2.getOperatorName();
            network = NetworkUtils2.getNetworkType();
            operatorNetwork = operatorName + "_" + network;
            // Wi-Fi is reported as is. Otherwise the operator is joined to the type, e.g. operator
            // "A" and type "4G" give "A_4G", unless both are "UNKNOWN".
            if (!"Wi-Fi".equals(network)) {
                if ("UNKNOWN".equals(operatorName) && "UNKNOWN".equals(network)) {
                    network = "UNKNOWN";
                } else {
                    network = operatorNetwork;
                }
            }
        } catch (Exception e) {
            // If either lookup throws, operatorNetwork is still "UNKNOWN", because it is assigned
            // only after both succeed, so the network becomes "UNKNOWN".
            network = operatorNetwork;
        }
        trackCode(errorCode, areaLocation, url, network);
        trackUrl(errorCode, url, areaLocation);
        trackResponseTime(errorCode, time, areaLocation, network);
    }

    public static void trackServerCode(String province, String errorCode) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Unlike track, the province is both the map key and the label, and the server code string
        // is the value.
        map.put(province, errorCode);
        Tracker2.getInstance().trackEvent("api_server_code_track", province, map);
        LogUtils.debug("HttpStateTrackerHelper", "api_server_code_track  " + map.toString());
    }
}
