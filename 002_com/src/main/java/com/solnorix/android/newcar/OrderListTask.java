/*
 * Runs the order-list request through ListOrderTask and forwards the outcome to the caller's
 * callback. On success the list goes to onResult; on error, onError is called with three nulls.
 */
package com.solnorix.android.newcar;

import android.app.Activity;

import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.android.newcar.task.ListOrderTask;
import com.solnorix.commons.net.TaskCallback;

import java.util.List;

class OrderListTask extends ListOrderTask {
    final NewCarManager manager;
    final TaskCallback callback;

    OrderListTask(NewCarManager manager, Activity activity, TaskCallback callback) {
        super(activity);
        this.manager = manager;
        this.callback = callback;
    }

    protected void deliverOrders(List<NewCarOrderBean> newCarOrders) {
        // The parent's success handling runs before the callback sees the list.
        super.onSucceed(newCarOrders);

        if (null != callback) {
            callback.onResult(newCarOrders);
        }
    }

    @Override
    protected void onError() {
        // The parent's error handling also runs first, and the callback receives no error details.
        super.onError();

        if (null != callback) {
            callback.onError(null, null, null);
        }
    }

    @Override
    protected void onSucceed(List<NewCarOrderBean> obj) {
        // The task result is expected to be a list of NewCarOrderBean.
        List<NewCarOrderBean> newCarOrders = obj;
        deliverOrders(newCarOrders);
    }
}
