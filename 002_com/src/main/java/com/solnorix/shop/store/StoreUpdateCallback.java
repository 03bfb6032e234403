/*
 * Closes the edit screen after a successful store update: it shows the saved toast, stores the
 * mobile in UserCache and finishes the activity. The mobile is read from activity.storeDetail,
 * which the activity overwrote with the edited values before sending.
 */
package com.solnorix.shop.store;

import com.solnorix.commons.control.task.TaskResult;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.net.TaskCallback;
import com.solnorix.merchant.R;

class StoreUpdateCallback implements TaskCallback<Void>
{
    final UpdateStoreInfoActivity activity;

    StoreUpdateCallback(UpdateStoreInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorCode errorCode, TaskResult.Status status, Throwable error)
    {

    }

    @Override
    public void onResult(Void data)
    {
        activity.showToast(R.string.saved);
        UserCache.saveMobile(activity.storeDetail.getMobile());
        activity.finish();
    }
}
