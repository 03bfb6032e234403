/*
 * Turns a response into a typed result. It first runs the body through the
 * ResponseDecryptProcessor, then reads the plaintext as a JSON envelope whose "status" decides the
 * outcome. "OK" hands the "content" string to the Parser. "ERROR" builds a WLQQException from the
 * server's errorCode and errorMsg, or from ErrorCodeRegistry when those are missing. Any other
 * status becomes a ServerInternalException. Every failure sets data to null and puts the cause in
 * error.
 */
package com.solnorix.commons.control.task;

import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.commons.control.task.bean.WLQQErrorCode;
import com.solnorix.commons.control.task.exception.ErrorCodeRegistry;
import com.solnorix.commons.exception.ServerInternalException;
import com.solnorix.commons.control.task.exception.WLQQException;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.http.processor.ResponseProcessor;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParseProcessor<T> implements ResponseProcessor {
    private Parser<T> parser;
    private ResponseDecryptProcessor decryptProcessor;

    /**
     * Both arguments are needed for success. A null decryptor fails every call, and a null parser
     * fails every "OK" response.
     */
    public ResponseParseProcessor(final Parser<T> parser, final ResponseDecryptProcessor decryptProcessor) {
        this.parser = parser;
        this.decryptProcessor = decryptProcessor;
    }

    public ProcessorResult<T> parse(int statusCode, final String content){
        ProcessorResult<T> result = new ProcessorResult<T>();
        // Decryption runs before JSON parsing, so even unencrypted bodies go through the
        // decryptor, which then passes them straight on.
        if(decryptProcessor != null){
            ProcessorResult<String> processResult = decryptProcessor.process(statusCode, content);
            if(processResult.result == ProcessorResult.Result.OK) {
                String jsonData = processResult.data;
                // content keeps the decrypted JSON text, whatever the parse outcome.
                result.content = jsonData;

                try {
                    JSONObject jsonObject = JSONObjectInstrumentation.init(jsonData);
                    LogUtils.info("ResponseSuccessParseProcessor", "remote service response received");
                    // getString throws JSONException when "status" is missing, which ends in the
                    // "json parser exception" failure below.
                    final String status = jsonObject.getString("status");
                    LogUtils.debug("ResponseSuccessParseProcessor", "response result status:"+status);
                    // message carries the raw status string, such as "OK" or "ERROR".
                    result.message = status;
                    if ("OK".equalsIgnoreCase(status)) {
                        if(parser != null){
                            // optString gives "" when "content" is absent, so the parser then
                            // receives an empty string.
                            result.data = parser.parse(jsonObject.optString("content"));
                            result.result = ProcessorResult.Result.OK;
                        }else{
                            result.data = null;
                            result.result = ProcessorResult.Result.FAILURE;
                            Throwable throwable = new IllegalArgumentException("parser is null");
                            result.error =  new ProcessorResult.ProcessorFailure("parser is null", throwable);
                        }
                    } else if ("ERROR".equalsIgnoreCase(status)) {
                        result.data = null;
                        result.result = ProcessorResult.Result.FAILURE;
                        final ErrorCodeRegistry registry = ErrorCodeRegistry.getInstance();
                        // Error details come from one of three sources. With both errorCode and
                        // errorMsg set, the server's text is used. With only errorCode, the
                        // registry's message for that code is used, keeping the server's code.
                        // With no errorCode, the "content" field is taken as the code to look up.
                        String code = jsonObject.optString("errorCode");
                        if(!TextUtils.isEmpty(code)){
                            String errorMessage = jsonObject.optString("errorMsg");
                            if(!TextUtils.isEmpty(errorMessage)){
                                LogUtils.debug("ResponseSuccessParseProcessor", "server return error-->" + "errorMsg is " + errorMessage);
                                final WLQQErrorCode errorCode = new WLQQErrorCode(code, errorMessage);
                                Throwable throwable = new WLQQException(errorCode);
                                result.error = new ProcessorResult.ProcessorFailure(errorMessage, throwable);
                            }else{
                                // The registry result is dereferenced directly, so the lookup must
                                // return an entry for the code.
                                WLQQErrorCode errorCode = registry.getErrorCode(code);
                                LogUtils.debug("ResponseSuccessParseProcessor", "server return error-->" + "errorMsg is " + errorCode.message);
                                String message = errorCode.message;
                                String error = errorCode.message;
                                // The registry message is used together with the server's code.
                                Throwable throwable =  new WLQQException(new WLQQErrorCode(code, error));
                                result.error = new ProcessorResult.ProcessorFailure(message, throwable);
                            }

                        }else{
                            // Example: {"status":"ERROR","content":"1001"} looks up "1001" in
                            // ErrorCodeRegistry and uses that entry unchanged.
                            String errorCodeNo = jsonObject.optString("content");
                            WLQQErrorCode errorCode = registry.getErrorCode(errorCodeNo);
                            LogUtils.debug("ResponseSuccessParseProcessor", "server return unknown error-->" + "errorMsg is " + errorCode.message);
                            String message = errorCode.message;
                            Throwable throwable = new WLQQException(errorCode);
                            result.error = new ProcessorResult.ProcessorFailure(message, throwable);

                        }


                    } else {
                        // A status that is neither "OK" nor "ERROR", compared without case, counts
                        // as a server internal error.
                        result.data = null;
                        result.result = ProcessorResult.Result.FAILURE;
                        Throwable throwable = new ServerInternalException();
                        String error = "unknown server internal exception";
                        result.error = new ProcessorResult.ProcessorFailure(error, throwable);
                    }

                } catch (JSONException e) {
                    // Only JSONException is caught here. Exceptions of other types from the parser
                    // or the registry pass to the caller.
                    e.printStackTrace();
                    result.result = ProcessorResult.Result.FAILURE;
                    result.data = null;
                    result.error = new ProcessorResult.ProcessorFailure("json parser exception", e);;
                }

            }else{
                // A decrypt failure is passed on with its own result and error.
                result.result = processResult.result;
                result.data = null;
                result.error = processResult.error;
            }

        }else{
            // With no decryptor, the body is not examined at all.
            result.result = ProcessorResult.Result.FAILURE;
            result.data = null;
            Throwable throwable = new IllegalArgumentException("decrypt processor is null");
            result.error = new ProcessorResult.ProcessorFailure("decrypt processor is null", throwable);;
        }

        return result;
    }

    @Override
    public Object processResponse(int statusCode, String content) {
        return parse(statusCode, content);
    }
}
