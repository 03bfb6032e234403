/*
 * Turns a bill summary JSON object into a BillInfo holding the total amount and the order count.
 * Callers share one eager singleton, and parse forwards to parseBillInfo for code that only knows
 * the Parser interface.
 */
package com.solnorix.android.nearby;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.BillInfo;
import com.solnorix.commons.parser.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单信息模型转换器
 */
public class BillInfoParser implements Parser {
    private static final BillInfoParser instance = new BillInfoParser();

    public static BillInfoParser getInstance() {
        return instance;
    }

    public BillInfo parseBillInfo(String json) throws JSONException {
        JSONObject jsonObj = JSONObjectInstrumentation.init(json);
        BillInfo info = new BillInfo();
        // A missing amountSum becomes NaN and a missing orderCount becomes 0, following the
        // org.json opt defaults.
        info.amountSum=jsonObj.optDouble("amountSum");
        info.orderCount=jsonObj.optInt("orderCount");
        return info;
    }

    @Override
    public Object parse(String json) throws JSONException {
        return parseBillInfo(json);
    }
}
