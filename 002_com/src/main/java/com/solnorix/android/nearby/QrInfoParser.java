/*
 * Extracts the url field of a QR code info JSON object into a QrInfo, through one shared instance
 * whose parse forwards to parseQrInfo.
 */
package com.solnorix.android.nearby;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.QrInfo;
import com.solnorix.commons.parser.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码信息解析器
 */
public class QrInfoParser implements Parser {

	private static final QrInfoParser instance = new QrInfoParser();

	public static QrInfoParser getInstance() {
		return instance;
	}
	
	public QrInfo parseQrInfo(String json) throws JSONException {
		JSONObject jsonObj = JSONObjectInstrumentation.init(json);
		QrInfo info = new QrInfo();
		// A missing url becomes an empty string.
		info.url = jsonObj.optString("url");
		return info;
	}

	@Override
	public Object parse(String json) throws JSONException {
		return parseQrInfo(json);
	}
}
