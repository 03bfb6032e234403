/*
 * ILogger that sends every level through println to android.util.Log, with no file behind it. Open
 * and close do nothing, and getFreshFile returns null, so a caller asking this logger for a log
 * file gets none.
 */
package com.dorreto.ofa.log;

import android.util.Log;

import java.io.File;

/**
 * 输出到 LogCat 的日志实现，不写文件
 */
public class PrintToLogCatLogger implements ILogger {

    @Override
    public void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    /**
     * LogCat 不需要打开
     */
    @Override
    public void open() {
    }

    /**
     * LogCat 不需要关闭
     */
    @Override
    public void close() {
    }

    @Override
    public void println(int priority, String tag, String msg) {
        // A null message is written as the text "null".
        Log.println(priority, tag, msg == null ? "null" : msg);
    }

    /**
     * 不写文件，没有日志文件
     */
    @Override
    public File getFreshFile() {
        return null;
    }
}
