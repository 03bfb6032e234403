/*
 * Static logging front end that fans each message out to every registered ILogger. The
 * copy-on-write list lets loggers be added or removed from any thread while a message is being
 * written. A logger is opened when it is added and closed when it is removed, so its open and
 * close calls pair with its time in the list.
 */
package com.dorreto.ofa.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志门面：把日志分发给 addLogger 注册的每个 ILogger。关闭调试（setDebugOn(false)）后
 * 只输出 w、e 级别的日志。
 */
public class Logger {

    public static final String DEFAULT_TAG = "VFin";

    private static final List<ILogger> sLoggers = new CopyOnWriteArrayList<ILogger>();

    /**
     * Volatile so a change made on one thread is seen by logging calls on other threads; debug
     * output starts on.
     */
    private static volatile boolean sDebugOn = true;

    private Logger() {
    }

    public static void setDebugOn(boolean debugOn) {
        sDebugOn = debugOn;
    }

    /**
     * 同一个实例只注册一次，null 忽略
     */
    public static void addLogger(ILogger logger) {
        if (logger != null && !sLoggers.contains(logger)) {
            sLoggers.add(logger);
            logger.open();
        }
    }

    public static void removeLogger(ILogger logger) {
        if (logger != null && sLoggers.remove(logger)) {
            logger.close();
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebugOn) {
            for (ILogger logger : sLoggers) {
                // String.valueOf turns a null message into the text "null" before any ILogger sees
                // it.
                logger.d(tag, String.valueOf(msg));
            }
        }
    }

    /**
     * Info is gated by the debug switch as well, so only warnings and errors get through when it
     * is off.
     */
    public static void i(String tag, String msg) {
        if (sDebugOn) {
            for (ILogger logger : sLoggers) {
                logger.i(tag, String.valueOf(msg));
            }
        }
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        for (ILogger logger : sLoggers) {
            logger.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        for (ILogger logger : sLoggers) {
            logger.e(tag, String.valueOf(msg));
        }
    }
}
