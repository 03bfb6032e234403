/*
 * Builds a Product from a JSON object with strict get reads, so any missing or unconvertible key
 * among n, id, dp, p and up throws JSONException; blank input returns null instead.
 */
package com.solnorix.commons.parser;

import android.util.Log;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.commons.bean.Product;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link Product}解析生成器。
 * 
 */
public final class ProductParser implements Parser {
	private static final ProductParser INSTANCE = new ProductParser();

	public static ProductParser getInstance() {
		return INSTANCE;
	}

	/**
	 * {@link Product}解析生成器。
	 * 
	 * @param jsonString
	 *            JSON格式的字符串。
	 * @return {@link Product}。
	 */
	public Product parseProduct(final String jsonString) throws JSONException {
		Product product = null;
		// Blank covers null, empty and whitespace-only strings, so callers of parse must handle a
		// null result.
		if (StringUtils.isBlank(jsonString)) {
			product = null;
		} else {
			JSONObject productJson = JSONObjectInstrumentation.init(jsonString);
			product = new Product();
			product.setN(productJson.getString("n"));
			product.setId(productJson.getLong("id"));
			product.setDp(productJson.getInt("dp"));
			product.setP(productJson.getInt("p"));
			product.setUp(productJson.getInt("up"));
			// Logs every parsed product through Product.toString at info level.
			Log.i("ProductParser", product.toString());
		}
		return product;
	}

	@Override
	public Object parse(final String jsonString) throws JSONException {
		return parseProduct(jsonString);
	}
}
