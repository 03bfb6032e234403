/*
 * Forwards activity lifecycle callbacks to both the Umeng and TalkingData agents, but sends custom
 * events to TalkingData only. init must run before trackEvent, because trackEvent passes the
 * Context that init stores.
 */
package com.solnorix.analytics;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.solnorix.commons.utils.LogUtils;

import java.util.HashMap;

/**
 * 友盟和TalkingData统计实现；
 */
public class AnalyticsTracker extends Tracker2 {

    /**
     * Null until init runs; trackEvent hands it to TCAgent.onEvent.
     */
    private Context context;

    @Override
    public void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
        TCAgent.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
        TCAgent.onPause(activity);
    }

    @Override
    public void init(Context context) {
        MobclickAgent.updateOnlineConfig(context);
        MobclickAgent.setDebugMode(false);
        TCAgent.init(context);
        TCAgent.setReportUncaughtExceptions(true);
        this.context = context;
    }

    @Override
    public void trackEvent(String eventId, String label, HashMap<String, Object> values) {
        // Two-argument calls from Tracker2 arrive here with values null, which the log prints as
        // "null".
        LogUtils.debug(TAG, String.format("track event %s-%s with values %s", eventId, label, values));
        TCAgent.onEvent(context, eventId, label, values);
    }
}
