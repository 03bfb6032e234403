/*
 * Turns the reply to an order-detail request into an Order and reports it, or a not-found message,
 * to the presenter's detail listener.
 */
package com.solnorix.shop.order.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.utils.JsonUtils2;
import com.solnorix.shop.order.bean.Order;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailRequest extends com.solnorix.shop.order.request.OrderDetailRequest {

    final OrderListPresenter controller;

    OrderDetailRequest(OrderListPresenter controller, Activity activity) {
        super(activity);
        this.controller = controller;
    }

    @Override
    protected void onFailed() {

    }

    @Override
    protected void onSuccess(String data) {
        try {
            JSONObject obj = JSONObjectInstrumentation.init(data);
            // The order is read with optString from the "item" key; an empty or missing value
            // means no order.
            String item = obj.optString("item");
            Order order = null;
            if (!TextUtils.isEmpty(item)) {
                order = JsonUtils2.parseObject(item, Order.class);
            }
            if (order != null) {
                // detailListener is used without a null check, so setDetailListener has to be
                // called before loadOrder.
                controller.detailListener.onOrderLoaded(order);
            }else {
                controller.detailListener.onLoadFailed("order not found");
            }
        } catch (JSONException e) {
            // On malformed JSON the error is only logged, and neither listener method runs.
            e.printStackTrace();
        }
    }
}
