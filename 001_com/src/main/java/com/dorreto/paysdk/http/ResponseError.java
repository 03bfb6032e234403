/*
 * Plain holder for a server error with no checks: code starts at 0 and both strings at null until
 * set.
 */
package com.dorreto.paysdk.http;

/**
 * 业务错误：请求返回 success 为 false（或带 message）时，由整个返回体解析得到。
 * errorCode 为服务器的错误码（如 SESSION_TIMEOUT、120002），code 为返回给调用方的数字结果码。
 */
public class ResponseError {
    private String errorCode;// 错误码
    private String message;// 错误信息
    private int code;// 结果码

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Prints all three fields; a null errorCode or message shows as the word null inside the
        // quotes.
        return "ResponseError{errorCode='" + errorCode + '\'' + ", message='" + message + '\'' + ", code=" + code + '}';
    }
}
