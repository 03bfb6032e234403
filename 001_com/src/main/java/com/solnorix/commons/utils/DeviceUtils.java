/*
 * Returns a device identifier that is saved in preferences under "deviceId" and reused on later
 * calls. When none is saved, it derives a UUID from the telephony device id, or a random UUID when
 * that id is blank, and saves it before returning.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * android设备相关信息帮助类
 *
 */
public final class DeviceUtils {

    public DeviceUtils() {
    }

    /**
     * 获得设备标识，应该不会重复
     */
    public static String getDeviceFingerprint() {
        Context context = ContextHolder.getContext();

        TelephonyManager TelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String sign = getDeviceId();

        if (StringUtils.isBlank(sign)) {
            // A missing device id gets a random value, so such devices do not share one.
            String rawDevId = TelephonyMgr.getDeviceId();
            String szDevIDShort = "" + rawDevId;
            // A non-blank telephony id gives the same UUID every time: its string hash fills the
            // high 64 bits, and that hash shifted left by 16 fills the low 64 bits.
            UUID deviceUuid = StringUtils.isBlank(rawDevId) ? UUID.randomUUID()
                    : new UUID(szDevIDShort.hashCode(),
                    ((long) szDevIDShort.hashCode() << 16));
            saveDeviceId(deviceUuid.toString());
            sign = deviceUuid.toString();
        }
        return sign;
    }

    /**
     * 保存设备标识
     */
    private static void saveDeviceId(String id) {
        PreferenceUtil.setString(null, "deviceId", id);
    }

    /**
     * 获取设备标识
     */
    private static String getDeviceId() {
        return PreferenceUtil.getString(null, "deviceId", "");
    }
}
