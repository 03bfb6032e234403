package com.solnorix.commons.exception;

/**
 * 业务错误码
 * <p>The server answers a failed request with status ERROR and one of these codes. The message is
 * the text shown to the user when the server sends none.</p>
 */
public enum ErrorCode {
    UNKNOWN("", "未知错误"),
    ACCESS_DENIED("10001", "登录已失效，请重新登录"),
    USERNAME_OR_PWD_WRONG("10002", "用户名或密码错误"),
    USER_NOT_EXIST("10003", "用户不存在"),
    UNAUTHORIZED_DEVICE("10004", "该设备未经授权，请使用常用设备登录"),
    SERVICE_EXPIRED("10005", "您的服务已到期，请续费"),
    VOIP_NOT_ENOUGH_VOIP_CHARGES("20001", "网络电话余额不足"),
    /**
     * Declared last: a task copies the server's code and text into it before looking the code up,
     * so a code that no constant above has comes back as this one, with the server's text.
     */
    UNKNOWN_ERROR("-1", "未知错误");

    private String code;

    private String message;

    ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    /**
     * Setters change the shared enum constant, so every later getter and fromCode lookup sees the
     * new value.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 根据错误码返回{@code ErrorCode}枚举值，找不到时返回{@code UNKNOWN}
     */
    public static ErrorCode fromCode(String code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code != null && errorCode.code.equals(code)) {
                return errorCode;
            }
        }
        return UNKNOWN;
    }
}
