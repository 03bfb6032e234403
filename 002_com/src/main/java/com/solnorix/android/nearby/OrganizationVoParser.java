/*
 * Builds an OrganizationVO from a compact JSON object whose keys are abbreviated; the shared
 * instance's parse forwards to parseOrganization.
 */
package com.solnorix.android.nearby;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.OrganizationVO;
import com.solnorix.commons.parser.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构模型转换器
 */
public class OrganizationVoParser implements Parser {
	private static final OrganizationVoParser instance = new OrganizationVoParser();

	public static OrganizationVoParser getInstance() {
		return instance;
	}

	public OrganizationVO parseOrganization(String json) throws JSONException {
		JSONObject jsonObj = JSONObjectInstrumentation.init(json);
		OrganizationVO vo = new OrganizationVO();
		vo.setId(jsonObj.optLong("id"));
		vo.setPid(jsonObj.optLong("pid"));
		vo.setCid(jsonObj.optLong("cid"));
		// Short keys map to fuller fields: n to name, mn to contacts and addr to address.
		vo.setName(jsonObj.optString("n"));
		vo.setContacts(jsonObj.optString("mn"));
		vo.setAddress(jsonObj.optString("addr"));
		// A missing lat or lng reads as NaN rather than 0.
		vo.setLat(jsonObj.optDouble("lat"));
		vo.setLng(jsonObj.optDouble("lng"));
		return vo;
	}

	@Override
	public Object parse(String json) throws JSONException {
		return parseOrganization(json);
	}
}
