/*
 * Turns a server response into a BaseOrder by reading only its orderNo member; parse is the
 * untyped entry point and parseBaseOrder the typed one.
 */
package com.solnorix.android.newcar.parser;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.newcar.bean.BaseOrder;
import com.solnorix.commons.parser.Parser;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseOrderParser implements Parser {

    @Override
    public Object parse(String resultFromServer) throws JSONException {
        return parseBaseOrder(resultFromServer);
    }

    public BaseOrder parseBaseOrder(String resultFromServer) throws JSONException {
        BaseOrder baseOrder = new BaseOrder();
        JSONObject jsonObject = JSONObjectInstrumentation.init(resultFromServer);
        // optString returns an empty string, not null, when orderNo is absent.
        baseOrder.orderNo = jsonObject.optString("orderNo");
        return baseOrder;
    }
}
