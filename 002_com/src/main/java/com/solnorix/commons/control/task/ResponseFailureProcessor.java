/*
 * Turns a failed HTTP call into a task result whose status comes from the status code and the
 * exception, and it is used through one shared instance. The checks run in order: any code of 500
 * or more, then 400 or more, then timeouts, then other IO errors, then anything else.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.control.task.bean.WLQQTaskResult;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.http.processor.ErrorProcessor;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 失败处理器
 *
 */
public class ResponseFailureProcessor<T> implements ErrorProcessor {

    /**
     * 构造函数
     */
    private ResponseFailureProcessor() { }

    /**
     * 处理失败
     *
     * @param statusCode 状态码
     * @param errorResponse 错误时报文
     * @param error 异常
     * @return
     */
    @Override
    public Object process(int statusCode, String errorResponse, Throwable error) {
        return processFailure(statusCode, errorResponse, error);
    }

    /**
     * @param statusCode
     * @param response
     * @param error
     * @return
     */
    public WLQQTaskResult<T> processFailure(int statusCode, String response, Throwable error) {
        WLQQTaskResult<T> taskResult;
        // Status codes are checked first, so a 503 with a timeout exception still maps to
        // INTERNAL_ERROR. Both 4xx and 5xx give INTERNAL_ERROR and differ only in the log text.
        if (statusCode >= 500) {
            LogUtils.error(TAG, "execution failed due to: 服务器异常 " + error);
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.INTERNAL_ERROR);
        } else if (statusCode >= 400) {
            LogUtils.error(TAG, "execution failed due to: 请求出错，服务器无法处理 " + error);
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.INTERNAL_ERROR);
        } else if (error instanceof SocketTimeoutException
                || error instanceof ConnectTimeoutException) {
            // This check comes before IOException because SocketTimeoutException is a subclass of
            // it and would otherwise end up as IO_ERROR.
            LogUtils.error(TAG, "execution failed due to: 连接超时异常 " + error);
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.TIMEOUT_ERROR);
        } else if (error instanceof IOException) {
            String message = error.toString();
            LogUtils.error(TAG, "failed due to: IO异常 " + message);
            // DNS failures are detected by text: an UnknownHostException prints its class name in
            // toString, which gives DNS_ERROR, while other IO errors give IO_ERROR.
            if (message.contains("java.net.UnknownHostException")) {
                taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.DNS_ERROR);
            } else {
                taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.IO_ERROR);
            }
        } else {
            // A null error also lands here, and it is logged as "null".
            LogUtils.error(TAG, "execution failed due to: " + error);
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.INTERNAL_ERROR);
        }
        return taskResult;
    }

    public static ResponseFailureProcessor getInstance() {
        return INSTANCE;
    }

    private static final String TAG = "WLQQResponseFailureProcessor";
    private static final ResponseFailureProcessor INSTANCE = new ResponseFailureProcessor();
}
