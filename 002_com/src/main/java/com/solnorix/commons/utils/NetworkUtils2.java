/*
 * Describes the current connection and SIM carrier as short strings. getNetworkType reads the
 * active network from ConnectivityManager and refines mobile connections with the TelephonyManager
 * radio type. toNetworkCategory collapses that code into a coarse generation, which is then mapped
 * to a label. getOperatorName matches the subscriber ID prefix, or the ready SIM's operator code,
 * against fixed codes. Both read the Context from ContextHolder and answer "UNKNOWN" when nothing
 * matches or a call fails.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.DecimalFormat;

public class NetworkUtils2 {

    /**
     * This sentinel lies outside the non-negative TelephonyManager network-type values, so Wi-Fi
     * can travel through the same int path as the radio types.
     */
    private static final int NETWORK_TYPE_WIFI = -101;

    private static final int NETWORK_2G = 1;

    private static final int NETWORK_3G = 2;

    private static final int NETWORK_4G = 3;

    private static final int NETWORK_OTHER = 0;

    private static final int NETWORK_UNKNOWN = -1;


    /**
     * The negative sentinels for unknown and Wi-Fi pass through unchanged. Listed radio types map
     * to 2G, 3G or 4G, and any unlisted type, including 0, becomes NETWORK_OTHER.
     */
    private static int toNetworkCategory(int networkType) {
        if (NETWORK_UNKNOWN == networkType || NETWORK_TYPE_WIFI == networkType) {
            return networkType;
        }
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case 11:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case 12: //evdo_b
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case 14:
            case 15:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
        }

        return NETWORK_OTHER;
    }

    /**
     * No connected network gives NETWORK_UNKNOWN; a connected network that is neither Wi-Fi nor
     * mobile, or any exception, gives NETWORK_OTHER. For example, Wi-Fi yields -101, which
     * toNetworkCategory returns untouched and getNetworkType labels "Wi-Fi".
     */
    private static int getNetworkTypeCode() {
        int type = NETWORK_OTHER;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    type = NETWORK_TYPE_WIFI;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager telephonyManager = (TelephonyManager) ContextHolder.getContext().
                            getSystemService(Context.TELEPHONY_SERVICE);
                    // This is the raw radio type, not yet a category; toNetworkCategory later
                    // turns, for example, NETWORK_TYPE_LTE into NETWORK_4G.
                    type = telephonyManager.getNetworkType();
                } else {
                    type = NETWORK_OTHER;
                }
            } else {
                type = NETWORK_UNKNOWN;
            }
        } catch (Exception e) {
            e.printStackTrace();
            type = NETWORK_OTHER;
        }
        return toNetworkCategory(type);
    }

    public static String getNetworkType() {
        int networkType = getNetworkTypeCode();
        String network = "UNKNOWN";

        switch (networkType) {
            case NETWORK_TYPE_WIFI:
                network = "Wi-Fi";
                break;
            case NETWORK_2G:
                network = "2G";
                break;
            case NETWORK_3G:
                network = "3G";
                break;
            case NETWORK_4G:
                network = "4G";
                break;
            case NETWORK_UNKNOWN:
            // Unknown and other both fall through to the default "UNKNOWN" label.
            case NETWORK_OTHER:
            default:
                break;
        }

        return network;
    }

    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public static String getOperatorName() {
        String opertorName = "UNKNOWN";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The subscriber ID is matched by prefix. When it is null, the SIM operator code is
            // used instead, only if the SIM is ready, and it must equal a code exactly.
            String impsi = telephonyManager.getSubscriberId();
            if (impsi == null) {
                int state = telephonyManager.getSimState();
                if (TelephonyManager.SIM_STATE_READY == state) {
                    String operatorNum = telephonyManager.getSimOperator();
                    if (operatorNum != null) {
                        if (operatorNum.equals("46000") || operatorNum.equals("46002") || operatorNum.equals("46007")) {
                            //移动
                            opertorName = "CHINA_MOBILE";
                        } else if (operatorNum.equals("46001")) {
                            //联通
                            opertorName = "CHINA_UNICOM";
                        } else if (operatorNum.equals("46003")) {
                            opertorName = "CHINA_TELECOM";
                        }
                    }
                }
            } else {
                if (impsi.startsWith("46000") || impsi.startsWith("46002") || impsi.startsWith("46007")) {
                    //移动
                    opertorName = "CHINA_MOBILE";
                } else if (impsi.startsWith("46001")) {
                    //联通
                    opertorName = "CHINA_UNICOM";
                } else if (impsi.startsWith("46003")) {
                    opertorName = "CHINA_TELECOM";
                }
            }
        } catch (Exception e) {
            // Any failure leaves the name as "UNKNOWN".
            e.printStackTrace();
        }
        return opertorName;
    }
}
