/*
 * Parses an order-list reply into OrderDes rows and advances the presenter's page count. It then
 * either appends the rows to the presenter's orders or replaces them, and tells the list listener.
 */
package com.solnorix.shop.order.presenter;

import android.app.Activity;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.utils.JsonUtils2;
import com.solnorix.shop.order.bean.OrderDes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListRequest extends com.solnorix.shop.order.request.OrderListRequest {

    final OrderListPresenter controller;
    final boolean append;

    OrderListRequest(OrderListPresenter controller, Activity activity, boolean append) {
        super(activity);
        this.controller = controller;
        this.append = append;
    }

    @Override
    protected void onFailed() {
        super.onFailed();
    }

    @Override
    protected void onSuccess(String data) {
        try {
            JSONObject jsonObject = JSONObjectInstrumentation.init(data);
            String listObject = jsonObject.optString("list");
            List<OrderDes> newOrders = JsonUtils2.parseArray(listObject, OrderDes.class);
            // A null parse result becomes an empty list, so the page count and callbacks still
            // run.
            if (newOrders == null) {
                newOrders = new ArrayList<OrderDes>();
            }
            // Advanced even when no rows come back, so an empty page still moves the next request
            // on by one.
            controller.page ++;
            // The third constructor argument decides the branch. True adds to the current list and
            // calls onLoadMore; false clears the list first and calls onRefresh.
            if (append) {
                controller.orders.addAll(newOrders);
                if (controller.listListener != null) {
                    controller.listListener.onLoadMore(newOrders);
                }
            }else {
                controller.orders.clear();
                controller.orders.addAll(newOrders);
                if (controller.listListener != null) {
                    controller.listListener.onRefresh(newOrders);
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and page and orders stay as they were.
            e.printStackTrace();
        }
    }
}
