/*
 * Loads a store's details for the store detail screen. On success, onDetailLoaded stores the
 * result in the activity, shows it and sets up its images, or shows the load error when the result
 * is null. Cancellation and each of the three error callbacks run the parent handling first and
 * then show the same load error.
 */
package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.android.request.task.SellerDetailTask;
import com.solnorix.commons.control.task.TaskResult;
import com.solnorix.commons.exception.ErrorCode;

class StoreDetailTask extends SellerDetailTask {

    final MyStoreDetailActivity activity;

    StoreDetailTask(MyStoreDetailActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    /**
     * 商铺信息加载成功
     */
    protected void onDetailLoaded(MyStoreDetail detail) {
        if (detail != null) {
            // The detail is stored before it is shown because the edit and promotion click
            // listeners read activity.storeDetail later.
            activity.storeDetail = detail;

            activity.showStoreDetail();
            activity.setupImages(activity.storeDetail.getImageList());
        } else {
            activity.showLoadError();
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        activity.showLoadError();
    }

    @Override
    protected void onError() {
        super.onError();
        activity.showLoadError();
    }

    @Override
    protected void onError(TaskResult.Status status) {
        super.onError(status);
        activity.showLoadError();
    }

    @Override
    protected void onError(ErrorCode errorCode) {
        super.onError(errorCode);
        activity.showLoadError();
    }

    @Override
    protected void onSucceed(MyStoreDetail result) {
        MyStoreDetail storeDetail = result;
        onDetailLoaded(storeDetail);

    }

}
