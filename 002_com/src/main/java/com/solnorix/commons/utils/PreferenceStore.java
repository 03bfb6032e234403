/*
 * Static get and put helpers over SharedPreferences, where the file is chosen by name and a null
 * or empty name means the default preferences. Each put opens a fresh editor for a single key and
 * hands it to ApplyCompat. ApplyCompat calls apply() through reflection when the platform has it
 * and commit() otherwise.
 */
package com.solnorix.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PreferenceStore {

    /**
     * Uses Editor.apply() when available, otherwise falls back to commit().
     */
    private static class ApplyCompat {

        /**
         * Resolved once, when ApplyCompat is first used; null means the platform lacks apply().
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            Method apply = null;
            try {
                apply = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return apply;
        }

        public static void applyOrCommit(SharedPreferences.Editor edit) {
            try {
                if (applyMethod != null) {
                    // apply() updates memory at once and writes to disk in the background, so
                    // callers do not block.
                    applyMethod.invoke(edit);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply() is absent or its reflective call threw; commit() writes
            // synchronously.
            edit.commit();
        }

    }

    private static SharedPreferences getPrefs(String name) {
        Context ctx = ContextHolder.getContext();
        // TextUtils.isEmpty treats both null and "" as empty, so either selects the default
        // preferences file.
        if (TextUtils.isEmpty(name)) {
            return PreferenceManager.getDefaultSharedPreferences(ctx);
        } else {
            return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public static void putLong(String prefsName, String key, long value) {
        SharedPreferences pref = getPrefs(prefsName);
        ApplyCompat.applyOrCommit(pref.edit().putLong(key, value));
    }

    public static void putString(String prefsName, String key, String value) {
        SharedPreferences pref = getPrefs(prefsName);
        ApplyCompat.applyOrCommit(pref.edit().putString(key, value));
    }

    public static void putBoolean(String prefsName, String key, boolean value) {
        SharedPreferences pref = getPrefs(prefsName);
        ApplyCompat.applyOrCommit(pref.edit().putBoolean(key, value));
    }

    public static long getLong(String prefsName, String key, long defValue) {
        SharedPreferences pref = getPrefs(prefsName);
        // A read sees a value stored through apply() at once, even before it reaches disk.
        return pref.getLong(key, defValue);
    }

    public static String getString(String prefsName, String key, String defValue) {
        SharedPreferences pref = getPrefs(prefsName);
        return pref.getString(key, defValue);
    }

    public static boolean getBoolean(String prefsName, String key, boolean defValue) {
        SharedPreferences pref = getPrefs(prefsName);
        return pref.getBoolean(key, defValue);
    }
}
