/*
 * Static lookups only; the private constructor prevents instances.
 */
package com.solnorix.commons.app;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 应用配置：在线参数(友盟)中的值，没有配置时用默认值
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static String getString(String key, String defaultValue) {
        Context context = BelteTiaApplication.getAppContext();
        // Without an application context nothing is looked up and the default comes back; an empty
        // value also counts as unset.
        String value = context == null ? null : MobclickAgent.getConfigParams(context, key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
