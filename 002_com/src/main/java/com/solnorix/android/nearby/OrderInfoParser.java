/*
 * Fills an OrderInfo from one order JSON object, writing most fields directly and the description
 * through its setter. Ids, domain ids and timestamps fall back to 0 when absent, and text fields
 * fall back to empty strings. amount stays a string as sent, and the shared eager instance's parse
 * forwards to parseOrderInfo.
 */
package com.solnorix.android.nearby;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.OrderInfo;
import com.solnorix.commons.parser.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息模型转换器
 */
public class OrderInfoParser implements Parser {
	private static final OrderInfoParser instance = new OrderInfoParser();

	public static OrderInfoParser getInstance() {
		return instance;
	}

	public OrderInfo parseOrderInfo(String json) throws JSONException {
		JSONObject jsonObj = JSONObjectInstrumentation.init(json);
		OrderInfo orderInfo = new OrderInfo();
		// id is read as an int, while buyerId and sellerId are read as longs.
		orderInfo.id = jsonObj.optInt("id");
		orderInfo.orderNo = jsonObj.optString("orderNo");
		orderInfo.buyerId = jsonObj.optLong("buyerId");
		orderInfo.buyerDomainId = jsonObj.optInt("buyerDomainId");
		orderInfo.buyerName = jsonObj.optString("buyerName");
		orderInfo.sellerName = jsonObj.optString("sellerName");
		orderInfo.amount = jsonObj.optString("amount");
		orderInfo.setDescription(jsonObj.optString("description"));
		orderInfo.remark = jsonObj.optString("remark");
		orderInfo.status = jsonObj.optString("status");
		orderInfo.productType = jsonObj.optString("productType");
		// createTime and updateTime are kept as raw long values, with no conversion to Date.
		orderInfo.createTime = jsonObj.optLong("createTime");
		orderInfo.updateTime = jsonObj.optLong("updateTime");
		orderInfo.status = jsonObj.optString("status");
		orderInfo.sellerId = jsonObj.optLong("sellerId");
		orderInfo.sellerDomainId = jsonObj.optInt("sellerDomainId");
		return orderInfo;
	}

	@Override
	public Object parse(String json) throws JSONException {
		return parseOrderInfo(json);
	}
}
