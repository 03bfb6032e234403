/*
 * Process-wide table, created eagerly as a single instance, that maps code strings to error code
 * objects. A lookup of a code that was never registered returns one shared fallback object instead
 * of null. Both the fallback and registered entries are changed in place, so references obtained
 * earlier see later updates.
 */
package com.solnorix.commons.control.task.exception;

import com.solnorix.commons.control.task.bean.WLQQErrorCode;

import java.util.HashMap;

public class ErrorCodeRegistry {
    private static final ErrorCodeRegistry instance = new ErrorCodeRegistry();
    private static final WLQQErrorCode unknownError = new WLQQErrorCode(
            String.valueOf(-0x80000000), "未知错误");
    private final HashMap<String, WLQQErrorCode> errorCodes = new HashMap<String, WLQQErrorCode>();

    private ErrorCodeRegistry() {
    }

    public static ErrorCodeRegistry getInstance() {
        return instance;
    }

    public WLQQErrorCode getErrorCode(String code) {
        WLQQErrorCode errorCode = errorCodes.get(code);
        return errorCode == null ? unknownError : errorCode;
    }

    /**
     * Changes the shared fallback object itself, so every earlier result of a failed lookup shows
     * the new code and message too.
     */
    public void setUnknownError(String code, String message) {
        unknownError.code = code;
        unknownError.message = message;
    }

    public void putErrorCode(String code, String message) {
        WLQQErrorCode errorCode = this.errorCodes.get(code);
        if (errorCode == null) {
            errorCode = new WLQQErrorCode(code, message);
        } else {
            errorCode.code = code;
            errorCode.message = message;
        }
        this.errorCodes.put(code, errorCode);
    }
}
