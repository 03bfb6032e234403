/*
 * Turns a successful HTTP response into a task result. process decrypts the body when the API is
 * encrypted or there is no config, parses it with the config's result parser, and then builds
 * either an OK result with the parsed data or a failure result whose status comes from the
 * failure's cause. The session policy must be set before process so that the decrypt step receives
 * it.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.control.task.api.KeyDecryptor;
import com.solnorix.commons.control.task.api.SessionPolicy;
import com.solnorix.commons.control.task.api.TaskApi;
import com.solnorix.commons.control.task.bean.WLQQTaskResult;
import com.solnorix.commons.exception.ServerInternalException;
import com.solnorix.commons.control.task.exception.WLQQException;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.http.processor.ResponseProcessor;

import java.io.IOException;

import org.json.JSONException;

/**
 * 成功处理器
 *
 */
public class ResponseSuccessProcessor<T> implements ResponseProcessor {
    private TaskApi<T> apiConfig;

    private KeyDecryptor decoder;

    /**
     * Passed to the decrypt processor on each process call. It stays null unless setCallback has
     * run.
     */
    private SessionPolicy callback;

    /**
     * 构造函数
     *
     * @param apiConfig 请求的Api信息
     * @param decoder
     */
    public ResponseSuccessProcessor(TaskApi<T> apiConfig, KeyDecryptor decoder) {
        this.apiConfig = apiConfig;
        this.decoder = decoder;
    }

    /**
     * 处理成功
     *
     * @param statusCode
     * @param clearResponse
     * @return
     */
    public WLQQTaskResult<T> process(int statusCode, String clearResponse) {
        ProcessorResult<T> result;
        // A new decrypt and parse chain is built for each call, so a later setCallback takes
        // effect on the next response.
        ResponseDecryptProcessor responseDecryptProcessor = new ResponseDecryptProcessor(
                decoder, apiConfig == null ? true : apiConfig.isEncrypt());
        responseDecryptProcessor.setSession(callback);

        ResponseParseProcessor<T> responseParseProcessor =
                new ResponseParseProcessor<T>(getResultParser(), responseDecryptProcessor);
        // Parsing goes through the decrypt processor, and only an OK flag leads to buildSuccess.
        result = responseParseProcessor.parse(statusCode, clearResponse);
        return result.result == ProcessorResult.Result.OK ? buildSuccess(result) : buildFailure(result);
    }

    /**
     * 构建成功
     *
     * @param result 处理器结果
     * @return
     */
    private WLQQTaskResult<T> buildSuccess(ProcessorResult<T> result) {
        LogUtils.debug(TAG, String.format("request api [%s] is success! the result is-->%s",
                apiConfig == null ? "" : apiConfig.getRemoteServiceAPIUrl(), result.content));

        return new WLQQTaskResult<T>(WLQQTaskResult.Status.OK, result.data);
    }

    /**
     * 获得结果解析器
     *
     * @return
     */
    private Parser<T> getResultParser() {
        // With no config the parser is null.
        return apiConfig == null ? null : apiConfig.getResultParser();
    }

    /**
     * 构建失败
     *
     * @param result
     * @return
     */
    private WLQQTaskResult<T> buildFailure(ProcessorResult<T> result) {
        String apiName = apiConfig == null ? "" : apiConfig.getRemoteServiceAPIUrl();
        ProcessorResult.ProcessorFailure failure = result.error;
        LogUtils.debug(TAG, String.format("request api [%s] is failure!the reason is : %s",
                apiName, failure == null ? "" : failure.reason));

        WLQQTaskResult<T> taskResult;
        // A missing failure or a missing cause gives UNKNOWN_ERROR.
        if (failure == null) {
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.UNKNOWN_ERROR);
        } else if (failure.cause == null) {
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.UNKNOWN_ERROR);
        } else if (failure.cause instanceof WLQQException) {
            WLQQException exception = (WLQQException) failure.cause;
            // The try guards only the log, for example when getErrorCode returns null. The result
            // is still built with that code.
            try {
                LogUtils.error(TAG, "failed due to: " + exception.getErrorCode().message);
            } catch (Exception ignore) {

            }
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.ERROR, exception.getErrorCode());
        } else if (failure.cause instanceof IOException) {
            String message = failure.cause.toString();
            LogUtils.error(TAG, "failed due to: " + message);
            // A DNS failure also triggers the config's actionIntent before DNS_ERROR is returned,
            // and other IO causes give IO_ERROR.
            if (message.contains("java.net.UnknownHostException")) {
                if (apiConfig != null) {
                    apiConfig.actionIntent();
                }
                taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.DNS_ERROR);
            } else {
                taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.IO_ERROR);
            }
        } else if (failure.cause instanceof ServerInternalException) {
            LogUtils.error(TAG, "execution failed due to: " + failure.cause);
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.INTERNAL_ERROR);
        } else if (failure.cause instanceof JSONException) {
            LogUtils.error(TAG, "execution failed due to: " + failure.cause);
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.JSON_ERROR);
        } else if (failure.cause instanceof  IllegalArgumentException){
            LogUtils.error(TAG, "execution failed due to: " + failure.cause);
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.UNKNOWN_ERROR);
        } else {
            LogUtils.error(TAG, "execution failed due to: " + failure.cause);
            taskResult = new WLQQTaskResult<T>(WLQQTaskResult.Status.INTERNAL_ERROR);
        }
        return taskResult;
    }

    /**
     * 处理成功
     * @param statusCode
     * @param clearResponse
     * @return
     */
    @Override
    public Object processResponse(int statusCode, String clearResponse) {
        return process(statusCode, clearResponse);
    }

    public void setCallback(SessionPolicy callback) {
        this.callback = callback;
    }

    private static final String TAG = "WLQQResponseSuccessProcessor";
}
