/*
 * Returns the "data" member of a JSON object as a string, or null when it is missing; the input is
 * reparsed from its text first.
 */
package com.dorreto.wallet.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversionJson {

	public static String conversionJsonToString(JSONObject jsonObject){
		String jsonvalue=null;
		try {
			JSONObject obj = new JSONObject(jsonObject.toString());
			String data = obj.getString("data");
			jsonvalue=data;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonvalue;
		
	}
}
