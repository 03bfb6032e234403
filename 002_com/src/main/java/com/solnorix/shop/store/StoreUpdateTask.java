/*
 * Specialises UpdateSellerTask so success first runs the superclass's own onSucceed handling and
 * then forwards to the callback given by StoreManager, if there is one. The Void result passes
 * through unchanged, so callbacks receive no data.
 */
package com.solnorix.shop.store;

import android.app.Activity;

import com.solnorix.android.request.task.UpdateSellerTask;
import com.solnorix.commons.net.TaskCallback;

class StoreUpdateTask extends UpdateSellerTask
{
    final StoreManager manager;
    final TaskCallback callback;

    StoreUpdateTask(StoreManager manager, Activity activity, TaskCallback callback)
    {
        super(activity);
        this.manager = manager;
        this.callback = callback;
    }

    protected void notifySaved(Void ignore)
    {
        super.onSucceed(ignore);
        if (callback != null)
        {
            callback.onResult(ignore);
        }
    }

    @Override
    protected void onSucceed(Void data)
    {
        notifySaved(data);
    }

}
