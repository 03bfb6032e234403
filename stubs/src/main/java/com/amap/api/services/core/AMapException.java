/*
 * Stand-in for the AMap search SDK's AMapException: the error a search call throws or reports as a
 * non-zero result code (0 is success).
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final String ERROR_INVALID_PARAMETER = "无效的参数 - IllegalArgumentException";
    public static final String ERROR_NO_ROUTE = "未找到可行路线";

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_INVALID_PARAMETER = 24;
    public static final int CODE_NO_ROUTE = 30;

    private final int errorCode;

    public AMapException(String errorMessage) {
        super(errorMessage);
        this.errorCode = ERROR_NO_ROUTE.equals(errorMessage) ? CODE_NO_ROUTE : CODE_INVALID_PARAMETER;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
