/*
 * Encrypts the request's "content" parameter and replaces the map with a single "content" entry
 * holding the ciphertext. It reads the key that ParamEncryptDecorator writes. When encrypted is
 * true, the cipher's no-session id and token are used. Otherwise the session set through
 * setSession is used, but only if it is valid.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.control.task.api.KeyEncryptor;
import com.solnorix.commons.control.task.api.SessionPolicy;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.http.decorator.RequestDecorator;

import java.util.Map;

public class SessionEncryptDecorator extends RequestDecorator {
    private KeyEncryptor cipher;
    private SessionPolicy session;
    private boolean encrypted =false;

    /**
     * encrypted chooses between the no-session credentials and the session's own credentials.
     */
    public SessionEncryptDecorator(final KeyEncryptor cipher, boolean encrypted) {
        this.cipher = cipher;
        this.encrypted = encrypted;
    }

    @Override
    protected String decorateUrl(String url) {
        return url;
    }

    @Override
    protected Map<String, String> decorateHeaders(Map<String, String> headers) {
        return headers;
    }

    @Override
    protected Map<String, Object> decorateParams(Map<String, Object> params) {
        // Null or empty params give null and nothing is encrypted.
        if(params == null || params.isEmpty()) return null;
        Object obj  = params.get("content");
        String content = null;
        if (obj instanceof String) {
            content = (String)obj;
        } else {
            // A missing "content" becomes "", and a non-string value is sent as its toString.
            content = obj == null? "" : obj.toString();
        }
        LogUtils.info("SessionEncryptDecorator","remote send data length is " + content.length());
        String encryptedContent  = "";
        try{
            if(cipher != null){

                // With a null cipher, or with encrypted false and no valid session,
                // encryptedContent stays "" and the request carries an empty "content".
                if(encrypted){
                    encryptedContent = cipher.encrypt(content, cipher.getNoSessionId(), cipher.getNoSessionToken());
                }else{

                    // isValid is checked so that an expired or unset session is not used to
                    // encrypt.
                    if(session!=null && session.isValid()){
                        encryptedContent  = cipher.encrypt(content, session.getSessionId(), session.getSessionToken());
                    }
                }



            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.info("SessionEncryptDecorator", e.toString());
            // On an encryption error the empty string is sent instead of the plaintext.
            encryptedContent = "";
        }
        // The caller's map is cleared, so any keys other than "content" are dropped.
        params.clear();
        params.put("content", encryptedContent);


        return params;
    }


    public void setSession(SessionPolicy session) {
        this.session = session;
    }
}
