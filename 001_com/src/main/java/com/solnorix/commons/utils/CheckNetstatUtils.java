/*
 * Tells whether the active network's extra info names one of two access points, "cmwap" or
 * "cmnet", compared without case.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetstatUtils {
    /**
     * 检查是否是中国移动的网络
     */
    public static boolean checkIsChinaMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) ContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, info is null and the result is false.
        return info != null
                && ("cmwap".equalsIgnoreCase(info.getExtraInfo()) || "cmnet".equalsIgnoreCase(info.getExtraInfo()));
    }
}
