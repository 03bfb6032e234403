/*
 * Stores and reads int, long, String, float and boolean values in Android SharedPreferences,
 * chosen per call by a preferences name. Every getter and setter first resolves the preferences
 * through getSharedPreferences, which takes its Context from ContextHolder, so that holder must
 * have a context before any call here. Each setter writes its one key through
 * SharedPreferencesCompat. That helper calls Editor.apply by reflection and falls back to commit.
 * The only state kept between calls is the apply Method, looked up once.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PreferenceUtil {

    /**
     * int类型存储
     */
    public static void setInt(String prefName, String key, int value) {
        // Each setter opens a fresh editor for a single key, so a series of setX calls makes one
        // separate write per key.
        SharedPreferences pref = getSharedPreferences(prefName);
        SharedPreferences.Editor editor = pref.edit().putInt(key, value);
        // With apply the write goes to disk asynchronously; if the fallback commit runs instead,
        // the write is synchronous and blocks the calling thread.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * long类型存储
     */
    public static void setLong(String prefName, String key, long value) {
        SharedPreferences pref = getSharedPreferences(prefName);
        SharedPreferences.Editor editor = pref.edit().putLong(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * string类型存储
     */
    public static void setString(String prefName, String key, String value) {
        SharedPreferences pref = getSharedPreferences(prefName);
        SharedPreferences.Editor editor = pref.edit().putString(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * float类型存储
     */
    public static void setFloat(String prefName, String key, float value) {
        SharedPreferences pref = getSharedPreferences(prefName);
        SharedPreferences.Editor editor = pref.edit().putFloat(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * boolean类型存储
     */
    public static void setBoolean(String prefName, String key, boolean value) {
        SharedPreferences pref = getSharedPreferences(prefName);
        SharedPreferences.Editor editor = pref.edit().putBoolean(key, value);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * int类型获取
     */
    public static int getInt(String prefName, String key, int defaultValue) {
        SharedPreferences pref = getSharedPreferences(prefName);
        // The getters return defaultValue when the key is absent; reading a key stored under
        // another type makes SharedPreferences throw ClassCastException.
        return pref.getInt(key, defaultValue);
    }

    /**
     * long类型获取
     */
    public static long getLong(String prefName, String key, long defaultValue) {
        SharedPreferences pref = getSharedPreferences(prefName);
        return pref.getLong(key, defaultValue);
    }

    /**
     * string类型获取
     */
    public static String getString(String prefName, String key, String defaultValue) {
        SharedPreferences pref = getSharedPreferences(prefName);
        return pref.getString(key, defaultValue);
    }

    /**
     * float类型获取
     */
    public static float getFloat(String prefName, String key, float defaultValue) {
        SharedPreferences pref = getSharedPreferences(prefName);
        return pref.getFloat(key, defaultValue);
    }

    /**
     * boolean类型获取
     */
    public static boolean getBoolean(String prefName, String key, boolean defaultValue) {
        SharedPreferences pref = getSharedPreferences(prefName);
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * 获取SharedPreferences
     */
    private static SharedPreferences getSharedPreferences(String prefName) {
        Context context = ContextHolder.getContext();
        // TextUtils.isEmpty treats null and "" alike, so both select the app's default preferences
        // file. Any other name opens a private file of that name, so the same key under two names
        // holds two separate values.
        return TextUtils.isEmpty(prefName) ? PreferenceManager.getDefaultSharedPreferences(context)
                : context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * 通过反射调用apply，不可用时回退到commit
     */
    private static class SharedPreferencesCompat {
        /**
         * This is resolved once, when the nested class first loads; it stays null if Editor
         * exposes no public no-argument apply.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            Method method = null;
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                method = clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return method;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // If invoke throws one of the caught exceptions, control falls through to
                    // commit on the same editor.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached only when no apply method was found or its invocation failed; the boolean
            // result of commit is discarded.
            editor.commit();
        }
    }
}
