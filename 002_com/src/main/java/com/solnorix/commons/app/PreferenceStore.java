/*
 * Reads and writes single named values in the default shared preferences. It also stores a product
 * list as one JSON string under productContent. Every write commits before it returns.
 */
package com.solnorix.commons.app;

import android.content.SharedPreferences;
import android.util.Log;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.solnorix.commons.bean.Product;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrappers over the default shared preferences. Every call fails until
 * BelteTiaApplication.onCreate has set them.
 */
public class PreferenceStore {

    public static long getLongPref(String name) {
        // A missing key returns -1, so a stored -1 cannot be told apart from an absent value.
        return BelteTiaApplication.getPreferences().getLong(name, -1l);
    }

    public static String getStringPref(String name, String defaultStr) {
        return BelteTiaApplication.getPreferences().getString(name, defaultStr);
    }

    public static void putLongPref(String name, long value) {
        BelteTiaApplication.getPreferences().edit().putLong(name, value).commit();
    }

    /**
     * Each product becomes an object with the keys id, n, dp, p and up.
     */
    public static void saveProductList(List<Product> products) {
        SharedPreferences.Editor editor = BelteTiaApplication.getPreferences().edit();
        try {
            JSONArray arrays = new JSONArray();
            int size = products.size();
            for (int i = 0; i < size; i++) {
                Product data = products.get(i);
                JSONObject object = new JSONObject();
                object.put("id", data.getId());
                object.put("n", data.getN());
                object.put("dp", data.getDp());
                object.put("p", data.getP());
                object.put("up", data.getUp());
                arrays.put(i, object);
                // The whole array built so far is written and committed on every pass, so the last
                // commit holds all products. An empty list writes nothing and leaves any earlier
                // value in place.
                editor.putString("productContent", JSONArrayInstrumentation.toString(arrays));
                editor.commit();
            }
        } catch (JSONException e) {
            // Products committed before the failing entry stay stored; the error is only logged.
            Log.e("Preferences", e.toString());
        }
    }

    public static boolean getBooleanPref(String name, boolean defaultFlag) {
        return BelteTiaApplication.getPreferences().getBoolean(name, defaultFlag);
    }

    public static void putStringPref(String name, String value) {
        BelteTiaApplication.getPreferences().edit().putString(name, value).commit();
    }

    public static void putBooleanPref(String name, boolean value) {
        BelteTiaApplication.getPreferences().edit().putBoolean(name, value).commit();
    }
}
