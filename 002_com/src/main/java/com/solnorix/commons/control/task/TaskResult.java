/*
 * Holds a task outcome: a Status plus either an error code or content, depending on which
 * constructor is used, with the other left null. Content can be replaced later through setContent,
 * while status and error code are fixed once the object is built.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.exception.ErrorCode;

/**
 * 任务结果
 *
 */
public class TaskResult<T> {
    private Status status;
    private ErrorCode errorCode;
    private T content;

    /**
     * 构造函数
     *
     * @param status
     */
    public TaskResult(Status status) {
        this.status = status;
    }

    /**
     * 构造函数
     *
     * @param status
     * @param errorCode
     */
    public TaskResult(Status status, ErrorCode errorCode) {
        this.status = status;
        this.errorCode = errorCode;
    }

    /**
     * 构造函数
     *
     * @param status
     * @param content
     */
    public TaskResult(Status status, T content) {
        this.status = status;
        this.content = content;
    }

    /**
     * 状态
     *
     * @return
     */
    public Status getStatus() {
        return status;
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setContent(T content) {
        this.content = content;
    }

    /**
     * 返回错误码
     *
     * @return
     */
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * 返回内容
     *
     * @return
     */
    public T getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Prints all three fields, and null ones show as "null".
        return "TaskResult{" +
                "status=" + status +
                ", errorCode=" + errorCode +
                ", content=" + content +
                '}';
    }

    /**
     * 状态
     *
     */
    public enum Status {
        /**
         * 成功
         */
        OK,
        /**
         * 错误
         */
        ERROR,
        /**
         * IO错误
         */
        IO_ERROR,
        /**
         * Json错误
         */
        JSON_ERROR,
        /**
         * 内部错误
         */
        INTERNAL_ERROR,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
        /**
         * DNS错误
         */
        DNS_ERROR,
        /**
         * 超时错误
         */
        TIMEOUT_ERROR
    }
}
