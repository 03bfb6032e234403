/*
 * Handles the reply to a confirm-order request for OrderListPresenter. It clears the presenter's
 * busy flag and passes the returned order to the confirm listener.
 */
package com.solnorix.shop.order.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.utils.JsonUtils2;
import com.solnorix.merchant.R;
import com.solnorix.shop.order.bean.Order;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmOrderRequest extends com.solnorix.shop.order.request.OrderOperateRequest {

    final OrderListPresenter controller;

    ConfirmOrderRequest(OrderListPresenter controller, Activity activity) {
        super(activity);
        this.controller = controller;
    }

    @Override
    protected void onSuccess(String data) {
        // The base handling runs first. Clearing loading afterwards lets the next confirmOrder
        // call send again.
        super.onSuccess(data);
        controller.loading = false;
        try {
            // With no confirm listener set, the reply is not parsed and no toast is shown.
            if (controller.confirmListener != null) {
                JSONObject obj = JSONObjectInstrumentation.init(data);
                String item = obj.optString("item");
                Order order = null;
                // An empty or missing "item" leaves order null, which ends in the failure toast.
                if (!TextUtils.isEmpty(item)) {
                    order = JsonUtils2.parseObject(item, Order.class);
                }
                if (order != null) {
                    controller.confirmListener.onOrderConfirmed(order);
                }else {
                    Toast.makeText(controller.activity, R.string.confirm_order_failed, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged. The listener is not told and no toast appears,
            // though loading has already been cleared.
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailed() {
        // Clears loading on failure too; otherwise every later confirm would be dropped by the
        // guard in postConfirm.
        super.onFailed();
        controller.loading = false;
    }
}
