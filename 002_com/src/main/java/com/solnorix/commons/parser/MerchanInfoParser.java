/*
 * Builds a MerchanInfo from a flat JSON object, and parse forwards to parseMerchanInfo. Every read
 * is an opt call, so only text that is not a JSON object throws JSONException, and absent keys
 * give defaults.
 */
package com.solnorix.commons.parser;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.commons.bean.MerchanInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchanInfoParser implements Parser {

	private static final MerchanInfoParser INSTANCE=new MerchanInfoParser();
	
	public static MerchanInfoParser getInstance() {
		return INSTANCE;
	}
	
    public  MerchanInfo parseMerchanInfo(final String jsonString) throws JSONException {
        MerchanInfo merchanInfo=new MerchanInfo();
        JSONObject jsonObject=JSONObjectInstrumentation.init(jsonString);
        // The JSON key viewCount feeds setMyStroreViewCount; a missing count gives 0.
        merchanInfo.setMyStroreViewCount(jsonObject.optInt("viewCount"));
        // optDouble without a fallback yields NaN when the key is absent, unlike optInt's 0.
        merchanInfo.setMemberShipAmount(jsonObject.optDouble("memberShipAmount"));
        merchanInfo.setVoipAmount(jsonObject.optDouble("voipAmount"));
        merchanInfo.setMemberShipEndTime(jsonObject.optString("memberShipEndTime"));
        merchanInfo.setMemberShipStartTime(jsonObject.optString("memberShipStartTime"));
        merchanInfo.setMobile(jsonObject.optString("mobile"));
        merchanInfo.setSellerName(jsonObject.optString("sellerName"));
        merchanInfo.setSellerId(jsonObject.optString("sellerId"));
        return merchanInfo;
    }

	@Override
	public Object parse(String jsonString) throws JSONException {
	     return parseMerchanInfo(jsonString);
	}

}
