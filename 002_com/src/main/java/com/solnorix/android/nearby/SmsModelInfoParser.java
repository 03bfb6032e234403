/*
 * Parses SMS template and charge JSON into SmsModelInfo. Contact, company, mobile and count fields
 * are copied, along with the remaining, per-message and total charges. The shared instance is
 * exposed typed as Parser<SmsModelInfo>.
 */
package com.solnorix.android.nearby;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.SmsModelInfo;
import com.solnorix.commons.parser.Parser;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信（短信模板、短信卡密）解析器
 */
public class SmsModelInfoParser implements Parser {
	private static Parser<SmsModelInfo> instance = new SmsModelInfoParser();
	
	public static Parser<SmsModelInfo> getInstance() {
		return instance;
	}

	
	public SmsModelInfo parseSmsModelInfo(String json) throws JSONException
	{
		// Blank or null input skips JSON parsing and returns an empty SmsModelInfo, so callers
		// never get null from this method.
		if(StringUtils.isNotBlank(json)){
			SmsModelInfo smsModelInfo = new SmsModelInfo();
			JSONObject short_message= JSONObjectInstrumentation.init(json);
			smsModelInfo.setCompanyContactPerson(short_message.optString("companyContactPerson"));

			// Charges are read as doubles, so an absent key gives NaN, while absent counts give 0.
			smsModelInfo.setRemainingCharge(short_message.optDouble("remainingCharge"));
			smsModelInfo.setPerCharge(short_message.optDouble("perCharge"));
			smsModelInfo.setCompanyName(short_message.optString("companyName"));
			smsModelInfo.setMobileCount(short_message.optInt("mobileCount"));
			smsModelInfo.setMobile(short_message.optString("mobile"));
			smsModelInfo.setRemainingWordsLength(short_message.optInt("remainingWordsLength"));
			smsModelInfo.setTotalCharge(short_message.optDouble("totalCharge"));
			return smsModelInfo;
		}else{
			return new SmsModelInfo();
		}


	}


	@Override
	public Object parse(String json) throws JSONException {
		return parseSmsModelInfo(json);
	}
}
