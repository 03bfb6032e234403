/*
 * Copies string pairs between a Map and a Bundle in both directions, one entry at a time.
 */
package com.solnorix.commons.utils;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class BundleUtils {

    /**
     * 将 Map 转换为 Bundle
     */
    public static Bundle populate(Map<String, String> bundle) {
        Bundle wLink = new Bundle();
        for (String key : bundle.keySet()) {
            wLink.putString(key, bundle.get(key));
        }
        return wLink;
    }


    /**
     * 将 Bundle 转换为 HashMap
     */
    public static Map<String, String> describe(Bundle bundle) {
        Map<String, String> wLink = new HashMap<String, String>();
        for (String key : bundle.keySet()) {
            // Bundle.getString yields null for keys whose value is not a String, so such entries
            // come back as null.
            wLink.put(key, bundle.getString(key));
        }
        return wLink;
    }

}
