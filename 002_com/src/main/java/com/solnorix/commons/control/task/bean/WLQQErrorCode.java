/*
 * Mutable pair of an error code and its message; the fields are public so that ErrorCodeRegistry
 * can update an instance in place after it has been handed out.
 */
package com.solnorix.commons.control.task.bean;

public class WLQQErrorCode {
    public String code;
    public String message;

    public WLQQErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WLQQErrorCode{" +
                "errorCode='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
