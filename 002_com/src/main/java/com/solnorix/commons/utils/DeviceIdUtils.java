/*
 * Returns a device identifier kept in preferences. The first call derives a UUID from the
 * telephony device ID, or a random UUID when that ID is blank, and stores it.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public final class DeviceIdUtils {

    public static String getDeviceId() {
        TelephonyManager TelephonyMgr = (TelephonyManager) ContextHolder.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String uniqueId = loadDeviceId();
        if (StringUtils.isBlank(uniqueId)) {
            String imei = TelephonyMgr.getDeviceId();
            uniqueId = "" + imei;

            // Both UUID halves come from the ID string's hash: a hash of 5 gives 5 and 5 << 16 =
            // 327680.
            UUID uuid = StringUtils.isBlank(imei) ? UUID.randomUUID()
                    : new UUID(uniqueId.hashCode(), ((long) uniqueId.hashCode() << 16));
            saveDeviceId(uuid.toString());
            uniqueId = uuid.toString();
        }
        return uniqueId;
    }

    private static void saveDeviceId(final String token) {
        PreferenceStore.putString(null, "deviceId", token);
    }

    private static String loadDeviceId() {
        return PreferenceStore.getString(null, "deviceId", "");
    }

}
