/*
 * Turns a raw response body into a ProcessorResult carrying the plaintext. When encrypted is
 * false, the body passes through as OK. Otherwise it is decrypted in two layers. The cipher's
 * public key opens an outer layer that yields "inner|sessionId", and the inner part is then
 * decrypted with a token picked from that session id. setSession supplies the session whose token
 * is used.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.control.task.api.DefaultSessionPolicy;
import com.solnorix.commons.control.task.api.KeyDecryptor;
import com.solnorix.commons.control.task.api.SessionPolicy;
import com.solnorix.commons.exception.ServerInternalException;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.http.processor.ResponseProcessor;

public class ResponseDecryptProcessor implements ResponseProcessor {
    private KeyDecryptor cipher;
    private boolean encrypted;
    private SessionPolicy session;

    public ResponseDecryptProcessor(final KeyDecryptor cipher, boolean encrypted) {
        this.cipher = cipher;
        this.encrypted = encrypted;
    }

    /**
     * result.content keeps the raw body in every branch, and only data and the status differ.
     */
    public ProcessorResult<String> process(int statusCode, final String content) {
        ProcessorResult<String> result = new ProcessorResult<String>();
        result.content  = content;
        String token;
        String sessionId;
        LogUtils.debug("ResponseSuccessDecryptProcessor","process content-->" + content);
        LogUtils.debug("ResponseSuccessDecryptProcessor","is encrypt " + this.encrypted);
        //需要解密
        if(this.encrypted){
            // The literal body "error" is treated as a server failure and is not decrypted.
            if(!content.equals("error")){
                try{
                    String publiKey  = cipher.getPublicKey();
                    String temp  = cipher.decrypt(content, publiKey);
                    // A body with no "|" or a non-numeric id throws here or at the Long parse, and
                    // the catch below turns that into FAILURE.
                    sessionId = temp.split("\\|")[1];
                    String encryptedContent = temp.split("\\|")[0];
                    Long sessionIdL = new Long(sessionId);
                    // Example: outer plaintext "abc|-1" decrypts "abc" with the cipher's
                    // no-session token. "abc|42" uses the session's token, or a
                    // DefaultSessionPolicy token when no session was set.
                    if(sessionIdL == -1){
                        token = cipher.getNoSessionToken();
                    }else{
                        if(session!= null){
                            token = session.getSessionToken();
                        }else{
                            token = new DefaultSessionPolicy().getSessionToken();
                        }

                    }
                    String decResult  = cipher.decrypt(encryptedContent, token);
                    LogUtils.debug("ResponseSuccessDecryptProcessor", "decrypt result received");

                    result.data = decResult;
                    result.result = ProcessorResult.Result.OK;
                } catch (Exception e) {
                    LogUtils.error("ResponseSuccessDecryptProcessor", e.toString());
                    result.data = content;
                    result.result = ProcessorResult.Result.FAILURE;
                    result.error = new ProcessorResult.ProcessorFailure("decrypt exception", e);
                }

            } else {
                result.data = content;
                result.result = ProcessorResult.Result.FAILURE;
                Throwable throwable = new ServerInternalException();
                result.error = new ProcessorResult.ProcessorFailure("server return error", throwable);
            }

        } else {
            // With encryption off, the body is handed on unchanged as OK.
            result.data = content;
            result.result = ProcessorResult.Result.OK;
        }

        return result;
    }

    public void setSession(SessionPolicy session) {
        this.session = session;
    }

    /**
     * Entry point for the HTTP layer. It returns the ProcessorResult from process as a plain
     * Object.
     */
    @Override
    public Object processResponse(int statusCode, String content) {
        return process(statusCode, content);
    }
}
