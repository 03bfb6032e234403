/*
 * Receives the StoreDetailTask result for StoreDetailActivity and hands it back to the screen.
 */
package com.solnorix.android.activity.neaby;

import android.app.Activity;

import com.solnorix.android.bean.neaby.StoreDetail;
import com.solnorix.android.nearby.task.StoreDetailTask;

class StoreDetailCallback extends StoreDetailTask {
    final StoreDetailActivity activity;

    StoreDetailCallback(StoreDetailActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Runs the base success handling first and ignores a null result. The detail is assigned
     * before showDetail and setImages, because both read activity.storeDetail.
     */
    protected void onDetailLoaded(StoreDetail storeDetail) {
        super.onSucceed(storeDetail);
        if (storeDetail == null) {
            return;
        }
        activity.storeDetail = storeDetail;
        activity.showDetail();
        activity.setImages(activity.storeDetail.getImageList());
    }

    @Override
    protected void onSucceed(StoreDetail result) {
        onDetailLoaded(result);
    }
}
