/*
 * Reads a call-response JSON object into a CallResponse carrying the charge message, the success
 * message and whether a charge is needed. The shared singleton's parse method just forwards to
 * parseCallResponse.
 */
package com.solnorix.android.nearby;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.CallResponse;
import com.solnorix.commons.parser.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 呼叫响应模型转换器
 */
public class CallResponseParser implements Parser {
    private static final CallResponseParser instance = new CallResponseParser();

    public static CallResponseParser getInstance() {
        return instance;
    }

    public CallResponse parseCallResponse(String json) throws JSONException {
        JSONObject jsonObj = JSONObjectInstrumentation.init(json);
        CallResponse response = new CallResponse();
        // Missing messages become empty strings, not null.
        response.setChargeMsg(jsonObj.optString("chargeMsg"));
        response.setSuccessMsg(jsonObj.optString("successMsg"));
        // An absent needCharge flag reads as false.
        response.setNeedCharge(jsonObj.optBoolean("needCharge"));
        return response;
    }

    @Override
    public Object parse(String json) throws JSONException {
        return parseCallResponse(json);
    }
}
