/*
 * Parses one SMS send-record JSON object into an SmsRecord with content, plate number, send time,
 * message count and charges. The instance is exposed typed as Parser<SmsRecord>.
 */
package com.solnorix.android.nearby;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.SmsRecord;
import com.solnorix.commons.parser.Parser;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信（短信、短信发送记录）解析器
 */
public class SmsRecordParser implements Parser {
	private static Parser<SmsRecord> instance = new SmsRecordParser();
	
	public static Parser<SmsRecord> getInstance() {
		return instance;
	}

	
	public SmsRecord parseSmsRecord(String json) throws JSONException
	{
		// Blank or null input returns an empty SmsRecord instead of being parsed.
		if(StringUtils.isNotBlank(json)){
			SmsRecord sr = new SmsRecord();
			JSONObject short_message= JSONObjectInstrumentation.init(json);
			sr.setContent(short_message.optString("content"));
			sr.setPlateNumber(short_message.optString("plateNumber"));
			// sendTime stays the raw string from the server; no date parsing happens here.
			sr.setSendTime(short_message.optString("sendTime"));
			sr.setCount(short_message.optInt("count"));
			sr.setCharges(short_message.optDouble("charges"));
			return sr;
		}else{
			return new SmsRecord();
		}


	}


	@Override
	public Object parse(String json) throws JSONException {
		return parseSmsRecord(json);
	}
}
