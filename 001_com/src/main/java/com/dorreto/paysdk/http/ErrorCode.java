/*
 * Maps server error-code strings to constants that carry a default message. fromCode resolves a
 * code and falls back to UNKNOWN, and VFinResponseHandler switches on the result to choose login,
 * session or generic error handling.
 */
package com.dorreto.paysdk.http;

public enum ErrorCode {
    SESSION_TIMEOUT("120001", "登录已经过期"), NOT_AUTHENTICATED("5", "您还未登录"),

    LOGIN_FROM_OTHER_DEVICE("120002", "您的账号在另一设备登录，您被迫下线"), JSON_PARSE("-1", "解析业务数据出错"), UNKNOWN("", "未知");

    String errorCode;
    String errorMsg;

    ErrorCode(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }


    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 根据错误码返回{@code ErrorCode}枚举值，找不到时返回{@code UNKNOWN}
     */
    public static ErrorCode fromCode(String errorCode) {
        // Comparison is exact. A null code matches no constant because equals(null) is false, so
        // it also ends at UNKNOWN.
        for (ErrorCode type : values()) {
            if (type.getErrorCode().equals(errorCode)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
