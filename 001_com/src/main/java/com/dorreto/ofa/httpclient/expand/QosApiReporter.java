/*
 * Holds the process-wide API quality reporter and keeps HttpStateTrackerHelper pointed at the same
 * instance. The default instance only logs each report through Logger at debug level, so its
 * reports vanish once debug logging is off.
 */
package com.dorreto.ofa.httpclient.expand;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.track.HttpStateTrackerHelper;

/**
 * 接口质量上报。每个请求结束时把 HttpReportData 交给 getInstance() 的 report；宿主可以用
 * register 换成自己的实现（覆盖 report）。注册的实例同时作为 HttpStateTrackerHelper 的
 * ApiReporter，HttpReportData 就是 HttpStateTrackerHelper.HttpReportData。
 */
public class QosApiReporter extends HttpStateTrackerHelper implements HttpStateTrackerHelper.ApiReporter {

    private static final String TAG = "QosApiReporter";

    private static QosApiReporter sInstance = new QosApiReporter();

    public static QosApiReporter getInstance() {
        return sInstance;
    }

    /**
     * 注册上报实现，null 恢复为只写日志的默认实现
     */
    public static void register(QosApiReporter reporter) {
        sInstance = reporter == null ? new QosApiReporter() : reporter;
        // Without this call, the tracker helper would keep its earlier reporter even though
        // getInstance returns the new one.
        HttpStateTrackerHelper.getInstance().setApiReporter(sInstance);
    }

    /**
     * 默认只写日志
     */
    @Override
    public void report(HttpReportData data) {
        if (data != null) {
            Logger.d(TAG, data.toJson());
        }
    }
}
