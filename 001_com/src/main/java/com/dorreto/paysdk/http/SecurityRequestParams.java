/*
 * Request parameters that carry two JSON objects, data1 and data2, alongside ordinary key/value
 * pairs. Callers fill the objects through setData1/putData1 and setData2/putData2. When the
 * request is built, getParamsList appends each non-empty object as a field holding its
 * RSA-encrypted, Base64-encoded JSON, while getParamStringPlain appends the same objects
 * unencrypted. Ordinary puts cannot write the data1 or data2 names, and file or stream parameters
 * are refused with a RuntimeException.
 */
package com.dorreto.paysdk.http;

import android.util.Base64;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.core.AppConfig;
import com.dorreto.paysdk.utils.RSAUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * data1、data2 中的数据提交时经 RSA 公钥加密
 */
public class SecurityRequestParams extends RequestParams {


    /**
     * These start empty, so putData1/putData2 work without a prior set. An object left empty is
     * never sent.
     */
    private JSONObject data1Obj = new JSONObject();
    private JSONObject data2Obj = new JSONObject();
    /**
     * Field names used on the wire. The put and add overrides compare keys against them, so plain
     * parameters cannot overwrite or duplicate the encrypted fields.
     */
    private String security1FieldName = "data1";
    private String security2FieldName = "data2";

    public void setData1(JSONObject data1Obj) {
        // A null argument is ignored and the current object, including earlier putData1 entries,
        // is kept. A non-null argument replaces the object wholesale.
        if (data1Obj != null) {
            this.data1Obj = data1Obj;
        }
    }

    public void putData1(String key, Object value) {
        // JSONObject rejects some values, for example a non-finite double, with JSONException.
        // Such an entry is dropped after its stack trace is printed, and the call still returns
        // normally.
        try {
            this.data1Obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setData2(JSONObject data2Obj) {
        if (data2Obj != null) {
            this.data2Obj = data2Obj;
        }
    }

    public void putData2(String key, Object value) {
        try {
            this.data2Obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void put(String key, File file) throws FileNotFoundException {
        // Every file and stream overload throws, so these params hold only key/value pairs and the
        // two JSON objects.
        throw new RuntimeException("not support param file");
    }

    @Override
    public void put(String key, File file, String contentType) throws FileNotFoundException {
        throw new RuntimeException("not support param file");
    }


    @Override
    public void put(String key, InputStream inputStream) {
        throw new RuntimeException("not support param stream");
    }

    @Override
    public void put(String key, InputStream inputStream, String name) {
        throw new RuntimeException("not support param stream");
    }

    @Override
    public void put(String key, InputStream inputStream, String name, String contentType) {
        throw new RuntimeException("not support param stream");
    }

    /**
     * Adds a key/value string pair to the request.
     *
     * @param key   the key name for the new param.
     * @param value the value string for the new param.
     */
    @Override
    public void put(String key, Object value) {
        // A null key, or a key equal to data1 or data2, is silently dropped. A null value is
        // stored as "", so put("memo", null) keeps memo with an empty value.
        if (null != key && !key.equals(security1FieldName) && !key.equals(security2FieldName)) {
            if (null == value) {
                value = "";
            }
            urlParamsWithObjects.put(key, value);
        }
    }

    /**
     * Adds a key/value string pair to the request.
     *
     * @param key   the key name for the new param.
     * @param value the value string for the new param.
     */
    @Override
    public void put(String key, String value) {
        if (null != key && !key.equals(security1FieldName) && !key.equals(security2FieldName)) {
            if (null == value) {
                value = "";
            }
            urlParamsWithObjects.put(key, value);
        }

    }

    /**
     * Adds a key/value string pair to the request.
     *
     * @param key   the key name for the new param.
     * @param value the value string for the new param.
     */
    @Override
    public void add(String key, String value) {
        // add applies the same filtering and stores through the same put call as the put
        // overloads.
        if (null != key && !key.equals(security1FieldName) && !key.equals(security2FieldName)) {
            if (null == value) {
                value = "";
            }
            urlParamsWithObjects.put(key, value);
        }
    }


    @Override
    protected String getParamString() {
        return super.getParamString();
    }

    @Override
    public String getParamStringPlain() {

        // Builds the query from the unencrypted list, so data1 and data2 appear as raw JSON text,
        // URL-encoded as UTF-8.
        return URLEncodedUtils.format(getParamsListPlain(), "UTF-8");
    }

    private List<BasicNameValuePair> getParamsListPlain() {
        // Pairs from the base class come first. data1 and then data2 are appended only when the
        // base list is non-null and the object has at least one key.
        List<BasicNameValuePair> lparams = super.getParamsList();

        if (lparams != null && data1Obj.length() > 0) {
            String data1Str = data1Obj.toString();
            // Line breaks are stripped so the JSON value travels as a single line.
            data1Str = data1Str.replace("\r", "");
            data1Str = data1Str.replace("\n", "");
            data1Str = data1Str.replace("\r\n", "");

            lparams.add(new BasicNameValuePair(security1FieldName, data1Str));
        }
        if (lparams != null && data2Obj.length() > 0) {
            String data2Str = data2Obj.toString();
            data2Str = data2Str.replace("\r", "");
            data2Str = data2Str.replace("\n", "");
            data2Str = data2Str.replace("\r\n", "");
            lparams.add(new BasicNameValuePair(security2FieldName, data2Str));
        }
        return lparams;
    }

    @Override
    protected List<BasicNameValuePair> getParamsList() {
        // Same appending as getParamsListPlain, but each object's single-line JSON goes through
        // encode first, so the value sent is ciphertext.
        List<BasicNameValuePair> lparams = super.getParamsList();

        if (lparams != null && data1Obj.length() > 0) {
            String data1Str = data1Obj.toString();
            data1Str = data1Str.replace("\r", "");
            data1Str = data1Str.replace("\n", "");
            data1Str = data1Str.replace("\r\n", "");

            String encodeData1Str = encode(data1Str);
            // Only the encrypted value is logged here, not the plaintext.
            Logger.d("encode data1: " + encodeData1Str);

            lparams.add(new BasicNameValuePair(security1FieldName, encodeData1Str));
        }
        if (lparams != null && data2Obj.length() > 0) {
            String data2Str = data2Obj.toString();

            data2Str = data2Str.replace("\r", "");
            data2Str = data2Str.replace("\n", "");
            data2Str = data2Str.replace("\r\n", "");

            String encodeData2Str = encode(data2Str);
            Logger.d("encode data2: " + encodeData2Str);

            lparams.add(new BasicNameValuePair(security2FieldName, encodeData2Str));
        }
        return lparams;
    }

    protected String encode(String content) {
        String result = "";
        try {
            // Encrypts the bytes of the JSON text (Android's default charset is UTF-8) with the
            // company public key from AppConfig, then Base64-encodes the cipher bytes. With
            // DEFAULT flags the Base64 text contains line breaks, and these are kept.
            byte[] desKey = RSAUtils.encryptByPublicKey(content.getBytes(), AppConfig.getConfig().getCompanyPublicKey());
            result = new String(Base64.encode(desKey, Base64.DEFAULT));
        } catch (Exception e) {
            // On any failure an unchecked exception is thrown, so no field is added and the
            // request is not built.
            throw new RuntimeException(e);
        }
        return result;
    }
}
