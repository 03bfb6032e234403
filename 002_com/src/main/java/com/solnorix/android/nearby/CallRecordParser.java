/*
 * Builds a CallRecord from one call-record JSON object. Ids, plate number, contact and message
 * fields are copied straight across with org.json opt defaults, then the optional source type and
 * the establish time are resolved. A single eager instance is shared through getInstance, and
 * parse simply delegates to parseCallRecord.
 */
package com.solnorix.android.nearby;

import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.CallRecord;
import com.solnorix.android.bean.SourceType;
import com.solnorix.commons.parser.Parser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 呼叫记录模型转换器
 */
public class CallRecordParser implements Parser {
	private static final CallRecordParser instance = new CallRecordParser();

	public static CallRecordParser getInstance() {
		return instance;
	}

	public CallRecord parseCallRecord(String json) throws JSONException {
		JSONObject jsonObj = JSONObjectInstrumentation.init(json);
		CallRecord callRecord = new CallRecord();
		callRecord.setId(jsonObj.optLong("id"));
		callRecord.setMyVehicle(jsonObj.optBoolean("myVehicle"));
		callRecord.setDeparturePlaceId(jsonObj.optLong("departurePlaceId"));
		callRecord.setDestinationPlaceId(jsonObj.optString("destinationPlaceId"));
		callRecord.setVehicleId(jsonObj.optLong("vehicleId"));
		callRecord.setPlateNumber(jsonObj.optString("plateNumber"));
		callRecord.setContent(jsonObj.optString("content"));
		callRecord.setDuration(jsonObj.optInt("duration"));
		callRecord.setContact(jsonObj.optString("contact"));
		callRecord.setCalled(jsonObj.optString("called"));
		// The server key is remark, but the value is stored through setMark.
		callRecord.setMark(jsonObj.optString("remark"));
		callRecord.setMessageId(jsonObj.optLong("msgId"));
		String sourceType = jsonObj.optString("sourceType");
		// The source type is set only when the string names a SourceType constant; an empty or
		// unknown value leaves it unset because the exception from valueOf is swallowed.
		if (!TextUtils.isEmpty(sourceType)) {
			try {
				SourceType type = SourceType.valueOf(sourceType);
				callRecord.setSourceType(type);
			} catch (Exception e) {
			}
		}
		// A missing establishTime reads as 0, so the record gets the epoch instant rather than
		// null.
		long establishTime = jsonObj.optLong("establishTime");
		callRecord.setEstablishTime(new Date(establishTime));
		return callRecord;
	}

	@Override
	public Object parse(String json) throws JSONException {
		return parseCallRecord(json);
	}
}
