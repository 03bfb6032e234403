/*
 * Turns a JSON text into a StoreDetail for a nearby store. Scalar fields are copied by key, the
 * coordinate pair goes through CoordinateConverter, and two nested string arrays are parsed with
 * ListParser over StringParser. One shared instance serves all callers, and parse forwards to
 * parseDetail so the generic Parser interface gives the same result.
 */
package com.solnorix.android.nearby;

import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.neaby.StoreDetail;
import com.solnorix.commons.parser.ListParser;
import com.solnorix.commons.parser.Parser;
import com.solnorix.commons.parser.StringParser;
import com.beltetia.wllocation.CoordinateConverter;
import com.beltetia.wllocation.WLLatLonPoint;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * LBS附近店铺详情Pareser
 */
public class StoreDetailParser implements Parser {

    private static final StoreDetailParser instance = new StoreDetailParser();

    public static StoreDetailParser getInstance() {
        return instance;
    }

    public StoreDetail parseDetail(String content) throws JSONException {
        // Null or empty content returns null before any JSON is parsed.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        JSONObject obj = JSONObjectInstrumentation.init(content);
        StoreDetail detail = new StoreDetail();
        // The opt getters do not throw on absent keys: a missing number becomes 0 and a missing
        // string becomes empty.
        detail.setId(obj.optLong("sellerId"));
        detail.setUserId(obj.optLong("userId"));
        detail.setTitle(obj.optString("title"));
        detail.setSellerDesp(obj.optString("sellerDesp"));
        detail.setAddress(obj.optString("address"));
        detail.setBusinessScope(obj.optString("businessScope"));
        detail.setMobile(obj.optString("mobile"));
        detail.setFixPhone(obj.optString("fixedPhone"));

        // A missing lat or lng comes back from optDouble as NaN, and that NaN is what the
        // converter receives.
        WLLatLonPoint latlon = CoordinateConverter.convert(obj.optDouble("lat"), obj.optDouble("lng"));
        detail.setLatitude(latlon.getLatitude());
        detail.setLongitude(latlon.getLongitude());


        // optString yields the array's raw JSON text, which ListParser then parses item by item
        // with StringParser.
        String discountInfoList = obj.optString("discountInfoList");
        List<String> discountInfos = ListParser.of(StringParser.getInstance()).parseList(discountInfoList);
        detail.setDiscountInfoList(discountInfos);


        String picUrls = obj.optString("picURLs");
        List<String> imageUrls = ListParser.of(StringParser.getInstance()).parseList(picUrls);
        detail.setImageList(imageUrls);

        return detail;
    }

    @Override
    public Object parse(String content) throws JSONException {
        return parseDetail(content);
    }
}
