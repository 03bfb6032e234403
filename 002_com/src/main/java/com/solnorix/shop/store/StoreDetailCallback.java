/*
 * Receives the store detail loaded through StoreManager.loadDetail and hands it to
 * UpdateStoreInfoActivity. The result is stored in the activity's storeDetail field first, because
 * showStoreDetail reads that field and does nothing while it is null.
 */
package com.solnorix.shop.store;

import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.commons.control.task.TaskResult;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.net.TaskCallback;

class StoreDetailCallback implements TaskCallback<MyStoreDetail>
{

    final UpdateStoreInfoActivity activity;

    StoreDetailCallback(UpdateStoreInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(MyStoreDetail detail)
    {
        activity.storeDetail = detail;
        activity.showStoreDetail();
    }

    @Override
    public void onError(ErrorCode errorCode, TaskResult.Status status, Throwable error)
    {

    }
}
