/*
 * Holds the outcome of a response processor: an OK or FAILURE flag, the parsed data, a content
 * string, a message and, on failure, a ProcessorFailure that pairs a reason text with its cause.
 */
package com.solnorix.commons.control.task;

/**
 * 处理器结果
 *
 */
public class ProcessorResult<T> {
    public Result result;
    public T data;
    public ProcessorFailure error;
    public String message;
    public String content;

    /**
     * 处理器失败
     *
     */
    public static class ProcessorFailure {
        public String reason;
        public Throwable cause;

        public ProcessorFailure(String reason, Throwable cause) {
            this.reason = reason;
            this.cause = cause;
        }
    }

    public enum Result {
        /**
         * 成功
         */
        OK,
        /**
         * 失败
         */
        FAILURE
    }
}
