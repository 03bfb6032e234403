/*
 * Loads the store details needed to create a QR code. In non-silent mode it shows progress and an
 * error toast, and after a successful load it goes straight on to submit the QR code.
 */
package com.solnorix.android.activity;

import android.app.Activity;

import com.solnorix.android.bean.MyStoreDetail;
import com.solnorix.android.request.task.SellerDetailTask;
import com.solnorix.merchant.R;

class StoreDetailTask2 extends SellerDetailTask {

    final CreateQRActivity createQrActivity;
    /**
     * silent is true for a background prefetch and false when a user click is waiting. It controls
     * the progress dialog, the error toast and whether the QR code is submitted.
     */
    final boolean silent;

    StoreDetailTask2(CreateQRActivity createQRActivity, Activity activity, boolean silent) {
        super(activity);
        this.createQrActivity = createQRActivity;
        this.silent = silent;
    }

    @Override
    protected boolean isShowProgressDialog() {
        return !silent;
    }

    @Override
    protected void onError() {
        super.onError();
        if (!silent) {
            createQrActivity.showToast(R.string.create_qr_fail);
        }
    }

    protected void bindDetail(MyStoreDetail result) {
        // A null result leaves the store unset, so the next click will load it again.
        if (result != null) {
            createQrActivity.store = result;
            if (!silent) {
                createQrActivity.submitQrCode();
            }
        }
    }

    @Override
    protected void onSucceed(MyStoreDetail result) {
        bindDetail(result);
    }

}
