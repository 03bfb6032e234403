/*
 * Holds the logged-on user's session, profile and id in static fields, and keeps the default
 * caller in preferences under a key built from the user id. Setting a profile also copies its id
 * into userId, so the caller key follows the profile. Getters and setters under other names
 * forward to the main ones.
 */
package com.solnorix.commons.data;

import com.solnorix.commons.app.PreferenceStore;
import com.solnorix.commons.bean.Session;
import com.solnorix.commons.bean.UserProfile;

/**
 * 当前登录用户的缓存：会话、资料、用户ID、手机号和默认主叫号码。
 * <p>Session and profile live in memory only (BaseActivity keeps them in the saved instance
 * state); the default caller is kept in preferences, per user.</p>
 */
public final class UserCache {

    /**
     * Joined with the user id to form the key; for example, user 42 uses defaultCaller_42.
     */
    private static final String PREF_DEFAULT_CALLER = "defaultCaller_";

    private static Session session;

    private static UserProfile userProfile;

    /**
     * Zero until it is set; caller reads and writes made before then use the key ending in 0.
     */
    private static long userId;

    private UserCache() {
    }

    public static Session getSession() {
        return session;
    }

    public static void setSession(Session session) {
        UserCache.session = session;
    }

    public static UserProfile getUserProfile() {
        return userProfile;
    }

    public static UserProfile getProfile() {
        return getUserProfile();
    }

    public static UserProfile getUser() {
        return getUserProfile();
    }

    public static void setUserProfile(UserProfile profile) {
        UserCache.userProfile = profile;
        // A null profile clears the profile but leaves the previous userId in place.
        if (profile != null) {
            userId = profile.getId();
        }
    }

    public static void setProfile(UserProfile profile) {
        setUserProfile(profile);
    }

    public static long getUserId() {
        return userId;
    }

    public static void setUserId(long userId) {
        UserCache.userId = userId;
    }

    /**
     * 更新当前用户的手机号
     */
    public static void setMobile(String mobile) {
        // Does nothing while no profile is cached; the change is made in memory only.
        if (userProfile != null) {
            userProfile.setMobile(mobile);
        }
    }

    public static void saveMobile(String mobile) {
        setMobile(mobile);
    }

    /**
     * 网络电话的默认主叫号码，未设置时为空串
     */
    public static String getDefaultCaller() {
        return PreferenceStore.getStringPref(PREF_DEFAULT_CALLER + userId, "");
    }

    public static String getCaller() {
        return getDefaultCaller();
    }

    public static void setDefaultCaller(String caller) {
        PreferenceStore.putStringPref(PREF_DEFAULT_CALLER + userId, caller);
    }
}
