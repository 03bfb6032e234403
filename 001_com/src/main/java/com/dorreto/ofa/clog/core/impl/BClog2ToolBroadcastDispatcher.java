/*
 * Turns a crash record into a broadcast intent whose extras carry the app's package name, message,
 * stack and time under the EXTRA_ keys. Any exception while building or sending the intent is
 * rethrown as ClogDispatchException, so BocopClogManager can record it and carry on with its other
 * dispatchers.
 */
package com.dorreto.ofa.clog.core.impl;

import android.content.Context;
import android.content.Intent;

import com.dorreto.ofa.clog.core.ClogDispatchException;
import com.dorreto.ofa.clog.core.CrachInfo;

/**
 * 以广播把崩溃信息发给日志收集工具（action ACTION_CLOG，附带应用包名、说明、堆栈和时间）
 */
public class BClog2ToolBroadcastDispatcher {

    public static final String ACTION_CLOG = "com.dorreto.ofa.clog.ACTION_CRASH";
    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_STACK = "stack";
    public static final String EXTRA_TIME = "time";

    private final Context mContext;

    public BClog2ToolBroadcastDispatcher(Context context) {
        mContext = context;
    }

    public void dispatch(CrachInfo info) throws ClogDispatchException {
        try {
            Intent intent = new Intent(ACTION_CLOG);
            intent.putExtra(EXTRA_PACKAGE, mContext.getPackageName());
            intent.putExtra(EXTRA_MESSAGE, info.getMessage());
            intent.putExtra(EXTRA_STACK, info.getStack());
            // The time goes in as a long extra, so a receiver must read it with getLongExtra.
            intent.putExtra(EXTRA_TIME, info.getTime());
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            throw new ClogDispatchException("send clog broadcast failed", e);
        }
    }
}
