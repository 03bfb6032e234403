/*
 * Trims order numbers for display and starts the network tasks that load a new-car order list or a
 * single order, handing results to a caller's TaskCallback. A lazily created singleton is shared.
 * Each load method builds a parameter map, wraps it in RequestParams2, and executes a task that
 * holds this manager and the callback.
 */
package com.solnorix.android.newcar;

import android.app.Activity;
import android.text.TextUtils;

import com.solnorix.android.newcar.bean.NewCarOrderBean;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.net.TaskCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarManager {
    public static NewCarManager instance;
    public static int prefixLength = 8;
    public static int suffixLength = 3;

    private NewCarManager() {

    }

    public static NewCarManager getInstance() {
        if (instance == null) {
            instance = new NewCarManager();
        }
        return instance;
    }

    /**
     * Strips the fixed-length prefix and suffix from an order number long enough to have both.
     */
    public String maskOrderNo(String orderNo) {
        // With prefix 8 and suffix 3, a 14-character number keeps characters 8 to 10, three in
        // all. A number of 11 characters or fewer, an empty one, or null is returned unchanged.
        if (!TextUtils.isEmpty(orderNo)
                && orderNo.length() > prefixLength + suffixLength) {
            return orderNo.substring(prefixLength, orderNo.length() - suffixLength);
        }
        return orderNo;
    }

    public void loadOrderList(Activity activity, Map<String, Object> parameters
            , TaskCallback<List<NewCarOrderBean>> callback) {
        // A null map is replaced first so the put below cannot fail; orderType 1 overwrites any
        // value the caller supplied.
        if (null == parameters) {
            parameters = new HashMap<String, Object>();
        }
        parameters.put("orderType", 1);

        new OrderListTask(this, activity, callback).execute(new RequestParams2(parameters));
    }

    public void loadOrderDetail(Activity activity, String orderNo
            , TaskCallback<NewCarOrderBean> callback) {

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("orderNo", orderNo);

        new OrderDetailTask(this, activity, callback).execute(new RequestParams2(parameters));
    }
}
