/*
 * Specialises SellerDetailTask so a successful load is forwarded to the TaskCallback passed in by
 * StoreManager. The callback is raw-typed and may be null, in which case the result is dropped;
 * onSucceed does not call the superclass version.
 */
package com.solnorix.shop.store;

import android.app.Activity;

import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.android.request.task.SellerDetailTask;
import com.solnorix.commons.net.TaskCallback;

class StoreDetailTask extends SellerDetailTask
{
    final StoreManager manager;
    final TaskCallback callback;

    StoreDetailTask(StoreManager manager, Activity activity, TaskCallback callback)
    {
        super(activity);
        this.manager = manager;
        this.callback = callback;
    }

    protected void notifyDetail(MyStoreDetail storeDetail)
    {
        if (callback != null)
        {
            callback.onResult(storeDetail);
        }
    }

    @Override
    protected void onSucceed(MyStoreDetail data)
    {
        notifyDetail(data);
    }
}
