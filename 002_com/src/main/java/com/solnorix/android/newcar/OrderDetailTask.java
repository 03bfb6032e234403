/*
 * Runs the order-detail request through GetOrderTask and, on success, passes the single order bean
 * to the caller's callback.
 */
package com.solnorix.android.newcar;

import android.app.Activity;

import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.android.newcar.task.GetOrderTask;
import com.solnorix.commons.net.TaskCallback;

class OrderDetailTask extends GetOrderTask {
    final NewCarManager manager;
    final TaskCallback callback;

    OrderDetailTask(NewCarManager manager, Activity activity, TaskCallback callback) {
        super(activity);
        this.manager = manager;
        this.callback = callback;
    }

    protected void deliverOrder(NewCarOrderBean carOrderBean) {
        // With no callback, the result is dropped.
        if (null != callback) {
            callback.onResult(carOrderBean);
        }
    }

    @Override
    protected void onSucceed(NewCarOrderBean obj) {
        NewCarOrderBean carOrder = obj;
        deliverOrder(carOrder);
    }
}
