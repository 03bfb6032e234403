/*
 * Immutable crash record built by BUtils.buildCrachInfo and sent out by the broadcast dispatcher;
 * time holds milliseconds from System.currentTimeMillis taken when the record was built.
 */
package com.dorreto.ofa.clog.core;

/**
 * 一次崩溃的信息：说明（应用、版本、线程、异常）和异常堆栈
 */
public class CrachInfo {

    private final String message;
    private final String stack;
    private final long time;

    public CrachInfo(String message, String stack, long time) {
        this.message = message;
        this.stack = stack;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public String getStack() {
        return stack;
    }

    public long getTime() {
        return time;
    }
}
