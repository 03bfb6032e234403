/*
 * Holds the outcome of a task call: a Status plus either parsed content or a business error code,
 * depending on which constructor built it, while the field that constructor leaves out stays null.
 */
package com.solnorix.commons.control.task.bean;

public class WLQQTaskResult<T> {
    public Status status;//接口调用返回的状态码
    public T content;
    public WLQQErrorCode errorCode;//业务异常

    public WLQQTaskResult(Status status) {
        this.status = status;
    }

    public WLQQTaskResult(Status status, WLQQErrorCode errorCode) {
        this.status = status;
        this.errorCode = errorCode;
    }

    public WLQQTaskResult(Status status, T content) {
        this.status = status;
        this.content = content;
    }

    @Override
    public String toString() {
        return "TaskResult{" +
                "status=" + status +
                ", errorCode=" + errorCode +
                ", content=" + content +
                '}';
    }

    /**
     * OK is the only success value; each of the others names a different kind of failure.
     */
    public enum Status {
        OK,
        ERROR,
        IO_ERROR,
        JSON_ERROR,
        INTERNAL_ERROR,
        UNKNOWN_ERROR,
        DNS_ERROR,
        TIMEOUT_ERROR
    }
}
