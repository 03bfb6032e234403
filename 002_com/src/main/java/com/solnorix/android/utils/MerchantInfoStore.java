package com.solnorix.android.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.bean.MerchanInfo;

/**
 * 商户信息缓存。The merchant profile is kept as JSON in the application's preferences under
 * "MerchanInfo", the key VipCheckTask writes at login, so every screen reads the same copy.
 */
public class MerchantInfoStore {

    private static final String KEY = "MerchanInfo";

    /**
     * Returns null when nothing is stored or the stored text cannot be read.
     */
    public static MerchanInfo loadMerchantInfo() {
        SharedPreferences preferences = BelteTiaApplication.getPreferences();
        if (preferences == null) {
            return null;
        }
        String json = preferences.getString(KEY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, MerchanInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null merchant is not stored.
     */
    public static void saveMerchantInfo(MerchanInfo merchanInfo) {
        SharedPreferences preferences = BelteTiaApplication.getPreferences();
        if (merchanInfo == null || preferences == null) {
            return;
        }
        preferences.edit().putString(KEY, JSON.toJSONString(merchanInfo)).commit();
    }
}
