/*
 * Reports the client type and the app's version name and code from the package manager. Each
 * version query looks up the package info again; a null context or a missing package gives an
 * empty name and code 0.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public final class AppUtils {

    /**
     * 客户端类型：商户Android客户端
     */
    private static final String CLIENT_TYPE = "android_merchant";

    private AppUtils() {
    }

    public static String getClientType() {
        return CLIENT_TYPE;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名加版本号，如 "1.0(1)"
     */
    public static String getAppVersion(Context context) {
        // Example: name 2.3 with code 15 gives "2.3(15)"; without package info the result is
        // "(0)".
        return getVersionName(context) + "(" + getVersionCode(context) + ")";
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Flags 0 asks only for basic package info, which holds versionName and versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error("AppUtils", e.toString());
            return null;
        }
    }
}
