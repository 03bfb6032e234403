/*
 * Builds a crash record from an uncaught exception, its thread and an optional context. For
 * example, package com.x at version 1.2 code 12, thread main and a NullPointerException give the
 * message "com.x 1.2(12) thread: main, java.lang.NullPointerException". The stack text is the full
 * printStackTrace output.
 */
package com.dorreto.ofa.clog.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dorreto.ofa.clog.core.CrachInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃日志工具
 */
public class BUtils {

    private BUtils() {
    }

    /**
     * 由未捕获的异常生成崩溃信息：说明含包名、版本、线程名和异常，堆栈为完整的异常堆栈
     */
    public static CrachInfo buildCrachInfo(Context context, Thread thread, Throwable ex) {
        StringBuilder message = new StringBuilder();
        if (context != null) {
            message.append(context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                message.append(' ').append(info.versionName).append('(').append(info.versionCode).append(')');
            } catch (Exception e) {
                // 取不到版本时只给出包名
            }
            message.append(' ');
        }
        message.append("thread: ").append(thread == null ? "unknown" : thread.getName());
        // A null exception appends the text "null" here and leaves the stack text empty.
        message.append(", ").append(ex);

        StringWriter stack = new StringWriter();
        if (ex != null) {
            PrintWriter writer = new PrintWriter(stack);
            ex.printStackTrace(writer);
            writer.flush();
        }
        return new CrachInfo(message.toString(), stack.toString(), System.currentTimeMillis());
    }
}
