/*
 * Parses one page of online vehicles. The pn, ps and tn keys become page number, page size and
 * total count, and each entry of the elements array goes to OnlineVehicleParser through
 * ListParser. The constructor is private, so the eager instance from getInstance is the only one.
 */
package com.solnorix.android.nearby;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.OnlineVehicleBean;
import com.solnorix.commons.parser.ListParser;
import com.solnorix.commons.parser.Parser;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineVehicleBeanParser implements Parser {

	private static final OnlineVehicleBeanParser instance = new OnlineVehicleBeanParser();

	private OnlineVehicleBeanParser() {
	}

	public static OnlineVehicleBeanParser getInstance() {
		return instance;
	}

	public OnlineVehicleBean parseOnlineVehicleBean(String json) throws JSONException {
		JSONObject jsonObj = JSONObjectInstrumentation.init(json);
		OnlineVehicleBean bean = new OnlineVehicleBean();
		bean.setPageNumber(jsonObj.optInt("pn"));
		bean.setPageSize(jsonObj.optInt("ps"));
		bean.setTotalNumber(jsonObj.optInt("tn"));
		// elements is read as text so that ListParser can parse the array string.
		String onlineVehiclesJson = jsonObj.optString("elements");
		bean.setOnlineVehicles(ListParser.of(OnlineVehicleParser.getInstance())
				.parseList(onlineVehiclesJson));
		return bean;
	}

	@Override
	public Object parse(String json) throws JSONException {
		return parseOnlineVehicleBean(json);
	}
}
