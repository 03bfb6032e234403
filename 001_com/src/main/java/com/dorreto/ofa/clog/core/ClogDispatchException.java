/*
 * Checked exception that wraps the cause of a failed crash-record dispatch.
 */
package com.dorreto.ofa.clog.core;

/**
 * 崩溃信息分发失败
 */
public class ClogDispatchException extends Exception {

    public ClogDispatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
