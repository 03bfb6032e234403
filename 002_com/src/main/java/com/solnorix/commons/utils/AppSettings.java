/*
 * Static accessors for app settings: a service number read from AppConfig, booleans kept in the
 * application's shared preferences, and proxy entries read from the private "prefs_proxy_address"
 * file. Both proxy addresses are stored encoded and go through HostDecryptor on every read. The
 * proxy type is returned as stored.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnorix.commons.app.AppConfig;
import com.solnorix.commons.app.BelteTiaApplication;

public class AppSettings {

    public static String getServiceTel() {
        return AppConfig.getString("ServiceTel", "000-00000000");
    }

    public static void saveBoolean(final String name, final boolean value) {
        SharedPreferences.Editor editor = BelteTiaApplication.getPreferences().edit();
        editor.putBoolean(name, value);
        // commit() writes synchronously on the calling thread and returns a success flag that is
        // dropped here, so a failed write goes unnoticed.
        editor.commit();
    }

    public static String getManualProxyAddress() {
        SharedPreferences pref = ContextHolder.getContext().getSharedPreferences("prefs_proxy_address", Context.MODE_PRIVATE);
        String address = pref.getString("manual_proxy_address", null);
        // If decoding fails, HostDecryptor falls back to a string rather than throwing.
        return HostDecryptor.decryptHost(address);
    }

    public static boolean getBoolean(final String name, final boolean defaultValue) {
        return BelteTiaApplication.getPreferences().getBoolean(name, defaultValue);
    }

    public static String getScanProxyAddress() {
        SharedPreferences pref = ContextHolder.getContext().getSharedPreferences("prefs_proxy_address", Context.MODE_PRIVATE);
        String address = pref.getString("scan_proxy_address", null);
        return HostDecryptor.decryptHost(address);
    }

    public static String getProxyType() {
        SharedPreferences pref = ContextHolder.getContext().getSharedPreferences("prefs_proxy_address", Context.MODE_PRIVATE);
        // Read without decryption; null when the key was never written.
        return pref.getString("proxy_type", null);
    }
}
