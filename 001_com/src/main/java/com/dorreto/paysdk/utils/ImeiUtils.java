/*
 * Returns a device identifier. It falls back from the phone's own id to one stored in shared
 * preferences, and then to a new random UUID that is stored so later calls return it.
 */
package com.dorreto.paysdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorreto.ofa.utils.PhoneUtil;
import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.solnorix.commons.utils.ContextHolder;

import java.util.UUID;

public class ImeiUtils {
    private static final String KEY_IMEI = "phone_device_id";

    public static String getDeviceId(Context ctx) {
        // A null context falls back to the app-wide ContextHolder context.
        if (ctx == null) {
            ctx = ContextHolder.getContext();
        }
        String deviceId = PhoneUtil.getDeviceId(ctx);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SharedPreferenceUtil.getStringValueFromSP(ctx.getPackageName(), KEY_IMEI);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                SharedPreferenceUtil.init(ctx);
                SharedPreferenceUtil.setStringDataIntoSP(ctx.getPackageName(), KEY_IMEI, deviceId);
            }
        }
        return deviceId;
    }
}
