/*
 * Checked exception that carries a WLQQErrorCode; no message is passed to Exception, so getMessage
 * returns null.
 */
package com.solnorix.commons.control.task.exception;

import com.solnorix.commons.control.task.bean.WLQQErrorCode;

public class WLQQException extends Exception {
    private WLQQErrorCode errorCode;

    public WLQQException(WLQQErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public WLQQErrorCode getErrorCode() {
        return this.errorCode;
    }
}
