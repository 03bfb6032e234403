/*
 * Lazily created singleton that starts the store detail and store update tasks. Each call builds a
 * new task bound to the given Activity, wraps the parameters in RequestParams2 and executes it;
 * the result reaches the caller only through the supplied TaskCallback.
 */
package com.solnorix.shop.store;

import android.app.Activity;

import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.net.TaskCallback;

import java.util.HashMap;
import java.util.Map;

public class StoreManager
{
    public static StoreManager instance;

    private StoreManager()
    {
    }

    public static StoreManager getInstance()
    {
        if (instance == null)
        {
            instance = new StoreManager();
        }
        return instance;
    }

    public void loadDetail(Activity activity, TaskCallback<MyStoreDetail> callback)
    {
        // The detail request is sent with an empty parameter map.
        Map<String, Object> params = new HashMap<String, Object>();
        new StoreDetailTask(this, activity, callback).execute(new RequestParams2(params));
    }

    public void updateDetail(Activity activity, Map<String, Object> params, TaskCallback<Void> callback)
    {
        new StoreUpdateTask(this, activity, callback).execute(new RequestParams2(params));
    }
}
